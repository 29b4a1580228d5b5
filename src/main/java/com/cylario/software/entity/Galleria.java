/*
 * Models a gallery entry as a title plus a GallerieBean that holds a list of cover URLs and a post
 * id. ImagesBean wraps a PostBean, which carries one cover string for a single image. None of
 * these beans validates or derives any value.
 */
package com.cylario.software.entity;

import java.io.Serializable;
import java.util.List;

/** 图集；推荐列表的一项 */
public class Galleria implements Serializable {
    private String title;
    private GallerieBean gallerie;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public GallerieBean getGallerie() {
        return gallerie;
    }

    public void setGallerie(GallerieBean gallerie) {
        this.gallerie = gallerie;
    }

    /** post_id 为图集的内容 id */
    public static class GallerieBean implements Serializable {
        /**
         * May be null, or may hold any number of URLs; nothing here limits the count.
         */
        private List<String> covers;
        /**
         * Typed Object, so it holds whatever value was set. Callers must check its runtime type
         * before casting or comparing it.
         */
        private Object post_id;

        public List<String> getCovers() {
            return covers;
        }

        public void setCovers(List<String> covers) {
            this.covers = covers;
        }

        public Object getPost_id() {
            return post_id;
        }

        public void setPost_id(Object post_id) {
            this.post_id = post_id;
        }
    }

    /** 一张图 */
    public static class ImagesBean implements Serializable {
        private PostBean post;

        public PostBean getPost() {
            return post;
        }

        public void setPost(PostBean post) {
            this.post = post;
        }
    }

    public static class PostBean implements Serializable {
        private String cover;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
