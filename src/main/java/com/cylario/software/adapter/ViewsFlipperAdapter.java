/*
 * Not a RecyclerView or BaseAdapter: it holds entries added through addData and builds a fresh
 * view on each getView call, inflating views_flipper_item every time with no reuse. The cover
 * shows only when the caller passes viewType 2 and the entry has a cover; otherwise it is hidden.
 * A tap, unless it is a double click, jumps through CommonUtils.jumpTo with the entry's
 * source_url, title and cover.
 */
package com.cylario.software.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylario.software.R;
import com.cylario.software.entity.DecorModule;
import com.cylario.software.utils.ClickUtil;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/** 资讯轮播（ViewsFlipper）的数据：每项一行标题，类型 2 另有封面；点击按 source_url 跳转 */
public class ViewsFlipperAdapter {
    private final Context mContext;
    private final int displayMode;
    private final List<DecorModule.ContentsBean> contents = new ArrayList<>();

    public ViewsFlipperAdapter(Context context, int display_mode) {
        mContext = context;
        displayMode = display_mode;
    }

    public void addData(List<DecorModule.ContentsBean> data) {
        if (data != null) {
            // Appends, so earlier entries stay; a null list is ignored.
            contents.addAll(data);
        }
    }

    public int getCount() {
        return contents.size();
    }

    public View getView(int position, ViewGroup parent, int viewType) {
        final DecorModule.ContentsBean content = contents.get(position);
        View view = LayoutInflater.from(mContext).inflate(R.layout.views_flipper_item, parent, false);
        TextView title = view.findViewById(R.id.title);
        SimpleDraweeView cover = view.findViewById(R.id.cover);
        title.setText(content.getTitle());
        // The cover depends on the viewType argument from the caller, not on the stored
        // displayMode.
        if (viewType == 2 && !TextUtils.isEmpty(content.getCover())) {
            int width = CommonUtils.dip2px(60);
            // The cover is 60dp wide with a 3:4 height; for example, 180px wide gives 135px.
            ImageLoader.showThumb(Uri.parse(content.getCover()), cover, width, width * 3 / 4);
        } else {
            // GONE removes the cover from the layout, so the title takes the row.
            cover.setVisibility(View.GONE);
        }
        view.setOnClickListener(v -> {
            // Needs an Activity context for the double-click check.
            if (ClickUtil.isDoubleClick((Activity) mContext, v)) {
                return;
            }
            CommonUtils.jumpTo(mContext, content.getSource_url(), content.getTitle(), content.getCover());
        });
        return view;
    }
}
