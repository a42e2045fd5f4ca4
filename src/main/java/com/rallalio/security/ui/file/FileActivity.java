/*
 * Shows the rows held by FileDbHelper and lets the user add, restore or delete them. Adding passes
 * gates in order: login (a bottom dialog offering WeChat, phone or QQ), a set password, then,
 * unless payment is hidden, the VIP or one-time trial check, before FileSelectActivity is opened
 * for a result. Imports, restores and deletes each run on a plain worker thread and end by posting
 * FILE_CHANGED over RxBus from the UI thread. The subscription made in onCreate answers that event
 * by reloading the list and resetting edit mode, so the adapter is only updated on the UI thread.
 */
package com.rallalio.security.ui.file;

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
import com.rallalio.security.adapter.FileAdapter;
import com.rallalio.security.base.BaseActivity;
import com.rallalio.security.bean.FileBean;
import com.rallalio.security.bean.ScanFileInfo;
import com.rallalio.security.db.FileDbHelper;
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
import com.rallalio.security.util.QqUtils;
import com.rallalio.security.util.UserConfigHelper;
import com.rallalio.security.util.UtilTool;

import java.io.File;
import java.util.List;

import rx.Subscription;

/**
 * Acts as listener for its own clicks, for the select-all box and for per-row check changes
 * reported by the adapter.
 */
public class FileActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, FileAdapter.OnCheckStateChangeListener {

