/*
 * A LitePal model for a directory record, keyed by a unique dirPath column.
 */
package com.rallalio.security.bean;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * type is stored as a plain int with no meaning given to its values here.
 */
public class DirBean extends LitePalSupport {
    public int type;
    public String dirName;
    @Column(defaultValue = "unknown", unique = true)
    public String dirPath;

    public long getId(){
        return getBaseObjId();
    }
}
