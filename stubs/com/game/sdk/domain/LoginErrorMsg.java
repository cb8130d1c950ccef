// Stand-in for HuoSDK (not served by any registry): a login error.
package com.game.sdk.domain;

public class LoginErrorMsg {
}
