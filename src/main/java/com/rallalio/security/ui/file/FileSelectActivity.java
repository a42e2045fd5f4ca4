/*
 * Lets the user pick files found in one fixed folder under external storage and returns them to
 * the calling activity. onCreate binds the views and wires the buttons. It then scans straight
 * away if access is held, or asks for storage access first and scans once that is granted. The
 * scan runs on a one-off worker thread through ScanFileCountUtil, which is handed mHandler; the
 * handler runs on the main looper, hides the loading view and either fills the adapter or shows
 * the empty message. The confirm button sends the adapter's selected items back as a Serializable
 * extra under "select_file".
 */
package com.rallalio.security.ui.file;

import android.Manifest;
import android.annotation.SuppressLint;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jayfeng.lesscode.core.ToastLess;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.rallalio.security.R;
import com.rallalio.security.adapter.FileSelectAdapter;
import com.rallalio.security.bean.ScanFileInfo;
import com.rallalio.security.util.Constants;
import com.rallalio.security.util.ScanFileCountUtil;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileSelectActivity extends AppCompatActivity {
    /**
     * Fixed folder that is scanned, built once from the external storage root when the activity
     * object is created.
     */
    private String scanPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/com.tencent.mm/MicroMsg/Download/";
    private RecyclerView recyclerView;
    private LinearLayout loadLayout;
    private TextView sureButton;
    private TextView empty;
    private ImageView imgBack;

    //适配器
    private FileSelectAdapter fileSelectAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_select);
        // initView must run first: initListener uses sureButton and imgBack, and initData may
        // start a scan that touches loadLayout and the adapter.
        initView();
        initListener();
        initData();
    }

    private void initData() {
        // If access is already held the scan starts at once; otherwise the scan waits for the
        // permission callback.
        if (isPermissionIsGranted()) {
            scanFile();
        } else {
            //请求动态权限
            initPermission();
        }
    }

    private void initListener() {
        sureButton.setOnClickListener(view -> {
            List<ScanFileInfo> selectList = fileSelectAdapter.getSelectedFiles();
            // An empty selection keeps the screen open with a prompt instead of returning an empty
            // result.
            if (selectList.size() == 0) {
                ToastLess.$("请选择文件");
                return;
            }

            Intent intent = new Intent();
            // The whole list travels as one Serializable extra, so the caller reads it back under
            // the same key.
            intent.putExtra("select_file", (Serializable) selectList);
            setResult(RESULT_OK, intent);
            finish();
        });

        imgBack.setOnClickListener(view -> finish());
    }

    private void initView() {
        imgBack = findViewById(R.id.imgBack);
        sureButton = findViewById(R.id.sureButton);
        recyclerView = findViewById(R.id.recycleView);
        loadLayout = findViewById(R.id.loadLayout);
        empty = findViewById(R.id.empty);

        fileSelectAdapter = new FileSelectAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(fileSelectAdapter);
    }

    private boolean isPermissionIsGranted() {
        return new RxPermissions(this).isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private void initPermission() {
        XXPermissions.with(this)
                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // all is true only when every requested permission was granted; a partial
                        // grant shows a prompt and starts no scan.
                        if (all) {
                            scanFile();
                        } else {
                            ToastLess.$(getResources().getString(R.string.please_grant_permission));
                        }
                    }
                });
    }

    public static final int SCAN_SUCCESS = 1;
    public static final int SCAN_FAILED = 2;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            //隐藏加载雪花
            loadLayout.setVisibility(View.GONE);

            // Any other what value only hides the loader; a SCAN_SUCCESS message must carry the
            // scanned list in obj.
            switch (msg.what){
                case SCAN_SUCCESS:
                    List<ScanFileInfo> scanFileInfoList = (List<ScanFileInfo>) msg.obj;
                    Log.e("mxyang", "size->" + scanFileInfoList.size());
                    fileSelectAdapter.setList(scanFileInfoList);
                    break;
                case SCAN_FAILED:
                    empty.setVisibility(View.VISIBLE);
                    empty.setText("扫描路径不存在~");
                    break;
            }
        }
    };
    /**
     * Without mounted storage it returns before the loader is shown, so the screen stays blank
     * with no message.
     */
    private void scanFile() {
        //判断是否包含SDCard
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) return;

        //显示加载雪花
        loadLayout.setVisibility(View.VISIBLE);

        //开启线程池执行任务
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        // Each call makes its own single-thread executor, so two scans started back to back would
        // run on separate threads.
        executorService.submit(() -> {
            new ScanFileCountUtil.Builder(mHandler)
                    .setFilePath(scanPath)
                    .setCategorySuffix(Constants.CATEGORY_SUFFIX)
                    .create().scanCountFile();
        });
        // The worker ends once the scan is done.
        executorService.shutdown();
    }
}
