/*
 * Plays one vault video, chosen by the videoId extra, in a VideoView with standard media controls
 * and the video's name as the toolbar title. The record is loaded in setActionBar and initView
 * reads its videoPath, so setActionBar has to run before initView.
 */
package com.rallalio.security.ui.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import com.rallalio.security.R;
import com.rallalio.security.base.BaseActivity;
import com.rallalio.security.bean.VideoBean;
import com.rallalio.security.db.VideoDbHelper;

public class VideoPlayerActivity extends BaseActivity implements View.OnClickListener {
    private VideoView mVideoPlayerView;
    private VideoBean videoBean;

    public static void startActivity(Context context, long videoId) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        initView();
    }

    @Override
    public void setActionBar() {
        // A missing extra falls back to id 0.
        videoBean = VideoDbHelper.getVideoById(getIntent().getLongExtra("videoId", 0L));
        setToolbarTitle(videoBean.videoName);
        setLeftImg(R.mipmap.ic_back, View.VISIBLE, v -> finish());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts or resumes playback each time the screen comes to the front, including right
        // after onCreate.
        if (mVideoPlayerView != null) {
            mVideoPlayerView.start();
        }
    }

    public void initView() {
        mVideoPlayerView = findViewById(R.id.video_player_view);
        // The stored vault path is parsed into the URI that the VideoView plays.
        Uri uri = Uri.parse(videoBean.videoPath);
        MediaController mediaController = new MediaController(this);
        mVideoPlayerView.setMediaController(mediaController);
        mVideoPlayerView.setVideoURI(uri);
    }
}
