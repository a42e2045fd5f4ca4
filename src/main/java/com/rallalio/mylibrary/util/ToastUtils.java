package com.rallalio.mylibrary.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.rallalio.mylibrary.MyLibraryApp;

public class ToastUtils {
    /**
     * Shows a short toast through the application; calls from other threads are posted to the main
     * thread.
     */
    public static void show(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> show(message));
            return;
        }
        Toast.makeText(MyLibraryApp.getApplication(), message, Toast.LENGTH_SHORT).show();
    }
}
