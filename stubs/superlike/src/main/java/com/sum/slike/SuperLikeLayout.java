/*
 * Stand-in for the SuperLike library (com.sum.slike), which no registry serves: the like
 * animation view, which the app only binds as a view type.
 */
package com.sum.slike;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SuperLikeLayout extends View {

    public SuperLikeLayout(Context context) {
        super(context);
    }

    public SuperLikeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
