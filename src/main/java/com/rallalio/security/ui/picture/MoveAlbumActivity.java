/*
 * Moves pictures or videos into another album chosen from a list. Callers pass the items as a Gson
 * JSON string plus a type, 0 for pictures and anything else for videos. onCreate uses the type to
 * pick the matching layout, list id and album list from DirDbHelper. Tapping an album calls move,
 * which copies files on a background thread and updates each item's stored path. Back on the UI
 * thread it then posts a change event, closes the progress dialog and finishes.
 */
package com.rallalio.security.ui.picture;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rallalio.security.R;
import com.rallalio.security.adapter.DirAdapter;
import com.rallalio.security.bean.DirBean;
import com.rallalio.security.bean.PictureBean;
import com.rallalio.security.bean.VideoBean;
import com.rallalio.security.db.DirDbHelper;
import com.rallalio.security.event.EventConstants;
import com.rallalio.security.event.RxBus;
import com.rallalio.security.util.FileUtil;

import java.util.List;

public class MoveAlbumActivity extends AppCompatActivity {
    /**
     * Pass type 0, because onCreate and move read pictureBeans only when type is 0.
     */
    public static void startMovePic(Context context, int type, List<PictureBean> pictureBeans) {
        Intent intent = new Intent(context, MoveAlbumActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("pictureBeans", new Gson().toJson(pictureBeans));
        context.startActivity(intent);
    }

    /**
     * Pass a non-zero type, since a type of 0 makes onCreate and move look for pictureBeans
     * instead.
     */
    public static void startMoveVideo(Context context, int type, List<VideoBean> videoBeans) {
        Intent intent = new Intent(context, MoveAlbumActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("videoBeans", new Gson().toJson(videoBeans));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra("type", 0);
        setContentView(type == 0 ? R.layout.activity_album : R.layout.activity_video_album);
        findViewById(R.id.imgBack).setOnClickListener(v -> finish());
        // Each layout has its own RecyclerView id, so this id must match the layout chosen above.
        RecyclerView recyclerView = findViewById(type == 0 ? R.id.rv_picture : R.id.rv_video);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        List<DirBean> dirList = type == 0 ? DirDbHelper.getPicDirList(this) : DirDbHelper.getVideoDirList(this);
        // DirAdapter opens an album when its row is tapped; here the tap picks the album to move into.
        recyclerView.setAdapter(new DirAdapter(this, dirList) {
            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // A view keeps a single click listener, so setting it after super.onBindViewHolder
                // replaces the adapter's own tap action; position is captured at bind time.
                holder.itemView.findViewById(R.id.ll_dir).setOnClickListener(v -> move(type, dirList.get(position)));
            }
        });
    }

    /**
     * Copies each item into the album under its own name (with a number in front when that is
     * taken), points its row at the copy and deletes the old file, as RenameAlbumDialog does. Items
     * already in that album are skipped: copying a file onto itself would empty it.
     */
    private void move(int type, DirBean dirBean) {
        ProgressDialog progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.zhixingzhong));
        new Thread(() -> {
            if (type == 0) {
                // The items are parsed again from the intent's JSON, so they carry the paths and
                // ids they had when the screen opened.
                List<PictureBean> list = new Gson().fromJson(getIntent().getStringExtra("pictureBeans"), new TypeToken<List<PictureBean>>() {}.getType());
                for (PictureBean pictureBean : list) {
                    String newPicPath = dirBean.dirPath + "/" + pictureBean.picName;
                    // With dirPath /a/b and picName x.jpg the target is /a/b/x.jpg; if that is
                    // already the picture's path, the picture is already in the chosen album.
                    if (newPicPath.equals(pictureBean.picPath)) continue;
                    newPicPath = FileUtil.unusedPath(dirBean.dirPath, pictureBean.picName);
                    FileUtil.copyFile(pictureBean.picPath, newPicPath);
                    // The old file is removed only after the copy call returns, and the row is
                    // then pointed at the new path.
                    FileUtil.deleteFile(pictureBean.picPath);
                    pictureBean.picPath = newPicPath;
                    // Writes the changed path back to the stored row with this id.
                    pictureBean.update(pictureBean.getId());
                }
            } else {
                List<VideoBean> list = new Gson().fromJson(getIntent().getStringExtra("videoBeans"), new TypeToken<List<VideoBean>>() {}.getType());
                for (VideoBean videoBean : list) {
                    String newVideoPath = dirBean.dirPath + "/" + videoBean.videoName;
                    if (newVideoPath.equals(videoBean.videoPath)) continue;
                    newVideoPath = FileUtil.unusedPath(dirBean.dirPath, videoBean.videoName);
                    FileUtil.copyFile(videoBean.videoPath, newVideoPath);
                    FileUtil.deleteFile(videoBean.videoPath);
                    videoBean.videoPath = newVideoPath;
                    videoBean.update(videoBean.getId());
                }
            }
            // Dismissing the dialog and finishing must happen on the UI thread; the event is
            // posted even when every item was skipped, so listeners reload their lists.
            runOnUiThread(() -> {
                RxBus.getInstance().post(type == 0 ? EventConstants.PICTURE_CHANGED : EventConstants.VIDEO_CHANGED);
                progressDialog.dismiss();
                finish();
            });
        }).start();
    }
}
