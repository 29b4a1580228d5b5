/*
 * Holds one transcode task's state as plain getters and setters, with snake-case names for the
 * cover and play URL properties.
 */
package com.cylario.software.vod;

/**
 * State of one transcode task: status "1" running, "2" done, "3" failed; progress 0 to 100.
 */
public class TransCodeInfo {
    private String status;
    /**
     * Stored as given: the setter does no range check, so values outside 0 to 100 are kept
     * unchanged.
     */
    private int progress;
    private String cover_url;
    private String play_url;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }
}
