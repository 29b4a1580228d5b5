/*
 * Holds a category id, its detail-page type and a font string, all set once through the
 * constructor. With no setters, an instance never changes after it is created.
 */
package com.cylario.software.entity;

import java.io.Serializable;

public class FixedCategories implements Serializable {
    private int id;
    /** 1 默认详情页，2 第二种详情页 */
    private int type;
    private String app_font;

    public FixedCategories() {
    }

    public FixedCategories(int id, int type, String app_font) {
        this.id = id;
        this.type = type;
        this.app_font = app_font;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getApp_font() {
        return app_font;
    }
}
