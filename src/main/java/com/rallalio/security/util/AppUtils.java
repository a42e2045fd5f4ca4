/*
 * Small helpers for the clipboard, for date formatting and for showing the soft keyboard.
 */
package com.rallalio.security.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.WindowManager;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AppUtils {

    public static void copyTxt(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", text);
        // Without a clipboard service the text is not copied and nothing is reported.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }

    public static String formatTime(long cTime) {
        // cTime is in seconds and is scaled to milliseconds; formatting uses the default time
        // zone, so 0 gives 1970-01-01 when that zone is UTC.
        Date date = new Date(cTime * 1000);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * 让输入框获取焦点并弹出软键盘
     *
     * @param activity 当前页面
     * @param editText 需要获取焦点的输入框
     */
    public static void showSoftInputFromWindow(Activity activity, EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Focus is requested first so that the keyboard shown by this window mode attaches to this
        // field.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
