/*
 * Collects a post while it is composed: its category id, text, a place name with coordinates, and
 * an optional video. The nested VideoInfo is Serializable too, so the whole draft serializes
 * together.
 */
package com.cylario.software.entity;

import java.io.Serializable;

/** The post being composed. */
public class PostInfo implements Serializable {
    private String categoryId;
    private String content;
    private String address;
    /**
     * Latitude and longitude are strings, so no numeric range is checked here.
     */
    private String lat;
    private String lng;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * Starts as an empty VideoInfo, so callers can fill path and cover through getVideo() without
     * a null check, unless setVideo(null) replaces it.
     */
    private VideoInfo video = new VideoInfo();

    public VideoInfo getVideo() {
        return video;
    }

    public void setVideo(VideoInfo video) {
        this.video = video;
    }

    /**
     * Path and cover of the post's video; both stay null until set.
     */
    public static class VideoInfo implements Serializable {
        private String path;
        private String cover;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

    }
}
