/*
 * Wraps a separately built AlertDialog and uses it as the visible window. The constructor shows it
 * at once and fills it with a two-button layout, and the setters then supply the texts and click
 * handlers. This code never shows the outer Dialog itself, and dismiss closes both dialogs.
 */
package com.rallalio.security.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.rallalio.security.R;

public class CommDialog extends Dialog {
    private AlertDialog dialog;
    private Context context;
    private TextView dlg_left_btn;
    private TextView dlg_right_btn;
    private TextView dlg_content;
    public CommDialog(Context context) {
        super(context);
        this.context = context;
        dialog = new AlertDialog.Builder(context).create();
        // An AlertDialog installs its own content when it is first shown. Showing it before
        // calling setContentView keeps that step from replacing the custom layout set below.
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.dialogWindowAnim);
            // The background is fully transparent, so only the layout's own shapes are visible
            // instead of the default dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        }
        window.setContentView(R.layout.comm_dialog);
        dlg_left_btn = window.findViewById(R.id.dlg_left_btn);
        dlg_right_btn = window.findViewById(R.id.dlg_right_btn);
        dlg_content = window.findViewById(R.id.dlg_content);
    }

    /**
     * Each call replaces the earlier listener. The listener does not close the dialog by itself,
     * so it must call dismiss if a tap should close it.
     */
    public void setLeftTextView(String msg, View.OnClickListener listener){
        dlg_left_btn.setText(msg);
        dlg_left_btn.setOnClickListener(listener);
    }
    public void setRightTextView(String msg, View.OnClickListener listener){
        dlg_right_btn.setText(msg);
        dlg_right_btn.setOnClickListener(listener);
    }
    public void setContentTextView(String msg){
        dlg_content.setText(msg);

    }

    /**
     * Both dialogs are closed because the visible window belongs to the wrapped AlertDialog, not
     * to this one.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        dialog.dismiss();
    }
}
