package com.cylario.software.entity;

import java.io.Serializable;

/** A chat line as sent to the room's IM group (Gson; field names are the JSON keys). */
public class LiveMessageInfo implements Serializable {
    public String imGroupId;
    public String roomId;
    public String chatsId;
    public String callbackDomain;
    public String event;
    public int messageType;
    public int parentId;
    public Integer aiAudit;
    public int audit;
    public int contentType;
    public String msg;
    public String nickName;
    public String sendTime;
    public int type;
    public String userId;
    public String userLog;
}
