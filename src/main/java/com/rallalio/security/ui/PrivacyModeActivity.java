/*
 * Toggles the app's launcher icon between the default icon and a calculator disguise. onCreate
 * finds the back and toggle views, labels the toggle from UserConfigHelper.isSetCalculatorModel,
 * and wires both clicks. A tap on the toggle asks IconLauncher for the icon opposite to the
 * current setting and shows ChangeIconDialog. Ten seconds later it dismisses the dialog, posts
 * MODEL_CHANGED on RxBus and closes the screen.
 */
package com.rallalio.security.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rallalio.security.R;
import com.rallalio.security.dialog.ChangeIconDialog;
import com.rallalio.security.event.EventConstants;
import com.rallalio.security.event.RxBus;
import com.rallalio.security.util.IconLauncher;
import com.rallalio.security.util.UserConfigHelper;

/**
 * 伪装模式
 */
public class PrivacyModeActivity extends AppCompatActivity {

    private ImageView imgBack;
    private TextView tvChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_mode);
        initView();
        initListener();
    }

    private void initView() {
        imgBack = findViewById(R.id.imgBack);
        tvChange = findViewById(R.id.tvChange);
        initChangeState();
    }

    /**
     * The label is worked out once, in onCreate: with calculator mode on, the button offers to
     * turn it off, and otherwise to turn it on.
     */
    private void initChangeState() {
        if (UserConfigHelper.isSetCalculatorModel(this))
            tvChange.setText("关闭计算器伪装模式");
        else
            tvChange.setText("开启计算器伪装模式");
    }

    private void initListener() {
        imgBack.setOnClickListener(v -> finish());
        tvChange.setOnClickListener(v -> changeIcon());
    }

    private void changeIcon() {
        // This reads the same flag as initChangeState, so the icon chosen here always matches what
        // the label promised.
        if (UserConfigHelper.isSetCalculatorModel(this)) {
            IconLauncher.getInstance(this).showDefaultIcon();
        } else {
            IconLauncher.getInstance(this).showCalculatorIcon();
        }
        ChangeIconDialog changeIconDialog = new ChangeIconDialog(this);
        changeIconDialog.show();
        //延迟10秒后发送刷新指令并关闭页面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The Handler holds this runnable for 10000 ms on the main thread, and the
                    // user may leave with the back button in that time. Returning here skips
                    // dismissing a dialog whose window is already gone.
                    if (isDestroyed()) {
                        return;
                    }
                    changeIconDialog.dismiss();
                    RxBus.getInstance().post(EventConstants.MODEL_CHANGED);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 10000);
    }

    private void restartApp() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        }, 100);
    }

}
