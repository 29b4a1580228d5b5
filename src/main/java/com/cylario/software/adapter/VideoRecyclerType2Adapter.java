/*
 * Builds one vertical list for a video or video-collection detail screen, in this order: a head
 * row with the title, counters and action icons, an optional horizontal strip of collection
 * videos, one row per related post, a comment header, and then either a single empty-state row or
 * each root comment followed by its child comments. getItemCount rebuilds mPositionTypeMap from
 * the current fields every time RecyclerView asks for the count, and getItemViewType and the
 * comment binding read that map by position, so a position only has meaning against the most
 * recent count. Setters replace data and call a notify method. The collection strip instead gets
 * the payloads "addmore" and "changePosition" through notifyItemChanged(1, ...), so the
 * three-argument onBindViewHolder can update its nested adapter without rebuilding the row. Taps
 * are passed out through listener interfaces that the host registers.
 */
package com.cylario.software.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylario.software.MyApplication;
import com.cylario.software.R;
import com.cylario.software.customview.CustomLinearLayoutManager;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.customview.ReadMoreTextView;
import com.cylario.software.entity.ColumnContent;
import com.cylario.software.entity.Comment;
import com.cylario.software.entity.VideoCollectionContent;
import com.cylario.software.entity.VideoCollectionDetail;
import com.cylario.software.entity.VideoDetail;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ImageLoader;
import com.cylario.software.utils.TimeUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Holds one nested VideoCollectionContentsAdapter for the strip row. It is created the first time
 * that row is bound and reused on every later bind and payload update.
 */
public class VideoRecyclerType2Adapter extends RecyclerView.Adapter implements View.OnClickListener{
    public static final String TAG=VideoRecyclerType2Adapter.class.getSimpleName();


    /**
     * View type codes that getItemViewType returns from the position map. onCreateViewHolder falls
     * through to ChildCommentViewHolder for any code it does not match, and that is how
     * TYPE_COMMENT_CHILD gets its holder.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_POST_VIDEO = 1;
    public static final int TYPE_VIDEO_COLLECTION = 6;

    public static final int TYPE_COMMENT_TOP = 2;
    public static final int TYPE_NO_COMMENT = 3;
    public static final int TYPE_COMMENT_ROOT = 4;
    public static final int TYPE_COMMENT_CHILD = 5;
    /**
     * Cap on child rows listed under a root comment whose isExpand() is false. For example, a
     * collapsed root comment with 5 children produces 3 child rows.
     */
    static final int DEFAULT_SHOW_CHILD_NUMBER = 3;

    /**
     * Set to true only by setVideoCollectionDetail and not set back to false anywhere here. It
     * decides whether the head row and post rows read the collection fields or the single-video
     * fields.
     */
    private  boolean isVideoCollection=false;

    /**
     * Null until the strip row is first bound in onBindViewHolder. The payload branch calls
     * setData on it directly.
     */
    private VideoCollectionContentsAdapter adapter;

    /**
     * Bound to the main looper so the follow-up notifyItemChanged after an "addmore" bind runs in
     * a later message, not inside the bind pass that is running now. RecyclerView rejects notify
     * calls made while it is computing a layout.
     */
    private Handler handler;

    /**
     * Index in mVideoCollectionContents that the nested adapter marks as selected and scrolls to
     * when the "changePosition" payload arrives.
     */
    private int videoCollectionCurrentSelectPosition;

    /**
     * One list row. data carries the Comment for root and child comment rows and is null for other
     * types. parentData carries the root Comment for child rows.
     */
    static class TypeAndData {
        int type;
        Object data;
        Object parentData;

        public TypeAndData(int type, Object data,Object parentData) {
            this.type = type;
            this.data = data;
            this.parentData=parentData;
        }
    }
    private LayoutInflater inflater;
    private Context mContext;

    /**
     * Used for the head row when isVideoCollection is false.
     */
    private VideoDetail mVideoDetail;


    /**
     * Used for the head row, the strip header and post rows once setVideoCollectionDetail has been
     * called.
     */
    private VideoCollectionDetail mVideoCollectionDetail;

    /**
     * A non-null value, even an empty list, adds the strip row at position 1 in getItemCount.
     */
    private List<VideoCollectionContent> mVideoCollectionContents;

    /**
     * Once true, current_app_font is not recomputed. Without it, every rebind of a reused head
     * view would multiply the already scaled size by the factor again.
     */
    private boolean hasChangefont=false;

    //实际被展现的字号大小
    private  float current_app_font=0f;
    /**
     * Read again on every head bind from CommonUtils.getFixCategories(3). Only "1" to "4" change
     * app_font_bias; any other value leaves the previous factor in place.
     */
    private  String app_font;

   //字号比值
    private  double app_font_bias;


