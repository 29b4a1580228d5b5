package com.cylario.software.entity;

import java.io.Serializable;

/**
 * A link-mic control message (Gson; field names are the JSON keys). type: 1 apply, 2 agree,
 * 3 reject, 4 kick, 5 apply received, 6/8 camera off/on, 7/9 mic off/on, 10 anchor stopped,
 * 11 cancel, 12 state query, 13 connect state.
 */
public class LinkMickMsg implements Serializable {
    public int type;
    public String userId;
    public Integer audio;
    public Integer video;
    public String targetUserId;
    public int connect;
    public String nickname;
    public String avatar;
}
