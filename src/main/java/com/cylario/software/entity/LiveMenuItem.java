package com.cylario.software.entity;

import java.io.Serializable;

/** One menu switch of a live room (Gson): showtype, and using 1 when on. */
public class LiveMenuItem implements Serializable {
    public int showtype;
    public Integer using;
}
