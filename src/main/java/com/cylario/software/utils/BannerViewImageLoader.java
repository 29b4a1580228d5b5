/*
 * Starts a Glide load for each banner image as soon as the loader is built, shrinks the image to
 * 50x50 and averages its pixels into one colour. That colour is written into every BannerColorInfo
 * with the same URL, and getDominantColor reads it by index. Loads finish asynchronously, so a
 * colour read before its image arrives is whatever value the entry already held.
 */
package com.cylario.software.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cylario.software.MyApplication;
import com.cylario.software.entity.BannerColorInfo;
import com.cylario.software.interf.LoadImageInterface;

import java.util.List;

/** 说明 ：加载轮播图并取每张图的平均色作为背景色 */
public class BannerViewImageLoader implements LoadImageInterface<View> {
    private final List<BannerColorInfo> colorList;

    public BannerViewImageLoader(List<BannerColorInfo> colorList) {
        // Stores the caller's list itself, not a copy, so colours set later show up in the
        // caller's list too.
        this.colorList = colorList;
        for (BannerColorInfo info : colorList) {
            // Entries without a URL start no load and keep their colour.
            if (info.getImgUrl() != null) {
                getBitmap(Uri.parse(info.getImgUrl()));
            }
        }
    }

    /** 第 index 张图的颜色，未取到或越界时为透明 */
    public int getDominantColor(int index) {
        if (index < 0 || index >= colorList.size()) {
            return Color.TRANSPARENT;
        }
        return colorList.get(index).getColor();
    }

    @Override
    public void getBitmap(Uri uri) {
        // The small override keeps the averaging loop short. Using the application context ties
        // the load to no particular screen's lifecycle.
        Glide.with(MyApplication.getContext()).asBitmap().load(uri).override(50, 50)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int color = averageColor(resource);
                        String url = uri.toString();
                        // Matching is by URL string, so entries that repeat one image all receive
                        // the colour from whichever of their loads finishes.
                        for (BannerColorInfo info : colorList) {
                            if (url.equals(info.getImgUrl())) {
                                info.setColor(color);
                            }
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    private static int averageColor(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // Longs hold the sums; each pixel adds at most 255 per channel.
        long r = 0, g = 0, b = 0;
        for (int p : pixels) {
            r += Color.red(p);
            g += Color.green(p);
            b += Color.blue(p);
        }
        // max(…, 1) avoids dividing by zero on an empty bitmap. Alpha is ignored, so pixels
        // (255,0,0) and (0,0,255) average to (127,0,127).
        int n = Math.max(pixels.length, 1);
        return Color.rgb((int) (r / n), (int) (g / n), (int) (b / n));
    }
}
