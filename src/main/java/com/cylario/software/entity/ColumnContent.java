/*
 * Models one item of a column feed: common fields such as id, type code, title, covers, counts and
 * author, plus one nested bean per kind of content. No code here ties type to the nested bean that
 * is filled, so any of article, albums, video, gallerie, special, activitiy and live can be null
 * and must be checked before use. All nested beans are static, Serializable and hold their values
 * exactly as set.
 */
package com.cylario.software.entity;

import java.io.Serializable;
import java.util.List;

/** 栏目内容；type：1 音频，2 专辑，3 文章，4 视频，5 专题，7 图集，9 活动，12 小视频，15 视频合集，100 列表底部，其他为直播 */
public class ColumnContent implements Serializable {
    private int id;
    /**
     * Only the codes listed in the class comment have a named meaning, and any other value,
     * including 0 when unset, falls into the last branch it describes.
     */
    private int type;
    private String title;
    /**
     * cover and short_video_cover are independent single addresses, while ArticleBean and
     * GallerieBean hold their own covers lists; nothing here picks among them.
     */
    private String cover;
    private String short_video_cover;
    private String publish_at;
    /**
     * Typed Object, so it can hold any value; check its runtime type before casting.
     */
    private Object top;
    /**
     * comment, view and video_collection_count are plain int counts that read 0 until set.
     */
    private int comment;
    private int view;
    private int video_collection_count;
    /**
     * Reaching the merchant name takes getAuthor_info().getMerchant().getName(), and either of the
     * first two steps can return null.
     */
    private AuthorInfoBean author_info;
    private ArticleBean article;
    private AlbumsBean albums;
    private VideoBean video;
    private GallerieBean gallerie;
    private SpecialBean special;
    private ActivitiyBean activitiy;
    private LiveBean live;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public String getShort_video_cover() {
        return short_video_cover;
    }

    public void setShort_video_cover(String short_video_cover) {
        this.short_video_cover = short_video_cover;
    }

    public String getPublish_at() {
        return publish_at;
    }

    public void setPublish_at(String publish_at) {
        this.publish_at = publish_at;
    }

    public Object getTop() {
        return top;
    }

