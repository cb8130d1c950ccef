/*
 * Every plugin answers isSupportMethod and runs a named method with CustomData through
 * invokeMethod.
 */
package com.mirimex.framework;

/** 所有插件的公共接口 */
public interface IPlugin {
	Object invokeMethod(String method, CustomData data);

	boolean isSupportMethod(String method);
}
