/*
 * A LitePal model for a video record with a unique videoPath column. isChecked is UI-only and is
 * never persisted.
 */
package com.rallalio.security.bean;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class VideoBean extends LitePalSupport {

    public String videoName;
    @Column(defaultValue = "unknown", unique = true)
    public String videoPath;
    public String orginVideoPath;

    @Column(ignore = true)
    public boolean isChecked;

    public long getId(){
        return getBaseObjId();
    }
}
