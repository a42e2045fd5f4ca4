/*
 * Keeps the app's own settings in one private SharedPreferences file, one key per setting, with a
 * getter and setter for each. Every getter reads with a default, so a flag that was never set
 * reads false. Every setter writes with apply, which updates the in-memory values at once and
 * saves to disk in the background, so a read straight after a write already sees the new value.
 */
package com.rallalio.security.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * The app's own settings: the lock password, calculator disguise mode, the import tip and whether
 * the default albums were made.
 */
public class UserConfigHelper {
    /**
     * Name of the preferences file; renaming it or any key below leaves values saved under the old
     * name unreachable.
     */
    private static final String NAME = "user_config";
    private static final String PASSWORD = "password";
    private static final String CALCULATOR_MODEL = "calculator_model";
    private static final String NO_IMPORT_TIP = "no_import_tip";
    private static final String DEFAULT_PIC_DIR = "default_pic_dir";
    private static final String DEFAULT_VIDEO_DIR = "default_video_dir";

    /**
     * Looks the preferences up on each call, so no Context is kept in a static field.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Null when no password was saved, so an empty display or entry never matches it.
     */
    public static String getPassword(Context context) {
        return sp(context).getString(PASSWORD, null);
    }

    public static void savePassword(Context context, String password) {
        sp(context).edit().putString(PASSWORD, password).apply();
    }

    public static boolean isSetPassword(Context context) {
        // A saved empty string counts as no password, as null does.
        return !TextUtils.isEmpty(getPassword(context));
    }

    public static boolean isSetCalculatorModel(Context context) {
        return sp(context).getBoolean(CALCULATOR_MODEL, false);
    }

    /**
     * Set by IconLauncher together with the launcher alias it enables.
     */
    public static void setCalculatorModel(Context context, boolean on) {
        // Only the flag is written here; the start screen reads it, and SplashActivity sends a
        // calculator-mode start to CalculatorActivity.
        sp(context).edit().putBoolean(CALCULATOR_MODEL, on).apply();
    }

    public static boolean isSetNoImportTip(Context context) {
        return sp(context).getBoolean(NO_IMPORT_TIP, false);
    }

    public static void setNoImportTip(Context context, boolean noTip) {
        sp(context).edit().putBoolean(NO_IMPORT_TIP, noTip).apply();
    }

    /**
     * The picture and video album flags are kept apart, so each album is marked made on its own.
     */
    public static boolean isCreatedDefaultPicDir(Context context) {
        return sp(context).getBoolean(DEFAULT_PIC_DIR, false);
    }

    public static void setCreatedDefaultPicDir(Context context, boolean created) {
        sp(context).edit().putBoolean(DEFAULT_PIC_DIR, created).apply();
    }

    public static boolean isCreatedDefaultVideoDir(Context context) {
        return sp(context).getBoolean(DEFAULT_VIDEO_DIR, false);
    }

    public static void setCreatedDefaultVideoDir(Context context, boolean created) {
        sp(context).edit().putBoolean(DEFAULT_VIDEO_DIR, created).apply();
    }
}
