/*
 * Stand-in for Tencent IM v2 (V2TIMCallback, com.tencent.imsdk.v2), whose SDK is native and lacks the group
 * listener calls the app makes: the result of a call.
 */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
