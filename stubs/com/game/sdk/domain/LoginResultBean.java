// Stand-in for HuoSDK (not served by any registry): the HuoSDK server's login reply.
package com.game.sdk.domain;

public class LoginResultBean {
	private String mem_id;
	private String username;
	private String password;
	private String cp_user_token;
	private String nickname;
	private String head_img;
	private String sex;
	private String city;
	private String province;
	private String country;
	private String year;

	public String getMem_id() {
		return mem_id;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public String getCp_user_token() {
		return cp_user_token;
	}

	public String getNickname() {
		return nickname;
	}

	public String getHead_img() {
		return head_img;
	}

	public String getSex() {
		return sex;
	}

	public String getCity() {
		return city;
	}

	public String getProvince() {
		return province;
	}

	public String getCountry() {
		return country;
	}

	public String getYear() {
		return year;
	}
}
