/*
 * Stand-in for KsgLikeView (com.kaisengao.likeview.like), which no registry serves: each
 * addFavor() floats one of the given heart images up from the bottom centre, fading out, and
 * removes it when the animation ends.
 */
package com.kaisengao.likeview.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * addFavor shows one image picked at random from the registered images at the bottom centre. Over
 * 2.5 s it raises the image by the view height (at least 300 px), drifts it up to 60 px to either
 * side, fades it out and then removes it. With no images registered it does nothing.
 */
public class KsgLikeView extends FrameLayout {

    private static final long DURATION_MS = 2500;

    private final List<Integer> mImages = new ArrayList<>();
    private final Random mRandom = new Random();

    public KsgLikeView(Context context) {
        this(context, null);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addLikeImages(Integer... resIds) {
        Collections.addAll(mImages, resIds);
    }

    public void addFavor() {
        if (mImages.isEmpty()) {
            return;
        }
        ImageView heart = new ImageView(getContext());
        heart.setImageResource(mImages.get(mRandom.nextInt(mImages.size())));
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        float rise = -Math.max(getHeight(), 300);
        float drift = (mRandom.nextFloat() - 0.5f) * 120;
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(heart, "translationY", 0, rise),
                ObjectAnimator.ofFloat(heart, "translationX", 0, drift),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f));
        set.setDuration(DURATION_MS);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        set.start();
    }
}
