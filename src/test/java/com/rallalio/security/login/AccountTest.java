/*
 * Runs the account flows of MainActivity, LoginActivity, the WeChat entry activities and
 * VipCenterActivity against an ApiStandIn. Its log() records requests, SMS texts, logins and
 * orders as lines of text, and the tests filter those lines to prove what reached the server.
 * setUp marks the agreement accepted before building a resumed MainActivity, and tearDown takes
 * that activity down before stopping the API. Server replies arrive asynchronously, so tests wait
 * through Screens.waitFor, which keeps the main looper running until a label, a log line or a
 * fragment appears, or fails after ten seconds.
 */
package com.rallalio.security.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rallalio.apistub.ApiStandIn;
import com.rallalio.mylibrary.BuildConfig;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.security.MainActivity;
import com.rallalio.security.R;
import com.rallalio.security.Screens;
import com.rallalio.security.VipCenterActivity;
import com.rallalio.security.dialog.NoVipTipsDialog;
import com.rallalio.security.util.AdView;
import com.rallalio.security.wxapi.WXEntryActivity;
import com.rallalio.security.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign-in, logout, request header, customer service and VIP centre against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private ApiStandIn api;
    /**
     * The controller is kept so tests can pause, stop and resume MainActivity while another screen
     * is in front, as phoneLogin and weChatSignIn do.
     */
    private ActivityController<MainActivity> main;
    private MainActivity m;

    @Before
    public void setUp() {
        api = ApiStandIn.start();
        // As the accepted user-agreement dialog stores it.
        SPUtils.setIsFirstOpen(RuntimeEnvironment.getApplication(), false);
        // Built only after the first-open flag is stored. setup() leaves it resumed, which is the
        // state tearDown's pause() expects.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        m = main.get();
    }

    @After
    public void tearDown() {
        // The lifecycle calls run in order pause, stop, destroy, and the activity goes down before
        // the API it talks to is stopped.
        main.pause().stop().destroy();
        api.stop();
    }

    /**
     * The view under id must be a TextView, otherwise the cast throws.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the login chooser from the drawer's avatar and clicks one of its entries. */
    private void choose(int entry) {
        // Clicking the avatar while logged out shows the chooser, which is then the latest dialog
        // and holds the entry views.
        m.findViewById(R.id.imgUserIcon).performClick();
        ShadowDialog.getLatestDialog().findViewById(entry).performClick();
    }

    private void qqLogin() {
        choose(R.id.qqLogin);
        // The QQ entry needs no further input here. The login finishes asynchronously, and the
        // label changes to the QQ-user prefix once it does.
        Screens.waitFor(() -> text(m, R.id.tvLoginState).startsWith("QQ用户"));
    }

    /**
     * Hands resp to the app as WeChat does, through the SDK's own channel, and opens the entry
     * screen that it starts.
     */
    private static <T extends Activity> T deliver(BaseResp resp, Class<T> entry) {
        Bundle bundle = new Bundle();
        // toBundle writes the response fields the same way WeChat would put them in its message.
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = bundle;
        // send targets this app's package and the given entry class. A true result means it asked
        // the platform to start that activity.
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        // Robolectric records the started intent instead of launching it, so the test takes it
        // from the application shadow and checks its target.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(entry.getName(), intent.getComponent().getClassName());
        // WeChat marks its own messages with this token; the SDK's channel leaves that to WeChat.
        intent.putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // A second SDK instance decodes the intent. The onResp check proves the message
        // round-trips to the same response type before the app's own activity sees it.
        assertTrue(WXAPIFactory.createWXAPI(RuntimeEnvironment.getApplication(), null, true).handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
            }

            @Override
            public void onResp(BaseResp received) {
                assertEquals(resp.getType(), received.getType());
            }
        }));
        // The entry activity is built with that same intent, so its handler processes the response
        // during creation.
        return Robolectric.buildActivity(entry, intent).setup().get();
    }

    private static Dialog dialog(FragmentActivity a, String tag) {
        // Fragment commits run on the looper, so the lookup is repeated until the tagged fragment
        // is added. Only then is its Dialog returned.
        Screens.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    @Test
    public void phoneLogin() {
        choose(R.id.phoneLogin);
        Intent next = shadowOf(m).getNextStartedActivity();
        // MainActivity is paused so that only LoginActivity is in the resumed state, as when one
        // screen covers the other.
        main.pause();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        TextView phone = login.findViewById(R.id.phoneEdit), code = login.findViewById(R.id.codeEdit);
        View getCode = login.findViewById(R.id.getCodeTv), loginTv = login.findViewById(R.id.loginTv);
        getCode.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Ten digits is refused as a malformed number.
        phone.setText("1380013800");
        getCode.performClick();
        assertEquals("请输入正确手机号", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts produced an SMS line, so validation happens before any
        // request.
        assertFalse(api.log().stream().anyMatch(l -> l.startsWith("sms")));
        phone.setText("13800138000");
        getCode.performClick();
        // The countdown text only appears once the code request is accepted.
        Screens.waitFor(() -> text(login, R.id.getCodeTv).startsWith("还剩"));
        assertFalse(getCode.isEnabled()); // no second code while the countdown runs
        loginTv.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // A well-formed but wrong code. The next click shows that the agreement checkbox is
        // checked before anything is sent.
        code.setText("0000000");
        loginTv.performClick();
        assertEquals("请同意相关用户协议", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.agreeCheck).performClick();
        loginTv.performClick();
        // Waits until the latest dialog, shown while the login request runs, is dismissed.
        Screens.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // A wrong code leaves the user logged out and still on the login screen.
        assertFalse(SPUtils.isLogin(login) || login.isFinishing());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // The real code is the last space-separated token of the SMS line, for example "... code
        // 123456" gives "123456".
        String sms = api.log().stream().filter(l -> l.startsWith("sms to 13800138000: code ")).findFirst().get();
        code.setText(sms.substring(sms.lastIndexOf(' ') + 1));
        loginTv.performClick();
        Screens.waitFor(login::isFinishing);
        // Resuming MainActivity makes it show the phone number from the stored login.
        main.resume();
        Screens.waitFor(() -> text(m, R.id.tvLoginState).equals("13800138000"));
        assertTrue(SPUtils.isLogin(m));
    }

    @Test
    public void loginChooser() {
        // Robolectric has no WeChat client installed, so the WeChat entry stops with a toast and
        // stores no login.
        choose(R.id.wxLogin);
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtils.isLogin(m));
        qqLogin();
        assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
        assertTrue(SPUtils.isLogin(m));
        assertEquals(View.VISIBLE, m.findViewById(R.id.loginOut).getVisibility());
        // The QQ login reaches the server as "qq:" followed by 32 upper-case hex digits, and the
        // server answers with a numeric uid.
        assertTrue(api.log().stream().anyMatch(l -> l.matches("login qq:[0-9A-F]{32} -> uid \\d+")));
    }

    @Test
    public void weChatSignIn() {
        // Main is paused and stopped, as it would be while WeChat's own screen is in front.
        main.pause().stop();
        SendAuth.Resp cancel = new SendAuth.Resp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // A cancelled response finishes the entry screen at once.
        assertTrue(deliver(cancel, WXEntryActivity.class).isFinishing());
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code-of-this-test";
        // A successful response carries the code that the app forwards to the server.
        WXEntryActivity entry = deliver(resp, WXEntryActivity.class);
        Screens.waitFor(entry::isFinishing);
        // The cancelled sign-in reached nobody; the accepted one reached the server with its code.
        assertEquals(List.of("login wx:code-of-this-test -> uid 1"), api.log().stream().filter(l -> l.startsWith("login ")).collect(Collectors.toList()));
        // Bringing MainActivity back lets it pick up the login stored by the entry screen.
        main.start().resume();
        Screens.waitFor(() -> text(m, R.id.tvLoginState).equals("微信用户"));
        assertTrue(SPUtils.isLogin(m));
        assertEquals(View.VISIBLE, m.findViewById(R.id.loginOut).getVisibility());
    }

    @Test
    public void logoutAndCancellationClearLogin() {
        // Both logout controls are tried, each starting from a fresh QQ login.
        for (int entry : new int[]{R.id.loginOut, R.id.loginOutLayout}) {
            qqLogin();
            m.findViewById(entry).performClick();
            // Confirmation happens in the fragment tagged "loginOut". After the click the flag,
            // the token and the label are all cleared.
            dialog(m, "loginOut").findViewById(R.id.sureButton).performClick();
            assertFalse(SPUtils.isLogin(m));
            assertEquals("", SPUtils.getAccessToken(m));
            assertEquals("未登录", text(m, R.id.tvLoginState));
            // The loop waits for the old fragment to be removed, so the next pass cannot find the
            // dismissed one.
            Screens.waitFor(() -> m.getSupportFragmentManager().findFragmentByTag("loginOut") == null);
        }
        // Only the last toast is visible here, and it comes from the second pass.
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyRequestCarriesAuthHeader() {
        qqLogin();
        // The app part of the header is APP_ID, the word vivo and APP_SECRIT joined by dashes.
        String app = BuildConfig.APP_ID + "-vivo-" + BuildConfig.APP_SECRIT;
        // Once logged in, the header adds the uid and the access token to the app part.
        String user = app + "-" + SPUtils.getUid(m) + "-" + SPUtils.getAccessToken(m);
        List<String> log = api.log();
        // The position of the first QQ login line splits the log into before-login and
        // after-login.
        int login = log.indexOf(log.stream().filter(l -> l.startsWith("login qq:")).findFirst().get());
        // The user info is fetched again after login.
        assertTrue(log.subList(login, log.size()).contains("GET /api/v1/user-info"));
        for (int i = 0; i < log.size(); i++) {
            // Every API request line must be followed by its auth line. Say login is at index 5: a
            // request at index 3 expects the app-only header, and one at index 7 expects the user
            // header.
            if (log.get(i).contains(" /api/v1/")) assertEquals("auth: " + (i < login ? app : user), log.get(i + 1));
        }
    }

    @Test
    public void customerServiceRowCopiesNumberAlone() {
        // The service number loads even before anyone logs in.
        Screens.waitFor(() -> text(m, R.id.tvQQService).equals("QQ:2852001234"));
        ViewGroup decor = (ViewGroup) m.getWindow().getDecorView();
        // The AdView is expected as the last child of the window's decor view.
        View ad = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(ad instanceof AdView);
        Screens.waitFor(() -> ad.getVisibility() == View.VISIBLE);
        // With activity checking on, Robolectric throws ActivityNotFoundException when no activity
        // resolves an intent. The click below still has to be reported to the server.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ((ViewGroup) ad).getChildAt(0).performClick(); // no browser here: the tap opens nothing, and is counted
        Screens.waitFor(() -> api.log().stream().anyMatch(l -> l.startsWith("ad click: type=1")));
        qqLogin();
        // Logging in does not change the service number shown.
        assertEquals("QQ:2852001234", text(m, R.id.tvQQService));
        m.findViewById(R.id.serviceLayout).performClick();
        ClipboardManager clipboard = (ClipboardManager) m.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the digits go to the clipboard. The "QQ:" prefix shown in the label is left out.
        assertEquals("2852001234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The centre is opened from the intent MainActivity started for the VIP icon after a QQ login.
     */
    private VipCenterActivity openVipCentre() {
        qqLogin();
        m.findViewById(R.id.imgVip).performClick();
        return Robolectric.buildActivity(VipCenterActivity.class, shadowOf(m).getNextStartedActivity()).setup().get();
    }

    @Test
    public void weChatPaidLetsUserLeaveWithoutVip() {
        VipCenterActivity vip = openVipCentre();
        // The user-info requests made so far are counted, so that a later refresh can be detected.
        int asked = Collections.frequency(api.log(), "GET /api/v1/user-info");
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // A successful pay response finishes the entry screen straight away.
        assertTrue(deliver(resp, WXPayEntryActivity.class).isFinishing());
        // The payment result makes the app ask for the user info again.
        Screens.waitFor(() -> Collections.frequency(api.log(), "GET /api/v1/user-info") > asked);
        vip.findViewById(R.id.imgBack).performClick();
        assertTrue(vip.isFinishing());
        // After that refresh the user is still not VIP, and back leaves without asking anything.
        assertFalse(SPUtils.isVip(vip));
    }

    @Test
    public void vipCentrePaysUnpaidAndKeepsUser() {
        VipCenterActivity vip = openVipCentre();
        RecyclerView plans = vip.findViewById(R.id.recycleView);
        View ali = vip.findViewById(R.id.aliLayout), wx = vip.findViewById(R.id.wechatLayout);
        // The list must hold three plans and the pay types must have been requested before the
        // prices are read.
        Screens.waitFor(() -> plans.getChildCount() == 3 && api.log().contains("GET /api/v1/get-pay-type"));
        assertEquals("充值: 年度会员", text(vip, R.id.tvRechargeLevel));
        // Before any click, a plan other than the first is shown, with different prices per
        // channel: ¥128.00 against ¥118.00.
        assertEquals("¥128.00", ((TextView) ali.findViewById(R.id.tvAliAmount)).getText().toString());
        assertEquals("¥118.00", ((TextView) wx.findViewById(R.id.tvWechatAmount)).getText().toString());
        assertTrue(ali.getVisibility() == View.VISIBLE && wx.getVisibility() == View.VISIBLE);
        // Clicking the first row switches the label and the Alipay price to that plan.
        plans.getChildAt(0).performClick();
        assertEquals("充值: 月度会员", text(vip, R.id.tvRechargeLevel));
        assertEquals("¥18.00", ((TextView) ali.findViewById(R.id.tvAliAmount)).getText().toString());
        wx.performClick();
        // The selection marker is checked by the resource its background was created from.
        assertEquals(R.mipmap.vip_selected, shadowOf(vip.findViewById(R.id.wechatSelected).getBackground()).getCreatedFromResId());
        vip.findViewById(R.id.tvPay).performClick();
        // The order line ends with "plan 1 amount 18.00", so the first row is plan 1 at 18.00.
        Screens.waitFor(() -> api.log().stream().anyMatch(l -> l.startsWith("wechat order") && l.endsWith("plan 1 amount 18.00")));
        ali.performClick();
        assertEquals(R.mipmap.vip_selected, shadowOf(vip.findViewById(R.id.aliSelected).getBackground()).getCreatedFromResId());
        vip.findViewById(R.id.tvPay).performClick();
        Screens.waitFor(() -> api.log().stream().anyMatch(l -> l.startsWith("alipay order") && l.endsWith("plan 1 amount 18.00")));
        // Lets any pending replies land before back is pressed.
        Screens.settle(500);
        vip.findViewById(R.id.imgBack).performClick();
        // Without VIP, back shows a NoVipTipsDialog tagged "dialog" and keeps the user on the
        // screen.
        assertTrue(dialog(vip, "dialog").isShowing());
        assertTrue(vip.getSupportFragmentManager().findFragmentByTag("dialog") instanceof NoVipTipsDialog);
        assertFalse(SPUtils.isVip(vip) || vip.isFinishing());
    }
}