    /**
     * One TYPE_POST_VIDEO row per element, placed after the head row and the strip row.
     */
    private List<ColumnContent> mPostContents;

    /**
     * 评论树形展现
     */
    private Map<Integer,TypeAndData> mPositionTypeMap=new LinkedHashMap<>();


    /**
     * Root comments. Their children come from getParent_comment() and are laid out in
     * getItemCount.
     */
    private List<Comment> mComments;

    private VideoItemClickListener mVideoItemClickListener;
    private VideoCollectionItemClickListener mVideoCollectionItemClickListener;

    /**
     * Shown in the comment header. Zero shows the label with no count.
     */
    private int mTotalComments;
    private OnPraise mOnPraise;
    private OnItemReply mOnItemReply;
    private OnVideoCollectionItemClickAndAllClick mOnVideoCollectionItemClickAndAllClick;
    private OnVideoCollectionListLoadMore mOnVideoCollectionListLoadMore;

    public void setOnPraise(OnPraise onPraise) {
        mOnPraise = onPraise;
    }

    private OnPraiseVideo  mOnPraiseVideo;

    public void setOnPraiseVideo(OnPraiseVideo onPraiseVideo) {
        mOnPraiseVideo = onPraiseVideo;
    }

    private OnCollectVideo  mOnCollectVideo;

    public void setOnCollectVideo(OnCollectVideo onCollectVideo) {
        mOnCollectVideo = onCollectVideo;
    }

    private OnShareVideo  mOnShareVideo;

    public void setOnShareVideo(OnShareVideo onShareVideo) {
        mOnShareVideo = onShareVideo;
    }

    private OnCommentsVideo  mOnCommentsVideo;

    public void setOnCommentsVideo(OnCommentsVideo onCommentsVideo) {
        mOnCommentsVideo = onCommentsVideo;
    }

    public void setOnItemReply(OnItemReply onItemReply) {
        mOnItemReply = onItemReply;
    }

    /**
     * Callbacks for comment rows. Each receives the Comment the row showed when it was bound and
     * the tapped view.
     */
    public interface OnPraise {
        void praiseItem(Comment comment, View like);
        void deleteItem(Comment comment,View delete);
    }

    /**
     * The handler is tied to the main looper whatever thread builds the adapter, and the inflater
     * comes from the given context.
     */
    public VideoRecyclerType2Adapter(Context context) {
        mContext = context;
        handler=new Handler(Looper.getMainLooper());
        inflater = LayoutInflater.from(context);
    }

    /**
     * Needs a full refresh because only the header row shows this number, and its position moves
     * with the number of post rows.
     */
    public void setTotalComments(int totalComments) {
        mTotalComments = totalComments;
        notifyDataSetChanged();
    }

    /**
     * Switches the adapter into collection mode but refreshes only position 0. Rows bound earlier
     * keep their old binding until they are rebound.
     */
    public void setVideoCollectionDetail(VideoCollectionDetail videoCollectionDetail) {
        mVideoCollectionDetail = videoCollectionDetail;
        isVideoCollection=true;
        notifyItemChanged(0);
    }

    public void setVideoDetail(VideoDetail videoDetail) {
        mVideoDetail = videoDetail;
        notifyDataSetChanged();
    }

    public List<VideoCollectionContent> getmVideoCollectionContents(){
        return  mVideoCollectionContents;
    }

    /**
     * Full refresh, which also adds or removes the strip row at position 1 depending on whether
     * the list is null.
     */
    public void setmVideoCollectionContents(List<VideoCollectionContent> videoCollectionContents) {
        mVideoCollectionContents = videoCollectionContents;
        notifyDataSetChanged();
    }
    /**
     * Updates the list and the selected index, then sends the "changePosition" payload to position
     * 1. That is where getItemCount puts the strip row whenever the list is non-null.
     */
    public void setmVideoCollectionContents(List<VideoCollectionContent> videoCollectionContents,int position) {
        mVideoCollectionContents = videoCollectionContents;
        videoCollectionCurrentSelectPosition=position;
        notifyItemChanged(1,"changePosition");
    }

    /**
     * The first call adopts the given list itself, and the collection row is inserted at 1; later
     * calls append to that same list, so the caller's list grows too.
     */
    public void addVideoCollectionContents(List<VideoCollectionContent> videoCollectionContents) {
        // A null list means the strip row did not exist before, so the row at position 1 is
        // reported as inserted, matching where getItemCount now places it.
        if(mVideoCollectionContents==null) {
            mVideoCollectionContents=videoCollectionContents;
            notifyItemInserted(1);
        }else{
            mVideoCollectionContents.addAll(videoCollectionContents);
            // The "addmore" payload reaches the three-argument onBindViewHolder, which hands the
            // grown list to the nested adapter instead of doing a full bind.
            notifyItemChanged(1,"addmore");
        }
    }

