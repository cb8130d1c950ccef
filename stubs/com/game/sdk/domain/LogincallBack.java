// Stand-in for HuoSDK (not served by any registry): a signed-in account.
package com.game.sdk.domain;

public class LogincallBack {
	public String mem_id;
	public String user_token;
	public ExtInfo extInfo;

	public LogincallBack(String mem_id, String user_token, ExtInfo extInfo) {
		this.mem_id = mem_id;
		this.user_token = user_token;
		this.extInfo = extInfo;
	}

	/** The profile of the login reply. */
	public static class ExtInfo {
		public String nickname;
		public String portrait;
		public String sex;
		public String city;
		public String province;
		public String country;
		public String year;

		public ExtInfo(LoginResultBean data) {
			nickname = data.getNickname();
			portrait = data.getHead_img();
			sex = data.getSex();
			city = data.getCity();
			province = data.getProvince();
			country = data.getCountry();
			year = data.getYear();
		}
	}
}
