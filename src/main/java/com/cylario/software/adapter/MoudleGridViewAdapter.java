/*
 * A BaseAdapter for one page of an icon grid. Each cell shows a title and an icon decoded at 28dp,
 * and tapping it jumps through CommonUtils.jumpTo with the item's source_url, title and cover. The
 * list is the caller's and is read directly; getCount calls size on it, so it must not be null.
 */
package com.cylario.software.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cylario.software.R;
import com.cylario.software.entity.DecorModule;
import com.cylario.software.utils.ClickUtil;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/** 图标模块一页的格子：28dp 图标加一行标题（两行放进 100dp 的页），点击按 source_url 跳转 */
public class MoudleGridViewAdapter extends BaseAdapter {
    private final Activity mActivity;
    private final List<DecorModule.ContentsBean> contents;

    public MoudleGridViewAdapter(Activity activity, List<DecorModule.ContentsBean> contents) {
        mActivity = activity;
        this.contents = contents;
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public Object getItem(int position) {
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when there is one, but looks up the child views again on every call,
        // since no holder is kept.
        View view = convertView != null ? convertView : LayoutInflater.from(mActivity).inflate(R.layout.moudle_gridview_item, parent, false);
        final DecorModule.ContentsBean content = contents.get(position);
        TextView anchorName = view.findViewById(R.id.anchorName);
        SimpleDraweeView anchor = view.findViewById(R.id.anchor);
        anchorName.setText(content.getTitle());
        // An empty cover skips loading, so the icon view is left as it was.
        if (!TextUtils.isEmpty(content.getCover())) {
            int width = CommonUtils.dip2px(28);
            ImageLoader.showThumb(Uri.parse(content.getCover()), anchor, width, width);
        }
        // The listener is replaced on every getView, so a reused cell always jumps to the item it
        // now shows; double taps are ignored.
        view.setOnClickListener(v -> {
            if (ClickUtil.isDoubleClick(mActivity, v)) {
                return;
            }
            CommonUtils.jumpTo(mActivity, content.getSource_url(), content.getTitle(), content.getCover());
        });
        return view;
    }
}
