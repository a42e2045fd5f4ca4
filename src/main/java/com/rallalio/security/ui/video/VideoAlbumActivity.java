/*
 * Lists the video folders from DirDbHelper in a vertical list and keeps the list current by
 * reloading it whenever a VIDEO_CHANGED event arrives on RxBus. onCreate must call initView before
 * initData, because initData uses the RecyclerView that initView finds. onDestroy ends the
 * subscription that initData starts.
 */
package com.rallalio.security.ui.video;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallalio.security.R;
import com.rallalio.security.adapter.DirAdapter;
import com.rallalio.security.bean.DirBean;
import com.rallalio.security.db.DirDbHelper;
import com.rallalio.security.event.EventConstants;
import com.rallalio.security.event.MessageEvent;
import com.rallalio.security.event.RxBus;

import java.util.List;

import rx.Subscription;

public class VideoAlbumActivity extends AppCompatActivity {

    private DirAdapter dirAdapter;
    private ImageView imgBack;
    private RecyclerView rv_video;
    private Subscription mEventBus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_album);
        initView();
        initListener();
        initData();
    }

    private void initData() {
        rv_video.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        List<DirBean> videoDirs = DirDbHelper.getVideoDirList(this);
        dirAdapter = new DirAdapter(this, videoDirs);
        rv_video.setAdapter(dirAdapter);
        // Reloads the folder list only for events whose what is VIDEO_CHANGED.
        mEventBus = RxBus.getInstance().toObservable(MessageEvent.class).subscribe(msg -> {
            if (msg.what == EventConstants.VIDEO_CHANGED) {
                refreshData();
            }
        });
    }

    /**
     * Replaces the adapter's folders with a fresh query, so the list follows imports, moves and
     * deletes made on other screens.
     */
    private void refreshData() {
        List<DirBean> videoDirs = DirDbHelper.getVideoDirList(this);
        dirAdapter.setData(videoDirs);
    }

    private void initListener() {
        imgBack.setOnClickListener(view -> {
            finish();
        });
    }

    private void initView() {
        imgBack = findViewById(R.id.imgBack);
        rv_video = findViewById(R.id.rv_video);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the bus from calling refreshData on a destroyed activity.
        if (mEventBus != null) {
            mEventBus.unsubscribe();
        }
    }
}
