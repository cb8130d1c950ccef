// Stand-in for Tencent YSDK (not served by any registry): the login platforms.
package com.tencent.ysdk.framework.common;

public enum ePlatform {
	None("none"), QQ("qq"), WX("wx"), Guest("guest");

	private final String str;

	ePlatform(String str) {
		this.str = str;
	}

	/** The platform of a recorded number (its ordinal); None for any other number. */
	public static ePlatform getEnum(int platform) {
		return platform > 0 && platform < values().length ? values()[platform] : None;
	}

	public String platformStr() {
		return str;
	}
}
