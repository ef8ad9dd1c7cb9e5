package com.galrabex.dtm;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
