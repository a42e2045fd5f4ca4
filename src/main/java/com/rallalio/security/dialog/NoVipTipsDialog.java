/*
 * Two-button prompt whose button labels and message are stored by setters, then copied into the
 * views in initData. Each button reports to the optional click interface and then closes the
 * dialog.
 */
package com.rallalio.security.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rallalio.mylibrary.base.BaseDialog;
import com.rallalio.security.R;

public class NoVipTipsDialog extends BaseDialog {
    private TextView cancelButton;
    private TextView sureButton;
    /**
     * Stays null unless set. A null or empty value keeps the label from the layout.
     */
    private String cancelText;
    private String sureText;
    private DialogClickInterface dialogClickInterface;
    private String tips;
    private TextView tipsContent;
    public void setDialogClickInterface(DialogClickInterface dialogClickInterface) {
        this.dialogClickInterface = dialogClickInterface;
    }

    @Override
    protected void initView(View view) {
        cancelButton = view.findViewById(R.id.cancelButton);
        sureButton = view.findViewById(R.id.sureButton);
        tipsContent = view.findViewById(R.id.tipsContent);
    }

    /**
     * The stored setter values are read only here, so values set after this has run do not reach
     * the views.
     */
    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(sureText)) {
            sureButton.setText(sureText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(tips)) {
            tipsContent.setText(tips);
        }
        // The callback runs first, then dismissAllowingStateLoss. That call closes the dialog even
        // if the host's state is already saved, instead of throwing.
        cancelButton.setOnClickListener(view -> {
            if (dialogClickInterface != null) {
                dialogClickInterface.cancelIsClick();
            }
            dismissAllowingStateLoss();
        });
        sureButton.setOnClickListener(view -> {
            if (dialogClickInterface != null) {
                dialogClickInterface.sureIsClick();
            }
            dismissAllowingStateLoss();
        });
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setSureText(String sureText) {
        this.sureText = sureText;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_vip_detain;
    }

    /**
     * Both methods are called from button taps. With no interface set, the buttons only close the
     * dialog.
     */
    public interface DialogClickInterface {
        void cancelIsClick();

        void sureIsClick();
    }
}
