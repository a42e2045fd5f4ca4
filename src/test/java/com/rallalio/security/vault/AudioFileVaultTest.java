/*
 * Runs the audio and file vaults and a picture album rename under Robolectric, with the device's
 * storage mounted and the write permission granted. setUp logs in a user, sets a password and
 * skips the import tip. openPicker then goes from the vault's add button through the trial dialog
 * to the picker screen and waits for its scan. confirm ticks every row and hands the picker's
 * result back to the vault. recoverAndDelete uses edit mode to put one entry back on the storage
 * and delete the other. Rows are found by their text in lists measured and laid out on each
 * lookup, and every tap waits past the app's click guard first.
 */
package com.rallalio.security.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.security.R;
import com.rallalio.security.Screens;
import com.rallalio.security.bean.DirBean;
import com.rallalio.security.bean.FileBean;
import com.rallalio.security.db.AudioDbHelper;
import com.rallalio.security.db.DirDbHelper;
import com.rallalio.security.db.FileDbHelper;
import com.rallalio.security.db.PictureDbHelper;
import com.rallalio.security.ui.audio.AudioActivity;
import com.rallalio.security.ui.file.FileActivity;
import com.rallalio.security.ui.picture.PictureActivity;
import com.rallalio.security.ui.picture.PictureAlbumActivity;
import com.rallalio.security.util.AudioPlayer;
import com.rallalio.security.util.FileUtil;
import com.rallalio.security.util.UserConfigHelper;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.IntSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import ws.schild.jave.Encoder;
import ws.schild.jave.MultimediaObject;
import ws.schild.jave.encode.AudioAttributes;
import ws.schild.jave.encode.EncodingAttributes;

