/*
 * Tests CircleCenterActivity, opened through withCircle with circle 11 in category 201. The owner
 * sees counts, badges and admin entries, a member sees none, and with the server stopped the
 * screen still shows the circle it was opened with. start() waits until the name view exists and
 * shows 摄影圈, which marks the screen as drawn.
 */
package com.cylario.software.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cylario.software.R;
import com.cylario.software.entity.CircleLitterDetail;
import com.cylario.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CircleCenterActivityTest extends CircleTestBase {

    private static CircleCenterActivity start() throws InterruptedException {
        CircleCenterActivity activity = Robolectric.buildActivity(CircleCenterActivity.class,
                withCircle(CircleCenterActivity.class, 11, 201)).setup().get();
        await(() -> activity.findViewById(R.id.circle_name) != null // the skeleton covers it until the first reply
                && "摄影圈".contentEquals(((TextView) activity.findViewById(R.id.circle_name)).getText()));
        return activity;
    }

    @Test
    public void ownerSeesCountsBadgesAndAdminEntries() throws Exception {
        signIn(1, "tok-1");
        CircleCenterActivity activity = start();
        // edit_circle only turns visible once the reply marks user 1 as the owner, so the counts
        // are read after that.
        await(() -> activity.findViewById(R.id.edit_circle).getVisibility() == View.VISIBLE);
        assertEquals("4帖子", ((TextView) activity.findViewById(R.id.posts)).getText().toString());
        assertEquals("3成员", ((TextView) activity.findViewById(R.id.members)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.posts_count)).getText().toString());
        assertEquals("2", ((TextView) activity.findViewById(R.id.member_count)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.function_layout).getVisibility());

        // The member row starts the audit screen for a result with request code 2 and passes the
        // circle in a Bundle, which still carries category 201.
        tap(activity.findViewById(R.id.member_layout));
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CircleMemberAuditActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(2, next.requestCode);
        CircleLitterDetail passed = (CircleLitterDetail) next.intent.getBundleExtra("Bundle").getSerializable("CircleLitterDetail");
        assertEquals(201, passed.getCategory_id());

        // a changed display type comes back as 16 and is handed on to the starter
        shadowOf(activity).receiveResult(next.intent, CircleFunctionActivity.CHANGE_SHOW_TYPE, new Intent());
        assertEquals(CircleFunctionActivity.CHANGE_SHOW_TYPE, shadowOf(activity).getResultCode());
    }

    @Test
    public void aDeadServerShowsTheCircleItWasOpenedWith() throws Exception {
        // With the server stopped, start() still passes because the name comes from the intent,
        // and the post count falls back to 0.
        StubServer.stop();
        CircleCenterActivity activity = start(); // the skeleton goes
        assertEquals("0帖子", ((TextView) activity.findViewById(R.id.posts)).getText().toString());
    }

    @Test
    public void memberSeesNoAdminEntries() throws Exception {
        signIn(3, "tok-3");
        CircleCenterActivity activity = start();
        // settle lets the reply arrive, so the GONE checks see the state after loading rather than
        // the state before it.
        settle();
        assertEquals(View.GONE, activity.findViewById(R.id.edit_circle).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.function_layout).getVisibility());
    }
}
