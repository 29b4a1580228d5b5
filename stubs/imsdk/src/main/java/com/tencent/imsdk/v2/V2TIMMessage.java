/*
 * Stand-in for Tencent IM v2 (V2TIMMessage, com.tencent.imsdk.v2), whose SDK is native and lacks the group
 * listener calls the app makes: one sent message as the hub recorded it.
 */
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    private final String msgID;
    private final String sender;
    private final String groupID;
    private final String userID;
    private final int priority;
    private final V2TIMTextElem textElem;

    V2TIMMessage(String msgID, String sender, String groupID, String userID, int priority, String text) {
        this.msgID = msgID;
        this.sender = sender;
        this.groupID = groupID;
        this.userID = userID;
        this.priority = priority;
        this.textElem = new V2TIMTextElem(text);
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    /** The group of a group message, else null. */
    public String getGroupID() {
        return groupID;
    }

    /** The receiver of a one-to-one message, else null. */
    public String getUserID() {
        return userID;
    }

    public int getPriority() {
        return priority;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }
}
