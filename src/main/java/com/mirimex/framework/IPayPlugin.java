/*
 * A single pay call that takes the game's PayParams.
 */
package com.mirimex.framework;

/** 支付插件（类型 2） */
public interface IPayPlugin extends IPlugin {
	void pay(PayParams payParams);
}
