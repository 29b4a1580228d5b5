/*
 * Thin wrappers over Fresco that point a SimpleDraweeView at a remote URI or a drawable resource,
 * optionally decoding remote images at a reduced size.
 */
package com.cylario.software.utils;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/** 说明 ：Fresco 加载图片 */
public class ImageLoader {

    /** 按宽高缩放加载；宽高为 0 时不缩放 */
    public static void showThumb(Uri uri, SimpleDraweeView draweeView, int width, int height) {
        // A null URI returns without touching the view, which keeps whatever it showed before.
        if (uri == null) {
            return;
        }
        ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(uri);
        if (width > 0 && height > 0) {
            // ResizeOptions makes Fresco downsample while decoding, so a large image costs memory
            // for roughly the requested size.
            builder.setResizeOptions(new ResizeOptions(width, height));
        }
        // Passing the old controller lets Fresco reuse it instead of setting up a fresh one.
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(builder.build())
                .setOldController(draweeView.getController())
                .build();
        draweeView.setController(controller);
    }

    /** flag 调用方都传 true，与上面相同 */
    public static void showThumb(Uri uri, SimpleDraweeView draweeView, int width, int height, boolean flag) {
        showThumb(uri, draweeView, width, height);
    }

    /** 显示本地图片 */
    public static void showThumb(SimpleDraweeView draweeView, int drawableRes) {
        draweeView.setActualImageResource(drawableRes);
    }
}
