/*
 * Tests the radio page that TvAndRadioActivity shows for mType "1", reusing page, grid, cell and
 * text from NewTvDetailFragmentTest. It covers the two-column channel grid, play and pause through
 * FloatingPlayService, and the RadioHidden and RadioShow events. It also covers pausing while a
 * live room is open, the floating window's close button, sharing a channel, and a stream that
 * cannot play. Tests that play audio call audioService first and keep its binder to read the
 * player state. tearDown clears ShadowMediaPlayer's static state and stops the server, so media
 * setup does not carry into the next test.
 */
package com.cylario.software.fragment;

import static com.cylario.software.TvRadioTestUtil.audioService;
import static com.cylario.software.TvRadioTestUtil.await;
import static com.cylario.software.TvRadioTestUtil.click;
import static com.cylario.software.TvRadioTestUtil.latestToast;
import static com.cylario.software.fragment.NewTvDetailFragmentTest.cell;
import static com.cylario.software.fragment.NewTvDetailFragmentTest.grid;
import static com.cylario.software.fragment.NewTvDetailFragmentTest.page;
import static com.cylario.software.fragment.NewTvDetailFragmentTest.text;
import static com.cylario.software.TvRadioTestUtil.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

import com.cylario.software.R;
import com.cylario.software.activity.MainActivity;
import com.cylario.software.event.CommonEvent;
import com.cylario.software.live.TCAudiencePortraitActivity;
import com.cylario.software.manager.PartraitLiveJumpPreside;
import com.cylario.software.service.FloatingPlayService;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ServerInfo;
import com.cylario.stubserver.StubServer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The radio page of TvAndRadioActivity ("mType" "1"). */
@RunWith(RobolectricTestRunner.class)
public class NewRadioDetailFragmentTest {

    @Before
    public void setUp() {
        ServerInfo.setRoot(StubServer.start(0));
        StubServer.reset();
    }

    @After
    public void tearDown() {
        ShadowMediaPlayer.resetStaticState();
        StubServer.stop();
    }

