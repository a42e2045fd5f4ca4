/*
 * A serializable pair of formula text and time with a selection flag. Both strings start empty, so
 * toString prints empty quotes rather than null unless a field is set to null.
 */
package com.rallalio.security.bean;

import java.io.Serializable;

public class StandardBean implements Serializable {

    public String formula_tv = "";
    public String time = "";

    public boolean isSelecte = false;

    @Override
    public String toString() {
        return "StandardBean{" +
                "formula_tv='" + formula_tv + '\'' +
                ", time='" + time + '\'' +
                ", isSelecte=" + isSelecte +
                '}';
    }
}
