/*
 * Lists the audio entries stored by AudioDbHelper, plays them, and lets the user import, restore
 * or delete them. Import checks login, then password, then VIP or trial status, and then opens
 * AudioSelectActivity. The picked files return in onActivityResult and are written to the database
 * on a worker thread. Import, restore and delete each end by posting FILE_CHANGED on RxBus. The
 * subscription made in onCreate turns that event into a list reload and an edit-bar refresh. Login
 * can go through WeChat, QQ or the phone login screen.
 */
package com.rallalio.security.ui.audio;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jayfeng.lesscode.core.LogLess;
import com.jayfeng.lesscode.core.ToastLess;
import com.liys.dialoglib.LDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.security.R;
import com.rallalio.security.VipCenterActivity;
import com.rallalio.security.adapter.AudioAdapter;
import com.rallalio.security.base.BaseActivity;
import com.rallalio.security.bean.AudioBean;
import com.rallalio.security.bean.ScanFileInfo;
import com.rallalio.security.db.AudioDbHelper;
import com.rallalio.security.dialog.CommDialog;
import com.rallalio.security.dialog.ImportTipDialog;
import com.rallalio.security.dialog.NoVipTipsDialog;
import com.rallalio.security.dialog.SetPasswordTipDialog;
import com.rallalio.security.event.EventConstants;
import com.rallalio.security.event.MessageEvent;
import com.rallalio.security.event.RxBus;
import com.rallalio.security.login.LoginActivity;
import com.rallalio.security.util.AudioPlayer;
import com.rallalio.security.util.BuildConfigUtil;
import com.rallalio.security.util.FileUtil;
import com.rallalio.security.util.QqUtils;
import com.rallalio.security.util.UserConfigHelper;
import com.rallalio.security.util.UtilTool;

import java.io.File;
import java.util.List;

import rx.Subscription;

public class AudioActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, AudioAdapter.OnCheckStateChangeListener {

    /**
     * This one id is used twice: when the API object is created and when the app is registered
     * after the refresh broadcast.
     */
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

