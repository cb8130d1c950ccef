// Stand-in for HuoSDK (not served by any registry): the HuoSDK server's order query reply.
package com.game.sdk.domain;

public class ChannelBaseResultBean {
	private String status;

	public String getStatus() {
		return status;
	}
}
