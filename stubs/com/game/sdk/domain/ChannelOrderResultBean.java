// Stand-in for HuoSDK (not served by any registry): the HuoSDK server's order reply.
package com.game.sdk.domain;

public class ChannelOrderResultBean extends ChannelBaseResultBean {
	private String hd_order_id;
	private String hd_order_data;

	public String getHd_order_id() {
		return hd_order_id;
	}

	public String getHd_order_data() {
		return hd_order_data;
	}
}
