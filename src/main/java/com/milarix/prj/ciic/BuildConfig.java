package com.milarix.prj.ciic;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
