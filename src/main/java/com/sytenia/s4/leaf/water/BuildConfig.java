package com.sytenia.s4.leaf.water;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
