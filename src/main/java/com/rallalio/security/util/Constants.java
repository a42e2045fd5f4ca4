package com.rallalio.security.util;

public class Constants {
    /**
     * App-wide identifier kept in one place so every caller reads the same value.
     */
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Lower-case suffixes the audio picker scans for; mp3 plays directly, the others go through
     * the AMR conversion.
     */
    public static final String[] AUDIO_SUFFIX = {"mp3", "amr"};
    /**
     * Lower-case suffixes the file picker scans for; FileSelectAdapter has an icon for each.
     */
    public static final String[] CATEGORY_SUFFIX = {"xls", "xlsx", "doc", "docx", "pdf", "txt", "zip"};
}
