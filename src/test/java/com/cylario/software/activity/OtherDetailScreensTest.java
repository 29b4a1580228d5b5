/*
 * Exercises several detail screens against seeded server data: audio detail together with the
 * floating play service, album, web pages reached through CommonUtils.jumpTo, gallery paging, a
 * comment thread, the little-video pager and the portrait video starter. Each test builds its
 * activity with an id extra, then polls with await until the asynchronous load shows the seeded
 * content. The audio tests share one service binder from TvRadioTestUtil.audioService, so player
 * state carries across activities within a test.
 */
package com.cylario.software.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylario.software.MyApplication;
import com.cylario.software.R;
import com.cylario.software.entity.ColumnContent;
import com.cylario.software.TvRadioTestUtil;
import com.cylario.software.service.FloatingPlayService;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ServerInfo;
import com.cylario.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class OtherDetailScreensTest extends DetailTestBase {

    @Test
    public void audioShowsItsItemAndCommentsAndPlaysThroughTheService() throws Exception {
        // The binder is taken before the activity opens so the test can read the player state that
        // the activity's button drives.
        FloatingPlayService.PlayerBinder player = TvRadioTestUtil.audioService();
        AudioDetailActivity a = Robolectric.buildActivity(AudioDetailActivity.class, new Intent().putExtra("audioId", 1201)).setup().get();
        // "暂无评论" appears when the comments load returns no comments, which matches the count of
        // "0" checked below.
        await(() -> texts(a.recyclerView).contains("暂无评论"));
        assertTrue(texts(a.recyclerView).contains("每天早上的城市新闻"));
        assertEquals("0", a.commentNumber.getText().toString());
        // its url plays through the app's audio service (the service knows only the stub's tone.wav)
        click(a.play);
        await(() -> player.getPlayerState() == FloatingPlayService.STATE_PLAYING);
        assertEquals("暂停", a.play.getText().toString());
        // opened again while it plays, it shows 暂停 and a tap pauses
        AudioDetailActivity again = Robolectric.buildActivity(AudioDetailActivity.class, new Intent().putExtra("audioId", 1201)).setup().get();
        await(() -> "暂停".contentEquals(again.play.getText()));
        click(again.play);
        assertEquals(FloatingPlayService.STATE_PAUSED, player.getPlayerState());
        assertEquals("播放", again.play.getText().toString());
    }

    @Test
    public void audioThePlayerCannotTakeToastsAndLeavesWhatPlays() throws Exception {
        FloatingPlayService.PlayerBinder player = TvRadioTestUtil.audioService();
        player.play(StubServer.root() + "/static/tone.wav", "新闻广播");
        await(() -> player.getPlayerState() == FloatingPlayService.STATE_PLAYING);
        // Resetting ShadowMediaPlayer's static state drops the media it knows, so any later data
        // source fails while the tone already started stays PLAYING.
        ShadowMediaPlayer.resetStaticState(); // from here the player takes no url
        AudioDetailActivity a = Robolectric.buildActivity(AudioDetailActivity.class, new Intent().putExtra("audioId", 1201)).setup().get();
        await(() -> texts(a.recyclerView).contains("每天早上的城市新闻"));
        assertEquals("播放", a.play.getText().toString());
        click(a.play);
        // The failed play only toasts: the earlier track keeps playing and the button keeps 播放.
        assertEquals("无法播放该频道", TvRadioTestUtil.latestToast());
        assertEquals(FloatingPlayService.STATE_PLAYING, player.getPlayerState());
        assertEquals("播放", a.play.getText().toString());
        // The floating player's window is the first view added through the window manager. Its
        // first child shows the title passed to play, so the track from before is still the one
        // displayed.
        ViewGroup window = (ViewGroup) ((ShadowWindowManagerImpl) Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews().get(0);
        assertEquals("新闻广播", ((TextView) window.getChildAt(0)).getText().toString());
    }

    @Test
    public void albumShowsHeaderAndIntroTab() throws Exception {
        AlbumDetailActivity a = Robolectric.buildActivity(AlbumDetailActivity.class, new Intent().putExtra("albumId", 1301)).setup().get();
        await(() -> "湖畔读书专辑".contentEquals(a.albumTitle.getText()));
        assertEquals("湖畔书店", a.name.getText().toString());
        // The intro tab's view is inflated after the header loads, hence this second wait.
        await(() -> a.findViewById(R.id.imgText) != null);
        assertTrue(((android.widget.TextView) a.findViewById(R.id.imgText)).getText().toString().contains("十二期读书节目"));
        assertEquals(View.GONE, a.findViewById(R.id.noData).getVisibility());
    }

    @Test
    public void jumpToOpensTheWebPageWithTheUserOnInternalLinks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = ServerInfo.h5HttpsIP + "/contents/1001";
        // jumpTo with an internal h5 url starts WebViewBackActivity from a non-activity context,
        // so the intent needs FLAG_ACTIVITY_NEW_TASK. It also sets addParams to true.
        CommonUtils.jumpTo(MyApplication.getContext(), url, "文章", "cover");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewBackActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(intent.getBooleanExtra("addParams", false));
        // An empty url starts nothing.
        CommonUtils.jumpTo(app, "", "x", null);
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // With user id 1 signed in, addParams appends "?from_user_id=1" to the loaded url, and the
        // title extra "文章" becomes the title bar's text.
        signIn(1, "tok-1");
        WebViewBackActivity a = Robolectric.buildActivity(WebViewBackActivity.class, intent).setup().get();
        WebView web = a.findViewById(R.id.webView);
        assertEquals(url + "?from_user_id=1", shadowOf(web).getLastLoadedUrl());
        assertEquals("文章", a.activtyTitle.getTitleView().getText().toString());

        // The plain WebViewActivity loads the url unchanged, with no user parameter.
        WebViewActivity plain = Robolectric.buildActivity(WebViewActivity.class, new Intent().putExtra("url", url)).setup().get();
        assertEquals(url, shadowOf((WebView) plain.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void galleryPagesImagesThenRecommendsOthers() throws Exception {
        GalleriaActivity a = Robolectric.buildActivity(GalleriaActivity.class, new Intent().putExtra("galleriaId", 1402)).setup().get();
        // The adapter is set only after the gallery loads; it holds four pages, and the last one,
        // index 3, holds the recommend grid.
        await(() -> a.adapter != null);
        assertEquals(4, a.adapter.getItemCount());
        // mHash holds the view holder bound at each position and is filled only once that page
        // binds, hence the wait after the jump.
        a.viewPager.setCurrentItem(3, false);
        await(() -> a.adapter.mHash.get(3) != null);
        RecyclerView grid = a.adapter.mHash.get(3).itemView.findViewById(R.id.recommend_recycleview_gallery);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(1, grid.getAdapter().getItemCount());
        // Layout creates the grid's single row so the click reaches it; the click starts gallery
        // 1401.
        layout(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(1401, next.getIntExtra("galleriaId", 0));
    }

    @Test
    public void commentThreadShowsRootAndAllReplies() throws Exception {
        CommentDetailActivity a = Robolectric.buildActivity(CommentDetailActivity.class,
                new Intent().putExtra("commentId", 9006).putExtra("scrollToCommentId", 9006)).setup().get();
        // "回复4" shows only after the replies load, so waiting on it means the whole thread is on
        // screen.
        await(() -> texts(a.getWindow().getDecorView()).contains("回复4"));
        assertTrue(texts(a.getWindow().getDecorView()).contains("拍得真好"));
    }

    @Test
    public void littleVideosPageFromThePositionAndSkipTheFooter() {
        ArrayList<ColumnContent> list = new ArrayList<>();
        // Types 12, 12 and 100 give the entries v0, v1 and v2. The pager counts two pages, so the
        // type-100 entry is the footer it skips, and it opens at the position extra 1.
        for (int type : new int[] {12, 12, 100}) {
            ColumnContent c = new ColumnContent();
            c.setType(type);
            c.setTitle("v" + list.size());
            list.add(c);
        }
        Intent intent = new Intent().putExtra("startType", 1).putExtra("littleVideos", list).putExtra("position", 1);
        AlivcLittleVideoActivity a = Robolectric.buildActivity(AlivcLittleVideoActivity.class, intent).setup().get();
        assertEquals(2, a.viewPager.getAdapter().getItemCount());
        assertEquals(1, a.viewPager.getCurrentItem());
    }

    @Test
    public void videoPortraitStarterStartsIt() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(app, MainActivity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // The starter launches from the activity it is given, so the started intent is read from
        // main's shadow.
        VideoPortraitActivity.startVideoPortraitActivity(main);
        assertEquals(VideoPortraitActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
