/*
 * Base activity that binds the playback service by class name in onCreate and unbinds it in
 * onDestroy. When the connected binder implements IAudioPlayer, it is passed to a listener.
 * Subclasses set the listener before calling super.onCreate. The bound flag matches each
 * successful bind with one unbind.
 */
package com.cylario.software.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import com.cylario.software.service.IAudioPlayer;
import com.qmuiteam.qmui.arch.QMUIActivity;

/**
 * 绑定应用的音频播放服务（service.FloatingPlayService），连上后把它的 IAudioPlayer 交给监听者；
 * 页面销毁时解绑。监听者须在 super.onCreate 之前设置。
 */
public class BaseAudioActivity extends QMUIActivity {

    public interface OnServiceConnectionListener {
        void onServiceConnection(IAudioPlayer iAudioPlayer);
    }

    /** 播放服务；按类名绑定 */
    static final String AUDIO_SERVICE_CLASS = "com.cylario.software.service.FloatingPlayService";

    private OnServiceConnectionListener mOnServiceConnectionListener;
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A binder that is not an IAudioPlayer, or a missing listener, is silently ignored.
            if (service instanceof IAudioPlayer && mOnServiceConnectionListener != null) {
                mOnServiceConnectionListener.onServiceConnection((IAudioPlayer) service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    public void setmOnServiceConnectionListener(OnServiceConnectionListener listener) {
        mOnServiceConnectionListener = listener;
    }

    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent().setClassName(this, AUDIO_SERVICE_CLASS);
        // bindService returns false when the service cannot be bound. bound then stays false, and
        // onDestroy skips unbindService.
        bound = bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        if (bound) {
            unbindService(connection);
            bound = false;
        }
        super.onDestroy();
    }
}
