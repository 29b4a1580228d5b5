package com.cylario.software.entity;

import java.io.Serializable;

/** The TRTC room number of a live room (Gson). */
public class TrtcRoomInfo implements Serializable {
    public int trtc_id;
}
