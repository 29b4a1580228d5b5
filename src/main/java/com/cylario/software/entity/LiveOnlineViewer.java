/*
 * Holds one viewer-count message. MsgBean carries two counts, a list of avatar URLs and a list of
 * VirtualUserSetting entries, each with a display_count. virtual_user_setting, total_user_count
 * and display_count are public fields, while total_count and avatar_list go through getters and
 * setters. Neither style checks its values.
 */
package com.cylario.software.entity;

import java.io.Serializable;
import java.util.List;

/** The viewer-count message of a live room's IM group: {"event":"UserChangeEvent","messageType":27,"msg":{…}}. */
public class LiveOnlineViewer implements Serializable {
    private MsgBean msg;

    public MsgBean getMsg() {
        return msg;
    }

    public void setMsg(MsgBean msg) {
        this.msg = msg;
    }

    public static class VirtualUserSetting implements Serializable {
        public int display_count;
    }

    public static class MsgBean implements Serializable {
        public List<VirtualUserSetting> virtual_user_setting;
        /**
         * total_user_count and total_count are independent ints, and nothing here keeps them in
         * step.
         */
        public int total_user_count;
        private int total_count;
        /**
         * Null until set, so callers must check it before iterating.
         */
        private List<AvatarListBean> avatar_list;

        public int getTotal_count() {
            return total_count;
        }

        public void setTotal_count(int total_count) {
            this.total_count = total_count;
        }

        public List<AvatarListBean> getAvatar_list() {
            return avatar_list;
        }

        public void setAvatar_list(List<AvatarListBean> avatar_list) {
            this.avatar_list = avatar_list;
        }

        public static class AvatarListBean implements Serializable {
            private String avatar;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
