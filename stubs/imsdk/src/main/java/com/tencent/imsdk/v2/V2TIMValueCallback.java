/*
 * Stand-in for Tencent IM v2 (V2TIMValueCallback, com.tencent.imsdk.v2), whose SDK is native and lacks the group
 * listener calls the app makes: the result of a call that yields a value.
 */
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
