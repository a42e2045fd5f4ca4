package com.rallalio.security.util;

import android.os.Handler;

import com.rallalio.security.bean.ScanFileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Walks a folder tree on the calling thread and reports the files whose suffix is in the given set.
 * The handler gets what 1 (SCAN_SUCCESS) with the List of ScanFileInfo as obj, or what 2
 * (SCAN_FAILED) when the path does not exist; the values match the pickers' constants.
 */
public class ScanFileCountUtil {
    private static final int SCAN_SUCCESS = 1;
    private static final int SCAN_FAILED = 2;

    private final Handler handler;
    private final String filePath;
    private final Set<String> suffixes;

    private ScanFileCountUtil(Builder builder) {
        handler = builder.handler;
        filePath = builder.filePath;
        suffixes = new HashSet<>(Arrays.asList(builder.categorySuffix));
    }

    public void scanCountFile() {
        File root = new File(filePath);
        if (!root.exists()) {
            handler.sendEmptyMessage(SCAN_FAILED);
            return;
        }
        List<ScanFileInfo> list = new ArrayList<>();
        scan(root, list);
        handler.obtainMessage(SCAN_SUCCESS, list).sendToTarget();
    }

    private void scan(File dir, List<ScanFileInfo> list) {
        // listFiles is null for a plain file or a folder that cannot be read.
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file, list);
                continue;
            }
            String name = file.getName();
            String suffix = name.substring(name.lastIndexOf('.') + 1);
            if (name.contains(".") && suffixes.contains(suffix.toLowerCase(Locale.ROOT))) {
                list.add(new ScanFileInfo(file.getAbsolutePath(), name, suffix, formatSize(file.length()),
                        AppUtils.formatTime(file.lastModified() / 1000), file.lastModified()));
            }
        }
    }

    /**
     * 532 gives "532B", 1536 gives "1.50KB", 3 MiB gives "3.00MB".
     */
    private static String formatSize(long size) {
        if (size < 1024) return size + "B";
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    public static class Builder {
        private final Handler handler;
        private String filePath;
        private String[] categorySuffix;

        public Builder(Handler handler) {
            this.handler = handler;
        }

        public Builder setFilePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        /**
         * Lower-case suffixes without the dot, such as Constants.AUDIO_SUFFIX.
         */
        public Builder setCategorySuffix(String[] categorySuffix) {
            this.categorySuffix = categorySuffix;
            return this;
        }

        public ScanFileCountUtil create() {
            return new ScanFileCountUtil(this);
        }
    }
}
