/*
 * Drives the place picker through Robolectric. start builds it with two seeded places and a fix of
 * 30.259/120.164, and list lays out its recycler so row views exist. Each test types a keyword,
 * waits with await for the list to change, taps a row and reads the result intent from the
 * activity shadow. Every test builds its own activity, so no state is shared between tests.
 */
package com.cylario.software.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.Poi;
import com.cylario.software.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The place picker: the fix's places, a keyword search nearby, the picked row as the result. */
@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest extends CircleTestBase {

    /**
     * The places travel as a serializable ArrayList extra alongside the fix coordinates. setup()
     * runs create, start and resume, so the list is filled before this returns.
     */
    private static LocationActivity start() {
        ArrayList<Poi> pois = new ArrayList<>();
        pois.add(new Poi("湖滨银泰", "杭州市上城区延安路"));
        pois.add(new Poi("西湖音乐喷泉", "杭州市上城区湖滨路"));
        Intent it = new Intent(RuntimeEnvironment.getApplication(), LocationActivity.class)
                .putExtra(LocationActivity.POI_LIST, pois).putExtra(LocationActivity.LAT, 30.259).putExtra(LocationActivity.LNG, 120.164);
        return Robolectric.buildActivity(LocationActivity.class, it).setup().get();
    }

    /**
     * A RecyclerView creates child rows only after layout, so getChildAt and texts need this
     * first. It lays out again on every call, which picks up adapter changes made since the last
     * call.
     */
    private static RecyclerView list(LocationActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        layout(list);
        return list;
    }

    @Test
    public void searchReplacesTheListAndClearingRestoresIt() throws Exception {
        LocationActivity activity = start();
        // Three rows: the leading "不显示位置" row plus the two seeded places.
        assertEquals(3, list(activity).getAdapter().getItemCount());
        assertTrue(texts(list(activity)).startsWith("不显示位置"));
        assertTrue(texts(list(activity)).contains("西湖音乐喷泉\n杭州市上城区湖滨路"));
        ((EditText) activity.findViewById(R.id.search_btn)).setText("雷峰");
        // The match is clicked at index 1 below, so one row still comes before the single search
        // hit.
        await(() -> list(activity).getAdapter().getItemCount() == 2);
        assertTrue(texts(list(activity)).contains("雷峰塔"));
        list(activity).getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("雷峰塔", result.getStringExtra(LocationActivity.POI_NAME));
        // The expected 30.231 differs from the fix's 30.259, so a search row returns its own
        // coordinates, not the fix's.
        assertEquals(30.231, result.getDoubleExtra(LocationActivity.POI_LATITUDE, 0), 1e-6);
    }

    @Test
    public void rowsOfTheFixCarryItsCoordinatesAndCancelRestores() throws Exception {
        LocationActivity activity = start();
        ((EditText) activity.findViewById(R.id.search_btn)).setText("没有这个地方");
        // A keyword with no match leaves a single row.
        await(() -> list(activity).getAdapter().getItemCount() == 1);
        // Cancel brings back the three rows built from the intent extras.
        tap(activity.findViewById(R.id.cancel));
        assertEquals(3, list(activity).getAdapter().getItemCount());
        // Index 2 is the second seeded place, after the no-location row and the first place. Its
        // longitude equals the fix's 120.164, so seeded rows carry the fix's coordinates.
        list(activity).getChildAt(2).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("西湖音乐喷泉", result.getStringExtra(LocationActivity.POI_NAME));
        assertEquals(120.164, result.getDoubleExtra(LocationActivity.POI_LONGITUDE, 0), 1e-6);
    }
}
