/*
 * Describes one scanned file as display text (name, suffix, size, time) plus the raw lastModified
 * used for ordering, and carries two changeable list-state flags. Identity rests on filePath
 * alone, so HashSet, contains and remove treat two entries with the same path as one even when
 * their other fields differ.
 */
package com.rallalio.security.bean;

import java.io.Serializable;

/**
 * A file found by ScanFileCountUtil. Two entries are equal when their paths are; sorting puts the
 * most recently modified first.
 */
public class ScanFileInfo implements Serializable, Comparable<ScanFileInfo> {
    private static final long serialVersionUID = 1L;

    private String filePath;
    private final String fileName;
    /**
     * The name's text after the last dot, in its original case.
     */
    private final String suffix;
    private final String fileSize;
    private final String fileTime;
    private final long lastModified;
    private boolean selected;
    private boolean playing;

    public ScanFileInfo(String filePath, String fileName, String suffix, String fileSize, String fileTime,
                        long lastModified) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.suffix = suffix;
        this.fileSize = fileSize;
        this.fileTime = fileTime;
        this.lastModified = lastModified;
    }

    public String getFilePath() {
        return filePath;
    }

    /**
     * Changing the path changes equals and hashCode, so don't call this on an entry while it is
     * held in a HashSet or used as a HashMap key.
     */
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getFileSize() {
        return fileSize;
    }

    public String getFileTime() {
        return fileTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    @Override
    public int compareTo(ScanFileInfo o) {
        // The arguments are swapped for newest-first order: lastModified 200 against 100 gives a
        // negative result, so the entry with 200 sorts ahead.
        return Long.compare(o.lastModified, lastModified);
    }

    @Override
    public boolean equals(Object o) {
        // filePath must be non-null here and in hashCode.
        return o instanceof ScanFileInfo && filePath.equals(((ScanFileInfo) o).filePath);
    }

    @Override
    public int hashCode() {
        return filePath.hashCode();
    }
}
