package com.cylario.software.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylario.software.R;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.FloatWindowUtil;

import java.io.IOException;

/**
 * 说明 ：应用的音频播放服务：一个 MediaPlayer，绑定得到 PlayerBinder（IAudioPlayer）；
 * 悬浮小窗显示正在播放的内容，窗口交给 FloatWindowUtil 隐藏/显示；
 * 点"关闭"停止播放并结束服务。没有悬浮窗权限时不显示。
 */
public class FloatingPlayService extends Service {
    private static final String TAG = "FloatingPlayService";
    public static final int STATE_IDLE = 0;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PREPARING = 4;

    private WindowManager windowManager;
    private LinearLayout floatView;
    private TextView title;
    private final PlayerBinder binder = new PlayerBinder();
    private MediaPlayer player;
    private boolean prepared;
    private int state = STATE_IDLE;
    private String url;
    private String name;

    /** 播放器：状态 3 播放中，4 准备播放，2 暂停，0 空闲 */
    public class PlayerBinder extends Binder implements IAudioPlayer {
        @Override
        public int getPlayerState() {
            return state;
        }

        @Override
        public void pause() {
            if (state == STATE_PLAYING) {
                player.pause();
            }
            if (player != null) {
                state = STATE_PAUSED;
            }
        }

        /** 正在播放（或准备播放）这一内容：同一地址、同一名称 */
        public boolean isPlaying(String playUrl, String playName) {
            return (state == STATE_PLAYING || state == STATE_PREPARING) && holds(playUrl, playName);
        }

        /**
         * 播放 url（暂停中的同一内容从暂停处继续），悬浮窗显示 title；
         * 地址不能播放时返回 false，正在播放的内容和悬浮窗都不变
         */
        public boolean play(String newUrl, String newName) {
            if (state == STATE_PAUSED && holds(newUrl, newName)) {
                if (prepared) {
                    player.start();
                }
                state = prepared ? STATE_PLAYING : STATE_PREPARING;
            } else {
                MediaPlayer mp = new MediaPlayer();
                try {
                    mp.setDataSource(newUrl);
                } catch (IOException | RuntimeException e) {
                    Log.w(TAG, "cannot play " + newUrl, e);
                    mp.release();
                    return false;
                }
                release();
                mp.setOnPreparedListener(p -> {
                    prepared = true;
                    if (state == STATE_PREPARING) {
                        p.start();
                        state = STATE_PLAYING;
                    }
                });
                mp.setOnCompletionListener(p -> state = STATE_PAUSED);
                mp.prepareAsync();
                player = mp;
                url = newUrl;
                state = STATE_PREPARING;
            }
            name = newName;
            if (title != null) {
                title.setText(name);
            }
            startService(new Intent(FloatingPlayService.this, FloatingPlayService.class));
            return true;
        }
    }

    private boolean holds(String playUrl, String playName) {
        return player != null && playUrl != null && playUrl.equals(url) && TextUtils.equals(playName, name);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        url = null;
        state = STATE_IDLE;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (floatView == null && Settings.canDrawOverlays(this)) {
            showWindow();
        }
        return START_NOT_STICKY;
    }

    private void showWindow() {
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        floatView = new LinearLayout(this);
        floatView.setGravity(Gravity.CENTER_VERTICAL);
        floatView.setBackgroundResource(R.color.tvradio_float);
        int pad = CommonUtils.dip2px(10);
        floatView.setPadding(pad, pad, pad, pad);
        title = new TextView(this);
        title.setText(name == null ? getString(R.string.tab_tv_radio) : name);
        title.setTextColor(Color.WHITE);
        floatView.addView(title);
        TextView close = new TextView(this);
        close.setText(R.string.tvradio_float_close);
        close.setTextColor(0xFFFFCDD2);
        close.setPadding(pad, 0, 0, 0);
        close.setOnClickListener(v -> {
            release();
            removeWindow();
            stopSelf();
        });
        floatView.addView(close);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        params.y = CommonUtils.dip2px(80);
        windowManager.addView(floatView, params);
        FloatWindowUtil.getInstance().setFloatView(floatView);
    }

    private void removeWindow() {
        if (floatView != null) {
            FloatWindowUtil.getInstance().setFloatView(null);
            windowManager.removeView(floatView);
            floatView = null;
            title = null;
        }
    }

    @Override
    public void onDestroy() {
        release();
        removeWindow();
        super.onDestroy();
    }
}
