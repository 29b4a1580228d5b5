/*
 * Exercises VideoDetailActivity and VideoDetailType2Activity against rows held in Store. Each
 * screen is one recycler list with a head row, related videos or collection episodes, and a
 * comment tree; the tests also cover liking, collecting, posting comments, paging roots and an
 * unknown id. Each test starts the activity through start and waits until count reaches the
 * expected total. It then lays the list out through rows, likes or collectIcon before reading text
 * or clicking view holders by position. Actions that need a user are tried first while signed out
 * and again after signIn, so both paths are checked in one test.
 */
package com.cylario.software.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.cylario.software.R;
import com.alibaba.fastjson.JSONObject;
import com.cylario.software.adapter.VideoRecyclerType2Adapter;
import com.cylario.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest extends DetailTestBase {

    /**
     * The class argument lets a test pick either screen. setup() runs the full launch before the
     * activity is returned.
     */
    private static VideoDetailActivity start(Class<? extends VideoDetailActivity> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Gives 0 while no adapter is attached, so await can poll this from the first moment without a
     * null check in each test.
     */
    private static int count(VideoDetailActivity a) {
        return a.recyclerView.getAdapter() == null ? 0 : a.recyclerView.getAdapter().getItemCount();
    }

    /**
     * The list is laid out first so that view holders exist for the rows texts reads.
     */
    private static String rows(VideoDetailActivity a) {
        layout(a.recyclerView);
        return texts(a.recyclerView);
    }

    @Test
    public void videoShowsHeadRelatedVideosAndCommentTree() throws Exception {
        VideoDetailActivity a = start(VideoDetailType2Activity.class, new Intent().putExtra("videoId", 1101));
        // head + 4 related videos + comment header + 3 roots + 3 of the 4 replies (collapsed)
        await(() -> count(a) == 12);
        String shown = rows(a);
        assertTrue(shown.contains("视频1"));
        assertTrue(shown.contains("视频5"));
        assertTrue(shown.contains("全部评论(7)"));
        assertTrue(shown.contains("拍得真好"));
        assertEquals("城市之声", a.organization.getText().toString());
        // Position 6 is the first root comment: the head is at 0, the four related videos at 1 to
        // 4, and the comment header at 5. Its reply button opens CommentDetailActivity.
        a.recyclerView.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.reply).performClick();
        assertEquals(CommentDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void relatedVideoOpensTheSameScreen() throws Exception {
        VideoDetailActivity a = start(VideoDetailActivity.class, new Intent().putExtra("videoId", 1101));
        await(() -> count(a) == 12);
        layout(a.recyclerView);
        // Position 1 is the first related video. The test only requires that the opened screen is
        // VideoDetailActivity with an id above 1101.
        a.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getIntExtra("videoId", 0) > 1101);
    }

    @Test
    public void collectionShowsEpisodesAndThePanel() throws Exception {
        VideoDetailActivity a = start(VideoDetailType2Activity.class,
                new Intent().putExtra("isVideoCollection", true).putExtra("videoCollectionId", 1501));
        // head + episodes row + 1 other collection + comment header + "no comment" row
        await(() -> count(a) == 5 && a.recyclerView.getAdapter().getItemViewType(4) == VideoRecyclerType2Adapter.TYPE_NO_COMMENT);
        assertTrue(rows(a).contains("共3个视频"));
        assertEquals(3, ((VideoRecyclerType2Adapter) a.recyclerView.getAdapter()).getmVideoCollectionContents().size());
        // Position 1 is the episodes row. Its top_layout opens the video_list_layout panel listing
        // all 3 episodes, and video_list_layout_close hides the panel again.
        a.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.top_layout).performClick();
        assertEquals(View.VISIBLE, a.video_list_layout.getVisibility());
        assertEquals(3, a.video_list_layout_recycleview.getAdapter().getItemCount());
        click(a.video_list_layout_close);
        assertEquals(View.GONE, a.video_list_layout.getVisibility());
    }

    private static String likes(VideoDetailActivity a) {
        layout(a.recyclerView);
        return ((android.widget.TextView) a.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.likeText)).getText().toString();
    }

    @Test
    public void likeNeedsSignInThenCounts() throws Exception {
        VideoDetailActivity a = start(VideoDetailActivity.class, new Intent().putExtra("videoId", 1102));
        // Waiting for "150" as well as the row count makes sure the head row is bound with the
        // server's like count before the signed-out click.
        await(() -> count(a) > 2 && "150".equals(likes(a)));
        a.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.likeIcon).performClick();
        // A signed-out like changes nothing, which is checked after settle lets any request
        // finish. After signIn as user 3, the same click raises 150 to 151.
        settle();
        assertEquals("150", likes(a));
        signIn(3, "tok-3");
        a.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.likeIcon).performClick();
        await(() -> "151".equals(likes(a)));
    }

    @Test
    public void writeCommentSignsInRefusesEmptyTextThenPosts() throws Exception {
        VideoDetailActivity a = start(VideoDetailActivity.class, new Intent().putExtra("videoId", 1101));
        await(() -> count(a) == 12);
        // While signed out, the first click opens NewLoginActivity instead of the comment box.
        click(a.writeComment);
        assertEquals(NewLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        signIn(3, "tok-3");
        click(a.writeComment);
        // Text made only of spaces is refused with a toast, and nothing is posted.
        sendComment("  ");
        assertEquals("您还未输入任何内容", CircleTestBase.lastToast());
        click(a.writeComment);
        sendComment("好看");
        // Posting raises the total from 7 to 8 in four places: the header row, the head row's
        // commentsText, commentNumber, and the Store rows for content 1101.
        await(() -> "评论成功".equals(CircleTestBase.lastToast()) && rows(a).contains("好看"));
        assertTrue(rows(a).contains("全部评论(8)"));
        assertEquals("8", ((android.widget.TextView) a.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.commentsText)).getText().toString());
        assertEquals("8", a.commentNumber.getText().toString());
        assertEquals(8, Store.rows("content_comments").stream().filter(c -> c.getIntValue("content_id") == 1101).count());
    }

    /**
     * Reads the head row's collectIcon glyph. The test expects the first glyph it compares while
     * user 3 is not among the collectors of 1102, and the other glyph while they are.
     */
    private static String collectIcon(VideoDetailActivity a) {
        layout(a.recyclerView);
        return ((android.widget.TextView) a.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collectIcon)).getText().toString();
    }

    @Test
    public void collectSignsInThenTogglesPerUser() throws Exception {
        VideoDetailActivity a = start(VideoDetailActivity.class, new Intent().putExtra("videoId", 1102));
        await(() -> count(a) > 2 && "\ue60d".equals(collectIcon(a)));
        a.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collectIcon).performClick();
        // While signed out, tapping collect opens NewLoginActivity.
        assertEquals(NewLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        signIn(3, "tok-3");
        a.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collectIcon).performClick();
        await(() -> "\ue62e".equals(collectIcon(a)));
        // Collecting adds user 3 to the collectors array of content 1102 in Store, and the next
        // tap removes them, so the toggle is tracked per user.
        assertTrue(Store.byId("contents", 1102).getJSONArray("collectors").contains(3));
        a.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.collectIcon).performClick();
        await(() -> "\ue60d".equals(collectIcon(a)));
        assertFalse(Store.byId("contents", 1102).getJSONArray("collectors").contains(3));
    }

    @Test
    public void loadMorePagesRootCommentsTenAtATime() throws Exception {
        // Adds 12 root comments for content 1102, numbered 评论1 to 评论12 with created_at times from
        // 10:11 to 10:22. Newest-first order therefore puts 评论12 first.
        for (int i = 1; i <= 12; i++) {
            JSONObject row = new JSONObject();
            row.put("content_id", 1102);
            row.put("user_id", 2);
            row.put("content", "评论" + i);
            row.put("created_at", "2024-05-28 10:" + (10 + i) + ":00");
            Store.insert("content_comments", row);
        }
        VideoDetailActivity a = start(VideoDetailActivity.class, new Intent().putExtra("videoId", 1102));
        // head + 4 related + comment header + the first 10 roots, newest first
        await(() -> count(a) == 16);
        // The 16 rows are 1 head, 4 related, 1 header and 10 roots, 评论12 down to 评论3. The trailing
        // newline matches a whole row, so "评论1\n" below is not met by 评论10 to 评论12.
        assertTrue(rows(a).contains("评论12") && !rows(a).contains("评论2\n"));
        // autoLoadMore returns true when it starts a load. The second page brings the last 2 roots
        // (16 + 2 = 18), and after that the call returns false.
        assertTrue(a.refreshLayout.autoLoadMore());
        await(() -> count(a) == 18);
        assertTrue(rows(a).contains("全部评论(12)") && rows(a).contains("评论1\n"));
        assertFalse(a.refreshLayout.autoLoadMore());
    }

    @Test
    public void unknownVideoShowsNoData() throws Exception {
        // Id 4242 has no row in Store, so the screen switches to its noData view.
        VideoDetailActivity a = start(VideoDetailActivity.class, new Intent().putExtra("videoId", 4242));
        await(() -> a.noData.getVisibility() == View.VISIBLE);
    }
}
