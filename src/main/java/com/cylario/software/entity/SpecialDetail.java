/*
 * Models a topic's detail as a tree. The top level holds the title, description, cover and share
 * settings, and special.events holds one page of events with the number of the last page. Each
 * event pairs an id with an OriginalBean, which adds nothing to ColumnContent and can be used
 * wherever a ColumnContent is expected. Reaching one event's content takes
 * getSpecial().getEvents().getData().get(i).getOriginal(), and each link in that chain is null if
 * the response leaves it out.
 */
package com.cylario.software.entity;

import java.io.Serializable;
import java.util.List;

/** 专题详情：标题、简介、封面、分享设置和分页的事件列表 */
public class SpecialDetail implements Serializable {
    private String title;
    private String des;
    private String cover;
    /**
     * An int flag kept beside the three share_ fields; nothing in this class links it to them, so
     * callers must check it themselves.
     */
    private int is_share_custom;
    private String share_title;
    private String share_des;
    private String share_cover;
    private SpecialBean special;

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

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getIs_share_custom() {
        return is_share_custom;
    }

    public void setIs_share_custom(int is_share_custom) {
        this.is_share_custom = is_share_custom;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_des() {
        return share_des;
    }

    public void setShare_des(String share_des) {
        this.share_des = share_des;
    }

    public String getShare_cover() {
        return share_cover;
    }

    public void setShare_cover(String share_cover) {
        this.share_cover = share_cover;
    }

    public SpecialBean getSpecial() {
        return special;
    }

    public void setSpecial(SpecialBean special) {
        this.special = special;
    }

    public static class SpecialBean implements Serializable {
        private EventsBean events;

        public EventsBean getEvents() {
            return events;
        }

        public void setEvents(EventsBean events) {
            this.events = events;
        }

        public static class EventsBean implements Serializable {
            /**
             * Number of the last page; a pager compares the page it asked for with this to know
             * whether more events remain.
             */
            private int last_page;
            /**
             * One page of events only; may be null or empty.
             */
            private List<DataBean> data;

            public int getLast_page() {
                return last_page;
            }

            public void setLast_page(int last_page) {
                this.last_page = last_page;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public static class DataBean implements Serializable {
                private int id;
                /**
                 * The event's content; null when the response omits it.
                 */
                private OriginalBean original;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public OriginalBean getOriginal() {
                    return original;
                }

                public void setOriginal(OriginalBean original) {
                    this.original = original;
                }

                /** 事件对应的内容；type 100 为“加载更多”占位 */
                public static class OriginalBean extends ColumnContent {
                }
            }
        }
    }
}
