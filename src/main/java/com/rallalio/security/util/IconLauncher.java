package com.rallalio.security.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Switches the launcher entry between the two manifest aliases of SplashActivity and keeps the
 * calculator-mode flag in step: DefaultLauncher is the normal icon, CalculatorLauncher the
 * calculator disguise.
 */
public class IconLauncher {
    private static final String DEFAULT_LAUNCHER = "com.rallalio.security.DefaultLauncher";
    private static final String CALCULATOR_LAUNCHER = "com.rallalio.security.CalculatorLauncher";

    private final Context context;

    private IconLauncher(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Holds no state of its own, so each call gets a fresh instance bound to the given context.
     */
    public static IconLauncher getInstance(Context context) {
        return new IconLauncher(context);
    }

    public void showDefaultIcon() {
        switchAlias(DEFAULT_LAUNCHER, CALCULATOR_LAUNCHER);
        UserConfigHelper.setCalculatorModel(context, false);
    }

    public void showCalculatorIcon() {
        switchAlias(CALCULATOR_LAUNCHER, DEFAULT_LAUNCHER);
        UserConfigHelper.setCalculatorModel(context, true);
    }

    private void switchAlias(String enable, String disable) {
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(context, enable),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(context, disable),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
    }
}
