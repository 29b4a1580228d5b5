/*
 * Holds a video collection's title, its view, like and comment totals, the number of videos in it,
 * and two int flags, is_likes and is_collection. Each field has a plain getter and setter.
 */
package com.cylario.software.entity;

import java.io.Serializable;

/** 视频合集详情 */
public class VideoCollectionDetail implements Serializable {
    private String title;
    private int view;
    /**
     * is_likes is a flag and like is a count, so a like toggle must update both to keep them
     * consistent.
     */
    private int is_likes;
    private int like;
    private int comment;
    private int is_collection;
    /**
     * Number of videos as sent in the response, not the size of any list held here.
     */
    private int video_collection_count;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }

    public int getIs_likes() {
        return is_likes;
    }

    public void setIs_likes(int is_likes) {
        this.is_likes = is_likes;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public int getVideo_collection_count() {
        return video_collection_count;
    }

    public void setVideo_collection_count(int video_collection_count) {
        this.video_collection_count = video_collection_count;
    }
}
