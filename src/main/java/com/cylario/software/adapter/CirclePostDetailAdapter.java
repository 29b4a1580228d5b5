/*
 * Feeds a RecyclerView that shows one post's detail followed by its comment thread. getItemCount
 * flattens the post, each root comment and the replies under it into mPositionTypeMap, keyed by
 * adapter position. getItemViewType and onBindViewHolder read that map to pick a layout and find
 * the comment to show. The detail row renders a title with badge images, the author, the media
 * grid and a like button. The like button changes its state locally at once, and undoLike reverts
 * it when the like request fails or is refused. Comment rows hand delete, praise and root-reply
 * taps to the OnPraise and OnItemReply listeners, while taps on a child row's reply or view-all
 * labels open CommentDetailActivity.
 */
package com.cylario.software.adapter;

import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.facebook.drawee.view.SimpleDraweeView;
import com.cylario.software.MyApplication;
import com.cylario.software.R;
import com.cylario.software.activity.CommentDetailActivity;
import com.cylario.software.activity.NewLoginActivity;
import com.cylario.software.customview.CustomGridLayoutManager;
import com.cylario.software.customview.CustomLinearLayoutManager;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.customview.ReadMoreTextView;
import com.cylario.software.entity.CircleMedia;
import com.cylario.software.entity.CirclePostDetail;
import com.cylario.software.entity.Comment;
import com.cylario.software.entity.User;
import com.cylario.software.interf.CircleListItemClickListener;
import com.cylario.software.interf.OnItemReply;
import com.cylario.software.interf.OnPraise;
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;

/**
 * 内容详情Adapter
 */
public class CirclePostDetailAdapter extends RecyclerView.Adapter {
    private static final String TAG = CirclePostDetailAdapter.class.getSimpleName();
    /**
     * View type constants; they are only compared with each other and with the types stored in
     * mPositionTypeMap, and each one selects a layout in onCreateViewHolder.
     */
    public static final int TYPE_DETAIL = 0;
    public static final int TYPE_COMMENT_ROOT = 10;
    public static final int TYPE_COMMENT_CHILD = 11;
    public static final int TYPE_COMMENT_TOP = 8;
    public static final int TYPE_NO_COMMENT = 9;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Post shown in the detail row; while it is null, getItemCount adds no detail row and the list
     * starts with the comment rows.
     */
    private CirclePostDetail content;
    /**
     * Root comments in display order; each one's getParent_comment list holds the replies shown
     * beneath it. A null or empty list yields a single no-comment row.
     */
    private List<Comment> mComments;
    /**
     * Count shown only in the comment header text; it is set separately from mComments and is
     * never derived from the list's size.
     */
    private int mTotalComments;
    //交互
    private CircleListItemClickListener circleListItemClickListener;
    private OnItemReply mOnItemReply;
    private OnPraise mOnPraise;
    //九宫格图片
    private CircleMediaAdapter circleMediaAdapter;
    /**
     * Caches an inflater from the given context; the same context also resolves badge drawables
     * and launches the login and comment screens.
     */
    public CirclePostDetailAdapter(Context context){
        this.mContext=context;
        inflater=LayoutInflater.from(mContext);
    }
    /**
     * Replaces the post and redraws every row, which makes RecyclerView call getItemCount again
     * and so rebuild the position map.
     */
    public void setCirclePostDetail(CirclePostDetail content){
        this.content=content;
        notifyDataSetChanged();
    }
    /**
     * Keeps the caller's list by reference; the flattened root and reply rows are rebuilt from it
     * on the next getItemCount.
     */
    public void setComments(List<Comment> comments) {
        mComments = comments;
        notifyDataSetChanged();
    }

    public void setTotalComments(int commentCount) {
        mTotalComments = commentCount;
        notifyDataSetChanged();
    }
    public CircleListItemClickListener getCircleListItemClickListener() {
        return circleListItemClickListener;
    }

    /**
     * Receives media taps from the detail row, with both the tapped media index and the detail
     * row's bound position.
     */
    public void setCircleListItemClickListener(CircleListItemClickListener circleListItemClickListener) {
        this.circleListItemClickListener = circleListItemClickListener;
    }

    /**
     * Receives delete and praise taps from both root and child comment rows.
     */
    public void setOnPraise(OnPraise listener) {
        mOnPraise = listener;
    }

