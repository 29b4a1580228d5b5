package com.cylario.software.entity;

import java.io.Serializable;

/** A TRTC signature (key spelled as the server sends it). */
public class TrtcUserSiger implements Serializable {
    public String trtc_user_sing;
}
