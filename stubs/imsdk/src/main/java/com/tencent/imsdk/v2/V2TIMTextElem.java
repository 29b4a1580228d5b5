/*
 * Stand-in for Tencent IM v2 (V2TIMTextElem, com.tencent.imsdk.v2), whose SDK is native and lacks the group
 * listener calls the app makes: the text of a message.
 */
package com.tencent.imsdk.v2;

public class V2TIMTextElem {
    private final String text;

    V2TIMTextElem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
