/*
 * Holds one circle's header data: two ids, name, icon, background, description, counts, a super
 * flag, two pending-audit counts and two type codes, all as plain fields. The class comment's
 * split between id and category_id matters because both are ints, so passing the wrong one
 * compiles without complaint.
 */
package com.cylario.software.entity;

import java.io.Serializable;

/** One circle: {@code id} keys the member routes, {@code category_id} the others. */
public class CircleLitterDetail implements Serializable {
    private int id;
    private int category_id;
    private String name;
    private String icon;
    /**
     * Named backgroun_url, and its getter and setter carry the same spelling.
     */
    private String backgroun_url;
    private String des;
    /**
     * post_count and user_count are boxed and stay null when absent, unlike the int fields, so
     * display code must handle null before formatting them.
     */
    private Integer post_count;
    private Integer user_count;
    private int is_super;
    /**
     * wait_audit_practice and wait_audit_user are separate int counts that read 0 until set;
     * nothing here sums them.
     */
    private int wait_audit_practice;
    private int wait_audit_user;
    /**
     * display_type and entry_type are int codes whose values are not defined in this class;
     * CircleMoreContent carries an entry_type int of the same name.
     */
    private int display_type;
    private int entry_type;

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

    public String getBackgroun_url() {
        return backgroun_url;
    }

    public void setBackgroun_url(String backgroun_url) {
        this.backgroun_url = backgroun_url;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public Integer getPost_count() {
        return post_count;
    }

    public void setPost_count(Integer post_count) {
        this.post_count = post_count;
    }

    public Integer getUser_count() {
        return user_count;
    }

    public void setUser_count(Integer user_count) {
        this.user_count = user_count;
    }

    public int getIs_super() {
        return is_super;
    }

    public void setIs_super(int is_super) {
        this.is_super = is_super;
    }

    public int getWait_audit_practice() {
        return wait_audit_practice;
    }

    public void setWait_audit_practice(int wait_audit_practice) {
        this.wait_audit_practice = wait_audit_practice;
    }

    public int getWait_audit_user() {
        return wait_audit_user;
    }

    public void setWait_audit_user(int wait_audit_user) {
        this.wait_audit_user = wait_audit_user;
    }

    public int getDisplay_type() {
        return display_type;
    }

    public void setDisplay_type(int display_type) {
        this.display_type = display_type;
    }

    public int getEntry_type() {
        return entry_type;
    }

    public void setEntry_type(int entry_type) {
        this.entry_type = entry_type;
    }
}
