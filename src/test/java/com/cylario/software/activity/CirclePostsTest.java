/*
 * Robolectric tests for a circle's post list, a single post with its comments, the video preview,
 * and the screens these open. circle() and post() start the list and detail screens from an id
 * extra. rows() waits until a RecyclerView's adapter reports an exact item count and lays it out;
 * rowWith() then finds a laid-out row by its text. Tests tap rows and check the intents captured
 * by Robolectric's shadow activity, or check the likes and comments the stub server keeps in
 * Store. addPost() copies an existing post in the Store, and the stub server is stopped in one
 * test to make a like fail.
 */
package com.cylario.software.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.cylario.software.R;
import com.cylario.software.adapter.CircleListAdapter;
import com.cylario.software.adapter.CirclePostDetailAdapter;
import com.cylario.software.entity.CirclePostDetail;
import com.cylario.stubserver.Store;
import com.cylario.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * A circle's posts (CircleListDetailActivity with CircleListAdapter and CircleMediaAdapter), one
 * post with its comments (CirclePostDetailActivity with CirclePostDetailAdapter), the video
 * preview and the post's place.
 */
@RunWith(RobolectricTestRunner.class)
public class CirclePostsTest extends CircleTestBase {

    private static CircleListDetailActivity circle(String categoryId) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), CircleListDetailActivity.class).putExtra("circleLitterDetailId", categoryId);
        return Robolectric.buildActivity(CircleListDetailActivity.class, it).setup().get();
    }

    /**
     * Same contract as the member tests' list(): an exact count, then a layout pass, so callers
     * can index children at once.
     */
    private static RecyclerView rows(Activity activity, int id, int count) throws InterruptedException {
        await(() -> {
            RecyclerView list = activity.findViewById(id);
            return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
        });
        RecyclerView list = activity.findViewById(id);
        layout(list);
        return list;
    }

    /**
     * Searches only children that exist after layout, in order, and fails the test if no row
     * contains the text.
     */
    private static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    @Test
    public void listCardsShowPostsAndOpenTheirScreens() throws Exception {
        signIn(3, "tok-3");
        CircleListDetailActivity activity = circle("201");
        RecyclerView list = rows(activity, R.id.recyclerView, 5); // 4 published posts + the footer
        assertEquals("摄影圈", ((TextView) activity.findViewById(R.id.activity_title)).getText().toString());
        View first = list.getChildAt(0); // newest first
        assertTrue(texts(first).contains("今天的光线太好了"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.location_layout).getVisibility());
        // With 4 posts the footer sits at position 4, the last item.
        assertEquals(CircleListAdapter.TYPE_FOOT, list.getAdapter().getItemViewType(4));

        tap(first.findViewById(R.id.location_layout));
        Intent place = shadowOf(activity).getNextStartedActivity();
        assertEquals(CircleLocationActivity.class.getName(), place.getComponent().getClassName());
        // The place screen receives the latitude as a string with four decimals, not as a double.
        assertEquals("30.2590", place.getStringExtra("lat"));
        // Starts the place screen from the captured intent, to check the address it shows.
        CircleLocationActivity where = Robolectric.buildActivity(CircleLocationActivity.class, place).setup().get();
        assertEquals("杭州市西湖区", ((TextView) where.findViewById(R.id.address)).getText().toString());

        tap(first.findViewById(R.id.comments_layout));
        assertEquals("1003", shadowOf(activity).getNextStartedActivity().getStringExtra("circleDetailId"));
        tap(first.findViewById(R.id.circle_layout));
        assertEquals("201", shadowOf(activity).getNextStartedActivity().getStringExtra("circleLitterDetailId"));

        View liked = rowWith(list, "清晨的断桥"); // liked by user 3
        assertTrue(liked.findViewById(R.id.icon_like).isActivated());
        tap(liked.findViewById(R.id.like_layout));
        // The count drops to 0 as soon as the like is tapped; the wait below checks that the
        // server's likers list is emptied too.
        assertEquals("0", ((TextView) liked.findViewById(R.id.tv_like)).getText().toString());
        await(() -> Store.byId("circle_posts", 1001).getJSONArray("likers").isEmpty());
    }

    @Test
    public void theVideoPreviewReleasesItsPlayerHoweverItCloses() throws Exception {
        String url = StubServer.root() + "/static/clip.mp4";
        // Registers the URL with a 60000 ms duration and no preparation delay, so the shadow
        // player can prepare it. The create listener collects every player, so the test can check
        // that exactly one is made.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Intent it = new Intent(RuntimeEnvironment.getApplication(), CirclePreviewVideoActivity.class).putExtra("previewVideoUrl", url);
        ActivityController<CirclePreviewVideoActivity> screen = Robolectric.buildActivity(CirclePreviewVideoActivity.class, it).setup();
        settle();
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        screen.pause().stop(); // in the background it pauses, and back in front it plays on
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(players.get(0)).getState());
        screen.restart().resume();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        // The last lifecycle path ends in destroy, which must release the player, so its state
        // becomes END.
        screen.pause().stop().destroy(); // e.g. the system closes it
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
    }

    @Test
    public void signedOutLikesGoToSignInAndVideosOpenThePreview() throws Exception {
        // Runs signed out, so a like opens the sign-in screen instead of sending a request.
        CircleListDetailActivity activity = circle("201");
        RecyclerView list = rows(activity, R.id.recyclerView, 5);
        tap(list.getChildAt(0).findViewById(R.id.like_layout));
        assertEquals(NewLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        RecyclerView media = rowWith(list, "延时摄影").findViewById(R.id.image_recycleview);
        layout(media);
        // A video item in the media grid shows a play overlay, and clicking it opens the preview
        // with the video URL.
        assertEquals(View.VISIBLE, media.getChildAt(0).findViewById(R.id.play).getVisibility());
        media.getChildAt(0).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(CirclePreviewVideoActivity.class.getName(), play.getComponent().getClassName());
        CirclePreviewVideoActivity player = Robolectric.buildActivity(CirclePreviewVideoActivity.class, play).setup().get();
        assertEquals(View.GONE, player.findViewById(R.id.noData).getVisibility());
        player.onBackPressed();
        assertTrue(player.isFinishing());

        // An empty URL shows the no-data view instead of playing.
        Intent none = new Intent(RuntimeEnvironment.getApplication(), CirclePreviewVideoActivity.class).putExtra("previewVideoUrl", "");
        CirclePreviewVideoActivity empty = Robolectric.buildActivity(CirclePreviewVideoActivity.class, none).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.noData).getVisibility());
    }

    @Test
    public void aWaterfallCircleAndAChangedDisplayTypeRebuildTheList() throws Exception {
        signIn(3, "tok-3"); // owner of 跑步 (display type 2)
        CircleListDetailActivity activity = circle("203");
        RecyclerView list = rows(activity, R.id.recyclerView, 4);
        // Display type 2 gives a staggered grid. Row 0 is the circle's newest post.
        assertTrue(list.getLayoutManager() instanceof StaggeredGridLayoutManager);
        assertTrue(texts(list.getChildAt(0)).contains("跑完吃早饭"));

        tap(activity.findViewById(R.id.center));
        ShadowActivity.IntentForResult center = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CircleCenterActivity.class.getName(), center.intent.getComponent().getClassName());
        // The Store change comes before the result, so the reload that the result code starts
        // reads display type 1 and swaps the staggered grid for another layout manager.
        Store.byId("circles", 13).put("display_type", 1);
        // CHANGE_SHOW_TYPE is delivered as the result code, not the request code.
        shadowOf(activity).receiveResult(center.intent, CircleFunctionActivity.CHANGE_SHOW_TYPE, null);
        await(() -> !(((RecyclerView) activity.findViewById(R.id.recyclerView)).getLayoutManager() instanceof StaggeredGridLayoutManager));

        tap(activity.findViewById(R.id.post));
        ShadowActivity.IntentForResult post = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CirclePostActivity.class.getName(), post.intent.getComponent().getClassName());
        assertEquals("203", post.intent.getStringExtra("categoryId"));
        assertEquals("跑步", post.intent.getStringExtra("name"));
    }

    private static CirclePostDetailActivity post(String id) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), CirclePostDetailActivity.class).putExtra("circleDetailId", id);
        return Robolectric.buildActivity(CirclePostDetailActivity.class, it).setup().get();
    }

    @Test
    public void aPostShowsItsCommentsWithCollapsedReplies() throws Exception {
        // Row indexes: 0 is the post, 1 the first root comment, 2 to 4 its first three replies, 5
        // the second root.
        CirclePostDetailActivity activity = post("1001");
        // detail + root with 3 of its 4 replies + the second root
        RecyclerView list = rows(activity, R.id.content_recyclerview, 6);
        assertEquals("摄影圈", ((TextView) activity.findViewById(R.id.top_name)).getText().toString());
        // The counter shows 2 while the post has two root comments and four replies under the
        // first.
        assertEquals("2", ((TextView) activity.findViewById(R.id.commentNumber)).getText().toString());
        assertTrue(texts(list.getChildAt(0)).contains("清晨的断桥"));
        // Index 4 is the third reply; the link under it reports all 4 replies.
        TextView more = list.getChildAt(4).findViewById(R.id.showMore); // on the third reply
        assertEquals("查看全部4条回复", more.getText().toString());
        more.performClick();
        Intent thread = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), thread.getComponent().getClassName());
        // The link opens the full thread of root comment 9101.
        assertEquals(9101, thread.getIntExtra("commentId", 0));

        tap(activity.findViewById(R.id.writeComment)); // signed out
        assertEquals(NewLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSignedInUserLikesAndComments() throws Exception {
        signIn(2, "tok-2");
        CirclePostDetailActivity activity = post("1002");
        RecyclerView list = rows(activity, R.id.content_recyclerview, 2); // detail + "no comments"
        tap(list.getChildAt(0).findViewById(R.id.like_layout));
        assertTrue(list.getChildAt(0).findViewById(R.id.icon_like).isActivated());
        // The icon lights up at once; the wait confirms the server added user 2 to the likers.
        await(() -> Store.byId("circle_posts", 1002).getJSONArray("likers").contains(2));

        tap(activity.findViewById(R.id.writeComment));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The comment dialog's EditText is found by walking its views, since the test has no id
        // for it.
        findEdit(dialog).setText("好看");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // getText() returns a CharSequence, so it is compared with contentEquals rather than
        // equals.
        await(() -> "1".contentEquals(((TextView) activity.findViewById(R.id.commentNumber)).getText()));
        // The new comment is the last content_comments row and belongs to post 1002.
        JSONObject comment = Store.rows("content_comments").get(Store.rows("content_comments").size() - 1);
        assertEquals(1002, comment.getIntValue("post_id"));
    }

    private static EditText findEdit(AlertDialog dialog) {
        return (EditText) findEdit(dialog.getWindow().getDecorView());
    }

    /**
     * Depth-first search that returns the first EditText under the view, or null if there is none.
     */
    private static View findEdit(View view) {
        if (view instanceof EditText) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = findEdit(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aMissingOrPendingPostShowsNoData() throws Exception {
        CirclePostDetailActivity none = post("0");
        // For id "0" the no-data view is visible right after setup, with no wait.
        assertEquals(View.VISIBLE, none.findViewById(R.id.noData).getVisibility());
        CirclePostDetailActivity pending = post("1004"); // not published, not the viewer's
        // For a pending post the no-data view shows up only once the reply arrives, and the screen
        // stays open rather than finishing.
        await(() -> pending.findViewById(R.id.noData).getVisibility() == View.VISIBLE);
        assertFalse(pending.isFinishing());
    }

    /** A copy of post 1003 in the given circle, newest of all, with the given text. */
    private static JSONObject addPost(int categoryId, String des) {
        JSONObject post = (JSONObject) Store.byId("circle_posts", 1003).clone();
        // The id is removed so the copy does not carry post 1003's id into the insert. likers is
        // replaced so the copy starts with no likes.
        post.remove("id");
        post.put("category_id", categoryId);
        post.put("des", des);
        post.put("likers", new com.alibaba.fastjson.JSONArray());
        post.put("publish_at", "2024-03-20 10:00:00");
        return Store.insert("circle_posts", post);
    }

    @Test
    public void textOnlyPostsAndTagLikeTextShowAsWritten() throws Exception {
        // Removing micro from the returned row makes the copy a post with no media data.
        addPost(201, "讲讲 <img src=\"logo\"> 标签").remove("micro"); // a post without media data
        addPost(203, "写 <img src=\"a.png\"> 就行").remove("micro");
        // 6 items: the 4 earlier posts, the new copy and the footer.
        RecyclerView list = rows(circle("201"), R.id.recyclerView, 6);
        // Tag-like text is shown as written, not treated as markup, and the copy without a place
        // hides its location row.
        assertTrue(texts(list.getChildAt(0)).contains("讲讲 <img src=\"logo\"> 标签"));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.location_layout).getVisibility());
        // no images and an empty video string: no media grid
        assertEquals(View.GONE, rowWith(list, "今天的光线太好了").findViewById(R.id.image_recycleview).getVisibility());
        TextView pinned = rowWith(list, "圈子公约").findViewById(R.id.title); // pinned and elite
        // The pinned and elite flags each add one ImageSpan to the title, 2 in all.
        assertEquals(2, ((Spanned) pinned.getText()).getSpans(0, pinned.length(), ImageSpan.class).length);
        CircleListDetailActivity waterfall = circle("203");
        // The waterfall circle now has 5 items. Row 0 is the new text-only copy.
        View card = rows(waterfall, R.id.recyclerView, 5).getChildAt(0);
        assertTrue(texts(card).contains("写 <img src=\"a.png\"> 就行"));
        tap(card.findViewById(R.id.location_tv)); // no place to open
        // Tapping the location text of a post with no place starts no activity.
        assertEquals(null, shadowOf(waterfall).getNextStartedActivity());
    }

    @Test
    public void aLikeTheServerRefusesOrNeverGetsIsTakenBack() throws Exception {
        signIn(2, "tok-2");
        CircleListDetailActivity activity = circle("201");
        RecyclerView list = rows(activity, R.id.recyclerView, 5);
        Store.table("circle_posts").remove(Store.byId("circle_posts", 1003)); // the newest post is gone
        Thread.sleep(510); // the double-tap guard; the reply then waits on the main looper
        list.getChildAt(0).findViewById(R.id.like_layout).performClick();
        assertTrue(list.getChildAt(0).findViewById(R.id.icon_like).isActivated());
        // Each check lays the list out again so the row is rebound before its icon is read.
        await(() -> {
            layout(list);
            return !list.getChildAt(0).findViewById(R.id.icon_like).isActivated();
        });
        // After the rollback the count reads 0 again.
        assertEquals("0", ((TextView) list.getChildAt(0).findViewById(R.id.tv_like)).getText().toString());

        CirclePostDetailActivity detail = post("1002");
        RecyclerView rows = rows(detail, R.id.content_recyclerview, 2);
        // Stopping the stub server makes the detail screen's like request fail, so the like must
        // be rolled back there too.
        StubServer.stop();
        Thread.sleep(510);
        rows.getChildAt(0).findViewById(R.id.like_layout).performClick();
        assertTrue(rows.getChildAt(0).findViewById(R.id.icon_like).isActivated());
        await(() -> {
            layout(rows);
            return !rows.getChildAt(0).findViewById(R.id.icon_like).isActivated();
        });
    }

    @Test
    public void aLikeOnAPostWithoutACountCountsOne() throws Exception {
        signIn(2, "tok-2");
        CirclePostDetailActivity activity = post("1002");
        RecyclerView list = rows(activity, R.id.content_recyclerview, 2);
        ((CirclePostDetailAdapter) list.getAdapter()).setCirclePostDetail(JSONObject.parseObject(
                "{\"id\":1002,\"des\":\"延时摄影\",\"is_post_top\":0,\"elite\":0,\"is_like\":0}", CirclePostDetail.class));
        layout(list);
        tap(list.getChildAt(0).findViewById(R.id.like_layout));
        assertEquals("1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_like)).getText().toString());
        await(() -> Store.byId("circle_posts", 1002).getJSONArray("likers").contains(2));
    }
}
