// Stand-in for HuoSDK (not served by any registry): a payment result.
package com.game.sdk.domain;

public class PaymentCallbackInfo {
	public float money;
}
