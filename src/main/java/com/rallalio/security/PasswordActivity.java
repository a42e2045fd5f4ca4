/*
 * PIN entry screen: NumLockPanel reports each finished entry, which is compared with the password
 * loaded from UserConfigHelper when the screen was created. A match opens MainActivity, but only
 * when this screen is the task root, and then closes the screen. A mismatch shows the panel's
 * error state and clears the entry so the user can try again.
 */
package com.rallalio.security;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.rallalio.security.util.UserConfigHelper;
import com.rallalio.security.util.UtilTool;
import com.rallalio.security.widget.NumLockPanel;

public class PasswordActivity extends AppCompatActivity {

    private NumLockPanel lockView;
    private String password;
    private PasswordActivity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        UtilTool.fullScreen(this);
        mContext = PasswordActivity.this;
        // The password is read only once here, so a password changed while this screen stays open
        // is not seen.
        password = UserConfigHelper.getPassword(PasswordActivity.this);
        initView();
    }

    private void initView() {
        lockView = findViewById(R.id.lockView);
        //设置监听

        lockView.setInputListener(new NumLockPanel.InputListener() {
            @Override
            public void inputFinish(String result) {
                //输入完成
                if (!TextUtils.isEmpty(result)) {
                    if (result.equals(password)) {

                        if (isTaskRoot()) {
                            UtilTool.startActivity(mContext, MainActivity.class);
                        }
                        finish();
                        return;
                    }
                }

                if (!TextUtils.isEmpty(result) && result.equals(password)) {
                    if (isTaskRoot()) {
                        UtilTool.startActivity(mContext, MainActivity.class);
                    }
                    finish();
                } else {
                    // An empty entry also lands here, since TextUtils.isEmpty keeps it from ever
                    // matching.
                    lockView.showErrorStatus();
                    lockView.resetResult();
                }
            }
        });


    }


    @Override
    public void onBackPressed() {
        // Back is routed to UtilTool.SystemExit instead of the default behaviour.
        UtilTool.SystemExit(this);
    }
}
