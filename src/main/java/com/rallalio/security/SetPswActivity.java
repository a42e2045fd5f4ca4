/*
 * Collects a numeric password through a NumLockPanel in up to three stages: check the stored
 * password when one exists, take a new entry, then confirm it. The inputCount field drives the
 * stages. initView sets its starting value from whether UserConfigHelper already holds a password,
 * and each inputFinish callback advances it. On a confirmed match the password is saved and the
 * screen closes. It then opens MainActivity when it is the task root, or posts PASSWORD_CHANGED on
 * RxBus for the screen below.
 */
package com.rallalio.security;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jayfeng.lesscode.core.ToastLess;
import com.rallalio.security.event.EventConstants;
import com.rallalio.security.event.RxBus;
import com.rallalio.security.util.UserConfigHelper;
import com.rallalio.security.util.UtilTool;
import com.rallalio.security.widget.NumLockPanel;

public class SetPswActivity extends AppCompatActivity {
    private SetPswActivity mContext;
    private NumLockPanel mNumLockPanel;
    private TextView tv_lock;
    /**
     * True when a stored password exists, which adds the verification stage at inputCount 0.
     */
    private boolean isChangePsw;
    //计数器
    private int inputCount = 0;
    //首次输入的新密码

    private String tempResult = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_psw);
        mContext = this;
        UtilTool.fullScreen(this);
        initView();
    }

    private void initView() {
        tv_lock = findViewById(R.id.tv_lock);


        // Starting at 1 instead of 0 skips verification, so the first entry moves the counter
        // straight to 2 and is kept as the new password.
        if (!TextUtils.isEmpty(UserConfigHelper.getPassword(this))) {
            isChangePsw = true;
            inputCount = 0;
            tv_lock.setText(getResources().getString(R.string.please_input_original_password));
        } else {
            tv_lock.setText(getResources().getString(R.string.please_input_password));
            isChangePsw = false;
            inputCount = 1;
        }

        findViewById(R.id.iv_close).setOnClickListener(view -> {
            onBackPressed();
        });

        mNumLockPanel = findViewById(R.id.num_lock);
        mNumLockPanel.setInputListener(new NumLockPanel.InputListener() {

            @Override
            public void inputFinish(String result) {
                // In the verification stage a wrong entry does not advance the counter, so the
                // user retries until it matches. A match moves the counter to 1, and the next
                // entry then follows the same path as a first-time setup.
                if (isChangePsw && inputCount == 0) {
                    if (!UserConfigHelper.getPassword(SetPswActivity.this).equals(result)) {
                        ToastLess.$("抱歉,原始密码不正确");
                        mNumLockPanel.showErrorStatus();
                        mNumLockPanel.resetResult();
                    } else {
                        mNumLockPanel.resetResult();
                        tv_lock.setText(getResources().getString(R.string.please_input_password));
                        inputCount++;
                    }
                    return;
                }

                // Example with no stored password: the counter goes from 1 to 2 on the first
                // entry, which is kept in tempResult, then to 3 on the second entry, where the two
                // are compared.
                inputCount++;
                if (inputCount == 2) {
                    tempResult = result;
                    mNumLockPanel.resetResult();
                    tv_lock.setText(getResources().getString(R.string.please_sure_password));
                } else if (inputCount == 3) {
                    if (!result.equals(tempResult)) {
                        mNumLockPanel.showErrorStatus();//显示输入的密码错误
                        mNumLockPanel.resetResult();
                        // Going back to 2 means the next entry is compared with tempResult again
                        // rather than replacing it, so the first entry survives any number of
                        // failed confirmations.
                        inputCount--; //重新确认密码
                        tv_lock.setText(getResources().getString(R.string.please_sure_password));
                    } else {
                        UserConfigHelper.savePassword(mContext, result);//保存密码
                        // When this is the task root there is no screen underneath, so
                        // MainActivity is opened. Otherwise the screen below is told through RxBus
                        // with PASSWORD_CHANGED.
                        if (isTaskRoot()) {
                            UtilTool.startActivity(mContext, MainActivity.class);
                        } else {
                            RxBus.getInstance().post(EventConstants.PASSWORD_CHANGED);
                        }
                        finish();
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // As in inputFinish, the task root has nothing to return to, so back opens MainActivity;
        // this screen closes either way.
        if (isTaskRoot()) {
            UtilTool.startActivity(mContext, MainActivity.class);
        }
        finish();
    }

}
