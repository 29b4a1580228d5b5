/*
 * Tests the article detail screen and its TypeTwo subclass with the DetailTestBase helpers.
 * start() passes the articleId extra. shown() lays out the recycler view and joins its row texts,
 * so assertions can search what is rendered. The tests cover loading article 1001 with its author
 * and comments, following, commenting, the no-data and network-error states with a refresh, and
 * sharing through the share dialog.
 */
package com.cylario.software.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cylario.software.R;
import com.cylario.software.utils.ServerInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.wechat.friends.Wechat;

@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivity02Test extends DetailTestBase {

    /**
     * Generic so the TypeTwo subclass is started with the same articleId extra and the same setup.
     */
    private static <T extends ArticleDetailActivity02> T start(Class<T> type, int articleId) {
        Intent intent = new Intent().putExtra("articleId", articleId);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String shown(ArticleDetailActivity02 activity) {
        // Lays the list out first, so rows bound after a reply exist as child views before their
        // text is read.
        layout(activity.recyclerView);
        return texts(activity.recyclerView);
    }

    @Test
    public void showsArticleAuthorBodyAndComments() throws Exception {
        ArticleDetailActivity02 activity = start(ArticleDetailActivity02.class, 1001);
        // Waits for a comment text, the last part to load, before reading the title, body and
        // author fields.
        await(() -> shown(activity).contains("写得不错"));
        String shown = shown(activity);
        assertTrue(shown.contains("资讯文章1"));
        assertTrue(shown.contains("第1篇文章的正文"));
        assertEquals("西湖文旅", activity.organization.getText().toString());
        assertEquals("关注", activity.attentionIcon.getText().toString());
        assertEquals("2", activity.commentNumber.getText().toString());
    }

    @Test
    public void typeTwoOpensWithTheSameExtra() throws Exception {
        ArticleDetailActivity02TypeTwo activity = start(ArticleDetailActivity02TypeTwo.class, 1002);
        await(() -> texts(activity.recyclerView).contains("资讯文章2"));
    }

    @Test
    public void followNeedsSignInThenToggles() throws Exception {
        ArticleDetailActivity02 activity = start(ArticleDetailActivity02.class, 1001);
        await(() -> activity.organizationLayout.getVisibility() == View.VISIBLE);
        // Signed out, the tap changes nothing: settle lets any reply arrive, and the label still
        // shows the unfollowed text.
        click(activity.attentionIcon);
        settle();
        assertEquals("关注", activity.attentionIcon.getText().toString());
        // After signing in, the same tap sends the follow request, and the label turns to the
        // followed text.
        signIn(1, "tok-1");
        click(activity.attentionIcon);
        await(() -> "已关注".equals(activity.attentionIcon.getText().toString()));
    }

    @Test
    public void writtenCommentAppearsAndCounts() throws Exception {
        signIn(3, "tok-3");
        ArticleDetailActivity02 activity = start(ArticleDetailActivity02.class, 1001);
        await(() -> shown(activity).contains("写得不错"));
        click(activity.writeComment);
        sendComment("好文章");
        // The new comment appears prefixed with user 3's nickname, and the count goes from 2 to 3.
        await(() -> "评论成功".equals(CircleTestBase.lastToast()) && shown(activity).contains("路人甲：好文章"));
        assertEquals("3", activity.commentNumber.getText().toString());
    }

    @Test
    public void unknownArticleShowsNoDataAndFailureShowsRetry() throws Exception {
        // Article 9999 is not in the Store, so the screen shows its noData view.
        ArticleDetailActivity02 missing = start(ArticleDetailActivity02.class, 9999);
        await(() -> missing.noData.getVisibility() == View.VISIBLE);

        // Saves the working root so it can be restored; nothing listens on port 1 of loopback, so
        // the load fails and the network-error view appears.
        String root = ServerInfo.root;
        ServerInfo.setRoot("http://127.0.0.1:1");
        ArticleDetailActivity02 offline = start(ArticleDetailActivity02.class, 1001);
        await(() -> offline.networkError.getVisibility() == View.VISIBLE);
        ServerInfo.setRoot(root);
        // After the root is restored, refresh retries the load, which hides the error view and
        // fills the list.
        click(offline.findViewById(R.id.refresh));
        await(() -> offline.networkError.getVisibility() == View.GONE && texts(offline.recyclerView).contains("资讯文章1"));
    }

    @Test
    public void moreSharesThroughTheChosenPlatform() throws Exception {
        // clearShared is static, so the list is cleared first to make entry 0 this test's share.
        OnekeyShare.clearShared();
        ArticleDetailActivity02 activity = start(ArticleDetailActivity02.class, 1001);
        await(() -> activity.organizationLayout.getVisibility() == View.VISIBLE);
        click(activity.imgMore);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("share");
        // Each platform button in the share dialog carries its platform name as a tag, so
        // findViewWithTag finds the WeChat button.
        View button = dialog.getDialog().getWindow().getDecorView().findViewWithTag(Wechat.NAME);
        click(button);
        assertEquals(Wechat.NAME, OnekeyShare.getShared().get(0).platform);
        assertEquals("资讯文章1", OnekeyShare.getShared().get(0).params.get("title"));
        assertTrue(((TextView) button).getText().length() > 0);
    }
}
