package com.alneren;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
