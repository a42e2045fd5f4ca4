/*
 * Converts dp to pixels with the app's density, rounding to nearest: 20dp at density 1.5 gives
 * 30px.
 */
package com.rallalio.security.util;

import com.rallalio.security.App;

public class DeviceUtils {

    public static int dip2px(int dpValue) {
        float scale = App.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
