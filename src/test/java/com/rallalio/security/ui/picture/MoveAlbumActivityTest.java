package com.rallalio.security.ui.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallalio.security.R;
import com.rallalio.security.Screens;
import com.rallalio.security.db.DirDbHelper;
import com.rallalio.security.db.PictureDbHelper;
import com.rallalio.security.util.FileUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoveAlbumActivityTest {

    /** Imported pictures lie in the vault root, outside every album; moving them puts them in the default album. */
    @Test
    public void movesSelectedPicturesIntoTheChosenAlbum() throws Exception {
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            Files.write(picked.toPath(), name.getBytes());
            PictureDbHelper.addPicture(FileUtil.PIC + "/" + name, picked.getPath(), name);
        }
        PictureActivity vault = Robolectric.buildActivity(PictureActivity.class).setup().get();
        Screens.settle(600); // the app drops a click within 500 ms of the one before
        CheckBox selectAll = vault.findViewById(R.id.cb_select_all);
        selectAll.setPressed(true);
        selectAll.performClick();
        vault.findViewById(R.id.tv_move).performClick();

        Activity move = Robolectric.buildActivity(MoveAlbumActivity.class, shadowOf(vault).getNextStartedActivity()).setup().get();
        Screens.settle(600);
        RecyclerView albums = move.findViewById(R.id.rv_picture);
        albums.getChildAt(0).findViewById(R.id.ll_dir).performClick();
        Screens.waitFor(move::isFinishing);

        String album = DirDbHelper.getPicDirList(move).get(0).dirPath;
        assertEquals(FileUtil.PIC + "/" + move.getString(R.string.defaultPicDir), album);
        assertEquals("a.jpg", new String(Files.readAllBytes(new File(album, "a.jpg").toPath())));
        assertTrue(new File(album, "b.jpg").exists());
        assertFalse(new File(FileUtil.PIC, "a.jpg").exists());

        Activity screen = Robolectric.buildActivity(PictureAlbumActivity.class).setup().get();
        Screens.settle(100);
        RecyclerView list = screen.findViewById(R.id.rv_picture);
        assertEquals("2", ((TextView) list.getChildAt(0).findViewById(R.id.tv_dir_num)).getText().toString());
    }

    /** Two of three pictures lie in the default album; opening it from the album list shows those two. */
    @Test
    public void openedAlbumListsOnlyItsPictures() throws Exception {
        String album = DirDbHelper.getPicDirList(RuntimeEnvironment.getApplication()).get(0).dirPath;
        for (String path : new String[]{album + "/a.jpg", album + "/b.jpg", FileUtil.PIC + "/c.jpg"}) {
            File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
            Files.write(picked.toPath(), path.getBytes());
            PictureDbHelper.addPicture(path, picked.getPath(), new File(path).getName());
        }
        Activity albums = Robolectric.buildActivity(PictureAlbumActivity.class).setup().get();
        Screens.settle(600);
        ((RecyclerView) albums.findViewById(R.id.rv_picture)).getChildAt(0).findViewById(R.id.ll_dir).performClick();
        PictureActivity opened = Robolectric.buildActivity(PictureActivity.class, shadowOf(albums).getNextStartedActivity()).setup().get();
        assertEquals(2, ((RecyclerView) opened.findViewById(R.id.rv_picture)).getAdapter().getItemCount());
    }
}
