/*
 * Shows the videos kept in the private vault in a three-column grid, either all of them or one
 * album's when started with a dirId, with an edit bar for select-all, recover, move and delete.
 * Adding videos first requires a login and a set password, then opens a picker whose limit depends
 * on a build setting and on VIP state, and the picked items are recorded on a worker thread.
 * Import, recover and delete all finish by posting VIDEO_CHANGED on RxBus. This activity's own
 * subscription answers that event by reloading the list and resetting the edit bar, so the screen
 * refreshes through the event rather than directly. Login is offered through WeChat, phone or QQ,
 * and results that are not from the picker are passed on to QqUtils in onActivityResult.
 */
package com.rallalio.security.ui.video;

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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jayfeng.lesscode.core.LogLess;
import com.jayfeng.lesscode.core.ToastLess;
import com.liys.dialoglib.LDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.security.R;
import com.rallalio.security.VipCenterActivity;
import com.rallalio.security.adapter.VideoAdapter;
import com.rallalio.security.base.BaseActivity;
import com.rallalio.security.bean.DirBean;
import com.rallalio.security.bean.VideoBean;
import com.rallalio.security.db.DirDbHelper;
import com.rallalio.security.db.VideoDbHelper;
import com.rallalio.security.dialog.CommDialog;
import com.rallalio.security.dialog.ImportTipDialog;
import com.rallalio.security.dialog.NoVipTipsDialog;
import com.rallalio.security.dialog.SetPasswordTipDialog;
import com.rallalio.security.event.EventConstants;
import com.rallalio.security.event.MessageEvent;
import com.rallalio.security.event.RxBus;
import com.rallalio.security.login.LoginActivity;
import com.rallalio.security.ui.picture.MoveAlbumActivity;
import com.rallalio.security.util.BuildConfigUtil;
import com.rallalio.security.util.FileUtil;
import com.rallalio.security.util.GlideEngine;
import com.rallalio.security.util.QqUtils;
import com.rallalio.security.util.UserConfigHelper;
import com.rallalio.security.util.UtilTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class VideoActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, VideoAdapter.OnCheckStateChangeListener {
    /**
     * Request code that ties the picker opened in pickVideo to its result in onActivityResult;
     * results with any other code are handed to QqUtils.
     */
    private static final int VIDEOS_REQUEST_CODE = 1001;
    /**
     * Login bottom sheet built in login; kept as a field so the click listener inside it can
     * dismiss it.
     */
    LDialog dialog;
    private TextView tv_no_data;
    private VideoAdapter videoAdapter;
    /*************** 编辑 删除 移动 恢复 全选 开始 ***************/
    private LinearLayout ll_edit;
    private CheckBox cb_select_all;
    private TextView tv_recover;
    private TextView tv_move;
    private TextView tv_delete;
    /*************** 编辑 删除 移动 恢复 全选 结束 ***************/
    private Subscription mEventBus;
    private IWXAPI api;
    /**
     * Null means the whole vault is listed; it is set only when the activity was started with a
     * dirId, and then getVideos filters by its dirPath.
     */
    private DirBean dirBean;
    /**
     * Maximum number of videos the picker allows. onClick sets it to 9 or 3 before picking, and
     * myPickVideo reads it later, possibly from the VIP dialog's cancel button, so it must be set
     * before that dialog opens.
     */
    private int haveNum=3;

    /**
     * Opens the screen limited to one album; onCreate looks the album up by this id.
     */
    public static void startActivity(Context context, long dirId) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("dirId", dirId);
        context.startActivity(intent);
    }

    /**
     * Opens the screen without a dirId, so every vault video is listed.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, VideoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        // The default 0 is never used because the extra is checked first; if the lookup gives
        // null, getVideos falls back to the full list.
        if (getIntent().hasExtra("dirId")) dirBean = DirDbHelper.getDirById(getIntent().getLongExtra("dirId", 0));
        initView();
        // Creates the api that wxLogin needs and registers the receiver that onDestroy
        // unregisters.
        regToWx();
        // Only events whose what is VIDEO_CHANGED cause a reload. This subscription lives until
        // onDestroy unsubscribes it.
        mEventBus = RxBus.getInstance().toObservable(MessageEvent.class).subscribe(msg -> {
            if (msg.what == EventConstants.VIDEO_CHANGED) {
                refreshData();
                refreshEditState();
            }
        });
    }

    @Override
    public void setActionBar() {
        // The edit icon uses this activity as its listener, so its clicks arrive in onClick.
        setToolbarTitle("保密视频");
        setLeftImg(R.mipmap.ic_back, View.VISIBLE, v -> finish());
        setRightImg(R.mipmap.ic_bianji, View.VISIBLE, this);
    }

    private void initView() {
        RecyclerView recyclerView = findViewById(R.id.rv_video);
        // Three columns, scrolling vertically.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        List<VideoBean> videoBeans = getVideos();
        videoAdapter = new VideoAdapter(this, videoBeans, this);
        recyclerView.setAdapter(videoAdapter);
        findViewById(R.id.iv_add).setOnClickListener(this);

        /*************** 编辑 删除 移动 恢复 全选 开始 ***************/
        ll_edit = findViewById(R.id.ll_edit);
        cb_select_all = findViewById(R.id.cb_select_all);
        tv_recover = findViewById(R.id.tv_recover);
        tv_move = findViewById(R.id.tv_move);
        tv_delete = findViewById(R.id.tv_delete);
        cb_select_all.setOnCheckedChangeListener(this);
        tv_recover.setOnClickListener(this);
        tv_move.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        /*************** 编辑 删除 移动 恢复 全选 结束 ***************/
        tv_no_data = findViewById(R.id.tv_no_data);
        // The empty-state text and the edit icon both follow whether the first load found any
        // videos.
        tv_no_data.setVisibility(videoBeans.size() > 0 ? View.GONE : View.VISIBLE);
        /*************** 编辑 删除 移动 恢复 全选 开始 ***************/
        setRightImg(R.mipmap.ic_bianji, videoBeans.size() > 0 ? View.VISIBLE : View.GONE, this);
        /*************** 编辑 删除 移动 恢复 全选 结束 ***************/
        hideEditMenu();
    }

    /**
     * Reloads from the database and then calls hideEditMenu, which leaves edit mode and clears the
     * selection; hideEditMenu reads the adapter's item count, so setData must come first for the
     * edit icon to match the new list.
     */
    private void refreshData() {
        List<VideoBean> videoBeans = getVideos();
        videoAdapter.setData(videoBeans);
        tv_no_data.setVisibility(videoBeans.size() > 0 ? View.GONE : View.VISIBLE);
        hideEditMenu();
    }

    /** The album's videos when opened with a dirId, otherwise the whole vault. */
    private List<VideoBean> getVideos() {
        return dirBean == null ? VideoDbHelper.getVideoList() : VideoDbHelper.getVideoListByDir(dirBean.dirPath);
    }

    @Override
    public void onClick(View v) {
        // Drops clicks that come too soon after the previous one, so a double tap cannot open the
        // picker or a dialog twice.
        if (UtilTool.isFastClick()) return;
        switch (v.getId()) {
            case R.id.iv_add:
                // Adding needs, in order, a login, a set password and then a picking limit; each
                // failed step shows its prompt and stops there.
                if (!SPUtils.isLogin(this)) {
                    login();
                    return;
                }

                if (!UserConfigHelper.isSetPassword(this)) {
                    SetPasswordTipDialog setPasswordTipDialog = new SetPasswordTipDialog(this, null);
                    setPasswordTipDialog.show();
                    setPasswordTipDialog.setLeftText(getResources().getString(R.string.cancel));
                    return;
                }

                // When isShowTime is false, every user gets the full limit of 9 with no VIP check.
                if (!BuildConfigUtil.isShowTime()) {
                    haveNum = 9;
                    myPickVideo();
                } else {
                    if (SPUtils.isVip(this)) {
                        haveNum = 9;
                        myPickVideo();
                    } else {
                        // Non-VIP users get a limit of 3 and one trial. Once the trial is used,
                        // the dialog offers only the VIP page; otherwise its cancel button starts
                        // the trial pick.
                        haveNum = 3;
                        boolean isUseOnce = SPUtils.isUseOnce(this);
                        if (isUseOnce) {
                            String tips = "一次机会已试用完,请开通VIP解锁所有功能";
                            String cancel = "残忍拒绝";
                            showNoVipDialog(tips, cancel, false);
                        } else {
                            String tips = "非会员所有功能只能试用一次,\n且一次最多只能导入三个视频";
                            String cancel = "试用一次";
                            showNoVipDialog(tips, cancel, true);
                        }
                    }
                }
                break;

            /*************** 编辑 删除 移动 恢复 全选 开始 ***************/
            case R.id.rightImg:
                // The edit icon and the cancel text swap places, so this case and the next one
                // enter and leave edit mode.
                showEditMenu();
                break;
            case R.id.rightText:
                hideEditMenu();
                break;
            case R.id.tv_delete:
                // The confirmation dialog opens only when something is selected; deleteVideo
                // checks the selection again after the dialog confirms.
                List<VideoBean> selectVideos = videoAdapter.getSelectVideos();
                if (selectVideos.size() == 0) {
                    ToastLess.$(getResources().getString(R.string.please_choose_video));
                    return;
                }

                showDeleteDialog();
                break;

            case R.id.tv_move:
                moveVideo();
                break;

            case R.id.tv_recover:
                {
                recoverVideo();
            }
            break;
            /*************** 编辑 删除 移动 恢复 全选 结束 ***************/
        }
    }

    /**
     * Reads the haveNum field rather than taking a parameter, because the VIP dialog's callback
     * calls this later without knowing the limit.
     */
    private void myPickVideo() {
        pickVideo(haveNum);
    }

    //开通vip提示对话框  isUse:点取消按钮时是否试用一次 cancelText:取消按钮文字
    private void showNoVipDialog(String tips, String cancelText, boolean isUse) {
        NoVipTipsDialog noVipTipsDialog = new NoVipTipsDialog();
        noVipTipsDialog.setTips(tips);
        noVipTipsDialog.setCancelText(cancelText);
        noVipTipsDialog.setSureText("开通会员");
        noVipTipsDialog.setDialogClickInterface(new NoVipTipsDialog.DialogClickInterface() {
            @Override
            public void cancelIsClick() {
                // With isUse false the cancel button only closes the dialog, so a used-up trial
                // cannot start another pick.
                if (isUse) {
                    myPickVideo();
                }
            }

            @Override
            public void sureIsClick() {
                startActivity(new Intent(VideoActivity.this, VipCenterActivity.class));
            }
        });
        //注意使用 getSupportFragmentManager
        noVipTipsDialog.show(getSupportFragmentManager(), "noVip");
    }

    private void pickVideo(int haveNum) {
        // Opens the album picker showing only videos and capped at haveNum selections; the chosen
        // items come back in onActivityResult under VIDEOS_REQUEST_CODE.
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setFileProviderAuthority("com.rallalio.security.fileProvider")
                .setCount(haveNum)
                .setCleanMenu(false)
                .setPuzzleMenu(false)
                .filter("video")//筛选视频
                .start(VIDEOS_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VIDEOS_REQUEST_CODE && resultCode == RESULT_OK) {
            // The picker returns the selection as a Photo list under this key.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            addVideo(resultPhotos);
            // Marks the one trial as used after any successful import, for VIP users as well, so a
            // later non-VIP session sees the used-up dialog.
            SPUtils.setHasUseOnce(VideoActivity.this, true);
            boolean isHasTip = UserConfigHelper.isSetNoImportTip(this);
            // The import tip is shown after every import until its IKnown button stores the
            // opt-out.
            if (!isHasTip) {
                ImportTipDialog importTipDialog = new ImportTipDialog(this, new ImportTipDialog.OnIKownListener() {
                    @Override
                    public void IKnown() {
                        UserConfigHelper.setNoImportTip(VideoActivity.this, true);
                    }
                });

                importTipDialog.show(getSupportFragmentManager(), "aa");
            }

        } else {
            // Every other result, including a cancelled pick, goes to QqUtils, the same helper
            // that login uses for QQ sign-in.
            QqUtils.getInstance().onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Records each picked video off the UI thread behind a progress dialog, then posts
     * VIDEO_CHANGED on the UI thread so the list reloads once, after all items are written.
     */
    private void addVideo(ArrayList<Photo> photos) {
        // The dialog is a local so that the worker's final runnable dismisses exactly this
        // instance.
        ProgressDialog dialog = ProgressDialog.show(this, "", getResources().getString(R.string.importing_video));
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (Photo photo : photos) {
                    String originPath = photo.path;
                    // The stored name is the last path segment. For example, /DCIM/a.mp4 gives
                    // a.mp4 and the target FileUtil.VIDEO/a.mp4; when that is taken, a number goes
                    // in front ("1_a.mp4"), so two picks with the same file name keep both files.
                    String[] arr = originPath.split("/");
                    String originName = arr[arr.length - 1];
                    String path = FileUtil.unusedPath(FileUtil.VIDEO, originName);
                    LogLess.$d("ImageItem-originPath->" + originPath);
                    LogLess.$d("ImageItem-videoPath->" + path);
                    LogLess.$d("ImageItem-videoName->" + originName);
                    // Stores the vault path chosen above together with the original path and name;
                    // recoverVideo later copies back to that original path.
                    VideoDbHelper.addVideo(path, originPath, originName);
                    // Asks the media scanner to rescan the original file so the system's media
                    // index matches its current state.
                    VideoActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(originPath))));
                }

                // The event and the dismiss run on the UI thread because the subscriber updates
                // views.
                VideoActivity.this.runOnUiThread(() -> {
                    RxBus.getInstance().post(EventConstants.VIDEO_CHANGED);
                    dialog.dismiss();
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mEventBus != null) {
            mEventBus.unsubscribe();
        }
        // Pairs with the registerReceiver in regToWx, which onCreate always calls.
        unregisterReceiver(wxReceiver);
    }

    /*******************************************************
     *                                                     *
     *               显示编辑栏 隐藏编辑栏                    *
     *                                                     *
     *******************************************************/

    private void showEditMenu() {
        // Entering edit mode swaps the edit icon for a cancel text and shows a checkbox on each
        // item.
        ll_edit.setVisibility(View.VISIBLE);
        setRightText(R.color.teal_200, getResources().getString(R.string.cancel), View.VISIBLE, this);
        setRightImg(-1, View.GONE, null);
        videoAdapter.isShowCheckBox(true);
    }

    /**
     * Leaves edit mode and clears every selection, so actions never apply to items picked in an
     * earlier edit session; the edit icon stays hidden when the list is empty.
     */
    private void hideEditMenu() {
        ll_edit.setVisibility(View.GONE);
        setRightImg(R.mipmap.ic_bianji, videoAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE, this);
        setRightText(R.color.teal_200, getResources().getString(R.string.cancel), View.GONE, null);
        videoAdapter.isShowCheckBox(false);
        videoAdapter.selectAll(false);
    }

    /*******************************************************
     *                                                     *
     *                      全选                            *
     *                                                     *
     *******************************************************/

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a user press acts. refreshEditState calls setChecked itself, and without this
        // check, unticking one item (which unchecks select-all) would clear the whole selection.
        if (!buttonView.isPressed()) {
            return;
        }

        videoAdapter.selectAll(isChecked);
    }


    /*******************************************************
     *                                                     *
     *              刷新编辑栏状态                            *
     *                                                     *
     *******************************************************/

    @Override
    public void onCheckChanged() {
        // Called by the adapter each time an item's checkbox changes.
        refreshEditState();
    }

    /**
     * Syncs the bar with the selection. With nothing selected, recover, move and delete turn grey.
     * Select-all is ticked only when the selected count equals the item count, for example 5 of 5
     * but not 4 of 5. Move changes only its text colour and has no icon to swap.
     */
    private void refreshEditState() {
        List<VideoBean> selectVideos = videoAdapter.getSelectVideos();
        if (selectVideos.size() == 0) {
            cb_select_all.setChecked(false);
            tv_recover.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_recover_gray), null, null);
            tv_delete.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_delete_gray), null, null);
            tv_recover.setTextColor(getResources().getColor(R.color.gray_text));
            tv_move.setTextColor(getResources().getColor(R.color.gray_text));
            tv_delete.setTextColor(getResources().getColor(R.color.gray_text));
        } else {
            if (selectVideos.size() == videoAdapter.getItemCount()) {
                cb_select_all.setChecked(true);
            } else {
                cb_select_all.setChecked(false);
            }
            tv_recover.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_recover_blue), null, null);
            tv_delete.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_delete_blue), null, null);
            tv_recover.setTextColor(getResources().getColor(R.color.black_title_text));
            tv_move.setTextColor(getResources().getColor(R.color.black_title_text));
            tv_delete.setTextColor(getResources().getColor(R.color.black_title_text));
        }
    }

    /*******************************************************
     *                                                     *
     *                      恢复                            *
     *                                                     *
     *******************************************************/
    private void recoverVideo() {
        // The selection is read on the UI thread before the worker starts, so the worker loops
        // over a fixed list.
        List<VideoBean> selectVideos = videoAdapter.getSelectVideos();
        if (selectVideos.size() == 0) {
            ToastLess.$(getResources().getString(R.string.please_choose_video));
            return;
        }

        ProgressDialog dialog = ProgressDialog.show(this, "", getResources().getString(R.string.zhixingzhong));
        new Thread(new Runnable() {
            @Override
            public void run() {

                for (VideoBean videoBean : selectVideos) {
                    // Copies the vault file back to the path it was imported from, then removes
                    // its record.
                    FileUtil.copyFile(videoBean.videoPath, videoBean.orginVideoPath);
                    VideoDbHelper.deleteVideo(videoBean.getId());
                    // Each media-scan broadcast is posted to the UI thread as soon as its own file
                    // has been copied.
                    VideoActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            VideoActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(videoBean.orginVideoPath))));
                        }
                    });
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The reload event fires once after the loop, so the list and the edit bar
                        // refresh a single time.
                        RxBus.getInstance().post(EventConstants.VIDEO_CHANGED);
                        dialog.dismiss();
                    }
                });
            }
        }).start();
    }

    /*******************************************************
     *                                                     *
     *                      移动                            *
     *                                                     *
     *******************************************************/
    private void moveVideo() {
        List<VideoBean> selectVideos = videoAdapter.getSelectVideos();
        if (selectVideos.size() == 0) {
            ToastLess.$(getResources().getString(R.string.please_choose_video));
            return;
        }

        // Hands the selected videos to MoveAlbumActivity, which does the move.
        MoveAlbumActivity.startMoveVideo(this, 1, selectVideos);
    }

    /*******************************************************
     *                                                     *
     *                      删除视频                        *
     *                                                     *
     *******************************************************/
    private void deleteVideo() {
        // Checks the selection again, because this runs from the confirmation dialog rather than
        // straight from the tv_delete tap.
        List<VideoBean> selectVideos = videoAdapter.getSelectVideos();
        if (selectVideos.size() == 0) {
            ToastLess.$(getResources().getString(R.string.please_choose_video));
            return;
        }

        // Like import and recover, deletion runs on a worker thread behind a progress dialog and
        // ends with one VIDEO_CHANGED event.
        ProgressDialog dialog = ProgressDialog.show(this, "", getResources().getString(R.string.zhixingzhong));
        new Thread(() -> {
            // For each item, the vault file is deleted first and then its database row.
            for (VideoBean videoBean : selectVideos) {
                FileUtil.deleteFile(videoBean.videoPath);
                VideoDbHelper.deleteVideo(videoBean.getId());
            }

            VideoActivity.this.runOnUiThread(() -> {
                RxBus.getInstance().post(EventConstants.VIDEO_CHANGED);
                dialog.dismiss();
            });
        }).start();
    }

    /*******************************************************
     *                                                     *
     *                      删除弹窗                        *
     *                                                     *
     *******************************************************/
    public void showDeleteDialog() {
        // Cancel only closes the dialog; the delete button runs deleteVideo and then closes it.
        CommDialog commDialog = new CommDialog(this);
        commDialog.setContentTextView(getResources().getString(R.string.sure_delete));
        commDialog.setLeftTextView(getResources().getString(R.string.cancel), v -> {
            commDialog.dismiss();
        });

        commDialog.setRightTextView(getResources().getString(R.string.delete), v -> {
            deleteVideo();
            commDialog.dismiss();
        });
    }

    private BroadcastReceiver wxReceiver;

    /**
     * Creates the api used by wxLogin and registers a receiver that registers the app id again
     * whenever the refresh broadcast arrives.
     */
    public void regToWx() {
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        registerReceiver(wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp("WX_APP_ID_PLACEHOLDER");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    private void login() {
        // Bottom sheet with three login choices; each handler starts its login and then dismisses
        // the sheet through the dialog field.
        dialog = LDialog.newInstance(this, R.layout.login_dialog).setGravity(Gravity.BOTTOM)
                .setOnClickListener(new LDialog.DialogOnClickListener() {
                    @Override
                    public void onClick(View v, LDialog lDialog) {
                        switch (v.getId()) {
                            case R.id.wxLogin:
                                wxLogin();
                                dialog.dismiss();
                                break;

                            case R.id.phoneLogin:
                                startActivity(new Intent(VideoActivity.this, LoginActivity.class));
                                dialog.dismiss();
                                break;

                            case R.id.qqLogin:
                                QqUtils.getInstance().login(VideoActivity.this);
                                dialog.dismiss();
                                break;
                        }
                    }
                }, R.id.wxLogin, R.id.phoneLogin, R.id.qqLogin);
        dialog.show();
    }

    public void wxLogin() {
        // Without the client installed, only a toast is shown and no request is sent.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(VideoActivity.this, "您还未安装微信客户端！", Toast.LENGTH_LONG).show();
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // Asks for authorization with the snsapi_userinfo scope.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }
    }
}
