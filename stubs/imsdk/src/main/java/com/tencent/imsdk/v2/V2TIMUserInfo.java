/*
 * Stand-in for Tencent IM v2 (V2TIMUserInfo, com.tencent.imsdk.v2), whose SDK is native and lacks the group
 * listener calls the app makes: a message's sender.
 */
package com.tencent.imsdk.v2;

public class V2TIMUserInfo {
    private final String userID;

    V2TIMUserInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return userID;
    }
}
