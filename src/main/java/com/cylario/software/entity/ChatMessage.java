/*
 * Holds one chat entry as plain fields: text, sender nickname and id, several int codes and two
 * audit values, all stored as set without checks.
 */
package com.cylario.software.entity;

import java.io.Serializable;

/** A chat line or event of a live room's IM group (keys as LiveMessageInfo writes them). */
public class ChatMessage implements Serializable {
    private String event;
    /**
     * messageType, contentType and type are three separate int codes with no values defined here;
     * each reads 0 until set.
     */
    private int messageType;
    private String msg;
    private String nickName;
    /**
     * userId is text, whereas CircleMember and CircleListContent hold user ids as numbers, so
     * comparing across them needs a conversion.
     */
    private String userId;
    private String userLog;
    private int contentType;
    private int type;
    /**
     * Boxed, unlike audit: it stays null when never set, so unboxing it to int without a null
     * check throws NullPointerException.
     */
    private Integer aiAudit;
    /**
     * Primitive, so an absent value and 0 look the same.
     */
    private int audit;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserLog() {
        return userLog;
    }

    public void setUserLog(String userLog) {
        this.userLog = userLog;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Integer getAiAudit() {
        return aiAudit;
    }

    public void setAiAudit(Integer aiAudit) {
        this.aiAudit = aiAudit;
    }

    public int getAudit() {
        return audit;
    }

    public void setAudit(int audit) {
        this.audit = audit;
    }
}
