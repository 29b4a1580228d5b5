/*
 * Holds one circle entry of a list: ids, name, icon, description, counts, an entry type code and
 * the viewer's join state, all stored as set.
 */
package com.cylario.software.entity;

import java.io.Serializable;

/** One circle of a circle list; {@code is_join}: 0 none, 1 member, 2 request pending. */
public class CircleMoreContent implements Serializable {
    /**
     * id and category_id are both ints, so code using one where the other is meant compiles
     * without complaint; CircleLitterDetail has the same pair.
     */
    private int id;
    private int category_id;
    private String name;
    private String icon;
    private String des;
    /**
     * user_count and post_count are boxed and stay null when absent.
     */
    private Integer user_count;
    private Integer post_count;
    private int entry_type;
    /**
     * An int, so an absent value reads 0, the same as the none state from the class comment;
     * values other than 0, 1 and 2 are not rejected.
     */
    private int is_join;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public Integer getUser_count() {
        return user_count;
    }

    public void setUser_count(Integer user_count) {
        this.user_count = user_count;
    }

    public Integer getPost_count() {
        return post_count;
    }

    public void setPost_count(Integer post_count) {
        this.post_count = post_count;
    }

    public int getEntry_type() {
        return entry_type;
    }

    public void setEntry_type(int entry_type) {
        this.entry_type = entry_type;
    }

    public int getIs_join() {
        return is_join;
    }

    public void setIs_join(int is_join) {
        this.is_join = is_join;
    }
}
