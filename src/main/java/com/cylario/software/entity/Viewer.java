/*
 * One viewer entry, keyed by user_id, with the avatar and nickname to show. It has plain getters
 * and setters and no checks, so either string may be null.
 */
package com.cylario.software.entity;

import java.io.Serializable;

/** A recent viewer of a live room. */
public class Viewer implements Serializable {
    private String avatar;
    private int user_id;
    private String nickname;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
