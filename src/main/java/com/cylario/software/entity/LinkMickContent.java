/*
 * Wraps a LinkMickMsg with its message type number; both are public fields set by the constructor,
 * with no default or check.
 */
package com.cylario.software.entity;

import java.io.Serializable;

/** A link-mic message as sent: {"messageType":19,"msg":{…}}. */
public class LinkMickContent implements Serializable {
    public int messageType;
    public LinkMickMsg msg;

    public LinkMickContent(int messageType, LinkMickMsg msg) {
        this.messageType = messageType;
        this.msg = msg;
    }
}
