/*
 * Pairs an image address with an int color, both stored as given; nothing here derives the color
 * from the image.
 */
package com.cylario.software.entity;

import java.io.Serializable;

/** 轮播图地址和它的主色 */
public class BannerColorInfo implements Serializable {
    private String imgUrl;
    private int color;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
