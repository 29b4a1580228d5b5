/*
 * Stand-in for ZoomPreviewPicture (com.previewlibrary), which no registry serves: one previewed
 * image (its URL, the bounds of its thumbnail, an optional video URL).
 */
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    Rect getBounds();

    String getVideoUrl();
}
