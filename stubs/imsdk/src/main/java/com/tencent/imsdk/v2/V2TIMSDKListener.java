/*
 * Stand-in for Tencent IM v2 (V2TIMSDKListener, com.tencent.imsdk.v2), whose SDK is native and lacks the group
 * listener calls the app makes: SDK connection events, empty by default.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnectSuccess() {
    }
}
