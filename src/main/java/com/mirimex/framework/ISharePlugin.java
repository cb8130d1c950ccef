/*
 * A single share call that takes the game's ShareParams.
 */
package com.mirimex.framework;

/** 分享插件（类型 3） */
public interface ISharePlugin extends IPlugin {
	void share(ShareParams shareParams);
}
