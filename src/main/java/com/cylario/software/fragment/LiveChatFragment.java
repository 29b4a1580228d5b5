/*
 * Runs the chat tab of a live room: onCreateView binds the views, asks for the first history page
 * and the room's red packet over HTTP, and opens a LiveImSession whose group messages flow into
 * onImMessage. Older history is fetched page by page with the pull-down gesture, while new IM
 * lines are appended and followed only when the list already sits at its bottom, otherwise a "more
 * messages" hint appears. The packet field is shared by the HTTP load, IM pushes and clicks, and a
 * CountDownTimer drives its label. onDestroyView closes the session, cancels the timer and nulls
 * unbinder, which async callbacks check before touching views.
 */
package com.cylario.software.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.GsonUtils;
import com.cylario.software.R;
import com.cylario.software.activity.NewLoginActivity;
import com.cylario.software.adapter.LiveChatListAdapter;
import com.cylario.software.cache.LiveIMAuditModel;
import com.cylario.software.customview.ChatInput;
import com.cylario.software.dialog.RedPacketDetailDialog;
import com.cylario.software.dialog.RedPacketDialog;
import com.cylario.software.entity.ChatMessage;
import com.cylario.software.entity.LiveRoomInfo02;
import com.cylario.software.entity.RedPacketInfo;
import com.cylario.software.entity.User;
import com.cylario.software.interf.ChatAction;
import com.cylario.software.live.LiveImSession;
import com.cylario.software.live.LiveRoomRequests;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.ServerInfo;
import com.cylario.software.utils.TimeUtil;
import com.kaisengao.likeview.like.KsgLikeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import okhttp3.Call;

/**
 * The chat tab of the landscape live rooms (argument "room", a LiveRoomInfo02): chat history with
 * older pages on pull, IM chat through the input panel, likes with the heart, and the room's red
 * packet with the click rules of TCAudiencePortraitActivity.
 */
public class LiveChatFragment extends Fragment {

    /**
     * Rows per history request; a page shorter than this means no older history remains, and
     * pull-down is then switched off.
     */
    private static final int PAGE_SIZE = 20;

    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    ChatInput inputPanel;
    KsgLikeView likeView;
    ImageView heartBtn;
    FrameLayout redPacket;
    ImageView shakeRedPacket;
    TextView redPacketStatus;
    TextView referMe;
    TextView moreMessage;

    private Unbinder unbinder;
    private LiveRoomInfo02 room;
    private LiveChatListAdapter adapter;
    private LiveImSession im;
    private RedPacketInfo packet;
    private CountDownTimer countDownTimer;
    /**
     * Last history page shown successfully; a pull asks for page + 1, and page only advances when
     * that request returns data, so a failed pull retries the same page next time.
     */
    private int page = 1;

