/*
 * Holds one banner entry's id, title, logo, link and font color, and implements BannerView.Banner
 * so an instance can be passed wherever that view expects a banner. All values are stored exactly
 * as set, with no checks.
 */
package com.cylario.software.entity;

import com.cylario.software.customview.BannerView;

import java.io.Serializable;

/** 轮播图的一项 */
public class BannerInfo implements BannerView.Banner, Serializable {
    private int id;
    private String title;
    private String logo;
    private String url;
    /**
     * Kept as text; no parsing into a color happens in this class.
     */
    private String cate_col_font_color;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCate_col_font_color() {
        return cate_col_font_color;
    }

    public void setCate_col_font_color(String cate_col_font_color) {
        this.cate_col_font_color = cate_col_font_color;
    }
}
