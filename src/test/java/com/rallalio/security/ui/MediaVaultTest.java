/*
 * Runs PictureActivity and VideoActivity for a logged-in user, with files created under external
 * storage and fed through pick(). pick() answers the screen's ACTION_GET_CONTENT request with a
 * ClipData of file Uris. An import moves each file into FileUtil.PIC or FileUtil.VIDEO: the tests
 * check that the original is gone and the stored copy exists, and that recovering puts the
 * original back. Each screen is built resumed, and the test waits on RecyclerView or adapter
 * counts because imports, recoveries and deletions finish on the looper.
 */
package com.rallalio.security.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.security.R;
import com.rallalio.security.Screens;
import com.rallalio.security.VipCenterActivity;
import com.rallalio.security.ui.picture.ImagePreViewActivity;
import com.rallalio.security.ui.picture.PictureActivity;
import com.rallalio.security.ui.video.VideoActivity;
import com.rallalio.security.ui.video.VideoPlayerActivity;
import com.rallalio.security.util.FileUtil;
import com.rallalio.security.util.UserConfigHelper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Pictures and videos vaults behind their checks: import, open/play, recover, delete, the trial rule, empty selections. */
@RunWith(RobolectricTestRunner.class)
public class MediaVaultTest {
    /**
     * The application context, on which SPUtils and UserConfigHelper flags are set before any
     * screen is built.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedInWithPassword() {
        SPUtils.setHasLogin(app, true);
        SPUtils.setAccessToken(app, "token");
        SPUtils.setUid(app, 1);
        // VIP is off by default, which makes the trial rule apply. Tests that import freely switch
        // it on first.
        SPUtils.setVip(app, 0);
        UserConfigHelper.savePassword(app, "1234");
        UserConfigHelper.setNoImportTip(app, true);
    }

    @Test
    public void picturesImportOpenRecoverDelete() throws Exception {
        // With VIP on, importing four files is not limited.
        SPUtils.setVip(app, 1);
        File a = media("a.jpg"), b = media("b.jpg"), c = media("c.jpg"), d = media("d.jpg");
        PictureActivity act = Robolectric.buildActivity(PictureActivity.class).setup().get();
        RecyclerView rv = act.findViewById(R.id.rv_picture);
        click(act.findViewById(R.id.iv_add));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dlg_right_btn)); // camera explanation
        pick(act, "image/*", a, b, c, d);
        // All four files show as rows.
        Screens.waitFor(() -> rv.getChildCount() == 4);
        assertFalse(a.exists());
        assertTrue(new File(FileUtil.PIC, "a.jpg").exists());
        // Rows 0 and 2 share a top while row 3 sits lower, so the grid lays out three pictures per
        // line.
        assertEquals(rv.getChildAt(0).getTop(), rv.getChildAt(2).getTop());
        assertTrue(rv.getChildAt(3).getTop() > rv.getChildAt(0).getTop());

        // Tapping a picture opens the preview with the file name as its title.
        click(rv.getChildAt(0).findViewById(R.id.iv_pic));
        Intent open = shadowOf(act).getNextStartedActivity();
        Activity preview = Robolectric.buildActivity(ImagePreViewActivity.class, open).setup().get();
        assertEquals("a.jpg", ((TextView) preview.findViewById(R.id.toolbar_title)).getText().toString());

        // rightImg switches the screen into edit mode, where checkboxes and the recover and delete
        // actions apply.
        click(act.findViewById(R.id.rightImg));
        check(rv.getChildAt(0).findViewById(R.id.cb_pic));
        click(act.findViewById(R.id.tv_recover));
        // Recovering one picture takes the count from 4 to 3 and writes the file back to its first
        // place.
        Screens.waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertTrue(a.exists());

        click(act.findViewById(R.id.rightImg));
        // Select-all followed by a confirmed delete removes the remaining three from the vault.
        // They are not written back to shared storage either.
        check(act.findViewById(R.id.cb_select_all));
        click(act.findViewById(R.id.tv_delete));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dlg_right_btn));
        Screens.waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertFalse(new File(FileUtil.PIC, "b.jpg").exists());
        assertFalse(b.exists());
        // The empty-list placeholder shows once nothing is left.
        assertEquals(View.VISIBLE, act.findViewById(R.id.tv_no_data).getVisibility());
    }

    @Test
    public void videosImportPlayRecoverDelete() throws Exception {
        SPUtils.setVip(app, 1);
        File v = media("v.mp4"), w = media("w.mp4");
        VideoActivity act = Robolectric.buildActivity(VideoActivity.class).setup().get();
        assertEquals(View.GONE, act.findViewById(R.id.ll_edit).getVisibility()); // opens out of edit mode
        RecyclerView rv = act.findViewById(R.id.rv_video);
        click(act.findViewById(R.id.iv_add));
        pick(act, "video/*", v, w);
        Screens.waitFor(() -> rv.getChildCount() == 2);
        assertFalse(v.exists());
        File stored = new File(FileUtil.VIDEO, "v.mp4");
        assertTrue(stored.exists());

        click(rv.getChildAt(0).findViewById(R.id.iv_pic));
        Intent play = shadowOf(act).getNextStartedActivity();
        VideoView player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get().findViewById(R.id.video_player_view);
        // The player is given the stored path, not the original one, and starts playing on its
        // own.
        assertEquals(stored.getPath(), shadowOf(player).getVideoURIString());
        assertTrue(player.isPlaying());

        click(act.findViewById(R.id.rightImg));
        check(rv.getChildAt(0).findViewById(R.id.cb_pic));
        click(act.findViewById(R.id.tv_recover));
        // Recovering one video takes the count from 2 to 1.
        Screens.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertTrue(v.exists());

        click(act.findViewById(R.id.rightImg));
        // After the recovery, w.mp4 is row 0.
        check(rv.getChildAt(0).findViewById(R.id.cb_pic));
        click(act.findViewById(R.id.tv_delete));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dlg_right_btn));
        Screens.waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertFalse(new File(FileUtil.VIDEO, "w.mp4").exists());
    }

    @Test
    public void nonVipImportsOnceThenOnlyTheVipCentre() throws Exception {
        // VIP stays 0 here, so the import goes through the no-VIP dialog, tagged "noVip".
        File[] four = {media("1.jpg"), media("2.jpg"), media("3.jpg"), media("4.jpg")};
        PictureActivity act = Robolectric.buildActivity(PictureActivity.class).setup().get();
        RecyclerView rv = act.findViewById(R.id.rv_picture);
        click(act.findViewById(R.id.iv_add));
        // The cancel button in the trial-offer dialog takes the one free trial.
        click(noVipButton(act, R.id.cancelButton, "试用一次"));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.dlg_right_btn));
        pick(act, "image/*", four);
        // Only three of the four picked files are imported under the trial.
        Screens.waitFor(() -> rv.getChildCount() == 3);
        // The file left over stays where it was.
        assertTrue(four[3].exists());

        click(act.findViewById(R.id.iv_add));
        // The second attempt reports the trial as used, and cancelling starts no picker.
        click(noVipButton(act, R.id.cancelButton, "已试用完"));
        assertNull(shadowOf(act).getNextStartedActivityForResult());
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class).setup().get();
        click(video.findViewById(R.id.iv_add));
        // The trial is shared: the video screen also reports it used, and its confirm button opens
        // the VIP centre for a result.
        click(noVipButton(video, R.id.sureButton, "已试用完"));
        assertEquals(VipCenterActivity.class.getName(), shadowOf(video).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void emptySelectionIsRefused() {
        Activity pictures = Robolectric.buildActivity(PictureActivity.class).setup().get();
        Activity videos = Robolectric.buildActivity(VideoActivity.class).setup().get();
        for (Activity act : new Activity[]{pictures, videos}) {
            // Each screen has its own "please choose" message.
            String please = app.getString(act == pictures ? R.string.please_choose_pic : R.string.please_choose_video);
            for (int id : new int[]{R.id.tv_recover, R.id.tv_delete}) {
                // Toasts are reset so each assertion sees only the toast from this click.
                ShadowToast.reset();
                click(act.findViewById(id));
                assertEquals(please, ShadowToast.getTextOfLatestToast());
            }
        }
        // An empty delete is refused before any confirmation dialog is shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /** A file on the device's shared storage, as a camera or download would leave it. */
    private static File media(String name) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), "DCIM/" + name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Writes the name as content, so each file is non-empty and distinct.
            out.write(name.getBytes());
        }
        return f;
    }

    /** Answers the system picker that the EasyPhotos stand-in started with the given files. */
    private static void pick(Activity act, String type, File... files) {
        // The request must be the last activity started for a result, and its action and type must
        // match the media kind.
        Intent request = shadowOf(act).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT + " " + type, request.getAction() + " " + request.getType());
        // The first file seeds the ClipData, and the rest are added as further items.
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        Intent data = new Intent();
        data.setClipData(clip);
        // Answers with RESULT_OK and the original request intent, as the system picker would.
        shadowOf(act).receiveResult(request, Activity.RESULT_OK, data);
    }

    private static View noVipButton(FragmentActivity act, int id, String tips) {
        DialogFragment dialog = (DialogFragment) act.getSupportFragmentManager().findFragmentByTag("noVip");
        // The dialog's tip text is checked for the expected phrase before the button is handed
        // back.
        assertTrue(((TextView) dialog.requireView().findViewById(R.id.tipsContent)).getText().toString().contains(tips));
        return dialog.requireView().findViewById(id);
    }

    /** A tap: the screens drop taps closer than 500 ms apart. */
    private static void click(View v) {
        // Waiting 510 ms puts this tap past the 500 ms gap from the previous one.
        Screens.settle(510);
        v.performClick();
        // settle(0) still runs one pass of the looper, because its loop body runs before the time
        // check.
        Screens.settle(0);
    }

    /** A touch on a checkbox (the screens ignore checks made in code). */
    private static void check(View box) {
        // Pressing first makes the click look like a user touch rather than a check made in code.
        box.setPressed(true);
        box.performClick();
        Screens.settle(0);
    }
}
