package com.cylario.software.entity;

import java.io.Serializable;

/** TRTC play addresses (the type of an unused field). */
public class LiveTrtcUrlInfo implements Serializable {
}
