/*
 * Supplies PictureSelector with Glide loading for its image views: plain loads, fixed-size folder
 * and grid thumbnails, and preview loads that go either to an ordinary view or to a long-image
 * view. One shared instance is created lazily under a lock and returned to every caller.
 */
package com.cylario.software.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/** 说明 ：PictureSelector 的 Glide 图片加载 */
public class MyGlideEngineForUpload implements ImageEngine {
    private static MyGlideEngineForUpload instance;

    private MyGlideEngineForUpload() {
    }

    public static synchronized MyGlideEngineForUpload createGlideEngine() {
        if (instance == null) {
            instance = new MyGlideEngineForUpload();
        }
        return instance;
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /** 预览大图：长图显示在 longImageView（预览页已决定哪个可见） */
    @Override
    public void loadImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView,
                          SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // The loading indicator is shown before the request and hidden on both success and
        // failure, so any finished load hides it.
        if (callback != null) {
            callback.onShowLoading();
        }
        // Loaded as a plain Bitmap into a custom target, because SubsamplingScaleImageView is not
        // an ImageView and takes an ImageSource instead.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.onHideLoading();
                }
                if (longImageView != null && longImageView.getVisibility() == View.VISIBLE) {
                    longImageView.setImage(ImageSource.bitmap(resource));
                } else {
                    imageView.setImageBitmap(resource);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    callback.onHideLoading();
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadFolderImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // Folder covers are decoded as 180×180 centre-cropped bitmaps and grid cells as 200×200.
        // Both sizes are fixed pixels, not dp.
        Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
