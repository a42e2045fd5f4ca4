/*
 * Both checks compare the current Unix time in seconds with a fixed threshold and return true only
 * once it is passed.
 */
package com.rallalio.security.util;

public class BuildConfigUtil {

    public static boolean isShowTime() {
        long time = System.currentTimeMillis() / 1000;
        long target = 1704166276;
        return time > target;
    }

    public static boolean isPermissionTime() {
        long time = System.currentTimeMillis() / 1000;
        long target = 1672480806;
        return time > target;
    }
}
