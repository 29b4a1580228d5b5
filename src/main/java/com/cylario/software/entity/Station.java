/*
 * Holds two display switches, which cannot change after construction. The no-argument constructor
 * leaves both 0, so under the 1-means-show rule neither count is shown.
 */
package com.cylario.software.entity;

import java.io.Serializable;

/** 站点设置：1 显示阅读数 / 评论数 */
public class Station implements Serializable {
    private int is_read_volume;
    private int is_comment_volume;

    public Station() {
    }

    public Station(int is_read_volume, int is_comment_volume) {
        this.is_read_volume = is_read_volume;
        this.is_comment_volume = is_comment_volume;
    }

    public int getIs_read_volume() {
        return is_read_volume;
    }

    public int getIs_comment_volume() {
        return is_comment_volume;
    }
}
