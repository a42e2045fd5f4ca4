/*
 * Shows the secret-album pictures in a three-column grid and runs the import, recover, move and
 * delete actions on them. Adding goes through a chain of checks in onClick: login first, then a
 * set password, then a build-flag, VIP or one-time-trial check that sets haveNum before the photo
 * picker opens with that count. showEditMenu and hideEditMenu toggle edit mode. The adapter's
 * selection drives refreshEditState and the recover, move and delete handlers; recover and delete
 * work off the UI thread and post PICTURE_CHANGED on RxBus when done. A WeChat API object and its
 * refresh receiver are set up in onCreate, and onDestroy unregisters the receiver and releases the
 * RxBus subscription.
 */
package com.rallalio.security.ui.picture;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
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

import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.jayfeng.lesscode.core.LogLess;
import com.jayfeng.lesscode.core.ToastLess;
import com.liys.dialoglib.LDialog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallalio.mylibrary.net.HttpEngine;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.security.R;
import com.rallalio.security.VipCenterActivity;
import com.rallalio.security.adapter.PictureAdapter;
import com.rallalio.security.base.BaseActivity;
import com.rallalio.security.bean.DirBean;
import com.rallalio.security.bean.PictureBean;
import com.rallalio.security.db.DirDbHelper;
import com.rallalio.security.db.PictureDbHelper;
import com.rallalio.security.dialog.CommDialog;
import com.rallalio.security.dialog.ImportTipDialog;
import com.rallalio.security.dialog.NoVipTipsDialog;
import com.rallalio.security.dialog.SetPasswordTipDialog;
import com.rallalio.security.event.EventConstants;
import com.rallalio.security.event.MessageEvent;
import com.rallalio.security.event.RxBus;
import com.rallalio.security.login.LoginActivity;
import com.rallalio.security.util.BuildConfigUtil;
import com.rallalio.security.util.FileUtil;
import com.rallalio.security.util.GlideEngine;
import com.rallalio.security.util.QqUtils;
import com.rallalio.security.util.UserConfigHelper;
import com.rallalio.security.util.UtilTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;

/**
 * Secret-album grid of pictures from PictureDbHelper, three per row. Edit mode shows checkboxes
 * and the recover/move/delete bar. The list reloads whenever a MessageEvent with
 * what == PICTURE_CHANGED arrives.
 */
public class PictureActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, PictureAdapter.OnCheckStateChangeListener {


    /**
     * Most photos the picker may return. It is 99 on the unrestricted paths in onClick and 3 for
     * non-VIP users when BuildConfigUtil.isShowTime is true. myPickPicture reads it, so it must be
     * set before that call.
     */
    private int haveNum = 3;
    private TextView tv_no_data, tv_recover, tv_move, tv_delete;
    private LinearLayout ll_edit;
    private CheckBox cb_select_all;
    private PictureAdapter picAdapter;
    private Subscription mEventBus;
    /**
     * Album whose pictures are shown, looked up in onCreate from the dirId extra. It is null when
     * the screen starts without one, and then getPictures returns every picture.
     */
    private DirBean dirBean;
    /**
     * Same object as this; the recover worker thread uses it to get back onto the UI thread.
     */
    private PictureActivity mContext;
    /**
     * Login sheet built in login(). It is kept in a field so the sheet's click listener can
     * dismiss it after starting a login route.
     */
    LDialog dialog;

    /**
     * Opens the screen limited to one album; onCreate resolves the id through
     * DirDbHelper.getDirById.
     */
    public static void startActivity(Context context, long dirId) {
        Intent intent = new Intent(context, PictureActivity.class);
        intent.putExtra("dirId", dirId);
        context.startActivity(intent);
    }

