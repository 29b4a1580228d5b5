package com.cylario.software.entity;

import java.io.Serializable;

/** 栏目：首页标签页、广电页的电视/广播页 */
public class Column implements Serializable {
    private int id;
    private String name;
    private int type;
    private int post_type;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPost_type() {
        return post_type;
    }

    public void setPost_type(int post_type) {
        this.post_type = post_type;
    }
}
