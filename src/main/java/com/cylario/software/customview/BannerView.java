/*
 * Shows a looping image carousel that wraps each image in a page, with optional rounded corners
 * and an optional title strip. setData copies the banners, installs a fresh LoopAdapter and parks
 * the pager on page 1, the first real image. The listener added in the constructor watches for the
 * pager to settle on one of the two copy pages and silently moves it to the matching real page, so
 * swiping past either end never hits a wall. bannerAt is the single place that maps a page number
 * to an image, and both the adapter and the page tags rely on it. Click handling is delegated
 * through the tag on each page.
 */
package com.cylario.software.customview;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cylario.software.utils.BannerViewImageLoader;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.entity.BannerColorInfo;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环轮播图：count 张图放在 count+2 页的 ViewPager 里，第 0 页是最后一张的副本，第 count+1 页是第一张的副本；
 * 停在副本上时无动画跳回对应的真实页。回调给出的 position 是原始页号。
 */
public class BannerView extends FrameLayout {

    /**
     * Data one carousel page needs; getLogo is the image URL, and an empty value leaves the grey
     * placeholder background visible.
     */
    public interface Banner {
        String getLogo();

        String getTitle();

        String getCate_col_font_color();
    }

    /**
     * Receives the tapped page view, whose tag holds its Banner.
     */
    public interface OnItemClickListener {
        void onClick(View v);
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChange(int state);

        void onPageSelected(int position);
    }

    /**
     * Created in code and filled by setData; the constructor is the only place it is added to this
     * layout.
     */
    private final ViewPager viewPager;
    /**
     * Filled by setData. The adapter reads this list on every page creation, so its size sets the
     * page count (size + 2).
     */
    private final List<Banner> banners = new ArrayList<>();
    /**
     * Read only when a page is created, so changing it affects later pages, not ones already on
     * screen.
     */
    private int mMode;
    private int isShowTitle;
    private OnItemClickListener onItemClickListener;

    public BannerView(Context context) {
        super(context);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Example with 3 banners (pages 0 to 4): settling on page 0 jumps to page 3 (the
                // last real image), and settling on page 4 jumps to page 1. The check waits for
                // IDLE so the jump does not cut into a running swipe. Passing false keeps the jump
                // invisible, and the count > 0 guard skips empty data.
                int count = banners.size();
                if (state == ViewPager.SCROLL_STATE_IDLE && count > 0) {
                    int current = viewPager.getCurrentItem();
                    if (current == 0) {
                        viewPager.setCurrentItem(count, false);
                    } else if (current == count + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    /** 轮播样式（模块的 animated）：1 通栏，其他为圆角卡片 */
    public void setmMode(int mode) {
        mMode = mode;
    }

    /** 1：在图片上显示标题 */
    public void setIsShowTitle(int isShowTitle) {
        this.isShowTitle = isShowTitle;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /**
     * Each call adds another pager listener and never removes it. Positions pass through as raw
     * page numbers, copies included, so listeners see 0 and count + 1 briefly before the silent
     * jump.
     */
    public void addOnPageChangedListener(final OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChange(state);
            }
        });
    }

    /** 把每张图交给取色加载器，之后 loader.getDominantColor(i) 才有值 */
    public void setLoadImageInterface(BannerViewImageLoader loader, List<BannerColorInfo> colorList) {
        // Entries with an empty URL are skipped; colorList must not be null.
        for (BannerColorInfo info : colorList) {
            if (!TextUtils.isEmpty(info.getImgUrl())) {
                loader.getBitmap(Uri.parse(info.getImgUrl()));
            }
        }
    }

    /**
     * addAll copies the element references, so later changes to the caller's list do not reach the
     * carousel. A new adapter is set on each call so every page is rebuilt from the new data.
     */
    public void setData(List<Banner> data) {
        banners.clear();
        banners.addAll(data);
        viewPager.setAdapter(new LoopAdapter());
        // With no banners the adapter reports zero pages, so there is no page 1 to move to.
        if (!banners.isEmpty()) {
            viewPager.setCurrentItem(1, false);
        }
    }

    /** 原始页号 → 第几张图 */
    private Banner bannerAt(int page) {
        int count = banners.size();
        // Example with count 3: page 0 gives index 2, page 4 gives index 0, and page 2 gives index
        // 1. This must not be called on an empty list, because index count - 1 would be -1.
        int index = page == 0 ? count - 1 : page == count + 1 ? 0 : page - 1;
        return banners.get(index);
    }

    private class LoopAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return banners.isEmpty() ? 0 : banners.size() + 2;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key, so identity is the match.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Banner banner = bannerAt(position);
            FrameLayout page = new FrameLayout(getContext());
            SimpleDraweeView image = new SimpleDraweeView(getContext());
            image.setBackgroundColor(Color.LTGRAY);
            if (!TextUtils.isEmpty(banner.getLogo())) {
                image.setImageURI(Uri.parse(banner.getLogo()));
            }
            page.addView(image, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Mode 1 keeps square edges; every other value rounds all corners by 6dp.
            if (mMode != 1) {
                image.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(CommonUtils.dip2px(6)));
            }
            if (isShowTitle == 1 && !TextUtils.isEmpty(banner.getTitle())) {
                TextView title = new TextView(getContext());
                title.setText(banner.getTitle());
                title.setTextColor(Color.WHITE);
                // Translucent black behind white text, pinned to the bottom edge of the image.
                title.setBackgroundColor(0x66000000);
                title.setSingleLine(true);
                int padding = CommonUtils.dip2px(8);
                title.setPadding(padding, padding / 2, padding, padding / 2);
                page.addView(title, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
            // The tag lets the click listener's receiver recover which Banner was tapped. The
            // listener field is read at click time, so setting it after setData still works.
            page.setTag(banner);
            page.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the page returned by instantiateItem.
            container.removeView((View) object);
        }
    }
}
