/*
 * Stand-in for the Skeleton library (com.ethanhua.skeleton), which no registry serves: the entry
 * point that binds a placeholder screen to a view.
 */
package com.ethanhua.skeleton;

import android.view.View;

public final class Skeleton {

    private Skeleton() {
    }

    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
