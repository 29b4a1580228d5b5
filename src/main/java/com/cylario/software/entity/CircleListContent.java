/*
 * Models one row of a circle post list: the post's author, text, flags and counts, its categories,
 * and a MicroBean with images, video and location. The nested UserInfoBean, CategoryBean and
 * MicroBean are also the field types of CirclePostDetail, so changing them changes both classes.
 * Flags and counts are primitive ints that read 0 until set, while id, user_id and is_foot are
 * boxed and can be null.
 */
package com.cylario.software.entity;

import java.io.Serializable;
import java.util.List;

/** One circle post in a list; {@code is_foot == 3} marks the footer row. */
public class CircleListContent implements Serializable {
    /**
     * Boxed, so a post with no id keeps null here; passing it to CirclePostDetail.setId(int)
     * unboxes it and throws NullPointerException.
     */
    private Integer id;
    private Integer user_id;
    private int no_post;
    private String des;
    private int is_post_top;
    private int elite;
    private int is_admin;
    private int is_super;
    private String user_alias;
    private UserInfoBean user_info;
    private int menu_state;
    private String publish_at;
    /**
     * comment and like are counts; like is not tied to is_like, so toggling is_like leaves like
     * unchanged and both setters must be called to keep them in step.
     */
    private int comment;
    private int like;
    private int is_like;
    /**
     * The getter returns the held list itself, not a copy, so changes made through it change this
     * object; it is null until set.
     */
    private List<CategoryBean> category;
    /**
     * Boxed, so a footer test written as is_foot == 3 unboxes the value and throws
     * NullPointerException for ordinary rows where it was never set, while
     * Integer.valueOf(3).equals(is_foot) gives false for them.
     */
    private Integer is_foot;
    private MicroBean micro;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public int getNo_post() {
        return no_post;
    }

    public void setNo_post(int no_post) {
        this.no_post = no_post;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getIs_post_top() {
        return is_post_top;
    }

    public void setIs_post_top(int is_post_top) {
        this.is_post_top = is_post_top;
    }

    public int getElite() {
        return elite;
    }

    public void setElite(int elite) {
        this.elite = elite;
    }

    public int getIs_admin() {
        return is_admin;
    }

    public void setIs_admin(int is_admin) {
        this.is_admin = is_admin;
    }

    public int getIs_super() {
        return is_super;
    }

    public void setIs_super(int is_super) {
        this.is_super = is_super;
    }

    public String getUser_alias() {
        return user_alias;
    }

    public void setUser_alias(String user_alias) {
        this.user_alias = user_alias;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public int getMenu_state() {
        return menu_state;
    }

    public void setMenu_state(int menu_state) {
        this.menu_state = menu_state;
    }

    public String getPublish_at() {
        return publish_at;
    }

    public void setPublish_at(String publish_at) {
        this.publish_at = publish_at;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public List<CategoryBean> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBean> category) {
        this.category = category;
    }

    public Integer getIs_foot() {
        return is_foot;
    }

    public void setIs_foot(Integer is_foot) {
        this.is_foot = is_foot;
    }

    public MicroBean getMicro() {
        return micro;
    }

    public void setMicro(MicroBean micro) {
        this.micro = micro;
    }

    /**
     * Distinct from CircleMember.UserInfoBean even though both hold nickname and avatar; the two
     * types cannot be assigned to each other.
     */
    public static class UserInfoBean implements Serializable {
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

    /**
     * One category tag; a post holds a list of these, which is null until set.
     */
    public static class CategoryBean implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

    /**
     * Wraps a single image address so that MicroBean can hold several in its image list.
     */
    public static class ImageBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }

    /**
     * Media and place data of a post; image, video and video_cover are independent, and any of
     * them can be null.
     */
    public static class MicroBean implements Serializable {
        private List<ImageBean> image;
        private String video;
        private String video_cover;
        private String address;
        /**
         * lat and lng are Strings stored as given; no parsing or range check happens here.
         */
        private String lat;
        private String lng;
        /**
         * An int code with no values defined here; it reads 0 until set.
         */
        private int ai_audit_status;

        public List<ImageBean> getImage() {
            return image;
        }

        public void setImage(List<ImageBean> image) {
            this.image = image;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getVideo_cover() {
            return video_cover;
        }

        public void setVideo_cover(String video_cover) {
            this.video_cover = video_cover;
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

        public int getAi_audit_status() {
            return ai_audit_status;
        }

        public void setAi_audit_status(int ai_audit_status) {
            this.ai_audit_status = ai_audit_status;
        }

    }
}
