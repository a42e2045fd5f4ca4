/*
 * Renames an album. The confirm button builds the new folder path beside the old one and rejects
 * empty names and paths already held by an album record, then hands off to a background thread.
 * That thread updates the album record, moves each picture or video file into the new folder and
 * repoints its record. It then posts a change event and closes a progress dialog back on the
 * Handler's thread.
 */
package com.rallalio.security.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.jayfeng.lesscode.core.LogLess;
import com.jayfeng.lesscode.core.ToastLess;
import com.rallalio.security.R;
import com.rallalio.security.bean.DirBean;
import com.rallalio.security.bean.PictureBean;
import com.rallalio.security.bean.VideoBean;
import com.rallalio.security.db.DirDbHelper;
import com.rallalio.security.db.PictureDbHelper;
import com.rallalio.security.db.VideoDbHelper;
import com.rallalio.security.event.EventConstants;
import com.rallalio.security.event.RxBus;
import com.rallalio.security.util.FileUtil;

import java.util.List;

/**
 * 重命名图册
 */
public class RenameAlbumDialog extends Dialog {

    private final DirBean dirBean;
    private EditText et_album_name;
    /**
     * The Handler is created in the constructor, so it is bound to the looper of the thread that
     * builds the dialog. The worker uses it to return to that thread.
     */
    private final Handler handler;
    private final Context mContext;

    public RenameAlbumDialog(Context context, DirBean dirBean) {
        super(context, R.style.MaterialDesignDialog);
        this.mContext = context;
        this.dirBean = dirBean;
        handler = new Handler();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rename_album);
        et_album_name = findViewById(R.id.et_album_name);
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed, so a name made only of spaces counts as empty.
                String dirName = et_album_name.getText().toString().trim();
                if (TextUtils.isEmpty(dirName)) {
                    ToastLess.$(getContext().getResources().getString(R.string.please_enter_album_name));
                    return;
                }
                // Keeps everything up to the last slash and adds the new name. For example,
                // "/x/albums/Trip" with "Beach" gives "/x/albums/Beach". dirPath must contain a
                // slash, because lastIndexOf returns -1 otherwise and substring throws.
                String dirPath = dirBean.dirPath.substring(0, dirBean.dirPath.lastIndexOf("/")) + "/" + dirName;
                LogLess.$d("RenameAlbumDialog-dirPath->" + dirPath);
                List<DirBean> list = DirDbHelper.getDirByPath(dirPath);
                if (list.size() > 0) {
                    ToastLess.$(mContext.getResources().getString(R.string.already_haven_dir));
                    return;
                }
                renameDir(dirName);
                // This dialog closes right away, and from then on a separate ProgressDialog shows
                // the work while the worker runs.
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

    /**
     * Must be called on a thread with a looper, normally the main thread, because it shows a
     * ProgressDialog. The worker touches no views directly and goes back through handler.
     */
    private void renameDir(String albumName) {
        // Shown before the thread starts and dismissed only in the runnable posted at the end of
        // either branch.
        ProgressDialog progressDialog = ProgressDialog.show(mContext, "", mContext.getResources().getString(R.string.renaming_dir));
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The old path is captured before dirBean is overwritten, because the item lookup
                // below still has to find items by the old folder path.
                String oldPath = dirBean.dirPath;
                // Keeps the parent folder and swaps in the new last segment, as the check above does.
                String dirPath = oldPath.substring(0, oldPath.lastIndexOf("/")) + "/" + albumName;
                dirBean.dirPath = dirPath;
                dirBean.dirName = albumName;
                // The album record is saved with its new path before any file moves, so it already
                // reads as renamed while items are still being moved.
                dirBean.update(dirBean.getId());
                if (dirBean.type == 0) {
                    // Items are listed by the old path, and each is then saved with a path inside
                    // the new folder.
                    List<PictureBean> list = PictureDbHelper.getPictureListByDir(oldPath);
                    for (PictureBean pictureBean : list) {
                        String newPicPath = FileUtil.unusedPath(dirBean.dirPath, pictureBean.picName);
                        LogLess.$d("Rename-newPicPath->" + newPicPath);
                        // Each file is moved into the new folder under its own name, with a number
                        // in front when that is taken (the old copy goes once the copy is
                        // written), and its record is pointed at it.
                        if (FileUtil.copyFile(pictureBean.picPath, newPicPath)) FileUtil.deleteFile(pictureBean.picPath);
                        pictureBean.picPath = newPicPath;
                        pictureBean.update(pictureBean.getId());
                    }
                    // The event and the dismiss are posted through the Handler, so subscribers and
                    // the ProgressDialog are reached on the Handler's thread, not on the worker.
                    handler.post(() -> {
                        //刷新图片列表
                        RxBus.getInstance().post(EventConstants.PICTURE_CHANGED);
                        progressDialog.dismiss();
                    });
                } else {
                    // Any non-zero type is handled as a video album.
                    List<VideoBean> list = VideoDbHelper.getVideoListByDir(oldPath);
                    for (VideoBean videoBean : list) {
                        String newVideoPath = FileUtil.unusedPath(dirBean.dirPath, videoBean.videoName);
                        LogLess.$d("Rename-newVideoPath->" + newVideoPath);
                        // Videos are moved the same way as pictures above.
                        if (FileUtil.copyFile(videoBean.videoPath, newVideoPath)) FileUtil.deleteFile(videoBean.videoPath);
                        videoBean.videoPath = newVideoPath;
                        videoBean.update(videoBean.getId());
                    }
                    handler.post(() -> {
                        //刷新视频列表
                        RxBus.getInstance().post(EventConstants.VIDEO_CHANGED);
                        progressDialog.dismiss();
                    });
                }
            }
        }).start();
    }
}
