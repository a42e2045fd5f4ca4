/*
 * A LitePal model for an audio file record. filePath is a unique column, so two rows cannot share
 * a path. isChecked and isPlaying are not stored and hold list state only while the app is
 * running.
 */
package com.rallalio.security.bean;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class AudioBean extends LitePalSupport {
    public String fileName;
    @Column(defaultValue = "unknown", unique = true)
    public String filePath;
    public String fileSize;
    public String fileTime;

    public String originFilePath;

    @Column(ignore = true)
    public boolean isChecked;

    @Column(ignore = true)
    public boolean isPlaying;

    /**
     * Returns the row id LitePal keeps for this object.
     */
    public long getId(){
        return getBaseObjId();
    }
}