    private TextView tv_no_data;
    private AudioAdapter audioAdapter;
    private LinearLayout ll_edit;
    private CheckBox cb_select_all;
    private TextView tv_recover;
    private TextView tv_move;
    private TextView tv_delete;
    /**
     * Set to this in onCreate. recoverFile's worker thread uses it to post work back to the UI
     * thread.
     */
    private AudioActivity mContext;
    private static final int REQUEST_CODE = 100;
    /**
     * Kept so that onDestroy can unsubscribe. Otherwise RxBus would keep delivering events to a
     * destroyed activity.
     */
    private Subscription mEventBus;
    /**
     * Assigned on the first call to playAudio, so onDestroy releases it only if the user has
     * played something.
     */
    AudioPlayer audioPlayer;
    /* 现有权限 */
    private int haveNum = 22;
    private IWXAPI api;
    /**
     * Kept in a field so the click handler inside login can dismiss the sheet it belongs to.
     */
    LDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio);
        mContext = this;
        initView();
        regToWx();
        // The subscription receives every MessageEvent but acts only on FILE_CHANGED. The reload
        // leaves edit mode and clears the selection, so refreshEditState then greys out the action
        // bar.
        mEventBus = RxBus.getInstance().toObservable(MessageEvent.class)
                .subscribe(messageEvent -> {
                    if (messageEvent.what == EventConstants.FILE_CHANGED) {
                        refreshData();
                        refreshEditState();
                    }
                });
    }

    @Override
    public void setActionBar() {
        setToolbarTitle("保密音频");
        setLeftImg(R.mipmap.ic_back, View.VISIBLE, v -> finish());
        setRightImg(R.mipmap.ic_bianji, View.VISIBLE, this);
    }

    private void initView() {
        RecyclerView rv_file = findViewById(R.id.rv_file);
        rv_file.setLayoutManager(new LinearLayoutManager(this));
        List<AudioBean> audioList = AudioDbHelper.getAllAudioList();
        audioAdapter = new AudioAdapter(this, audioList, this);
        rv_file.setAdapter(audioAdapter);
        findViewById(R.id.iv_add).setOnClickListener(this);

        ll_edit = findViewById(R.id.ll_edit);
        cb_select_all = findViewById(R.id.cb_select_all);
        tv_recover = findViewById(R.id.tv_recover);
        tv_move = findViewById(R.id.tv_move);
        tv_delete = findViewById(R.id.tv_delete);
        cb_select_all.setOnCheckedChangeListener(this);
        tv_recover.setOnClickListener(this);
        tv_move.setOnClickListener(this);
        tv_delete.setOnClickListener(this);

        tv_no_data = findViewById(R.id.tv_no_data);
        tv_no_data.setVisibility(audioList.size() > 0 ? View.GONE : View.VISIBLE);
        // The edit icon is visible only when the list has at least one item, because there is
        // nothing to select otherwise.
        setRightImg(R.mipmap.ic_bianji, audioList.size() > 0 ? View.VISIBLE : View.GONE, this);

        audioAdapter.setOnItemClickInterface(new AudioAdapter.OnItemClickInterface() {
            @Override
            public void onItemClick(AudioBean audioBean, int position) {
                playAudio(audioBean, position);
            }
        });
    }

    /**
     * Keeps at most one row flagged as playing: the given position gets isPlaying and every other
     * row is cleared, then the whole list is redrawn. For example, with three rows and position 1,
     * the flags become false, true, false.
     */
    private void setPlayState(int position, boolean isPlaying) {
        List<AudioBean> data = audioAdapter.getData();
        for (int index = 0; index < data.size(); index++) {
            if (index == position) {
                data.get(index).isPlaying = isPlaying;
            } else {
                data.get(index).isPlaying = false;
            }
        }
        audioAdapter.notifyDataSetChanged();
    }

    /**
     * Tapping the row that is playing pauses it. Tapping any other row, or the same row while
     * paused, plays that row's file. The new callback captures the position, so a completion or
     * error clears only that row's flag.
     */
    private void playAudio(AudioBean audioBean, int position) {
        audioPlayer = AudioPlayer.getPlayer();
        // isPlaying is checked first, so the path comparison happens only while something is
        // actually playing.
        if (audioPlayer.isPlaying() && audioPlayer.getPath().equals(audioBean.filePath)) {
            audioPlayer.pause();
            setPlayState(position, false);
        } else {
            audioPlayer.play(audioBean.filePath);
            setPlayState(position, true);
            audioPlayer.setAudioCallback(new AudioPlayer.AudioCallback() {
                @Override
                public void playDuration(int time) {

                }

                @Override
                public void playProgress(int current, int total) {

                }

                @Override
                public void playTrial() {

                }

                @Override
                public void playError(String msg) {
                    setPlayState(position, false);
                }

                @Override
                public void playComplete() {
                    setPlayState(position, false);
                }
            });
        }
    }

    /**
     * Reads the full list from the database again, replaces the adapter data, updates the
     * empty-state text, and leaves edit mode.
     */
    private void refreshData() {
        List<AudioBean> audioList = AudioDbHelper.getAllAudioList();
        audioAdapter.setData(audioList);
        tv_no_data.setVisibility(audioList.size() > 0 ? View.GONE : View.VISIBLE);
        hideEditMenu();
    }

    /**
     * Restores the normal toolbar: the edit icon shows only if rows remain, and the cancel text is
     * hidden. Checkboxes are hidden and the selection is cleared, so the next edit session starts
     * with nothing selected.
     */
    private void hideEditMenu() {
        ll_edit.setVisibility(View.GONE);
        setRightImg(R.mipmap.ic_bianji, audioAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE, this);
        setRightText(R.color.purple_200, getResources().getString(R.string.cancel), View.GONE, null);
        audioAdapter.isShowCheckBox(false);
        audioAdapter.selectAll(false);
    }

    @Override
    public void onClick(View v) {
        // Ignores rapid repeat taps, so one tap cannot open two pickers or start two delete
        // threads.
        if (UtilTool.isFastClick()) return;
        switch (v.getId()) {
            case R.id.rightImg: // 编辑
                showEditMenu();
                break;
            case R.id.rightText: // 取消
                hideEditMenu();
                break;
            case R.id.iv_add: // 添加文件
                if (!SPUtils.isLogin(this)) {
                    login();
                    return;
                }
                if (!UserConfigHelper.isSetPassword(this)) {
                    SetPasswordTipDialog dialog = new SetPasswordTipDialog(this, null);
                    dialog.show();
                    dialog.setLeftText(getResources().getString(R.string.cancel));
                    return;
                }
                // When BuildConfigUtil.isShowTime is false, the VIP check is skipped and the
                // picker opens straight away.
                if (!BuildConfigUtil.isShowTime()) {
                    haveNum = 9;
                    myTakeFiles();
                } else {
                    if (SPUtils.isVip(this)) {
                        haveNum = 9;
                        myTakeFiles();
                    } else {
                        haveNum = 3;
                        // For non-VIP users the trial flag decides the dialog. If the trial is
                        // still unused, its cancel button reads "试用一次" and opens the picker. If it
                        // is used up, cancel only closes the dialog. The flag is set only after a
                        // successful import, so backing out of the picker does not use up the
                        // trial.
                        if (SPUtils.isUseOnce(this)) {
                            showNoVipDialog("一次机会已试用完,请开通VIP解锁所有功能", "残忍拒绝", false);
                        } else {
                            showNoVipDialog("非会员所有功能只能试用一次", "试用一次", true);
                        }
                    }
                }
                break;
            case R.id.tv_recover: // 恢复
                recoverFile();
                break;
            case R.id.tv_delete: // 删除
                // Delete checks the selection before asking for confirmation, while recover does
                // its own check inside recoverFile.
                List<AudioBean> selectFiles = audioAdapter.getSelectFiles();
                if (selectFiles.size() == 0) {
                    ToastLess.$("请选择文件");
                    return;
                }
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    private void myTakeFiles() {
        takeFiles();
    }

    private void takeFiles() {
        // REQUEST_CODE sends the picker's result to the import branch of onActivityResult.
        startActivityForResult(new Intent(this, AudioSelectActivity.class), REQUEST_CODE);
    }

    /**
     * isUse chooses what cancel does: true opens the picker as the free trial, false only closes
     * the dialog. The confirm button always opens VipCenterActivity.
     */
    private void showNoVipDialog(String tips, String cancelText, boolean isUse) {
        NoVipTipsDialog noVipDialog = new NoVipTipsDialog();
        noVipDialog.setTips(tips);
        noVipDialog.setCancelText(cancelText);
        noVipDialog.setSureText("开通会员");
        noVipDialog.setDialogClickInterface(new NoVipTipsDialog.DialogClickInterface() {
            @Override
            public void cancelIsClick() {
                if (isUse) {  //我的文件进去
                    myTakeFiles();
                }
            }

            @Override
            public void sureIsClick() {
                startActivity(new Intent(AudioActivity.this, VipCenterActivity.class));
            }
        });
        noVipDialog.show(getSupportFragmentManager(), "noVip");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful picker result imports anything. Every other result, including a
        // cancelled pick and the QQ login result, goes to QqUtils so the QQ SDK gets its callback.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            List<ScanFileInfo> selectFileList = (List<ScanFileInfo>) data.getSerializableExtra("select_file");
            addFiles(selectFileList);
            SPUtils.setHasUseOnce(AudioActivity.this, true);
            // The import tip appears after every import until the user taps its acknowledge
            // button, which stores the flag that stops it.
            if (!UserConfigHelper.isSetNoImportTip(this)) {
                new ImportTipDialog(this, new ImportTipDialog.OnIKownListener() {
                    @Override
                    public void IKnown() {
                        UserConfigHelper.setNoImportTip(AudioActivity.this, true);
                    }
                }).show(getSupportFragmentManager(), "aa");
            }
        } else {
            QqUtils.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Runs on a background thread. The stored path is FileUtil.FILE plus the last path segment,
     * e.g. "/sdcard/Music/a.mp3" gives FILE + "/a.mp3"; when that is taken, a number goes in front
     * ("1_a.mp3"), so two sources with the same file name keep their own stored files.
     */
    private void addFiles(List<ScanFileInfo> selectFiles) {
        ProgressDialog progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.importing_file));
        new Thread(new Runnable() {
            @Override
            public void run() {
                // For each picked file, the database row records the stored path, the original
                // path, the name, the size and the time. The media-scan broadcast on the original
                // path lets the system media index update that location.
                for (ScanFileInfo info : selectFiles) {
                    String originPath = info.getFilePath();
                    String[] split = originPath.split("/");
                    String audioName = split[split.length - 1];
                    String audioPath = FileUtil.unusedPath(FileUtil.FILE, audioName);
                    LogLess.$d("ImageItem-originPath->" + originPath);
                    LogLess.$d("ImageItem-videoPath->" + audioPath);
                    LogLess.$d("ImageItem-audioName->" + audioName);
                    AudioDbHelper.addAudio(audioPath, originPath, audioName, info.getFileSize(), info.getFileTime());
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(originPath))));
                }
                // The event is posted on the UI thread because its subscriber updates views. The
                // progress dialog is closed in the same step, after every row has been written.
                runOnUiThread(() -> {
                    RxBus.getInstance().post(EventConstants.FILE_CHANGED);
                    progressDialog.dismiss();
                });
            }
        }).start();
    }

    /**
     * Swaps the edit icon for the cancel text and shows the checkboxes. Passing this as the
     * listener makes a tap on the cancel text reach the cancel case in onClick.
     */
    private void showEditMenu() {
        ll_edit.setVisibility(View.VISIBLE);
        setRightText(R.color.purple_200, getResources().getString(R.string.cancel), View.VISIBLE, this);
        setRightImg(-1, View.GONE, null);
        audioAdapter.isShowCheckBox(true);
    }

    private void recoverFile() {
        // The selection is captured before the thread starts, so checkbox changes made during the
        // job do not change which files it restores.
        List<AudioBean> fileBeans = audioAdapter.getSelectFiles();
        if (fileBeans.size() == 0) {
            ToastLess.$(getResources().getString(R.string.please_choose_file));
            return;
        }
        ProgressDialog progressDialog = ProgressDialog.show(this, "",
                getResources().getString(R.string.zhixingzhong));
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (AudioBean audioBen : fileBeans) {
                    // Each stored file is copied back to its original path before its row is
                    // removed, and the media scanner is then told to index the restored file.
                    FileUtil.copyFile(audioBen.filePath, audioBen.originFilePath);
                    AudioDbHelper.deleteAudio(audioBen.getId());
                    mContext.runOnUiThread(() -> {
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                Uri.fromFile(new File(audioBen.originFilePath))));
                    });
                }
                // This is queued after every per-file scan broadcast, so the list reloads and the
                // dialog closes only once the whole loop has run.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RxBus.getInstance().post(EventConstants.FILE_CHANGED);
                        progressDialog.dismiss();
                    }
                });
            }
        }).start();
    }

    /**
     * Only the delete button runs deletePic, and both buttons dismiss the dialog.
     */
    public void showDeleteDialog() {
        CommDialog dialog = new CommDialog(this);
        dialog.setContentTextView(getResources().getString(R.string.sure_delete));

        dialog.setLeftTextView(getResources().getString(R.string.cancel), vv -> {
            dialog.dismiss();
        });
        dialog.setRightTextView(getResources().getString(R.string.delete), vv -> {
            deletePic();
            dialog.dismiss();
        });
    }

    private void deletePic() {

        // The selection is read again here, because it is taken when the user confirms rather than
        // when the dialog opened.
        List<AudioBean> selectFiles = audioAdapter.getSelectFiles();
        if (selectFiles.size() == 0) {
            ToastLess.$(getResources().getString(R.string.please_choose_file));
            return;
        }
        final ProgressDialog progressDialog = ProgressDialog.show(this, "",
                getResources().getString(R.string.zhixingzhong));
        new Thread(() -> {
            // Deletes only the stored copy and its database row. The original path is not touched,
            // unlike recover, which writes to it.
            for (AudioBean audioBen : selectFiles) {
                FileUtil.deleteFile(audioBen.filePath);
                AudioDbHelper.deleteAudio(audioBen.getId());
            }
            runOnUiThread(() -> {
                RxBus.getInstance().post(EventConstants.FILE_CHANGED);
                progressDialog.dismiss();
            });
        }).start();
    }

    /**
     * The adapter calls this whenever a single row's checkbox changes.
     */
    @Override
    public void onCheckChanged() {
        refreshEditState();
    }

    /**
     * The select-all box is checked only when every row is selected: 3 of 3 checks it, 2 of 3
     * unchecks it. The recover, move and delete buttons turn blue when anything is selected and
     * grey when nothing is, though only recover and delete swap icons.
     */
    private void refreshEditState() {
        List<AudioBean> selectFiles = audioAdapter.getSelectFiles();
        if (selectFiles.size() == 0) {
            cb_select_all.setChecked(false);
            tv_recover.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_recover_gray), null, null);
            tv_delete.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_delete_gray), null, null);
            tv_recover.setTextColor(getResources().getColor(R.color.gray_text));
            tv_move.setTextColor(getResources().getColor(R.color.gray_text));
            tv_delete.setTextColor(getResources().getColor(R.color.gray_text));
        } else {
            if (selectFiles.size() == audioAdapter.getItemCount()) {
                cb_select_all.setChecked(true);
            } else {
                cb_select_all.setChecked(false);
            }
            tv_recover.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_recover_blue), null, null);
            tv_delete.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_delete_blue), null, null);
            tv_recover.setTextColor(getResources().getColor(R.color.color_29c6bd));
            tv_move.setTextColor(getResources().getColor(R.color.color_29c6bd));
            tv_delete.setTextColor(getResources().getColor(R.color.color_29c6bd));
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // setChecked calls from refreshEditState also trigger this listener. Without the isPressed
        // filter, deselecting one row would uncheck select-all in code and then clear the whole
        // selection.
        if (!buttonView.isPressed()) return;
        audioAdapter.selectAll(isChecked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        if (mEventBus != null) mEventBus.unsubscribe();
        unregisterReceiver(receiver);
    }

    private BroadcastReceiver receiver;

    /**
     * Creates the WeChat API object with the app id. It also registers a receiver for WeChat's
     * refresh broadcast, and each time that broadcast arrives the app id is registered again.
     * registerApp is not called directly here.
     */
    public void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        // 将应用的appId注册到微信
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // 将该app注册到微信
                api.registerApp(WX_APP_ID);
            }
        };
        registerReceiver(receiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * Shows a bottom sheet with WeChat, QQ and phone options, and each option closes the sheet
     * after starting its login path. The QQ result comes back through the else branch of
     * onActivityResult.
     */
    private void login() {
        dialog = LDialog.newInstance(this, R.layout.login_dialog)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new LDialog.DialogOnClickListener() {
                    @Override
                    public void onClick(View v, LDialog lDialog) {
                        switch (v.getId()) {
                            case R.id.wxLogin:
                                wxLogin();
                                dialog.dismiss();
                                break;
                            case R.id.qqLogin:
                                QqUtils.getInstance().login(AudioActivity.this);
                                dialog.dismiss();
                                break;
                            case R.id.phoneLogin:
                                startActivity(new Intent(AudioActivity.this, LoginActivity.class));
                                dialog.dismiss();
                                break;
                        }
                    }
                }, R.id.wxLogin, R.id.phoneLogin, R.id.qqLogin);
        dialog.show();
    }

    /**
     * If the WeChat client is not installed, this stops with a toast. Otherwise it sends an
     * authorization request asking for the snsapi_userinfo scope. The state string is echoed back
     * in WeChat's response.
     */
    public void wxLogin() {
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端！", Toast.LENGTH_LONG).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }
}
