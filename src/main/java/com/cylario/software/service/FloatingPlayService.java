package com.cylario.software.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cylario.software.R;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.FloatWindowUtil;

/**
 * 说明 ：悬浮小窗：在其他应用之上显示一个小播放窗，窗口交给 FloatWindowUtil 隐藏/显示；
 * 点"关闭"结束服务。没有悬浮窗权限时不显示。
 */
public class FloatingPlayService extends Service {
    private WindowManager windowManager;
    private LinearLayout floatView;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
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
        TextView title = new TextView(this);
        title.setText(R.string.tab_tv_radio);
        title.setTextColor(0xFFFFFFFF);
        floatView.addView(title);
        TextView close = new TextView(this);
        close.setText(R.string.tvradio_float_close);
        close.setTextColor(0xFFFFCDD2);
        close.setPadding(pad, 0, 0, 0);
        close.setOnClickListener(v -> stopSelf());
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

    @Override
    public void onDestroy() {
        if (floatView != null) {
            FloatWindowUtil.getInstance().setFloatView(null);
            windowManager.removeView(floatView);
            floatView = null;
        }
        super.onDestroy();
    }
}
