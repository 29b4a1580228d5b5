/*
 * Plays a list of short videos full screen. onCreate copies the passed list, minus type-100
 * entries, into videos. It places the player under a vertical ViewPager2 of translucent
 * cover-and-title pages and plays whichever page is selected. videos feeds both the adapter and
 * play, so page positions are indices into the filtered list. The player is released in onDestroy.
 */
package com.cylario.software.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.aliyun.player.source.UrlSource;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.cylario.software.R;
import com.cylario.software.entity.ColumnContent;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 小视频播放：extras "littleVideos"（列表）、"position"（起始项）、"startType"、"tags"、"Column"。
 * 竖向翻页，每页显示封面和标题，翻到哪一页播放哪一条；列表末尾的 type 100（更多）跳过。
 */
public class AlivcLittleVideoActivity extends AppCompatActivity {
    AliyunVodPlayerView playerView;
    ViewPager2 viewPager;
    /**
     * Filled once in onCreate and not changed afterwards, so the adapter's item count stays fixed.
     */
    final List<ColumnContent> videos = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<ColumnContent> given = (List<ColumnContent>) getIntent().getSerializableExtra("littleVideos");
        if (given != null) {
            for (ColumnContent c : given) {
                // Type 100 is the trailing 更多 item. Dropping it here keeps it out of both the
                // pages and play.
                if (c.getType() != 100) {
                    videos.add(c);
                }
            }
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        playerView = new AliyunVodPlayerView(this);
        // Added before the pager, so the player is drawn underneath the pages.
        root.addView(playerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager = new ViewPager2(this);
        viewPager.setId(R.id.littleVideoPager);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager.setAdapter(new PageAdapter());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                play(videos.get(position));
            }
        });
        // Clamps the requested start to the last index. With four videos and position 7 the start
        // is 3. An empty list gives -1, so neither branch runs and nothing plays.
        int start = Math.min(getIntent().getIntExtra("position", 0), videos.size() - 1);
        if (start > 0) {
            // Jumping to a later page fires onPageSelected, which starts playback. Page 0 is
            // already current, so it is played directly.
            viewPager.setCurrentItem(start, false);
        } else if (start == 0) {
            play(videos.get(0));
        }
    }

    private void play(ColumnContent content) {
        // Entries without a video or URL are skipped, and the player keeps whatever source it had.
        if (content.getVideo() != null && !TextUtils.isEmpty(content.getVideo().getUrl())) {
            UrlSource source = new UrlSource();
            source.setUri(content.getVideo().getUrl());
            playerView.setLocalSource(source);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity's own teardown.
        playerView.onDestroy();
        super.onDestroy();
    }

    private class PageAdapter extends RecyclerView.Adapter<PageAdapter.Page> {
        @NonNull
        @Override
        public Page onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout page = new FrameLayout(parent.getContext());
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            SimpleDraweeView cover = new SimpleDraweeView(parent.getContext());
            // Dimmed to 0.4 alpha so the video underneath stays visible through the page.
            cover.setAlpha(0.4f);
            page.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView title = new TextView(parent.getContext());
            title.setTextColor(Color.WHITE);
            int pad = CommonUtils.dip2px(15);
            // The bottom padding is three times the others, which lifts the title away from the
            // screen edge.
            title.setPadding(pad, pad, pad, pad * 3);
            page.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            return new Page(page, cover, title);
        }

        @Override
        public void onBindViewHolder(@NonNull Page holder, int position) {
            ColumnContent content = videos.get(position);
            holder.title.setText(content.getTitle());
            // Uses the short-video cover and falls back to the general cover. No image is
            // requested when both are empty.
            String cover = TextUtils.isEmpty(content.getShort_video_cover()) ? content.getCover() : content.getShort_video_cover();
            if (!TextUtils.isEmpty(cover)) {
                ImageLoader.showThumb(Uri.parse(cover), holder.cover, 0, 0);
            }
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }

        class Page extends RecyclerView.ViewHolder {
            final SimpleDraweeView cover;
            final TextView title;

            Page(FrameLayout itemView, SimpleDraweeView cover, TextView title) {
                super(itemView);
                this.cover = cover;
                this.title = title;
            }
        }
    }
}
