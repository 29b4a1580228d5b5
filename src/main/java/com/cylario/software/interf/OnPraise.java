/*
 * Callbacks carrying a Comment together with a View, for praise and delete actions.
 */
package com.cylario.software.interf;

import android.view.View;

import com.cylario.software.entity.Comment;

public interface OnPraise {
    void praiseItem(Comment comment, View view);

    void deleteItem(Comment comment, View view);

}
