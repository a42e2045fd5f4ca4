/*
 * A LitePal model for a general file record. filePath is unique, and isChecked is excluded from
 * the table, so selection state is lost when the record is reloaded.
 */
package com.rallalio.security.bean;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class FileBean extends LitePalSupport {

    public String fileName;
    @Column(defaultValue = "unknown", unique = true)
    public String filePath;
    public String fileTime;
    public String fileSize;

    public String originFilePath;

    @Column(ignore = true)
    public boolean isChecked;

    public long getId(){
        return getBaseObjId();
    }
}
