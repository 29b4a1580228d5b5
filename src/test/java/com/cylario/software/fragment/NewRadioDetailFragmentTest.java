package com.cylario.software.fragment;

import static com.cylario.software.TvRadioTestUtil.await;
import static com.cylario.software.TvRadioTestUtil.click;
import static com.cylario.software.TvRadioTestUtil.latestToast;
import static com.cylario.software.fragment.NewTvDetailFragmentTest.cell;
import static com.cylario.software.fragment.NewTvDetailFragmentTest.grid;
import static com.cylario.software.fragment.NewTvDetailFragmentTest.page;
import static com.cylario.software.fragment.NewTvDetailFragmentTest.text;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylario.software.R;
import com.cylario.software.event.CommonEvent;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ServerInfo;
import com.cylario.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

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
    public void twoChannelsInTwoColumnsAndPlayTogglesTheStream() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(StubServer.root() + "/static/tone.wav"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        NewRadioDetailFragment page = page(NewRadioDetailFragment.class, "1");
        await("grid", () -> grid(page) != null && grid(page).findViewHolderForAdapterPosition(1) != null);
        RecyclerView grid = grid(page);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(CommonUtils.dip2px(80), cell(grid, 0).getLayoutParams().height);
        assertEquals("新闻广播", text(page, R.id.channel_title));

        click(page.play);
        assertEquals("暂停", text(page, R.id.play));
        click(cell(grid, 1));
        assertEquals("交通广播", text(page, R.id.channel_title));
        assertEquals("暂停", text(page, R.id.play));
        click(page.play);
        assertEquals("播放", text(page, R.id.play));

        click(page.play);
        EventBus.getDefault().post(new CommonEvent("RadioHidden"));
        assertEquals("播放", text(page, R.id.play));
        EventBus.getDefault().post(new CommonEvent("RadioShow"));
        assertEquals("暂停", text(page, R.id.play));
    }

    @Test
    public void unplayableStreamToastsAndStaysStopped() throws Exception {
        NewRadioDetailFragment page = page(NewRadioDetailFragment.class, "1");
        await("channel", () -> text(page, R.id.channel_title).length() > 0);
        click(page.play);
        assertEquals("无法播放该频道", latestToast());
        assertEquals("播放", text(page, R.id.play));
    }
}
