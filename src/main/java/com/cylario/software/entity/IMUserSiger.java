/*
 * Holds three strings, user_id, sign and im_app_id, which are set and read as one group. Each is a
 * plain mutable field with no checks, so any of them may be null or empty until it is set.
 */
package com.cylario.software.entity;

import java.io.Serializable;

/** The IM user, its signature and the IM app id. */
public class IMUserSiger implements Serializable {
    private String user_id;
    private String sign;
    private String im_app_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getIm_app_id() {
        return im_app_id;
    }

    public void setIm_app_id(String im_app_id) {
        this.im_app_id = im_app_id;
    }
}
