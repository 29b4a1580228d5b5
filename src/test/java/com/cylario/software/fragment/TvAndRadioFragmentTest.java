/*
 * Drives MainActivity's TV/radio tab under Robolectric against StubServer. It checks that the tab
 * builds its two-page pager and posts show and hide events as pages and tabs change. It checks
 * that rotation keeps the same activity and fragments, and that the tab falls back to the no-data
 * layout when settings fail or TV is closed. Each test starts the server with port 0 and hands its
 * root to ServerInfo before any activity is built. An Events recorder is opened per test and
 * closed in tearDown. Loading is asynchronous, so tests wait on the pager adapter or a layout's
 * visibility before asserting.
 */
package com.cylario.software.fragment;

import static com.cylario.software.TvRadioTestUtil.await;
import static com.cylario.software.TvRadioTestUtil.click;
import static com.cylario.software.TvRadioTestUtil.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.res.Configuration;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cylario.software.R;
import com.cylario.software.TvRadioTestUtil.Events;
import com.cylario.software.activity.MainActivity;
import com.cylario.software.utils.ServerInfo;
import com.cylario.stubserver.Store;
import com.cylario.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/** The TV/radio tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class TvAndRadioFragmentTest {
    /**
     * Records the names of posted events; tests clear its names list right before the action they
     * check, so events from setup are not compared.
     */
    private Events events;

    @Before
    public void setUp() {
        // The server must be running and ServerInfo pointed at it before MainActivity is built,
        // because stopping it makes the tab show no data.
        ServerInfo.setRoot(StubServer.start(0));
        StubServer.reset();
        events = new Events();
    }

    @After
    public void tearDown() {
        events.close();
        StubServer.stop();
    }

    /**
     * Builds and fully starts MainActivity, then taps the TV/radio tab through the shared click
     * helper.
     */
    private static MainActivity openTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity.findViewById(R.id.tab_tv_radio));
        return activity;
    }

    @Test
    public void tabLoadsPagesAndPostsPageAndVisibilityEvents() throws Exception {
        MainActivity activity = openTab();
        ViewPager pager = activity.findViewById(R.id.TvRadio_ViewPager);
        // The adapter appears only after the tab's data arrives, so this polls instead of
        // asserting at once.
        await("pages", () -> pager.getAdapter() != null);
        // Two pages, with TV first at index 0; index 0 is also the page shown on entry.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("电视", pager.getAdapter().getPageTitle(0));
        assertEquals(0, pager.getCurrentItem());

        // Cleared so only the events from the page switch are compared; moving to page 1 must hide
        // TV before showing radio, in that order.
        events.names.clear();
        pager.setCurrentItem(1);
        assertEquals(Arrays.asList("TvHidden", "RadioShow"), events.names);
        events.names.clear();
        // Going back gives TVShow before RadioHidden, so the show event comes first here while the
        // forward switch hid first.
        pager.setCurrentItem(0);
        assertEquals(Arrays.asList("TVShow", "RadioHidden"), events.names);

        events.names.clear();
        // Leaving the tab and coming back posts tab-level Hidden then Show, not per-page events.
        click(activity.findViewById(R.id.tab_home));
        click(activity.findViewById(R.id.tab_tv_radio));
        assertEquals(Arrays.asList("Hidden", "Show"), events.names);
    }

    @Test
    public void rotatingMainOnTheTvTabKeepsItAndItsPagesAndTheTvPageGoesFullScreen() throws Exception {
        // The controller is kept so the configuration change is applied to this same activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        click(activity.findViewById(R.id.tab_tv_radio));
        Fragment tab = activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
        // A one-slot array lets the await lambda hand out the page it found, since a lambda can
        // only capture effectively final locals.
        Fragment[] tv = new Fragment[1];
        // Waits until the TV page is among the tab's child fragments and has inflated its view,
        // because its refreshLayout is checked after rotation.
        await("TV page", () -> (tv[0] = tab.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NewTvDetailFragment && f.getView() != null).findFirst().orElse(null)) != null);
        // Snapshot of the activity's fragments, compared after rotation to show none was
        // recreated.
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // configurationChange either recreates the activity or passes the change to it; assertSame
        // proves the same instance was kept.
        controller.configurationChange(landscape);
        assertSame(activity, controller.get());
        assertEquals(pages, activity.getSupportFragmentManager().getFragments());
        // In landscape the pager indicator, the TV page's refresh layout and the main bottom tabs
        // all hide, leaving the TV page full screen.
        assertEquals(View.GONE, activity.findViewById(R.id.TvRadio_CustomPagerIndicator).getVisibility());
        assertEquals(View.GONE, tv[0].getView().findViewById(R.id.refreshLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.main_tabs).getVisibility());
    }

    @Test
    public void failedSettingsShowNoDataAndTheNextVisitAsksAgain() throws Exception {
        // Stopping the server first makes the settings request fail, which must leave the no-data
        // layout showing.
        StubServer.stop();
        MainActivity activity = openTab();
        await("no-data layout", () -> activity.findViewById(R.id.noDataLayout).getVisibility() == View.VISIBLE);
        // The new server may listen on another port, so ServerInfo is pointed at it again before
        // the next visit.
        ServerInfo.setRoot(StubServer.start(0));
        // Leaving and re-entering the tab must request the settings again instead of keeping the
        // earlier failure.
        click(activity.findViewById(R.id.tab_home));
        click(activity.findViewById(R.id.tab_tv_radio));
        ViewPager pager = activity.findViewById(R.id.TvRadio_ViewPager);
        await("pages", () -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dataLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.noDataLayout).getVisibility());
    }

    @Test
    public void leavingBeforeTheSettingsReplyDropsIt() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Plain performClick with no waiting, so the activity is torn down while the settings
        // request is still out.
        controller.get().findViewById(R.id.tab_tv_radio).performClick();
        controller.pause().stop().destroy();
        // There is no assertion: the test passes if nothing throws while settle runs the late
        // reply against the destroyed activity.
        settle();
    }

    @Test
    public void closedTvShowsNoDataForTheTvMenu() throws Exception {
        // With OpenTV set to 0 in the station data, the tab shows the no-data layout and hides the
        // data layout.
        Store.object("station").put("OpenTV", 0);
        MainActivity activity = openTab();
        await("no-data layout", () -> activity.findViewById(R.id.noDataLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.dataLayout).getVisibility());
    }
}
