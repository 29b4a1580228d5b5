/*
 * Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod.upload): a file's metadata.
 */
package com.alibaba.sdk.android.vod.upload.model;

public class VodInfo {
    String title;

    public VodInfo() {
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