    @Test
    public void twoChannelsInTwoColumnsPlayThroughTheServiceUntilATrtcRoomPausesIt() throws Exception {
        FloatingPlayService.PlayerBinder player = audioService();
        NewRadioDetailFragment page = page(NewRadioDetailFragment.class, "1");
        // Waiting for the holder at position 1 makes sure both channel cells are bound before the
        // grid is read.
        await("grid", () -> grid(page) != null && grid(page).findViewHolderForAdapterPosition(1) != null);
        RecyclerView grid = grid(page);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Cells are 80 dp tall after dip2px conversion.
        assertEquals(CommonUtils.dip2px(80), cell(grid, 0).getLayoutParams().height);
        assertEquals("新闻广播", text(page, R.id.channel_title));

        // The play label shows "暂停" while playing and "播放" while stopped. Switching to cell 1
        // changes the channel and keeps it playing.
        click(page.play);
        assertEquals("暂停", text(page, R.id.play));
        click(cell(grid, 1));
        assertEquals("交通广播", text(page, R.id.channel_title));
        assertEquals("暂停", text(page, R.id.play));
        click(page.play);
        assertEquals("播放", text(page, R.id.play));

        // RadioHidden pauses the running channel and RadioShow resumes it, which the player state
        // confirms once it reaches STATE_PLAYING.
        click(page.play);
        EventBus.getDefault().post(new CommonEvent("RadioHidden"));
        assertEquals("播放", text(page, R.id.play));
        EventBus.getDefault().post(new CommonEvent("RadioShow"));
        assertEquals("暂停", text(page, R.id.play));
        await("playing", () -> player.getPlayerState() == FloatingPlayService.STATE_PLAYING);

        // the TRTC room pauses it and hides the floating window until back
        V2TIMManager.reset();
        Application app = RuntimeEnvironment.getApplication();
        // Type 4 routes the jump to TCAudiencePortraitActivity. Robolectric only records the
        // started Intent, so the test builds the room from it.
        new PartraitLiveJumpPreside(app, new PartraitLiveJumpPreside.JumpParam(4, "live001", 301, 2)).jumpLiveActivity();
        ActivityController<TCAudiencePortraitActivity> room =
                Robolectric.buildActivity(TCAudiencePortraitActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // settle lets the pause reach the player before its state is read.
        settle();
        assertEquals(FloatingPlayService.STATE_PAUSED, player.getPlayerState());
        // The first view added through the window manager is the floating player window. It is
        // hidden while the room is open and shown again after back.
        View window = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews().get(0);
        assertEquals(View.GONE, window.getVisibility());
        room.get().onBackPressed();
        assertEquals(View.VISIBLE, window.getVisibility());
    }

    @Test
    public void closedInTheWindowTheRadioShowsPlayWhenItsTabShowsAgain() throws Exception {
        FloatingPlayService.PlayerBinder player = audioService();
        // Here the radio page is reached the way a user reaches it: through MainActivity's
        // tv/radio tab and pager page 1.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_tv_radio));
        ViewPager pager = main.findViewById(R.id.TvRadio_ViewPager);
        await("pages", () -> pager.getAdapter() != null);
        pager.setCurrentItem(1);
        Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // A one-element array, so the await lambda can hand the found fragment back.
        NewRadioDetailFragment[] radio = new NewRadioDetailFragment[1];
        // The fragment counts as found only once its channel title is filled, so the play click
        // acts on a loaded channel.
        await("radio", () -> (radio[0] = (NewRadioDetailFragment) tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewRadioDetailFragment).findFirst().orElse(null)) != null
                && text(radio[0], R.id.channel_title).length() > 0);
        click(radio[0].play);
        assertEquals("暂停", text(radio[0], R.id.play));
        Application app = RuntimeEnvironment.getApplication();
        ViewGroup window = (ViewGroup) ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews().get(0);
        // Child 1 of the floating window stops playback and leaves the player idle. After leaving
        // and reopening the tab, the page shows "播放" and can start playing again.
        click(window.getChildAt(1));
        assertEquals(FloatingPlayService.STATE_IDLE, player.getPlayerState());
        click(main.findViewById(R.id.tab_home));
        click(main.findViewById(R.id.tab_tv_radio));
        assertEquals("播放", text(radio[0], R.id.play));
        click(radio[0].play);
        assertEquals("暂停", text(radio[0], R.id.play));
        await("playing", () -> player.getPlayerState() == FloatingPlayService.STATE_PLAYING);
    }

    @Test
    public void shareSendsTheChannelAndItsPage() throws Exception {
        // Cleared first so that entry 0 of the shared list is this test's share.
        OnekeyShare.clearShared();
        NewRadioDetailFragment page = page(NewRadioDetailFragment.class, "1");
        await("channel", () -> text(page, R.id.channel_title).length() > 0);
        click(page.channel_share);
        // The share dialog is a child fragment tagged "share", and each target button is found by
        // its platform name tag.
        DialogFragment dialog = (DialogFragment) page.getChildFragmentManager().findFragmentByTag("share");
        click(dialog.getDialog().getWindow().getDecorView().findViewWithTag(Wechat.NAME));
        assertEquals("新闻广播", OnekeyShare.getShared().get(0).params.get("title"));
        // The shared url is ServerInfo.h5HttpsIP followed by the channel path.
        assertEquals(ServerInfo.h5HttpsIP + "/channels/8", OnekeyShare.getShared().get(0).params.get("url"));
    }

    @Test
    public void unplayableStreamToastsAndStaysStopped() throws Exception {
        audioService();
        // Clearing the static state after audioService leaves the stream without ShadowMediaPlayer
        // media info. The test expects this to end in the unplayable toast, with the label still
        // "播放".
        ShadowMediaPlayer.resetStaticState();
        NewRadioDetailFragment page = page(NewRadioDetailFragment.class, "1");
        await("channel", () -> text(page, R.id.channel_title).length() > 0);
        click(page.play);
        assertEquals("无法播放该频道", latestToast());
        assertEquals("播放", text(page, R.id.play));
    }
}