    private FileAdapter fileAdapter;
    private TextView tv_no_data,tv_recover;
    private TextView tv_move;
    private TextView tv_delete;
    private LinearLayout ll_edit;
    private CheckBox cb_select_all;
    private static final int REQUEST_CODE = 100;
    /**
     * Points at this activity so anonymous classes and worker runnables can reach it.
     */
    private FileActivity mContext;
    /**
     * Held so onDestroy can unsubscribe from RxBus.
     */
    private Subscription mEventBus;
    private FileBean fileBean;
    /**
     * Overwritten in onClick: 9 when payment is hidden or the user is VIP, 3 otherwise.
     */
    private int haveNum=22;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file);
        mContext=this;
        initView();
        regToWx();
        //接收事件
        mEventBus =  RxBus.getInstance().toObservable(MessageEvent.class).subscribe(messageEvent -> {
            if (messageEvent.what == EventConstants.FILE_CHANGED) {
                refreshData();
                refreshEditState();
            }
        });
    }

    @Override
    public void setActionBar() {
        setToolbarTitle("保密文件");
        setLeftImg(R.mipmap.ic_back, View.VISIBLE, v -> finish());
        setRightImg(R.mipmap.ic_bianji, View.VISIBLE, this);
    }


    private void initView() {
        RecyclerView rv_file = findViewById(R.id.rv_file);
        rv_file.setLayoutManager(new LinearLayoutManager(this));
        // Read on the UI thread while the screen is created; the empty text and the edit icon both
        // follow the row count.
        List<FileBean> fileList = FileDbHelper.getAllFileList();
        fileAdapter = new FileAdapter(this, fileList, this);
        rv_file.setAdapter(fileAdapter);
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
        tv_no_data.setVisibility(fileList.size() > 0 ? View.GONE : View.VISIBLE);
        setRightImg(R.mipmap.ic_bianji,fileList.size()>0?View.VISIBLE:View.GONE,this);
    }

    private void refreshData() {
        List<FileBean> fileList = FileDbHelper.getAllFileList();
        fileAdapter.setData(fileList);
        tv_no_data.setVisibility(fileList.size() > 0 ? View.GONE : View.VISIBLE);
        hideEditMenu();
    }

    private void hideEditMenu() {
        ll_edit.setVisibility(View.GONE);
        // Visibility follows the adapter's count, so the edit icon disappears once the last row is
        // gone.
        setRightImg(R.mipmap.ic_bianji,fileAdapter.getItemCount()>0?View.VISIBLE:View.GONE,this);
        setRightText(R.color.purple_200,getResources().getString(R.string.cancel), View.GONE, null);
        fileAdapter.isShowCheckBox(false);
        // Checkboxes are hidden and the selection cleared, so reopening edit mode starts with
        // nothing picked.
        fileAdapter.selectAll(false);
    }

    @Override
    public void onClick(View v) {
        // One fast-click guard covers every button routed through this method.
        if (UtilTool.isFastClick())
            return;
        switch (v.getId()) {
            case R.id.iv_add:
                // The gates run in order, login, password, payment, and each failed gate returns
                // before the picker can open.
                if(!SPUtils.isLogin(this)){
                    //弹出登录注册的对话框
                    login();
                    return;
                }
                if( !UserConfigHelper.isSetPassword(this)){
                    //没有设置密码
                    SetPasswordTipDialog dialog2=new SetPasswordTipDialog(this,null);
                    dialog2.show();
                    dialog2.setLeftText(getResources().getString(R.string.cancel));
                    return;
                }

                // With payment features hidden, the VIP and trial checks are skipped.
                if(!BuildConfigUtil.isShowTime()){
                    //隐藏了付费
                    haveNum=9;
                    myTakeFiles();
                    return;
                }

                if(SPUtils.isVip(this)){
                    //是vip
                    haveNum=9;
                    myTakeFiles();
                }else{
                    //不是vip
                    haveNum=3;
                    // Trial already used: the dialog's cancel button opens nothing. Otherwise
                    // cancel opens the picker once, and the trial is marked used only when an
                    // import comes back in onActivityResult.
                    if(SPUtils.isUseOnce(this)){
                        showNoVipDialog("一次机会已试用完,请开通VIP解锁所有功能","残忍拒绝",false);
                    }else{
                        showNoVipDialog("非会员所有功能只能试用一次","试用一次",true);
                    }
                }
                break;
            // rightImg and rightText are the toolbar views whose listener setRightImg and
            // setRightText set to this activity.
            case R.id.rightImg:
                showEditMenu();
                break;
            case R.id.rightText:
                hideEditMenu();
                break;
            case R.id.tv_recover:
                recoverFile();
                break;
            case R.id.tv_delete:
                List<FileBean> selectFiles = fileAdapter.getSelectFiles();
                // Checked before the confirmation; deletePic reads the selection again when the
                // user confirms.
                if (selectFiles.size() == 0) {
                    ToastLess.$("请选择文件");
                    return;
                }
                showDeleteDialog();
                break;
        }
    }

    private void myTakeFiles() {
        takeFiles();
    }

    private void takeFiles() {
        // Opens the picker for a result; the reply is handled in onActivityResult under
        // REQUEST_CODE.
        Intent intent = new Intent(FileActivity.this, FileSelectActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * isUse decides whether the cancel button opens the picker; the sure button always goes to the
     * VIP center.
     */
    private void showNoVipDialog(String tip, String text, boolean isUse) {
        NoVipTipsDialog noVipTipsDialog = new NoVipTipsDialog();
        noVipTipsDialog.setTips(tip);
        noVipTipsDialog.setCancelText(text);
        noVipTipsDialog.setSureText("开通会员");
        noVipTipsDialog.setDialogClickInterface(new NoVipTipsDialog.DialogClickInterface() {
            @Override
            public void cancelIsClick() {
                if(isUse)
                    myTakeFiles();
            }

            @Override
            public void sureIsClick() {
                Intent intent1 = new Intent(FileActivity.this, VipCenterActivity.class);
                startActivity(intent1);

            }
        });
        noVipTipsDialog.show(getSupportFragmentManager(), "noVip");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every other result, including a cancelled picker, is passed to QqUtils so the QQ login
        // flow gets its activity result.
        if(requestCode == REQUEST_CODE && resultCode == RESULT_OK){
            // The key matches the extra the picker sets; a RESULT_OK reply has to carry data here.
            List<ScanFileInfo> selectFiles = (List<ScanFileInfo>) data.getSerializableExtra("select_file");
            addFiles(selectFiles);
            // Set after every import, VIP or not, which uses up the non-VIP trial.
            SPUtils.setHasUseOnce(this,true);

            // The import tip reappears after each import until its IKnown button sets this flag.
            if(UserConfigHelper.isSetNoImportTip(this)){
                //设置过提示了
                return;
            }
            ImportTipDialog importTipDialog=new ImportTipDialog(this, new ImportTipDialog.OnIKownListener() {
                @Override
                public void IKnown() {
                    UserConfigHelper.setNoImportTip(mContext,true);
                }
            });
            importTipDialog.show(getSupportFragmentManager(),"aa");
        }else {
           QqUtils.getInstance().onActivityResult(requestCode,resultCode,data);
        }
    }

    private void addFiles(List<ScanFileInfo> selectFiles) {
        // The dialog is dismissed by the worker's final UI post, after all rows are written.
        ProgressDialog progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.importing_file));

        new Thread(new Runnable() {
            @Override
            public void run() {
                for (ScanFileInfo bean : selectFiles) {
                    String originFilePath = bean.getFilePath();

                    // The stored name is the text after the last '/'. For example,
                    // "/sdcard/Music/a.mp3" is recorded as FileUtil.FILE + "/a.mp3"; when that is
                    // taken, a number goes in front ("1_a.mp3"), so no two rows share a file.
                    String[] split = originFilePath.split("/");
                    String fileName = split[split.length - 1];
                    String filePath = FileUtil.unusedPath(FileUtil.FILE, fileName);

                    LogLess.$d("ImageItem-originPath->" + originFilePath);
                    LogLess.$d("ImageItem-videoPath->" + filePath);
                    LogLess.$d("ImageItem-videoName->" + fileName);
                    // Each picked file becomes one row holding the derived path together with its
                    // original path, size and time.
                    FileDbHelper.addFile(filePath, originFilePath, fileName,bean.getFileSize(),bean.getFileTime());
                    // Asks the media scanner to rescan the original path; sendBroadcast is called
                    // from this worker thread.
                    sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(originFilePath))));

                }
                runOnUiThread(() -> {
                    // Posted on the UI thread, so the subscriber in onCreate refreshes the adapter
                    // there.
                    RxBus.getInstance().post(EventConstants.FILE_CHANGED);
                    progressDialog.dismiss();
                });
            }
        }).start();
    }

    private void showEditMenu() {
        // Edit mode shows the action bar and the row checkboxes.
        ll_edit.setVisibility(View.VISIBLE);
        setRightText(R.color.purple_200,getResources().getString(R.string.cancel),View.VISIBLE,this);
        // The edit icon and the cancel text swap places; hideEditMenu swaps them back.
        setRightImg(-1,View.GONE,null);
        fileAdapter.isShowCheckBox(true);
    }

    private void recoverFile() {
        // Restoring copies each stored file back to its original path, then drops its row; rows
        // are handled one at a time in selection order.
        List<FileBean> fileBeans = fileAdapter.getSelectFiles();
        if (fileBeans.size() == 0) {
            ToastLess.$(getResources().getString(R.string.please_choose_file));
            return;
        }
        ProgressDialog progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.zhixingzhong));
        new Thread(new Runnable() {
            @Override
            public void run() {
                for (FileBean bean : fileBeans) {
                    FileUtil.copyFile(bean.filePath, bean.originFilePath);
                    FileDbHelper.deleteFile(bean.getId());
                    // The scan request for each restored path is sent from the UI thread.
                    mContext.runOnUiThread(()->{
                        sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(bean.originFilePath))));

                    });
                }
               mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // One FILE_CHANGED after all rows reloads the list once and closes edit
                        // mode.
                        RxBus.getInstance().post(EventConstants.FILE_CHANGED);
                        progressDialog.dismiss();
                    }
                });
            }
        }).start();
    }

    public void showDeleteDialog() {
        CommDialog commDialog = new CommDialog(this);
        commDialog.setContentTextView(getResources().getString(R.string.sure_delete));
        commDialog.setLeftTextView(getResources().getString(R.string.cancel), (view) -> commDialog.dismiss());
        // Confirming deletes the selected rows and then closes the dialog; cancel only closes it.
        commDialog.setRightTextView(getResources().getString(R.string.delete), (view) -> {
            deletePic();
            commDialog.dismiss();
        });
    }

    private void deletePic() {
        // The selection is read again here, at confirm time, not reused from the check in onClick.
        List<FileBean> selectedFiles = fileAdapter.getSelectFiles();
        if (selectedFiles.size() == 0) {
            ToastLess.$(getResources().getString(R.string.please_choose_file));
            return;

        }
        ProgressDialog progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.zhixingzhong));
        // Runs off the UI thread; the progress dialog covers the screen until the final post.
        new Thread(()->{
            for (FileBean imresItemBean : selectedFiles) {
                // Removes the stored file at filePath, then its row; the original path is left
                // untouched.
                FileUtil.deleteFile(imresItemBean.filePath);
                FileDbHelper.deleteFile(imresItemBean.getId());
            }
            runOnUiThread(() -> {
                RxBus.getInstance().post(EventConstants.FILE_CHANGED);
                progressDialog.dismiss();
            });
        }).start();
    }


    @Override
    public void onCheckChanged() {
        refreshEditState();
    }

    private void refreshEditState() {
        List<FileBean> selectFiles = fileAdapter.getSelectFiles();
        if (selectFiles.size() == 0) {
            cb_select_all.setChecked(false);
            tv_recover.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_recover_gray), null, null);
            tv_delete.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.mipmap.ic_delete_gray), null, null);
            tv_recover.setTextColor(getResources().getColor(R.color.gray_text));
            tv_move.setTextColor(getResources().getColor(R.color.gray_text));
            tv_delete.setTextColor(getResources().getColor(R.color.gray_text));
        } else {
            // Select-all is ticked only when every row is selected, e.g. 3 of 3; 2 of 3 leaves it
            // unticked.
            if (selectFiles.size() == fileAdapter.getItemCount()){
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

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only user taps pass: the setChecked calls in refreshEditState would otherwise select or
        // clear every row whenever a single row changed.
        if (!buttonView.isPressed()) {
            return;
        }
        fileAdapter.selectAll(isChecked);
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

    private IWXAPI api;
    private BroadcastReceiver wxReceiver;

    /**
     * Creates the WeChat API object used by wxLogin and a receiver that registers the app id again
     * whenever the WeChat app broadcasts its refresh action.
     */
    public void regToWx() {
        //微信登录
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将应用的appId注册到微信
        registerReceiver(wxReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp("YOUR_WECHAT_APP_ID");

            }
        }, new IntentFilter(
                "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }
    /**
     * Kept as a field so the click listener can dismiss it.
     */
    LDialog dialog;
    private   void  login(){
        // Bottom dialog with three login buttons; each starts its login path and then dismisses
        // the dialog.
        dialog =LDialog.newInstance(this,R.layout.login_dialog)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener(new LDialog.DialogOnClickListener() {
                    @Override
                    public void onClick(View v, LDialog lDialog) {
                        switch (v.getId()){
                            case R.id.wxLogin:
                                wxLogin();
                                dialog.dismiss();
                                break;
                            case R.id.phoneLogin:
                                startActivity(new Intent(FileActivity.this, LoginActivity.class));
                                dialog.dismiss();
                                break;
                            case R.id.qqLogin:
                                QqUtils.getInstance().login(FileActivity.this);
                                dialog.dismiss();
                                break;
                        }
                    }
                },R.id.wxLogin,R.id.phoneLogin,R.id.qqLogin)
                ;
        dialog.show();
    }

    public void wxLogin() {
        // Without the WeChat app installed only a toast is shown.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端！", Toast.LENGTH_LONG)
                    .show();
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            // Requests user-profile scope; state is sent along with the request and returned with
            // the response.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            api.sendReq(req);
        }

    }


}
