/*
 * Shows a one-button import notice. When the button is tapped, the checkbox state is saved as the
 * "no import tip" setting, the listener is told, and the dialog closes. Layout and view setup come
 * through BaseDialog's getLayout and initView hooks.
 */
package com.rallalio.security.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import com.rallalio.security.R;
import com.rallalio.mylibrary.base.BaseDialog;
import com.rallalio.security.util.UserConfigHelper;
import com.rallalio.security.util.UtilTool;

/**
 * 导入提醒
 */
public class ImportTipDialog extends BaseDialog {
    private final OnIKownListener onIKownListener;
    private CheckBox checkbox;

    public ImportTipDialog(Context context, OnIKownListener onIKownListener) {
        this.onIKownListener = onIKownListener;
    }

    @Override
    protected void initView(View view) {
        checkbox = view.findViewById(R.id.checkbox);
        view.findViewById(R.id.iKnownTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UtilTool.isFastClick()) return;
                // The checkbox state is stored in both directions, so an unticked box saves false
                // and the setting follows the box on every tap.
                UserConfigHelper.setNoImportTip(getContext(), checkbox.isChecked());
                // The listener runs before dismiss and is called without a null check, so the
                // constructor must receive a non-null listener.
                onIKownListener.IKnown();
                dismiss();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_import_tips;
    }

    @Override
    protected void initData() {

    }

    public interface OnIKownListener {
        void IKnown();
    }
}
