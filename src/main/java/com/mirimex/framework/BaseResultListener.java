/*
 * Single callback through which each plugin result arrives as one BaseResult object.
 */
package com.mirimex.framework;

/** 接收插件操作结果的监听，由 MiriMex.setBaseResultListener 注册 */
public interface BaseResultListener {
	void onBaseResult(BaseResult result);
}
