/*
 * Shared base for the TV and radio detail pages. It loads the channels of one category and type,
 * switches channel from a grid, and shows the chosen day's programme list, leaving display and
 * playback to subclasses through the abstract hooks. Data goes loadChannels, showChannels,
 * selectChannel, loadPrograms, then showPrograms, and each network reply is checked against
 * getView() so replies that arrive after the view is gone are dropped. Play state lives in current
 * and playing, and EventBus events named in hideEvents and showEvents pause playback and later
 * resume it if it had been running.
 */
package com.cylario.software.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cylario.software.R;
import com.cylario.software.activity.DetailHelper;
import com.cylario.software.adapter.ChannelRecommondAdapter;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.customview.ObservableScrollView;
import com.cylario.software.dialog.ShareDialog;
import com.cylario.software.entity.RadioSet;
import com.cylario.software.event.CommonEvent;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.ServerInfo;
import com.hjq.toast.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 说明 ：电视、广播详情页的共同部分：按固定栏目 id 取频道（8 电视，9 广播），频道宫格切台，
 * 节目单按昨天/今天/明天切换，下拉刷新；播放由子类完成，页面隐藏时暂停、再显示时继续。
 */
public abstract class ChannelDetailFragment extends Fragment {
    /**
     * Bundle key that arguments() writes and onCreate reads back.
     */
    private static final String ARG_CATEGORY = "fixedCategoriesId";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Views used straight after ButterKnife.bind in onCreateView; they exist only between
     * onCreateView and onDestroyView, which is why callbacks test getView() first.
     */
    TextView channel_title;
    TextView channel_card;
    FontIconView channel_share;
    FontIconView channel_card_close;
    SmartRefreshLayout refreshLayout;
    RecyclerView channel_recommond;
    LinearLayout selectChannelLayout;
    ListView programList;
    RadioButton yesterday;
    RadioButton today;
    RadioButton tomorrow;
    RadioGroup radioGroup;
    ObservableScrollView scrollView;
    LinearLayout contentLayout;

    /**
     * Category id from the arguments; if absent it stays null, and String.valueOf then sends the
     * text "null" as category_id.
     */
    private String fixedCategoriesId;
    /**
     * Filled in place by showChannels, so positions reported by the grid adapter index straight
     * into it.
     */
    private final List<RadioSet.Radio> radios = new ArrayList<>();
    /**
     * Backing list of programAdapter; each entry is "time  title", or a single no-programme line.
     */
    private final List<String> programs = new ArrayList<>();
    private ArrayAdapter<String> programAdapter;
    private Unbinder unbinder;
    /**
     * Channel on show, or null before channels load and after an empty reload; selectChannel and
     * showPrograms compare it by reference.
     */
    RadioSet.Radio current;
    /**
     * True from a successful startPlayback until the next stop(); syncPlaying in a subclass may
     * also update it.
     */
    boolean playing;
    /**
     * Set when a hide event arrives while playing, so a later show event restarts playback;
     * play-on-show clears it.
     */
    private boolean resumeOnShow;

    /**
     * Packs the category id and param2 for setArguments; onCreate reads only the category id back.
     */
    static Bundle arguments(String fixedCategoriesId, String param2) {
        Bundle args = new Bundle();
        args.putString(ARG_CATEGORY, fixedCategoriesId);
        args.putString(ARG_PARAM2, param2);
        return args;
    }

    /**
     * Layout inflated in onCreateView; it must contain every view that onCreateView uses right
     * after binding.
     */
    abstract int layoutId();

    /** 8 电视，9 广播 */
    abstract int channelType();

    /**
     * Event names that restart playback, but only after a hide event had paused it.
     */
    abstract List<String> showEvents();

    /**
     * Event names that pause playback; matched with List.contains, so names must be exactly equal.
     */
    abstract List<String> hideEvents();

    /** Shows the channel's picture; playback follows in startPlayback. */
    abstract void showChannel(RadioSet.Radio radio);

    /** Starts the channel's stream; false when it cannot be played. */
    abstract boolean startPlayback(RadioSet.Radio radio);

    /**
     * Called only from stop(), and only while playing is true.
     */
    abstract void stopPlayback();

    /** Redraws the play control after a start or stop. */
    abstract void onPlayingChanged();

