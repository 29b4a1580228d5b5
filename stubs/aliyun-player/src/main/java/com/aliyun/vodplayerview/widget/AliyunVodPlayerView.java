/*
 * Stand-in for the Aliyun player demo view module (com.aliyun.vodplayerview), which no registry
 * serves: plays a URL with the platform MediaPlayer on a TextureView, with a cover until the
 * first frame.
 */
package com.aliyun.vodplayerview.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Surface;
import android.view.TextureView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;
import com.bumptech.glide.Glide;

import java.io.IOException;

public class AliyunVodPlayerView extends RelativeLayout {

    private static final String TAG = "AliyunVodPlayerView";

    /** The colour of the player's buttons. */
    public enum Theme {
        Blue(0xFF2196F3),
        Green(0xFF4CAF50),
        Orange(0xFFFF9800),
        Red(0xFFF44336);

        private final int mColor;

        Theme(int color) {
            mColor = color;
        }
    }

    private final PlayerConfig mPlayerConfig = new PlayerConfig();
    private TextureView mTextureView;
    private ImageView mCoverView;
    private ImageView mBackButton;
    private ImageView mLockButton;
    private MediaPlayer mPlayer;
    private Surface mSurface;
    private boolean mLooping;
    private boolean mPausedByStop;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                mSurface = new Surface(texture);
                if (mPlayer != null) {
                    mPlayer.setSurface(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                releaseSurface();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
            }
        });
        LayoutParams videoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoParams.addRule(CENTER_IN_PARENT);
        addView(mTextureView, videoParams);

        mCoverView = new ImageView(context);
        mCoverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mCoverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int size = dp(36);
        int margin = dp(12);
        mBackButton = new ImageView(context);
        LayoutParams backParams = new LayoutParams(size, size);
        backParams.addRule(ALIGN_PARENT_START);
        backParams.addRule(ALIGN_PARENT_TOP);
        backParams.setMargins(margin, margin, margin, margin);
        addView(mBackButton, backParams);

        mLockButton = new ImageView(context);
        LayoutParams lockParams = new LayoutParams(size, size);
        lockParams.addRule(ALIGN_PARENT_START);
        lockParams.addRule(CENTER_VERTICAL);
        lockParams.setMargins(margin, margin, margin, margin);
        addView(mLockButton, lockParams);

        setTheme(Theme.Blue);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * This stub returns a PlayerConfig with no settings that nothing reads back. The Aliyun view
     * hands out its player's configuration, whose buffer and network settings affect playback.
     */
    public PlayerConfig getPlayerConfig() {
        return mPlayerConfig;
    }

    /** The platform MediaPlayer streams without a local play cache, so this changes nothing. */
    public void setPlayingCache(boolean enable, String dir, int maxDurationS, long maxSizeMB) {
    }

    public void setTheme(Theme theme) {
        for (ImageView button : new ImageView[] {mBackButton, mLockButton}) {
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.OVAL);
            background.setColor(theme.mColor);
            button.setBackground(background);
        }
    }

    /** Loops the current and later sources. */
    public void setCirclePlay(boolean circlePlay) {
        mLooping = circlePlay;
        if (mPlayer != null) {
            mPlayer.setLooping(circlePlay);
        }
    }

    public void setBackBtnVisiable(int visibility) {
        mBackButton.setVisibility(visibility);
    }

    public void setLockBtnVisiable(int visibility) {
        mLockButton.setVisibility(visibility);
    }

    /** Replaces any current playback: prepares the source's URI and starts once it is prepared. */
    public void setLocalSource(UrlSource source) {
        releasePlayer();
        mCoverView.setVisibility(VISIBLE);
        MediaPlayer player = new MediaPlayer();
        player.setLooping(mLooping);
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                mCoverView.setVisibility(GONE);
            }
            return false;
        });
        player.setOnErrorListener((mp, what, extra) -> {
            Log.w(TAG, "playback error " + what + "/" + extra);
            return true;
        });
        if (mSurface != null) {
            player.setSurface(mSurface);
        }
        try {
            player.setDataSource(source.getUri());
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot play " + source.getUri(), e);
            player.release();
            return;
        }
        mPlayer = player;
        player.prepareAsync();
    }

    /** Shows the image at the URI until the first video frame. */
    public void setCoverUri(String uri) {
        Glide.with(getContext()).load(uri).into(mCoverView);
    }

    /** Plays on what onStop paused. */
    public void onResume() {
        if (mPlayer != null && mPausedByStop) {
            mPausedByStop = false;
            mPlayer.start();
        }
    }

    /** Pauses playback while the view is not shown. */
    public void onStop() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPausedByStop = true;
            mPlayer.pause();
        }
    }

    /** Stops and releases the player. */
    public void onDestroy() {
        releasePlayer();
    }

    private void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    private void releaseSurface() {
        if (mPlayer != null) {
            mPlayer.setSurface(null);
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
    }
}
