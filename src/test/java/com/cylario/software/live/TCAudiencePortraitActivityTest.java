/*
 * Exercises TCAudiencePortraitActivity, the screen PartraitLiveJumpPreside opens for type-4 rooms
 * with show model 2 or 3, against StubServer's seeded rooms and the V2TIMManager and TRTCCloud
 * classes. It covers loading and playback, room states, IM sign-in, sending chat with audit flags,
 * likes, group and custom-data messages, red packet rounds, link-mic, overlay dialogs, sharing and
 * full screen. Each room is opened through the preside, and its ActivityController is kept in a
 * field so a test can later pause, stop and destroy that activity. Incoming messages are injected
 * by group and rest, which idle so their effect can be asserted at once. Outgoing messages are
 * read back from V2TIMManager.sentMessages as JSON.
 */
package com.cylario.software.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.R;
import com.cylario.software.activity.NewLoginActivity;
import com.cylario.software.activity.WebViewActivity;
import com.cylario.software.manager.PartraitLiveJumpPreside;
import com.cylario.software.utils.ServerInfo;
import com.cylario.stubserver.Store;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TCAudiencePortraitActivityTest extends LiveTestBase {

    /**
     * Set by open and replaced on each call, so in a test that opens several rooms it controls
     * only the last one.
     */
    private ActivityController<TCAudiencePortraitActivity> controller;

    /** Starts the room as the project does: PartraitLiveJumpPreside with a type-4 room. */
    private TCAudiencePortraitActivity open(String stream, int roomId, int showModel) {
        // The application context is the caller, so the started intent is read from the
        // application's shadow.
        Application app = RuntimeEnvironment.getApplication();
        new PartraitLiveJumpPreside(app, new PartraitLiveJumpPreside.JumpParam(4, stream, roomId, showModel)).jumpLiveActivity();
        Intent it = shadowOf(app).getNextStartedActivity();
        assertEquals(TCAudiencePortraitActivity.class.getName(), it.getComponent().getClassName());
        // setup takes the activity through create, start, resume and visible, and the room's
        // requests go out during that.
        controller = Robolectric.buildActivity(TCAudiencePortraitActivity.class, it).setup();
        return controller.get();
    }

    private TCAudiencePortraitActivity openLive() throws InterruptedException {
        TCAudiencePortraitActivity a = open("live001", 301, 2);
        // A live room is ready once its chat group is joined; settle then lets the remaining
        // replies land.
        await(() -> V2TIMManager.joinedGroups().contains("@TGS#301"));
        settle();
        return a;
    }

    private static String played(TCAudiencePortraitActivity a) {
        return texts(a.findViewById(R.id.lebSurfaceView));
    }

    private static RecyclerView chat(TCAudiencePortraitActivity a) {
        return a.findViewById(R.id.chat_msg_list);
    }

    private static String chatText(TCAudiencePortraitActivity a) {
        RecyclerView list = chat(a);
        // RecyclerView binds rows only during layout, so it is measured and laid out in a 1080 by
        // 20000 box tall enough for every line before its text is read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return texts(list);
    }

    private static JSONObject lastSent() {
        List<V2TIMMessage> sent = V2TIMManager.sentMessages();
        // Null when nothing has been sent; otherwise the newest message's text parsed as JSON.
        return sent.isEmpty() ? null : JSONObject.parseObject(sent.get(sent.size() - 1).getTextElem().getText());
    }

    private static void group(String json) {
        // Delivered as a group text in room 301's chat group from another viewer.
        V2TIMManager.simulateGroupText("@TGS#301", "viewer_other", json);
        idle();
    }

    private static void rest(String json) {
        // Delivered as custom-data bytes in room 301's chat group, the path that the stream and
        // viewer changes below arrive on.
        V2TIMManager.simulateGroupCustomData("@TGS#301", utf8(json));
        idle();
    }

    private static DialogFragment dialog(TCAudiencePortraitActivity a, String tag) {
        // Idles first so a dialog shown by the last click has been committed before the tag
        // lookup.
        idle();
        return (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void loadsTheRoomSignsInAndPlays() throws Exception {
        TCAudiencePortraitActivity a = openLive();
        assertEquals("西湖主播", text(a, R.id.name));
        // Seeded heat 1200 and 3401 viewers for room 301.
        assertEquals("本场热度1200", text(a, R.id.praiseNumber));
        assertEquals("3401", text(a, R.id.viewerNumber));
        assertTrue(played(a).contains("artc://live.stub/live/live001"));
        // the 5 newest approved lines, oldest first
        String lines = chatText(a);
        assertEquals(5, chat(a).getAdapter().getItemCount());
        // A row's position in the flattened text follows row order, so a smaller index means an
        // earlier row.
        assertTrue(lines.indexOf("主播好美") < lines.indexOf("求链接"));
        assertFalse(lines.contains("待审核"));
        // goods: count and the one being explained
        assertEquals("3", text(a, R.id.goodsNumber));
        assertEquals("手绘西湖团扇", text(a, R.id.goods_name));
        assertEquals("￥39.90", text(a, R.id.price));
        assertEquals("自定义", text(a, R.id.source));
        assertTrue(shown(a, R.id.viewerContainer) && shown(a, R.id.logo3));
        // menu switches
        for (int id : new int[]{R.id.luckRedPacket, R.id.luckAward, R.id.passwordRedPacket, R.id.inviteRange,
                R.id.smallRedPacket, R.id.hotRange, R.id.gift, R.id.ib_cancel_link_mike, R.id.goods}) {
            assertTrue(shown(a, id));
        }
        // show model 2: a square grid, no full screen
        assertEquals(a.getResources().getDisplayMetrics().widthPixels, view(a, R.id.llyt_link_mick).getLayoutParams().height);
        assertEquals(View.GONE, view(a, R.id.fullCreen).getVisibility());
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGINED, V2TIMManager.getInstance().getLoginStatus());
        // the explained goods hides after 5 s
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertFalse(shown(a, R.id.showingGoods));
    }

    @Test
    public void roomStates() throws Exception {
        // live003 has ended: the leave layout replaces the control panel and shows the anchor's
        // name.
        TCAudiencePortraitActivity ended = open("live003", 303, 2);
        await(() -> shown(ended, R.id.leaveLayout));
        assertEquals(View.GONE, view(ended, R.id.panel).getVisibility());
        assertEquals("西湖主播", text(ended, R.id.name01));

        TCAudiencePortraitActivity away = open("live004", 304, 2);
        await(() -> shown(away, R.id.noAnchor));
        assertEquals("主播暂时离开~", text(away, R.id.noScriptText));
        // While the anchor is away no stream URL reaches the player.
        assertFalse(played(away).contains("artc"));

        TCAudiencePortraitActivity paused = open("live005", 305, 2);
        await(() -> shown(paused, R.id.noAnchor));
        // live005 is paused and shows its own text in the second no-anchor text view.
        assertEquals("休息片刻，更多精彩马上回来", text(paused, R.id.noScriptText2));

        TCAudiencePortraitActivity full = open("live007", 307, 2);
        await(() -> shown(full, R.id.live_hot));
        // The full-room prompt's button finishes the screen.
        click(view(full, R.id.live_hot_button));
        assertTrue(full.isFinishing());
    }

    @Test
    public void aFullRoomSignsInToNoChat() throws Exception {
        TCAudiencePortraitActivity full = open("live007", 307, 2);
        await(() -> shown(full, R.id.live_hot));
        settle();
        // A full room never signs in to IM, so the status is still logged out after replies
        // settle.
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGOUT, V2TIMManager.getInstance().getLoginStatus());
    }

    @Test
    public void beforeTheRoomLoadsPhrasesAndLikesSendNothing() throws Exception {
        signIn(1, "tok-1", "小依");
        // Port 1 on the loopback address refuses connections, so the room never loads, and neither
        // a phrase nor a double tap may send anything.
        ServerInfo.setRoot("http://127.0.0.1:1");
        TCAudiencePortraitActivity a = open("live001", 301, 2);
        settle();
        click(view(a, R.id.phrase01));
        View panel = view(a, R.id.panel);
        // The panel's touch listener is called directly with two down-up pairs 150 ms apart, the
        // same double tap that doubleTapLikes uses.
        View.OnTouchListener touch = shadowOf(panel).getOnTouchListener();
        long t = SystemClock.uptimeMillis();
        touch.onTouch(panel, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        touch.onTouch(panel, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        touch.onTouch(panel, MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 100, 100, 0));
        touch.onTouch(panel, MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 100, 100, 0));
        settle();
        assertTrue(V2TIMManager.sentMessages().isEmpty());
    }

    @Test
    public void notStartedCountsDownAndOpensOnTheAnchorsMessage() throws Exception {
        TCAudiencePortraitActivity a = open("live002", 302, 2);
        // The countdown text shows the time to the seeded start in days and hours.
        await(() -> shown(a, R.id.count_down) && text(a, R.id.cd_textView).startsWith("距开始直播 01天00时"));
        assertEquals("直播未开始", text(a, R.id.noScriptText));
        assertFalse(view(a, R.id.chatBtn).isClickable());
        // A room that has not started still signs in to IM, but it joins no group until the anchor
        // opens the room.
        await(() -> V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED);
        assertTrue(V2TIMManager.joinedGroups().isEmpty());

        // A one-to-one message from the anchor with the room's new state, stream URL and group id
        // opens the room: it joins that group, shows the player and plays the URL.
        V2TIMManager.simulateC2CText("anchor_1", "{\"msg\":{\"msg\":\"开启直播间\",\"room\":{\"state\":2,\"stream_state\":1,"
                + "\"stream_name\":\"live002\",\"rts_pull_url\":\"artc://live.stub/live/live002\",\"im_id_chat\":\"@TGS#302\",\"name\":\"开播了\"}}}");
        await(() -> V2TIMManager.joinedGroups().contains("@TGS#302"));
        assertTrue(shown(a, R.id.playerLayout));
        assertFalse(shown(a, R.id.count_down));
        assertTrue(played(a).contains("artc://live.stub/live/live002"));

        // A close message from the anchor switches to the leave layout.
        V2TIMManager.simulateC2CText("anchor_1", "{\"msg\":{\"msg\":\"关闭直播间\"}}");
        idle();
        assertTrue(shown(a, R.id.leaveLayout));
    }

    @Test
    public void imSignInFailureLeavesTheRoomWithoutChat() throws Exception {
        // Without im_secret in the station data the IM sign-in fails: history still loads from the
        // server, but nothing is sent and no line is added.
        Store.object("station").remove("im_secret");
        signIn(1, "tok-1", "小依");
        TCAudiencePortraitActivity a = open("live001", 301, 2);
        await(() -> chat(a).getAdapter().getItemCount() == 5);
        settle();
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGOUT, V2TIMManager.getInstance().getLoginStatus());
        assertTrue(V2TIMManager.joinedGroups().isEmpty());
        click(view(a, R.id.phrase01));
        assertTrue(V2TIMManager.sentMessages().isEmpty());
        assertEquals(5, chat(a).getAdapter().getItemCount());
    }

    @Test
    public void sendsChatWithTheAuditFlags() throws Exception {
        signIn(1, "tok-1", "小依");
        TCAudiencePortraitActivity a = openLive();
        // Opening chat hides the bottom bar and shows the input with its phrases.
        click(view(a, R.id.chatBtn));
        assertEquals(View.GONE, view(a, R.id.bottomBar).getVisibility());
        click(view(a, R.id.phrase02));
        idle();
        JSONObject sent = lastSent();
        assertEquals("666", sent.getString("msg"));
        // A clean line carries aiAudit 2, audit 2 and the group id, and it goes out at priority 2.
        assertEquals(2, sent.getIntValue("aiAudit"));
        assertEquals(2, sent.getIntValue("audit"));
        assertEquals("@TGS#301", sent.getString("imGroupId"));
        assertEquals(2, V2TIMManager.sentMessages().get(0).getPriority());
        assertTrue(chatText(a).contains("666"));
        // one line a second
        click(view(a, R.id.phrase03));
        // A second phrase within the same second is dropped, so there is still one sent message.
        assertEquals(1, V2TIMManager.sentMessages().size());
        // a line with a sensitive word fails the word check
        Thread.sleep(1100);
        EditText input = view(a, R.id.chatInput);
        input.setText("这里刷单");
        // Enter on the input sends the typed line, and a line with a sensitive word carries
        // aiAudit 3.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        idle();
        assertEquals(3, lastSent().getIntValue("aiAudit"));
    }

    @Test
    public void signedOutChatAndLikesAskForSignIn() throws Exception {
        TCAudiencePortraitActivity a = openLive();
        click(view(a, R.id.chatBtn));
        // Signed out, both the chat button and a phrase start NewLoginActivity, and no message is
        // sent.
        assertEquals(NewLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(view(a, R.id.phrase01));
        assertEquals(NewLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(V2TIMManager.sentMessages().isEmpty());
    }

    @Test
    public void doubleTapLikes() throws Exception {
        signIn(3, "tok-3", "路人甲");
        TCAudiencePortraitActivity a = openLive();
        View panel = view(a, R.id.panel);
        View.OnTouchListener touch = shadowOf(panel).getOnTouchListener();
        // The heart count is taken first, so the double tap must add exactly one heart view.
        int hearts = ((ViewGroup) view(a, R.id.likeView)).getChildCount();
        long t = SystemClock.uptimeMillis();
        touch.onTouch(panel, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        touch.onTouch(panel, MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        touch.onTouch(panel, MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 100, 100, 0));
        touch.onTouch(panel, MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 100, 100, 0));
        assertEquals(hearts + 1, ((ViewGroup) view(a, R.id.likeView)).getChildCount());
        // The like reaches the server and raises hot_index from 1200 to 1201.
        await(() -> Store.byId("live_rooms", 301).getIntValue("hot_index") == 1201);
    }

    @Test
    public void groupMessages() throws Exception {
        TCAudiencePortraitActivity a = openLive();
        // Of these three, only the line with aiAudit 2 and audit 2 is shown, so five history lines
        // become six.
        group("{\"event\":\"Chat\",\"messageType\":1,\"msg\":\"新来的\",\"nickName\":\"阿森\",\"userId\":\"2\",\"aiAudit\":2,\"audit\":2}");
        group("{\"event\":\"Chat\",\"messageType\":1,\"msg\":\"待审\",\"nickName\":\"阿森\",\"userId\":\"2\",\"aiAudit\":2,\"audit\":1}");
        group("{\"event\":\"Chat\",\"messageType\":1,\"msg\":\"违规\",\"nickName\":\"阿森\",\"userId\":\"2\",\"aiAudit\":3,\"audit\":2}");
        assertEquals(6, chat(a).getAdapter().getItemCount());
        assertTrue(chatText(a).contains("新来的"));

        // A messageType 12 gift shows its amount as x3 in the gift container.
        group("{\"event\":\"Chat\",\"messageType\":12,\"userLog\":\"\",\"msg\":{\"nick_name\":\"阿森\",\"prop_name\":\"花\",\"amount\":3,\"prop_icon_url\":\"\"}}");
        assertTrue(texts(view(a, R.id.giftContainer)).contains("x3"));
        group("{\"event\":\"LikeBroadcastEvent\",\"msg\":{\"heart_num\":23456}}");
        // 23456 is shown in units of ten thousand, rounded to one decimal: 2.3.
        assertEquals("本场热度2.3万", text(a, R.id.praiseNumber));
        group("{\"event\":\"UserJoinEvent\",\"nickName\":\"路人乙\"}");
        assertEquals("路人乙 来了", text(a, R.id.coming));
        group("{\"event\":\"ExpandActivityToggleEvent\",\"status\":0,\"url\":\"\"}");
        assertFalse(shown(a, R.id.luckAward));
        // A system message with showtype 10 and using 1 mutes chat: the chat button shows the mute
        // hint and stops taking clicks, and the chat list hides.
        group("{\"event\":\"ChatSystem\",\"messageType\":5,\"msg\":[{\"showtype\":10,\"using\":1}]}");
        assertEquals(a.getString(R.string.live_chat_edittext_shutup_hint), text(a, R.id.chatBtn));
        assertFalse(view(a, R.id.chatBtn).isClickable());
        assertFalse(shown(a, R.id.chat_msg_list));
        assertTrue(shown(a, R.id.gift));
        assertFalse(shown(a, R.id.goods));
    }

    @Test
    public void restDataChangesStreamAndViewers() throws Exception {
        TCAudiencePortraitActivity a = openLive();
        // FlowChangeEvent with state 0 stops playback and shows the anchor-away layout; state 1
        // shows the player again with the same URL.
        rest("{\"event\":\"FlowChangeEvent\",\"messageType\":25,\"state\":\"0\"}");
        assertTrue(shown(a, R.id.noAnchor));
        assertFalse(played(a).contains("artc"));
        rest("{\"event\":\"FlowChangeEvent\",\"messageType\":25,\"state\":\"1\"}");
        assertTrue(shown(a, R.id.playerLayout));
        assertTrue(played(a).contains("artc://live.stub/live/live001"));
        // UserChangeEvent shows total_user_count, 88, as the viewer count and hides logo2.
        rest("{\"event\":\"UserChangeEvent\",\"messageType\":27,\"msg\":{\"virtual_user_setting\":[{\"display_count\":2}],"
                + "\"total_count\":10,\"total_user_count\":88,\"avatar_list\":[{\"avatar\":\"\"}]}}");
        assertEquals("88观看人次", text(a, R.id.viewerNumber));
        assertFalse(shown(a, R.id.logo2));
        // A messageType 2 Chat carrying the pause text also shows the away layout with the
        // anchor-away text.
        rest("{\"event\":\"Chat\",\"messageType\":2,\"msg\":\"暂停直播间\"}");
        assertTrue(shown(a, R.id.noAnchor));
        assertEquals("主播暂时离开~", text(a, R.id.noScriptText));
    }

    @Test
    public void redPacketCountsDownThenOpens() throws Exception {
        signIn(1, "tok-1", "小依");
        TCAudiencePortraitActivity a = openLive();
        // starts 5 s after the seed: a countdown, not clickable
        assertFalse(view(a, R.id.luckRedPacket).isClickable());
        // 11 s of looper time passes the round's start, so the status turns to in progress and the
        // view takes taps.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("进行中", text(a, R.id.luckRedPacketStatus));
        click(view(a, R.id.luckRedPacket));
        assertNotNull(dialog(a, "RedPacketDialog"));
        // pushed by IM: a 10 s countdown
        group("{\"event\":\"Chat\",\"messageType\":16,\"msg\":{\"id\":2,\"state\":1,\"state_end\":0,\"start\":\"2020-01-01 00:00:00\",\"user\":[]}}");
        // A round pushed through IM restarts a 10 s countdown; either 10 or 9 s is accepted, since
        // a second may pass.
        assertTrue(text(a, R.id.luckRedPacketStatus).matches("(10|9 s)"));
        assertFalse(view(a, R.id.luckRedPacket).isClickable());
    }

    @Test
    public void redPacketRules() throws Exception {
        // The store object is kept so the round's timing can be moved between getRedPacketRecord
        // calls.
        JSONObject packet = Store.byId("live_red_packets", 1);
        // A start 600 s ahead gives the not-started status.
        packet.put("start_after_s", 600);
        signIn(2, "tok-2", "阿森");
        TCAudiencePortraitActivity a = openLive();
        assertEquals("未开始", text(a, R.id.luckRedPacketStatus));

        // A start 30 s in the past puts the round in progress, and since user 2 already has a
        // packet, the tap opens RedPacketDetailDialog.
        packet.put("start_after_s", -30);
        a.getRedPacketRecord();
        await(() -> "进行中".equals(text(a, R.id.luckRedPacketStatus)));
        click(view(a, R.id.luckRedPacket));
        assertNotNull("user 2 already has one", dialog(a, "RedPacketDialog"));
        assertTrue(dialog(a, "RedPacketDialog") instanceof com.cylario.software.dialog.RedPacketDetailDialog);

        // An end 1 s in the past gives the ended status.
        packet.put("end_after_s", -1);
        a.getRedPacketRecord();
        await(() -> "已结束".equals(text(a, R.id.luckRedPacketStatus)));

        // A publish time 300 s ahead gives the about-to-start status, even with the start and end
        // times already past.
        packet.put("publish_after_s", 300);
        a.getRedPacketRecord();
        await(() -> "即将开始".equals(text(a, R.id.luckRedPacketStatus)));
    }

    @Test
    public void linkMicApplyAgreeAndKick() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        signIn(1, "tok-1", "小依");
        TCAudiencePortraitActivity a = openLive();
        // The anchor enters the RTC room first, so the link can show its remote video.
        com.tencent.trtc.TRTCCloud.remoteUserEnter("anchor_1");
        click(view(a, R.id.ib_cancel_link_mike));
        DialogFragment mike = dialog(a, "LiveMikeDialog");
        assertNotNull(mike);
        applyThroughDialog(mike);
        idle();
        JSONObject apply = lastSent();
        // The apply goes out as messageType 19 with msg.type 1, at priority 1.
        assertEquals(19, apply.getIntValue("messageType"));
        assertEquals(1, apply.getJSONObject("msg").getIntValue("type"));
        assertEquals(1, V2TIMManager.sentMessages().get(V2TIMManager.sentMessages().size() - 1).getPriority());

        // Type 5 marks the apply as waiting, so tapping the mic button again only shows the
        // waiting toast.
        group("{\"messageType\":19,\"msg\":{\"type\":5}}");
        click(view(a, R.id.ib_cancel_link_mike));
        assertEquals("等待主播接受......", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // Type 2 from the anchor with audio and video on starts the link: after 800 ms the grid
        // replaces the player, with the anchor's video in the first cell and the viewer's camera
        // in the fourth.
        group("{\"messageType\":19,\"msg\":{\"type\":2,\"userId\":\"anchor_1\",\"audio\":1,\"video\":1}}");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(shown(a, R.id.llyt_link_mick));
        assertFalse(shown(a, R.id.playerLayout));
        assertTrue(texts(view(a, R.id.tx_videoview1)).contains("remote: anchor_1"));
        assertTrue(texts(view(a, R.id.tx_videoview4)).contains("camera: viewer_"));

        // Type 4 ends the link, and the player comes back with the room's stream.
        group("{\"messageType\":19,\"msg\":{\"type\":4}}");
        assertFalse(shown(a, R.id.llyt_link_mick));
        assertTrue(shown(a, R.id.playerLayout));
        assertTrue(played(a).contains("artc://live.stub/live/live001"));
    }

    @Test
    public void linkedWithTheCameraOffThenOnAndLinkingAgainAfterTheRtcRoomIsLeft() throws Exception {
        signIn(1, "tok-1", "小依");
        TCAudiencePortraitActivity a = openLive();
        com.tencent.trtc.TRTCCloud.remoteUserEnter("anchor_1");
        // Template for the anchor's agree message; %d fills the video flag.
        String agree = "{\"messageType\":19,\"msg\":{\"type\":2,\"userId\":\"anchor_1\",\"audio\":1,\"video\":%d}}";
        // Agreeing with video 0 links without the camera, and a type 8 message with targetUserId
        // all then turns the camera on.
        group(String.format(agree, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertFalse(texts(view(a, R.id.tx_videoview4)).contains("camera"));
        group("{\"messageType\":19,\"msg\":{\"type\":8,\"targetUserId\":\"all\"}}");
        assertTrue(texts(view(a, R.id.tx_videoview4)).contains("camera: viewer_"));

        // the SDK leaves the RTC room (e.g. the room is dismissed); the anchor agrees again
        com.tencent.trtc.TRTCCloud.sharedInstance(a).exitRoom();
        idle();
        group(String.format(agree, 1));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(texts(view(a, R.id.tx_videoview4)).contains("camera: viewer_"));

        // left again, and the room closes while the new link waits for the entry
        com.tencent.trtc.TRTCCloud.sharedInstance(a).exitRoom();
        idle();
        group(String.format(agree, 1));
        // The activity is destroyed while the second agree waits for the RTC entry; the test
        // passes if running the pending work for 1 s does not throw.
        controller.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void applyThroughDialog(DialogFragment mike) {
        // The dialog's buttons are found by label in its decor view tree.
        View button = findButton(mike.getDialog().getWindow().getDecorView(), "申请连麦");
        assertNotNull(button);
        button.performClick();
    }

    static View findButton(View root, String label) {
        // contentEquals compares the label with the button's CharSequence text directly.
        if (root instanceof android.widget.Button && label.contentEquals(((android.widget.Button) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findButton(((ViewGroup) root).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        // Depth-first search in child order; the first match wins, and null means no button has
        // that label.
        return null;
    }

    @Test
    public void leavingCancelsAnUnansweredApplyThenSignsOut() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        signIn(1, "tok-1", "小依");
        TCAudiencePortraitActivity a = openLive();
        click(view(a, R.id.ib_cancel_link_mike));
        applyThroughDialog(dialog(a, "LiveMikeDialog"));
        idle();
        group("{\"messageType\":19,\"msg\":{\"type\":5}}");
        click(view(a, R.id.close));
        assertTrue(a.isFinishing());
        controller.pause().stop().destroy();
        idle();
        // Leaving while the apply waits sends a cancel with msg.type 11, then signs out of IM,
        // leaves the group and stops playback.
        assertEquals(11, lastSent().getJSONObject("msg").getIntValue("type"));
        assertEquals(V2TIMManager.V2TIM_STATUS_LOGOUT, V2TIMManager.getInstance().getLoginStatus());
        assertTrue(V2TIMManager.joinedGroups().isEmpty());
        assertFalse(played(a).contains("artc"));
    }

    @Test
    public void overlayClicks() throws Exception {
        TCAudiencePortraitActivity a = openLive();
        click(view(a, R.id.more));
        DialogFragment more = dialog(a, "LiveMoreDialog");
        // Clear screen hides the overlay and the chat list and shows resumeClearScreen, which
        // brings the overlay back.
        findButton(more.getDialog().getWindow().getDecorView(), "清屏").performClick();
        idle();
        assertFalse(shown(a, R.id.b));
        assertFalse(shown(a, R.id.chat_msg_list));
        assertTrue(shown(a, R.id.resumeClearScreen));
        click(view(a, R.id.resumeClearScreen));
        assertTrue(shown(a, R.id.b));

        click(view(a, R.id.head_layout));
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The anchor page URL carries the stream name, anchor id 1 and merchant id 101 of room
        // 301.
        assertTrue(web.getStringExtra("url").endsWith("/mlive/anchor-detail?stream_name=live001&anchor_id=1&merchant_id=101"));

        click(view(a, R.id.viewerNumber));
        DialogFragment viewers = dialog(a, "ViewerListDialog");
        // The viewer list loads after the dialog opens, so its text is polled.
        await(() -> texts(viewers.getDialog().getWindow().getDecorView()).contains("路人甲"));
        viewers.dismiss();

        click(view(a, R.id.goods));
        DialogFragment goods = dialog(a, "LiveGoodsDialog");
        await(() -> texts(goods.getDialog().getWindow().getDecorView()).contains("藕粉礼盒"));
    }

    @Test
    public void sharesThePosterFromMore() throws Exception {
        // Clears shares recorded earlier so the count below holds only this test's share.
        cn.sharesdk.onekeyshare.OnekeyShare.clearShared();
        signIn(1, "tok-1", "小依");
        TCAudiencePortraitActivity a = openLive();
        click(view(a, R.id.more));
        findButton(dialog(a, "LiveMoreDialog").getDialog().getWindow().getDecorView(), "分享").performClick();
        idle();
        DialogFragment poster = dialog(a, "ShareDialog");
        // The poster carries the room link with the stream name and the sharing user's id.
        assertTrue(texts(poster.getDialog().getWindow().getDecorView()).contains("/mlive/index?stream_name=live001&from_user_id=1"));
        findButton(poster.getDialog().getWindow().getDecorView(), "分享链接到微信").performClick();
        idle();
        assertEquals(1, cn.sharesdk.onekeyshare.OnekeyShare.getShared().size());
    }

    @Test
    public void fullScreenRotatesTheWidePlayer() throws Exception {
        // live006 with show model 3 shows a wide player with a full-screen button.
        TCAudiencePortraitActivity a = open("live006", 306, 3);
        await(() -> V2TIMManager.joinedGroups().contains("@TGS#306"));
        assertEquals("5201观看人次", text(a, R.id.viewerNumber));
        assertTrue(shown(a, R.id.fullCreen));
        view(a, R.id.fullCreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        Configuration landscape = new Configuration(a.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // setQualifiers changes resources but does not call onConfigurationChanged, so that call
        // is made by hand with the landscape configuration.
        RuntimeEnvironment.setQualifiers("land");
        a.onConfigurationChanged(landscape);
        // In landscape the control panel hides, and the full-screen icon switches to the cancel
        // text.
        assertFalse(shown(a, R.id.panel));
        assertEquals(a.getString(R.string.full_screen_cancel), text(a, R.id.fullCreenIcon));
    }
}