    /**
     * Opens the screen without a dirId, so it lists every picture in the vault.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PictureActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        mContext = this;
        // hasExtra is checked first because otherwise getLongExtra's default of 0 would be looked
        // up as an album id.
        if (getIntent().hasExtra("dirId")) dirBean = DirDbHelper.getDirById(getIntent().getLongExtra("dirId", 0));
        initView();
        // Registers wxReceiver, which onDestroy unregisters, so this call has to stay in onCreate.
        regToWx();

        // Reloads the list and recolours the edit bar on what == PICTURE_CHANGED. The subscription
        // is released in onDestroy so events stop reaching this activity after it is gone.
        mEventBus = RxBus.getInstance().toObservable(MessageEvent.class).subscribe(message -> {
            if (message.what == EventConstants.PICTURE_CHANGED) {
                refreshData();
                refreshEditState();
            }
        });
    }


    @Override
    public void setActionBar() {
        setToolbarTitle("保密相册");
        setLeftImg(R.mipmap.ic_back, View.VISIBLE, (v -> finish()));
        // The right icon enters edit mode through onClick's rightImg case; initView sets it again
        // with its visibility tied to whether there are pictures.
        setRightImg(R.mipmap.ic_bianji, View.VISIBLE, this);
    }

    private void initView() {
        RecyclerView rv_picture = findViewById(R.id.rv_picture);
        // Three columns per row, scrolling vertically.
        rv_picture.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        List<PictureBean> picList = getPictures();
        picAdapter = new PictureAdapter(this, picList, this);
        rv_picture.setAdapter(picAdapter);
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
        // The empty-state text shows only when the query returns no pictures.
        tv_no_data.setVisibility(picList.size() > 0 ? View.GONE : View.VISIBLE);
        setRightImg(R.mipmap.ic_bianji, picList.size() > 0 ? View.VISIBLE : View.GONE, this);
        // The screen opens out of edit mode; the edit icon set on the line above enters it.
        hideEditMenu();
    }

    /**
     * Re-queries and swaps the adapter data, then leaves edit mode. hideEditMenu also calls
     * selectAll(false), so no selection survives the reload.
     */
    private void refreshData() {
        List<PictureBean> pictureList = getPictures();
        picAdapter.setData(pictureList);
        tv_no_data.setVisibility(pictureList.size() > 0 ? View.GONE : View.VISIBLE);
        hideEditMenu();
    }

    /** The album's pictures when opened with a dirId, otherwise the whole vault. */
    private List<PictureBean> getPictures() {
        return dirBean == null ? PictureDbHelper.getPictureList() : PictureDbHelper.getPictureListByDir(dirBean.dirPath);
    }

