package com.rallalio.security.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UtilTool {

    /**
     * Wall-clock time of the last click that isFastClick let through; shared by every caller.
     */
    private static long lastClickTime;

    /**
     * Called from App.onCreate; nothing here needs the application kept.
     */
    public static void init(Application app) {
    }

    /**
     * True when this app's process is the one the user sees.
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * A context that is not an Activity (e.g. a dialog's themed context) needs a new task to start
     * from.
     */
    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void fullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Leaves the app by finishing every activity of the task; the process itself is left to the
     * system.
     */
    public static void SystemExit(Activity activity) {
        activity.finishAffinity();
    }

    /**
     * True for a click within 500 ms of the last accepted one, which the caller then ignores.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Measured size of the view's content: its height when isHeight is true, otherwise its width.
     */
    public static int getViewHeight(View view, boolean isHeight) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return isHeight ? view.getMeasuredHeight() : view.getMeasuredWidth();
    }

    /**
     * Screen size in pixels under the keys "width" and "height", as decimal Strings.
     */
    public static Map<String, String> getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Map<String, String> size = new HashMap<>();
        size.put("width", String.valueOf(metrics.widthPixels));
        size.put("height", String.valueOf(metrics.heightPixels));
        return size;
    }

    public static void CopyToClipboard(Context context, String text) {
        AppUtils.copyTxt(context, text);
    }

    /**
     * True only for a non-empty string of the digits 0-9.
     */
    public static boolean isNumeric(String str) {
        return str != null && str.matches("[0-9]+");
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
