// Stand-in for Tencent YSDK (not served by any registry): the answer to queryUserInfo.
package com.tencent.ysdk.module.user;

import java.util.Vector;

public class UserRelationRet {
	public int flag;
	public String msg;
	public int platform;
	public Vector<PersonInfo> persons = new Vector<PersonInfo>();
}
