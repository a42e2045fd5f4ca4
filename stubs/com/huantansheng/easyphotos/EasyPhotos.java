// Stand-in for EasyPhotos' com.huantansheng.easyphotos.EasyPhotos (not served by the registries here): instead of
// the library's own album screen, the system picker (ACTION_GET_CONTENT, image/* or video/*, multiple allowed) is
// started for result from a headless fragment. Each returned Uri becomes a Photo whose path is the file's path
// (file:// directly; content:// through its MediaStore DATA column, else copied into the app's cache folder), at most
// count of them, handed to the SelectCallback or, for start(requestCode), to the activity's onActivityResult under
// RESULT_PHOTOS. There is no camera entry, cleaning menu or puzzle menu.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;

public final class EasyPhotos {
    /** Result Intent extra holding the ArrayList<Photo> for start(requestCode). */
    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";

    private EasyPhotos() {
    }

    /** camera and imageEngine are not used: the system picker shows the items itself and has no camera entry. */
    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean camera, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }

    public static class AlbumBuilder {
        private final FragmentActivity activity;
        private int count = 1;
        private boolean video;

        AlbumBuilder(FragmentActivity activity) {
            this.activity = activity;
        }

        /** Authority for camera captures; unused, as there is no camera entry. */
        public AlbumBuilder setFileProviderAuthority(String authority) {
            return this;
        }

        public AlbumBuilder setCount(int count) {
            this.count = count;
            return this;
        }

        /** The library album's menus; the system picker has none. */
        public AlbumBuilder setCleanMenu(boolean show) {
            return this;
        }

        public AlbumBuilder setPuzzleMenu(boolean show) {
            return this;
        }

        /** "video" picks videos instead of images. */
        public AlbumBuilder filter(String... types) {
            for (String t : types) video |= "video".equals(t);
            return this;
        }

        public void start(SelectCallback callback) {
            start(callback, 0);
        }

        /** The result comes to the activity's onActivityResult(requestCode, resultCode, data), the photos in data under RESULT_PHOTOS. */
        public void start(int requestCode) {
            start(null, requestCode);
        }

        private void start(SelectCallback callback, int requestCode) {
            PickFragment fragment = new PickFragment();
            fragment.count = count;
            fragment.callback = callback;
            fragment.requestCode = requestCode;
            activity.getSupportFragmentManager().beginTransaction().add(fragment, "EasyPhotos").commitNowAllowingStateLoss();
            fragment.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .setType(video ? "video/*" : "image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, count > 1), 1);
        }
    }

    /** Headless fragment that receives the picker's result. */
    public static class PickFragment extends Fragment {
        int count;
        int requestCode;
        SelectCallback callback;

        @Override
        public void onActivityResult(int code, int resultCode, Intent data) {
            FragmentActivity activity = requireActivity();
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (resultCode != Activity.RESULT_OK || data == null) {
                if (callback == null) deliver(activity, Activity.RESULT_CANCELED, null);
                return;
            }
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            else if (data.getData() != null) uris.add(data.getData());
            ArrayList<Photo> photos = new ArrayList<>();
            for (Uri uri : uris) {
                String path = photos.size() < count ? path(activity, uri) : null;
                if (path != null) photos.add(new Photo(path));
            }
            if (callback != null) callback.onResult(photos, false);
            else deliver(activity, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(RESULT_PHOTOS, photos));
        }

        /** Hands the result to the activity as if it had come from an activity it started with requestCode. */
        private void deliver(Activity activity, int resultCode, Intent data) {
            try {
                Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                m.setAccessible(true);
                m.invoke(activity, requestCode, resultCode, data);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        /** The file path behind uri, or null if it cannot be read. */
        static String path(Context context, Uri uri) {
            if ("file".equals(uri.getScheme())) return uri.getPath();
            String name = uri.getLastPathSegment();
            try (Cursor c = context.getContentResolver().query(uri, null, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    int data = c.getColumnIndex(MediaStore.MediaColumns.DATA), display = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (data >= 0 && c.getString(data) != null && new File(c.getString(data)).canRead()) return c.getString(data);
                    if (display >= 0 && c.getString(display) != null) name = c.getString(display);
                }
            }
            File file = new File(context.getCacheDir(), name);
            try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                return file.getPath();
            } catch (IOException e) {
                return null;
            }
        }
    }
}