    /** Takes the play state from the player where it can change without this page (the radio's service). */
    void syncPlaying() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fixedCategoriesId = getArguments().getString(ARG_CATEGORY);
        }
        // Registered for the fragment's whole life rather than its view's, so onCommonEvent can
        // run while the view is gone; play() checks getView() for that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Wraps programs itself, so showPrograms only edits that list and calls
        // notifyDataSetChanged.
        programAdapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, programs);
        programList.setAdapter(programAdapter);
        // Checked before the listener below is attached, so this first check does not start a
        // programme load before any channel exists.
        today.setChecked(true);
        // Every day change reloads programmes for the current channel; loadPrograms does nothing
        // while current is null.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> loadPrograms());
        channel_recommond.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Only pull-to-refresh is offered, and it reloads the whole channel list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> loadChannels());
        loadChannels();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Brings playing up to date on every return, since the player may have started or stopped
        // while the page was not in front.
        syncPlaying();
    }

    @Override
    public void onDestroyView() {
        // Stops before unbinding, because onPlayingChanged redraws the play control through the
        // bound views.
        stop();
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /** Shows the current channel's detail again: its name, picture and programmes. */
    public void showCurrentChannel() {
        // Does nothing before a channel is chosen or while the view is gone. Otherwise it passes
        // the same object to selectChannel, which keeps playback running and reloads the
        // programmes.
        if (current != null && getView() != null) {
            selectChannel(current);
        }
    }

    /**
     * Handles the shared controls: channel_card opens the channel picker, channel_card_close hides
     * it, and channel_share is ignored until a channel is chosen.
     */
    void onCommonClick(View view) {
        int id = view.getId();
        if (id == R.id.channel_card) {
            selectChannelLayout.setVisibility(View.VISIBLE);
        } else if (id == R.id.channel_card_close) {
            selectChannelLayout.setVisibility(View.GONE);
        } else if (id == R.id.channel_share && current != null) {
            // Captured now, so switching channel while the dialog is open does not change what
            // gets shared.
            RadioSet.Radio channel = current;
            ShareDialog dialog = ShareDialog.getInstance(false, false);
            // Name serves as both title and text; for example id 12 gives a link ending in
            // /channels/12.
            dialog.setShareHandler(platform -> DetailHelper.share(requireContext(), platform, channel.getName(), channel.getName(),
                    ServerInfo.h5HttpsIP + "/channels/" + channel.getId(), channel.getLogo()));
            dialog.show(getChildFragmentManager(), "share");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommonEvent(CommonEvent event) {
        // Runs first so the hide branch below sees the player's real state.
        syncPlaying();
        if (hideEvents().contains(event.getEventName())) {
            // The OR keeps the flag after a second hide event, which arrives when stop() has
            // already cleared playing; for example, hide while playing sets it, a second hide
            // keeps it, and show resumes.
            resumeOnShow = resumeOnShow || playing;
            stop();
        } else if (showEvents().contains(event.getEventName()) && resumeOnShow) {
            resumeOnShow = false;
            play();
        }
    }

    void play() {
        // playing changes only when a channel exists, the view is alive and startPlayback
        // succeeds; on failure the state and play control stay as they were.
        if (current != null && getView() != null && startPlayback(current)) {
            playing = true;
            onPlayingChanged();
        }
    }

    void stop() {
        // Repeated calls do nothing, so stopPlayback never runs twice in a row.
        if (playing) {
            stopPlayback();
            playing = false;
            onPlayingChanged();
        }
    }

    private void loadChannels() {
        Map<String, String> params = new HashMap<>();
        params.put("category_id", String.valueOf(fixedCategoriesId));
        params.put("type", String.valueOf(channelType()));
        // For example category 5 on the TV page asks for radioTvChannels with category_id=5 and
        // type=8.
        OkHttpUtils.get(ServerInfo.serviceIP + ServerInfo.radioTvChannels, params, new OkHttpCallback(getContext()) {
            @Override
            public void onFailure(Call call, Exception e) {
                if (getView() != null) {
                    // Ends the spinner and shows the error, but keeps the channels already listed.
                    refreshLayout.finishRefresh();
                    ToastUtils.show(e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, String response) {
                if (getView() == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                JSONObject json = JSONObject.parseObject(response);
                // 100000 means success; any other code shows the server's msg and keeps the
                // current list.
                if (json.getIntValue("code") != 100000) {
                    ToastUtils.show(json.getString("msg"));
                    return;
                }
                RadioSet radioSet = json.getObject("data", RadioSet.class);
                showChannels(radioSet.getRadios() == null ? new ArrayList<>() : radioSet.getRadios());
            }
        });
    }

    private void showChannels(List<RadioSet.Radio> list) {
        radios.clear();
        radios.addAll(list);
        // one grid row: an empty type list gives ChannelRecommondAdapter a single row
        ChannelRecommondAdapter adapter = new ChannelRecommondAdapter(requireContext(), new ArrayList<>(), radios);
        // Positions index into radios, which this adapter was given.
        adapter.setRecommonItemListener(position -> selectChannel(radios.get(position)));
        channel_recommond.setAdapter(adapter);
        // An empty list stops playback and clears channel, title and programmes; showPrograms is
        // not called, so no no-programme line appears. A refresh that returns channels gives new
        // objects, so selecting the first one stops the old stream and, if it was playing, starts
        // the new one.
        if (radios.isEmpty()) {
            stop();
            current = null;
            channel_title.setText(null);
            programs.clear();
            programAdapter.notifyDataSetChanged();
        } else {
            // ChannelsAdapter draws position 0 as selected before any click
            selectChannel(radios.get(0));
        }
    }

    private void selectChannel(RadioSet.Radio radio) {
        // Read before stop() so playback can carry over to the new channel.
        boolean wasPlaying = playing;
        // Picking the channel already shown keeps its stream running; any other pick stops it
        // first.
        if (radio != current) {
            stop();
        }
        current = radio;
        channel_title.setText(radio.getName());
        showChannel(radio);
        // Re-reads the player state so a player that kept running is not started twice.
        syncPlaying();
        // For example, while channel A plays, picking B stops A, shows B, then starts B; if
        // nothing was playing, B is only shown.
        if (wasPlaying && !playing) {
            play();
        }
        loadPrograms();
    }

    private int checkedDay() {
        int checked = radioGroup.getCheckedRadioButtonId();
        // No button checked returns -1 from the group, which falls through to 0, today.
        return checked == R.id.yesterday ? -1 : checked == R.id.tomorrow ? 1 : 0;
    }

    private void loadPrograms() {
        if (current == null) {
            return;
        }
        // Kept so the reply can be matched against the channel it was asked for.
        final RadioSet.Radio channel = current;
        Map<String, String> params = new HashMap<>();
        params.put("day", String.valueOf(checkedDay()));
        // For example channel 7 with tomorrow checked asks this URL with day=1.
        String url = ServerInfo.serviceIP + ServerInfo.radioTvChannels + "/" + channel.getId() + ServerInfo.radioTvPrograms;
        OkHttpUtils.get(url, params, new OkHttpCallback(getContext()) {
            @Override
            public void onFailure(Call call, Exception e) {
                // A failed call still reaches showPrograms, which shows the no-programme line.
                showPrograms(channel, null);
            }

            @Override
            public void onResponse(Call call, String response) {
                JSONObject json = JSONObject.parseObject(response);
                // A non-success code counts as no data.
                showPrograms(channel, json.getIntValue("code") == 100000 ? json.getJSONArray("data") : null);
            }
        });
    }

    private void showPrograms(RadioSet.Radio channel, JSONArray data) {
        // Drops replies that arrive after the view is gone or after the channel has changed.
        if (getView() == null || channel != current) {
            return;
        }
        programs.clear();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                JSONObject p = data.getJSONObject(i);
                programs.add(p.getString("time") + "  " + p.getString("title"));
            }
        }
        // Placeholder so the list is never blank after a load.
        if (programs.isEmpty()) {
            programs.add(getString(R.string.tvradio_no_program));
        }
        programAdapter.notifyDataSetChanged();
    }

    /**
     * Helper for subclasses' event lists; Arrays.asList gives a fixed-size view, enough for the
     * contains checks in onCommonEvent.
     */
    static List<String> names(String... names) {
        return Arrays.asList(names);
    }
}
