/*
 * Drives MainActivity under Robolectric, with an ApiStandIn started before and stopped after each
 * test, covering the agreement dialog, the storage-access route into PictureActivity, the drawer
 * switches that lead to LoginActivity or VipCenterActivity, and leaving by the back key. Each test
 * builds a fresh, resumed activity through start(), and flags set through SPUtils before that call
 * decide what the activity shows. So the SPUtils calls must come before start(), or the new
 * activity will not see them. agreement() finds the agreement by fragment tag and gives null when
 * none is shown.
 */
package com.rallalio.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.liys.dialoglib.LDialog;
import com.rallalio.apistub.ApiStandIn;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.security.login.LoginActivity;
import com.rallalio.security.ui.picture.PictureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The application context. SPUtils flags written on it are read by every activity built later
     * in the same test.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    private ApiStandIn api;

    @Before
    public void setUp() {
        api = ApiStandIn.start();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private MainActivity start() {
        // setup() takes the activity through create, start, resume and visible, so views, click
        // handlers and the agreement fragment exist before the test touches them.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Dialog agreement(MainActivity a) {
        // The agreement fragment is looked up under the tag "dialog". A missing fragment gives
        // null, which lets a test assert that no agreement is shown.
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("dialog");
        return f == null ? null : f.getDialog();
    }

    @Test
    public void agreementDisagreeClosesAgreeStaysAway() {
        MainActivity a = start();
        // No first-open flag is set yet, so the agreement is shown, and refusing it finishes the
        // activity.
        agreement(a).findViewById(R.id.tv_cancel).performClick();
        assertTrue(a.isFinishing());
        a = start();
        // A second activity shows the agreement again because the refusal stored nothing.
        // Accepting keeps the activity open.
        agreement(a).findViewById(R.id.tv_sure).performClick();
        assertFalse(a.isFinishing());
        // After acceptance, a third activity comes up with no agreement fragment at all.
        assertNull(agreement(start()));
    }

    @Test
    public void vaultWithoutStorageAccessExplainsAsksAndOpens() {
        // Marks the agreement as accepted so its dialog does not appear on start.
        SPUtils.setIsFirstOpen(ctx, false);
        AppOpsManager ops = ctx.getSystemService(AppOpsManager.class);
        // MODE_IGNORED denies all-files access for this app's uid. That denial is what makes the
        // vault tile explain and ask instead of opening PictureActivity.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), ctx.getPackageName(), AppOpsManager.MODE_IGNORED);
        MainActivity a = start();
        a.findViewById(R.id.pictureLayout).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) d.findViewById(R.id.dlg_content)).getText().toString().contains("存储权限"));
        // Nothing has been started yet: the explanation must come before any navigation.
        assertNull(shadowOf(a).getNextStartedActivity());
        d.findViewById(R.id.dlg_right_btn).performClick();
        IntentForResult ifr = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, ifr.intent.getAction());
        // Access is granted before the result comes back, so the result handler's own check finds
        // it allowed.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), ctx.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // The result code is 0, which is RESULT_CANCELED, so PictureActivity opening shows the
        // handler relies on the permission check and not on the result code.
        shadowOf(a).receiveResult(ifr.intent, 0, null);
        assertEquals(PictureActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerSwitchesAskForLoginAndVip() {
        SPUtils.setIsFirstOpen(ctx, false);
        MainActivity a = start();
        a.findViewById(R.id.tuiJianSlide).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser instanceof LDialog && chooser.isShowing());
        chooser.findViewById(R.id.phoneLogin).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        SPUtils.setHasLogin(ctx, true);
        SPUtils.setAccessToken(ctx, "token");
        SPUtils.setUid(ctx, 1);
        // Logged in but with VIP set to 0, the image switch sends the user to the VIP centre.
        SPUtils.setVip(ctx, 0);
        a.findViewById(R.id.imgSlide).performClick();
        assertEquals(VipCenterActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        SPUtils.setVip(ctx, 1);
        a.findViewById(R.id.imgSlide).performClick();
        // With VIP set to 1, the same switch starts nothing and turns the ad flag off instead.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(SPUtils.isAdShow(ctx));
    }

    @Test
    public void secondBackWithinTwoSecondsLeaves() {
        SPUtils.setIsFirstOpen(ctx, false);
        MainActivity a = start();
        // The first back press only shows the exit hint. The second follows at once, well inside
        // the two-second window, and finishes the activity.
        a.onBackPressed();
        assertEquals(a.getString(R.string.exit_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
