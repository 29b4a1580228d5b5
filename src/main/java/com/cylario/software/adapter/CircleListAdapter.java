/*
 * Shows a list of circle posts in a RecyclerView and picks one of three row layouts: a footer row
 * when an item's is_foot is 3, a staggered waterfall card when display_type is 2, and a full list
 * card otherwise. onBindViewHolder fills each holder from the shared contents list. It renders
 * pinned and elite badges as inline drawables through an Html ImageGetter and wires taps that open
 * post, location or circle screens or call back through the item and audit listeners. The like
 * button changes the item at once, and like() then posts to the server, with undoLike() restoring
 * the item when the request fails or returns any other code. display_type, isAudit and
 * is_admin_or_super are only read while rows are created, bound or tapped, so they must be set
 * before binding or be followed by a refresh.
 */
package com.cylario.software.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cylario.software.MyApplication;
import com.cylario.software.R;
import com.cylario.software.activity.CircleListDetailActivity;
import com.cylario.software.activity.CircleLocationActivity;
import com.cylario.software.activity.CirclePostDetailActivity;
import com.cylario.software.activity.NewLoginActivity;
import com.cylario.software.customview.CustomGridLayoutManager;
import com.cylario.software.customview.CustomLinearLayoutManager;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.entity.CircleListContent;
import com.cylario.software.entity.CircleMedia;
import com.cylario.software.entity.User;
import com.cylario.software.interf.CircleListAuditClickListener;
import com.cylario.software.interf.CircleListItemClickListener;
import com.cylario.software.interf.CircleMenuListItemClickListener;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.AverageGapItemDecoration;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ImageLoader;
import com.cylario.software.utils.ServerInfo;
import com.cylario.software.utils.TimeUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Uses the raw adapter type, so onBindViewHolder casts each holder to the class that
 * onCreateViewHolder built for the same view type and display_type.
 */
public class CircleListAdapter extends RecyclerView.Adapter {

    private static final String TAG = CircleListAdapter.class.getSimpleName();
    private Context mContext; //上下文，用以初始化
    /**
     * Backing list. setData and the two-argument constructor keep the caller's list itself rather
     * than a copy, and addData appends into it, so the caller and the adapter share one list.
     */
    private List<CircleListContent> contents;
    /**
     * Replaced on every list-mode bind of a post with micro data. The media click listener further
     * down is attached to the instance created in that same bind.
     */
    private CircleMediaAdapter circleMediaAdapter;
    private PopupWindow popupWindow;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the adapter. like() uses it to post from the network callback.
     */
    private Handler mHandler = new Handler();
    /**
     * getItemViewType only returns TYPE_FOOT or the default 0 from super. The choice between
     * waterfall and normal rows comes from display_type, not from these constants.
     */
    public static final int TYPE_NORMAL = 1;//普通item
    public static final int TYPE_WATERFALL = 2;//瀑布流item
    public static final int TYPE_FOOT = 3;  // 脚布局
    /**
     * Passed to every CircleMenuAdapter built when a row's menu opens, so it must be set before
     * any menu is opened.
     */
    private int is_admin_or_super = 0;//是否是圈主或者小圈主
    /**
     * In list mode this hides the like, comment and share bar and shows the refuse and agree bar
     * instead. It also turns off the location and circle taps.
     */
    private boolean isAudit = false;//是否为审核模式
    /**
     * Only the value 2 is checked. It selects the waterfall holder, and any other value gives the
     * list holder.
     */
    private int display_type = 0;//列表类型
    /**
     * One decoration instance shared by every row's image grid. Rows remove it before adding it
     * again, so a recycled grid never carries it twice.
     */
    private AverageGapItemDecoration itemDecoration = new AverageGapItemDecoration(2, 2, 2);

    /**
     * Nothing is refreshed here. The new value only applies to rows that are created and bound
     * afterwards.
     */
    public void setDisplay_type(int display_type) {
        this.display_type = display_type;
    }

    /**
     * Read at bind time, so rows already on screen keep their old bottom bar until they are
     * rebound.
     */
    public void setAudit(boolean audit) {
        isAudit = audit;
    }

    /**
     * Receives media taps and share taps from list rows. It must be non-null before either is
     * tapped, because both call it directly.
     */
    CircleListItemClickListener circleListItemClickListener;

    public CircleListItemClickListener getCircleListItemClickListener() {
        return circleListItemClickListener;
    }

    public void setCircleListItemClickListener(CircleListItemClickListener circleListItemClickListener) {
        this.circleListItemClickListener = circleListItemClickListener;
    }

    /**
     * Receives refuse and agree taps. These listeners are only wired while isAudit is true, and
     * this field must be set before such a tap.
     */
    private CircleListAuditClickListener circleListAuditClickListener;

    public CircleListAuditClickListener getCircleListAuditClickListener() {
        return circleListAuditClickListener;
    }

    public void setCircleListAuditClickListener(CircleListAuditClickListener circleListAuditClickListener) {
        this.circleListAuditClickListener = circleListAuditClickListener;
    }