    /**
     * Receives reply taps from root comment rows only; child rows open CommentDetailActivity
     * instead.
     */
    public void setOnItemReply(OnItemReply listener) {
        mOnItemReply = listener;
    }

    /**
     * Any view type other than the four tested ones falls through to the last branch and gets the
     * child comment layout, so TYPE_COMMENT_CHILD needs no explicit test.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_DETAIL){
            return new CirclePostDetailViewHolder(inflater.inflate(R.layout.circle_content_detail_item,parent,false));
        } else if (viewType == TYPE_COMMENT_TOP) {
            return new CommentTopViewHolder(inflater.inflate(R.layout.video_comment_top, parent, false));
        } else if (viewType == TYPE_NO_COMMENT) {
            return new NoCommentViewHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
        }else if (viewType==TYPE_COMMENT_ROOT){
            return new RootCommentViewHolder(inflater.inflate(R.layout.root_comment_item, parent, false));
        }else {
            return new ChildCommentViewHolder(inflater.inflate(R.layout.child_comment_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // All branches share one try block: an exception during binding, such as a null boxed flag
        // on the post or a null comment text, is logged and the row stays partly bound instead of
        // crashing the list.
        try {
            // The type comes from mPositionTypeMap, so getItemCount must already have rebuilt the
            // map for the current data.
            int type = getItemViewType(position);
            if(type==TYPE_DETAIL){
                CirclePostDetailViewHolder detailHolder=(CirclePostDetailViewHolder)holder;
                // Stays empty when the description is missing, so Html.fromHtml then yields an
                // empty title.
                String title = "";

                //标题
                if (content.getDes()!=null && !TextUtils.isEmpty(content.getDes())) {
                    // Badges are put in front as img tags whose src is a drawable resource id: top
                    // and elite together give two badges, either one alone gives one, neither
                    // gives none. Both flags are unboxed with intValue(), so a null flag throws
                    // into the catch at the end of the method.
                    if (content.getIs_post_top().intValue() == 1 && content.getElite().intValue() == 1) {
                        //置顶且精华
                        title = "<img src='" + R.drawable.pasted_icon + "'> " + "<img src='" + R.drawable.elite_flag_icon + "'> " + TextUtils.htmlEncode(content.getDes());
                    } else if (content.getIs_post_top().intValue() == 1 && content.getElite().intValue() == 0) {
                        //置顶
                        title = "<img src='" + R.drawable.pasted_icon + "'> " + TextUtils.htmlEncode(content.getDes());
                    } else if (content.getIs_post_top().intValue() == 0 && content.getElite().intValue() == 1) {
                        //精华
                        title = "<img src='" + R.drawable.elite_flag_icon + "'> " + TextUtils.htmlEncode(content.getDes());
                    } else {
                        title = TextUtils.htmlEncode(content.getDes());
                    }
                }
                // Html.fromHtml calls the ImageGetter once for each img tag, passing its src
                // attribute; the trailing null means no custom TagHandler is used.
                detailHolder.title.setText(Html.fromHtml(title, new Html.ImageGetter() {
                    //img的src为drawable资源id
                    @Override
                    public Drawable getDrawable(String source) {
                        Log.d(TAG, "项目图片测试_source:" + source);
                        // src must be a decimal integer. Only the badges above are img tags: the
                        // description is escaped, so it shows as written.
                        int id = Integer.parseInt(source);
                        // Loads the drawable with a null theme, so no theme attributes are applied
                        // to it.
                        Drawable drawable = mContext.getResources().getDrawable(id, null);
                        // An image span draws its drawable inside the drawable's bounds, which
                        // start empty; setting them to the intrinsic size makes each badge take up
                        // its asset's own size in the line.
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        return drawable;
                    }
                }, null));

                //发布人
                String name="";
                if(content.getUser_alias()!=null&&!TextUtils.isEmpty(content.getUser_alias())){
                    name=content.getUser_alias();
                }else{
                    if(content.getUser_info()!=null&&content.getUser_info().getNickname()!=null&&!TextUtils.isEmpty(content.getUser_info().getNickname())){
                        name=content.getUser_info().getNickname();
                    }
                }
                detailHolder.name.setText(name);
                //发布时间
                if(content.getPublish_at()!=null&& !TextUtils.isEmpty(content.getPublish_at())){
                    detailHolder.time.setText(TimeUtil.formatDateTime(content.getPublish_at()));
                }else{
                    detailHolder.time.setVisibility(View.GONE);
                }
                //阅读
                if(MyApplication.getInstance().getStation().getIs_read_volume() == 1){
                    // The read count is shown only when the station's getIs_read_volume setting is
                    // 1; a null view count gives empty text rather than hiding the view.
                    detailHolder.read.setText(content.getView()!=null? CommonUtils.getShowNumberPlayW(content.getView().intValue())+"阅读":"");
                }else{
                    detailHolder.read.setVisibility(View.GONE);
                }
                //免责声明
                detailHolder.disclaimer.setText(MyApplication.getInstance().getCircleAvows()!=null&&!TextUtils.isEmpty(MyApplication.getInstance().getCircleAvows())?MyApplication.getInstance().getCircleAvows():"");
                //点赞
                detailHolder.tv_like.setText(content.getLike()!=null? CommonUtils.getShowNumberPlayW(content.getLike().intValue()):String.valueOf(0));
                // The like count falls back to 0 when the boxed value is null. The activated state
                // drives the liked look of both icon and count, and only the liked branch swaps
                // the icon glyph.
                if(content.getIs_like()==1){
                    detailHolder.icon_like.setActivated(true);
                    detailHolder.icon_like.setText(Html.fromHtml("&#xe7cf;"));
                    detailHolder.tv_like.setActivated(true);
                }else{
                    detailHolder.icon_like.setActivated(false);
                    detailHolder.tv_like.setActivated(false);
                }
                //用户头像
                if(content.getUser_info()!=null){
                    if(content.getUser_info().getAvatar()!=null&& !TextUtils.isEmpty(content.getUser_info().getAvatar())){
                        // The avatar thumbnail is requested at 40dp square, converted to pixels;
                        // without user info or an avatar URL the ic_user3 placeholder is shown.
                        int width= CommonUtils.dip2px(40);
                        int imageHeight= CommonUtils.dip2px(40);
                        ImageLoader.showThumb(Uri.parse(content.getUser_info().getAvatar()), detailHolder.logo, width, imageHeight);
                    } else {
                        ImageLoader.showThumb(detailHolder.logo, R.drawable.ic_user3);
                    }
                }else{
                    ImageLoader.showThumb(detailHolder.logo, R.drawable.ic_user3);
                }
                //圈子
                if(content.getCategory()!=null&&content.getCategory().size()>0) {
                    // Only the first category's name is shown; with no categories at all the whole
                    // circle row is hidden.
                    detailHolder.tv_circle_layout.setText(content.getCategory().get(0).getName()!=null&&!TextUtils.isEmpty(content.getCategory().get(0).getName())?content.getCategory().get(0).getName():"");
                }else{
                    detailHolder.circle_layout.setVisibility(View.GONE);
                }
                //地址
                if(content.getMicro()!=null){
                    // When micro exists but has no address, the location row is hidden; when micro
                    // is null, it is hidden in the media else branch further down.
                    if(content.getMicro().getAddress()!=null&&!TextUtils.isEmpty(content.getMicro().getAddress())){
                        detailHolder.tv_location_layout.setText(content.getMicro().getAddress());
                    }else{
                        detailHolder.location_layout.setVisibility(View.GONE);
                    }
                }
                //图片、视频
                if(content.getMicro()!=null){
                    // Images take precedence over video, since the video branch below runs only
                    // when there are no images. With neither, the media list is hidden and no new
                    // adapter is set.
                    if((content.getMicro().getImage()==null||content.getMicro().getImage().size()==0)&&(content.getMicro().getVideo()==null)){
                        detailHolder.image_recycleview.setVisibility(View.GONE);
                    }
                    List<CircleMedia> list = new ArrayList<>();
                    //1-图片
                    if(content.getMicro().getImage()!=null&&content.getMicro().getImage().size()>0){
                        //根据图片数量控制列数：1张为CustomLinearLayoutManager，2张为2列的CustomGridLayoutManager，多于2张为3列
                        if(content.getMicro().getImage().size()==1){
                            // A single image goes into a one-column linear list with no item
                            // decoration.
                            CustomLinearLayoutManager customLayoutManager = new CustomLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                            detailHolder.image_recycleview.setLayoutManager(customLayoutManager);
                            CircleMedia circleMedia = new CircleMedia();
                            circleMedia.setCover(content.getMicro().getImage().get(0).getUrl());
                            list.add(circleMedia);
                        }else if(content.getMicro().getImage().size()==2){
                            CustomGridLayoutManager gridLayoutManager=new CustomGridLayoutManager(mContext,2,GridLayoutManager.VERTICAL,false);
                            detailHolder.image_recycleview.setLayoutManager(gridLayoutManager);
                            // The decoration is one shared instance, so removing it before adding
                            // it keeps at most one copy on the list when this row is bound again.
                            detailHolder.image_recycleview.removeItemDecoration(itemDecoration);
                            detailHolder.image_recycleview.addItemDecoration(itemDecoration);
                            // Only each image's URL is copied, as the cover of a new CircleMedia
                            // item.
                            for(int i=0;i<content.getMicro().getImage().size();i++){
                                CircleMedia circleMedia = new CircleMedia();
                                circleMedia.setCover(content.getMicro().getImage().get(i).getUrl());
                                list.add(circleMedia);
                            }
                        }else if(content.getMicro().getImage().size()>2){
                            // Example: 5 images in this 3-column grid fill a row of 3 and a row of
                            // 2.
                            CustomGridLayoutManager gridLayoutManager=new CustomGridLayoutManager(mContext,3,GridLayoutManager.VERTICAL,false);
                            detailHolder.image_recycleview.setLayoutManager(gridLayoutManager);
                            detailHolder.image_recycleview.removeItemDecoration(itemDecoration);
                            detailHolder.image_recycleview.addItemDecoration(itemDecoration);
                            for(int i=0;i<content.getMicro().getImage().size();i++){
                                CircleMedia circleMedia = new CircleMedia();
                                circleMedia.setCover(content.getMicro().getImage().get(i).getUrl());
                                list.add(circleMedia);
                            }
                        }
                        circleMediaAdapter=new CircleMediaAdapter(mContext,list);
                        detailHolder.image_recycleview.setAdapter(circleMediaAdapter);
                    }else if(content.getMicro().getVideo()!=null&& !TextUtils.isEmpty(content.getMicro().getVideo())){
                        if((content.getMicro().getImage()==null||content.getMicro().getImage().size()==0)){
                            CustomLinearLayoutManager customLayoutManager = new CustomLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                            detailHolder.image_recycleview.setLayoutManager(customLayoutManager);
                            CircleMedia circleMedia = new CircleMedia();
                            // The single video item carries both the play URL and the cover image
                            // URL.
                            circleMedia.setVideoPlayUrl(content.getMicro().getVideo()!=null?content.getMicro().getVideo():"");
                            circleMedia.setCover(content.getMicro().getVideo_cover());
                            list.add(circleMedia);
                            //有视频
                            circleMediaAdapter=new CircleMediaAdapter(mContext,list);
                            detailHolder.image_recycleview.setAdapter(circleMediaAdapter);
                        }
                    }
                }else{
                    detailHolder.image_recycleview.setVisibility(View.GONE);
                    detailHolder.location_layout.setVisibility(View.GONE);
                }
                // This sets the listener on the field, which can still hold the adapter from an
                // earlier bind when this post has no media.
                if(circleMediaAdapter!=null){
                    circleMediaAdapter.setListener(new CircleMediaAdapter.mediaItemClickListener() {
                        @Override
                        public void itemClick(int viewPosition) {
                            // Passes the tapped media index together with the position captured
                            // when this detail row was bound.
                            circleListItemClickListener.mediaClick(viewPosition,position);
                        }
                    });
                }
                // Taps within 500 ms of the previous one are ignored, and logged-out users are
                // sent to login instead. For logged-in users the request goes out with the
                // pre-toggle state, then the local state and count flip at once. A failed or
                // refused request flips them back.
                detailHolder.like_layout.setOnClickListener(v -> {
                    if(!CommonUtils.isFastDoubleClick(500)){
                        if (User.getInstance() != null ) {
                            // Called before the local flip below, so it receives the state the
                            // user is toggling away from, and undoLike can later restore exactly
                            // that state.
                            like( content.getIs_like(), content.getCategory()!=null&&content.getCategory().size()>0?content.getCategory().get(0).getId():0, content.getId());
                            if(content.getIs_like()==0){
                                detailHolder.icon_like.setActivated(true);
                                detailHolder.icon_like.setText(Html.fromHtml("&#xe7cf;"));
                                detailHolder.tv_like.setActivated(true);
                                content.setIs_like(1);
                                // Example: unliked with 7 likes becomes liked with 8; a null count
                                // becomes 1.
                                content.setLike(content.getLike()!=null?content.getLike()+1:1);
                            }else{
                                detailHolder.icon_like.setText(Html.fromHtml("&#xe7ce;"));
                                detailHolder.icon_like.setActivated(false);
                                detailHolder.tv_like.setActivated(false);
                                content.setIs_like(0);
                                // The count is floored at 0, so a null or zero count stays at 0
                                // after unliking.
                                content.setLike(content.getLike()!=null&&content.getLike()>0?content.getLike()-1:0);
                            }
                            detailHolder.tv_like.setText(CommonUtils.getShowNumberPlayW(content.getLike()));
                        } else {
                            Intent it = new Intent(mContext, NewLoginActivity.class);
                            mContext.startActivity(it);
                        }
                    }
                });
                // Circle and location taps only send logged-out users to login; a logged-in tap
                // does nothing here.
                detailHolder.circle_layout.setOnClickListener(v -> {
                    if(!CommonUtils.isFastDoubleClick(500)){
                        if (User.getInstance() == null ) {
                            Intent it = new Intent(mContext, NewLoginActivity.class);
                            mContext.startActivity(it);
                        }
                    }
                });
                detailHolder.location_layout.setOnClickListener(v -> {
                    if(!CommonUtils.isFastDoubleClick(500)){
                        if (User.getInstance() == null ) {
                            Intent it = new Intent(mContext, NewLoginActivity.class);
                            mContext.startActivity(it);
                        }
                    }
                });
            }else if (type == TYPE_COMMENT_TOP) {
                CommentTopViewHolder topViewHolder = (CommentTopViewHolder) holder;
                // Example: a total of 0 shows the bare header text, a total of 12 shows 全部评论(12).
                if (mTotalComments == 0) {
                    topViewHolder.commentNum.setText("全部评论");
                } else {
                    topViewHolder.commentNum.setText(String.format(Locale.CHINESE, "全部评论(%d)", mTotalComments));
                }
            }else if (type == TYPE_COMMENT_ROOT) {
                RootCommentViewHolder vh = (RootCommentViewHolder) holder;
                // For root rows, data holds the Comment that getItemCount stored for this
                // position.
                Comment comment = (Comment) mPositionTypeMap.get(position).data;
                if (comment.getUser() != null) {
                    vh.account.setText(comment.getUser().getNickname());
                    if (!TextUtils.isEmpty(comment.getUser().getAvatar())) {
                        Uri uri = Uri.parse(comment.getUser().getAvatar());
                        int width = CommonUtils.dip2px(25);
                        int imageHeight = CommonUtils.dip2px(25);
                        // Comment avatars are requested at 25dp square; without an avatar URL the
                        // ic_user1 placeholder is used, and with no user the name and avatar are
                        // left untouched.
                        ImageLoader.showThumb(uri, vh.head, width, imageHeight);
                    } else {
                        ImageLoader.showThumb(vh.head, R.drawable.ic_user1);
                    }
                }
                vh.time.setText(TimeUtil.formatDateTime(comment.getCreated_at()));
                // A count of zero or below leaves the label blank instead of showing 0.
                if (comment.getLike_count() > 0) {
                    vh.praiseSum.setText(String.valueOf(comment.getLike_count()));
                } else {
                    vh.praiseSum.setText("");
                }
                // The praise label is activated when getFabulous is 0 and cleared for any other
                // value.
                if (comment.getFabulous() == 0) {
                    vh.praiseSum.setActivated(true);
                } else {
                    vh.praiseSum.setActivated(false);
                }
                // getText() must be non-null here; otherwise the exception goes to the catch and
                // the row is left partly bound.
                vh.comments.setText(comment.getText().getContent());

                // The delete button shows for any nonzero getDelete value.
                if (comment.getDelete() == 0) {
                    vh.delete.setVisibility(View.GONE);
                } else {
                    vh.delete.setVisibility(View.VISIBLE);
                }
                // Delete and praise go through mOnPraise along with the tapped view; taps are
                // dropped while no listener is set.
                vh.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnPraise != null) {
                            mOnPraise.deleteItem(comment, v);
                        }
                    }
                });
                // Root rows always show a plain reply label on a transparent background, unlike
                // child rows, which can show a reply count.
                vh.reply.setText("回复");
                vh.reply.setBackgroundResource(R.color.transparent);
                vh.reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemReply != null) {
                            mOnItemReply.replyItem(comment);
                        }
                    }
                });
                vh.praiseSum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnPraise != null) {
                            mOnPraise.praiseItem(comment, v);
                        }
                    }
                });
            } else if (type == TYPE_COMMENT_CHILD) {
                ChildCommentViewHolder vh = (ChildCommentViewHolder) holder;
                // For child rows, data is the reply itself and parentData is the root comment it
                // sits under.
                Comment comment = (Comment) mPositionTypeMap.get(position).data;
                if (comment.getUser() != null) {
                    vh.account.setText(comment.getUser().getNickname());
                    if (!TextUtils.isEmpty(comment.getUser().getAvatar())) {
                        Uri uri = Uri.parse(comment.getUser().getAvatar());
                        int width = CommonUtils.dip2px(25);
                        int imageHeight = CommonUtils.dip2px(25);
                        ImageLoader.showThumb(uri, vh.head, width, imageHeight);
                    } else {
                        ImageLoader.showThumb(vh.head, R.drawable.ic_user1);
                    }
                }
                vh.time.setText(TimeUtil.formatDateTime(comment.getCreated_at()));
                if (comment.getLike_count() > 0) {
                    vh.praiseSum.setText(String.valueOf(comment.getLike_count()));
                } else {
                    vh.praiseSum.setText("");
                }
                if (comment.getFabulous() == 0) {
                    vh.praiseSum.setActivated(true);
                } else {
                    vh.praiseSum.setActivated(false);
                }
                vh.comments.setText(comment.getText().getContent());
                if (comment.getDelete() == 0) {
                    vh.delete.setVisibility(View.GONE);
                } else {
                    vh.delete.setVisibility(View.VISIBLE);
                }
                vh.delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnPraise != null) {
                            mOnPraise.deleteItem(comment, v);
                        }
                    }
                });
                // Example: 4 replies shows 4回复 on the write_comment_bg background; 0 shows 回复 on a
                // transparent background.
                if (comment.getComment_count() > 0) {
                    vh.reply.setText(String.format(Locale.CHINESE, "%d回复", comment.getComment_count()));
                    vh.reply.setBackgroundResource(R.drawable.write_comment_bg);
                } else {
                    vh.reply.setText("回复");
                    vh.reply.setBackgroundResource(R.color.transparent);
                }
                // Unlike root rows, a child's reply label opens CommentDetailActivity for the
                // parent thread, scrolled to this reply, using the position captured at bind time.
                vh.reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(mContext, CommentDetailActivity.class);
                        it.putExtra("commentId", ((Comment) mPositionTypeMap.get(position).parentData).getId());
                        it.putExtra("scrollToCommentId", comment.getId());
                        mContext.startActivity(it);
                    }
                });
                // The view-all label appears on at most one child: when the parent is collapsed
                // and has more than DEFAULT_SHOW_CHILD_NUMBER replies, it goes on the reply at
                // index 2, the last one shown. Example: 5 replies, collapsed, shows 3 rows with
                // 查看全部5条回复 under the third.
                if (((Comment) mPositionTypeMap.get(position).parentData).isExpand()) {
                    vh.showMore.setVisibility(View.GONE);
                } else {
                    // Replies are matched by id, so this needs every reply in the parent's list to
                    // have a distinct id.
                    if (((Comment) mPositionTypeMap.get(position).parentData).getParent_comment().size() > DEFAULT_SHOW_CHILD_NUMBER
                            && ((Comment) mPositionTypeMap.get(position).parentData).getParent_comment().get(2).getId() == comment.getId()) {
                        vh.showMore.setText(String.format(Locale.CHINESE, "查看全部%d条回复", ((Comment) mPositionTypeMap.get(position).parentData).getParent_comment().size()));
                        vh.showMore.setVisibility(View.VISIBLE);
                    } else {
                        vh.showMore.setVisibility(View.GONE);
                    }
                }
                // Opens the same screen with the same extras as the child's reply label.
                vh.showMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(mContext, CommentDetailActivity.class);
                        it.putExtra("commentId", ((Comment) mPositionTypeMap.get(position).parentData).getId());
                        it.putExtra("scrollToCommentId", comment.getId());
                        mContext.startActivity(it);
                    }
                });
                vh.praiseSum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnPraise != null) {
                            mOnPraise.praiseItem(comment, v);
                        }
                    }
                });
            }

        }catch (Exception e){
            e.printStackTrace();
            Log.d(TAG,"onBindViewHolder: "+e.getMessage());
        }
    }

    /**
     * 点赞
     */
    public void like(int islike, int cateid, int postid ){
        // The endpoint is the server base address joined with the like path from ServerInfo.
        String url = ServerInfo.serviceIP + ServerInfo.like;
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(postid));
        // type is the target state: 1 when islike is 0, meaning a like, and 0 otherwise, meaning
        // an unlike.
        if(islike==0){
            params.put("type", "1");
        }else{
            params.put("type", "0");
        }

