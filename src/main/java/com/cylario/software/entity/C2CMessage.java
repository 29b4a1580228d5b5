/*
 * Models the payload of a one-to-one message as nested types: Msg carries the text and a Room
 * snapshot, and Room carries the room's state codes, names and stream addresses. C2CMessage itself
 * declares no fields; it only scopes Msg and Room, which are static and can be created without an
 * outer instance. Every field is a plain value set through its setter, so an absent one stays null
 * or 0.
 */
package com.cylario.software.entity;

import java.io.Serializable;

/** One-to-one IM messages from the anchor: {"msg":{"msg":"开启直播间","room":{…}}}. */
public class C2CMessage implements Serializable {

    /**
     * Its fields msg and room carry the same names as the inner JSON keys in the sample above.
     */
    public static class Msg implements Serializable {
        private String msg;
        /**
         * Null until set, so callers must check it before reading any room field.
         */
        private Room room;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public Room getRoom() {
            return room;
        }

        public void setRoom(Room room) {
            this.room = room;
        }

        /**
         * Room's field names mix snake_case and camelCase (stream_name, rtmpPlayUrl, HLSPlayUrl);
         * each is kept as spelled, since no annotation here renames any of them.
         */
        public static class Room implements Serializable {
            /**
             * state and stream_state are separate int codes with no values defined here; both read
             * 0 until set, so 0 cannot tell an absent code from a real zero.
             */
            private int state;
            private int stream_state;
            private String stream_name;
            private String rts_pull_url;
            private String im_id_chat;
            private String name;
            /**
             * Typed Object, so it can hold any value; callers must check its runtime type before
             * casting.
             */
            private Object des;
            private String cover_url;
            private int live_driver;
            private int is_rtslive;
            private String rts_push_url;
            private String pull_url;
            /**
             * The push, pull and rts_ addresses are independent strings; setting one changes no
             * other.
             */
            private String push_url;
            private String rtmpPlayUrl;
            private String flvPlayUrl;
            /**
             * Both leading letters are capitals, so JavaBeans introspection keeps the property
             * name HLSPlayUrl unchanged instead of lower-casing its first letter.
             */
            private String HLSPlayUrl;
            /**
             * Stored like the other addresses; nothing in this class copies any of them into
             * using_url.
             */
            private String using_url;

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

            public String getStream_name() {
                return stream_name;
            }

            public void setStream_name(String stream_name) {
                this.stream_name = stream_name;
            }

            public String getRts_pull_url() {
                return rts_pull_url;
            }

            public void setRts_pull_url(String rts_pull_url) {
                this.rts_pull_url = rts_pull_url;
            }

            public String getIm_id_chat() {
                return im_id_chat;
            }

            public void setIm_id_chat(String im_id_chat) {
                this.im_id_chat = im_id_chat;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Object getDes() {
                return des;
            }

            public void setDes(Object des) {
                this.des = des;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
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

        }

    }
}
