/*
 * Immutable holder of one auth outcome, set once in the constructor.
 */
package com.mirimex.verify;

/** 鉴权结果 */
public class DxToken {

	private boolean suc;

	public DxToken(boolean suc) {
		this.suc = suc;
	}

	public boolean isSuc() {
		return suc;
	}
}
