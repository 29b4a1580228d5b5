/*
 * Stand-in for Tencent IM v2 (V2TIMGroupListener, com.tencent.imsdk.v2), whose SDK is native and lacks the group
 * listener calls the app makes: group events, empty by default.
 */
package com.tencent.imsdk.v2;

import java.util.Map;

public abstract class V2TIMGroupListener {
    public void onReceiveRESTCustomData(String groupID, byte[] customData) {
    }

    public void onGroupAttributeChanged(String groupID, Map<String, String> groupAttributeMap) {
    }
}