    /**
     * Stored for the menus opened later and not applied to any row already shown.
     */
    public void setIs_admin_or_super(int is_admin_or_super) {
        this.is_admin_or_super = is_admin_or_super;
    }

    /**
     * 自定义的ViewHolder，持有每个Item的的所有界面元素
     */
    public class CircleContentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.tag)
        TextView tag;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.divider)
        ImageView divider;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.more)
        FontIconView more;
        @BindView(R.id.image_recycleview)
        RecyclerView image_recycleview;
        @BindView(R.id.tv_location_layout)
        TextView tv_location_layout;
        @BindView(R.id.location_layout)
        ConstraintLayout location_layout;
        @BindView(R.id.tv_circle_layout)
        TextView tv_circle_layout;
        @BindView(R.id.circle_layout)
        ConstraintLayout circle_layout;
        @BindView(R.id.bottom)
        ConstraintLayout bottom;
        @BindView(R.id.icon_like)
        FontIconView icon_like;
        @BindView(R.id.tv_like)
        TextView tv_like;
        @BindView(R.id.share_layout)
        LinearLayout share_layout;
        @BindView(R.id.like_layout)
        LinearLayout like_layout;
        @BindView(R.id.comments_layout)
        LinearLayout comments_layout;
        @BindView(R.id.tv_comments)
        TextView tv_comments;
        @BindView(R.id.bottom_judgement)
        ConstraintLayout bottom_judgement;
        @BindView(R.id.refuse_layout)
        LinearLayout refuse_layout;
        @BindView(R.id.agree_layout)
        LinearLayout agree_layout;
        @BindView(R.id.ai_jugement)
        SimpleDraweeView ai_jugement;

        public CircleContentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the waterfall card. Besides the cover and badges it holds an inline menu panel
     * whose visibility is kept in the item's menu_state.
     */
    public class CircleContentWatterFallViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.waterfall_logo)
        SimpleDraweeView waterfall_logo;
        @BindView(R.id.video_tag)
        FontIconView video_tag;
        @BindView(R.id.image_tag)
        ConstraintLayout image_tag;
        @BindView(R.id.image_count)
        TextView image_count;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.location_more)
        FontIconView location_more;
        @BindView(R.id.circle_tag)
        TextView circle_tag;
        /**
         * Inline menu panel. location_more toggles it and close hides it, and each bind restores
         * its visibility from the item's menu_state so a recycled card does not show another
         * post's menu.
         */
        @BindView(R.id.menu)
        ConstraintLayout menu;
        @BindView(R.id.close)
        FontIconView close;
        @BindView(R.id.menu_list)
        RecyclerView menu_list;
        @BindView(R.id.location_tv)
        TextView location_tv;


        /**
         * Binds the waterfall fields the same way, before any bind reads them.
         */
        public CircleContentWatterFallViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Footer holder with one text view, filled from the application object rather than from
     * contents.
     */
    public class CircleContentFootViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text)
        TextView text;


        public CircleContentFootViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 设置数据
     */
    public void setData(List<CircleListContent> contents) {
        // Replaces the list reference outright and redraws every row, so old positions stop being
        // valid.
        this.contents = contents;
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     */
    public void addData(List<CircleListContent> contents) {
        // On first load the list is taken as it is and a full redraw follows. Later calls append
        // into the existing list without notifying, so the caller must notify the inserted range.
        if (this.contents == null) {
            this.contents = contents;
            notifyDataSetChanged();
        } else {
            this.contents.addAll(contents);
        }

    }

    /**
     * Sets no_post to type on every item whose user_id equals the user_id of the item at
     * itemPosition, itself included. For example, with one user's posts at 0, 3 and 5, calling
     * with itemPosition 3 updates all three. No rows are refreshed here.
     */
    public void updateNoPosts(int type,int itemPosition){
        for (int i = 0 ; i < contents.size(); i++) {
            if (contents.get(i).getUser_id().equals(contents.get(itemPosition).getUser_id())){
                contents.get(i).setNo_post(type);
            }
        }
    }

    /**
     * Leaves mContext and contents null, while onCreateViewHolder, the click handlers and
     * getItemCount all use them.
     */
    public CircleListAdapter() {

    }

    /**
     * Sets only the context. contents stays null until setData or addData is called.
     */
    public CircleListAdapter(Context context) {
        this.mContext = context;

    }

    /**
     * Keeps the caller's list as the backing list.
     */
    public CircleListAdapter(Context context, List<CircleListContent> list) {
        this.mContext = context;
        this.contents = list;
    }


    /**
     * 重写父类的方法
     */

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 定义一个ViewHolder，返回，有助于复用

        if (viewType == TYPE_FOOT) {
            // A footer item gets the footer layout whatever display_type is.
            return new CircleContentFootViewHolder(LayoutInflater.from(mContext).inflate(R.layout.circle_list_foot_item, parent, false));
        } else if (display_type == 2) {
            // Only this branch depends on display_type, so display_type must not change while
            // holders of the other class are still in use.
            return new CircleContentWatterFallViewHolder(LayoutInflater.from(mContext).inflate(R.layout.index_circle_content_waterfall_layout, parent, false));
        } else {
            return new CircleContentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.index_circle_content_list_layout, parent, false));
        }


    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // 绑定数据，进行对控件赋值

        int viewType = getItemViewType(position);
        if (viewType == TYPE_FOOT) {
            CircleContentFootViewHolder viewHolder = (CircleContentFootViewHolder) holder;

            // Shows the application's stored circle text, or an empty string when it is null or
            // empty.
            viewHolder.text.setText(MyApplication.getInstance().getCircleAvows() != null && !TextUtils.isEmpty(MyApplication.getInstance().getCircleAvows()) ? MyApplication.getInstance().getCircleAvows() : "");
        } else if (display_type == 2) {
            CircleContentWatterFallViewHolder viewholder = (CircleContentWatterFallViewHolder) holder;
            // Captured for the click handlers below, together with the bind-time position.
            final CircleListContent content = contents.get(position);

            // Cell width is half of the screen width less 8dp. For example, with a 1080px screen
            // and dip2px(8) returning 24, width is (1080 - 24) / 2 = 528.
            int width = CommonUtils.getScreenWidth() - CommonUtils.dip2px(8);
            // Integer division drops the odd pixel, so an odd remainder such as 1057 gives 528.
            width = width / 2;
            int height = 0;
            // Heights repeat in a three-row cycle of 1.5, 2 and 2.5 times the width, so the two
            // staggered columns stay uneven. With width = 528 the heights are 792, 1056 and 1320.
            switch (position % 3) {
                case 0:
                    height = (int) (width * (3.0 / 2));
                    break;
                case 1:
                    height = width * 2;
                    break;
                case 2:
                    height = (int) (width * (5.0 / 2));
                    break;

            }
            // New params are set on every bind, so a recycled card gets the height for its new
            // position rather than the one it was last bound at. The sides get 2dp margins and the
            // top gets 4dp.
            StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(width, height);
            params.rightMargin = CommonUtils.dip2px(2);
            params.leftMargin = CommonUtils.dip2px(2);
            params.topMargin = CommonUtils.dip2px(4);
            viewholder.itemView.setLayoutParams(params);

            // The first image wins over the video cover. Both get a resize suffix for the cell
            // size, and the cover stays empty when the post has neither.
            String cover = "";
            if (content.getMicro() != null && content.getMicro().getImage() != null && content.getMicro().getImage().size() > 0) {
                cover = content.getMicro().getImage().get(0).getUrl() + CommonUtils.getOssResize(width, params.height);
            } else if (content.getMicro() != null && content.getMicro().getVideo_cover() != null) {
                cover = content.getMicro().getVideo_cover() + CommonUtils.getOssResize(width, params.height);
            }

            // The placeholder drawable shows while the cover loads and when the cover is empty.
            CommonUtils.showSimpleDraweeView(viewholder.waterfall_logo, width, params.height, cover, R.drawable.little_video_placeholder);

            String text = "";
            // Badges are inline img tags whose src is the drawable resource id in decimal. The
            // pinned badge always comes before the elite badge. The description is escaped, so it
            // shows as written and adds no tags of its own.
            if (content.getDes() != null && !TextUtils.isEmpty(content.getDes())) {
                if (content.getIs_post_top() == 1 && content.getElite() == 1) {
                    text = "<img src='" + R.drawable.pasted_icon + "'> " + "<img src='" + R.drawable.elite_flag_icon + "'> " + TextUtils.htmlEncode(content.getDes());
                } else if (content.getIs_post_top() == 1 && content.getElite() == 0) {
                    text = "<img src='" + R.drawable.pasted_icon + "'> " + TextUtils.htmlEncode(content.getDes());
                } else if (content.getIs_post_top() == 0 && content.getElite() == 1) {
                    text = "<img src='" + R.drawable.elite_flag_icon + "'> " + TextUtils.htmlEncode(content.getDes());
                } else {
                    text = TextUtils.htmlEncode(content.getDes());
                }
            } else {
                text = "";
            }
            // The tag is hidden only when both flags are 0. When both are 1, the super check comes
            // first, so the label reads 圈主.
            viewholder.circle_tag.setVisibility(content.getIs_admin() == 0 && content.getIs_super() == 0 ? View.GONE : View.VISIBLE);
            if (content.getIs_super() == 1) {
                viewholder.circle_tag.setText("圈主");
            } else if (content.getIs_admin() == 1) {
                viewholder.circle_tag.setText("小圈主");
            }
            // Html.fromHtml calls the ImageGetter once for each img tag, and the null tag handler
            // leaves unknown tags to the default handling.
            viewholder.title.setText(Html.fromHtml(text, new Html.ImageGetter() {

                @Override
                public Drawable getDrawable(String source) {
                    // Every img src is parsed as an int resource id here; only the badges are img
                    // tags, because the description is escaped.
                    int id = Integer.parseInt(source);
                    //根据id从资源文件中获取图片对象
                    Drawable d = mContext.getResources().getDrawable(id, null);
                    // Html draws each inline image at its drawable bounds, so bounds set to the
                    // intrinsic size keep each badge at its natural size.
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    return d;
                }
            }, null));

            // Prefers the alias, then the profile nickname, and falls back to an empty string when
            // both are null or empty.
            viewholder.name.setText(content.getUser_alias() != null && !TextUtils.isEmpty(content.getUser_alias()) ? content.getUser_alias() : (content.getUser_info() != null && content.getUser_info().getNickname() != null && !TextUtils.isEmpty(content.getUser_info().getNickname()) ? content.getUser_info().getNickname() : ""));

            if (content.getUser_info() != null) {
                // The 24dp avatar is requested through a resize suffix of the same size, and the
                // default user icon is the placeholder.
                CommonUtils.showSimpleDraweeView(viewholder.logo, CommonUtils.dip2px(24), CommonUtils.dip2px(24), content.getUser_info().getAvatar() + CommonUtils.getOssResize(CommonUtils.dip2px(24), CommonUtils.dip2px(24)), R.drawable.ic_user3);
            } else {
                // Without user info the default user icon is shown directly.
                ImageLoader.showThumb(viewholder.logo, R.drawable.ic_user3);
            }

            // Without micro data neither media tag is touched here. Only the location text is
            // cleared.
            if (content.getMicro() != null) {

                // A post with at least one image shows the image tag with its count, for example 3
                // for three images. Any other post with micro data shows the video tag.
                if (content.getMicro().getImage() != null && content.getMicro().getImage().size() > 0) {
                    viewholder.image_tag.setVisibility(View.VISIBLE);
                    viewholder.video_tag.setVisibility(View.GONE);
                    viewholder.image_count.setText(String.valueOf(content.getMicro().getImage().size()));
                } else {
                    viewholder.image_tag.setVisibility(View.GONE);
                    viewholder.video_tag.setVisibility(View.VISIBLE);
                }

                // An empty or null address clears the text so a recycled card does not keep
                // another post's place.
                if (content.getMicro().getAddress() != null && !TextUtils.isEmpty(content.getMicro().getAddress())) {

                    viewholder.location_tv.setText(content.getMicro().getAddress());
                } else {
                    viewholder.location_tv.setText("");
                }

            } else {
                viewholder.location_tv.setText("");
            }

            // Restores the menu panel from the stored menu_state, so the panel stays open or shut
            // across recycling.
            viewholder.menu.setVisibility(content.getMenu_state() == 1 ? View.VISIBLE : View.GONE);

            // A 500 ms guard drops repeated taps before the detail screen opens.
            viewholder.itemView.setOnClickListener(v -> {
                //快速双击不生效
                int time = 500;
                if (CommonUtils.isFastDoubleClick(time)) {
                    return;
                }
                Log.d(TAG, "itemClick: position:" + position);
                Intent it = new Intent(mContext, CirclePostDetailActivity.class);
                // The id is sent as a string, with "0" when the post has no id.
                it.putExtra("circleDetailId", content.getId() != null ? String.valueOf(content.getId()) : "0");
                mContext.startActivity(it);
            });
            viewholder.location_tv.setOnClickListener(v -> {
                //快速双击不生效
                int time = 500;
                // A post without micro data has no place to open.
                if (CommonUtils.isFastDoubleClick(time) || content.getMicro() == null) {
                    return;
                }
                // Opens the map screen with the post's latitude, longitude and address.
                Intent it = new Intent(mContext, CircleLocationActivity.class);
                it.putExtra("lat", content.getMicro().getLat());
                it.putExtra("lng", content.getMicro().getLng());
                it.putExtra("address", content.getMicro().getAddress());
                mContext.startActivity(it);
            });

            viewholder.location_more.setOnClickListener(v -> {
                //快速双击不生效
                int time = 500;
                if (CommonUtils.isFastDoubleClick(time)) {
                    return;
                }
                // This tap toggles the menu and stores whether it is open. A new menu adapter is
                // built on every tap for the item at the position captured when the row was bound.
                viewholder.menu.setVisibility(viewholder.menu.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                content.setMenu_state(viewholder.menu.getVisibility() == View.VISIBLE ? 1 : 0);

                viewholder.menu_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                // The menu item comes from contents at the bind-time position, the same item as
                // content unless the list changed after binding.
                final CircleMenuAdapter adapter = new CircleMenuAdapter(mContext, is_admin_or_super, contents.get(position));
                viewholder.menu_list.setAdapter(adapter);
                adapter.setCircleMenuListItemClickListener(new CircleMenuListItemClickListener() {
                    @Override
                    public void itemClick(int pos) {
                        // 选择菜单项后收起菜单
                        content.setMenu_state(0);
                        // Rebinding the row reads menu_state 0, so the panel closes once a menu
                        // entry is chosen.
                        notifyItemChanged(position);
                    }
                });

            });
            viewholder.close.setOnClickListener(v -> {
                //快速双击不生效
                int time = 500;
                if (CommonUtils.isFastDoubleClick(time)) {
                    return;
                }
                // The visibility is toggled, but menu_state is set to 0 either way, so the next
                // rebind shows the panel closed.
                viewholder.menu.setVisibility(viewholder.menu.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                content.setMenu_state(0);
            });

            // Giving the panel a click listener makes it clickable, so taps on its empty area are
            // taken here and do not reach the card's detail click.
            viewholder.menu.setOnClickListener(v -> {

            });

        } else {
            // List mode. The holder holds the full card with media grid, counters and action bars.
            CircleContentViewHolder viewholder = (CircleContentViewHolder) holder;
            final CircleListContent content = contents.get(position);
            // Builds the same badge markup as the waterfall card: pinned badge, then elite badge,
            // then the escaped description.
            String text = "";
            if (content.getDes() != null && !TextUtils.isEmpty(content.getDes())) {
                if (content.getIs_post_top() == 1 && content.getElite() == 1) {
                    text = "<img src='" + R.drawable.pasted_icon + "'> " + "<img src='" + R.drawable.elite_flag_icon + "'> " + TextUtils.htmlEncode(content.getDes());
                } else if (content.getIs_post_top() == 1 && content.getElite() == 0) {
                    text = "<img src='" + R.drawable.pasted_icon + "'> " + TextUtils.htmlEncode(content.getDes());
                } else if (content.getIs_post_top() == 0 && content.getElite() == 1) {
                    text = "<img src='" + R.drawable.elite_flag_icon + "'> " + TextUtils.htmlEncode(content.getDes());
                } else {
                    text = TextUtils.htmlEncode(content.getDes());
                }
            } else {
                text = "";
            }
            // Same rule as the waterfall tag: it is hidden only when both flags are 0, and super
            // takes priority over admin.
            viewholder.tag.setVisibility(content.getIs_admin() == 0 && content.getIs_super() == 0 ? View.GONE : View.VISIBLE);
            if (content.getIs_super() == 1) {
                viewholder.tag.setText("圈主");
            } else if (content.getIs_admin() == 1) {
                viewholder.tag.setText("小圈主");
            }
            viewholder.title.setText(Html.fromHtml(text, new Html.ImageGetter() {

                @Override
                public Drawable getDrawable(String source) {
                    // Logs each img source before it is parsed as an int resource id.
                    Log.d(TAG, "项目图片测试_source:" + source);
                    int id = Integer.parseInt(source);
                    //根据id从资源文件中获取图片对象
                    Drawable d = mContext.getResources().getDrawable(id, null);
                    // Intrinsic bounds keep the badge at its natural size inside the text line.
                    d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                    return d;
                }
            }, null));

            // Alias first, then nickname, then an empty string.
            viewholder.name.setText(content.getUser_alias() != null && !TextUtils.isEmpty(content.getUser_alias()) ? content.getUser_alias() : (content.getUser_info() != null && content.getUser_info().getNickname() != null && !TextUtils.isEmpty(content.getUser_info().getNickname()) ? content.getUser_info().getNickname() : ""));

            // An empty or null publish time shows nothing rather than being passed to TimeUtil.
            viewholder.time.setText(content.getPublish_at() != null && !TextUtils.isEmpty(content.getPublish_at()) ? TimeUtil.formatDateTime(content.getPublish_at()) : "");

            // A zero comment count shows the word 评论 in its place, while a zero like count shows
            // "0".
            viewholder.tv_comments.setText(content.getComment() != 0 ? String.valueOf(content.getComment()) : "评论");
            viewholder.tv_like.setText(content.getLike() != 0 ? String.valueOf(content.getLike()) : "0");

            // The activated state and the icon-font glyph both follow is_like, so a recycled row
            // never mixes the icon of one state with the state of the other.
            if (content.getIs_like() == 1) {
                viewholder.icon_like.setActivated(true);
                viewholder.icon_like.setText(Html.fromHtml("&#xe7cf;"));
                viewholder.tv_like.setActivated(true);
            } else {
                viewholder.icon_like.setActivated(false);
                viewholder.icon_like.setText(Html.fromHtml("&#xe7ce;"));
                viewholder.tv_like.setActivated(false);
            }
            // A non-empty avatar URL is loaded with a 40dp resize suffix. A missing avatar or
            // missing user info shows the default icon.
            if (content.getUser_info() != null) {
                if (content.getUser_info().getAvatar() != null && !TextUtils.isEmpty(content.getUser_info().getAvatar())) {
                    int w = CommonUtils.dip2px(40);
                    int h = CommonUtils.dip2px(40);
                    ImageLoader.showThumb(Uri.parse(content.getUser_info().getAvatar() + CommonUtils.getOssResize(w, h)), viewholder.logo, w, h);
                } else {
                    ImageLoader.showThumb(viewholder.logo, R.drawable.ic_user3);
                }
            } else {
                ImageLoader.showThumb(viewholder.logo, R.drawable.ic_user3);
            }

            // Shows the name of the first category only. A non-null category list is taken to have
            // at least one entry.
            if (content.getCategory() != null) {
                viewholder.circle_layout.setVisibility(View.VISIBLE);
                viewholder.tv_circle_layout.setText(content.getCategory().get(0).getName() != null && !TextUtils.isEmpty(content.getCategory().get(0).getName()) ? content.getCategory().get(0).getName() : "");
            } else {
                viewholder.circle_layout.setVisibility(View.GONE);
            }

            if (content.getMicro() != null) {
                if (content.getMicro().getAddress() != null && !TextUtils.isEmpty(content.getMicro().getAddress())) {
                    viewholder.location_layout.setVisibility(View.VISIBLE);
                    viewholder.tv_location_layout.setText(content.getMicro().getAddress());
                } else {
                    viewholder.location_layout.setVisibility(View.GONE);

                }
                // A fresh media list and adapter are made for each bind, so no rows share media
                // state.
                List<CircleMedia> circleMedias = new ArrayList<>();
                circleMediaAdapter = new CircleMediaAdapter(mContext);
                // With no images and an empty video URL the grid is hidden. When both images and a
                // video exist, the images win.
                if ((content.getMicro().getImage() == null || content.getMicro().getImage().size() == 0) && TextUtils.isEmpty(content.getMicro().getVideo())) {
                    viewholder.image_recycleview.setVisibility(View.GONE);
                } else if (content.getMicro().getImage() != null && content.getMicro().getImage().size() > 0) {
                    // The count picks the layout: one image uses a single column, two use a
                    // 2-column grid, and three or more use a 3-column grid. For example, 5 images
                    // fill 3 columns over 2 rows.
                    if (content.getMicro().getImage().size() == 1) {
                        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                        viewholder.image_recycleview.setLayoutManager(linearLayoutManager);
                        CircleMedia media = new CircleMedia();
                        media.setCover(content.getMicro().getImage().get(0).getUrl());
                        circleMedias.add(media);
                    } else if (content.getMicro().getImage().size() == 2) {
                        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false);
                        viewholder.image_recycleview.setLayoutManager(gridLayoutManager);
                        // Removed first because a recycled grid may already hold the shared
                        // decoration from an earlier bind.
                        viewholder.image_recycleview.removeItemDecoration(itemDecoration);
                        viewholder.image_recycleview.addItemDecoration(itemDecoration);
                        for (int j = 0; j < content.getMicro().getImage().size(); j++) {
                            CircleMedia media = new CircleMedia();
                            media.setCover(content.getMicro().getImage().get(j).getUrl());
                            circleMedias.add(media);
                        }
                    } else if (content.getMicro().getImage().size() > 2) {
                        CustomGridLayoutManager gridLayoutManager = new CustomGridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false);
                        viewholder.image_recycleview.setLayoutManager(gridLayoutManager);
                        viewholder.image_recycleview.removeItemDecoration(itemDecoration);
                        viewholder.image_recycleview.addItemDecoration(itemDecoration);
                        for (int j = 0; j < content.getMicro().getImage().size(); j++) {
                            CircleMedia media = new CircleMedia();
                            media.setCover(content.getMicro().getImage().get(j).getUrl());
                            circleMedias.add(media);
                        }
                    }
                    // Every image is mapped to a cover-only media entry before the adapter is
                    // attached.
                    circleMediaAdapter.setData(circleMedias);
                    viewholder.image_recycleview.setAdapter(circleMediaAdapter);
                    // Shown again because a recycled holder may have been hidden by a post without
                    // media.
                    if (viewholder.image_recycleview.getVisibility() == View.GONE)
                        viewholder.image_recycleview.setVisibility(View.VISIBLE);
                } else if (content.getMicro().getVideo() != null && !TextUtils.isEmpty(content.getMicro().getVideo()) && (content.getMicro().getImage() == null || content.getMicro().getImage().size() == 0)) {
                    CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                    viewholder.image_recycleview.setLayoutManager(linearLayoutManager);
                    CircleMedia media = new CircleMedia();
                    media.setVideoPlayUrl(content.getMicro().getVideo() != null ? content.getMicro().getVideo() : "");
                    media.setCover(content.getMicro().getVideo_cover());
                    circleMedias.add(media);
                    circleMediaAdapter.setData(circleMedias);
                    viewholder.image_recycleview.setAdapter(circleMediaAdapter);
                    if (viewholder.image_recycleview.getVisibility() == View.GONE)
                        viewholder.image_recycleview.setVisibility(View.VISIBLE);
                }

            } else {
                // Without micro data there is neither a media grid nor a location to show.
                viewholder.image_recycleview.setVisibility(View.GONE);
                viewholder.location_layout.setVisibility(View.GONE);
            }

            // Reports getLayoutPosition rather than the position captured at bind time, so the
            // index stays current after inserts above. circleListItemClickListener must be set
            // before any media is tapped. Only a post with micro data got its own media adapter.
            if (content.getMicro() != null) {
                circleMediaAdapter.setListener(new CircleMediaAdapter.mediaItemClickListener() {
                    @Override
                    public void itemClick(int pos) {
                        Log.d(TAG, "itemClick: position:" + position);
                        Log.d(TAG, "itemClick: viewholder.getAdapterPosition:" + viewholder.getAdapterPosition());
                        Log.d(TAG, "itemClick: viewholder.getLayoutPosition:" + viewholder.getLayoutPosition());
                        Log.d(TAG, "itemClick: viewholder.getOldPosition:" + viewholder.getOldPosition());
                        circleListItemClickListener.mediaClick(pos, viewholder.getLayoutPosition());
                    }
                });
            }


            // Audit mode and the normal action bar are exclusive: exactly one of bottom and
            // bottom_judgement stays visible.
            if (isAudit) {
                viewholder.bottom.setVisibility(View.GONE);
            } else {
                viewholder.bottom.setVisibility(View.VISIBLE);
            }

            if (isAudit) {
                viewholder.bottom_judgement.setVisibility(View.VISIBLE);
            } else {
                viewholder.bottom_judgement.setVisibility(View.GONE);
            }

            if (isAudit) {
                // The divider's params are changed in place, giving it a 14dp top margin in audit
                // mode.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewholder.divider.getLayoutParams();
                params.topMargin = CommonUtils.dip2px(14);
                viewholder.more.setVisibility(View.GONE);
                viewholder.location_layout.setClickable(false);
                viewholder.circle_layout.setClickable(false);
                // The AI verdict badge shows only in audit mode. The 48dp image uses an empty URL
                // and relies on its placeholder resource.
                viewholder.ai_jugement.setVisibility(View.VISIBLE);
                // An AI audit status of 1 shows the pass tag, and any other value (or no micro
                // data) shows the reject tag.
                CommonUtils.showSimpleDraweeView(viewholder.ai_jugement, CommonUtils.dip2px(48), CommonUtils.dip2px(48), "", content.getMicro() != null && content.getMicro().getAi_audit_status() == 1 ? R.drawable.ai_pass_tag : R.drawable.ai_reject);
                // Reports the position captured at bind time to the audit listener, which must be
                // set when isAudit is true.
                viewholder.refuse_layout.setOnClickListener(v -> {

                    circleListAuditClickListener.refuseClick(position);
                });

                viewholder.agree_layout.setOnClickListener(v -> {

                    circleListAuditClickListener.agreeClick(position);
                });
            }

            // Same detail route as a waterfall tap, also guarded against taps within 500 ms.
            viewholder.itemView.setOnClickListener(v -> {

                //快速双击不生效
                int time = 500;
                if (CommonUtils.isFastDoubleClick(time)) {
                    return;
                }
                Log.d(TAG, "itemClick: position:" + position);
                Intent it = new Intent(mContext, CirclePostDetailActivity.class);
                it.putExtra("circleDetailId", content.getId() != null ? String.valueOf(content.getId()) : "0");
                mContext.startActivity(it);
            });
            viewholder.more.setOnClickListener(v -> {
                // A new local popup is built on each tap, and its menu is filled for the item at
                // the bind-time position.
                PopupWindow popupWindow = new PopupWindow(mContext);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                View view = LayoutInflater.from(mContext).inflate(R.layout.circle_more_menu_layout, null);
                RecyclerView menu = view.findViewById(R.id.menu);
                menu.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                final CircleMenuAdapter adapter = new CircleMenuAdapter(mContext, is_admin_or_super, contents.get(position));
                menu.setAdapter(adapter);
                adapter.setCircleMenuListItemClickListener(new CircleMenuListItemClickListener() {
                    @Override
                    public void itemClick(int pos) {
                        // 选择菜单项后关闭弹窗
                        popupWindow.dismiss();
                    }
                });
                popupWindow.setContentView(view);
                // A transparent background is set so only the inflated menu layout is seen.
                popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                popupWindow.setFocusable(true);
                // Anchored below the more icon of this row.
                popupWindow.showAsDropDown(viewholder.more);
            });
            viewholder.location_layout.setOnClickListener(v -> {
                //快速双击不生效
                int time = 500;
                if (CommonUtils.isFastDoubleClick(time)) {
                    return;
                }
                // Reads the post's latitude, longitude and address from micro data when the
                // location row is tapped.
                Intent it = new Intent(mContext, CircleLocationActivity.class);
                it.putExtra("lat", content.getMicro().getLat());
                it.putExtra("lng", content.getMicro().getLng());
                it.putExtra("address", content.getMicro().getAddress());
                mContext.startActivity(it);
            });

            viewholder.circle_layout.setOnClickListener(v -> {
                //快速双击不生效
                int time = 500;
                if (CommonUtils.isFastDoubleClick(time)) {
                    return;
                }
                // Passes the id of the first category, as a string, to the circle detail screen.
                Intent it = new Intent(mContext, CircleListDetailActivity.class);
                it.putExtra("circleLitterDetailId", String.valueOf(content.getCategory().get(0).getId()));
                mContext.startActivity(it);
            });
            viewholder.share_layout.setOnClickListener(v -> {
                //快速双击不生效
                int time = 500;
                if (CommonUtils.isFastDoubleClick(time)) {
                    return;
                }
                // Share goes to the item listener with the whole post object.
                circleListItemClickListener.shareClick(content);
            });

            viewholder.comments_layout.setOnClickListener(v -> {
                //快速双击不生效
                int time = 500;
                if (CommonUtils.isFastDoubleClick(time)) {
                    return;
                }
                // The comment bar opens the same detail screen as a tap on the row, with the same
                // "0" fallback id.
                Intent it = new Intent(mContext, CirclePostDetailActivity.class);
                it.putExtra("circleDetailId", content.getId() != null ? String.valueOf(content.getId()) : "0");
                mContext.startActivity(it);

            });

            viewholder.like_layout.setOnClickListener(v -> {
                //快速双击不生效
                int time = 500;
                if (CommonUtils.isFastDoubleClick(time)) {
                    return;
                }
                // A null user instance means no one is signed in, so the login screen opens and no
                // like is sent.
                if (User.getInstance() != null) {
                    // The request is sent with the like state from before the flip. The icon, the
                    // flag and the count then change immediately without waiting for the response,
                    // and a failed or refused request takes them back.
                    like(content.getIs_like(), position, content.getId());

                    if (content.getIs_like() == 0) {
                        viewholder.icon_like.setActivated(true);
                        viewholder.icon_like.setText(Html.fromHtml("&#xe7cf;"));
                        viewholder.tv_like.setActivated(true);
                        content.setIs_like(1);
                        content.setLike(content.getLike() + 1);
                    } else {
                        viewholder.icon_like.setText(Html.fromHtml("&#xe7ce;"));
                        viewholder.icon_like.setActivated(false);
                        viewholder.tv_like.setActivated(false);
                        content.setIs_like(0);
                        // The count is never lowered below 0, for example when the server reported
                        // 0 likes on a liked post.
                        content.setLike(content.getLike() > 0 ? content.getLike() - 1 : 0);
                    }
                    // Only the counter text uses the formatted number here, while bind shows the
                    // plain count.
                    viewholder.tv_like.setText(CommonUtils.getShowNumberPlayW(content.getLike()));
                } else {
                    Intent itLogin = new Intent(mContext, NewLoginActivity.class);
                    mContext.startActivity(itLogin);
                }
            });

        }
    }

    /**
     * 当前未赞时点赞，已赞时取消赞
     */
    public void like(int action, int position, int id) {
        // The like endpoint is built from the server base address and the like path.
        final String url = ServerInfo.serviceIP + ServerInfo.like;
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        // action is the state before the tap: 0 (not liked) sends type "1" to like, and anything
        // else sends type "0" to unlike. For example, a tap on an unliked post sends id and type
        // 1.
        if (action == 0) {
            params.put("type", "1");
        } else {
            params.put("type", "0");
        }
        // The callback is built with the adapter's context, and its two overrides below decide
        // whether the earlier change to the item stays.
        OkHttpUtils.post(url, params, new OkHttpCallback(mContext) {
            @Override
            public void onFailure(@NonNull Call call, @NonNull Exception e) {
                e.printStackTrace();
                // A network failure restores the item through undoLike with the same action,
                // position and id.
                undoLike(action, position, id);
            }

            @Override
            public void onResponse(@NonNull Call call, String responseStr) throws IOException {
                // An empty or unparsable body may give null, and the like is taken back then too.
                JSONObject jsonObject = JSONObject.parseObject(responseStr);
                if (jsonObject != null) {
                    // Only code 100000 is treated as success. The UI was already updated at click
                    // time, and any other code takes it back.
                    if (jsonObject.getIntValue("code") == 100000) {
                        // The message is read, but the posted runnable does nothing, so on success
                        // the change made at tap time simply stays.
                        final String msg = jsonObject.getString("msg");
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });

                    } else {
                        undoLike(action, position, id);
                    }
                } else {
                    undoLike(action, position, id);
                }
            }
        });
    }

    /** Puts back the like state and count that a failed or refused like flipped, if the row still shows that post. */
    private void undoLike(int action, int position, int id) {
        // Restores only when position is still inside the list, the item there has the same id,
        // and its is_like still differs from action, which means the tap's flip is still in place.
        // A row that moved or was already reverted is left alone.
        if (position < contents.size() && contents.get(position).getId() != null && contents.get(position).getId() == id
                && contents.get(position).getIs_like() != action) {
            CircleListContent content = contents.get(position);
            content.setIs_like(action);
            // Reverses the tap's count change. With action 0 the tap raised 5 to 6, so this gives
            // is_like 0 and 5. With action 1 the tap lowered 6 to 5, so this gives is_like 1 and
            // 6.
            content.setLike(action == 0 ? Math.max(content.getLike() - 1, 0) : content.getLike() + 1);
            // Only this row is rebound, which redraws its icon and counter from the restored
            // values.
            notifyItemChanged(position);
        }
    }

    @Override
    public int getItemCount() {

        // contents must be set before the adapter is attached, because its size is read here
        // directly.
        return contents.size();
    }


    // 区分脚布局与普通布局
    @Override
    public int getItemViewType(int position) {
        // A null is_foot is checked first so the unboxing comparison is only reached with a value.
        // Any value other than 3 falls through to the default type 0.
        if (contents.get(position).getIs_foot() != null && contents.get(position).getIs_foot() == 3) {
            return TYPE_FOOT;
        } else {
            return super.getItemViewType(position);
        }
    }

}
