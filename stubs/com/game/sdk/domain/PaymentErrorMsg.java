// Stand-in for HuoSDK (not served by any registry): a payment error.
package com.game.sdk.domain;

public class PaymentErrorMsg {
}