/** The audio and file vaults (import from the device's storage, play or open, recover, delete) and an album rename. */
@RunWith(RobolectricTestRunner.class)
public class AudioFileVaultTest {
    /**
     * Both fields are read once per test instance, and Robolectric gives each test its own
     * application and storage folder.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final File sd = Environment.getExternalStorageDirectory();

    @Before
    public void setUp() {
        SPUtils.setHasLogin(app, true);
        SPUtils.setAccessToken(app, "token");
        SPUtils.setUid(app, 1);
        UserConfigHelper.savePassword(app, "1234");
        UserConfigHelper.setNoImportTip(app, true);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Every media source reports a 1000 ms duration with no preparation delay, so
        // ShadowMediaPlayer can prepare any path the app plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @Test
    public void audioImportPlayRecoverDelete() throws Exception {
        // The file holds WAV bytes under an .mp3 name; the vault goes by the name.
        File mp3 = write(new File(sd, "Music/song.mp3"));
        File wav = write(new File(sd, "memo.wav"));
        AudioAttributes amr = new AudioAttributes();
        amr.setCodec("libopencore_amrnb");
        amr.setSamplingRate(8000);
        amr.setChannels(1);
        EncodingAttributes to = new EncodingAttributes();
        to.setOutputFormat("amr");
        to.setAudioAttributes(amr);
        // JAVE encodes the WAV into AMR-NB at 8 kHz mono. The WAV is then deleted so the picker
        // finds only the mp3 and the AMR.
        new Encoder().encode(new MultimediaObject(wav), new File(sd, "Music/memo.amr"), to);
        wav.delete();
        AudioActivity vault = Robolectric.buildActivity(AudioActivity.class).setup().get();
        Activity picker = openPicker(vault, 2);
        tap(row(picker, R.id.recycleView, "song.mp3")); // the mp3 plays as it is
        Screens.waitFor(() -> AudioPlayer.getPlayer().isPlaying() && mp3.getPath().equals(AudioPlayer.getPlayer().getPath()));
        tap(row(picker, R.id.recycleView, "memo.amr")); // the AMR is converted to an mp3, which plays
        assertEquals(mp3.getPath(), AudioPlayer.getPlayer().getPath()); // the tap returns before the conversion ends
        // Waiting for the path to leave the mp3 means the player has switched to the converted
        // file.
        Screens.waitFor(() -> !mp3.getPath().equals(AudioPlayer.getPlayer().getPath()));
        File converted = new File(AudioPlayer.getPlayer().getPath());
        assertTrue(converted.getName().endsWith(".mp3") && converted.length() > 0);
        confirm(vault, picker, 2);
        // The import moves each file into FileUtil.FILE under its own name and removes it from the
        // device's storage.
        File stored = new File(FileUtil.FILE, "song.mp3");
        assertTrue(stored.exists() && !mp3.exists());

        tap(row(vault, R.id.rv_file, "song.mp3")); // plays the stored file, a second tap pauses it
        Screens.waitFor(() -> AudioPlayer.getPlayer().isPlaying());
        assertEquals(stored.getPath(), AudioPlayer.getPlayer().getPath());
        tap(row(vault, R.id.rv_file, "song.mp3"));
        assertFalse(AudioPlayer.getPlayer().isPlaying());
        // The mp3 is recovered to its first path. The recording is listed and stored under the
        // converted file's name, which is the entry deleted.
        recoverAndDelete(vault, () -> AudioDbHelper.getAllAudioList().size(), mp3, new File(FileUtil.FILE, converted.getName()));
    }

    @Test
    public void failedAmrConversionKeepsTheRecording() throws Exception {
        File broken = new File(sd, "Music/broken.amr");
        broken.getParentFile().mkdirs();
        // Bytes that are no audio make the AMR conversion fail.
        Files.write(broken.toPath(), "not audio".getBytes());
        AudioActivity vault = Robolectric.buildActivity(AudioActivity.class).setup().get();
        Activity picker = openPicker(vault, 1);
        tap(row(picker, R.id.recycleView, "broken.amr"));
        // Waits for the playback-failure toast.
        Screens.waitFor(() -> "播放失败".equals(ShadowToast.getTextOfLatestToast()));
        confirm(vault, picker, 1);
        // The record keeps the .amr path as its origin, not a converted file's.
        assertEquals(broken.getPath(), AudioDbHelper.getAllAudioList().get(0).originFilePath);
    }

    @Test
    public void fileImportOpenRecoverDelete() throws Exception {
        // A download folder under Android/data, which the picker scans.
        File dir = new File(sd, "Android/data/com.tencent.mm/MicroMsg/Download");
        File txt = write(new File(dir, "notes.txt"));
        write(new File(dir, "report.pdf"));
        FileActivity vault = Robolectric.buildActivity(FileActivity.class).setup().get();
        confirm(vault, openPicker(vault, 2), 2);
        File stored = new File(FileUtil.FILE, "notes.txt");
        assertTrue(stored.exists() && !txt.exists());

        // FileProvider keeps the roots it first read, and FileUtil the files folder it first saw, for the whole
        // JVM, while each Robolectric test has its own folders: the roots are read again from FileUtil's folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The context's files folder is the parent of FileUtil.LOCALDIR, so the cleared cache is
        // filled with roots under that folder.
        FileProvider.getUriForFile(new ContextWrapper(app) {
            @Override
            public File getFilesDir() {
                return new File(FileUtil.LOCALDIR).getParentFile();
            }
        }, "com.rallalio.security.fileProvider", stored);
        tap(row(vault, R.id.rv_file, "notes.txt")); // opens the stored file in another app
        Intent view = shadowOf(vault).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // This call reuses the cached roots, so the expected Uri matches the one the vault put in
        // the Intent.
        assertEquals(FileProvider.getUriForFile(app, "com.rallalio.security.fileProvider", stored), view.getData());
        recoverAndDelete(vault, () -> FileDbHelper.getAllFileList().size(), txt, new File(FileUtil.FILE, "report.pdf"));
    }

    @Test
    public void sameNamedFilesKeepTheirOwnCopies() throws Exception {
        File dir = new File(sd, "Android/data/com.tencent.mm/MicroMsg/Download");
        write(new File(dir, "same.txt"));
        // The second same.txt is overwritten with "older", 5 bytes, so the two copies differ in
        // size.
        Files.write(write(new File(dir, "older/same.txt")).toPath(), "older".getBytes());
        FileActivity vault = Robolectric.buildActivity(FileActivity.class).setup().get();
        confirm(vault, openPicker(vault, 2), 2);
        for (FileBean stored : FileDbHelper.getAllFileList()) {
            // write makes 4+4+8+20+4+4+16000 = 16044 bytes. Each stored copy keeps its own size,
            // so neither overwrote the other.
            assertEquals(stored.originFilePath.contains("older") ? 5 : 16044, new File(stored.filePath).length());
        }
    }

    @Test
    public void albumRenameMovesItsFiles() throws Exception {
        // FileUtil.PIC's folder name also contains "pic", so the rename must change only the
        // album's own folder and not its parent.
        DirBean pic = new DirBean(); // its name also occurs in its parent folder, "pictures"
        pic.dirName = "pic";
        pic.dirPath = FileUtil.PIC + "/pic";
        pic.save();
        PictureDbHelper.addPicture(pic.dirPath + "/p.jpg", write(new File(sd, "DCIM/p.jpg")).getPath(), "p.jpg");
        PictureAlbumActivity albums = Robolectric.buildActivity(PictureAlbumActivity.class).setup().get();
        // iv_menu on the album's row opens the rename dialog.
        tap(row(albums, R.id.rv_picture, "pic").findViewById(R.id.iv_menu));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_album_name)).setText("Trips");
        rename.findViewById(R.id.tv_sure).performClick();
        Screens.waitFor(() -> row(albums, R.id.rv_picture, "Trips") != null);
        String moved = FileUtil.PIC + "/Trips/p.jpg";
        assertTrue(new File(moved).exists() && !new File(pic.dirPath + "/p.jpg").exists());
        // The same DirBean id now points at the renamed folder.
        assertEquals(FileUtil.PIC + "/Trips", DirDbHelper.getDirById(pic.getId()).dirPath);
        assertEquals(moved, PictureDbHelper.getPictureList().get(0).picPath);
        // findViewsWithText matches a view whose text contains "1", and exactly one does.
        assertEquals(1, texts(row(albums, R.id.rv_picture, "Trips"), "1").size()); // its count
        tap(row(albums, R.id.rv_picture, "Trips").findViewById(R.id.ll_dir));
        assertEquals(PictureActivity.class.getName(), shadowOf(albums).getNextStartedActivity().getComponent().getClassName());
    }

    /** Add, the one-time trial, then the picker's scan of the device's storage. */
    private Activity openPicker(AppCompatActivity vault, int found) throws Exception {
        tap(vault.findViewById(R.id.iv_add));
        // Running the main looper lets the trial dialog fragment be added before it is looked up
        // by its "noVip" tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment trial = (DialogFragment) vault.getSupportFragmentManager().findFragmentByTag("noVip");
        trial.requireView().findViewById(R.id.cancelButton).performClick();
        Intent pick = shadowOf(vault).getNextStartedActivity();
        // The picker is built from the class named in the vault's Intent and gets that Intent.
        Activity picker = Robolectric.buildActivity(Class.forName(pick.getComponent().getClassName()).asSubclass(Activity.class), pick).setup().get();
        // The scan runs off the main thread, so the test waits until the picker lists exactly the
        // expected number of files.
        Screens.waitFor(() -> list(picker, R.id.recycleView).getAdapter().getItemCount() == found);
        return picker;
    }

