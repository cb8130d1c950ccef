/*
 * Holds the outcome of one plugin operation as passed to MiriMex.onBaseResult: plug for the
 * plugin, type for the operation, code and msg for the result, and data for extra values. Each
 * constructor sets a longer prefix of plug, type, code and msg; fields it skips keep 0 or null,
 * and data is set only through setData.
 */
package com.mirimex.framework;

public class BaseResult {
	private int code;
	private CustomData data;
	private String msg;
	private int plug;
	private int type;

	/** 通过插件类型来构造 */
	public BaseResult(int plug) {
		setPlug(plug);
	}

	public BaseResult(int plug, int type) {
		setPlug(plug);
		setType(type);
	}

	public BaseResult(int plug, int type, int code) {
		setPlug(plug);
		setType(type);
		setCode(code);
	}

	public BaseResult(int plug, int type, int code, String msg) {
		setPlug(plug);
		setType(type);
		setCode(code);
		setMsg(msg);
	}

	public int getCode() {
		return code;
	}

	public CustomData getData() {
		return data;
	}

	public String getMsg() {
		return msg;
	}

	public int getPlug() {
		return plug;
	}

	public int getType() {
		return type;
	}

	/** 设置操作结果错误码 */
	public void setCode(int code) {
		this.code = code;
	}

	public void setData(CustomData data) {
		this.data = data;
	}

	/** 设置结果消息文本 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setPlug(int plug) {
		this.plug = plug;
	}

	/** 设置操作结果类型 */
	public void setType(int type) {
		this.type = type;
	}
}
