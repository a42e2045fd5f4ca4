/*
 * Prompts the user to set a password. Confirm opens the password-setting screen and cancel
 * notifies an optional exit listener. Both buttons close the dialog and ignore rapid repeat taps.
 */
package com.rallalio.security.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rallalio.security.R;
import com.rallalio.security.SetPswActivity;
import com.rallalio.security.util.UtilTool;

/**
 * 设置密码提醒
 */
public class SetPasswordTipDialog extends Dialog {
    private final OnExitListener onExitListener;
    private TextView tv_cancel;

    public SetPasswordTipDialog(Context context, OnExitListener onExitListener) {
        super(context, R.style.MaterialDesignDialog);
        this.onExitListener = onExitListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setpassword_tip);
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilTool.isFastClick()) return;
                // The screen is started with the dialog's own context.
                UtilTool.startActivity(getContext(), SetPswActivity.class);
                dismiss();
            }
        });
        // Kept in a field so that setLeftText can relabel it later.
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilTool.isFastClick()) return;
                if (onExitListener != null) {
                    // The listener runs before dismiss. When it is null, the button only closes
                    // the dialog.
                    onExitListener.exit();
                }
                dismiss();
            }
        });
    }

    /**
     * Works only after onCreate has run, that is after the dialog is shown, because tv_cancel is
     * null before then.
     */
    public void setLeftText(String text) {
        tv_cancel.setText(text);
    }

    public interface OnExitListener {
        void exit();
    }
}
