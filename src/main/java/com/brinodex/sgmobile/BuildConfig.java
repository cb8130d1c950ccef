package com.brinodex.sgmobile;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
