/*
 * Holds a signed-in user's id, nickname, avatar, token and phone, and keeps one such object in a
 * static field shared by the whole process.
 */
package com.cylario.software.entity;

import java.io.Serializable;

/** 当前登录用户，null 表示未登录 */
public class User implements Serializable {
    /**
     * Starts null and changes only through setInstance. It lives only as long as the process, and
     * nothing here stores the login across restarts.
     */
    private static User instance;

    private int id;
    private String nickname;
    private String avatar;
    private String token;
    /** 登录、绑定手机号的应答给出的手机号 */
    private String phone;

    public static User getInstance() {
        return instance;
    }

    /**
     * Passing null marks the user as signed out, in the sense of the class comment.
     */
    public static void setInstance(User user) {
        instance = user;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
