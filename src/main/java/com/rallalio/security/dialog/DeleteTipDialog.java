/*
 * Asks the user to confirm deleting an album. On confirm it removes the folder's record and every
 * picture or video record stored under its path, then posts a change event so lists reload. The
 * type field picks picture (0) or video (any other value), both for the message and for the tables
 * touched.
 */
package com.rallalio.security.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.rallalio.security.R;
import com.rallalio.security.bean.DirBean;
import com.rallalio.security.db.DirDbHelper;
import com.rallalio.security.db.PictureDbHelper;
import com.rallalio.security.db.VideoDbHelper;
import com.rallalio.security.event.EventConstants;
import com.rallalio.security.event.RxBus;
import com.rallalio.security.util.UtilTool;

/**
 * 删除图册提醒
 */
public class DeleteTipDialog extends Dialog {
    private final DirBean dirBean;
    private TextView tv_content;

    public DeleteTipDialog(Context context, DirBean dirBean) {
        super(context, R.style.MaterialDesignDialog);
        this.dirBean = dirBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_delete_tip);
        tv_content = findViewById(R.id.tv_content);
        String content;
        // Type 0 is handled as a picture album. Any other value is treated as video, here and in
        // the delete step below.
        if (dirBean.type == 0) {
            // The album name fills the placeholder of whichever string was chosen.
            content = String.format(getContext().getResources().getString(R.string.album_delete_tip_1), dirBean.dirName);
        } else {
            content = String.format(getContext().getResources().getString(R.string.album_delete_tip_2), dirBean.dirName);
        }
        tv_content.setText(content);
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps inside the fast-click window are dropped, so the deletes and the
                // event are not run twice.
                if (UtilTool.isFastClick()) return;
                //删除dir
                DirDbHelper.deleteDir(dirBean.getId());
                // The folder record is removed by its id, while its items are removed by the
                // folder path, so items are matched on dirPath.
                if (dirBean.type == 0) {
                    PictureDbHelper.deletePicturesByDir(dirBean.dirPath);
                    // The event lets RxBus subscribers reload picture lists. The video branch
                    // posts VIDEO_CHANGED instead.
                    RxBus.getInstance().post(EventConstants.PICTURE_CHANGED);
                } else {
                    VideoDbHelper.deleteVideosByDir(dirBean.dirPath);
                    RxBus.getInstance().post(EventConstants.VIDEO_CHANGED);
                }
                dismiss();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
