/*
 * File-system helpers for the app's private storage tree and for cache, update, copy and delete
 * tasks. The path constants build a Privacy tree under the app's internal files directory. They
 * are resolved when the class is first loaded, which needs App.getInstance to be ready. Other
 * methods create, copy, encode and delete files, mostly logging rather than throwing on failure.
 * copyFile reports success as a boolean, and file2Base64 returns an empty string when the file
 * cannot be opened.
 */
package com.rallalio.security.util;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.rallalio.security.App;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class FileUtil {
    private static final String TAG = "FileUtil";
    /**
     * The Privacy directories are only named here; createDir must be called before anything is
     * written into them.
     */
    public final static String LOCALDIR = App.getInstance().getFilesDir() + "/Privacy";
    public static final String PIC = LOCALDIR + "/pictures";
    public static final String VIDEO = LOCALDIR + "/videos";
    public static final String FILE = LOCALDIR + "/files";

    private FileUtil() {
    }

    /**
     * 判断SDCard是否存在 [当没有外挂SD卡时，内置ROM也被识别为存在sd卡]
     */
    public static boolean isExitSDCard() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 创建目录
     */
    public static void createDir(String dir) {
        File file = new File(dir);
        if (file.exists() && file.isDirectory()) {
            return;
        }
        // A failed mkdirs is not reported to the caller.
        file.mkdirs();
    }

    /**
     * 创建文件，已存在则先删除
     */
    public static File createFileByPath(String path) {
        File file = new File(path);
        if (file.exists()) {
            // Any existing file is replaced by an empty one; an IOException from createNewFile is
            // only logged, and the File is returned either way.
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    static {
        // Runs after the path constants above are set and only makes sure the files directory
        // itself exists; localDir names the same path.
        File dir = App.getInstance().getFilesDir();
        if (!dir.exists()) dir.mkdirs();

        File localDir = new File(dir.getPath());
        if (!localDir.exists()) {
            localDir.mkdirs();
        }
    }

    public static File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        // Uses the external cache when external storage is mounted, else the internal cache; the
        // returned directory is not created here.
        if (isSDcardExist()) {
            cachePath = FileUtil.getExternalCacheDir(context).getPath();
        } else {
            cachePath = context.getCacheDir().getPath();
        }
        return new File(cachePath + File.separator + uniqueName);
    }

    /** dir + "/" + name, or with a number in front of the name ("1_a.jpg") while that path is taken. */
    public static String unusedPath(String dir, String name) {
        String path = dir + "/" + name;
        // If a.jpg and 1_a.jpg already exist, the loop tries 2_a.jpg next and returns it when it
        // is free.
        for (int n = 1; new File(path).exists(); n++) path = dir + "/" + n + "_" + name;
        return path;
    }

    public static boolean copyFile(String oldPathName, String newPathName) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            File oldFile = new File(oldPathName);
            // Each failed check is logged and returns false before any target file is touched.
            if (!oldFile.exists()) {
                Log.e("--Method--", "copyFile:  oldFile not exist.");
                return false;
            } else if (!oldFile.isFile()) {
                Log.e("--Method--", "copyFile:  oldFile not file.");
                return false;
            } else if (!oldFile.canRead()) {
                Log.e("--Method--", "copyFile:  oldFile cannot read.");
                return false;
            }

            File newFile = new File(newPathName);
            // A target path with no parent directory makes getParentFile null; the resulting
            // exception is caught below and gives false.
            if (!newFile.getParentFile().exists()) {
                newFile.getParentFile().mkdirs();
            }
            if (!newFile.exists()) {
                newFile.createNewFile();
            }

            inputStream = new FileInputStream(oldPathName);
            // Opening the output stream truncates an existing target, so the copy overwrites it
            // rather than appending.
            outputStream = new FileOutputStream(newPathName);
            byte[] buffer = new byte[4096];
            int readLength;
            while ((readLength = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, readLength);
            }
        } catch (Exception e) {
            // Any exception gives false, and a partly written target is left as written so far.
            e.printStackTrace();
            return false;
        } finally {
            try {
                // Errors on closing are ignored, so a finished copy still returns true.
                if (outputStream != null) outputStream.close();
                if (inputStream != null) inputStream.close();
            } catch (Exception e) {
            }
        }
        return true;
    }

    public static String file2Base64(String path) {
        FileInputStream fileInputStream;
        try {
            fileInputStream = new FileInputStream(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // A missing or unopenable file gives an empty string rather than null.
            return "";
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] bytes = new byte[1024];
        int len;
        try {
            while ((len = fileInputStream.read(bytes)) != -1) {
                byteArrayOutputStream.write(bytes, 0, len);
            }
        } catch (IOException e) {
            // A read error stops the loop; the bytes read before it are still encoded.
            e.printStackTrace();
        } finally {
            try {
                fileInputStream.close();
            } catch (IOException e) {
            }
        }
        bytes = byteArrayOutputStream.toByteArray();
        // Base64.DEFAULT wraps long output with line breaks.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }


    /**
     * 检查是否安装外部存储
     *
     * @return true if installed, or false if not installed
     */
    public static boolean isSDcardExist() {
        boolean installed = false;

        // Same test as isExitSDCard.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            installed = true;
        } else {
            installed = false;
        }

        return installed;
    }

    /**
     * 获取外部存储上的应用缓存目录
     */
    public static File getExternalCacheDir(Context context) {
        if (null == context) {
            // With no context, the path falls back to a fixed package name instead of this app's.
            return new File(Environment.getExternalStorageDirectory().getPath() + "/Android/data/" + "com.jiyw.sleep" + "/cache/");
        }

        final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        return new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
    }

    /**
     * 软件自动更新之前当前存储升级包的位置，如果暂未安装挂载则返回null
     */
    public static String getSaveUpdateDirectory() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                    + File.separator + "ScreenRecord" + File.separator + "update" + File.separator);
            // Returns null when the directory neither exists nor can be created.
            if (!dir.exists() && !dir.mkdirs())
                return null;

            // The returned path ends with a separator, ready for a file name to be appended.
            return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                    + "ScreenRecord" + File.separator + "update" + File.separator;
        } else
            return null;
    }

    public static void deleteFiles(List<String> list) {
        for (String s : list) {
            File file = new File(s);
            if (file.exists()) {
                // Delete results are ignored, and missing paths are skipped.
                file.delete();
            }
        }
    }

    public static void deleteDir(File dir) {
        if (dir.exists() && dir.isDirectory()) {
            // Only direct children are removed; a non-empty subdirectory fails File.delete and
            // stays, and dir itself is kept.
            File[] files = dir.listFiles();
            for (File file : files) {
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }
}
