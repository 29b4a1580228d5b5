package com.cylario.software.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A red-packet round (read by Gson and fastjson, so the field names are the JSON keys): state 0
 * announced / 1 on, state_end 1 when over, start "yyyy-MM-dd HH:mm:ss", the users who got one.
 */
public class RedPacketInfo implements Serializable {
    private int id;
    private int state;
    private int state_end;
    private String start;
    private List<UserBean> user;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState_end() {
        return state_end;
    }

    public void setState_end(int state_end) {
        this.state_end = state_end;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public List<UserBean> getUser() {
        return user;
    }

    public void setUser(List<UserBean> user) {
        this.user = user;
    }

    public static class UserBean implements Serializable {
        private int user_id;

        public UserBean() {
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }
    }
}
