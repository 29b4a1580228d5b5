/*
 * An EventBus message identified by its name string; receivers such as ChannelDetailFragment match
 * that name against their own lists. The name is fixed at construction, while the three video
 * fields stay null unless a sender sets them.
 */
package com.cylario.software.event;

/** 说明 ：按名称区分的通用事件；上传成功时带视频信息 */
public class CommonEvent {
    private final String eventName;
    private String vodId;
    private String coverUrl;
    private String playUrl;

    public CommonEvent(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    public String getVodId() {
        return vodId;
    }

    public void setVodId(String vodId) {
        this.vodId = vodId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
