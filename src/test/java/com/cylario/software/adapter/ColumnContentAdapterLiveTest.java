/*
 * Places one live ColumnContent card in a RecyclerView hosted by a plain AppCompatActivity, then
 * checks where a click on the card leads and what a foot view adds. showLiveCard fills a type-10
 * content with a LiveBean of the given type, room "301" and stream "live001", sets the adapter,
 * and optionally adds a foot view. It then measures, lays out and idles the main looper so the
 * holder at position 0 exists. clickLiveCard clicks that holder's root and reads the activity that
 * was started.
 */
package com.cylario.software.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylario.software.R;
import com.cylario.software.activity.LivePortraitActivity;
import com.cylario.software.entity.ColumnContent;
import com.cylario.software.live.TCAudiencePortraitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * A live card opens its room: TRTC rooms (type 4) through PartraitLiveJumpPreside, others directly.
 * A foot view adds a foot row after the cards.
 */
@RunWith(RobolectricTestRunner.class)
public class ColumnContentAdapterLiveTest {

    private static RecyclerView showLiveCard(int liveType, boolean foot) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The app theme is set before the list creates any rows, because the row layouts are
        // inflated later, during measure and layout.
        activity.setTheme(R.style.AppTheme);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        ColumnContent content = new ColumnContent();
        content.setType(10);
        content.setTitle("直播");
        ColumnContent.LiveBean live = new ColumnContent.LiveBean();
        // The live type picks the target. Type 4 goes to TCAudiencePortraitActivity, carrying
        // stream_name and room_id as streamName and roomId; type 1 goes to LivePortraitActivity.
        live.setType(liveType);
        live.setRoom_id("301");
        ColumnContent.LiveBean.ExtraBean extra = new ColumnContent.LiveBean.ExtraBean();
        extra.setShow_model(2);
        extra.setStream_name("live001");
        live.setExtra(extra);
        content.setLive(live);
        ColumnContentAdapter adapter = new ColumnContentAdapter(activity, list, Collections.singletonList(content));
        list.setAdapter(adapter);
        if (foot) {
            adapter.addFootView(new View(activity));
        }
        // The list is measured and laid out by hand at 720 by 1280 so RecyclerView creates view
        // holders. Idling the main looper then runs work posted during layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static Intent clickLiveCard(int liveType) throws InterruptedException {
        RecyclerView list = showLiveCard(liveType, false);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.root).performClick();
        // The list's context is the host activity, which is where the started Intent is recorded.
        return shadowOf((AppCompatActivity) list.getContext()).getNextStartedActivity();
    }

    @Test
    public void trtcCardOpensTheAudienceRoomAndOthersThePortraitScreen() throws Exception {
        Intent trtc = clickLiveCard(4);
        assertEquals(TCAudiencePortraitActivity.class.getName(), trtc.getComponent().getClassName());
        assertEquals("live001", trtc.getStringExtra("streamName"));
        assertEquals("301", trtc.getStringExtra("roomId"));

        Intent other = clickLiveCard(1);
        assertEquals(LivePortraitActivity.class.getName(), other.getComponent().getClassName());
    }

    @Test
    public void aFootViewAddsAFootRowAfterTheCards() {
        RecyclerView list = showLiveCard(1, true);
        // One card plus the foot row gives 2 items, with the foot at position 1.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(ColumnContentAdapter.TYPE_FOOT, list.findViewHolderForAdapterPosition(1).getItemViewType());
    }
}
