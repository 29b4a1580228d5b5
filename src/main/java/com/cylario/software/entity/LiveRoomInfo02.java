/*
 * Holds a live room's data. RoomInfoBean carries the room's identity, states, stream URLs, counts,
 * anchor, menu switches and activity links, and PlayUsers carries a server token string. Every
 * value is stored exactly as set, with no validation or derivation, so the several URL fields and
 * the several count fields are independent of one another. display_count is the only public field
 * of RoomInfoBean and play_users the only public field of the outer class; the other fields use
 * getters and setters. The nested beans implement Serializable like their owners, so Java
 * serialization of the outer object reaches the room, anchor, menus and activities.
 */
package com.cylario.software.entity;

import java.io.Serializable;
import java.util.List;

/** A live room's detail: the room and the viewer's token. */
public class LiveRoomInfo02 implements Serializable {
    private RoomInfoBean room_info;

    public RoomInfoBean getRoom_info() {
        return room_info;
    }

    public void setRoom_info(RoomInfoBean room_info) {
        this.room_info = room_info;
    }

    /**
     * A public field, read and written directly with no accessor; it is null when never set.
     */
    public PlayUsers play_users;

    public static class PlayUsers implements Serializable {
        /**
         * A token string held as given, with no check here.
         */
        public String serverToken;
    }

    public static class RoomInfoBean implements Serializable {
        /**
         * Every int field of this bean defaults to 0 when never set, and none is range-checked.
         */
        private int id;
        private int show_model;
        /**
         * state and stream_state are separate ints, so the room's state and its stream's state can
         * differ, and nothing here pairs them.
         */
        private int state;
        private int stream_state;
        /**
         * The chat id is a String kept as given; nothing here checks that it is present before
         * use.
         */
        private String im_id_chat;
        private String stream_name;
        private String name;
        private String des;
        private String cover_url;
        /**
         * Each protocol and direction has its own URL field. None is derived from another, so
         * updating one URL leaves the others unchanged.
         */
        private String rts_pull_url;
        private String rts_push_url;
        private String pull_url;
        private String push_url;
        private String rtmpPlayUrl;
        private String flvPlayUrl;
        /**
         * The field name starts with capitals, so its accessors are getHLSPlayUrl and
         * setHLSPlayUrl.
         */
        private String HLSPlayUrl;
        /**
         * Stored apart from the other URL fields and never filled from them here, so it need not
         * match any of them.
         */
        private String using_url;
        /**
         * live_driver and is_rtslive are plain ints with no range check.
         */
        private int live_driver;
        private int is_rtslive;
        /**
         * online_count, concurrent_count, total_count and hot_index are independent counters, and
         * none is computed from another.
         */
        private int online_count;
        private int concurrent_count;
        private int total_count;
        private int hot_index;
        private AnchorBean anchor;
        /**
         * Kept apart from anchor, so setting a new AnchorBean does not change this id.
         */
        private int anchor_id;
        private int merchant_id;
        /**
         * Each entry is a MenusBean whose using is a primitive int, unlike LiveMenuItem, whose
         * using is a boxed Integer. As a result, a missing value reads as 0 here but as null
         * there.
         */
        private List<MenusBean> menus;
        private int invite_rewards;
        /**
         * A String, not parsed or checked here.
         */
        private String estimate_play_time;
        /**
         * Null until set, so callers must check it before iterating.
         */
        private List<ExpandActivitiesBean> expand_activities;
        /**
         * ai_audit is a boxed Integer that can be null, while audit is a primitive int that
         * defaults to 0. Unboxing ai_audit without a null check throws NullPointerException.
         */
        private Integer ai_audit;
        private int audit;
        private String h5_index;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getShow_model() {
            return show_model;
        }