    /** Ticks every row, confirms, and hands the result back to the vault until it lists them. */
    private void confirm(Activity vault, Activity picker, int count) {
        for (int i = 0; i < count; i++) {
            // findViewHolderForAdapterPosition gives a holder only for a laid-out row, so every
            // ticked row must fit in the 1920 px list.
            list(picker, R.id.recycleView).findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.imgSelected).performClick();
        }
        picker.findViewById(R.id.sureButton).performClick();
        // The picker's result Intent is delivered to the vault as the answer to the request that
        // started the picker.
        shadowOf(vault).receiveResult(picker.getIntent(), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The vault's list is checked after each layout until it shows count rows.
        Screens.waitFor(() -> list(vault, R.id.rv_file).getAdapter().getItemCount() == count);
    }

    /** Edit mode: one row is recovered to where it came from, then the other is deleted after the confirmation. */
    private void recoverAndDelete(Activity vault, IntSupplier rows, File recovered, File deleted) {
        // Edit mode is opened afresh for each action, so a row is ticked before each of the two
        // buttons.
        tap(vault.findViewById(R.id.rightImg));
        check(row(vault, R.id.rv_file, recovered.getName()));
        tap(vault.findViewById(R.id.tv_recover));
        // rows counts the database entries: one remains after the recovery, and the recovered file
        // is back at its first path.
        Screens.waitFor(() -> rows.getAsInt() == 1 && recovered.exists());
        tap(vault.findViewById(R.id.rightImg));
        check(row(vault, R.id.rv_file, deleted.getName()));
        tap(vault.findViewById(R.id.tv_delete));
        // dlg_right_btn is the delete confirmation's button.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_right_btn).performClick();
        Screens.waitFor(() -> rows.getAsInt() == 0 && !deleted.exists());
    }

    private static void check(View row) {
        View box = row.findViewById(R.id.cb_pic);
        // Pressed first, as a touch would leave it, then clicked.
        box.setPressed(true);
        box.performClick();
    }

    /** Clicks past UtilTool.isFastClick's half-second guard. */
    private static void tap(View view) {
        // 600 ms is more than the 500 ms guard, and the wait also lets queued work run first.
        Screens.settle(600);
        view.performClick();
    }

    private static RecyclerView list(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        // Measure and layout are repeated on each call so the list's attached children match the
        // adapter's current items at a 1080×1920 size.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /** The shown row with the given text, or null. */
    private static View row(Activity activity, int id, String text) {
        RecyclerView rv = list(activity, id);
        // Only attached children are searched, so a row laid out beyond the 1920 px height is not
        // found.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (!texts(rv.getChildAt(i), text).isEmpty()) return rv.getChildAt(i);
        }
        return null;
    }

    private static ArrayList<View> texts(View row, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches text that contains the given string, case ignored, so a
        // longer name can also match.
        row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /** A file on the device's storage with one second of silent 8 kHz WAV. */
    private static File write(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            // WAV is little-endian and DataOutputStream writes big-endian, so every int is
            // byte-reversed. The RIFF size is 16044 − 8 = 16036.
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(16036));
            out.writeBytes("WAVEfmt ");
            // The standard fmt chunk fields: a 16-byte chunk, PCM with one channel, 8000 Hz, 16000
            // bytes per second, 2-byte frames of 16 bits.
            for (int value : new int[] {16, 0x10001, 8000, 16000, 0x100002}) out.writeInt(Integer.reverseBytes(value));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(16000));
            // 16000 zero bytes at 16000 bytes per second give one second of silence.
            out.write(new byte[16000]);
        }
        return file;
    }
}
