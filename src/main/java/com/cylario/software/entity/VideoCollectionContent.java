/*
 * Describes one entry of a video collection by id, title and cover, each stored and returned as
 * given with no checks.
 */
package com.cylario.software.entity;

import java.io.Serializable;

/** 合集中的一集；id 为该视频的内容 id */
public class VideoCollectionContent implements Serializable {
    private int id;
    private String title;
    private String cover;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
