/*
 * Runs the app's home screen. It opens four media screens behind a storage-permission gate, and a
 * side drawer covers account, VIP, privacy mode, agreements and customer service. Login state, VIP
 * status, toggles and first-launch state live in SPUtils preferences; each onResume reads them
 * back and refreshes the drawer. A login can come from a WeChat, phone or QQ login dialog. A login
 * result arriving as a LoginResponse on EventBus starts a server fetch of user info. onCreate
 * registers both the WeChat refresh receiver and the EventBus subscriber, and onDestroy
 * unregisters both, so the two methods must stay paired.
 */
package com.rallalio.security;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.jayfeng.lesscode.core.ToastLess;
import com.liys.dialoglib.LDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallalio.mylibrary.bean.AgreeMentResponse;
import com.rallalio.mylibrary.bean.CustomerServiceResponse;
import com.rallalio.mylibrary.bean.LoginResponse;
import com.rallalio.mylibrary.bean.UserInfoResponse;
import com.rallalio.mylibrary.channel.WalleChannelReader;
import com.rallalio.mylibrary.net.HttpEngine;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.util.NetWorkUtil;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.security.dialog.CommDialog;
import com.rallalio.security.dialog.SetPasswordTipDialog;
import com.rallalio.security.dialog.TipsDialog;
import com.rallalio.security.dialog.UserAgreementDialog;
import com.rallalio.security.login.LoginActivity;
import com.rallalio.security.ui.PrivacyModeActivity;
import com.rallalio.security.ui.audio.AudioActivity;
import com.rallalio.security.ui.file.FileActivity;
import com.rallalio.security.ui.picture.PictureActivity;
import com.rallalio.security.ui.video.VideoActivity;
import com.rallalio.security.util.AdView;
import com.rallalio.security.util.AppUtils;
import com.rallalio.security.util.BuildConfigUtil;
import com.rallalio.security.util.QqUtils;
import com.rallalio.security.util.UserConfigHelper;
import com.rallalio.security.util.UtilTool;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity {
    private LinearLayout pictureLayout;
    private LinearLayout videoLayout;
    private LinearLayout audioLayout;
    private LinearLayout fileLayout;
    private ImageView imgVip;
    private RelativeLayout vipLayout;
    private RelativeLayout privacyModeLayout;
    private RelativeLayout setPswLayout;
    private RelativeLayout privacyLayout;
    private RelativeLayout customerAgreementLayout;
    private ImageView imgMine;
    private DrawerLayout drawerLayout;
    private TextView tvQQService;
    private RelativeLayout serviceLayout;
    private TextView tvVersion;
    private ShapeableImageView imgUserIcon;
    private TextView tvLoginState;
    private TextView loginOut;
    /**
     * Default agreement page addresses. getAgreementInfo overwrites both when the server answers;
     * until then, or after a failed request, the links open these defaults.
     */
    private String privacyPolicy = "http:\\/\\/app.vendor.example\\/storage\\/uploads\\/20210301\\/b373ee94ba5066c8d398aa6db921032e.html";   //隐私协议
    private String userAgreement = "http:\\/\\/app.vendor.example\\/storage\\/uploads\\/20210301\\/77e447c3624c2a57b98ccf85bac18d36.html"; //用户协议
    private TextView tvExpiresTime;
    private RelativeLayout vipRemoveAd;
    /**
     * Mirrors the ad toggle. It starts true each time the activity is created, and only the
     * imgSlide handler changes it before writing it through SPUtils.setAdShow.
     */
    private boolean adIsShow = true;
    private ImageView imgSlide;
    private ImageView imgBanner;
    private UserAgreementDialog userAgreementDialog;
    private RelativeLayout loginOutLayout;
    private IWXAPI api;
    private ImageView tuiJianSlide;
    /**
     * Same pattern as adIsShow, for the recommendation toggle that the tuiJianSlide handler flips
     * and persists.
     */
    private boolean tuiJianIsShow = true;
    private RelativeLayout tuiJianLayout;
    /**
     * Action codes passed to showPermissionDialog and sent by goToNext to the matching permission
     * request and destination screen.
     */
    private final int ALBUM = 1;
    private final int VIDEO = 2;
    private final int FILE = 3;
    private final int AUDIO = 4;
    /**
     * Held in a field so the click listener inside login() can dismiss it; each call to login()
     * replaces it with a new instance.
     */
    LDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // regToWx runs first so that api is set before any WeChat login tap, and EventBus is
        // registered so receiveLoginInfo can get login results.
        regToWx();
        EventBus.getDefault().register(this);

        // initView must run before initListener, because the listeners attach to the views it
        // looks up.
        initView();
        initListener();
        getAgreementInfo();
        getCustomerQQ();
        // The first-open flag is cleared only when the user agrees in showDialog; cancelling
        // finishes the activity, so the agreement dialog returns on every launch until it is
        // accepted.
        if (SPUtils.getIsFirstOpen(this)) {
            showDialog();
        }
        loadAd();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every return to the foreground, for example after LoginActivity or
        // VipCenterActivity, so the drawer header follows the stored login state.
        if (SPUtils.isLogin(this)) {
            // Shows the cached name at once; getUserInfo later replaces it with the server
            // username, VIP flag, expiry and avatar.
            tvLoginState.setText(SPUtils.getUserName(this));
            imgUserIcon.setClickable(false);
            loginOut.setVisibility(View.VISIBLE);
            getUserInfo();

        } else {
            tvLoginState.setText("未登录");
            tvLoginState.setClickable(true);
            loginOut.setVisibility(View.INVISIBLE);
            Glide.with(this).load(R.mipmap.ic_launcher).into(imgUserIcon);
        }

        setVipIsShow();
    }

    /**
     * Shows the VIP icon and VIP row. The isShowTime block runs after the VIP check and sets
     * imgVip again, along with vipLayout.
     */
    private void setVipIsShow() {
        if (SPUtils.isVip(this)) {
            imgVip.setVisibility(View.GONE);
        } else {
            imgVip.setVisibility(View.VISIBLE);
        }

        if (!BuildConfigUtil.isShowTime()) {
            imgVip.setVisibility(View.GONE);
            vipLayout.setVisibility(View.GONE);
        } else {
            imgVip.setVisibility(View.VISIBLE);
            vipLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asynchronous fetch; on success both URL fields are replaced, and on failure the current
     * values are kept, because onFail is empty.
     */
    private void getAgreementInfo() {
        HttpEngine.getAgreementInfo(new BaseObserver<AgreeMentResponse>() {
            @Override
            public void onSuccess(AgreeMentResponse agreeMentResponse) {
                privacyPolicy = agreeMentResponse.getPrivacy_policy();
                userAgreement = agreeMentResponse.getUser_agreement();
            }

            @Override
            public void onFail(String message) {
            }
        });
    }

    /**
     * Fills the customer-service text from the server. An empty value only shows a toast and
     * leaves the text as it was, and a failure changes nothing.
     */
    private void getCustomerQQ() {
        HttpEngine.getCustomerService(new BaseObserver<CustomerServiceResponse>() {
            @Override
            public void onSuccess(CustomerServiceResponse customerServiceResponse) {
                Log.e("devtag", String.valueOf(customerServiceResponse.getInfo()));
                if (TextUtils.isEmpty(customerServiceResponse.getInfo())) {
                    ToastLess.$("客服为空");
                } else {
                    // The three-character "QQ:" prefix matters: the serviceLayout handler strips
                    // exactly the first 3 characters before copying.
                    tvQQService.setText("QQ:" + customerServiceResponse.getInfo());
                }
            }

            @Override
            public void onFail(String message) {
            }
        });
    }


    private void initListener() {
        //注销账号
        loginOutLayout.setOnClickListener(v -> showReleaseDialog());

        // Tile gate. If all-files storage access is already granted, the screen opens directly.
        // Otherwise, when isPermissionTime is true, the explanation dialog is always shown. When
        // it is false, the dialog appears only until showPermissionDialog has stored its shown
        // flag; later taps just toast a request to enable the permission in system settings.
        pictureLayout.setOnClickListener(view -> {
            boolean granted = XXPermissions.isGranted(MainActivity.this, Permission.MANAGE_EXTERNAL_STORAGE);
            if (granted) {
                PictureActivity.startActivity(MainActivity.this);
            } else {
                if (BuildConfigUtil.isPermissionTime()) {
                    showPermissionDialog(ALBUM);
                } else {
                    if (SPUtils.isPermissionShow(this)) {
                        ToastUtils.show("请在手机设置中，允许相关权限");
                        return;
                    }
                    showPermissionDialog(ALBUM);
                }
            }
        });

        // Same gate as the picture tile, with VIDEO as the action code.
        videoLayout.setOnClickListener(view -> {
            boolean granted = XXPermissions.isGranted(MainActivity.this, Permission.MANAGE_EXTERNAL_STORAGE);
            if (granted) {
                VideoActivity.startActivity(MainActivity.this);
            } else {
                if (BuildConfigUtil.isPermissionTime()) {
                    showPermissionDialog(VIDEO);
                } else {
                    if (SPUtils.isPermissionShow(this)) {
                        ToastUtils.show("请在手机设置中，允许相关权限");
                        return;
                    }
                    showPermissionDialog(VIDEO);
                }
            }
        });

        // Same gate as the picture tile, with FILE as the action code.
        fileLayout.setOnClickListener(view -> {
            boolean granted = XXPermissions.isGranted(MainActivity.this, Permission.MANAGE_EXTERNAL_STORAGE);
            if (granted) UtilTool.startActivity(this, FileActivity.class);
            else {
                if (BuildConfigUtil.isPermissionTime()) {
                    showPermissionDialog(FILE);
                } else {
                    if (SPUtils.isPermissionShow(this)) {
                        ToastUtils.show("请在手机设置中，允许相关权限");
                        return;
                    }
                    showPermissionDialog(FILE);
                }
            }
        });

        // Same gate as the picture tile, with AUDIO as the action code.
        audioLayout.setOnClickListener(view -> {
            boolean granted = XXPermissions.isGranted(this, Permission.MANAGE_EXTERNAL_STORAGE);
            if (granted) UtilTool.startActivity(this, AudioActivity.class);
            else {
                if (BuildConfigUtil.isPermissionTime()) {
                    showPermissionDialog(AUDIO);
                } else {
                    if (SPUtils.isPermissionShow(this)) {
                        ToastUtils.show("请在手机设置中，允许相关权限");
                        return;
                    }
                    showPermissionDialog(AUDIO);
                }
            }
        });

        // Three checks in order: a password must be set, then the user must be logged in, then VIP
        // status decides between privacy mode and the VIP center.
        privacyModeLayout.setOnClickListener(view -> {
            if (!UserConfigHelper.isSetPassword(this)) {
                // The tip dialog gets a null listener, and its left button text is set only after
                // show().
                SetPasswordTipDialog setPasswordTipDialog = new SetPasswordTipDialog(this, null);
                setPasswordTipDialog.show();
                setPasswordTipDialog.setLeftText(getResources().getString(R.string.cancel));
            } else {
                if (!SPUtils.isLogin(this)) {
                    login();
                } else {
                    if (SPUtils.isVip(this)) {
                        UtilTool.startActivity(this, PrivacyModeActivity.class);
                    } else {
                        startActivity(new Intent(this, VipCenterActivity.class));
                    }
                }


            }

        });

        setPswLayout.setOnClickListener(view -> {
            UtilTool.startActivity(this, SetPswActivity.class);
        });

        // Both agreement rows check connectivity first, then open whichever URL the field holds at
        // tap time, the default or the server value.
        privacyLayout.setOnClickListener(view -> {
            if (!NetWorkUtil.currentNetConn(this)) {
                ToastUtils.show("请确认网络连接");
                return;
            }
            H5Activity.startH5Activity(this, "隐私政策", privacyPolicy);//隐私协议
        });

        customerAgreementLayout.setOnClickListener(view -> {
            if (!NetWorkUtil.currentNetConn(this)) {
                ToastUtils.show("请确认网络连接");
                return;
            }
            H5Activity.startH5Activity(this, "用户协议", userAgreement);//协议
        });

        imgMine.setOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));

        //复制客服QQ
        serviceLayout.setOnClickListener(v -> {
            // A 200 ms vibration confirms the copy.
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200);
            // The text after the "QQ:" prefix is copied; for example, "QQ:12345" gives
            // substring(3) = "12345". An empty text skips the copy, but the vibration above has
            // already run.
            String qqText = tvQQService.getText().toString();
            if (!TextUtils.isEmpty(qqText)) {
                AppUtils.copyTxt(this, qqText.substring(3, qqText.length()));
                Toast.makeText(this, "复制成功", Toast.LENGTH_LONG).show();
            }
        });

        //登陆
        imgUserIcon.setOnClickListener(v -> login());

        loginOut.setOnClickListener(v -> showLoginOutDialog());

        // Logged-in users go to the VIP center; anyone else gets the login dialog.
        vipRemoveAd.setOnClickListener(v -> {
            if (SPUtils.isLogin(this)) {
                startActivity(new Intent(this, VipCenterActivity.class));
            } else {
                login();
            }
        });

        // The ad toggle needs a login and VIP status; non-VIP users are sent to the VIP center.
        // The image follows the same rule as checkShow: slide_close while ads show, slide_open
        // once hidden.
        imgSlide.setOnClickListener(v -> {
            if (!SPUtils.isLogin(this)) {
                login();
                return;
            }

            if (SPUtils.isVip(this)) {
                if (adIsShow) {
                    imgSlide.setImageResource(R.mipmap.slide_open);
                    adIsShow = false;
                } else {
                    imgSlide.setImageResource(R.mipmap.slide_close);
                    adIsShow = true;
                }
                SPUtils.setAdShow(this, adIsShow);
            } else {
                startActivity(new Intent(this, VipCenterActivity.class));
            }


        });

        //推荐关闭 开启
        tuiJianSlide.setOnClickListener(v -> {
            if (!SPUtils.isLogin(this)) {
                login();
                return;
            }
            if (tuiJianIsShow) {
                tuiJianSlide.setImageResource(R.mipmap.slide_open);
                tuiJianIsShow = false;
            } else {
                tuiJianSlide.setImageResource(R.mipmap.slide_close);
                tuiJianIsShow = true;
            }
            SPUtils.setTuiJianShow(this, tuiJianIsShow);
        });


        vipLayout.setOnClickListener(v -> {
            if (!SPUtils.isLogin(this)) {
                login();
                return;
            }
            startActivity(new Intent(this, VipCenterActivity.class));
        });

        imgBanner.setOnClickListener(v -> {
            if (!SPUtils.isLogin(this)) login();
        });

        // Logged-out taps open the login dialog; logged-in taps open the VIP center.
        imgVip.setOnClickListener(v -> {
            if (!SPUtils.isLogin(this)) login();
            else startActivity(new Intent(this, VipCenterActivity.class));
        });

    }

    /**
     * The shown flag is stored before the user chooses, so a cancel also counts. That is what
     * switches the tile handlers to the settings toast on later taps when isPermissionTime is
     * false.
     */
    public void showPermissionDialog(int action) {
        SPUtils.setPermissionIsShow(this, true);
        CommDialog commDialog = new CommDialog(this);
        commDialog.setContentTextView("需要同意手机存储权限，用于扫描sacard中的相关资源，才能使用此功能");

        commDialog.setLeftTextView(getResources().getString(R.string.cancel), view -> commDialog.dismiss());
        // Confirm starts the real permission request for the tapped tile, then closes the dialog.
        commDialog.setRightTextView("确认", view -> {
            goToNext(action);
            commDialog.dismiss();
        });
    }

    /**
     * Codes other than the four constants fall through the switch and do nothing.
     */
    private void goToNext(int action) {
        switch (action) {
            case ALBUM:
                goToAlbum();
                break;

            case VIDEO:
                goToVideo();
                break;
            case FILE:
                goToFile();
                break;
            case AUDIO:
                goToAudio();
                break;
        }
    }

    /**
     * Each goTo method requests MANAGE_EXTERNAL_STORAGE through XXPermissions. A grant with all
     * set to false only shows a toast; the screen opens only when every requested permission is
     * granted.
     */
    private void goToAudio() {
        XXPermissions.with(this).permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            ToastLess.$(getResources().getString(R.string.please_grant_permission));
                            return;
                        }
                        UtilTool.startActivity(MainActivity.this, AudioActivity.class);
                    }

                });


    }

    /**
     * Same request flow as goToAudio, ending at FileActivity.
     */
    private void goToFile() {
        XXPermissions.with(this).permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            ToastLess.$(getResources().getString(R.string.please_grant_permission));
                            return;
                        }
                        UtilTool.startActivity(MainActivity.this, FileActivity.class);
                    }

                });
    }

    /**
     * Same request flow as goToAudio, ending at VideoActivity.
     */
    private void goToVideo() {
        XXPermissions.with(this).permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            ToastLess.$(getResources().getString(R.string.please_grant_permission));
                            return;
                        }
                        VideoActivity.startActivity(MainActivity.this);
                    }

                });
    }

    /**
     * Same request flow as goToAudio, ending at PictureActivity.
     */
    private void goToAlbum() {
        XXPermissions.with(this).permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            ToastLess.$(getResources().getString(R.string.please_grant_permission));
                            return;
                        }
                        PictureActivity.startActivity(MainActivity.this);
                    }

                });
    }


    /**
     * Maps stored toggle states to images: true gives slide_close and false gives slide_open, the
     * same mapping the click handlers use.
     */
    private void checkShow() {
        if (SPUtils.isAdShow(this)) {
            imgSlide.setImageResource(R.mipmap.slide_close);
        } else {
            imgSlide.setImageResource(R.mipmap.slide_open);
        }

        if (SPUtils.isTuiJianShow(this)) {
            tuiJianSlide.setImageResource(R.mipmap.slide_close);
        } else {
            tuiJianSlide.setImageResource(R.mipmap.slide_open);
        }
    }

    /**
     * The remove-ads row follows isShowTime. The recommendation row is visible only when the
     * channel from WalleChannelReader matches the literal below, ignoring case.
     */
    private void checkMoveADIsShow() {
        if (BuildConfigUtil.isShowTime()) {
            vipRemoveAd.setVisibility(View.VISIBLE);
        } else {
            vipRemoveAd.setVisibility(View.GONE);
        }

        String channel = WalleChannelReader.getChannel(this);
        if (channel.equalsIgnoreCase("vivo")) {
            tuiJianLayout.setVisibility(View.VISIBLE);
        } else {
            tuiJianLayout.setVisibility(View.GONE);
        }

    }

    private void initView() {
        pictureLayout = findViewById(R.id.pictureLayout);
        videoLayout = findViewById(R.id.videoLayout);
        audioLayout = findViewById(R.id.audioLayout);
        fileLayout = findViewById(R.id.fileLayout);
        privacyModeLayout = findViewById(R.id.privacyModeLayout);
        setPswLayout = findViewById(R.id.setPswLayout);
        privacyLayout = findViewById(R.id.privacyLayout);
        customerAgreementLayout = findViewById(R.id.customerAgreementLayout);
        imgMine = findViewById(R.id.imgMine);
        drawerLayout = findViewById(R.id.drawerLayout);
        tvQQService = findViewById(R.id.tvQQService);
        serviceLayout = findViewById(R.id.serviceLayout);
        tvVersion = findViewById(R.id.tvVersion);
        // The version label is a fixed literal and is not read from the package information.
        tvVersion.setText("V24.01.02");
        loginOut = findViewById(R.id.loginOut);
        imgUserIcon = findViewById(R.id.imgUserIcon);
        tvLoginState = findViewById(R.id.tvLoginState);
        tvExpiresTime = findViewById(R.id.tvExpiresTime);
        vipRemoveAd = findViewById(R.id.vipRemoveAd);
        imgSlide = findViewById(R.id.imgSlide);
        vipLayout = findViewById(R.id.vipLayout);
        imgBanner = findViewById(R.id.imgBanner);
        imgVip = findViewById(R.id.imgVip);
        loginOutLayout = findViewById(R.id.loginOutLayout);
        tuiJianSlide = findViewById(R.id.tuiJianSlide);
        tuiJianLayout = findViewById(R.id.tuiJianLayout);


        // When isShowTime is false, the privacy-mode and account-deletion rows are hidden.
        if (!BuildConfigUtil.isShowTime()) {
            privacyModeLayout.setVisibility(View.GONE);
            loginOutLayout.setVisibility(View.GONE);
        } else {
            privacyModeLayout.setVisibility(View.VISIBLE);
            loginOutLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the first-launch agreement text with two tappable titles and hands it to
     * UserAgreementDialog.
     */
    private void showDialog() {

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("　本产品尊重并保护所有使用本产品的用户的个人信息及个人隐私。\n");
        stringBuilder.append("　我们承诺：");
        stringBuilder.append("我们回严格按照《网络安全法》，《信息网络传播保护条例》等保护您的个人信息。在未征得您事先许可的情况下，本产品不会将这些信息对外透漏或向第三方提供。\n");
        stringBuilder.append("　为保障我们的APP正常功能使用，我们将会申请：存储权限，摄像头权限，相册权限。\n");
        stringBuilder.append("　在使用本产品之前，请您阅读本产品的");
        // strStart and strEnd record the length before and after each title, so the spans cover
        // exactly that title. For example, if the text has N characters before the six-character
        // user-agreement title is appended, the span covers [N, N+6).
        int strStart = stringBuilder.length();
        stringBuilder.append("《用户协议》");
        int strEnd = stringBuilder.length();
        // Spans are EXCLUSIVE_EXCLUSIVE, so text appended later, such as the next word, does not
        // stretch the clickable or colored range.
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (!NetWorkUtil.currentNetConn(MainActivity.this)) {
                    ToastUtils.show("请确认网络连接");
                    return;
                }

                H5Activity.startH5Activity(MainActivity.this, "用户协议", userAgreement);//协议
            }
        }, strStart, strEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.purple_200)), strStart, strEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append("和");
        strStart = stringBuilder.length();
        stringBuilder.append("《隐私协议》");
        strEnd = stringBuilder.length();
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (!NetWorkUtil.currentNetConn(MainActivity.this)) {
                    ToastUtils.show("请确认网络连接");
                    return;
                }
                H5Activity.startH5Activity(MainActivity.this, "隐私协议", privacyPolicy);//隐私协议
            }
        }, strStart, strEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.purple_200)), strStart, strEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append("，点击“同意”表示您已同意我们按照本协议来收集，存储，使用，共享和保护您的个人信息。");

        // Cancel closes the home screen; agree clears the first-open flag so the dialog is not
        // shown on later launches.
        userAgreementDialog = new UserAgreementDialog(stringBuilder, new UserAgreementDialog.OnClickListener() {
            @Override
            public void cancelClick() {
                finish();
            }

            @Override
            public void sureClick() {
                SPUtils.setIsFirstOpen(MainActivity.this, false);
            }
        });

        // The fragment is added with commitAllowingStateLoss, so the transaction does not throw if
        // the activity state has already been saved.
        getSupportFragmentManager().beginTransaction().add(userAgreementDialog, "dialog").commitAllowingStateLoss();
    }


    /**
     * Checks WRITE_EXTERNAL_STORAGE through RxPermissions, a different permission from the
     * MANAGE_EXTERNAL_STORAGE that the tiles check.
     */
    private boolean isPermissionIsGranted() {
        RxPermissions rxPermissions = new RxPermissions(this);
        return rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Requests all-files storage access with no follow-up action; a partial grant only shows the
     * toast.
     */
    private void initPermission() {

        XXPermissions.with(this).permission(Permission.MANAGE_EXTERNAL_STORAGE)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            ToastLess.$(getResources().getString(R.string.please_grant_permission));
                            return;
                        }
                    }
                });


    }

    /**
     * Confirm clears the local login through loginOut(); cancel does nothing.
     */
    private void showLoginOutDialog() {
        TipsDialog tipsDialog = new TipsDialog(new TipsDialog.MyDialogInterface() {
            @Override
            public void sureIsClick() {
                loginOut();
            }

            @Override
            public void cancelIsClick() {

            }
        });

        tipsDialog.setTipsContent("确认退出登陆?");
        tipsDialog.setSureText("确认");
        tipsDialog.setCancelButton("取消");
        tipsDialog.show(getSupportFragmentManager(), "loginOut");
    }

    /**
     * Deleting the account here has the same local effect as logging out, plus a toast. Both
     * dialogs use the fragment tag "loginOut".
     */
    private void showReleaseDialog() {
        TipsDialog tipsDialog = new TipsDialog(new TipsDialog.MyDialogInterface() {
            @Override
            public void sureIsClick() {
                loginOut();
                ToastUtils.show("注销成功");
            }

            @Override
            public void cancelIsClick() {

            }
        });

        tipsDialog.setTipsContent("确认注销账号?");
        tipsDialog.setSureText("确认");
        tipsDialog.setCancelButton("取消");
        tipsDialog.show(getSupportFragmentManager(), "loginOut");
    }

    /**
     * Clears the stored user, then resets the drawer header to its logged-out look. The avatar
     * becomes clickable again so a tap reopens the login dialog.
     */
    private void loginOut() {
        SPUtils.clearUser(this);

        tvLoginState.setText("未登录");
        imgUserIcon.setClickable(true);
        loginOut.setVisibility(View.INVISIBLE);
        tvExpiresTime.setVisibility(View.INVISIBLE);
        Glide.with(this).load(R.mipmap.ic_launcher).into(imgUserIcon);
    }

    //================登陆==================

    private BroadcastReceiver broadcastReceiver;

    /**
     * 向微信注册自己的appId
     */
    public void regToWx() {
        //通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        // Registers the app with WeChat again whenever WeChat sends its refresh broadcast;
        // onDestroy unregisters this receiver.
        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp("YOUR_WECHAT_APP_ID");
            }
        };
        //将应用的appId注册到微信
        registerReceiver(broadcastReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

    }

    /**
     * Bottom dialog with three login buttons. Each starts its flow and then dismisses the dialog.
     * Phone and WeChat results come back as a LoginResponse on EventBus, and QQ needs
     * onActivityResult.
     */
    private void login() {
        dialog = LDialog.newInstance(this, R.layout.login_dialog)
                .setGravity(Gravity.BOTTOM).setOnClickListener(new LDialog.DialogOnClickListener() {
                    @Override
                    public void onClick(View v, LDialog lDialog) {
                        switch (v.getId()) {
                            case R.id.wxLogin:
                                wxLogin();
                                dialog.dismiss();
                                break;
                            case R.id.phoneLogin:
                                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                                dialog.dismiss();
                                break;
                            case R.id.qqLogin:
                                QqUtils.getInstance().login(MainActivity.this);
                                dialog.dismiss();
                                break;
                        }
                    }
                }, R.id.wxLogin, R.id.phoneLogin, R.id.qqLogin);

        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to QqUtils so that a QQ login started from login() can
        // complete.
        QqUtils.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Passes the window's decor view as the container in which AdView shows its dialog ad.
     */
    private void loadAd() {
        // 加载插屏AD
        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
        AdView.loadDialogAd(this, viewGroup);

    }

    /**
     * Checks that WeChat is installed, then sends an auth request with the userinfo scope. WeChat
     * hands the state string back with its response.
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

    /**
     * Runs on the main thread so the view updates below happen there. The isDestroyed check drops
     * events that arrive once the activity is destroyed. The username is set later by getUserInfo,
     * not here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveLoginInfo(LoginResponse loginResponse) {
        if (isDestroyed()) return;

        ToastUtils.show("登陆成功");
        imgUserIcon.setClickable(false);
        loginOut.setVisibility(View.VISIBLE);
        getUserInfo();
    }

    /**
     * Refreshes the drawer from the server and stores the VIP flag that setVipIsShow, the
     * privacy-mode row and the ad toggle read.
     */
    private void getUserInfo() {
        HttpEngine.getUserInfo(new BaseObserver<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse userInfoResponse) {
                tvLoginState.setText(userInfoResponse.getUsername());
                SPUtils.setVip(MainActivity.this, userInfoResponse.getIs_vip());
                // A nonzero is_vip shows the expiry only when its text field is non-empty, but the
                // shown date is formatted from getVip_due_time, not from that text.
                if (userInfoResponse.getIs_vip() != 0) {
                    if (userInfoResponse.getVip_due_time_text() != null && !TextUtils.isEmpty(userInfoResponse.getVip_due_time_text())) {
                        tvExpiresTime.setVisibility(View.VISIBLE);
                        tvExpiresTime.setText(AppUtils.formatTime(userInfoResponse.getVip_due_time()) + "到期");
                    }
                } else tvExpiresTime.setVisibility(View.INVISIBLE);

                // Keeps the "QQ:" prefix so the copy handler's substring(3) still removes exactly
                // that prefix.
                tvQQService.setText("QQ:" + userInfoResponse.getCustomer_service());

                // An empty avatar leaves the current image in place.
                if (!TextUtils.isEmpty(userInfoResponse.getAvatar())) {
                    Glide.with(MainActivity.this).load(userInfoResponse.getAvatar()).into(imgUserIcon);
                }
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register calls in onCreate.
        EventBus.getDefault().unregister(this);
        // Pairs with registerReceiver in regToWx.
        unregisterReceiver(broadcastReceiver);
    }

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint, because the current time minus 0 exceeds 2000.
     */
    private long firstTime = 0;

    @Override
    public void onBackPressed() {
        // An open drawer is closed first, and that press does not count toward exiting.
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else {
            long secondTime = System.currentTimeMillis();
            // Example: presses at t and t+1500 ms finish the activity, while a press at t+2500 ms
            // shows the hint again and resets firstTime.
            if (secondTime - firstTime > 2000) {                     //如果两次按键时间间隔大于2000毫秒，则不退出
                Toast.makeText(this, getString(R.string.exit_hint), Toast.LENGTH_SHORT).show();
                firstTime = secondTime;//更新firstTime
            } else {
                finish();
            }
        }
    }
}
