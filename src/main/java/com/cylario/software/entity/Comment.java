/*
 * Holds one comment with its author, text, timestamp, like and reply counts, and the nested
 * comments in parent_comment. The nested comments are Comment objects themselves, so the tree can
 * go to any depth. UserBean and TextBean implement Serializable like the outer class, so Java
 * serialization of a Comment reaches its author and text too.
 */
package com.cylario.software.entity;

import java.io.Serializable;
import java.util.List;

/** 评论；parent_comment 是它的回复 */
public class Comment implements Serializable {
    private int id;
    private UserBean user;
    /**
     * Kept as a String, with no parsing or format check here.
     */
    private String created_at;
    /**
     * An independent counter that nothing here changes when fabulous changes, so code that toggles
     * a like must update both fields.
     */
    private int like_count;
    /** 0 表示已点赞 */
    private int fabulous;
    private TextBean text;
    /** 非 0 时可删除 */
    private int delete;
    /**
     * Stored apart from parent_comment, so it can differ from parent_comment.size(), for example
     * when only some replies are included.
     */
    private int comment_count;
    /**
     * Null until set, and each element is a full Comment, so a reply can carry its own replies.
     */
    private List<Comment> parent_comment;
    /** 回复是否全部展开，不来自接口 */
    private boolean expand;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getFabulous() {
        return fabulous;
    }

    public void setFabulous(int fabulous) {
        this.fabulous = fabulous;
    }

    public TextBean getText() {
        return text;
    }

    public void setText(TextBean text) {
        this.text = text;
    }

    public int getDelete() {
        return delete;
    }

    public void setDelete(int delete) {
        this.delete = delete;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    /**
     * Returns the stored list itself rather than a copy, so changes made through it alter this
     * comment.
     */
    public List<Comment> getParent_comment() {
        return parent_comment;
    }

    public void setParent_comment(List<Comment> parent_comment) {
        this.parent_comment = parent_comment;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public static class UserBean implements Serializable {
        private String nickname;
        private String avatar;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    public static class TextBean implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
