/*
 * Runs the picture vault's album screens under Robolectric and checks what they do to files,
 * database rows and shown counts. Each test first adds pictures through PictureDbHelper.addPicture
 * from scratch files in the cache folder. It then builds each screen from the Intent the screen
 * before it started, clicks through it, and checks the files on disk, the rows PictureDbHelper and
 * DirDbHelper return, and the counts the lists show. Screens.settle spaces the clicks and lets
 * queued work run; Screens.waitFor blocks until a condition holds.
 */
package com.rallalio.security.ui.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallalio.security.R;
import com.rallalio.security.Screens;
import com.rallalio.security.bean.DirBean;
import com.rallalio.security.bean.PictureBean;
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
        // Each scratch file holds its own name as its content, so the loop at the end can tell the
        // two stored copies apart.
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            Files.write(picked.toPath(), name.getBytes());
            // The target path lies straight under FileUtil.PIC, which is the vault root and in no
            // album.
            PictureDbHelper.addPicture(FileUtil.PIC + "/" + name, picked.getPath(), name);
        }
        PictureActivity vault = Robolectric.buildActivity(PictureActivity.class).setup().get();
        Screens.settle(600); // the app drops a click within 500 ms of the one before
        // rightImg switches the vault list into edit mode, where the select-all box and the move
        // action are shown.
        vault.findViewById(R.id.rightImg).performClick();
        Screens.settle(600);
        CheckBox selectAll = vault.findViewById(R.id.cb_select_all);
        // The box is marked pressed, as a touch would leave it, before the click.
        selectAll.setPressed(true);
        selectAll.performClick();
        vault.findViewById(R.id.tv_move).performClick();

        // The move screen is built from the Intent the vault started on tv_move, so it gets the
        // same extras.
        Activity move = Robolectric.buildActivity(MoveAlbumActivity.class, shadowOf(vault).getNextStartedActivity()).setup().get();
        Screens.settle(600);
        RecyclerView albums = move.findViewById(R.id.rv_picture);
        // No album was created, so the first row is the one the move screen lists by default.
        albums.getChildAt(0).findViewById(R.id.ll_dir).performClick();
        // The move runs off the click, and the screen finishes once it is done.
        Screens.waitFor(move::isFinishing);

        String album = DirDbHelper.getPicDirList(move).get(0).dirPath;
        // The first album's path is FileUtil.PIC joined with the defaultPicDir string, so the
        // default album exists even though the test created none.
        assertEquals(FileUtil.PIC + "/" + move.getString(R.string.defaultPicDir), album);
        // Each picture row's file must still hold its own name, so neither copy overwrote the
        // other.
        for (PictureBean moved : PictureDbHelper.getPictureListByDir(album)) { // both, each in its own file
            assertEquals(moved.picName, new String(Files.readAllBytes(new File(moved.picPath).toPath())));
        }
        assertFalse(new File(FileUtil.PIC, "a.jpg").exists());

        Activity screen = Robolectric.buildActivity(PictureAlbumActivity.class).setup().get();
        Screens.settle(100);
        RecyclerView list = screen.findViewById(R.id.rv_picture);
        // The album list's first row counts the two moved pictures.
        assertEquals("2", ((TextView) list.getChildAt(0).findViewById(R.id.tv_dir_num)).getText().toString());
    }

    /** Two of four pictures lie in album "a_b"; opening it from the album list shows those two, not "axb"'s. */
    @Test
    public void openedAlbumListsOnlyItsPictures() throws Exception {
        DirBean dir = new DirBean();
        dir.dirName = "a_b";
        dir.dirPath = FileUtil.PIC + "/a_b";
        dir.save();
        // "axb" differs from "a_b" only where the underscore stands. A match that read "_" as any
        // one character would also take d.jpg, and the count of 2 below excludes that.
        String album = dir.dirPath;
        for (String path : new String[]{album + "/a.jpg", album + "/b.jpg", FileUtil.PIC + "/c.jpg", FileUtil.PIC + "/axb/d.jpg"}) {
            // One scratch file serves every row, rewritten each time with the row's target path as
            // its content.
            File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
            Files.write(picked.toPath(), path.getBytes());
            PictureDbHelper.addPicture(path, picked.getPath(), new File(path).getName());
        }
        new File(album, "a.jpg").delete(); // its file is gone: the row shows the error image
        Activity albums = Robolectric.buildActivity(PictureAlbumActivity.class).setup().get();
        Screens.settle(600);
        ((RecyclerView) albums.findViewById(R.id.rv_picture)).getChildAt(0).findViewById(R.id.ll_dir).performClick();
        PictureActivity opened = Robolectric.buildActivity(PictureActivity.class, shadowOf(albums).getNextStartedActivity()).setup().get();
        RecyclerView list = opened.findViewById(R.id.rv_picture);
        // Both rows of "a_b" are counted, including a.jpg whose file was deleted; c.jpg at the
        // root and d.jpg in "axb" are not.
        assertEquals(2, list.getAdapter().getItemCount());
        // Image loading is given time before the first row's drawable is read.
        Screens.settle(300);
        assertNotNull(((ImageView) list.getChildAt(0).findViewById(R.id.iv_pic)).getDrawable());

    }
}
