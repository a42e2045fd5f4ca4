/*
 * Shows agreement text that may hold clickable links, with cancel and confirm buttons. Each button
 * closes the dialog and then reports the choice to the listener passed in.
 */
package com.rallalio.security.dialog;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.rallalio.mylibrary.base.BaseDialog;
import com.rallalio.security.R;

public class UserAgreementDialog extends BaseDialog {
    private TextView cancel;
    private TextView sure;
    private TextView tvContent;
    private OnClickListener onClickListener;
    private CharSequence showContent;


    public UserAgreementDialog(CharSequence content, OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        this.showContent = content;
    }

    @Override
    protected void initView(View view) {
        tvContent = view.findViewById(R.id.tv_content);
        cancel = view.findViewById(R.id.tv_cancel);
        sure = view.findViewById(R.id.tv_sure);
        tvContent.setText(showContent);
        // LinkMovementMethod makes the clickable spans inside the text respond to taps. Without
        // it, links are drawn but do nothing.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData() {
        cancel.setOnClickListener(view -> {
            // The dialog closes first and the callback runs after. The listener is called without
            // a null check, so a non-null one is required.
            dismiss();
            onClickListener.cancelClick();
        });
        sure.setOnClickListener(view -> {
            dismiss();
            onClickListener.sureClick();
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_user_agreement;
    }

    public  interface OnClickListener{
        void cancelClick ();
        void sureClick ();
    }
}
