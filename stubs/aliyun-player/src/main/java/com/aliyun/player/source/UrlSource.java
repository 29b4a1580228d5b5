/*
 * Stand-in for the Aliyun player SDK (com.aliyun.player), which no registry serves: a source
 * that holds the URL to play.
 */
package com.aliyun.player.source;

public class UrlSource {

    private String mUri;

    public UrlSource() {
    }

    public void setUri(String uri) {
        mUri = uri;
    }

    public String getUri() {
        return mUri;
    }
}