        // Failures and refusals both call undoLike with the original islike, which reverts the
        // local change that the click handler made right after calling this method.
        OkHttpUtils.post(url, params, new OkHttpCallback(mContext) {
            @Override
            public void onFailure(Call call, Exception e) {
                e.printStackTrace();
                undoLike(islike, postid);
            }

            @Override
            public void onResponse(Call call, String response) throws IOException {
                JSONObject jsonObject = JSONObject.parseObject(response);
                // A code of 100000 counts as success. Any other code, a null parse result or a
                // failure takes the like back.
                if (null != jsonObject && jsonObject.getIntValue("code") == 100000) {
                    String msg = jsonObject.getString("msg");

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                } else {
                    undoLike(islike, postid);
                }
            }
        });
    }

    /** Puts back the like state and count that a failed or refused like flipped, if the post is still shown. */
    private void undoLike(int islike, int postid) {
        // Reverts only if the same post is still loaded and its state still differs from islike.
        // If a later tap has already flipped it back, or another post has been set, nothing
        // changes, so a repeated call for one request has no further effect.
        if (content != null && content.getId() == postid && content.getIs_like() != islike) {
            content.setIs_like(islike);
            // Example: islike 0, the tap made it liked with 8; the revert sets is_like back to 0
            // and the count to 7. With islike 1, the like removed by the tap is added back.
            content.setLike(islike == 0 ? Math.max(content.getLike() - 1, 0) : content.getLike() + 1);
            // Position 0 is the detail row whenever content is non-null, so only that row is
            // rebound.
            notifyItemChanged(0);
        }
    }

    @Override
    public int getItemCount() {
        // Clears and rebuilds mPositionTypeMap on every call, and is the only method that fills
        // it. getItemViewType and onBindViewHolder both read the map, so it has to run after each
        // data change, which RecyclerView does when it lays out after a notify call.
        int size = 0;
        mPositionTypeMap.clear();
        if(content!=null){
            mPositionTypeMap.put(size, new TypeAndData(TYPE_DETAIL, null, null));
            size++;
        }
        // With no comments, a single no-comment row follows the detail row; for example, a post
        // with a null list gives 2 rows.
        if (mComments == null || mComments.size() == 0) {
            mPositionTypeMap.put(size, new TypeAndData(TYPE_NO_COMMENT, null, null));
            size++;
        } else {
            // Example: a post, root A with 5 replies collapsed, and root B with none give 0
            // detail, 1 A, 2 to 4 the first three replies of A, 5 B, for a size of 6; expanding A
            // gives 8.
            for (int i = 0; i < mComments.size(); ++i) {
                //一级
                mPositionTypeMap.put(size, new TypeAndData(TYPE_COMMENT_ROOT, mComments.get(i), null));
                size++;
                //二级
                if (mComments.get(i).getParent_comment() != null && mComments.get(i).getParent_comment().size() > 0) {
                    if (mComments.get(i).isExpand()) {
                        for (int j = 0; j < mComments.get(i).getParent_comment().size(); ++j) {
                            mPositionTypeMap.put(size, new TypeAndData(TYPE_COMMENT_CHILD, mComments.get(i).getParent_comment().get(j), mComments.get(i)));
                            size++;
                        }
                    } else {
                        // A collapsed root shows at most DEFAULT_SHOW_CHILD_NUMBER replies; a root
                        // with 2 replies shows both.
                        for (int j = 0; j < mComments.get(i).getParent_comment().size() && j < DEFAULT_SHOW_CHILD_NUMBER; ++j) {
                            mPositionTypeMap.put(size, new TypeAndData(TYPE_COMMENT_CHILD, mComments.get(i).getParent_comment().get(j), mComments.get(i)));
                            size++;
                        }
                    }
                }
            }
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Needs a position that getItemCount put into the map; an absent key returns null, and
        // reading type from it throws.
        return mPositionTypeMap.get(position).type;
    }
    static class CirclePostDetailViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.read)
        TextView read;
        @BindView(R.id.disclaimer)
        TextView disclaimer;
        @BindView(R.id.circle_layout)
        ConstraintLayout circle_layout;
        @BindView(R.id.tv_circle_layout)
        TextView tv_circle_layout;
        @BindView(R.id.location_layout)
        ConstraintLayout location_layout;
        @BindView(R.id.tv_location_layout)
        TextView tv_location_layout;
        @BindView(R.id.image_recycleview)
        RecyclerView image_recycleview;
        @BindView(R.id.video_or_image_layout)
        ConstraintLayout video_or_image_layout;
        @BindView(R.id.like_layout)
        ConstraintLayout like_layout;
        @BindView(R.id.icon_like)
        FontIconView icon_like;
        @BindView(R.id.tv_like)
        TextView tv_like;

        public CirclePostDetailViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Header row whose only bound view is the comment count text.
     */
    static class CommentTopViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.commentNum)
        TextView commentNum;


        CommentTopViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
    /**
     * Shows the no-data layout as inflated; it binds no views, and onBindViewHolder has no branch
     * for its type.
     */
    static class NoCommentViewHolder extends RecyclerView.ViewHolder {

        NoCommentViewHolder(View itemView) {
            super(itemView);
        }
    }
    static class RootCommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head)
        SimpleDraweeView head;
        @BindView(R.id.account)
        TextView account;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.praiseSum)
        TextView praiseSum;
        @BindView(R.id.comments)
        ReadMoreTextView comments;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.reply)
        TextView reply;

        RootCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Has the same fields as the root holder plus circle and showMore, bound by id from
     * child_comment_item.
     */
    static class ChildCommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.circle)
        SimpleDraweeView circle;
        @BindView(R.id.head)
        SimpleDraweeView head;
        @BindView(R.id.account)
        TextView account;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.praiseSum)
        TextView praiseSum;
        @BindView(R.id.comments)
        ReadMoreTextView comments;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.reply)
        TextView reply;
        @BindView(R.id.showMore)
        TextView showMore;

        ChildCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
    /**
     * One flattened row: type picks the layout, data is the Comment for root and child rows and
     * null otherwise, and parentData is the root comment for child rows only.
     */
    static class TypeAndData {
        int type;
        Object data;
        Object parentData;

        public TypeAndData(int type, Object data, Object parentData) {
            this.type = type;
            this.data = data;
            this.parentData = parentData;
        }
    }
    /**
     * Keyed by adapter position from 0 up to size minus 1; the field is final, so the one instance
     * is cleared and refilled but never replaced.
     */
    private final Map<Integer, TypeAndData> mPositionTypeMap = new LinkedHashMap<>();
    /**
     * Number of replies shown under a collapsed root; the view-all check in onBindViewHolder reads
     * index 2, the last of these three.
     */
    static final int DEFAULT_SHOW_CHILD_NUMBER = 3;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds the adapter.
     */
    private Handler mHandler = new Handler();
    //九宫格
    private AverageGapItemDecoration itemDecoration=new AverageGapItemDecoration(2,2,2);
}
