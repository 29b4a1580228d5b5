/*
 * Callback that hands one Comment to the implementer for a reply action.
 */
package com.cylario.software.interf;

import com.cylario.software.entity.Comment;

public interface OnItemReply {
    public void replyItem(Comment comment);
}
