/*
 * Drives the discover tab from the launcher against the stub server. The first test taps a circle
 * list, builds CircleMoreListActivity from the Intent the main screen started, then taps a circle
 * and checks that CircleListDetailActivity is started with that circle's id. The second test stops
 * the server before the activity exists and expects the tab's network error view, not its no-data
 * view. Robolectric records started activities without launching them, so each next screen is
 * built by hand from getNextStartedActivity.
 */
package com.cylario.software.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylario.software.R;
import com.cylario.software.fragment.DiscoverFragment;
import com.cylario.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the launcher: 发现 → a circle list → a circle's page. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverCirclesTest extends CircleTestBase {

    /** Taps 发现 and returns the tab's view (the hidden home tab has views with the same ids). */
    private static View discover(MainActivity main) {
        click(main.findViewById(R.id.tab_discover));
        // Filtering by type picks the discover fragment among all attached fragments, so later
        // findViewById calls search only this tab's views.
        return main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DiscoverFragment).findFirst().get().getView();
    }

    @Test
    public void aListThenARowOpensTheCircle() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView lists = discover(main).findViewById(R.id.list);
        // The adapter appears only once the reply is posted, so it is null-checked before its
        // count is read. The test expects two lists from the stub.
        await(() -> lists.getAdapter() != null && lists.getAdapter().getCount() == 2);
        assertEquals("热门圈子", lists.getAdapter().getItem(0));
        // Clicking row 0 must start the more-list screen, with the list's id passed as the String
        // "1".
        shadowOf(lists).performItemClick(0);
        Intent more = shadowOf(main).getNextStartedActivity();
        assertEquals(CircleMoreListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("1", more.getStringExtra("circleListId"));

        // The next screen is built from the recorded Intent, so it receives exactly the extras the
        // tap produced.
        CircleMoreListActivity activity = Robolectric.buildActivity(CircleMoreListActivity.class, more).setup().get();
        // the skeleton covers the list until the circles arrive
        await(() -> activity.findViewById(R.id.recyclerView) != null);
        RecyclerView circles = activity.findViewById(R.id.recyclerView);
        await(() -> circles.getAdapter() != null && circles.getAdapter().getItemCount() == 3);
        layout(circles);
        // tap waits out the 500 ms guard first. Child 1 is the second laid-out circle, whose id
        // the assert expects to be 202.
        tap(circles.getChildAt(1)); // 读书会
        Intent circle = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleListDetailActivity.class.getName(), circle.getComponent().getClassName());
        assertEquals("202", circle.getStringExtra("circleLitterDetailId"));
    }

    @Test
    public void serverDownShowsTheNetworkError() throws Exception {
        // With the server stopped before MainActivity is built, the tab's very first request
        // fails.
        StubServer.stop();
        View tab = discover(Robolectric.buildActivity(MainActivity.class).setup().get());
        await(() -> tab.findViewById(R.id.networkError).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.findViewById(R.id.noData).getVisibility());
    }
}
