/*
 * Pairs a cover address with a video play address; it is the only entity here not marked
 * Serializable, so Java serialization of it throws NotSerializableException.
 */
package com.cylario.software.entity;

/** One image or video cell of a post. */
public class CircleMedia {
    private String cover;
    private String videoPlayUrl;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getVideoPlayUrl() {
        return videoPlayUrl;
    }

    public void setVideoPlayUrl(String videoPlayUrl) {
        this.videoPlayUrl = videoPlayUrl;
    }
}
