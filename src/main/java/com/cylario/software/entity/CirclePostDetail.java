/*
 * Holds one post for its detail screen, reusing CircleListContent's UserInfoBean, CategoryBean and
 * MicroBean for author, categories and media. The boxing differs from the list class: here id is
 * int while is_post_top, elite and like are Integer, so copying values between the two classes
 * crosses boxed and primitive types.
 */
package com.cylario.software.entity;

import java.io.Serializable;
import java.util.List;

/** One circle post on its detail screen (the list item's JSON plus {@code view}). */
public class CirclePostDetail implements Serializable {
    private int id;
    private String des;
    private String user_alias;
    private String publish_at;
    /**
     * Boxed, so null when absent; passing null to CircleListContent.setIs_post_top(int),
     * setElite(int) or setLike(int) unboxes it and throws NullPointerException.
     */
    private Integer is_post_top;
    private Integer elite;
    /**
     * view has no counterpart in CircleListContent; it is null until set.
     */
    private Integer view;
    private Integer like;
    /**
     * is_like is an int here and in the list class, and nothing ties it to like, so both must be
     * updated together.
     */
    private int is_like;
    private CircleListContent.UserInfoBean user_info;
    /**
     * The getter returns the held list itself, so edits through it change this post; it is null
     * until set.
     */
    private List<CircleListContent.CategoryBean> category;
    private CircleListContent.MicroBean micro;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getUser_alias() {
        return user_alias;
    }

    public void setUser_alias(String user_alias) {
        this.user_alias = user_alias;
    }

    public String getPublish_at() {
        return publish_at;
    }

    public void setPublish_at(String publish_at) {
        this.publish_at = publish_at;
    }

    public Integer getIs_post_top() {
        return is_post_top;
    }

    public void setIs_post_top(Integer is_post_top) {
        this.is_post_top = is_post_top;
    }

    public Integer getElite() {
        return elite;
    }

    public void setElite(Integer elite) {
        this.elite = elite;
    }

    public Integer getView() {
        return view;
    }

    public void setView(Integer view) {
        this.view = view;
    }

    public Integer getLike() {
        return like;
    }

    public void setLike(Integer like) {
        this.like = like;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public CircleListContent.UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(CircleListContent.UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public List<CircleListContent.CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CircleListContent.CategoryBean> category) {
        this.category = category;
    }

    public CircleListContent.MicroBean getMicro() {
        return micro;
    }

    public void setMicro(CircleListContent.MicroBean micro) {
        this.micro = micro;
    }
}
