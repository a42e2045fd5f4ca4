/*
 * Generic two-button confirmation built on BaseDialog. The message and button labels are stored by
 * setters and copied into the views in initData. Each button calls the interface given to the
 * constructor, then closes the dialog.
 */
package com.rallalio.security.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rallalio.mylibrary.base.BaseDialog;
import com.rallalio.security.R;

public class TipsDialog extends BaseDialog {
    private TextView tcContent;
    private MyDialogInterface myDialogInterface;
    private String tipsContent;
    private TextView cancelButton;
    private TextView sureButton;
    private String cancelText;
    private String sureText;

    /**
     * The interface may be null, in which case the buttons only close the dialog.
     */
    public TipsDialog(MyDialogInterface myDialogInterface) {
        this.myDialogInterface = myDialogInterface;

    }

    @Override
    protected void initView(View view) {
        tcContent = view.findViewById(R.id.tcContent);
        cancelButton = view.findViewById(R.id.cancelButton);
        sureButton = view.findViewById(R.id.sureButton);

    }

    @Override
    protected void initData() {
        // A null or empty value leaves the layout's own text in place.
        if (!TextUtils.isEmpty(tipsContent)) {
            tcContent.setText(tipsContent);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        if (!TextUtils.isEmpty(sureText)) {
            sureButton.setText(sureText);
        }
        cancelButton.setOnClickListener(view -> {
            if (myDialogInterface != null) {
                myDialogInterface.cancelIsClick();
            }
            // dismissAllowingStateLoss closes the dialog even if the host's state is already
            // saved, instead of throwing.
            dismissAllowingStateLoss();

        });

        sureButton.setOnClickListener(view -> {
            if (myDialogInterface != null) {
                myDialogInterface.sureIsClick();
            }
            dismissAllowingStateLoss();

        });
    }

    /**
     * Takes effect only when called before initData runs. After that the stored text is not copied
     * to the view.
     */
    public void setTipsContent(String tipsContent) {
        this.tipsContent = tipsContent;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_tips;
    }

    public interface MyDialogInterface {
        void cancelIsClick();

        void sureIsClick();
    }

    /**
     * Stores the label text for the cancel button. The view field of the same name is set
     * separately in initView.
     */
    public void setCancelButton(String cancelButton) {
        this.cancelText = cancelButton;
    }

    public void setSureText(String sureText) {
        this.sureText = sureText;
    }
}
