package com.cylario.software.fragment;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.entity.RadioSet;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;

import java.io.IOException;
import java.util.List;

/** 说明 ：广播页：频道封面、台标，播放键播放/暂停频道音频流 */
public class NewRadioDetailFragment extends ChannelDetailFragment {
    private static final String TAG = "NewRadioDetailFragment";

    SimpleDraweeView channel_background;
    SimpleDraweeView channel_logo;
    FontIconView play;

    private MediaPlayer player;

    public static NewRadioDetailFragment newInstance(String fixedCategoriesId, String param2) {
        NewRadioDetailFragment fragment = new NewRadioDetailFragment();
        fragment.setArguments(arguments(fixedCategoriesId, param2));
        return fragment;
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
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(radio.getUrl());
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot play " + radio.getUrl(), e);
            mp.release();
            ToastUtils.show(getString(R.string.tvradio_cannot_play));
            return false;
        }
        mp.setOnPreparedListener(MediaPlayer::start);
        mp.prepareAsync();
        player = mp;
        return true;
    }

    @Override
    void stopPlayback() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    void onPlayingChanged() {
        play.setText(playing ? R.string.tvradio_pause : R.string.tvradio_play);
    }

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