    public static LiveChatFragment newInstance(LiveRoomInfo02 room) {
        LiveChatFragment fragment = new LiveChatFragment();
        Bundle args = new Bundle();
        args.putSerializable("room", room);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_chat, container, false);
        unbinder = ButterKnife.bind(this, view);
        room = (LiveRoomInfo02) requireArguments().getSerializable("room");
        adapter = new LiveChatListAdapter(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        // The hint is cleared once the user scrolls to the bottom on their own;
        // canScrollVertically(1) being false means nothing lies below.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                if (!rv.canScrollVertically(1)) {
                    moreMessage.setVisibility(View.GONE);
                }
            }
        });
        // The pull-down gesture is used to fetch older history, so loading more at the bottom is
        // disabled.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> loadPage(page + 1));
        likeView.addLikeImages(R.drawable.living_like0, R.drawable.living_like1, R.drawable.living_like2, R.drawable.living_like3);
        referMe.setVisibility(View.GONE);
        moreMessage.setOnClickListener(v -> scrollToEnd());
        heartBtn.setOnClickListener(v -> like());
        redPacket.setOnClickListener(v -> clickRedPacket());
        // Only sendText does anything here; image, invite, gift and join actions are empty.
        inputPanel.setChatAction(new ChatAction() {
            @Override
            public void sendText(String text) {
                send(text);
            }

            @Override
            public void sendImage() {
            }

            @Override
            public void invite() {
            }

            @Override
            public void sendGift() {
            }

            @Override
            public void joinRoom() {
            }
        });
        // Requested before the IM session starts, because onImMessage filters incoming chat lines
        // through the same LiveIMAuditModel instance.
        LiveIMAuditModel.getInstance().getSensitiveWords(requireContext());
        loadPage(1);
        loadRedPacket();
        // onJoined does nothing here; every group message is passed on to onImMessage, and the
        // text argument is not used.
        im = new LiveImSession(requireContext(), room, new LiveImSession.Listener() {
            @Override
            public void onJoined() {
            }

            @Override
            public void onGroupMessage(ChatMessage message, String text) {
                onImMessage(message);
            }
        });
        im.start();
        return view;
    }

    private void loadPage(int p) {
        LiveRoomRequests.loadChatHistory(requireContext(), room.getRoom_info().getId(), p, PAGE_SIZE, lines -> {
            // unbinder is null once onDestroyView has run, so a late response leaves the views
            // alone.
            if (unbinder == null) {
                return;
            }
            refreshLayout.finishRefresh();
            // A null result ends the spinner but keeps page unchanged.
            if (lines == null) {
                return;
            }
            page = p;
            // Page 1 replaces the whole list and jumps to the newest line; later pages are
            // prepended through showOlderMessages so the current position is kept.
            if (p == 1) {
                adapter.showChatMessages(lines);
                scrollToEnd();
            } else {
                adapter.showOlderMessages(lines);
            }
            // Example: page 3 returning 7 lines (fewer than 20) turns pull-down off for good.
            if (lines.size() < PAGE_SIZE) {
                refreshLayout.setEnableRefresh(false);
            }
        });
    }

    private void onImMessage(ChatMessage message) {
        // Types 16 and 17 carry a red packet as JSON in msg; it replaces packet and is shown with
        // the fixed 10-second countdown. Chat events of type 1 are text lines shown only if the
        // audit check allows them, and chat type 13 or a like broadcast only adds a floating
        // heart. Any other message is dropped.
        if (message.getMessageType() == 16 || message.getMessageType() == 17) {
            packet = GsonUtils.fromJson(message.getMsg(), RedPacketInfo.class);
            showRedPacket(true);
        } else if ("Chat".equals(message.getEvent()) && message.getMessageType() == 1) {
            if (LiveIMAuditModel.getInstance().receiveMessageIsShow(room, message)) {
                showLine(message);
            }
        } else if ("Chat".equals(message.getEvent()) && message.getMessageType() == 13
                || "LikeBroadcastEvent".equals(message.getEvent())) {
            likeView.addFavor();
        }
    }

    private void showLine(ChatMessage line) {
        adapter.showChatMessage(line);
        // If content sits below (the user has scrolled up), the line is added without moving the
        // list and the hint appears; otherwise the list follows to the end.
        if (recyclerView.canScrollVertically(1)) {
            moreMessage.setVisibility(View.VISIBLE);
        } else {
            scrollToEnd();
        }
    }

    private void scrollToEnd() {
        moreMessage.setVisibility(View.GONE);
        // An empty adapter would give position -1, so the scroll is skipped.
        if (adapter.getItemCount() > 0) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * Returns true after opening the login screen when User.getInstance() is null; callers must
     * stop when it returns true.
     */
    private boolean needLogin() {
        if (User.getInstance() != null) {
            return false;
        }
        startActivity(new Intent(requireContext(), NewLoginActivity.class));
        return true;
    }

    private void send(String text) {
        if (needLogin()) {
            return;
        }
        // The sent line is appended only from onSuccess, so a failed send shows nothing; onError
        // is empty.
        im.sendChat(text, new V2TIMValueCallback<ChatMessage>() {
            @Override
            public void onSuccess(ChatMessage line) {
                if (unbinder != null) {
                    adapter.showChatMessage(line);
                    scrollToEnd();
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    private void like() {
        if (needLogin()) {
            return;
        }
        // The heart animates locally before the request is sent, whatever that request's outcome.
        likeView.addFavor();
        LiveRoomRequests.heart(requireContext(), room.getRoom_info());
    }

    private void loadRedPacket() {
        Map<String, String> params = new HashMap<>();
        params.put("room_id", "" + room.getRoom_info().getId());
        params.put("page", "1");
        // Page 1 with Integer.MAX_VALUE rows asks for the whole record list in a single page.
        params.put("rows", "" + Integer.MAX_VALUE);
        OkHttpUtils.get(ServerInfo.live + "/v1/get_red_bag_record_c", params, new OkHttpCallback(requireContext()) {
            @Override
            public void onFailure(Call call, Exception e) {
            }

            @Override
            public void onResponse(Call call, String response) {
                JSONObject json = JSONObject.parseObject(response);
                // The response is used only while the view exists and code equals 100000; its data
                // object becomes packet and is shown with the countdown to its start time.
                if (unbinder == null || json == null || json.getIntValue("code") != 100000) {
                    return;
                }
                packet = JSONObject.parseObject(json.getJSONObject("data").toJSONString(), RedPacketInfo.class);
                showRedPacket(false);
            }
        });
    }

    /**
     * The packet's state, as TCAudiencePortraitActivity shows it: a pushed packet counts down 10 s, a
     * loaded one until its start; not clickable until the round starts.
     */
    private void showRedPacket(boolean pushed) {
        redPacket.setVisibility(View.VISIBLE);
        // Any earlier wobble is cleared first, so a packet that is coming soon or has ended stays
        // still.
        shakeRedPacket.clearAnimation();
        // State 0 is labelled as coming soon and not clickable; state_end 1 is labelled ended but
        // stays clickable, because clickRedPacket sends ended packets to the detail dialog.
        if (packet.getState() == 0) {
            redPacketStatus.setText("即将开始");
            redPacket.setClickable(false);
        } else if (packet.getState_end() == 1) {
            redPacketStatus.setText("已结束");
            redPacket.setClickable(true);
        } else {
            // A pushed packet always counts 10 s; a loaded one takes TimeUtil.getCountDownTime of
            // its start. Example: pushed gives label "10 s", a tick every second, then "进行中" and
            // clickable after 10000 ms.
            long count = pushed ? 10 : TimeUtil.getCountDownTime(packet.getStart());
            if (count > 0) {
                // Only one timer may write the label, so a new push or load cancels the running
                // countdown first.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                redPacketStatus.setText(count + " s");
                countDownTimer = new CountDownTimer(count * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        // l is the remaining time in milliseconds and integer division floors it,
                        // so 9400 ms shows "9 s".
                        redPacketStatus.setText((int) (l / 1000) + " s");
                        redPacket.setClickable(false);
                    }

                    @Override
                    public void onFinish() {
                        redPacketStatus.setText("进行中");
                        redPacket.setClickable(true);
                    }
                }.start();
            } else if (count == -1) {
                // Returning here skips the wobble, so a not-started packet stays still; any other
                // count of 0 or below is shown as running.
                redPacketStatus.setText("未开始");
                redPacket.setClickable(false);
                return;
            } else {
                redPacketStatus.setText("进行中");
                redPacket.setClickable(true);
            }
            // Wobbles between -15 and 15 degrees around the image centre, 600 ms each way,
            // reversing forever, for counting-down and running packets.
            RotateAnimation anim = new RotateAnimation(-15, 15, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            anim.setDuration(600);
            anim.setRepeatCount(Animation.INFINITE);
            anim.setRepeatMode(Animation.REVERSE);
            shakeRedPacket.startAnimation(anim);
        }
    }

    private void clickRedPacket() {
        // packet is null until either the HTTP load or an IM push has supplied one.
        if (needLogin() || packet == null) {
            return;
        }
        if (packet.getState() == 0) {
            Toast.makeText(requireContext(), "当前红包活动即将开始", Toast.LENGTH_SHORT).show();
            return;
        }
        // Looks for the signed-in user's id among those who grabbed; needLogin above has just
        // confirmed User.getInstance() is non-null.
        boolean grabbed = false;
        if (packet.getUser() != null) {
            for (RedPacketInfo.UserBean u : packet.getUser()) {
                grabbed |= u.getUser_id() == User.getInstance().getId();
            }
        }
        // An ended or already grabbed packet only opens the detail dialog; otherwise the grab
        // dialog opens with the room's stream name.
        if (packet.getState_end() == 1 || grabbed) {
            RedPacketDetailDialog.getInstance(packet.getId()).show(getChildFragmentManager(), "RedPacketDetailDialog");
            return;
        }
        RedPacketDialog.getInstance(packet, room.getRoom_info().getStream_name()).setOnOkClickListener(new RedPacketDialog.OnGrabClickListener() {
            @Override
            public void onGrabSuccess() {
                // After a successful grab the user is added to packet's grabber list locally, so
                // the next click goes straight to details without a reload; a null list is
                // replaced by a new one.
                List<RedPacketInfo.UserBean> users = packet.getUser() == null ? new ArrayList<>() : packet.getUser();
                RedPacketInfo.UserBean me = new RedPacketInfo.UserBean();
                me.setUser_id(User.getInstance().getId());
                users.add(me);
                packet.setUser(users);
                RedPacketDetailDialog.getInstance(packet.getId()).show(getChildFragmentManager(), "RedPacketDetailDialog");
            }

            @Override
            public void onDetail() {
                RedPacketDetailDialog.getInstance(packet.getId()).show(getChildFragmentManager(), "RedPacketDetailDialog");
            }
        }).show(getChildFragmentManager(), "RedPacketDialog");
    }

    @Override
    public void onDestroyView() {
        // The session is closed first to stop new messages, then the timer stops writing the
        // label, and unbinder is nulled to mark the view gone for HTTP and IM callbacks still in
        // flight.
        super.onDestroyView();
        if (im != null) {
            im.close();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
