/*
 * Models the channels returned for one category and channel type. ChannelDetailFragment reads it
 * with fastjson from the response's data object and uses only radios. The page takes each
 * channel's name for the title, its id for the programme request and share link, and its logo for
 * the share.
 */
package com.cylario.software.entity;

import java.io.Serializable;
import java.util.List;

/** 一个广电分类下某一类（8 电视，9 广播）的频道 */
public class RadioSet implements Serializable {
    private int category_id;
    private int type;
    /**
     * May be null when the response has no channels; ChannelDetailFragment then treats it as an
     * empty list and clears the current channel.
     */
    private List<Radio> radios;

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<Radio> getRadios() {
        return radios;
    }

    public void setRadios(List<Radio> radios) {
        this.radios = radios;
    }

    /** 频道；selected 只在客户端记录选中状态 */
    public static class Radio implements Serializable {
        /**
         * ChannelDetailFragment compares Radio objects by reference, so after a reload the same id
         * counts as a new channel; the id itself goes into the programme and share URLs.
         */
        private int id;
        private String name;
        private String logo;
        private String cover;
        private String url;
        private boolean selected;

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

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
