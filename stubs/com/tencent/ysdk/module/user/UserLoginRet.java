// Stand-in for Tencent YSDK (not served by any registry): a login record.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
	public int ret;
	public int flag;
	public int platform;
	public String open_id;
	public String nick_name;
	public String pf;
	public String pf_key;
	public long update_timestamp;
	public String accessToken;
	public String payToken;

	public String getAccessToken() {
		return accessToken;
	}

	public String getPayToken() {
		return payToken;
	}

	@Override
	public String toString() {
		return "UserLoginRet{ret=" + ret + ",flag=" + flag + ",platform=" + platform + ",open_id=" + open_id + "}";
	}
}
