package com.brasadex.wto.android;

/** The build's constants, written by hand (the Maven build has no Gradle to generate them). */
public final class BuildConfig {
    public static final String BUILD_TYPE = "debug";
    public static final String VERSION_NAME = "1.0.0";
}
