/*
 * Routes from the splash layout to the first real screen and then finishes itself, so back never
 * returns here. Calculator mode takes priority over a set password, and MainActivity opens only
 * when neither is configured.
 */
package com.rallalio.security;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.rallalio.security.util.UserConfigHelper;
import com.rallalio.security.util.UtilTool;

public class SplashActivity extends AppCompatActivity {


    private RelativeLayout mSplashContainer;
    private boolean mForceGoMain;
    private static final int AD_TIME_OUT = 4000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        if (UserConfigHelper.isSetCalculatorModel(this)) {
            UtilTool.startActivity(this, CalculatorActivity.class);
            finish();
        } else {
            startMain();
        }
    }

    /**
     * The order of the branches sets the priority: calculator mode, then the password screen, then
     * MainActivity.
     */
    private void startMain() {
        if (UserConfigHelper.isSetCalculatorModel(this)) {
            UtilTool.startActivity(this, CalculatorActivity.class);
            finish();
        } else if (UserConfigHelper.isSetPassword(this)) {
            UtilTool.startActivity(this, PasswordActivity.class);
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