    public void setTop(Object top) {
        this.top = top;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getView() {
        return view;
    }

    public void setView(int view) {
        this.view = view;
    }

    public int getVideo_collection_count() {
        return video_collection_count;
    }

    public void setVideo_collection_count(int video_collection_count) {
        this.video_collection_count = video_collection_count;
    }

    public AuthorInfoBean getAuthor_info() {
        return author_info;
    }

    public void setAuthor_info(AuthorInfoBean author_info) {
        this.author_info = author_info;
    }

    public ArticleBean getArticle() {
        return article;
    }

    public void setArticle(ArticleBean article) {
        this.article = article;
    }

    public AlbumsBean getAlbums() {
        return albums;
    }

    public void setAlbums(AlbumsBean albums) {
        this.albums = albums;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public GallerieBean getGallerie() {
        return gallerie;
    }

    public void setGallerie(GallerieBean gallerie) {
        this.gallerie = gallerie;
    }

    public SpecialBean getSpecial() {
        return special;
    }

    public void setSpecial(SpecialBean special) {
        this.special = special;
    }

    public ActivitiyBean getActivitiy() {
        return activitiy;
    }

    public void setActivitiy(ActivitiyBean activitiy) {
        this.activitiy = activitiy;
    }

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }

    /**
     * Only wraps a MerchantBean; it adds no data of its own.
     */
    public static class AuthorInfoBean implements Serializable {
        private MerchantBean merchant;

        public MerchantBean getMerchant() {
            return merchant;
        }

        public void setMerchant(MerchantBean merchant) {
            this.merchant = merchant;
        }
    }

    /** 作者机构 */
    public static class MerchantBean implements Serializable {
        /**
         * The merchant id is an int; its name and logo are strings that stay null until set.
         */
        private int id;
        private String name;
        private String logo;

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
    }

    /** type：1 单图，2 三图，5 大图 */
    public static class ArticleBean implements Serializable {
        private int id;
        /**
         * This type is the article's own layout code, separate from the outer ColumnContent type.
         */
        private int type;
        /**
         * The getter returns the held list, not a copy; the layouts in the class comment are not
         * checked against its size.
         */
        private List<String> covers;
        private String link_address;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<String> getCovers() {
            return covers;
        }

        public void setCovers(List<String> covers) {
            this.covers = covers;
        }

        public String getLink_address() {
            return link_address;
        }

        public void setLink_address(String link_address) {
            this.link_address = link_address;
        }
    }

    /** status 1 为已完结 */
    public static class AlbumsBean implements Serializable {
        private int status;
        /**
         * audit_count and count are separate ints; nothing here keeps one within the other.
         */
        private int audit_count;
        private int count;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getAudit_count() {
            return audit_count;
        }

        public void setAudit_count(int audit_count) {
            this.audit_count = audit_count;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }

    /** duration 为秒数文本，url 为播放地址 */
    public static class VideoBean implements Serializable {
        /**
         * Held as text, so using it as a number needs parsing, which fails on null or non-digit
         * text; for example "95" parses to 95, which is 1 min 35 s.
         */
        private String duration;
        private String url;

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /** type：1 单图，2 三图 */
    public static class GallerieBean implements Serializable {
        /**
         * Like ArticleBean, this holds a covers list returned without copying, plus its own count
         * and type separate from the outer type.
         */
        private List<String> covers;
        /**
         * count is stored independently of covers, so it need not equal covers.size().
         */
        private int count;
        private int type;

        public List<String> getCovers() {
            return covers;
        }

        public void setCovers(List<String> covers) {
            this.covers = covers;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public static class SpecialBean implements Serializable {
        /**
         * module and cover_type are int codes with no values defined in this class; both read 0
         * until set.
         */
        private int module;
        private int cover_type;

        public int getModule() {
            return module;
        }

        public void setModule(int module) {
            this.module = module;
        }

        public int getCover_type() {
            return cover_type;
        }

        public void setCover_type(int cover_type) {
            this.cover_type = cover_type;
        }
    }

    /**
     * Carries its own id and type, independent of the outer item's id and type, plus a join count
     * and an address.
     */
    public static class ActivitiyBean implements Serializable {
        private int id;
        private int type;
        /**
         * join_count reads 0 until set, so an absent count and no joins look alike.
         */
        private int join_count;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getJoin_count() {
            return join_count;
        }

        public void setJoin_count(int join_count) {
            this.join_count = join_count;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /** 直播卡片 */
    public static class LiveBean implements Serializable {
        /**
         * popularity and type are ints that read 0 until set; this type is separate from the outer
         * item's type.
         */
        private int popularity;
        private int type;
        private String url;
        /**
         * room_id is a String, unlike the int ids elsewhere in this class.
         */
        private String room_id;
        /**
         * Null until set, so getExtra() must be checked before reading show_model or stream_name.
         */
        private ExtraBean extra;

        public int getPopularity() {
            return popularity;
        }

        public void setPopularity(int popularity) {
            this.popularity = popularity;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }

        public ExtraBean getExtra() {
            return extra;
        }

        public void setExtra(ExtraBean extra) {
            this.extra = extra;
        }

        /**
         * stream_name here and in C2CMessage.Msg.Room are both plain Strings; no code links the
         * two.
         */
        public static class ExtraBean implements Serializable {
            /**
             * show_model is an int code with no values defined here.
             */
            private int show_model;
            private String stream_name;

            public int getShow_model() {
                return show_model;
            }

            public void setShow_model(int show_model) {
                this.show_model = show_model;
            }

            public String getStream_name() {
                return stream_name;
            }

            public void setStream_name(String stream_name) {
                this.stream_name = stream_name;
            }
        }
    }
}
