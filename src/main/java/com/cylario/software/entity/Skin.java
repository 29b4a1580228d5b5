/*
 * Holds a skin's two icon strings; with no setters they stay null unless filled reflectively.
 */
package com.cylario.software.entity;

import java.io.Serializable;

public class Skin implements Serializable {
    private String icon1;
    private String icon2;

    public String getIcon1() {
        return icon1;
    }

    public String getIcon2() {
        return icon2;
    }
}
