/*
 * Lets the user pick audio files found under shared storage, preview them, and return the picks to
 * the caller. onCreate wires views and listeners, then either scans at once or asks for storage
 * access first. The scan runs on a worker and reports through mHandler, which fills the adapter on
 * the main thread. Tapping a row plays it through the shared AudioPlayer; a path not ending in mp3
 * is first converted into an mp3 under the app's external cache. Confirming returns the adapter's
 * selected ScanFileInfo list as the "select_file" extra with RESULT_OK, and onDestroy releases the
 * player if playback was started.
 */
package com.rallalio.security.ui.audio;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jayfeng.lesscode.core.ToastLess;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.pelvavia.amrconvert.AmrConvertUtils;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.security.R;
import com.rallalio.security.adapter.AudioSelectAdapter;
import com.rallalio.security.bean.ScanFileInfo;
import com.rallalio.security.util.AudioPlayer;
import com.rallalio.security.util.Constants;
import com.rallalio.security.util.ScanFileCountUtil;

import java.io.File;
import java.io.Serializable;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AudioSelectActivity extends AppCompatActivity {

    private ImageView imgBack;
    private TextView sureButton;
    private TextView titleView;
    private RecyclerView recyclerView;
    private LinearLayout loadLayout;
    private TextView empty;
    private AudioSelectAdapter audioSelectAdapter;
    /**
     * Root of primary shared storage, read once when the activity is constructed; the scan starts
     * from this path.
     */
    private String scanPath= Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * 扫描完成
     */
    public static final int SCAN_SUCCESS = 1;
    /**
     * What-codes read by mHandler; SCAN_FAILED shows the empty text instead of a list.
     */
    public static final int SCAN_FAILED = 2;

    /**
     * Bound to the main looper, so the results the worker posts are applied to views and the
     * adapter on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading view is hidden before the switch, so it goes away for either code and
            // for any other code too.
            loadLayout.setVisibility(View.GONE);

            switch (msg.what) {
                case SCAN_SUCCESS:
                    // Unchecked cast: a SCAN_SUCCESS message has to carry a List of ScanFileInfo
                    // in obj.
                    List<ScanFileInfo> fileList = (List<ScanFileInfo>) msg.obj;
                    Log.e("mxyang", "size->" + fileList.size());
                    try {
                        // Sorts by ScanFileInfo's natural order; if sorting throws, the exception
                        // is dropped and the finally block still shows the list, unsorted.
                        Collections.sort(fileList);
                    } catch (Exception e) {
                    } finally {
                        audioSelectAdapter.setList(fileList);
                    }
                    break;
                case SCAN_FAILED:
                    empty.setVisibility(View.VISIBLE);
                    empty.setText("扫描路径不存在~");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_select);
        initView();
        initListener();
        initData();
    }

    private void initData() {
        // With access already held the scan starts at once; otherwise it waits for the grant
        // callback.
        if(isPermissionIsGranted()){
            scanFile();
        }else {
            initPermission();
        }
    }

    private boolean isPermissionIsGranted(){
        RxPermissions rxPermissions = new RxPermissions(this);
        return rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void initPermission(){
        XXPermissions.with(this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is false when only part of the requested permissions was granted;
                        // then no scan runs and only a toast is shown.
                        if (all) {
                            scanFile();
                        }else {
                            ToastLess.$(getResources().getString(R.string.please_grant_permission));
                        }
                    }
                });

    }

    private void scanFile() {
        // With storage not mounted this returns before showing the loading view, so the list
        // simply stays empty.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return;
        }

        loadLayout.setVisibility(View.VISIBLE);

        // Each call creates its own single-thread executor, whose worker ends once the scan is
        // done; the scan reports back through mHandler.
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        singleThreadExecutor.submit(()-> new ScanFileCountUtil.Builder(mHandler)
                .setFilePath(scanPath)
                .setCategorySuffix(Constants.AUDIO_SUFFIX)
                .create()
                .scanCountFile());
        // shutdown lets the submitted scan run to the end but accepts no further tasks.
        singleThreadExecutor.shutdown();
    }



    private void initListener() {
        sureButton.setOnClickListener(view -> {
            List<ScanFileInfo> selectFiles = audioSelectAdapter.getSelectedFiles();
            // An empty selection stays on this screen with a toast instead of returning an empty
            // result.
            if(selectFiles.size()<=0){
                ToastLess.$("请选择音频");
                return;
            }
            Intent intent=new Intent();
            // The list travels as a Serializable, so both the list object and each ScanFileInfo
            // must serialize; the caller reads it back under the same key.
            intent.putExtra("select_file",(Serializable) selectFiles);
            setResult(RESULT_OK,intent);
            finish();

        });
    }

    private void initView() {
        imgBack = findViewById(R.id.imgBack);
        sureButton = findViewById(R.id.sureButton);
        titleView=findViewById(R.id.titleView);
        recyclerView=findViewById(R.id.recycleView);
        loadLayout=findViewById(R.id.loadLayout);
        empty=findViewById(R.id.empty);
        audioSelectAdapter=new AudioSelectAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(audioSelectAdapter);
        imgBack.setOnClickListener(view -> finish());
        audioSelectAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                 ScanFileInfo scanModel=(ScanFileInfo) adapter.getData().get(position);
                 // Clearing every row's playing flag first leaves at most the tapped row marked as
                 // playing afterwards.
                 resetPlayState();
                 // The suffix test is case-sensitive: a path ending in ".MP3" takes the conversion
                 // branch.
                 if(scanModel.getFilePath().endsWith("mp3")){
                    //播放
                    playAudio(scanModel,position);
                 }else{
                     //转化amr为mp3播放
                    amrToMp3Convert(scanModel,position);
                }
            }
        });
        titleView.setText("选择音频");
    }

    private void amrToMp3Convert(ScanFileInfo scanModel,int position) {
        String mp3Path=getExternalCacheDir().getAbsolutePath()+ File.separator+"convertmp3";
        File convertFile=new File(mp3Path);
        if(!convertFile.exists()){
            convertFile.mkdirs();
        }
        // The name comes from the current time in milliseconds, so each conversion writes a new
        // file rather than reusing an earlier one.
        String mp3File = mp3Path + File.separator + System.currentTimeMillis()+".mp3";
        // The conversion runs on a worker thread; its result is handled back on the UI thread.
        new Thread(() -> {
            boolean result=AmrConvertUtils.amr2Mp3(this,scanModel.getFilePath(),mp3File);
            runOnUiThread(() -> {
                // The conversion can outlast the screen; once it is destroyed the result is
                // ignored.
                if (isDestroyed()) return;
                // Only a converted file replaces the path. Later taps on this row then take the
                // direct mp3 branch, and confirming returns the converted path.
                if(result){
                    scanModel.setFilePath(mp3File);
                    playAudio(scanModel,position);
                }else{
                    ToastUtils.show("播放失败");
                }
            });
        }).start();
    }

    private void resetPlayState(){
        List<ScanFileInfo> data = audioSelectAdapter.getData();
        // Exceptions from the loop are swallowed, and the full redraw below runs either way.
        try {
            for (int i = 0; i < data.size(); i++) {
               data.get(i).setPlaying(false);
            }
        }catch (Exception e){

        }
        audioSelectAdapter.notifyDataSetChanged();
    }

    /**
     * Kept so onDestroy can release the player; null until the first playback.
     */
    AudioPlayer audioPlayer;
    private void playAudio(ScanFileInfo audioBean,int position) {
         audioPlayer = AudioPlayer.getPlayer();
        // Pauses only when the player is busy with this exact path; a different path, or a paused
        // one, goes to play() with this row's path.
        if (audioPlayer.isPlaying() && audioPlayer.getPath().equals(audioBean.getFilePath())
             ) {
            // 当前曲目正在播放，暂停
            audioPlayer.pause();
            audioBean.setPlaying(false);
        } else {
            // 当前曲目暂停或者重新播放
            audioPlayer.play(audioBean.getFilePath());
            audioBean.setPlaying(true);
            audioSelectAdapter.notifyDataSetChanged();
            // Set on every play, replacing the previous callback; only completion is handled,
            // clearing this row's flag and redrawing the list.
            audioPlayer.setAudioCallback(new AudioPlayer.AudioCallback() {
                @Override
                public void playProgress(int progress, int maxProgress) {

                }

                @Override
                public void playTrial() {

                }

                @Override
                public void playDuration(int duration) {
                }

                @Override
                public void playComplete() {
                    audioBean.setPlaying(false);
                    audioSelectAdapter.notifyDataSetChanged();
                }

                @Override
                public void playError(String message) {

                }
            });

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is fetched in playAudio, so nothing is released if no row was ever played.
        if(audioPlayer!=null){
            audioPlayer.release();
        }
    }
}
