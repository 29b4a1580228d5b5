/*
 * Exercises home-screen parts against the stub server one at a time. These are a column page
 * hosted in a bare FragmentActivity, the more-organisations screen in grid mode and post-list
 * mode, and the big and plain special screens. To get failing or refused requests, a test points a
 * ServerInfo field at an unreachable port or a refused path, then puts it back so later requests
 * in the same test succeed. Some tests restore the field in a finally block. The adapter counts
 * being awaited are the item numbers the stub's seeded data is expected to yield.
 */
package com.cylario.software.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cylario.software.R;
import com.cylario.software.entity.Column;
import com.cylario.software.fragment.ContentHotFragment;
import com.alibaba.fastjson.JSONObject;
import com.cylario.software.utils.ServerInfo;
import com.cylario.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest extends DetailTestBase {

    /**
     * Adds a ContentHotFragment for the given column id to a plain FragmentActivity. Only the
     * Column's id is set. commitNow makes sure the fragment's view exists when this returns.
     */
    private static ContentHotFragment page(int columnId) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Column column = new Column();
        column.setId(columnId);
        ContentHotFragment fragment = new ContentHotFragment();
        Bundle args = new Bundle();
        args.putSerializable("Column", column);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void infoStreamShowsPinnedThenExcellentPostsAndLoadsMore() throws InterruptedException {
        // Column 2 is the info stream of pinned and excellent posts.
        ContentHotFragment fragment = page(2);
        // the skeleton covers the list until the modules arrive
        await(() -> fragment.getView().findViewById(R.id.recyclerView) != null);
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // header + 6 pinned (2 articles, the audio, 3 live cards) + 10 excellent
        await(() -> list.getAdapter().getItemCount() == 17);
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = fragment.getView().findViewById(R.id.refreshLayout);
        String excellent = ServerInfo.marvellousPosts;
        // While the path is refused, load-more gets no page. The next load-more, with the path
        // restored, must fetch that same page 2 and take the count from 17 to 19.
        ServerInfo.marvellousPosts = "/posts/none"; // a refused page is asked for again
        refresh.autoLoadMore();
        settle();
        ServerInfo.marvellousPosts = excellent;
        refresh.autoLoadMore();
        await(() -> list.getAdapter().getItemCount() == 19);
        // A third load-more past the last page must add nothing, leaving 19.
        refresh.autoLoadMore();
        settle();
        assertEquals(19, list.getAdapter().getItemCount());

        // a refresh starts over, even without pinned posts
        refresh.autoRefresh();
        // Returning to 17 shows that a refresh replaces the list instead of appending page 1
        // again.
        await(() -> list.getAdapter().getItemCount() == 17);
        String topPost = ServerInfo.topPost;
        ServerInfo.topPost = "/posts/none"; // the pinned posts answer with an error
        try {
            // finally puts topPost back even if the await fails, so the field is not left on the
            // refused path.
            refresh.autoRefresh();
            // header + the 10 excellent posts of page 1, not the old list with page 1 again
            await(() -> list.getAdapter().getItemCount() == 11);
        } finally {
            ServerInfo.topPost = topPost;
        }
    }

    @Test
    public void failedDecorateLoadShowsNetworkErrorAndRetries() throws InterruptedException {
        String root = ServerInfo.serviceIP;
        // Port 1 on localhost is expected to refuse connections, so the column's first load fails
        // and shows the error view.
        ServerInfo.serviceIP = "http://127.0.0.1:1/api";
        ContentHotFragment fragment = page(1);
        View error = fragment.getView().findViewById(R.id.networkError);
        await(() -> error.getVisibility() == View.VISIBLE);
        // serviceIP is restored before the retry button is clicked, so the retry reaches the stub.
        ServerInfo.serviceIP = root;
        click(fragment.getView().findViewById(R.id.refresh));
        await(() -> {
            RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
            // The wait ends once the list is back with its one module item and the error view is
            // hidden again.
            return list != null && list.getAdapter().getItemCount() == 1 && error.getVisibility() == View.GONE;
        });
    }

    /**
     * Builds the extras the organisations screen reads. animate selects the mode: 1 gives the
     * follow grid and 2 the post list in the tests below. There is one group, g1, and an empty
     * merchant-type list; the caller sets the target class.
     */
    private static Intent organisations(int animate) {
        Bundle bundle = new Bundle();
        ArrayList<String> groups = new ArrayList<>();
        groups.add("g1");
        bundle.putStringArrayList("groups", groups);
        bundle.putStringArrayList("merchant_types", new ArrayList<>());
        return new Intent().putExtra("type", 1).putExtra("orderBy", 1).putExtra("animate", animate)
                .putExtra("rows", 3).putExtra("title", "").putExtra("bundle", bundle);
    }

    @Test
    public void moreOrganisationsGridFollowsAndOpensTheOrganisation() throws InterruptedException {
        // Signs in as user 1 with token tok-1 before the screen is built.
        signIn(1, "tok-1");
        NewMoreAnchorOrOrganizationActivity screen = Robolectric.buildActivity(NewMoreAnchorOrOrganizationActivity.class,
                organisations(1).setClass(org.robolectric.RuntimeEnvironment.getApplication(), NewMoreAnchorOrOrganizationActivity.class)).setup().get();
        assertEquals("更多机构", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        await(() -> screen.findViewById(R.id.recyclerView) != null); // the skeleton covers it until the first reply
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // In grid mode, the five seeded organisations are expected.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        layout(list);
        View first = list.getLayoutManager().findViewByPosition(0);
        TextView attention = first.findViewById(R.id.attention);
        // The starting state is read rather than assumed, so the test only checks that one click
        // flips the label either way.
        boolean followed = "已关注".contentEquals(attention.getText());
        click(attention);
        await(() -> ("已关注".contentEquals(attention.getText())) != followed);
        click(first);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        // Tapping the card opens the organisation's web page; position 0 is organisation 105.
        assertTrue(opened.getStringExtra("url").endsWith("/orgs/105"));
    }

    @Test
    public void postListModeKeepsOrganisationsWithAShowablePost() throws InterruptedException {
        // 101's newest post is a video whose duration is no number, 102's a video with one
        Store.byId("contents", 1102).put("publish_at", "2024-06-01 10:00:00");
        Store.byId("contents", 1102).getJSONObject("video").put("duration", "未知");
        Store.byId("contents", 1101).put("publish_at", "2024-06-01 09:00:00");
        NewMoreAnchorOrOrganizationActivity screen = Robolectric.buildActivity(NewMoreAnchorOrOrganizationActivity.class,
                organisations(2).setClass(org.robolectric.RuntimeEnvironment.getApplication(), NewMoreAnchorOrOrganizationActivity.class)).setup().get();
        await(() -> screen.findViewById(R.id.recyclerView) != null); // the skeleton covers it until the first reply
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // 101-104 author posts; 105 has none
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        layout(list);
        // Rows are ordered by id, newest first (104, 103, 102, 101), so position 2 is 102.
        RecyclerView.ViewHolder video = list.findViewHolderForAdapterPosition(2); // 102: newest id first
        assertEquals(View.VISIBLE, video.itemView.getVisibility());
        // Binding 101's data into the same holder must hide it, and INVISIBLE keeps the row's
        // space. Rebinding 102 must show it again, so a recycled holder does not keep the previous
        // visibility.
        list.getAdapter().onBindViewHolder(video, 3); // recycled for 101's row, whose bind fails
        assertEquals(View.INVISIBLE, video.itemView.getVisibility());
        list.getAdapter().onBindViewHolder(video, 2);
        assertEquals(View.VISIBLE, video.itemView.getVisibility());
    }

    @Test
    public void postListOpensALinkedArticleWithoutCovers() throws InterruptedException {
        // Removing article 1004's covers checks that a linked article without covers still opens
        // in WebViewBackActivity with its own URL.
        Store.byId("contents", 1004).getJSONObject("article").remove("covers");
        NewMoreAnchorOrOrganizationActivity screen = Robolectric.buildActivity(NewMoreAnchorOrOrganizationActivity.class,
                organisations(2).setClass(org.robolectric.RuntimeEnvironment.getApplication(), NewMoreAnchorOrOrganizationActivity.class)).setup().get();
        await(() -> screen.findViewById(R.id.recyclerView) != null);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        layout(list);
        click(list.getLayoutManager().findViewByPosition(0)); // 湖畔书店's linked article 1004
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewBackActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://www.example.com/news/1004", opened.getStringExtra("url"));
    }

    @Test
    public void moreOrganisationsShowAFailedRequestAndLoadTheFailedPageAgain() throws InterruptedException {
        String root = ServerInfo.root;
        // The first screen is built while the root is unreachable, only to see the failure toast.
        // The second screen is built after the root is restored.
        ServerInfo.setRoot("http://127.0.0.1:1");
        NewMoreAnchorOrOrganizationActivity offline = Robolectric.buildActivity(NewMoreAnchorOrOrganizationActivity.class,
                organisations(1).setClass(org.robolectric.RuntimeEnvironment.getApplication(), NewMoreAnchorOrOrganizationActivity.class)).setup().get();
        await(() -> offline.findViewById(R.id.recyclerView) != null && "网络出错了".equals(CircleTestBase.lastToast()));
        ServerInfo.setRoot(root);
        // The grid test counts five organisations; 16 copies of 101 make 21, which is a first page
        // of 20 and a second page of one.
        for (int i = 0; i < 16; i++) { // 21 organisations: a second page of one
            JSONObject org = new JSONObject();
            org.putAll(Store.byId("organisations", 101));
            org.remove("id");
            Store.insert("organisations", org);
        }
        NewMoreAnchorOrOrganizationActivity screen = Robolectric.buildActivity(NewMoreAnchorOrOrganizationActivity.class,
                organisations(1).setClass(org.robolectric.RuntimeEnvironment.getApplication(), NewMoreAnchorOrOrganizationActivity.class)).setup().get();
        await(() -> screen.findViewById(R.id.recyclerView) != null);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = screen.findViewById(R.id.refreshLayout);
        // Load-more runs with the root unreachable. Waiting for RefreshState.None waits until that
        // load has ended. The second autoLoadMore must then be accepted and fetch the same page 2,
        // making 21.
        ServerInfo.setRoot("http://127.0.0.1:1");
        assertTrue(refresh.autoLoadMore());
        await(() -> refresh.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.None);
        ServerInfo.setRoot(root);
        assertTrue(refresh.autoLoadMore());
        await(() -> list.getAdapter().getItemCount() == 21);
    }

    @Test
    public void bigSpecialPagesItsEventsThroughTheMoreRow() throws InterruptedException {
        SpecialDetailBigActivity screen = Robolectric.buildActivity(SpecialDetailBigActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SpecialDetailBigActivity.class).putExtra("specialId", 501)).setup().get();
        await(() -> screen.findViewById(R.id.recyclerView) != null); // the skeleton covers it until the first reply
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // 11 rows are expected; position 10 is the more row that loads further events.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        assertEquals("西湖专题", ((TextView) screen.findViewById(R.id.special_title)).getText().toString());
        layout(list);
        // The list is scrolled and laid out again so position 10 has a view, because
        // findViewByPosition returns null for rows that are not laid out.
        list.scrollToPosition(10);
        layout(list);
        CircleTestBase.tap(list.getLayoutManager().findViewByPosition(10)); // past the last test's tap: a wall-clock guard
        // One more event is appended when the more row is tapped, making 12.
        await(() -> list.getAdapter().getItemCount() == 12);
    }

    private static SpecialDetailBigActivity bigSpecial() {
        return Robolectric.buildActivity(SpecialDetailBigActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SpecialDetailBigActivity.class).putExtra("specialId", 501)).setup().get();
    }

    @Test
    public void bigSpecialShowsAFailedRequestAndLoadsAFailedOrRefusedPageAgain() throws InterruptedException {
        String root = ServerInfo.root;
        ServerInfo.setRoot("http://127.0.0.1:1");
        SpecialDetailBigActivity offline = bigSpecial();
        // The wait needs both the list and the failure toast, so it ends only after the offline
        // request has failed.
        await(() -> offline.findViewById(R.id.recyclerView) != null && "网络出错了".equals(CircleTestBase.lastToast()));
        ServerInfo.setRoot(root);
        SpecialDetailBigActivity screen = bigSpecial();
        await(() -> screen.findViewById(R.id.recyclerView) != null);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        layout(list);
        list.scrollToPosition(10);
        layout(list);
        // Clearing toasts stops the earlier offline toast from satisfying the next wait.
        org.robolectric.shadows.ShadowToast.reset();
        ServerInfo.setRoot("http://127.0.0.1:1");
        CircleTestBase.tap(list.getLayoutManager().findViewByPosition(10));
        await(() -> "网络出错了".equals(CircleTestBase.lastToast()));
        ServerInfo.setRoot(root);
        ServerInfo.special_detail = "/specials/none"; // and a refused one too
        try {
            layout(list);
            // This tap goes to the refused path. settle only lets it finish, and finally restores
            // the path.
            CircleTestBase.tap(list.getLayoutManager().findViewByPosition(10));
            settle();
        } finally {
            ServerInfo.special_detail = "/specials";
        }
        Thread.sleep(600); // the more row's (wall-clock) double-tap guard
        layout(list);
        // The last click must still bring the count to 12, so neither the failed nor the refused
        // tap has added a page.
        click(list.getLayoutManager().findViewByPosition(10));
        await(() -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void bigSpecialWithoutACoverShowsItsEventsAndShares() throws InterruptedException {
        // Without a cover, the screen must still list its events and share.
        Store.byId("specials", 501).remove("cover");
        // Recorded shares are cleared so that index 0 below is this test's share.
        OnekeyShare.clearShared();
        SpecialDetailBigActivity screen = bigSpecial();
        await(() -> screen.findViewById(R.id.recyclerView) != null);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        click(screen.findViewById(R.id.more));
        // The more button shows a dialog fragment tagged ShareDialog. The WeChat target in it is
        // found by the platform's NAME, used as a view tag.
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        click(dialog.getDialog().getWindow().getDecorView().findViewWithTag(Wechat.NAME));
        assertEquals(Wechat.NAME, OnekeyShare.getShared().get(0).platform);
        assertEquals("西湖专题", OnekeyShare.getShared().get(0).params.get("title"));
    }

    @Test
    public void unknownSpecialShowsNothingAndSpecialScreenShowsItsEvents() throws InterruptedException {
        SpecialDetailActivity screen = Robolectric.buildActivity(SpecialDetailActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SpecialDetailActivity.class).putExtra("specialId", 502)).setup().get();
        // Unlike the big screen, the list is looked up right after setup, without waiting for a
        // skeleton.
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 3);
        // Special id 9 is expected to have no stored record, so its screen must show the no-data
        // view.
        SpecialDetailActivity missing = Robolectric.buildActivity(SpecialDetailActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SpecialDetailActivity.class).putExtra("specialId", 9)).setup().get();
        await(() -> missing.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
    }
}