    @Override
    public void onClick(View v) {
        // Returns early when UtilTool.isFastClick reports a repeated tap, so a quick double tap
        // doesn't run an action twice.
        if (UtilTool.isFastClick()) return;
        switch (v.getId()) {
            // The checks run in order: not logged in opens the login sheet; no password set shows
            // the set-password prompt; otherwise the pick count comes from the build flag and VIP
            // status. Example: with show-time on, not VIP and the trial unused, haveNum becomes 3
            // and a dialog opens whose trial button calls myPickPicture.
            case R.id.iv_add:
                if (!SPUtils.isLogin(this)) {
                    login();
                } else {
                    if (!UserConfigHelper.isSetPassword(this)) {
                        SetPasswordTipDialog dialog = new SetPasswordTipDialog(this, null);
                        dialog.show();
                        dialog.setLeftText(getResources().getString(R.string.cancel));
                    } else {
                        if (!BuildConfigUtil.isShowTime()) {
                            haveNum = 99;
                            myPickPicture();
                        } else {
                            if (SPUtils.isVip(this)) {
                                haveNum = 99;
                                myPickPicture();
                            } else {
                                haveNum = 3;
                                // With the trial already used, isUse is false, so the dialog's
                                // cancel button only closes it and opening VIP is the one way
                                // forward.
                                if (SPUtils.isUseOnce(this)) {
                                    showNoVipDialog("一次机会已试用完,请开通VIP解锁所有功能", "残忍拒绝", false);
                                } else {
                                    showNoVipDialog("非会员所有功能只能试用一次,\n且一次最多只能导入三张图片", "试用一次", true);
                                }
                            }

                        }
                    }
                }
                break;
            // rightImg is the edit icon and rightText is the cancel text shown while editing;
            // showEditMenu and hideEditMenu both point them at this listener.
            case R.id.rightImg:
                showEditMenu();
                break;
            case R.id.rightText:
                hideEditMenu();
                break;
            case R.id.tv_recover:
                recoverPic();
                break;
            case R.id.tv_move:
                movePic();
                break;
            // Delete checks the selection here, before the confirmation dialog, and deletePic
            // checks it again.
            case R.id.tv_delete:
                List<PictureBean> listPic = picAdapter.getSelectPictures();
                if (listPic.size() == 0) {
                    ToastLess.$(getResources().getString(R.string.please_choose_pic));
                    return;
                } else {
                    showDeleteDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Picks using whatever count haveNum holds now. The no-VIP dialog's trial button also calls
     * this, after onClick has set haveNum to 3.
     */
    private void myPickPicture() {
        pickPicture(haveNum);
    }


    /**
     * Explains the permissions before the picker opens. Confirming goes straight to goToAblum with
     * the same count; cancelling drops the pick.
     */
    public void showPermissionDialog(int num) {
        CommDialog dialog = new CommDialog(this);
        dialog.setContentTextView("为了保障隐私图片或视频功能保存的功能，我们将会申请相机权限/相册权限");
        dialog.setLeftTextView(getResources().getString(R.string.cancel), (v -> {
            dialog.dismiss();
        }));
        dialog.setRightTextView("确认", (v -> {
            goToAblum(num);
            dialog.dismiss();
        }));

    }

    private void pickPicture(int num) {
        // Only the camera permission is checked; when it is granted, the explanation dialog is
        // skipped.
        if (!XXPermissions.isGranted(this, Manifest.permission.CAMERA)) {
            showPermissionDialog(num);
        } else {
            goToAblum(num);
        }
    }

    /**
     * Opens the EasyPhotos picker with the camera option on, the puzzle and clean menus off, and
     * at most num selections. For each returned photo it records a vault row with a new path under
     * FileUtil.PIC and asks the media scanner to rescan the original. It then posts
     * PICTURE_CHANGED and marks the one-time trial as used.
     */
    private void goToAblum(int num) {
        EasyPhotos.createAlbum(this, true, GlideEngine.getInstance())
                .setFileProviderAuthority("com.rallalio.security.fileProvider")
                .setCount(num)
                .setCleanMenu(false)
                .setPuzzleMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        List<String> picList = new ArrayList<>();
                        for (Photo item : photos) {
                            String originPath = item.path;
                            // The file name is the last path segment, e.g.
                            // "/storage/emulated/0/DCIM/a.jpg" gives "a.jpg" and a new path of
                            // FileUtil.PIC + "/a.jpg"; when that is taken, a number goes in front
                            // ("1_a.jpg"), so two picks with the same name keep both files.
                            String[] splitImgStr = originPath.split("/");
                            String picName = splitImgStr[splitImgStr.length - 1];
                            String newPicPath = FileUtil.unusedPath(FileUtil.PIC, picName);
                            LogLess.$d("ImageItem-originPath" + "->" + originPath);
                            LogLess.$d("ImageItem-picPath" + "->" + newPicPath);
                            LogLess.$d("ImageItem-picName" + "->" + picName);
                            // The row keeps originPath so that recoverPic can copy the picture
                            // back there later.
                            PictureDbHelper.addPicture(newPicPath, originPath, picName);
                            picList.add(newPicPath);
                            // Rescans the original location so the system media index picks up the
                            // change for that file.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(originPath))));
                        }
                        RxBus.getInstance().post(EventConstants.PICTURE_CHANGED);
                        // Set after every import, VIP or not, because isUseOnce is read only on
                        // the non-VIP path of onClick.
                        SPUtils.setHasUseOnce(PictureActivity.this,true);
                        // The import tip appears after each import until the user taps its
                        // acknowledge button, which stores the opt-out.
                        if (!UserConfigHelper.isSetNoImportTip(PictureActivity.this)) {
                            ImportTipDialog dialog = new ImportTipDialog(PictureActivity.this, new ImportTipDialog.OnIKownListener() {
                                @Override
                                public void IKnown() {
                                    UserConfigHelper.setNoImportTip(PictureActivity.this,true);
                                }
                            });
                            dialog.show((PictureActivity.this).getSupportFragmentManager(), "aa");
                        }
                    }
                });
    }


