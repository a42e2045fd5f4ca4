// Stand-in for XXPermissions' com.hjq.permissions.XXPermissions (not served by the registries here): checks and
// requests permissions the way Android grants each one. MANAGE_EXTERNAL_STORAGE is all-files access on Android 11+
// (Environment.isExternalStorageManager, asked for by opening Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION
// for this app) and READ + WRITE_EXTERNAL_STORAGE below; any other permission is a runtime permission asked for with
// requestPermissions. Requests go through a headless fragment added to the activity, which reports to the callback.
package com.hjq.permissions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private static final String[] LEGACY_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Declares that the app works with scoped storage; nothing here depends on it. */
    public static void setScopedStorage(boolean scopedStorage) {
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String p : permissions) {
            boolean granted = !Permission.MANAGE_EXTERNAL_STORAGE.equals(p)
                    ? ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_GRANTED
                    // From Android 12 the path form (the same check: the app's MANAGE_EXTERNAL_STORAGE app-op) is used.
                    : Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())
                    : Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Environment.isExternalStorageManager() : isGranted(context, LEGACY_STORAGE);
            if (!granted) return false;
        }
        return true;
    }

    public static XXPermissions with(FragmentActivity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /** Reports at once when all are granted; otherwise asks the user for the missing ones, then reports. */
    public void request(OnPermissionCallback callback) {
        if (isGranted(activity, permissions.toArray(new String[0]))) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "XXPermissions").commitNowAllowingStateLoss();
        fragment.next();
    }

    /** Headless fragment: first the all-files settings screen (if needed), then the runtime dialog (if needed), then the report. */
    public static class RequestFragment extends Fragment {
        List<String> permissions;
        OnPermissionCallback callback;
        private int step;

        void next() {
            Context context = requireContext();
            List<String> missing = new ArrayList<>();
            for (String p : permissions) if (!isGranted(context, p)) missing.add(p);
            if (step == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && missing.contains(Permission.MANAGE_EXTERNAL_STORAGE)) {
                step = 1;
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.parse("package:" + context.getPackageName())), 1);
                return;
            }
            List<String> runtime = new ArrayList<>();
            for (String p : missing) {
                if (!Permission.MANAGE_EXTERNAL_STORAGE.equals(p)) runtime.add(p);
                else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) runtime.addAll(Arrays.asList(LEGACY_STORAGE));
            }
            if (step < 2 && !runtime.isEmpty()) {
                step = 2;
                requestPermissions(runtime.toArray(new String[0]), 2);
                return;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            List<String> granted = new ArrayList<>(permissions);
            granted.removeAll(missing);
            if (!granted.isEmpty()) callback.onGranted(granted, missing.isEmpty());
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            next();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            next();
        }
    }
}
