// Stand-in for HuoSDK (not served by any registry): a third-party login request to the HuoSDK server.
package com.game.sdk.domain;

public class ThirdLoginRequestBean {
	private String openid;
	private String access_token;
	private String nickname;
	private String head_img;
	private String expires_date;
	private String userfrom;
	private String introducer;
	private String sex;
	private String city;
	private String province;
	private String country;
	private String year;
	private String channel_id;
	private String channel_data;

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setAccess_token(String access_token) {
		this.access_token = access_token;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setHead_img(String head_img) {
		this.head_img = head_img;
	}

	public void setExpires_date(String expires_date) {
		this.expires_date = expires_date;
	}

	public void setUserfrom(String userfrom) {
		this.userfrom = userfrom;
	}

	public void setIntroducer(String introducer) {
		this.introducer = introducer;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public void setChannel_id(String channel_id) {
		this.channel_id = channel_id;
	}

	public void setChannel_data(String channel_data) {
		this.channel_data = channel_data;
	}
}
