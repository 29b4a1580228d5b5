package com.cylario.software.entity;

import java.io.Serializable;

/** A gift message: who sent which gift, how many. */
public class LiveGiftMessageInfo implements Serializable {
    public String nickName;
    public String userLog;
    public MsgBean msg;

    public static class MsgBean implements Serializable {
        public int amount;
        public String prop_name;
        public String prop_icon_url;
    }
}
