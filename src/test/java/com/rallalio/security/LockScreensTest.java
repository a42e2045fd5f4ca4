/*
 * Drives the lock-related screens under Robolectric by clicking their real views, then checks
 * saved settings, started intents, toasts and view state. Each test runs with ApiStandIn started
 * before it and stopped after it. Settings are written straight through UserConfigHelper before
 * the screen under test is opened. Small helpers open an activity through its whole lifecycle,
 * read which screen it started, press keys by tag or label, and read a TextView's text.
 */
package com.rallalio.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.rallalio.apistub.ApiStandIn;
import com.rallalio.security.ui.PrivacyModeActivity;
import com.rallalio.security.util.UserConfigHelper;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The lock, calculator, password, disguise and agreement screens, driven through their own views. */
@RunWith(RobolectricTestRunner.class)
public class LockScreensTest {
    private ApiStandIn api;
    /**
     * The application context the screens themselves use, so settings written through it are the
     * ones they read.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        api = ApiStandIn.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private static <T extends Activity> T open(Class<T> cls) {
        // setup runs create, start, post-create, resume and visible, so the screen is laid out and
        // its views take clicks.
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** The screen the activity started next, or null. */
    private static String next(Activity activity) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call sees
        // the start after it, or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Clicks the views tagged (calculator) or labelled (NumLockPanel) with each character. */
    private static void press(View root, String keys) {
        for (char key : keys.toCharArray()) {
            // Tags are tried first; an untagged key falls back to the first view whose text
            // contains the character, and a key with neither makes found.get(0) throw.
            View view = root.findViewWithTag(String.valueOf(key));
            if (view == null) {
                ArrayList<View> found = new ArrayList<>();
                root.findViewsWithText(found, String.valueOf(key), View.FIND_VIEWS_WITH_TEXT);
                view = found.get(0);
            }
            view.performClick();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void firstStartRoutesByPasswordAndCalculatorMode() {
        // With no password the splash goes straight to MainActivity; a saved password sends it to
        // the lock, and calculator mode then wins over that.
        assertEquals(MainActivity.class.getName(), next(open(SplashActivity.class)));
        UserConfigHelper.savePassword(app, "2580");
        assertEquals(PasswordActivity.class.getName(), next(open(SplashActivity.class)));
        UserConfigHelper.setCalculatorModel(app, true);
        assertEquals(CalculatorActivity.class.getName(), next(open(SplashActivity.class)));
    }

    @Test
    public void calculatorComputesRefusesDivisionByZeroAndOpensOnPassword() {
        UserConfigHelper.savePassword(app, "2580");
        CalculatorActivity calc = open(CalculatorActivity.class);
        View root = calc.getWindow().getDecorView();
        // 8÷0= must toast and leave the expression as typed; C then clears it, and 12+3×4 gives 24
        // because × binds tighter than +, where left to right would give 60.
        press(root, "8÷0=");
        assertEquals("不能除以0", ShadowToast.getTextOfLatestToast());
        assertEquals("8÷0", text(calc, R.id.tv_content));
        press(root, "C12+3×4=");
        assertEquals("24", text(calc, R.id.tv_content));
        ListView history = calc.findViewById(R.id.main_lv);
        // Only the finished sum is kept in history; the refused division adds no row.
        assertEquals(1, history.getAdapter().getCount());
        View row = history.getAdapter().getView(0, null, history);
        assertEquals("12+3×4=24", ((TextView) row.findViewById(R.id.item_tv)).getText().toString());
        // Typing the saved password's digits opens the app, and nothing starts until its last
        // digit is in.
        press(root, "258");
        assertNull(next(calc));
        press(root, "0");
        assertEquals(MainActivity.class.getName(), next(calc));
        assertTrue(calc.isFinishing());
    }

    @Test
    public void lockScreenOpensOnRightDigitsAndClearsWrongOnes() {
        UserConfigHelper.savePassword(app, "2580");
        PasswordActivity lock = open(PasswordActivity.class);
        ViewGroup panel = lock.findViewById(R.id.lockView);
        // Four wrong digits leave the first dot hollow again but red: the entry was cleared and
        // the error colour stays.
        press(panel, "1111");
        TextView dot = (TextView) ((ViewGroup) panel.getChildAt(0)).getChildAt(0);
        assertEquals("○", dot.getText().toString());
        assertEquals(Color.RED, dot.getCurrentTextColor());
        assertNull(next(lock));
        assertFalse(lock.isFinishing());
        press(panel, "2580");
        assertEquals(MainActivity.class.getName(), next(lock));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void setsPasswordWithConfirmationAndChangesItAfterTheOldOne() {
        SetPswActivity set = open(SetPswActivity.class);
        View panel = set.findViewById(R.id.num_lock);
        // A first-time set asks twice: a mismatched 9999 saves nothing, and a matching 1234 saves
        // and closes the screen.
        press(panel, "1234");
        assertEquals(set.getString(R.string.please_sure_password), text(set, R.id.tv_lock));
        press(panel, "9999");
        assertNull(UserConfigHelper.getPassword(app));
        press(panel, "1234");
        assertEquals("1234", UserConfigHelper.getPassword(app));
        assertTrue(set.isFinishing());

        // With a password stored, the screen asks for the old one first. A wrong one toasts and
        // keeps asking; the right one moves on to the new password, which 56785678 enters and
        // confirms at once.
        SetPswActivity change = open(SetPswActivity.class);
        panel = change.findViewById(R.id.num_lock);
        assertEquals(change.getString(R.string.please_input_original_password), text(change, R.id.tv_lock));
        press(panel, "5678");
        assertEquals("抱歉,原始密码不正确", ShadowToast.getTextOfLatestToast());
        press(panel, "1234");
        assertEquals(change.getString(R.string.please_input_password), text(change, R.id.tv_lock));
        press(panel, "56785678");
        assertEquals("5678", UserConfigHelper.getPassword(app));
    }

    private int aliasState(String alias) {
        // Launcher aliases are looked up by their full class name in the app's package.
        return app.getPackageManager().getComponentEnabledSetting(new ComponentName(app, "com.rallalio.security." + alias));
    }

    /** Taps the disguise switch, lets its ten-second wait pass and returns the next start's screen. */
    private String toggleDisguise(String label) {
        PrivacyModeActivity page = open(PrivacyModeActivity.class);
        assertEquals(label, text(page, R.id.tvChange));
        page.findViewById(R.id.tvChange).performClick();
        // idleFor runs the main looper's delayed tasks that fall due within ten seconds, after
        // which the page must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(page.isFinishing());
        // A fresh splash shows which start screen the new mode gives.
        return next(open(SplashActivity.class));
    }

    @Test
    public void disguiseModeSwitchesLauncherAliasAndStartScreen() {
        // With the mode off at first, the first tap enables CalculatorLauncher and disables
        // DefaultLauncher, and the second tap reverses both. No password is saved, yet calculator
        // mode still routes the splash to the calculator.
        assertEquals(CalculatorActivity.class.getName(), toggleDisguise("开启计算器伪装模式"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, aliasState("CalculatorLauncher"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, aliasState("DefaultLauncher"));
        assertEquals(MainActivity.class.getName(), toggleDisguise("关闭计算器伪装模式"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, aliasState("CalculatorLauncher"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, aliasState("DefaultLauncher"));
    }

    @Test
    public void agreementRowsOpenH5WithTitleAndServerUrl() {
        MainActivity main = open(MainActivity.class);
        Intent[] started = new Intent[1];
        // The click and its check run together inside Screens.waitFor, so each check reads the
        // intent of its own click.
        Screens.waitFor(() -> {
            main.findViewById(R.id.privacyLayout).performClick();
            started[0] = shadowOf(main).getNextStartedActivity();
            return started[0].getStringExtra("url").startsWith(api.baseUrl());
        });
        assertEquals(api.baseUrl() + "static/privacy.html", started[0].getStringExtra("url"));
        main.findViewById(R.id.customerAgreementLayout).performClick();
        Intent user = shadowOf(main).getNextStartedActivity();
        assertEquals("用户协议", user.getStringExtra("title"));
        assertEquals(api.baseUrl() + "static/agreement.html", user.getStringExtra("url"));

        // The privacy intent is fed to H5Activity directly: its title extra must reach the header,
        // and its url must reach the WebView, the first child of app_h5_fl_root.
        H5Activity h5 = Robolectric.buildActivity(H5Activity.class, started[0]).setup().get();
        assertEquals("隐私政策", text(h5, R.id.tv_title));
        WebView web = (WebView) ((ViewGroup) h5.findViewById(R.id.app_h5_fl_root)).getChildAt(0);
        assertEquals(api.baseUrl() + "static/privacy.html", shadowOf(web).getLastLoadedUrl());
    }
}
