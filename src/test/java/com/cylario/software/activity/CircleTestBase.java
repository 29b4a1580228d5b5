/*
 * Adds circle helpers on top of DetailTestBase's stub-server setup: it builds the starting Intent
 * for a circle admin screen, taps after the app's 500 ms wall-clock guard, reads the latest
 * toast's text, and looks up records held by the stub Store. The helpers are static and keep no
 * state of their own. Toast and row lookups read whatever ShadowToast and the Store hold at the
 * moment of the call.
 */
package com.cylario.software.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.entity.CircleLitterDetail;
import com.cylario.stubserver.Store;

import org.robolectric.shadows.ShadowToast;

/** Circle screens: their starting extras, the latest toast and the stub's stored records. */
public abstract class CircleTestBase extends DetailTestBase {

    /** The extra every circle admin screen starts with: "Bundle" → "CircleLitterDetail". */
    static Intent withCircle(Class<?> screen, int id, int categoryId) {
        // Only the id, category, name and the two type flags are set. The name is always 摄影圈,
        // whatever id is passed.
        CircleLitterDetail detail = new CircleLitterDetail();
        detail.setId(id);
        detail.setCategory_id(categoryId);
        detail.setName("摄影圈");
        detail.setDisplay_type(1);
        detail.setEntry_type(1);
        Bundle bundle = new Bundle();
        // The detail is wrapped in a Bundle under the extra "Bundle" rather than put on the Intent
        // directly, so the screen has to unwrap both levels.
        bundle.putSerializable("CircleLitterDetail", detail);
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("Bundle", bundle);
    }

    /** Waits out CommonUtils.isFastDoubleClick(500) (wall clock), then clicks. */
    static void tap(android.view.View view) throws InterruptedException {
        // 510 ms is just past the 500 ms window. It is real time because the guard reads the wall
        // clock, so a second tap in the same test is not dropped as a double click.
        Thread.sleep(510);
        click(view);
    }

    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        // When the toast's view is a TextView, its text is read there; otherwise the text
        // Robolectric recorded for the latest toast is returned.
        if (toast != null && toast.getView() instanceof TextView) {
            return ((TextView) toast.getView()).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    static JSONObject row(String table, int id) {
        return Store.byId(table, id);
    }

    static JSONObject member(int circleId, int userId) {
        // This is a linear scan of the stub's members table, and the first row matching both ids
        // is returned. Null means no such row exists.
        for (JSONObject m : Store.rows("members")) {
            if (m.getIntValue("circle_id") == circleId && m.getIntValue("user_id") == userId) {
                return m;
            }
        }
        return null;
    }
}
