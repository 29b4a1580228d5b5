package com.cylario.software.entity;

import java.io.Serializable;

/** The link-mic state of the live server (only logged). */
public class LinkMickStateInfo implements Serializable {
}
