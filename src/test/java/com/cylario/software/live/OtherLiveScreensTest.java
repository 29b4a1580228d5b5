/*
 * Opens the live rooms that PartraitLiveJumpPreside routes to, and checks each screen against
 * StubServer's seeded rooms. It covers portrait chat and playback, room states such as ended,
 * full, anchor away, not started and paused, the landscape room's chat, likes and follow, and the
 * landscape red packet round. The jump helper runs the preside from a plain host activity, checks
 * the intent it started, and builds the target screen from that intent. Chat and playback are
 * checked through V2TIMManager's joined groups and sent messages and through text drawn under the
 * player view.
 */
package com.cylario.software.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.R;
import com.cylario.software.activity.LiveDetailActivity;
import com.cylario.software.activity.LivePortraitActivity;
import com.cylario.software.fragment.LiveChatFragment;
import com.cylario.software.manager.PartraitLiveJumpPreside;
import com.cylario.stubserver.Store;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The live screens PartraitLiveJumpPreside picks besides TCAudiencePortraitActivity, and the chat tab. */
@RunWith(RobolectricTestRunner.class)
public class OtherLiveScreensTest extends LiveTestBase {

    /** Starts what the preside starts for a room from a screen; returns the started screen. */
    private static Activity jump(Integer type, String stream, int roomId, int showModel, Class<? extends Activity> expected) {
        // A bare Activity is enough as the caller; getNextStartedActivity then returns the intent
        // the preside started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new PartraitLiveJumpPreside(host, new PartraitLiveJumpPreside.JumpParam(type, stream, roomId, showModel)).jumpLiveActivity();
        Intent it = shadowOf(host).getNextStartedActivity();
        // In these tests the preside routes type 1 with show model 2 or 3 to LivePortraitActivity,
        // type 1 with model 1 to LiveDetailActivity, and type 4 with model 1 to
        // TrtcLiveAudienceLandscapeActivity.
        assertEquals(expected.getName(), it.getComponent().getClassName());
        // The room id arrives as a string extra even though the caller passes an int.
        assertEquals(String.valueOf(roomId), it.getStringExtra("roomId"));
        return Robolectric.buildActivity(expected, it).setup().get();
    }

    private static int lines(RecyclerView list) {
        // Zero while no adapter is set, so await can poll before the chat list exists.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void portraitRoomLoadsChatsAndPlays() throws Exception {
        signIn(1, "tok-1", "小依");
        Activity a = jump(1, "live001", 301, 2, LivePortraitActivity.class);
        // Waits for the room's chat group to be joined before checking chat and playback.
        await(() -> V2TIMManager.joinedGroups().contains("@TGS#301"));
        // Five history lines load first; sending a phrase adds a sixth locally.
        await(() -> lines(view(a, R.id.chat_msg_list)) == 5);
        assertEquals("西湖主播", text(a, R.id.name));
        await(() -> "3".equals(text(a, R.id.goodsNumber)));
        // The player shows its URL as text under lebSurfaceView, so playback is checked by
        // searching that text.
        await(() -> texts(view(a, R.id.lebSurfaceView)).contains("artc://live.stub/live/live001?auth_key="));
        click(view(a, R.id.phrase01));
        idle();
        // The sent IM text is JSON, and its msg field carries the phrase.
        assertEquals("主播好", JSONObject.parseObject(V2TIMManager.sentMessages().get(0).getTextElem().getText()).getString("msg"));
        assertEquals(6, lines(view(a, R.id.chat_msg_list)));
        // A viewer line with audit 1 is not added, so the count stays at 6.
        V2TIMManager.simulateGroupText("@TGS#301", "viewer_x", "{\"event\":\"Chat\",\"messageType\":1,\"msg\":\"你好\",\"nickName\":\"阿森\",\"userId\":\"2\",\"audit\":1}");
        idle();
        assertEquals("held for review", 6, lines(view(a, R.id.chat_msg_list)));
    }

    @Test
    public void portraitRoomStates() throws Exception {
        // live003 with show model 3 ends in the leave layout, and live007 reports a full room
        // through live_hot.
        Activity ended = jump(1, "live003", 303, 3, LivePortraitActivity.class);
        await(() -> shown(ended, R.id.leaveLayout));
        Activity full = jump(1, "live007", 307, 2, LivePortraitActivity.class);
        await(() -> shown(full, R.id.live_hot));
        // LivePortraitHaveMickActivity is started directly here, with the stream name and room id
        // as string extras.
        Intent mick = new Intent(RuntimeEnvironment.getApplication(), LivePortraitHaveMickActivity.class)
                .putExtra("streamName", "live004").putExtra("roomId", "304");
        Activity away = Robolectric.buildActivity(LivePortraitHaveMickActivity.class, mick).setup().get();
        await(() -> shown(away, R.id.noAnchor));
        assertEquals("主播暂时离开~", text(away, R.id.noScriptText));
    }

