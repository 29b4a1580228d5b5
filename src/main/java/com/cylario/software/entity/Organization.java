/*
 * Holds one organization's id, name, logo, description, follow flag and type code, plus its latest
 * post as a ColumnContent. Every field has a plain getter and setter with no checks, so any string
 * and last_post may be null.
 */
package com.cylario.software.entity;

import java.io.Serializable;

/** 机构；last_post 为其最新内容（show_post=1 时返回），type 256 为列表末尾的“更多”卡片 */
public class Organization implements Serializable {
    private int id;
    private String name;
    private String logo;
    private String des;
    /**
     * Kept as an int flag rather than a boolean, so callers compare it to numbers instead of
     * testing true or false.
     */
    private int is_follow;
    private int type;
    private ColumnContent last_post;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ColumnContent getLast_post() {
        return last_post;
    }

    public void setLast_post(ColumnContent last_post) {
        this.last_post = last_post;
    }
}
