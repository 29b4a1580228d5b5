/*
 * Stand-in for Tencent IM v2 (V2TIMGroupMemberInfo, com.tencent.imsdk.v2), whose SDK is native and lacks the group
 * listener calls the app makes: a group message's sender.
 */
package com.tencent.imsdk.v2;

public class V2TIMGroupMemberInfo {
    private final String userID;

    V2TIMGroupMemberInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return userID;
    }
}
