package com.rallalio.security.util;

public class Constants {
    /**
     * App-wide identifier kept in one place so every caller reads the same value.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