    public void setPostContents(List<ColumnContent> postContents) {
        mPostContents = postContents;
        notifyDataSetChanged();
    }

    public void setComments(List<Comment> comments) {
        mComments = comments;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type inflates its own layout without attaching it to the parent. Any unmatched
        // type gets the child comment layout.
        if (viewType == TYPE_HEAD) {
            return new HeadViewHolder(inflater.inflate(R.layout.video_praise_collect_type_02_layout, parent, false));
        } else if (viewType == TYPE_POST_VIDEO) {
            return new VideoViewHolder(inflater.inflate(R.layout.recommend_video_item_type_02, parent, false));
        }else if (viewType == TYPE_VIDEO_COLLECTION) {
            return new VideoCollectionViewHolder (inflater.inflate(R.layout.video_collection_list, parent, false));
        } else if (viewType == TYPE_COMMENT_TOP) {
            return new CommentTopViewHolder(inflater.inflate(R.layout.video_comment_top, parent, false));
        } else if (viewType == TYPE_NO_COMMENT) {
            return new NoCommentViewHolder(inflater.inflate(R.layout.no_data_layout, parent, false));
        } else if (viewType == TYPE_COMMENT_ROOT) {
            return new RootCommentViewHolder(inflater.inflate(R.layout.root_comment_item, parent, false));
        } else {
            return new ChildCommentViewHolder(inflater.inflate(R.layout.child_comment_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Resolved from mPositionTypeMap, so this relies on getItemCount having run since the data
        // last changed.
        final int type = getItemViewType(position);
        if (type == TYPE_HEAD) {
            final HeadViewHolder viewHolder = (HeadViewHolder) holder;

            // Objects.requireNonNull throws NullPointerException if getFixCategories(3) returns
            // null. This runs before the detail check below, so it happens even when there is
            // nothing to show.
            app_font = Objects.requireNonNull(CommonUtils.getFixCategories(3)).getApp_font();


            // With no detail set, the head row stays as inflated. A later setVideoDetail or
            // setVideoCollectionDetail notifies position 0 and brings the bind back here.
            if(mVideoDetail==null&&mVideoCollectionDetail==null){
                return;
            }

            if(app_font==null){
                return;
            }

            // Maps the font setting to a scale factor. For example, "3" with a layout title size
            // of 40 px gives 40 × 1.34 = 53.6 px, which is saved on the first bind.
            switch (app_font){
                case  "1":
                    app_font_bias=0.94;
                    break;
                case  "2":
                    app_font_bias=1.00;
                    break;
                case  "3":
                    app_font_bias=1.34;
                    break;
                case  "4":
                    app_font_bias=1.48;
                    break;
            }
            //只在第一次绑定时按比值计算显示字号并保存
            if (hasChangefont==false){
                // getTextSize returns pixels, which is why the size is applied with
                // COMPLEX_UNIT_PX below, so no second density conversion happens.
                current_app_font=(float)  (viewHolder.videoTitle.getTextSize()*app_font_bias) ;
                hasChangefont=true;
            }
            viewHolder.videoTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,current_app_font);

            viewHolder.videoTitle.setText(isVideoCollection?mVideoCollectionDetail.getTitle():mVideoDetail.getTitle());
            if (MyApplication.getInstance ()
                    .getStation ()
                    .getIs_read_volume () == 1) {
                // The number shown is the view count plus one, formatted by
                // CommonUtils.getShowNumber with the "次" suffix. For example, a count of 99 is
                // passed in as 100. It is shown only when the station's is_read_volume flag is 1.
                viewHolder.reads.setText ( CommonUtils.getShowNumber (( isVideoCollection?( mVideoCollectionDetail.getView()):mVideoDetail.getView())+1)+"次");
            }else{
                viewHolder.reads.setVisibility (View.GONE);
            }
            // In collection mode playTimes is hidden and showMore only toggles the title's line
            // limit. The like and collect glyphs are chosen by whether is_likes and is_collection
            // are 0.
            if(isVideoCollection){
                viewHolder.playTimes.setVisibility (View.GONE);

                if(mVideoCollectionDetail.getIs_likes()==0){
                    viewHolder.likeIcon.setText (Html.fromHtml("&#xe7ce;"));
                }else {
                    viewHolder.likeIcon.setText (Html.fromHtml("&#xe7cf;"));
                }
                viewHolder.likeText.setText (""+mVideoCollectionDetail.getLike());
                viewHolder.commentsText.setText (""+mVideoCollectionDetail.getComment());
                if(mVideoCollectionDetail.getIs_collection ()==0){
                    viewHolder.collectIcon.setText (Html.fromHtml("&#xe60d;"));
                }else {
                    viewHolder.collectIcon.setText (Html.fromHtml("&#xe62e;"));
                }

                // The tag stores the expanded state as a Boolean and is reset to false on each
                // bind, so the first tap after a bind always expands. Expanding removes the line
                // limit and shows the up arrow; collapsing goes back to 2 lines and the down
                // arrow.
                viewHolder.showMore.setTag (false);
                viewHolder.showMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isExpand = (boolean) v.getTag ();
                        v.setTag (!isExpand);
                        if (!isExpand) {
                            viewHolder.showMore.setImageResource(R.drawable.more_up);
                            viewHolder.videoTitle.setMaxLines(Integer.MAX_VALUE);

                        } else {
                            viewHolder.showMore.setImageResource(R.drawable.more_down);
                            viewHolder.videoTitle.setMaxLines (2);
                        }
                    }
                });
            }else {
                // In single-video mode playTimes holds the description with the "简介:" prefix. It
                // stays hidden until showMore expands the row, and collapsing hides it again.
                viewHolder.playTimes.setText ("简介:"+mVideoDetail.getDes ());
                viewHolder.playTimes.setVisibility (View.GONE);
                viewHolder.showMore.setTag (false);
                viewHolder.showMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isExpand = (boolean) v.getTag ();
                        v.setTag (!isExpand);
                        if (!isExpand) {
                            viewHolder.playTimes.setVisibility (View.VISIBLE);
                            viewHolder.showMore.setImageResource(R.drawable.more_up);
                            viewHolder.videoTitle.setMaxLines(Integer.MAX_VALUE);

                        } else {
                            viewHolder.playTimes.setVisibility (View.GONE);
                            viewHolder.showMore.setImageResource(R.drawable.more_down);
                            viewHolder.videoTitle.setMaxLines (2);
                        }
                    }
                });

                if(mVideoDetail.getIs_likes()==0){
                    viewHolder.likeIcon.setText (Html.fromHtml("&#xe7ce;"));
                }else {
                    viewHolder.likeIcon.setText (Html.fromHtml("&#xe7cf;"));
                }
                viewHolder.likeText.setText (""+mVideoDetail.getLike());
                viewHolder.commentsText.setText (""+mVideoDetail.getComment());
                if(mVideoDetail.getIs_collection ()==0){
                    viewHolder.collectIcon.setText (Html.fromHtml("&#xe60d;"));
                }else {
                    viewHolder.collectIcon.setText (Html.fromHtml("&#xe62e;"));
                }

            }
            // The four action icons forward to host listeners only if those are set. Only the like
            // callback receives the tapped view.
            viewHolder.likeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnPraiseVideo!=null){
                        mOnPraiseVideo.praiseVideo(v);
                    }

                }
            });
            viewHolder.collectIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnCollectVideo!=null){
                        mOnCollectVideo.collectVideo();
                    }
                }
            });
            viewHolder.shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnShareVideo!=null){
                        mOnShareVideo.shareVideo();
                    }
                }
            });
            viewHolder.commentsIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnCommentsVideo!=null){
                        mOnCommentsVideo.commentsVideo();
                    }

                }
            });
        } else if (type == TYPE_VIDEO_COLLECTION) {
            // Header of the strip: the divider is hidden and the text shows the collection's video
            // count from mVideoCollectionDetail.
            final VideoCollectionViewHolder viewHolder = (VideoCollectionViewHolder) holder;
            viewHolder.divider.setVisibility (View.GONE);
            viewHolder.more.setText ("共"+mVideoCollectionDetail.getVideo_collection_count () +"个视频");

            // Tapping the header calls AllClick. It does nothing if no
            // OnVideoCollectionItemClickAndAllClick is registered.
            viewHolder.top_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnVideoCollectionItemClickAndAllClick!=null){
                        Log.d (TAG, "onClick_top_layout: 共"+mVideoCollectionDetail.getVideo_collection_count ()+"个视频被点击");
                        mOnVideoCollectionItemClickAndAllClick.AllClick ();
                    }
                }
            });

            // The first bind builds the horizontal list with a fixed size, wraps the current list
            // in a new nested adapter, and forwards item taps with the item and its index. Later
            // binds only push data into that same adapter.
            if(adapter==null) {
                viewHolder.recyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                viewHolder.recyclerView.setHasFixedSize (true);
                adapter = new VideoCollectionContentsAdapter(mContext,mVideoCollectionContents);
                viewHolder.recyclerView.setAdapter(adapter);

                adapter.setItemClickListener (new VideoCollectionContentsAdapter.ItemClickListener() {
                    @Override
                    public void itemClick(VideoCollectionContent videoCollectionContent, int position) {
                        if(mOnVideoCollectionItemClickAndAllClick!=null){
                            Log.d (TAG, "onClick: itempostion"+position);
                            mOnVideoCollectionItemClickAndAllClick.ItemClick (videoCollectionContent,position);
                        }
                    }
                });
            }else{
                //短时间内重复绑定时不刷新数据
                if(!CommonUtils.isFastDoubleClick (1000)){
                    adapter.setData(mVideoCollectionContents);
                }

            }

            // Horizontal load-more. A dx above 0 means scrolling toward the end of the list. A
            // rebind replaces the listener rather than adding another.
            viewHolder.recyclerView.clearOnScrollListeners();
            viewHolder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                // lastItemCount remembers the item count at which load-more last fired, so each
                // count triggers at most once. lastPosition and itemCount are refreshed on every
                // scroll callback.
                private int lastPosition;
                private int lastItemCount;
                private int itemCount;
                CustomLinearLayoutManager manager ;
                //记录是否向左滑动
                private boolean isSlidingLeft = false;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        // The layout manager installed on the first bind is a
                        // CustomLinearLayoutManager, so the cast holds for this list.
                        manager = (CustomLinearLayoutManager) recyclerView.getLayoutManager();
                        //当前条目count
                        itemCount = manager.getItemCount();
                        //当前完全可见的最后一个条目的position
                        lastPosition = manager.findLastCompletelyVisibleItemPosition();
                    }

                    //大于0说明向左滑动，具体数值dx的大小可以表示滑动的速度。
                    isSlidingLeft = dx > 0 ? true : false;

                    //加载更多核心判断逻辑
                    if (
                            //如果为false说明向右滑动或者是第一次加载
                            isSlidingLeft &&
                                    //以防重复刷新
                                    lastItemCount != itemCount &&
                                    //到达倒数第3个索引（快速滑动可能越过）时加载更多
                                    lastPosition >= itemCount - 3) {
                        // Example: with 10 items and item 7 the last fully visible one while dx >
                        // 0, 7 >= 10 - 3 fires, and lastItemCount becomes 10. Nothing fires again
                        // until the count changes, say to 20. lastItemCount is updated before the
                        // 500 ms check, so a call skipped by that check is not retried at the same
                        // count.
                        lastItemCount = itemCount;
                        //以防连续重复加载更多,设置间隔在500ms
                        if (!CommonUtils.isFastDoubleClick (500)) {
                            Log.d (TAG, "onScrolled:向左滑动到倒数第4个");

                            // The strip's data then changes through addVideoCollectionContents or
                            // setmVideoCollectionContents, which notify position 1.
                            mOnVideoCollectionListLoadMore.loadMore ();
                        }

                    }
                }
            });

        }

        else if (type == TYPE_POST_VIDEO) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            ColumnContent content;

            // In collection mode with the strip present, post rows start after the head row and
            // the strip row, hence position - 2. For example, position 5 reads mPostContents index
            // 3. These rows show the collection count instead of a duration.
            if(mVideoCollectionContents!=null&&isVideoCollection){

                 content = mPostContents.get (position - 2);

                if(content!=null){

                    viewHolder.duration.setText(content.getVideo_collection_count () + "视频");
                    viewHolder.publishTime.setText(TimeUtil.formatDateTime(content.getPublish_at()));
                    if (MyApplication.getInstance ()
                            .getStation ()
                            .getIs_comment_volume () == 1) {
                        // The comment count is blank when it is 0, and the view is hidden unless
                        // the station's is_comment_volume flag is 1.
                        viewHolder.playTimes.setText(( content.getComment ()==0)?"":content.getComment() + "评论");
                    }else{
                        viewHolder.playTimes.setVisibility (View.GONE);
                    }

                    if (content.getAuthor_info() != null) {
                        if (content.getAuthor_info().getMerchant() != null) {
                            viewHolder.merchant.setText(content.getAuthor_info().getMerchant().getName());
                        }
                    }

                    // A tap in collection mode reports the row's ColumnContent to
                    // VideoCollectionItemClickListener. The other branch reports to
                    // VideoItemClickListener.
                    viewHolder.root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mVideoCollectionItemClickListener != null) {
                                mVideoCollectionItemClickListener.onItemClick(content);
                            }
                        }
                    });
                }


            }else{
                 // position - 1 skips only the head row. Rows whose getVideo() is null skip the
                 // field binding and get only the margins, cover and title below.
                 content = mPostContents.get (position - 1);
                if(content.getVideo()!=null) {
                    viewHolder.collection.setVisibility(View.GONE);

                    if (MyApplication.getInstance ()
                            .getStation ()
                            .getIs_read_volume () == 1) {
                        viewHolder.playTimes.setText(content.getView() + "次播放");
                    } else {
                        viewHolder.playTimes.setVisibility (View.GONE);
                    }
                    if (content.getAuthor_info() != null) {
                        if (content.getAuthor_info().getMerchant() != null) {
                            viewHolder.merchant.setText(content.getAuthor_info().getMerchant().getName());
                        }
                    }
                    viewHolder.publishTime.setText(TimeUtil.formatDateTime(content.getPublish_at()));
                    // The duration string is parsed as seconds, truncated to a whole number by the
                    // long cast, then turned into milliseconds. For example, "12.7" becomes 12000.
                    // Float.parseFloat throws NumberFormatException on text that is not a number.
                    viewHolder.duration.setText(CommonUtils.getShowTime((long) Float.parseFloat(content.getVideo().getDuration()) * 1000L));

                    viewHolder.root.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mVideoItemClickListener != null) {
                                mVideoItemClickListener.onItemClick(content);
                            }
                        }
                    });
                }
            }


            // Margins are converted from dp to px (15 dp left and right, 7 dp top, 1 dp bottom)
            // and written straight into the row's existing RecyclerView layout params during the
            // bind.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) viewHolder.root.getLayoutParams();
            params.leftMargin= CommonUtils.dip2px(15);
            params.rightMargin=CommonUtils.dip2px(15);
            params.topMargin= CommonUtils.dip2px(7);
            params.bottomMargin= CommonUtils.dip2px(1);

            // The thumbnail is requested at the article_right_image_width dimension with a 3:2
            // ratio. For example, 300 px wide is decoded at 300 × 200. An empty cover skips the
            // request.
            if (!TextUtils.isEmpty(content.getCover())) {
                final Uri uri = Uri.parse(content.getCover());
                int width = (int) mContext.getResources().getDimension(R.dimen.article_right_image_width);
                int height = (int) (width * 2.0f / 3);
                ImageLoader.showThumb(uri, viewHolder.logo, width, height);
            }
            viewHolder.title.setText(content.getTitle());



        } else if (type == TYPE_COMMENT_TOP) {
            ((CommentTopViewHolder) holder).commentNum.setText(mTotalComments == 0 ? "全部评论" : "全部评论(" + mTotalComments + ")");
        } else if (type == TYPE_COMMENT_ROOT) {
            // The Comment comes from the map entry that getItemCount built for this exact
            // position.
            RootCommentViewHolder vh = (RootCommentViewHolder) holder;
            bindComment((Comment) mPositionTypeMap.get(position).data, vh.head, vh.account, vh.praiseSum, vh.delete, vh.time, vh.reply, vh.comments);
        } else if (type == TYPE_COMMENT_CHILD) {
            ChildCommentViewHolder vh = (ChildCommentViewHolder) holder;
            bindComment((Comment) mPositionTypeMap.get(position).data, vh.head, vh.account, vh.praiseSum, vh.delete, vh.time, vh.reply, vh.comments);
        }
    }

    /** 评论行：头像、昵称、时间、点赞数（fabulous 为 0 时高亮）、内容；点赞、删除、回复交给宿主 */
    private void bindComment(final Comment comment, SimpleDraweeView head, TextView account, TextView praiseSum, ImageView delete, TextView time, TextView reply, ReadMoreTextView comments) {
        // The nickname and avatar are set only when the comment has a user. The avatar is decoded
        // as a 25 dp square and skipped when its URL is empty.
        if (comment.getUser() != null) {
            account.setText(comment.getUser().getNickname());
            if (!TextUtils.isEmpty(comment.getUser().getAvatar())) {
                ImageLoader.showThumb(Uri.parse(comment.getUser().getAvatar()), head, CommonUtils.dip2px(25), CommonUtils.dip2px(25));
            }
        }
        time.setText(TimeUtil.formatDateTime(comment.getCreated_at()));
        // A like count of zero or below shows as blank text rather than "0".
        praiseSum.setText(comment.getLike_count() > 0 ? String.valueOf(comment.getLike_count()) : "");
        praiseSum.setActivated(comment.getFabulous() == 0);
        comments.setText(comment.getText() == null ? "" : comment.getText().getContent());
        // The delete icon is shown only when getDelete() is non-zero.
        delete.setVisibility(comment.getDelete() == 0 ? View.GONE : View.VISIBLE);
        // The listeners are set again on each bind and capture this Comment, so a recycled view
        // always reports the comment it currently shows.
        praiseSum.setOnClickListener(v -> { if (mOnPraise != null) mOnPraise.praiseItem(comment, v); });
        delete.setOnClickListener(v -> { if (mOnPraise != null) mOnPraise.deleteItem(comment, v); });
        reply.setOnClickListener(v -> { if (mOnItemReply != null) mOnItemReply.replyItem(comment); });
    }

    /**
     * An empty payload list falls back to a full bind. Otherwise only the strip row reacts, and
     * only to the first payload. The notifyItemChanged(1, "") posted after "addmore" comes back
     * here with a payload that matches neither string, so this method does no further work for it.
     */
    @Override
   public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        int type = getItemViewType(position);
        if(payloads.isEmpty ()){
            onBindViewHolder(holder,position);
        }else{
            if (type == TYPE_VIDEO_COLLECTION) {
                VideoCollectionViewHolder viewHolder = (VideoCollectionViewHolder) holder;
                // The size check leaves the nested adapter untouched when the list is empty.
                if("addmore".equals(payloads.get (0))&&mVideoCollectionContents.size ()!=0){
                    adapter.setData (mVideoCollectionContents);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyItemChanged(1,"");
                        }
                    });
                }else if("changePosition".equals(payloads.get (0))&&mVideoCollectionContents.size ()!=0) {
                    // Marks the selected index in the nested adapter and scrolls so that item sits
                    // at the list's start edge with zero offset.
                    adapter.setData(mVideoCollectionContents,videoCollectionCurrentSelectPosition);
                    ((CustomLinearLayoutManager) viewHolder.recyclerView.getLayoutManager ()).scrollToPositionWithOffset (videoCollectionCurrentSelectPosition, 0);
                }
            }

        }
    }

    /**
     * Called from the strip's scroll listener when the user nears the end of the horizontal list.
     */
    public  interface  OnVideoCollectionListLoadMore{
        void loadMore ();
    }


    /**
     * ItemClick receives the tapped strip item and its index in the nested adapter. AllClick fires
     * from the strip header.
     */
    public  interface  OnVideoCollectionItemClickAndAllClick {
        void  ItemClick(VideoCollectionContent videoCollectionContent,int position);
        void  AllClick();
    }

    /**
     * Does the same as setComments: replaces the root comment list and refreshes every row.
     */
    public void updateView(List<Comment> commentList) {
        mComments = commentList;
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Rebuilds the position map on each call. Example: strip present, 2 posts, and 1 collapsed
     * root comment with 5 children give 0 head, 1 strip, 2 and 3 posts, 4 comment header, 5 root,
     * 6 to 8 children, and the method returns 9.
     */
    @Override
    public int getItemCount() {
        mPositionTypeMap.clear();
        int position = 0;
        mPositionTypeMap.put(position, new TypeAndData(TYPE_HEAD,null,null));

        if (mVideoCollectionContents != null) {
            position++;
            mPositionTypeMap.put(position, new TypeAndData(TYPE_VIDEO_COLLECTION,null,null));
        }

        if (mPostContents != null) {
            for (int i = 0; i < mPostContents.size(); i++) {
                position++;
                mPositionTypeMap.put(position, new TypeAndData(TYPE_POST_VIDEO,null,null));
            }
        }
        position++;
        mPositionTypeMap.put(position, new TypeAndData(TYPE_COMMENT_TOP,null,null));

        if (mComments != null && mComments.size() != 0) {
            for (int i = 0; i < mComments.size(); i++) {
                position++;
                mPositionTypeMap.put(position, new TypeAndData(TYPE_COMMENT_ROOT,mComments.get(i),null));

                // Children are taken from getParent_comment(). All of them are listed when the
                // root isExpand(), otherwise at most DEFAULT_SHOW_CHILD_NUMBER, and each child
                // entry keeps its root as parentData.
                if(mComments.get(i).getParent_comment()!=null&&mComments.get(i).getParent_comment().size()>0){
                    if(mComments.get(i).isExpand()){
                        for (int j=0;j<mComments.get(i).getParent_comment().size();j++){
                            position++;
                            mPositionTypeMap.put(position, new TypeAndData(TYPE_COMMENT_CHILD,mComments.get(i).getParent_comment().get(j),mComments.get(i)));
                        }
                    }else{
                        for (int j=0;j<mComments.get(i).getParent_comment().size()&&j<DEFAULT_SHOW_CHILD_NUMBER;j++){
                            position++;
                            mPositionTypeMap.put(position, new TypeAndData(TYPE_COMMENT_CHILD,mComments.get(i).getParent_comment().get(j),mComments.get(i)));
                        }
                    }
                }

            }
        } else {
            // A null or empty comment list gives exactly one empty-state row after the header.
            position++;
            mPositionTypeMap.put(position, new TypeAndData(TYPE_NO_COMMENT,null,null));
        }

        // position holds the last index used, so the count is one more than it.
        return position + 1;
    }

    /**
     * Reads the map built by the last getItemCount. A position outside that map gets null from the
     * map, and reading .type then throws NullPointerException.
     */
    @Override
    public int getItemViewType(int position) {
        return  mPositionTypeMap.get(position).type;
    }



    /**
     * ButterKnife binds the head layout's views by id when the holder is created.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.videoTitle)
        TextView videoTitle;
        @BindView(R.id.showMore)
        ImageView showMore;
        @BindView(R.id.playTimes)
        TextView playTimes;
        @BindView(R.id.likeIcon)
        FontIconView likeIcon;
        @BindView(R.id.likeText)
        TextView likeText;
        @BindView(R.id.collectIcon)
        FontIconView collectIcon;
        @BindView(R.id.reads)
        TextView reads;
        @BindView(R.id.commentsText)
        TextView commentsText;
        @BindView(R.id.shareIcon)
        FontIconView shareIcon;
        @BindView(R.id.commentsIcon)
        FontIconView commentsIcon;

        HeadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Post row views, bound by id on creation. The same holder serves both single-video and
     * collection modes.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.duration_layout)
        LinearLayout duration_layout;
        @BindView(R.id.duration)
        TextView duration;
        @BindView(R.id.merchant)
        TextView merchant;
        @BindView(R.id.publishTime)
        TextView publishTime;

        @BindView(R.id.excellent)
        TextView excellent;
        @BindView(R.id.collection)
        TextView collection;

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.playTimes)
        TextView playTimes;
        @BindView(R.id.root)
        LinearLayout root;

        public VideoViewHolder(View view) {
            super(view);
            //ButterKnife.bind(this, view)就可以注入了。
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of the strip row. The nested RecyclerView gets its layout manager and adapter on the
     * first bind in onBindViewHolder.
     */
    public class VideoCollectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.top_layout)
        ConstraintLayout top_layout;
        @BindView(R.id.more)
        TextView more;
        @BindView(R.id.divider)
        View divider;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        @BindView(R.id.anchorTitle)
        TextView title;

        public VideoCollectionViewHolder(View view) {
            super(view);
            //ButterKnife.bind(this, view)就可以注入了。
            ButterKnife.bind(this, view);
        }
    }

    static class CommentTopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.commentNum)
        TextView commentNum;

        CommentTopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Has no bound views, because the empty-state layout is not changed by any bind.
     */
    static class NoCommentViewHolder extends RecyclerView.ViewHolder {

        NoCommentViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holds the same view ids that bindComment fills for child rows, which lets both row types
     * share that method.
     */
    class RootCommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head)
        SimpleDraweeView head;
        @BindView(R.id.account)
        TextView account;
        @BindView(R.id.praiseSum)
        TextView praiseSum;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.reply)
        TextView reply;
        @BindView(R.id.comments)
        ReadMoreTextView comments;

        RootCommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ChildCommentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head)
        SimpleDraweeView head;
        @BindView(R.id.account)
        TextView account;
        @BindView(R.id.praiseSum)
        TextView praiseSum;
        @BindView(R.id.delete)
        ImageView delete;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.reply)
        TextView reply;
        @BindView(R.id.comments)
        ReadMoreTextView comments;
        @BindView(R.id.showMore)
        TextView showMore;
        @BindView(R.id.circle)
        SimpleDraweeView circle;

        ChildCommentViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setVideoItemClickListener(VideoItemClickListener itemClickListener) {
        mVideoItemClickListener = itemClickListener;
    }


    public void setmOnVideoCollectionListLoadMore(OnVideoCollectionListLoadMore mOnVideoCollectionListLoadMore) {
        this.mOnVideoCollectionListLoadMore = mOnVideoCollectionListLoadMore;
    }

    public void setmOnVideoCollectionItemClickAndAllClick(OnVideoCollectionItemClickAndAllClick mOnVideoCollectionItemClickAndAllClick) {
        this.mOnVideoCollectionItemClickAndAllClick = mOnVideoCollectionItemClickAndAllClick;
    }

    public void setmVideoCollectionItemClickListener(VideoCollectionItemClickListener itemClickListener) {
        mVideoCollectionItemClickListener = itemClickListener;
    }

    /**
     * Receives post rows tapped in single-video mode.
     */
    public interface VideoItemClickListener {
        void onItemClick(ColumnContent columnContent);
    }

    /**
     * Receives post rows tapped in collection mode.
     */
    public interface VideoCollectionItemClickListener {
        void onItemClick(ColumnContent columnContent);
    }

    /**
     * Fired by the reply text of a root or child comment row, with that row's Comment.
     */
    public interface OnItemReply {
        void replyItem(Comment comment);
    }

    /**
     * Fired by the head row's like icon, with the icon view itself.
     */
    public interface OnPraiseVideo {
        void praiseVideo(View like);
    }

    /**
     * Fired by the head row's collect icon.
     */
    public interface OnCollectVideo{
        void collectVideo();
    }


    /**
     * Fired by the head row's share icon.
     */
    public interface OnShareVideo{
        void shareVideo();
    }

    /**
     * Fired by the head row's comments icon.
     */
    public interface OnCommentsVideo{
        void commentsVideo();
    }

}
