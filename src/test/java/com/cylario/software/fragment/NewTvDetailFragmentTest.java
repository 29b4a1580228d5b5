/*
 * Tests the TV page that TvAndRadioActivity shows for mType "0", and holds the helpers that
 * NewRadioDetailFragmentTest also uses. page launches the activity with enterType 8 and polls its
 * fragments until one of the requested class has a view. grid reaches the inner channel
 * RecyclerView through row 0 of channel_recommond, and cell, text and firstProgram read a cell, a
 * TextView and the first programme entry. The tests cover the collapsed and expanded grid,
 * switching channel and day, ChannelRecommondAdapter rebinding, and how first_play reacts to page
 * events. They also cover replies with a missing category or with no channels.
 */
package com.cylario.software.fragment;

import static com.cylario.software.TvRadioTestUtil.await;
import static com.cylario.software.TvRadioTestUtil.click;
import static com.cylario.software.TvRadioTestUtil.latestToast;
import static com.cylario.software.TvRadioTestUtil.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cylario.software.R;
import com.cylario.software.activity.TvAndRadioActivity;
import com.cylario.software.adapter.ChannelRecommondAdapter;
import com.cylario.software.entity.RadioSet;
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
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The TV page of TvAndRadioActivity, with its channel grid (ChannelRecommondAdapter + ChannelsAdapter). */
@RunWith(RobolectricTestRunner.class)
public class NewTvDetailFragmentTest {

