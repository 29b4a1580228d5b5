/*
 * Holds one int follow flag behind a getter and setter; it reads 0 until set.
 */
package com.cylario.software.entity;

import java.io.Serializable;

/** 主播（只用到关注状态） */
public class Anchor implements Serializable {
    private int is_follow;

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }
}
