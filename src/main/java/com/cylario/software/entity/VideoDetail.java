/*
 * Holds a single video's title, description, view, like and comment totals, and the is_likes and
 * is_collection flags. Each has a plain getter and setter with no checks.
 */
package com.cylario.software.entity;

import java.io.Serializable;

/** 视频详情 */
public class VideoDetail implements Serializable {
    private String title;
    private String des;
    private int view;
    /**
     * A flag kept apart from the like count below; a like toggle must change both to keep them
     * consistent.
     */
    private int is_likes;
    private int like;
    private int comment;
    private int is_collection;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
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
}
