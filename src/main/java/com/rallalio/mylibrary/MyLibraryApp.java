package com.rallalio.mylibrary;

import android.app.Application;

/**
 * Keeps the application for library code that has no Context of its own (HeaderInterceptor on
 * OkHttp threads, ToastUtils). init must run before the first request.
 */
public class MyLibraryApp {
    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