    @Test
    public void landscapeRoomWithChatTabAndFollow() throws Exception {
        signIn(3, "tok-3", "路人甲");
        Activity a = jump(1, "live001", 301, 1, LiveDetailActivity.class);
        // The type given to the preside is forwarded as a serializable Integer extra.
        assertEquals(Integer.valueOf(1), a.getIntent().getSerializableExtra("type"));
        await(() -> "直播中".equals(text(a, R.id.status)));
        RecyclerView chat = view(a, R.id.recyclerView);
        // The landscape chat tab loads six lines for room 301, where the portrait chat list shows
        // five.
        await(() -> lines(chat) == 6);
        await(() -> V2TIMManager.joinedGroups().contains("@TGS#301"));
        await(() -> texts(view(a, R.id.lebSurfaceView)).contains("artc://live.stub/live/live001"));

        // The input panel's first child is the text box and its second the send button; sending
        // adds a seventh line locally.
        ViewGroup input = view(a, R.id.input_panel);
        ((EditText) input.getChildAt(0)).setText("横屏好看");
        input.getChildAt(1).performClick();
        idle();
        assertEquals(7, lines(chat));

        click(view(a, R.id.heartBtn));
        // One heart raises the room's hot_index in the server store by one, to 1201.
        await(() -> Store.byId("live_rooms", 301).getIntValue("hot_index") == 1201);

        click(view(a, R.id.attention));
        await(() -> "已关注".equals(text(a, R.id.attention)));
        // Following adds 101 to user 3's follows list in the server store.
        assertTrue(Store.byId("users", 3).getJSONArray("follows").contains(101));
    }

    @Test
    public void trtcLandscapeRoomStates() throws Exception {
        // live002 has not started, so the status shows that, a subscribe button appears and the
        // start time is labelled.
        Activity waiting = jump(4, "live002", 302, 1, TrtcLiveAudienceLandscapeActivity.class);
        await(() -> "未开始".equals(text(waiting, R.id.status)));
        assertTrue(shown(waiting, R.id.subscribe));
        assertTrue(text(waiting, R.id.tv_time_subscribe).startsWith("开播时间 "));

        // live005 is paused, so the host-leave view shows with the anchor-away text.
        Activity paused = jump(4, "live005", 305, 1, TrtcLiveAudienceLandscapeActivity.class);
        await(() -> shown(paused, R.id.host_leave));
        assertTrue(text(paused, R.id.host_leave_text).startsWith("主播暂时离开~"));

        Activity live = jump(4, "live001", 301, 1, TrtcLiveAudienceLandscapeActivity.class);
        await(() -> shown(live, R.id.redPacket));
        // Full screen requests landscape orientation; only the requested value is checked, with no
        // configuration change.
        click(view(live, R.id.fullCreen));
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.getRequestedOrientation());
    }

    @Test
    public void landscapeRedPacketCountsDownAndOpensOnceTheRoundStarts() throws Exception {
        signIn(1, "tok-1", "小依");
        // Moves the seeded round's start to 10 s after the room loads, so the first tap falls in
        // the countdown.
        Store.byId("live_red_packets", 1).put("start_after_s", 10);
        Activity a = jump(1, "live001", 301, 1, LiveDetailActivity.class);
        await(() -> shown(a, R.id.redPacket));
        // the round starts 10 s after the room loads: a countdown, and a tap does nothing
        assertTrue(text(a, R.id.redPacketStatus).matches("([1-9]|10)( s)?"));
        // The red packet dialog is shown from LiveChatFragment's child fragment manager, so its
        // tag is looked up there.
        FragmentManager chat = ((FragmentActivity) a).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveChatFragment).findFirst().get().getChildFragmentManager();
        // tap rather than click, because the countdown leaves the view unclickable and only a
        // touch respects that.
        tap(view(a, R.id.redPacket));
        assertNull(chat.findFragmentByTag("RedPacketDialog"));
        // Advancing the looper clock 11 s, past the 10 s delay, moves the round to in progress.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("进行中", text(a, R.id.redPacketStatus));
        tap(view(a, R.id.redPacket));
        assertNotNull(chat.findFragmentByTag("RedPacketDialog"));
    }

    /** A finger's tap: unlike performClick, a view that isn't clickable ignores it. */
    private static void tap(View view) {
        // Both events share one timestamp and the point (1,1) inside the view; the idle afterwards
        // runs the click that the view posts on ACTION_UP.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }
}
