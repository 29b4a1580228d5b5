/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry serves: a share platform and the
 * parameters of one share.
 */
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import cn.sharesdk.wechat.favorite.WechatFavorite;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class Platform {

    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private final String mName;

    Platform(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    /**
     * Whether the platform's client app is installed. No device here has QQ or Weibo; the
     * WeChat platforms count as present so that sharing to them can be exercised.
     */
    public boolean isClientValid() {
        return Wechat.NAME.equals(mName) || WechatMoments.NAME.equals(mName)
                || WechatFavorite.NAME.equals(mName);
    }

    /** The fields of one share, kept in a map under their setter names. */
    public static class ShareParams {

        private final HashMap<String, Object> mValues = new HashMap<>();

        public void setImageUrl(String imageUrl) {
            mValues.put("imageUrl", imageUrl);
        }

        public void setText(String text) {
            mValues.put("text", text);
        }

        public void setTitle(String title) {
            mValues.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            mValues.put("titleUrl", titleUrl);
        }

        public void setUrl(String url) {
            mValues.put("url", url);
        }

        public void setShareType(int shareType) {
            mValues.put("shareType", shareType);
        }

        public void setImagePath(String imagePath) {
            mValues.put("imagePath", imagePath);
        }

        public void setImageData(Bitmap imageData) {
            mValues.put("imageData", imageData);
        }

        public HashMap<String, Object> toMap() {
            return new HashMap<>(mValues);
        }
    }
}
