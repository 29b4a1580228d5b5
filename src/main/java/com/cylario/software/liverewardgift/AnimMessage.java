package com.cylario.software.liverewardgift;

/** One gift to show: who sent it, the gift and how many. */
public class AnimMessage {
    public final String userName;
    public final String headUrl;
    public final int giftNum;
    public final String giftName;
    public final String giftUrl;

    public AnimMessage(String userName, String headUrl, int giftNum, String giftName, String giftUrl) {
        this.userName = userName;
        this.headUrl = headUrl;
        this.giftNum = giftNum;
        this.giftName = giftName;
        this.giftUrl = giftUrl;
    }
}
