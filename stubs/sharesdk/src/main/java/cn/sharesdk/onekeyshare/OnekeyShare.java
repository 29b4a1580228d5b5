/*
 * Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), which no registry serves: no
 * share service is reached; each share is recorded in a static list and reported as done.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OnekeyShare {

    /** The action code ShareSDK reports for a share. */
    private static final int ACTION_SHARE = 9;

    private static final List<SharedContent> SHARED = Collections.synchronizedList(new ArrayList<>());

    private final Set<String> mHiddenPlatforms = new HashSet<>();
    private String mPlatform;
    private ShareContentCustomizeCallback mCustomizeCallback;
    private PlatformActionListener mCallback;

    public OnekeyShare() {
    }

    /** No sign-in happens in this stand-in, so there is nothing to switch off. */
    public void disableSSOWhenAuthorize() {
    }

    public void setPlatform(String platform) {
        mPlatform = platform;
    }

    public void addHiddenPlatform(String platform) {
        mHiddenPlatforms.add(platform);
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        mCustomizeCallback = callback;
    }

    public void setCallback(PlatformActionListener callback) {
        mCallback = callback;
    }

    /**
     * Shares to the set platform: the customize callback fills the parameters, the share is
     * recorded, and the listener's onComplete follows on the main looper. With no platform set or
     * a hidden one, nothing is recorded and onError follows instead.
     */
    public void show(Context context) {
        Handler handler = new Handler(Looper.getMainLooper());
        if (mPlatform == null || mHiddenPlatforms.contains(mPlatform)) {
            Platform platform = mPlatform == null ? null : ShareSDK.getPlatform(mPlatform);
            PlatformActionListener callback = mCallback;
            if (callback != null) {
                handler.post(() -> callback.onError(platform, ACTION_SHARE,
                        new Throwable("platform unavailable")));
            }
            return;
        }
        Platform platform = ShareSDK.getPlatform(mPlatform);
        Platform.ShareParams params = new Platform.ShareParams();
        if (mCustomizeCallback != null) {
            mCustomizeCallback.onShare(platform, params);
        }
        SHARED.add(new SharedContent(platform.getName(), params.toMap()));
        PlatformActionListener callback = mCallback;
        if (callback != null) {
            handler.post(() -> callback.onComplete(platform, ACTION_SHARE, new HashMap<>()));
        }
    }

    /** The shares made so far, oldest first. */
    public static List<SharedContent> getShared() {
        synchronized (SHARED) {
            return new ArrayList<>(SHARED);
        }
    }

    public static void clearShared() {
        SHARED.clear();
    }

    /** One recorded share: the platform name and its parameters. */
    public static final class SharedContent {

        public final String platform;
        public final HashMap<String, Object> params;

        SharedContent(String platform, HashMap<String, Object> params) {
            this.platform = platform;
            this.params = params;
        }
    }
}
