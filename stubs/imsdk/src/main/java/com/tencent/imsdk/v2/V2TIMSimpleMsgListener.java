/*
 * Stand-in for Tencent IM v2 (V2TIMSimpleMsgListener, com.tencent.imsdk.v2), whose SDK is native and lacks the group
 * listener calls the app makes: incoming text messages, empty by default.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMSimpleMsgListener {
    public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
    }

    public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
    }
}
