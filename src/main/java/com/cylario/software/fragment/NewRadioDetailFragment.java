/*
 * Radio variant of ChannelDetailFragment: it supplies the layout, channel type, EventBus names and
 * playback hooks, and plays audio through FloatingPlayService, bound from onCreate to onDestroy.
 * The binder arrives asynchronously, so syncPlaying waits until player, the current channel and a
 * view all exist before it reads the playing state and relabels the play key.
 */
package com.cylario.software.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;

import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.entity.RadioSet;
import com.cylario.software.service.FloatingPlayService;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.util.List;

/** 说明 ：广播页：频道封面、台标，播放键经应用的音频播放服务播放/暂停频道音频流 */
public class NewRadioDetailFragment extends ChannelDetailFragment {

    SimpleDraweeView channel_background;
    SimpleDraweeView channel_logo;
    FontIconView play;

    private FloatingPlayService.PlayerBinder player;

    /**
     * The state is synced as soon as the service connects, so a stream the service is already
     * playing shows the pause label.
     */
    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            player = (FloatingPlayService.PlayerBinder) service;
            syncPlaying();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            player = null;
        }
    };

    public static NewRadioDetailFragment newInstance(String fixedCategoriesId, String param2) {
        NewRadioDetailFragment fragment = new NewRadioDetailFragment();
        fragment.setArguments(arguments(fixedCategoriesId, param2));
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BIND_AUTO_CREATE starts the service if it is not running; the matching unbind is in
        // onDestroy.
        requireContext().bindService(new Intent(requireContext(), FloatingPlayService.class), connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        requireContext().unbindService(connection);
        super.onDestroy();
    }

    @Override
    int layoutId() {
        return R.layout.fragment_new_radio_detail;
    }

    @Override
    int channelType() {
        return 9;
    }

    @Override
    List<String> showEvents() {
        return names("RadioShow");
    }

    @Override
    List<String> hideEvents() {
        return names("RadioHidden", "exit");
    }

    @Override
    void showChannel(RadioSet.Radio radio) {
        if (!TextUtils.isEmpty(radio.getCover())) {
            channel_background.setImageURI(radio.getCover());
        }
        if (!TextUtils.isEmpty(radio.getLogo())) {
            channel_logo.setImageURI(radio.getLogo());
        }
    }

    @Override
    boolean startPlayback(RadioSet.Radio radio) {
        // When player.play returns false, a toast explains that the channel cannot be played and
        // false goes back to the base class.
        if (player.play(radio.getUrl(), radio.getName())) {
            return true;
        }
        ToastUtils.show(getString(R.string.tvradio_cannot_play));
        return false;
    }

    @Override
    void stopPlayback() {
        player.pause();
    }

    @Override
    void syncPlaying() {
        if (player != null && current != null && getView() != null) {
            // The service is asked about this exact url and name, so a different station playing
            // in the service counts as not playing.
            playing = player.isPlaying(current.getUrl(), current.getName());
            onPlayingChanged();
        }
    }

    @Override
    void onPlayingChanged() {
        play.setText(playing ? R.string.tvradio_pause : R.string.tvradio_play);
    }

    /**
     * The play key toggles between stop and play based on playing; every other view goes to the
     * shared onCommonClick.
     */
    public void OnViewClick(View view) {
        if (view.getId() == R.id.play) {
            if (playing) {
                stop();
            } else {
                play();
            }
        } else {
            onCommonClick(view);
        }
    }
}
