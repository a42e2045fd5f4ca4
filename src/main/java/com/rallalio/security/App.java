/*
 * Application subclass that keeps a static reference to itself, initializes the database, utility
 * and logging libraries once at process start, and tracks whether the app is in the foreground.
 * The foreground flag is driven by activity lifecycle callbacks registered in onCreate. A resume
 * marks the app active, and a stop marks it inactive only when UtilTool reports that the app is no
 * longer in the foreground.
 */
package com.rallalio.security;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.hjq.permissions.XXPermissions;
import com.jayfeng.lesscode.core.$;
import com.jayfeng.lesscode.core.LogLess;
import com.rallalio.mylibrary.MyLibraryApp;
import com.rallalio.security.util.UtilTool;

import org.litepal.LitePal;

public class App extends Application {

    private static App instance;
    private boolean isActive;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so that getInstance is non-null for the onActivityStopped callback below;
        // before onCreate runs, getInstance returns null.
        instance = this;


        LitePal.initialize(this);
        UtilTool.init(this);
        MyLibraryApp.init(this);

        // Configures the LessCode helper with the application context and enables its debug
        // logging under a fixed tag, which the LogLess calls in the callbacks use.
        $.getInstance()
                .context(this.getApplicationContext())
                .log(true, "mxyang")
                .build();

        // 监听应用程序从前台切换到后台，或者后台切换到前台
        initBackgroundCallBack();

        // 设置分区存储模式
        XXPermissions.setScopedStorage(true);
    }

    public static App getInstance() {
        return instance;
    }

    private void initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                LogLess.$d("ActivityLifecycle-->onActivityCreated");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                LogLess.$d("ActivityLifecycle-->onActivityStarted");

            }

            @Override
            public void onActivityResumed(Activity activity) {
                LogLess.$d("ActivityLifecycle-->onActivityResumed");
                // Only the first resume after a spell in the background flips the flag; resumes
                // while already active leave it set.
                if (!isActive) {
                    isActive = true;
                    //  程序从后台切换到前台逻辑
                }



            }

            @Override
            public void onActivityPaused(Activity activity) {
                LogLess.$d("ActivityLifecycle-->onActivityPaused");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                LogLess.$d("ActivityLifecycle-->onActivityStopped");

                // One activity can stop while another of the app's activities takes its place, so
                // the flag is cleared only when UtilTool.isAppForeground reports false.
                if (!UtilTool.isAppForeground(App.getInstance())) {
                    isActive = false;
                    //  程序从前台切换到后台逻辑
                }


            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                LogLess.$d("ActivityLifecycle-->onActivitySaveInstanceState");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                LogLess.$d("ActivityLifecycle-->onActivityDestroyed");
            }
        });
    }

}