        public void setShow_model(int show_model) {
            this.show_model = show_model;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getStream_state() {
            return stream_state;
        }

        public void setStream_state(int stream_state) {
            this.stream_state = stream_state;
        }

        public String getIm_id_chat() {
            return im_id_chat;
        }

        public void setIm_id_chat(String im_id_chat) {
            this.im_id_chat = im_id_chat;
        }

        public String getStream_name() {
            return stream_name;
        }

        public void setStream_name(String stream_name) {
            this.stream_name = stream_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public String getRts_pull_url() {
            return rts_pull_url;
        }

        public void setRts_pull_url(String rts_pull_url) {
            this.rts_pull_url = rts_pull_url;
        }

        public String getRts_push_url() {
            return rts_push_url;
        }

        public void setRts_push_url(String rts_push_url) {
            this.rts_push_url = rts_push_url;
        }

        public String getPull_url() {
            return pull_url;
        }

        public void setPull_url(String pull_url) {
            this.pull_url = pull_url;
        }

        public String getPush_url() {
            return push_url;
        }

        public void setPush_url(String push_url) {
            this.push_url = push_url;
        }

        public String getRtmpPlayUrl() {
            return rtmpPlayUrl;
        }

        public void setRtmpPlayUrl(String rtmpPlayUrl) {
            this.rtmpPlayUrl = rtmpPlayUrl;
        }

        public String getFlvPlayUrl() {
            return flvPlayUrl;
        }

        public void setFlvPlayUrl(String flvPlayUrl) {
            this.flvPlayUrl = flvPlayUrl;
        }

        public String getHLSPlayUrl() {
            return HLSPlayUrl;
        }

        public void setHLSPlayUrl(String HLSPlayUrl) {
            this.HLSPlayUrl = HLSPlayUrl;
        }

        public String getUsing_url() {
            return using_url;
        }

        public void setUsing_url(String using_url) {
            this.using_url = using_url;
        }

        public int getLive_driver() {
            return live_driver;
        }

        public void setLive_driver(int live_driver) {
            this.live_driver = live_driver;
        }

        public int getIs_rtslive() {
            return is_rtslive;
        }

        public void setIs_rtslive(int is_rtslive) {
            this.is_rtslive = is_rtslive;
        }

        public int getOnline_count() {
            return online_count;
        }

        public void setOnline_count(int online_count) {
            this.online_count = online_count;
        }

        public int getConcurrent_count() {
            return concurrent_count;
        }

        public void setConcurrent_count(int concurrent_count) {
            this.concurrent_count = concurrent_count;
        }

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public int getHot_index() {
            return hot_index;
        }

        public void setHot_index(int hot_index) {
            this.hot_index = hot_index;
        }

        public AnchorBean getAnchor() {
            return anchor;
        }

        public void setAnchor(AnchorBean anchor) {
            this.anchor = anchor;
        }

        public int getAnchor_id() {
            return anchor_id;
        }

        public void setAnchor_id(int anchor_id) {
            this.anchor_id = anchor_id;
        }

        public int getMerchant_id() {
            return merchant_id;
        }

        public void setMerchant_id(int merchant_id) {
            this.merchant_id = merchant_id;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this room's menus.
         */
        public List<MenusBean> getMenus() {
            return menus;
        }

        public void setMenus(List<MenusBean> menus) {
            this.menus = menus;
        }

        public int getInvite_rewards() {
            return invite_rewards;
        }

        public void setInvite_rewards(int invite_rewards) {
            this.invite_rewards = invite_rewards;
        }

        public String getEstimate_play_time() {
            return estimate_play_time;
        }

        public void setEstimate_play_time(String estimate_play_time) {
            this.estimate_play_time = estimate_play_time;
        }

        /**
         * Returns the stored list itself rather than a copy.
         */
        public List<ExpandActivitiesBean> getExpand_activities() {
            return expand_activities;
        }

        public void setExpand_activities(List<ExpandActivitiesBean> expand_activities) {
            this.expand_activities = expand_activities;
        }

        public Integer getAi_audit() {
            return ai_audit;
        }

        public void setAi_audit(Integer ai_audit) {
            this.ai_audit = ai_audit;
        }

        public int getAudit() {
            return audit;
        }

        public void setAudit(int audit) {
            this.audit = audit;
        }

        public String getH5_index() {
            return h5_index;
        }

        public void setH5_index(String h5_index) {
            this.h5_index = h5_index;
        }

        /** 1 total viewers (uv), 2 views (pv); written by the viewer-count messages. */
        public int display_count;

        /**
         * The anchor's own logo and name, separate from the room's name and cover_url.
         */
        public static class AnchorBean implements Serializable {
            private String logo;
            private String name;

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

        }

        /**
         * One menu switch. showtype and using are both ints that default to 0 when never set.
         */
        public static class MenusBean implements Serializable {
            private int showtype;
            private int using;

            public int getShowtype() {
                return showtype;
            }

            public void setShowtype(int showtype) {
                this.showtype = showtype;
            }

            public int getUsing() {
                return using;
            }

            public void setUsing(int using) {
                this.using = using;
            }

        }

        /**
         * One activity link. expand_activities may hold any number of these, and each url is kept
         * as given.
         */
        public static class ExpandActivitiesBean implements Serializable {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

        }

    }
}
