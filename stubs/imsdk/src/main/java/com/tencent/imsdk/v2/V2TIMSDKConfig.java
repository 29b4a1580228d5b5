/*
 * Stand-in for Tencent IM v2 (V2TIMSDKConfig, com.tencent.imsdk.v2), whose SDK is native and lacks the group
 * listener calls the app makes: the SDK settings (none are used).
 */
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
