/*
 * Holds shared push names: the service action used to start it, and the message codes that
 * PushService's handler switches on.
 */
package com.brinodex.sgmobile.push;

public class Const {
    public static final String SERVICE_NAME = "com.brinodex.sgmobile.push.PushService";
    
    public static final int MSG_TYPE_GAME_ON = 1;
    public static final int MSG_TYPE_GAME_OFF = 2;
}
