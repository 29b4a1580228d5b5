/*
 * Stores a user id, admin flag, status code and creation time, with nickname and avatar in a
 * nested UserInfoBean that is null until set.
 */
package com.cylario.software.entity;

import java.io.Serializable;

/** One member or join request of a circle. */
public class CircleMember implements Serializable {
    private int user_id;
    private int is_admin;
    /**
     * status is an int code with no values defined here; is_admin likewise reads 0 until set.
     */
    private int status;
    /**
     * created_at is kept as text; no date parsing happens in this class.
     */
    private String created_at;
    private UserInfoBean user_info;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    /**
     * Has the same two fields as CircleListContent.UserInfoBean but is a separate type, so values
     * must be copied field by field between them.
     */
    public static class UserInfoBean implements Serializable {
        private String nickname;
        private String avatar;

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

    }
}
