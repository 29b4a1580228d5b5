/*
 * Carries an image URL and optional screen bounds through Parcelable, so the preview library can
 * pass the image between components. The Parcel constructor and writeToParcel must read and write
 * the same fields in the same order, url first and bounds second.
 */
package com.cylario.software.entity;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

/** One image of the preview pager. */
public class ImageInfo implements IThumbViewInfo {
    private final String url;
    /**
     * Stays null until setBounds is called, because the public constructor takes only the URL.
     */
    private Rect bounds;

    public ImageInfo(String url) {
        this.url = url;
    }

    protected ImageInfo(Parcel in) {
        url = in.readString();
        bounds = in.readParcelable(Rect.class.getClassLoader());
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public String getVideoUrl() {
        // Always returns null, since this item carries no video URL.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeParcelable(bounds, flags);
    }
}