    /**
     * Wraps each path as an "image[]" multipart part named after the file and sends them all in
     * one HttpEngine call; neither callback acts on the result.
     */
    private void uploadImages(List<String> pictList) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < pictList.size(); i++) {
            File file = new File(pictList.get(i));
            RequestBody imgBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("image[]", file.getName(), imgBody);
            parts.add(part);
        }
        HttpEngine.uploadImages(parts, new BaseObserver<Object>() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }

    /**
     * isUse decides what cancel does: true runs myPickPicture with whatever haveNum was set to
     * before this call, and false only closes the dialog. The confirm button opens
     * VipCenterActivity.
     */
    private void showNoVipDialog(String tips, String cancelText, boolean isUse) {
        NoVipTipsDialog dialog = new NoVipTipsDialog();
        dialog.setTips(tips);
        dialog.setCancelText(cancelText);
        dialog.setSureText("开通会员");
        dialog.setDialogClickInterface(new NoVipTipsDialog.DialogClickInterface() {
            @Override
            public void cancelIsClick() {
                if (isUse) {
                    myPickPicture();
                }

            }

            @Override
            public void sureIsClick() {
                Intent intent = new Intent(PictureActivity.this, VipCenterActivity.class);
                startActivity(intent);
            }
        });
        dialog.show(getSupportFragmentManager(), "noVip");
    }

    /**
     * Swaps the edit icon for a cancel text, routes that text to onClick's rightText case, and
     * turns on the adapter's checkboxes.
     */
    private void showEditMenu() {
        ll_edit.setVisibility(View.VISIBLE);
        setRightText(R.color.purple_200, getResources().getString(R.string.cancel), View.VISIBLE, this);
        setRightImg(-1, View.GONE, null);
        picAdapter.isShowCheckBox(true);
    }

    /**
     * Reverses showEditMenu. The edit icon stays hidden when the adapter is empty, and
     * selectAll(false) clears picks so they don't carry over into the next edit session.
     */
    private void hideEditMenu() {
        ll_edit.setVisibility(View.GONE);
        setRightImg(R.mipmap.ic_bianji, picAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE, this);
        setRightText(R.color.purple_200, getResources().getString(R.string.cancel), View.GONE, null);
        picAdapter.isShowCheckBox(false);
        picAdapter.selectAll(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mEventBus != null) {
            mEventBus.unsubscribe();
        }
        // Pairs with the registerReceiver call in regToWx.
        unregisterReceiver(wxReceiver);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only real presses act. refreshEditState calls setChecked in code, and without this check
        // that would select or clear every picture whenever the selection count changed.
        if (!buttonView.isPressed()) {
            return;
        }
        picAdapter.selectAll(isChecked);
    }

    @Override
    public void onCheckChanged() {
        refreshEditState();
    }

    /**
     * Recolours the action bar from the selection. With nothing selected the icons and text turn
     * gray and select-all is unchecked. With a selection they take the accent colour, and
     * select-all is ticked only when the selected count equals the item count: 3 of 3 ticks it, 2
     * of 3 clears it.
     */
    private void refreshEditState() {
        List<PictureBean> selectPictureList = picAdapter.getSelectPictures();
        if (selectPictureList.size() == 0) {
            cb_select_all.setChecked(false);
            Drawable top = getDrawable(R.mipmap.ic_recover_gray);
            tv_recover.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
            Drawable top2 = getDrawable(R.mipmap.ic_delete_gray);
            tv_delete.setCompoundDrawablesWithIntrinsicBounds(null, top2, null, null);
            tv_recover.setTextColor(getResources().getColor(R.color.gray_text));
            tv_move.setTextColor(getResources().getColor(R.color.gray_text));
            tv_delete.setTextColor(getResources().getColor(R.color.gray_text));
            return;
        } else {
            if (selectPictureList.size() == picAdapter.getItemCount()) {
                cb_select_all.setChecked(true);
            } else {
                cb_select_all.setChecked(false);
            }
            Drawable top = getDrawable(R.mipmap.ic_recover_blue);
            tv_recover.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
            Drawable top2 = getDrawable(R.mipmap.ic_delete_blue);
            tv_delete.setCompoundDrawablesWithIntrinsicBounds(null, top2, null, null);
            tv_recover.setTextColor(getResources().getColor(R.color.color_29c6bd));
            tv_move.setTextColor(getResources().getColor(R.color.color_29c6bd));
            tv_delete.setTextColor(getResources().getColor(R.color.color_29c6bd));
        }
    }

    /**
     * Behind a progress dialog, a worker thread copies each selected picture from its vault path
     * back to its original path and deletes its row. It rescans each original path on the UI
     * thread.
     */
    private void recoverPic() {
        List<PictureBean> pictureBeans = picAdapter.getSelectPictures();
        if (pictureBeans.size() == 0) {
            ToastLess.$(getResources().getString(R.string.please_choose_pic));
            return;
        }
        // The selection is read before the thread starts, so later taps don't change which
        // pictures are processed.
        ProgressDialog progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.zhixingzhong));
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (PictureBean pictureBean : pictureBeans) {
                    //复制回原文件夹
                    FileUtil.copyFile(pictureBean.picPath, pictureBean.orginPicPath);
                    //删除保密相册
                    PictureDbHelper.deletePicture(pictureBean.getId());
                    mContext.runOnUiThread(() -> {
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(pictureBean.orginPicPath))));
                    });
                }
                // Posted once after the loop, so listeners refresh a single time and the dialog
                // closes only after every picture is handled.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RxBus.getInstance().post(EventConstants.PICTURE_CHANGED);
                        progressDialog.dismiss();
                    }
                });
            }
        }).start();


    }

    /**
     * Hands the selection to MoveAlbumActivity with 0 as the second argument; the move itself
     * happens there.
     */
    private void movePic() {
        List<PictureBean> pictureBeans = picAdapter.getSelectPictures();
        if (pictureBeans.size() == 0) {
            ToastLess.$(getResources().getString(R.string.please_choose_pic));
            return;
        }
        MoveAlbumActivity.startMovePic(this, 0, pictureBeans);
    }

    /**
     * Same worker-thread pattern as recoverPic, but it deletes the vault file and its row with no
     * copy back to the original path.
     */
    private void deletePic() {
        List<PictureBean> pictureBeans = picAdapter.getSelectPictures();
        if (pictureBeans.size() == 0) {
            ToastLess.$(getResources().getString(R.string.please_choose_pic));
            return;
        }
        ProgressDialog dialog = ProgressDialog.show(this, "", getResources().getString(R.string.zhixingzhong));
        new Thread(() -> {
            for (PictureBean pictureBean : pictureBeans) {
                FileUtil.deleteFile(pictureBean.picPath);
                PictureDbHelper.deletePicture(pictureBean.getId());
            }
            runOnUiThread(() -> {
                RxBus.getInstance().post(EventConstants.PICTURE_CHANGED);
                dialog.dismiss();
            });
        }).start();
    }

    /**
     * Only the delete button calls deletePic; cancel just closes the dialog.
     */
    public void showDeleteDialog() {
        CommDialog dialog = new CommDialog(this);
        dialog.setContentTextView(getResources().getString(R.string.sure_delete));
        dialog.setLeftTextView(getResources().getString(R.string.cancel), (v -> {
            dialog.dismiss();
        }));

        dialog.setRightTextView(getResources().getString(R.string.delete), (v -> {
            deletePic();
            dialog.dismiss();
        }));
    }


    // ----------------------------------------------- 登录 -----------------------------------------------

    private IWXAPI api;

    private BroadcastReceiver wxReceiver;

    /**
     * Creates the WeChat API object that wxLogin uses. It also registers a receiver that registers
     * the app id again whenever WeChat broadcasts its refresh action.
     */
    public void regToWx() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        // 将该app注册到微信
        registerReceiver(wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    /**
     * Bottom sheet with three login routes: WeChat, QQ and phone. Each route dismisses the sheet
     * through the field after it starts.
     */
    private void login() {
        dialog = LDialog.newInstance(this, R.layout.login_dialog)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new LDialog.DialogOnClickListener() {
                    @Override
                    public void onClick(View view, LDialog dialog) {
                        switch (view.getId()) {
                            case R.id.wxLogin:
                                wxLogin();
                                PictureActivity.this.dialog.dismiss();
                                break;
                            case R.id.qqLogin:
                                QqUtils.getInstance().login(PictureActivity.this);
                                PictureActivity.this.dialog.dismiss();
                                break;
                            case R.id.phoneLogin:
                                Intent intent = new Intent(PictureActivity.this, LoginActivity.class);
                                startActivity(intent);
                                PictureActivity.this.dialog.dismiss();
                                break;
                        }
                    }
                }, R.id.wxLogin, R.id.phoneLogin, R.id.qqLogin);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to QqUtils, which login() used to start the QQ login.
        QqUtils.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a toast and stops when WeChat isn't installed; otherwise it sends an auth request with
     * the snsapi_userinfo scope.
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
