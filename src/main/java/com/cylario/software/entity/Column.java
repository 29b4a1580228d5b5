/*
 * Holds a column's id, name and two int codes exactly as set, with no validation.
 */
package com.cylario.software.entity;

import java.io.Serializable;

/** 栏目；type 3 且 post_type 12 为小视频栏目 */
public class Column implements Serializable {
    private int id;
    private String name;
    /**
     * Both codes are needed for the class comment's test: type 3 with post_type 0, the unset
     * value, does not qualify.
     */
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
