/*
 * A LitePal model for a picture record with a unique picPath. isChecked is a list-selection flag
 * that is not stored.
 */
package com.rallalio.security.bean;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class PictureBean extends LitePalSupport {

    public String picName;
    @Column(defaultValue = "unknown", unique = true)
    public String picPath;
    public String orginPicPath;

    @Column(ignore = true)
    public boolean isChecked;

    /**
     * Returns the id LitePal assigns to the row.
     */
    public long getId(){
        return getBaseObjId();
    }
}