    @Before
    public void setUp() {
        ServerInfo.setRoot(StubServer.start(0));
        StubServer.reset();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    static <T extends Fragment> T page(Class<T> type, String mType) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TvAndRadioActivity.class)
                .putExtra("mType", mType).putExtra("enterType", 8);
        TvAndRadioActivity activity = Robolectric.buildActivity(TvAndRadioActivity.class, intent).setup().get();
        // A one-element array so the lambda can return the match. The loop keeps the last fragment
        // that qualifies.
        Object[] found = new Object[1];
        await("page", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                // A fragment without a view is skipped, because callers read its views right away.
                if (type.isInstance(f) && f.getView() != null) {
                    found[0] = f;
                }
            }
            return found[0] != null;
        });
        return type.cast(found[0]);
    }

    /**
     * Returns null until row 0 of channel_recommond is bound, so callers poll it with await.
     */
    static RecyclerView grid(Fragment page) {
        RecyclerView rows = page.getView().findViewById(R.id.channel_recommond);
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        return row == null ? null : row.itemView.findViewById(R.id.tv_channel_item);
    }

    static View cell(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_channel_item_layout);
    }

    static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    static String firstProgram(Fragment page) {
        ListView list = page.getView().findViewById(R.id.programList);
        // An empty adapter gives an empty string; otherwise the result is the string form of item
        // 0.
        return list.getAdapter().isEmpty() ? "" : String.valueOf(list.getAdapter().getItem(0));
    }

    @Test
    public void gridShowsSixUntilMoreAndCellClickSwitchesChannelAndProgrammes() throws Exception {
        NewTvDetailFragment page = page(NewTvDetailFragment.class, "0");
        await("grid", () -> grid(page) != null && grid(page).findViewHolderForAdapterPosition(0) != null);
        RecyclerView grid = grid(page);
        // Seven channels show as 6 cells with tv_channel_more visible. Clicking more shows all 7
        // cells and hides the button.
        assertEquals(6, grid.getAdapter().getItemCount());
        View more = page.getView().findViewById(R.id.tv_channel_more);
        assertEquals(View.VISIBLE, more.getVisibility());
        assertEquals("综合频道", text(page, R.id.channel_title));
        await("programmes", () -> firstProgram(page).equals("08:00  朝闻天下"));
        // The play icon marks the selected cell. After cell 1 is selected the icon moves there and
        // leaves cell 0, which the test waits for with await.
        assertEquals(View.VISIBLE, cell(grid, 0).findViewById(R.id.tv_channel_play_icon).getVisibility());

        click(more);
        assertEquals(7, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, more.getVisibility());

        click(cell(grid, 1));
        assertEquals("新闻频道", text(page, R.id.channel_title));
        await("selection", () -> cell(grid, 1).findViewById(R.id.tv_channel_play_icon).getVisibility() == View.VISIBLE
                && cell(grid, 0).findViewById(R.id.tv_channel_play_icon).getVisibility() == View.GONE);
        await("programmes", () -> firstProgram(page).equals("07:00  早间新闻"));

        // channel_card opens selectChannelLayout, and yesterday loads the previous day's list for
        // the selected channel. Cell 2 has no programmes, which shows as the single "暂无节目单" entry.
        click(page.channel_card);
        assertEquals(View.VISIBLE, page.selectChannelLayout.getVisibility());
        click(page.yesterday);
        await("yesterday", () -> firstProgram(page).equals("07:00  早间新闻（昨日）"));
        click(cell(grid, 2));
        await("no programmes", () -> firstProgram(page).equals("暂无节目单"));
        click(page.channel_card_close);
        assertEquals(View.GONE, page.selectChannelLayout.getVisibility());
    }

    @Test
    public void rowRebindKeepsOneGapAndMoreExpandsItsOwnRow() {
        // Seven empty radios are one more than the six cells shown before more is clicked.
        List<RadioSet.Radio> radios = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            radios.add(new RadioSet.Radio());
        }
        ChannelRecommondAdapter rows = new ChannelRecommondAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(0), radios);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder first = rows.createViewHolder(parent, 0);
        RecyclerView.ViewHolder second = rows.createViewHolder(parent, 0);
        rows.bindViewHolder(first, 0);
        // Binding the same holder twice must still leave one item decoration on its grid, so
        // rebinding does not stack gaps.
        rows.bindViewHolder(first, 0);
        // A second holder bound as row 1 must not change the first row's grid. Clicking more in
        // the first row expands only that grid, to 7 cells.
        rows.bindViewHolder(second, 1);
        RecyclerView grid = first.itemView.findViewById(R.id.tv_channel_item);
        assertEquals(1, grid.getItemDecorationCount());
        first.itemView.findViewById(R.id.tv_channel_more).performClick();
        assertEquals(7, grid.getAdapter().getItemCount());
    }

    @Test
    public void firstPlayStartsAndHiddenPausesUntilShown() throws Exception {
        NewTvDetailFragment page = page(NewTvDetailFragment.class, "0");
        await("channel", () -> text(page, R.id.channel_title).length() > 0);
        // first_play hides once playback starts, shows again on "Hidden" and on "exit", and hides
        // again on "TVShow".
        click(page.first_play);
        assertEquals(View.GONE, page.first_play.getVisibility());
        EventBus.getDefault().post(new CommonEvent("Hidden"));
        assertEquals(View.VISIBLE, page.first_play.getVisibility());
        EventBus.getDefault().post(new CommonEvent("TVShow"));
        assertEquals(View.GONE, page.first_play.getVisibility());
        EventBus.getDefault().post(new CommonEvent("exit"));
        assertEquals(View.VISIBLE, page.first_play.getVisibility());
    }

    @Test
    public void unknownCategoryToastsAndLeavesGridEmpty() throws Exception {
        // With no categories, the server replies with an error message that the page shows as a
        // toast, and channel_recommond never gets an adapter.
        Store.table("radio_tv_categories").clear();
        NewTvDetailFragment page = page(NewTvDetailFragment.class, "0");
        await("error", () -> "category 1 not found".equals(latestToast()));
        assertNull(page.channel_recommond.getAdapter());
    }

    @Test
    public void emptyChannelListShowsNoCellsAndNoTitle() throws Exception {
        // With no channels, the adapter is set but the list has no height, and both the title and
        // the programme list are empty. settle lets layout finish before the height is read.
        Store.table("channels").clear();
        NewTvDetailFragment page = page(NewTvDetailFragment.class, "0");
        await("reply", () -> page.channel_recommond.getAdapter() != null);
        settle();
        assertEquals(0, page.channel_recommond.getHeight());
        assertEquals("", text(page, R.id.channel_title));
        assertEquals("", firstProgram(page));
    }
}
