/*
 * Receives each result as separate type, code, message and CustomData arguments rather than as a
 * BaseResult.
 */
package com.mirimex.framework;

/** 游戏侧的结果监听，由 DxBase.setListener 注册，只收到对应插件类型的结果 */
public interface MiriMexListener {
	void onResult(int type, int code, String msg, CustomData data);
}
