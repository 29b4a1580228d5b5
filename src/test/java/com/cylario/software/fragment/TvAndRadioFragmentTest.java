package com.cylario.software.fragment;

import static com.cylario.software.TvRadioTestUtil.await;
import static com.cylario.software.TvRadioTestUtil.click;
import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.cylario.software.R;
import com.cylario.software.TvRadioTestUtil.Events;
import com.cylario.software.activity.MainActivity;
import com.cylario.software.event.CommonEvent;
import com.cylario.software.utils.ServerInfo;
import com.cylario.stubserver.Store;
import com.cylario.stubserver.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The TV/radio tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class TvAndRadioFragmentTest {
    private Events events;

    @Before
    public void setUp() {
        ServerInfo.setRoot(StubServer.start(0));
        StubServer.reset();
        events = new Events();
    }

    @After
    public void tearDown() {
        events.close();
        StubServer.stop();
    }

    private static MainActivity openTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity.findViewById(R.id.tab_tv_radio));
        return activity;
    }

    @Test
    public void tabLoadsPagesAndPostsPageAndVisibilityEvents() throws Exception {
        MainActivity activity = openTab();
        ViewPager pager = activity.findViewById(R.id.TvRadio_ViewPager);
        await("pages", () -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("电视", pager.getAdapter().getPageTitle(0));
        assertEquals(0, pager.getCurrentItem());

        events.names.clear();
        pager.setCurrentItem(1);
        assertEquals(Arrays.asList("TvHidden", "RadioShow"), events.names);
        events.names.clear();
        pager.setCurrentItem(0);
        assertEquals(Arrays.asList("TVShow", "RadioHidden"), events.names);

        events.names.clear();
        click(activity.findViewById(R.id.tab_home));
        click(activity.findViewById(R.id.tab_tv_radio));
        assertEquals(Arrays.asList("Hidden", "Show"), events.names);
    }

    @Test
    public void landscapeEventHidesTabsAndPortraitShowsThem() throws Exception {
        MainActivity activity = openTab();
        View tabs = activity.findViewById(R.id.TvRadio_CustomPagerIndicator);
        EventBus.getDefault().post(new CommonEvent("onLandScapeLayout"));
        assertEquals(View.GONE, tabs.getVisibility());
        EventBus.getDefault().post(new CommonEvent("onPortraitLayout"));
        assertEquals(View.VISIBLE, tabs.getVisibility());
    }

    @Test
    public void closedTvShowsNoDataForTheTvMenu() throws Exception {
        Store.object("station").put("OpenTV", 0);
        MainActivity activity = openTab();
        await("no-data layout", () -> activity.findViewById(R.id.noDataLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.dataLayout).getVisibility());
    }
}
