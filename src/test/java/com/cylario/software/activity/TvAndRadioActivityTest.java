/*
 * Runs TvAndRadioActivity under Robolectric against a freshly started StubServer and checks how
 * the settings reply shapes the screen: the tab pager and its labels, the no-data layout when TV
 * is switched off or the request fails, tab visibility in landscape, and the named events the
 * activity posts. setUp points ServerInfo at the server and resets its Store before each test.
 * tearDown closes the Events recorder and stops the server, so every test begins from the same
 * data. Tests launch through start, then use await for anything that depends on the network reply
 * before asserting.
 */
package com.cylario.software.activity;

import static com.cylario.software.TvRadioTestUtil.await;
import static com.cylario.software.TvRadioTestUtil.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cylario.software.R;
import com.cylario.software.TvRadioTestUtil.Events;
import com.cylario.software.customview.CanConctrolViewPager;
import com.cylario.software.utils.ServerInfo;
import com.cylario.stubserver.Store;
import com.cylario.stubserver.StubServer;
import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TvAndRadioActivityTest {
    /**
     * Collects the names of events posted during a test. Tests clear names right before the step
     * whose events they compare, so posts made during setup do not count.
     */
    private Events events;

    @Before
    public void setUp() {
        // The root returned by StubServer.start has to be in ServerInfo before any activity is
        // built, because the activity requests its settings from that root.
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
     * Returns the controller, not only the activity, so a test can push configuration changes.
     * setup() carries the activity through create, start and resume before returning.
     */
    private static ActivityController<TvAndRadioActivity> start(String mType, int enterType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvAndRadioActivity.class)
                .putExtra("mType", mType).putExtra("enterType", enterType);
        return Robolectric.buildActivity(TvAndRadioActivity.class, intent).setup();
    }

    @Test
    public void settingsGiveTvAndRadioTabsAndTabsPostShowOrHidden() throws Exception {
        // With mType "1" the pager ends on item 1, the second of the two tabs.
        TvAndRadioActivity activity = start("1", 9).get();
        CanConctrolViewPager pager = activity.findViewById(R.id.TvRadio_ViewPager);
        DynamicPagerIndicator tabs = activity.findViewById(R.id.TvRadio_CustomPagerIndicator);
        // Tabs appear only after the settings reply is handled, so the test polls for two children
        // instead of asserting right after setup.
        await("tabs", () -> tabs.getChildCount() == 2);
        assertEquals("电视", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("广播", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dataLayout).getVisibility());

        events.names.clear();
        // Selecting tab 0 must post exactly two "Show" events, and going back to page 1 must post
        // a single "Hidden". The lists are compared whole, so an extra or missing post fails the
        // test.
        click(tabs.getChildAt(0));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(Arrays.asList("Show", "Show"), events.names);
        events.names.clear();
        pager.setCurrentItem(1);
        assertEquals(Arrays.asList("Hidden"), events.names);
    }

    @Test
    public void closedTvWithEnterTypeEightShowsNoData() throws Exception {
        // Setting OpenTV to 0 in the station object turns TV off. With enterType 8 the activity
        // then shows noDataLayout and builds a pager with one page.
        Store.object("station").put("OpenTV", 0);
        TvAndRadioActivity activity = start("0", 8).get();
        await("no-data layout", () -> activity.findViewById(R.id.noDataLayout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.dataLayout).getVisibility());
        assertEquals(1, ((CanConctrolViewPager) activity.findViewById(R.id.TvRadio_ViewPager)).getAdapter().getCount());
    }

    @Test
    public void failedSettingsRequestLeavesNoPagesAndShowsNoData() throws Exception {
        // Stopping the server before launch makes the settings request fail. The pager is then
        // left with no adapter at all rather than an empty one.
        StubServer.stop();
        TvAndRadioActivity activity = start("0", 8).get();
        await("no-data layout", () -> activity.findViewById(R.id.noDataLayout).getVisibility() == View.VISIBLE);
        assertNull(((CanConctrolViewPager) activity.findViewById(R.id.TvRadio_ViewPager)).getAdapter());
        assertEquals(View.GONE, activity.findViewById(R.id.dataLayout).getVisibility());
    }

    @Test
    public void landscapeHidesTabsAndBackPostsExit() throws Exception {
        ActivityController<TvAndRadioActivity> controller = start("0", 8);
        TvAndRadioActivity activity = controller.get();
        View tabs = activity.findViewById(R.id.TvRadio_CustomPagerIndicator);
        // Rotation is tried only after the pager has its adapter, so the layout change acts on a
        // built screen.
        await("pages", () -> ((CanConctrolViewPager) activity.findViewById(R.id.TvRadio_ViewPager)).getAdapter() != null);

        // The qualifier change does nothing until configurationChange delivers it. Landscape hides
        // the tabs and posts "onLandScapeLayout", and portrait shows them again.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        assertEquals(View.GONE, tabs.getVisibility());
        assertTrue(events.names.contains("onLandScapeLayout"));
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        assertEquals(View.VISIBLE, tabs.getVisibility());

        // Back posts "exit" and finishes the activity.
        activity.onBackPressed();
        assertTrue(events.names.contains("exit"));
        assertTrue(activity.isFinishing());
    }
}
