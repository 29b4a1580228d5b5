/*
 * Stand-in for the Skeleton library (com.ethanhua.skeleton), which no registry serves: swaps a
 * view for a placeholder layout in its parent until hide(). The shimmer is not drawn.
 */
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;

public class ViewSkeletonScreen {

    private final View mTarget;
    private final int mLayoutRes;
    private View mSkeleton;

    private ViewSkeletonScreen(Builder builder) {
        mTarget = builder.mTarget;
        mLayoutRes = builder.mLayoutRes;
    }

    /**
     * Puts the inflated placeholder where the target is, with the target's index, layout params
     * and id. Does nothing while shown or when the target has no parent.
     */
    public void show() {
        if (mSkeleton != null || !(mTarget.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) mTarget.getParent();
        int index = parent.indexOfChild(mTarget);
        ViewGroup.LayoutParams params = mTarget.getLayoutParams();
        View skeleton = LayoutInflater.from(mTarget.getContext()).inflate(mLayoutRes, parent, false);
        skeleton.setId(mTarget.getId());
        parent.removeViewAt(index);
        parent.addView(skeleton, index, params);
        mSkeleton = skeleton;
    }

    /** Puts the target back in place of the placeholder. Does nothing unless shown. */
    public void hide() {
        if (mSkeleton == null) {
            return;
        }
        View skeleton = mSkeleton;
        mSkeleton = null;
        if (!(skeleton.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) skeleton.getParent();
        int index = parent.indexOfChild(skeleton);
        parent.removeViewAt(index);
        skeleton.setId(View.NO_ID);
        parent.addView(mTarget, index, skeleton.getLayoutParams());
    }

    public static class Builder {

        private final View mTarget;
        private int mLayoutRes;

        Builder(View target) {
            mTarget = target;
        }

        public Builder load(@LayoutRes int layoutRes) {
            mLayoutRes = layoutRes;
            return this;
        }

        /** Shimmer settings are accepted and ignored: this stand-in draws no shimmer. */
        public Builder shimmer(boolean shimmer) {
            return this;
        }

        public Builder angle(int angle) {
            return this;
        }

        public Builder duration(int duration) {
            return this;
        }

        public Builder color(@ColorRes int color) {
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
