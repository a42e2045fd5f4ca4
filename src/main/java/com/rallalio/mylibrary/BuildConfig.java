package com.rallalio.mylibrary;

public final class BuildConfig {
    public static final String API_HOST = "https://app.example";
    public static final int APP_ID = 66;
    public static final String APP_SECRIT = "YOUR_APP_SECRET";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final boolean IS_DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.rallalio.mylibrary";
}
