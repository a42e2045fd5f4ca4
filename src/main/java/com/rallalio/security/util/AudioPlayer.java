/*
 * Plays one local audio file at a time through a single shared MediaPlayer and reports to one
 * callback. play resets the player and prepares the file asynchronously; once prepared, the player
 * starts, the duration is reported and a main-thread runnable begins polling the position every
 * 10ms. That poll reports progress, pauses at the trial limit and signals completion. It reposts
 * itself only while playing, so pause ends the loop and resume restarts it. release frees the
 * player, and the next play creates a new one.
 */
package com.rallalio.security.util;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

public class AudioPlayer {
    /**
     * Volatile so that the double-checked locking in getPlayer publishes a fully built instance.
     */
    private static volatile AudioPlayer sPlayer;
    private MediaPlayer mPlayer;
    private AudioCallback mCallback;
    private String path;
    private int mDurationTime;
    /**
     * Trial limit in milliseconds; -1 disables it.
     */
    private int maxPlayTime = 10000;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            int t = mPlayer.getCurrentPosition();
            // With the default limit, a position of 10005ms pauses playback and fires playTrial
            // instead of playProgress.
            if (maxPlayTime != -1 && t >= maxPlayTime) {
                AudioPlayer.this.pause();
                trialComplete();
            } else {
                progress(t);
            }
            if (t >= mDurationTime) {
                complete();
            }
            if (isPlaying()) {
                // Not reposting after a pause, trial cutoff or end keeps the poll from running
                // while idle.
                mHandler.postDelayed(mRunnable, 10);
            }
        }
    };

    private AudioPlayer() {
        initMediaPlayer();
    }

    private void initMediaPlayer() {
        if (null == mPlayer) {
            mPlayer = new MediaPlayer();
            mPlayer.setOnPreparedListener(mediaPlayer -> {
                mPlayer.start();
                mDurationTime = mPlayer.getDuration();
                if (null != mCallback) mCallback.playDuration(mDurationTime);
                mHandler.post(mRunnable);
            });
            mPlayer.setOnCompletionListener(mediaPlayer -> complete());
            mPlayer.setOnErrorListener((mediaPlayer, what, extra) -> {
                if (null != mCallback) mCallback.playError("error");
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
        }
    }

    public static AudioPlayer getPlayer() {
        if (null == sPlayer) {
            synchronized (AudioPlayer.class) {
                if (null == sPlayer) {
                    sPlayer = new AudioPlayer();
                }
            }
        }
        return sPlayer;
    }

    public void setMaxPlayTime(int maxPlayTime) {
        this.maxPlayTime = maxPlayTime;
    }

    public void setAudioCallback(AudioCallback callback) {
        this.mCallback = callback;
    }

    public void play(String url) {
        try {
            File file = new File(url);
            if (!file.exists()) {
                if (null != mCallback) {
                    mCallback.playError("播放文件不存在！");
                    return;
                }
            }
            path = url;
            // Recreates the player if release cleared it; reset then lets a used player accept a
            // new data source.
            initMediaPlayer();
            mPlayer.reset();
            mPlayer.setDataSource(url);
            // Returns at once; playback starts in the prepared listener.
            mPlayer.prepareAsync();
        } catch (Exception e) {
            if (null != mCallback) mCallback.playError(e.getMessage());
        }
    }

    public void pause() {
        if (null != mPlayer && isPlaying()) {
            mPlayer.pause();
        }
    }

    public void resume() {
        if (null != mPlayer && !isPlaying()) {
            mPlayer.start();
            // The poll is restarted because it stopped reposting when playback paused.
            mHandler.post(mRunnable);
        }
    }

    public String getPath() {
        return path;
    }

    public boolean isPlaying() {
        return null != mPlayer && mPlayer.isPlaying();
    }

    public void seekTo(int pos) {
        if (null != mPlayer) {
            mPlayer.seekTo(pos);
        }
    }

    public void release() {
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (null != mPlayer) {
            // stop() throws before the player is prepared or after an error; release() works in
            // any state.
            try {
                mPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mPlayer.release();
            // Nulled so that play builds a fresh player through initMediaPlayer.
            mPlayer = null;
        }
    }

    private void complete() {
        if (null != mCallback) mCallback.playComplete();
    }

    private void trialComplete() {
        if (null != mCallback) mCallback.playTrial();
    }

    private void progress(int progress) {
        if (null != mCallback) mCallback.playProgress(progress, mDurationTime);
    }

    public interface AudioCallback {
        void playProgress(int progress, int total);

        void playComplete();

        void playError(String msg);

        void playDuration(int duration);

        void playTrial();
    }
}
