/*
 * Stand-in for LiteAV's V2TXLivePlayerImpl (com.tencent.live2.impl), whose SDK is native and can't
 * run here: a player that checks the URL, then "renders" the stream into its view as a label
 * naming the URL and fill mode, until stopped. Errors go to the observer on the main looper.
 */
package com.tencent.live2.impl;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * No stream is fetched or decoded here: a URL with a scheme and host counts as playing at once,
 * and the observer gets no call but onError, so onStatisticsUpdate and onRenderVideoFrame never
 * fire as they do with the LiteAV player.
 */
public class V2TXLivePlayerImpl extends V2TXLivePlayer {

    /** V2TXLIVE_ERROR_INVALID_PARAMETER of the SDK. */
    private static final int ERROR_INVALID_PARAMETER = -2;

    private final Context mContext;
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private V2TXLivePlayerObserver mObserver;
    private TXCloudVideoView mView;
    private TextView mFrame;
    private V2TXLiveDef.V2TXLiveFillMode mFillMode = V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill;
    private String mUrl;

    public V2TXLivePlayerImpl(Context context) {
        mContext = context;
    }

    @Override
    public int setObserver(V2TXLivePlayerObserver observer) {
        mObserver = observer;
        return 0;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        detach();
        mView = view;
        render();
        return 0;
    }

    @Override
    public int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode) {
        mFillMode = mode;
        render();
        return 0;
    }

    @Override
    public int startPlay(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        if (uri == null || uri.getScheme() == null || uri.getHost() == null) {
            mMain.post(() -> {
                if (mObserver != null) {
                    mObserver.onError(this, ERROR_INVALID_PARAMETER, "invalid url: " + url, null);
                }
            });
            return ERROR_INVALID_PARAMETER;
        }
        mUrl = url;
        render();
        return 0;
    }

    @Override
    public int stopPlay() {
        mUrl = null;
        detach();
        return 0;
    }

    @Override
    public int isPlaying() {
        return mUrl != null ? 1 : 0;
    }

    private void render() {
        if (mView == null || mUrl == null) {
            return;
        }
        if (mFrame == null) {
            mFrame = new TextView(mContext);
            mFrame.setTextColor(Color.WHITE);
            mFrame.setGravity(Gravity.CENTER);
            mView.addView(mFrame, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
        boolean fill = mFillMode == V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill;
        mFrame.setText((fill ? "fill: " : "fit: ") + mUrl);
    }

    private void detach() {
        if (mView != null && mFrame != null) {
            mView.removeView(mFrame);
        }
        mFrame = null;
    }
}
