/*
 * Feeds a RecyclerView with a column's mixed content list, turning each ColumnContent entry into
 * one of the TYPE_ row kinds (audio, album, three article styles, video, two gallery styles, two
 * special styles, activity, live, short video, video collection), plus an optional caller-supplied
 * header view and a foot row. getItemViewType maps each entry's numeric type, and for some types a
 * nested sub-type or cover count, to a TYPE_ constant; onCreateViewHolder inflates the matching
 * layout into a ButterKnife-bound holder; onBindViewHolder fills the texts, loads cover images
 * sized through getOssResize, and attaches a click handler that opens the matching detail screen.
 * The header shifts indices: with a header, adapter position p reads list entry p - 1, and without
 * one the position equal to the list size is the foot row. The animate value, the isVideo flag,
 * columnId and tags come from the caller and change row sizes, layout choice and what a
 * short-video tap sends.
 */
package com.cylario.software.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.cylario.software.MyApplication;
import com.cylario.software.R;
import com.cylario.software.activity.AlbumDetailActivity;
import com.cylario.software.activity.AlivcLittleVideoActivity;
import com.cylario.software.activity.ArticleDetailActivity02;
import com.cylario.software.activity.ArticleDetailActivity02TypeTwo;
import com.cylario.software.activity.AudioDetailActivity;
import com.cylario.software.activity.GalleriaActivity;
import com.cylario.software.activity.LiveDetailActivity;
import com.cylario.software.activity.LivePortraitActivity;
import com.cylario.software.activity.NewLoginActivity;
import com.cylario.software.activity.SpecialDetailActivity;
import com.cylario.software.activity.SpecialDetailBigActivity;
import com.cylario.software.activity.VideoDetailActivity;
import com.cylario.software.activity.VideoDetailType2Activity;
import com.cylario.software.activity.WebViewBackActivity;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.entity.Column;
import com.cylario.software.entity.ColumnContent;
import com.cylario.software.manager.PartraitLiveJumpPreside;
import com.cylario.software.entity.Skin;
import com.cylario.software.entity.User;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.ClickUtil;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ImageLoader;
import com.cylario.software.utils.ServerInfo;
import com.cylario.software.utils.TimeUtil;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * Keeps the list reference it is handed rather than a copy, so a caller that mutates that list
 * must follow with a notify call. Every click handler except the video-collection one casts
 * mContext to Activity for the double-click check, so the adapter must be built with an Activity
 * context or a tap throws ClassCastException.
 */
public class ColumnContentAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private static final String TAG = ColumnContentAdapter.class.getSimpleName();

    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. They are adapter-local and differ from the ColumnContent type codes they
     * are chosen from: content type 1 maps to TYPE_AUDIO (0), content type 3 to one of
     * TYPE_ARTICLE (2), TYPE_ARTICLE_THREE (3) or TYPE_ARTICLE_BIG (23), and content type 12 to
     * TYPE_LITTLE_VIDEO (13).
     */
    public final static int TYPE_AUDIO = 0;
    public final static int TYPE_ALBUM = 1;
    public final static int TYPE_ARTICLE = 2;
    public final static int TYPE_ARTICLE_BIG = 23;
    public final static int TYPE_ARTICLE_THREE = 3;
    public final static int TYPE_VIDEO = 4;
    public final static int TYPE_GALLERIE_ONE = 6;
    public final static int TYPE_GALLERIE_THREE = 7;
    public final static int TYPE_SPECIAL = 5;
    public final static int TYPE_SPECIAL_BIG = 12;
    public final static int TYPE_ACTIVITY = 8;
    /**
     * Returned only for position 0 while a header view is set; never produced from list data.
     */
    public final static int TYPE_HEAD = 10;
    /**
     * Also the fallback: any content type the chooser does not recognise becomes a live row, and
     * onCreateViewHolder builds a live holder for any viewType it does not list.
     */
    public final static int TYPE_LIVE = 9;
    public final static int TYPE_LITTLE_VIDEO=13;
    /**
     * Shared by two cases: the extra row appended after the entries when no header is set, and any
     * list entry whose content type is 100.
     */
    public final static int TYPE_FOOT = 100;
    public final static int TYPE_VIDEO_COLLECTIONS=15;

    /**
     * Used to inflate layouts, resolve dimensions, start every detail Activity and, cast to
     * Activity, for ClickUtil's double-click check.
     */
    private Context mContext;
    /**
     * Read only in video-row binding, to ask its GridLayoutManager for span count and span size.
     */
    private RecyclerView mRecyclerView;
    /**
     * Stays null after the two-argument constructor until setData or addData runs; getItemCount
     * treats null as no entries, so getItemViewType and onBindViewHolder are not reached for
     * entries.
     */
    private List<ColumnContent> mColumnContent;
    private boolean mIsHot = false;
    /**
     * Chooses the sizing mode for short-video rows (2 or 3) and video-collection rows (2, 3 or 4).
     * Any other value, including the default 0, skips those size adjustments, and for short videos
     * it also skips loading the cover.
     */
    private int animate;
    /**
     * Appended to the categories endpoint when a short-video row is tapped; the response decides
     * whether the short-video player opens.
     */
    private int columnId;

    /**
     * Forwarded unchanged as the "tags" extra to the short-video player.
     */
    private ArrayList<Integer> tags;

    /**
     * While non-null it occupies position 0, every entry moves down one position, and getItemCount
     * checks it before mFootView.
     */
    private View mHeaderView;
    /**
     * While non-null and no header is set, getItemCount adds one trailing row of TYPE_FOOT; the
     * view itself is also what the foot click reports to the listener.
     */
    private View mFootView;
    /**
     * Read in onCreateViewHolder to pick the video layout and in binding to decide whether the
     * organization logo is loaded.
     */
    private boolean mIsVideo = false;
    /**
     * Built once from mContext; its context also seeds the HTTP callback used by the short-video
     * tap.
     */
    private LayoutInflater inflater;

    /**
     * Leaves the list, animate, columnId and tags unset, so until setData or addData supplies
     * entries the adapter shows nothing, or only the header row if one is added.
     */
    public ColumnContentAdapter(Context context, RecyclerView recyclerView) {
        mContext = context;
        mRecyclerView = recyclerView;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Sets the list but leaves animate at 0, columnId at 0 and tags null, so short-video and
     * video-collection rows keep their inflated sizes.
     */
    public ColumnContentAdapter(Context context, RecyclerView recyclerView, List<ColumnContent> columnContents) {
        mContext = context;
        mRecyclerView = recyclerView;
        mColumnContent = columnContents;
        inflater = LayoutInflater.from(mContext);
    }
    /**
     * The only constructor that sets animate, columnId and tags; use it for columns that show
     * short videos or video collections, since their binding and click handling read all three.
     */
    public ColumnContentAdapter(Context context, RecyclerView recyclerView, List<ColumnContent> columnContents,int animate,int columnId,ArrayList<Integer> tags) {
        mContext = context;
        mRecyclerView = recyclerView;
        this.animate=animate;
        mColumnContent = columnContents;
        this.columnId=columnId;
        this.tags=tags;
        inflater = LayoutInflater.from(mContext);
    }

    public boolean isIsHot() {
        return mIsHot;
    }

    public void setIsHot(boolean mIsHot) {
        this.mIsHot = mIsHot;
    }

    public boolean isVideo() {
        return mIsVideo;
    }

    /**
     * Has to be set before rows are created, because onCreateViewHolder picks the video layout
     * from it; holders created earlier keep their layout until they leave the pool.
     */
    public void setIsVideo(boolean isVideo) {
        this.mIsVideo = isVideo;
    }

    /**
     * Within this adapter only the (View, int) overload is called, from the foot row's click, with
     * mFootView and the foot row's bind-time position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemClick(View view,ColumnContent data);
    }
    private OnItemClickListener onItemClickListener;

    /**
     * Optional; when null, taps on the foot row are ignored after the double-click check.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Builds the resize query suffix appended to cover URLs, height before width. Example:
     * getOssResize(300, 200) returns "?x-oss-process=image/resize,m_pad,h_200,w_300". It assumes
     * the URL has no query string of its own, since it starts with "?".
     */
    public String getOssResize(int width, int height) {
        return "?x-oss-process=image/resize,m_pad,h_" + height + ",w_" + width;
    }

    /**
     * Swaps the list reference without any notify call; the caller must notify afterwards or the
     * RecyclerView keeps the old row count and contents.
     */
    public void setData(List<ColumnContent> columnContents) {
        this.mColumnContent = columnContents;
    }

    /**
     * Despite the name it replaces the list reference instead of appending, then redraws every
     * row; pass the full combined list when paging.
     */
    public void addData(List<ColumnContent> columnContents) {
        mColumnContent = columnContents;
        notifyDataSetChanged();
    }

    /**
     * Removes the last list entry and does nothing on an empty list. The index passed to the
     * notify calls is the list index, which equals the adapter position only while no header is
     * set.
     */
    public void removeLastData(){
        if(mColumnContent.size()>0){
            int pos=mColumnContent.size()-1;
            mColumnContent.remove(pos);
            notifyItemRemoved(pos);
            notifyItemChanged(pos);
        }
    }

    /**
     * From this call on, position 0 is the header and list entry i shows at position i + 1; the
     * notify tells the RecyclerView a row appeared at the top.
     */
    public void addHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyItemInserted(0);
    }

    /**
     * The foot adds to getItemCount only while no header is set. The two log lines record the
     * count before and after mFootView is assigned, so the second is one higher when there is no
     * header and a list is set.
     */
    public void addFootView(View footView) {
        Log.d(TAG, "addFootView: "+getItemCount());
        mFootView = footView;
        notifyItemInserted(getItemCount());
        Log.d(TAG, "addFootView: "+getItemCount());

    }

    /**
     * Returns the live list the adapter renders, not a copy; edits through it need a notify call
     * to show.
     */
    public List<ColumnContent> getData() {
        return mColumnContent;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEAD) {
            return new HeadViewHolder(mHeaderView);
        }
        else if(viewType==TYPE_FOOT){
            return new FootViewHolder(inflater.inflate(R.layout.content_little_video_item_foot, parent, false));
        }else if (viewType == TYPE_AUDIO) {
            return new AudioViewHolder(inflater.inflate(R.layout.content_audio_item, parent, false));
        } else if (viewType == TYPE_ALBUM) {
            return new AlbumViewHolder(inflater.inflate(R.layout.content_album_item, parent, false));
        } else if (viewType == TYPE_ARTICLE) {
            return new ArticleViewHolder(inflater.inflate(R.layout.content_article_item, parent, false));
        } else if (viewType == TYPE_ARTICLE_BIG) {
            return new ArticleViewBigHolder(inflater.inflate(R.layout.index_anchor_item_artical_big, parent, false));
        } else if (viewType == TYPE_ARTICLE_THREE) {
            return new ArticleViewThreeHolder(inflater.inflate(R.layout.content_article_three_item, parent, false));
        } else if (viewType == TYPE_VIDEO) {
            // Two layouts share VideoViewHolder, so both must contain every id that holder binds
            // or ButterKnife fails when the holder is built.
            if (isVideo()) {
                return new VideoViewHolder(inflater.inflate(R.layout.content_video_item_one, parent, false));
            } else {
                return new VideoViewHolder(inflater.inflate(R.layout.content_video_item, parent, false));
            }
        } else if (viewType == TYPE_GALLERIE_ONE) {
            return new GallerieOneViewHolder(inflater.inflate(R.layout.content_gallerie_one_item, parent, false));
        } else if (viewType == TYPE_GALLERIE_THREE) {
            return new GallerieViewThreeHolder(inflater.inflate(R.layout.content_gallerie_three_item, parent, false));
        } else if (viewType == TYPE_SPECIAL) {
            return new SpecialViewHolder(inflater.inflate(R.layout.content_special_item, parent, false));
        } else if (viewType == TYPE_SPECIAL_BIG) {
            return new SpecialBigViewHolder(inflater.inflate(R.layout.content_special_big_item, parent, false));
        } else if (viewType == TYPE_ACTIVITY) {
            return new ActivityViewHolder(inflater.inflate(R.layout.content_activity_item, parent, false));
        }else if(viewType==TYPE_LITTLE_VIDEO){
            return new LittleVideoViewHolder(inflater.inflate(R.layout.content_little_video_item, parent, false));
        }
        else if(viewType==TYPE_VIDEO_COLLECTIONS){
            return new VideoCollectionViewHolder(inflater.inflate(R.layout.index_anchor_item_video_collection, parent, false));
        }
        else {
            return new LiveViewHolder(inflater.inflate(R.layout.content_live_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Resolve the entry for this row. With a header, position 0 has no entry (itemContent
        // stays null) and every other row reads position - 1. Without one, the foot row after the
        // entries has none either.
        ColumnContent itemContent;
        if (mHeaderView != null) {
            if (position == 0) {
                itemContent = null;
            } else {
                itemContent = mColumnContent.get(position - 1);
            }
        } else {
            itemContent = position < mColumnContent.size() ? mColumnContent.get(position) : null;
        }
        // Starts as an empty list and becomes the article's cover list when the entry has an
        // article; that list may itself be null, which is why every use of covers below checks for
        // null.
        List<String> covers = new ArrayList<>();
        if (itemContent != null && itemContent.getArticle() != null) {
            covers = itemContent.getArticle().getCovers();
        }
        boolean excellent = false;
        // Effectively-final alias so the anonymous click listeners can capture the entry; the
        // listeners likewise capture the bind-time position parameter.
        final ColumnContent finalItemContent = itemContent;
        // Recomputed from position instead of taken from the holder; the cast to each holder class
        // below relies on both agreeing, which holds while the list is unchanged since the holder
        // was created.
        int type = getItemViewType(position);
        // The header view is owned and filled by the caller, so there is nothing to bind here.
        if (type == TYPE_HEAD) {

        }
        else if(type==TYPE_FOOT){
            FootViewHolder footViewHolder=(FootViewHolder)holder;
            // Replaces the foot layout's params on every bind with wrap-content width and
            // match-parent height, discarding any params from the inflated layout.
            ConstraintLayout.LayoutParams layoutParams=new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,ConstraintLayout.LayoutParams.MATCH_PARENT);
            footViewHolder.more_item_layout.setLayoutParams(layoutParams);
            footViewHolder.more_item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap that ClickUtil.isDoubleClick flags is dropped before anything else
                    // runs; the same guard opens most row click handlers below.
                    if(ClickUtil.isDoubleClick((Activity) mContext, v)){
                        return;
                    }
                    // The foot tap is reported only if a listener was registered, with mFootView
                    // and the position captured at bind time.
                    if(onItemClickListener!=null)
                        onItemClickListener.onItemClick(mFootView,position);
                }
            });
        }
        else if (type == TYPE_AUDIO) {
            AudioViewHolder audioViewHolder = (AudioViewHolder) holder;
            if (excellent) {
                audioViewHolder.excellent.setVisibility(View.VISIBLE);
                Skin skin = MyApplication.getInstance().getSkin();
                if (skin != null && !TextUtils.isEmpty(skin.getIcon1())) {
                    int width = CommonUtils.dip2px(15);
                    int height = width;
                    Uri excellentLogo = Uri.parse(skin.getIcon1() + getOssResize(width, height));
                    ImageLoader.showThumb(excellentLogo, audioViewHolder.excellentLogo, width, height, true);
                } else {
                    audioViewHolder.excellentLogo.setVisibility(View.GONE);
                }
            } else {
                audioViewHolder.excellent.setVisibility(View.GONE);
            }
            // The top marker follows getTop(): any non-null value shows it, and null hides it. The
            // same rule drives the top marker on most row kinds below.
            if (itemContent.getTop() != null) {
                audioViewHolder.top.setVisibility(View.VISIBLE);
            } else {
                audioViewHolder.top.setVisibility(View.GONE);
            }
            // Square 100 dp cover. Example: if dip2px(100) returns 300, the URL gets
            // "?x-oss-process=image/resize,m_pad,h_300,w_300" and the image loads at 300 by 300.
            // An empty cover shows the article placeholder instead.
            if (!TextUtils.isEmpty(itemContent.getCover())) {
                int width = CommonUtils.dip2px(100);
                int height = width;
                Uri logoUrl = Uri.parse(itemContent.getCover() + getOssResize(width, height));
                ImageLoader.showThumb(logoUrl, audioViewHolder.logo, width, height, true);
            } else {
                ImageLoader.showThumb(audioViewHolder.logo, R.drawable.article_placeholder);
            }
            // The merchant name is set only when both the author info and its merchant exist;
            // otherwise the TextView keeps whatever it showed before.
            if (itemContent.getAuthor_info() != null && itemContent.getAuthor_info().getMerchant() != null) {
                audioViewHolder.merchant.setText(itemContent.getAuthor_info().getMerchant().getName());
            }
            audioViewHolder.publishTime.setText(TimeUtil.formatDateTime(itemContent.getPublish_at()));
            audioViewHolder.title.setText(itemContent.getTitle());
            audioViewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtil.isDoubleClick((Activity) mContext, v)){
                        return;
                    }
                    // Opens the audio detail screen keyed by the entry's id under "audioId".
                    Intent intent = new Intent(mContext, AudioDetailActivity.class);
                    intent.putExtra("audioId", finalItemContent.getId());
                    mContext.startActivity(intent);
                }
            });
        } else if (type == TYPE_ALBUM) {
            AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
            if (excellent) {
                albumViewHolder.excellent.setVisibility(View.VISIBLE);
                Skin skin = MyApplication.getInstance().getSkin();
                if (skin != null && !TextUtils.isEmpty(skin.getIcon1())) {
                    int width = CommonUtils.dip2px(15);
                    int height = width;
                    Uri excellentLogo = Uri.parse(skin.getIcon1() + getOssResize(width, height));
                    ImageLoader.showThumb(excellentLogo, albumViewHolder.excellentLogo, width, height, true);
                } else {
                    albumViewHolder.excellentLogo.setVisibility(View.GONE);
                }
            } else {
                albumViewHolder.excellent.setVisibility(View.GONE);
            }
            if (itemContent.getTop() != null) {
                albumViewHolder.top.setVisibility(View.VISIBLE);
            } else {
                albumViewHolder.top.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(itemContent.getCover())) {
                // Width comes from the article_right_image_width dimension and height keeps a 3:2
                // ratio. Example: a width of 240 px gives a height of (int)(240 * 2 / 3) = 160. No
                // placeholder is set when the cover is empty.
                int width = (int) mContext.getResources().getDimension(R.dimen.article_right_image_width);
                int height = (int) (width * 2f / 3);
                Uri logoUrl = Uri.parse(itemContent.getCover() + getOssResize(width, height));
                ImageLoader.showThumb(logoUrl, albumViewHolder.logo, width, height, true);
            }
            if (itemContent.getAuthor_info() != null && itemContent.getAuthor_info().getMerchant() != null) {
                albumViewHolder.merchant.setText(itemContent.getAuthor_info().getMerchant().getName());
            }
            // If a pre-draw listener was stored in the title's tag, it is unregistered before
            // rebinding so it does not keep firing for a recycled holder.
            if (albumViewHolder.title.getTag() != null) {
                ViewTreeObserver.OnPreDrawListener onPreDrawListener = (ViewTreeObserver.OnPreDrawListener) albumViewHolder.title.getTag();
                albumViewHolder.title.getViewTreeObserver().removeOnPreDrawListener(onPreDrawListener);
            }
            albumViewHolder.publishTime.setText(TimeUtil.formatDateTime(itemContent.getPublish_at()));
            // Album status 1 prefixes the title with the "完~" marker, which CommonUtils.tagKeyword
            // highlights in the theme color; any other status shows the plain title. getAlbums()
            // must be non-null for album entries.
            if (itemContent.getAlbums().getStatus() == 1) {
                albumViewHolder.title.setText(CommonUtils.tagKeyword("完~" + itemContent.getTitle(), "完~",  CommonUtils.getThemeColor(mContext)));
            } else {
                albumViewHolder.title.setText(itemContent.getTitle());
            }
            // Episode count from the album's audit count with the "集" suffix, for example 12
            // becomes "12集".
            albumViewHolder.count.setText(itemContent.getAlbums().getAudit_count() + "集");
            CommonUtils.setReadsAndComment(albumViewHolder.commentNum, finalItemContent.getComment(), finalItemContent.getView());
            // Posting defers the measurement until after layout; before that, getWidth and
            // getLineCount read 0 and every row would take the same branch.
            albumViewHolder.title.post(new Runnable() {
                @Override
                public void run() {
                    //获取文字布局
                    int width1 = albumViewHolder.title.getWidth();
                    int width2 = albumViewHolder.layout.getWidth();
                    // A title longer than two lines pushes the info row under the text. Both BELOW
                    // rules use the same verb, so the second overwrites the first and the row ends
                    // up below the title.
                    if (albumViewHolder.title.getLineCount() > 2) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.topMargin = CommonUtils.dip2px(5);
                        layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.logo);
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.title);
                        albumViewHolder.layout.setLayoutParams(layoutParams);
                    } else {
                        // For titles of up to two lines: if the info row is wider than the title
                        // it drops below the logo; otherwise it aligns with the logo's bottom edge
                        // beside the title.
                        if (width2 > width1) {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.topMargin = CommonUtils.dip2px(5);
                            layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                            layoutParams.addRule(RelativeLayout.BELOW, R.id.logo);
                            albumViewHolder.layout.setLayoutParams(layoutParams);
                        } else {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.topMargin = CommonUtils.dip2px(5);
                            layoutParams.removeRule(RelativeLayout.BELOW);
                            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.logo);
                            albumViewHolder.layout.setLayoutParams(layoutParams);
                        }
                    }
                }
            });
            albumViewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtil.isDoubleClick((Activity) mContext, v)){
                        return;
                    }
                    // Opens the album detail screen with the entry's id under "albumId".
                    Intent intent = new Intent(mContext, AlbumDetailActivity.class);
                    intent.putExtra("albumId", finalItemContent.getId());
                    mContext.startActivity(intent);
                }
            });
        } else if (type == TYPE_ARTICLE) {
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) holder;
            if (excellent) {
                articleViewHolder.excellent.setVisibility(View.VISIBLE);
                Skin skin = MyApplication.getInstance().getSkin();
                if (skin != null && !TextUtils.isEmpty(skin.getIcon1())) {
                    int width = CommonUtils.dip2px(15);
                    int height = width;
                    Uri excellentLogo = Uri.parse(skin.getIcon1() + getOssResize(width, height));
                    ImageLoader.showThumb(excellentLogo, articleViewHolder.excellentLogo, width, height, true);
                } else {
                    articleViewHolder.excellentLogo.setVisibility(View.GONE);
                }
            } else {
                articleViewHolder.excellent.setVisibility(View.GONE);
            }
            // A pinned (top) article takes its image from the entry's own cover, while other
            // articles use the first article cover; in both cases an empty or missing image hides
            // the logo entirely.
            if (itemContent.getTop() != null) {
                articleViewHolder.top.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(itemContent.getCover())) {
                    articleViewHolder.logo.setVisibility(View.VISIBLE);
                    int width = (int) mContext.getResources().getDimension(R.dimen.article_right_image_width);
                    int height = (int) (width * 2f / 3);
                    Uri logoUrl = Uri.parse(itemContent.getCover() + getOssResize(width, height));
                    ImageLoader.showThumb(logoUrl, articleViewHolder.logo, width, height, true);
                } else {
                    articleViewHolder.logo.setVisibility(View.GONE);
                }
            } else {
                articleViewHolder.top.setVisibility(View.GONE);
                // All four checks are needed: the entry may lack an article, the cover list may be
                // null or empty, and the first cover may be an empty string.
                if (itemContent.getArticle() != null && covers != null && covers.size() > 0 && !TextUtils.isEmpty(covers.get(0))) {
                    articleViewHolder.logo.setVisibility(View.VISIBLE);
                    int width = (int) mContext.getResources().getDimension(R.dimen.article_right_image_width);
                    int height = (int) (width * 2f / 3);
                    Uri logoUrl = Uri.parse(covers.get(0) + getOssResize(width, height));
                    ImageLoader.showThumb(logoUrl, articleViewHolder.logo, width, height, true);
                } else {
                    articleViewHolder.logo.setVisibility(View.GONE);
                }
            }
            if (itemContent.getAuthor_info() != null && itemContent.getAuthor_info().getMerchant() != null) {
                articleViewHolder.merchant.setText(itemContent.getAuthor_info().getMerchant().getName());
            }
            articleViewHolder.title.setText(itemContent.getTitle());
            articleViewHolder.publishTime.setText(TimeUtil.formatDateTime(itemContent.getPublish_at()));
            CommonUtils.setReadsAndComment(articleViewHolder.commentNum, finalItemContent.getComment(), finalItemContent.getView());
            // When no image shows, the info row goes straight below the title with a 10 dp gap and
            // no deferred measurement is needed; with an image visible the position depends on
            // measured widths and line count.
            if (articleViewHolder.logo.getVisibility() == View.GONE) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = CommonUtils.dip2px(10);
                layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.title);
                articleViewHolder.layout.setLayoutParams(layoutParams);
            } else {
                //获取文字布局
                articleViewHolder.title.post(new Runnable() {
                    @Override
                    public void run() {
                        // Runs after layout, like the album case. Over two lines the info row goes
                        // below the title; otherwise it goes below the logo in both width
                        // branches, since the last branch removes BELOW and then sets BELOW to the
                        // logo again.
                        int width1 = articleViewHolder.title.getWidth();
                        int width2 = articleViewHolder.layout.getWidth();
                        //获取文字行数
                        if (articleViewHolder.title.getLineCount() > 2) {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.topMargin = CommonUtils.dip2px(5);
                            layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                            layoutParams.addRule(RelativeLayout.BELOW, R.id.title);
                            articleViewHolder.layout.setLayoutParams(layoutParams);
                        } else {
                            if (width2 > width1) {
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.topMargin = CommonUtils.dip2px(5);
                                layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                                layoutParams.addRule(RelativeLayout.BELOW, R.id.logo);
                                articleViewHolder.layout.setLayoutParams(layoutParams);
                            } else {
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                                layoutParams.topMargin = CommonUtils.dip2px(5);
                                layoutParams.removeRule(RelativeLayout.BELOW);
                                layoutParams.addRule(RelativeLayout.BELOW, R.id.logo);
                                articleViewHolder.layout.setLayoutParams(layoutParams);
                            }
                        }
                    }
                });
            }
            articleViewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtil.isDoubleClick((Activity) mContext, v)){
                        return;
                    }
                    // Articles with a link address open in a web page; the others open a native
                    // detail screen. isInlink decides whether the link needs the user's session
                    // parameters, and such links require a logged-in user.
                    if (finalItemContent.getArticle() != null && !TextUtils.isEmpty(finalItemContent.getArticle().getLink_address())) {
                        boolean addParam = CommonUtils.isInlink(finalItemContent.getArticle().getLink_address());
                        // With parameters required and no User instance, a toast is shown and the
                        // login screen opens instead of the article.
                        if (addParam && User.getInstance() == null) {
                            ToastUtils.show("请先登录");
                            Intent intent = new Intent(mContext, NewLoginActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            // Sends a GET to the article-detail endpoint for the article's own id.
                            // The request is asynchronous, so the web page below opens without
                            // waiting for its result.
                            String api = ServerInfo.serviceIP + ServerInfo.getArticleDetail + finalItemContent.getArticle().getId();
                            OkHttpUtils.get(api, null, new OkHttpCallback(mContext) {
                                @Override
                                public void onFailure(Call call, Exception e) {

                                }

                                @Override
                                public void onResponse(Call call, String responseBody) throws IOException {

                                }
                            });
                            // The WebView gets the link, whether to add session parameters, and
                            // the entry title as both "title" and "showTitle".
                            Intent intent = new Intent(mContext, WebViewBackActivity.class);
                            intent.putExtra("addParams", addParam);
                            intent.putExtra("url", finalItemContent.getArticle().getLink_address());
                            intent.putExtra("title", finalItemContent.getTitle());
                            intent.putExtra("showTitle", finalItemContent.getTitle());
                            // Re-reads the covers at click time so the first cover, when one
                            // exists, goes along as "cover"; an empty or null list sends no cover
                            // extra.
                            List<String> covers = new ArrayList<>();
                            if (finalItemContent != null && finalItemContent.getArticle() != null) {
                                covers = finalItemContent.getArticle().getCovers();
                            }
                            if (covers != null && covers.size() > 0) {
                                intent.putExtra("cover", covers.get(0));
                            }
                            mContext.startActivity(intent);
                        }
                    } else {
                        // getFixCategoriesType(2) picks one of two article detail screens, 1 or 2;
                        // any other value leaves the tap without effect.
                        if(CommonUtils.getFixCategoriesType(2)==1) {
                            Intent intent = new Intent(mContext, ArticleDetailActivity02.class);
                            intent.putExtra("articleId", finalItemContent.getId());
                            mContext.startActivity(intent);
                        }else if(CommonUtils.getFixCategoriesType(2)==2){
                            Intent intent = new Intent(mContext, ArticleDetailActivity02TypeTwo.class);
                            intent.putExtra("articleId", finalItemContent.getId());
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        } else if (type == TYPE_ARTICLE_BIG) {
            // Entries without an article bind nothing, so a recycled holder keeps the previous
            // row's views.
            if (itemContent.getArticle() == null) {
                return;
            }
            ArticleViewBigHolder articleViewHolder = (ArticleViewBigHolder) holder;
            // The shared layout's head section is hidden in this list.
            articleViewHolder.head.setVisibility(View.GONE);
            // The 10 dp side margins are written into the existing params object in place rather
            // than through setLayoutParams, so they apply at the next layout pass.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) articleViewHolder.itemView.getLayoutParams();
            layoutParams.rightMargin = CommonUtils.dip2px(10);
            layoutParams.leftMargin = CommonUtils.dip2px(10);
            if (excellent) {
                articleViewHolder.excellent.setVisibility(View.VISIBLE);
                Skin skin = MyApplication.getInstance().getSkin();
                if (skin != null && !TextUtils.isEmpty(skin.getIcon1())) {
                    int width = CommonUtils.dip2px(15);
                    int height = width;
                    Uri excellentLogo = Uri.parse(skin.getIcon1() + getOssResize(width, height));
                    ImageLoader.showThumb(excellentLogo, articleViewHolder.excellentLogo, width, height, true);
                } else {
                    articleViewHolder.excellentLogo.setVisibility(View.GONE);
                }
            } else {
                articleViewHolder.excellent.setVisibility(View.GONE);
            }
            // Pinned entries reuse the "special" label to show the top text; others hide it.
            if (itemContent.getTop() != null) {
                articleViewHolder.special.setText(R.string.top);
                articleViewHolder.special.setVisibility(View.VISIBLE);
            } else {
                articleViewHolder.special.setVisibility(View.GONE);
            }
            // Full-width 16:9 cover inset by 10 dp on each side. Example: with a 1080 px screen
            // and dip2px(20) returning 60, width is 1020 and height (int)(1020 * 9 / 16) = 573.
            if (covers != null && covers.size() > 0 && !TextUtils.isEmpty(covers.get(0))) {
                int width = CommonUtils.getScreenWidth() - CommonUtils.dip2px(20);
                int height = (int) (width * 9f / 16f);
                Uri logoUrl = Uri.parse(covers.get(0) + getOssResize(width, height));
                ImageLoader.showThumb(logoUrl, articleViewHolder.logo, width, height, true);
            } else {
                ImageLoader.showThumb(articleViewHolder.logo, R.drawable.article_placeholder);
            }
            if (itemContent.getAuthor_info() != null && itemContent.getAuthor_info().getMerchant() != null) {
                articleViewHolder.merchant.setText(itemContent.getAuthor_info().getMerchant().getName());
            }
            articleViewHolder.title.setText(itemContent.getTitle());
            articleViewHolder.time.setText(TimeUtil.formatDateTime(itemContent.getPublish_at()));
            // This layout shows the combined reads and comment text in plays_or_reads and hides
            // its separate comments view.
            articleViewHolder.comments.setVisibility(View.GONE);
            CommonUtils.setReadsAndComment(articleViewHolder.plays_or_reads, finalItemContent.getComment(), finalItemContent.getView());
            // The whole item view is the tap target here, since this holder binds no root view;
            // the routing matches the standard article row.
            articleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtil.isDoubleClick((Activity) mContext, v)){
                        return;
                    }
                    if (finalItemContent.getArticle() != null && !TextUtils.isEmpty(finalItemContent.getArticle().getLink_address())) {
                        boolean addParam = CommonUtils.isInlink(finalItemContent.getArticle().getLink_address());
                        if (addParam && User.getInstance() == null) {
                            ToastUtils.show("请先登录");
                            Intent intent = new Intent(mContext, NewLoginActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            String api = ServerInfo.serviceIP + ServerInfo.getArticleDetail + finalItemContent.getArticle().getId();
                            OkHttpUtils.get(api, null, new OkHttpCallback(mContext) {
                                @Override
                                public void onFailure(Call call, Exception e) {

                                }

                                @Override
                                public void onResponse(Call call, String responseBody) throws IOException {

                                }
                            });
                            Intent intent = new Intent(mContext, WebViewBackActivity.class);
                            intent.putExtra("addParams", addParam);
                            intent.putExtra("url", finalItemContent.getArticle().getLink_address());
                            intent.putExtra("title", finalItemContent.getTitle());
                            intent.putExtra("showTitle", finalItemContent.getTitle());
                            List<String> covers = new ArrayList<>();
                            if (finalItemContent != null && finalItemContent.getArticle() != null) {
                                covers = finalItemContent.getArticle().getCovers();
                            }
                            if (covers != null && covers.size() > 0) {
                                intent.putExtra("cover", covers.get(0));
                            }
                            mContext.startActivity(intent);
                        }
                    } else {
                        if(CommonUtils.getFixCategoriesType(2)==1) {
                            Intent intent = new Intent(mContext, ArticleDetailActivity02.class);
                            intent.putExtra("articleId", finalItemContent.getId());
                            mContext.startActivity(intent);
                        }else if(CommonUtils.getFixCategoriesType(2)==2){
                            Intent intent = new Intent(mContext, ArticleDetailActivity02TypeTwo.class);
                            intent.putExtra("articleId", finalItemContent.getId());
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        } else if (type == TYPE_ARTICLE_THREE) {
            ArticleViewThreeHolder articleViewHolder = (ArticleViewThreeHolder) holder;
            if (excellent) {
                articleViewHolder.excellent.setVisibility(View.VISIBLE);
                Skin skin = MyApplication.getInstance().getSkin();
                if (skin != null && !TextUtils.isEmpty(skin.getIcon1())) {
                    int width = CommonUtils.dip2px(15);
                    int height = width;
                    Uri excellentLogo = Uri.parse(skin.getIcon1() + getOssResize(width, height));
                    ImageLoader.showThumb(excellentLogo, articleViewHolder.excellentLogo, width, height, true);
                } else {
                    articleViewHolder.excellentLogo.setVisibility(View.GONE);
                }
            } else {
                articleViewHolder.excellent.setVisibility(View.GONE);
            }
            if (itemContent.getTop() != null) {
                articleViewHolder.top.setVisibility(View.VISIBLE);
            } else {
                articleViewHolder.top.setVisibility(View.GONE);
            }
            // Each of the three thumbnails takes a third of the screen width minus 30 dp, at 3:2.
            // Example: 1080 px screen, dip2px(30) = 90 gives width (1080 - 90) / 3 = 330 and
            // height 220. Missing or empty covers show the video placeholder.
            if (covers != null && !covers.isEmpty() && !TextUtils.isEmpty(covers.get(0))) {
                int width = (CommonUtils.getScreenWidth() - CommonUtils.dip2px(30)) / 3;
                int height = (int) (width * 2f / 3);
                Uri logoUrl = Uri.parse(covers.get(0) + getOssResize(width, height));
                ImageLoader.showThumb(logoUrl, articleViewHolder.pic1, width, height, true);
            } else {
                ImageLoader.showThumb(articleViewHolder.pic1, R.drawable.video_placeholder);
            }
            // Size checks let the row render with one or two covers; the missing slots fall back
            // to the placeholder.
            if (covers != null && covers.size() >= 2 && !TextUtils.isEmpty(covers.get(1))) {
                int width = (CommonUtils.getScreenWidth() - CommonUtils.dip2px(30)) / 3;
                int height = (int) (width * 2f / 3);
                Uri logoUrl = Uri.parse(covers.get(1) + getOssResize(width, height));
                ImageLoader.showThumb(logoUrl, articleViewHolder.pic2, width, height, true);
            } else {
                ImageLoader.showThumb(articleViewHolder.pic2, R.drawable.video_placeholder);
            }
            if (covers != null && covers.size() >= 3 && !TextUtils.isEmpty(covers.get(2))) {
                int width = (CommonUtils.getScreenWidth() - CommonUtils.dip2px(30)) / 3;
                int height = (int) (width * 2f / 3);
                Uri logoUrl = Uri.parse(covers.get(2) + getOssResize(width, height));
                ImageLoader.showThumb(logoUrl, articleViewHolder.pic3, width, height, true);
            } else {
                ImageLoader.showThumb(articleViewHolder.pic3, R.drawable.video_placeholder);
            }
            if (itemContent.getAuthor_info() != null && itemContent.getAuthor_info().getMerchant() != null) {
                articleViewHolder.merchant.setText(itemContent.getAuthor_info().getMerchant().getName());
            }
            articleViewHolder.title.setText(itemContent.getTitle());
            articleViewHolder.publishTime.setText(TimeUtil.formatDateTime(itemContent.getPublish_at()));
            CommonUtils.setReadsAndComment(articleViewHolder.commentNum, finalItemContent.getComment(), finalItemContent.getView());
            articleViewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtil.isDoubleClick((Activity) mContext, v)){
                        return;
                    }
                    // Unlike the other two article rows, link articles open without a login check,
                    // without session parameters and with an empty title.
                    if (finalItemContent.getArticle() != null && !TextUtils.isEmpty(finalItemContent.getArticle().getLink_address())) {
                        String api = ServerInfo.serviceIP + ServerInfo.getArticleDetail + finalItemContent.getArticle().getId();
                        OkHttpUtils.get(api, null, new OkHttpCallback(mContext) {
                            @Override
                            public void onFailure(Call call, Exception e) {

                            }

                            @Override
                            public void onResponse(Call call, String responseBody) throws IOException {

                            }
                        });
                        Intent intent = new Intent(mContext, WebViewBackActivity.class);
                        intent.putExtra("addParams", false);
                        intent.putExtra("url", finalItemContent.getArticle().getLink_address());
                        intent.putExtra("title", "");
                        mContext.startActivity(intent);
                    } else {
                        // Same getFixCategoriesType(2) switch as the standard article row; values
                        // other than 1 and 2 do nothing.
                        if(CommonUtils.getFixCategoriesType(2)==1) {
                            Intent intent = new Intent(mContext, ArticleDetailActivity02.class);
                            intent.putExtra("articleId", finalItemContent.getId());
                            mContext.startActivity(intent);
                        }else if(CommonUtils.getFixCategoriesType(2)==2){
                            Intent intent = new Intent(mContext, ArticleDetailActivity02TypeTwo.class);
                            intent.putExtra("articleId", finalItemContent.getId());
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        } else if (type == TYPE_VIDEO) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            if (excellent) {
                videoViewHolder.excellent.setVisibility(View.VISIBLE);
                Skin skin = MyApplication.getInstance().getSkin();
                if (skin != null && !TextUtils.isEmpty(skin.getIcon1())) {
                    int width = CommonUtils.dip2px(15);
                    int height = width;
                    Uri excellentLogo = Uri.parse(skin.getIcon1() + getOssResize(width, height));
                    ImageLoader.showThumb(excellentLogo, videoViewHolder.excellentLogo, width, height, true);
                } else {
                    videoViewHolder.excellentLogo.setVisibility(View.GONE);
                }
            } else {
                videoViewHolder.excellent.setVisibility(View.GONE);
            }
            if (itemContent.getTop() != null) {
                videoViewHolder.top.setVisibility(View.VISIBLE);
            } else {
                videoViewHolder.top.setVisibility(View.GONE);
            }
            // Cover at full width minus 20 dp with a 16:9 ratio, the same sizing as the big
            // article row.
            if (!TextUtils.isEmpty(itemContent.getCover())) {
                int width = CommonUtils.getScreenWidth() - CommonUtils.dip2px(20);
                int height = (int) (width * 9f / 16f);
                Uri logoUrl = Uri.parse(itemContent.getCover() + getOssResize(width, height));
                ImageLoader.showThumb(logoUrl, videoViewHolder.logo, width, height, true);
            } else {
                ImageLoader.showThumb(videoViewHolder.logo, R.drawable.video_placeholder);
            }
            if (itemContent.getAuthor_info() != null && itemContent.getAuthor_info().getMerchant() != null) {
                videoViewHolder.organization.setText(itemContent.getAuthor_info().getMerchant().getName());
                // The organization logo is loaded only in isVideo mode and only when a logo URL
                // exists; otherwise the view keeps whatever it held.
                if (isVideo() && !TextUtils.isEmpty(itemContent.getAuthor_info().getMerchant().getLogo())) {
                    int width = CommonUtils.dip2px(35);
                    int height = width;
                    Uri logoUrl = Uri.parse(itemContent.getAuthor_info().getMerchant().getLogo() + getOssResize(width, height));
                    ImageLoader.showThumb(logoUrl, videoViewHolder.organizationLogo, width, height, true);
                }
            }
            // The duration string is parsed as seconds. The long cast applies before the
            // multiplication, so "12.7" becomes 12 and then 12000 ms for getShowTime. An empty
            // value shows "00:00"; a non-numeric string makes parseFloat throw. getVideo() must be
            // non-null.
            if (!TextUtils.isEmpty(itemContent.getVideo().getDuration())) {
                videoViewHolder.duration.setText(CommonUtils.getShowTime((long) Float.parseFloat(itemContent.getVideo().getDuration()) * 1000L));
            } else {
                videoViewHolder.duration.setText("00:00");
            }
            // In a two-column grid, a cell taking one span is a half-width tile and hides the play
            // icon; full-width cells show it. With a non-grid layout manager the icon's visibility
            // is left as it was.
            RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                int spanCount = gridLayoutManager.getSpanCount();
                GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
                int spanSize = spanSizeLookup.getSpanSize(position);
                if (spanCount == 2 && spanSize == 1) {
                    videoViewHolder.playIcon.setVisibility(View.GONE);
                } else {
                    videoViewHolder.playIcon.setVisibility(View.VISIBLE);
                }
            }
            videoViewHolder.publishTime.setText(TimeUtil.formatDateTime(itemContent.getPublish_at()));
            videoViewHolder.title.setText(itemContent.getTitle());
            CommonUtils.setReadsAndComment(videoViewHolder.commentNum, finalItemContent.getComment(), finalItemContent.getView());
            videoViewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtil.isDoubleClick((Activity) mContext, v)){
                        return;
                    }
                    // getFixCategoriesType(3) picks one of two video detail screens; other values
                    // leave the tap without effect.
                    if(CommonUtils.getFixCategoriesType(3)==1) {
                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                        intent.putExtra("videoId", finalItemContent.getId());
                        mContext.startActivity(intent);
                    }else if(CommonUtils.getFixCategoriesType(3)==2) {
                        Intent intent = new Intent(mContext, VideoDetailType2Activity.class);
                        intent.putExtra("videoId", finalItemContent.getId());
                        mContext.startActivity(intent);
                    }
                }
            });
        } else if (type == TYPE_GALLERIE_ONE) {
            GallerieOneViewHolder gallerieOneViewHolder = (GallerieOneViewHolder) holder;
            if (excellent) {
                gallerieOneViewHolder.excellent.setVisibility(View.VISIBLE);
                Skin skin = MyApplication.getInstance().getSkin();
                if (skin != null && !TextUtils.isEmpty(skin.getIcon1())) {
                    int width = CommonUtils.dip2px(15);
                    int height = width;
                    Uri excellentLogo = Uri.parse(skin.getIcon1() + getOssResize(width, height));
                    ImageLoader.showThumb(excellentLogo, gallerieOneViewHolder.excellentLogo, width, height, true);
                } else {
                    gallerieOneViewHolder.excellentLogo.setVisibility(View.GONE);
                }
            } else {
                gallerieOneViewHolder.excellent.setVisibility(View.GONE);
            }
            if (itemContent.getTop() != null) {
                gallerieOneViewHolder.top.setVisibility(View.VISIBLE);
            } else {
                gallerieOneViewHolder.top.setVisibility(View.GONE);
            }
            // Reads the first gallery cover without a size check, so gallery entries must carry at
            // least one cover. The image spans the full screen width at 16:9.
            if (!TextUtils.isEmpty(itemContent.getGallerie().getCovers().get(0))) {
                int width = CommonUtils.getScreenWidth();
                int height = (int) (width * 9f / 16f);
                Uri logoUrl = Uri.parse(itemContent.getGallerie().getCovers().get(0) + getOssResize(width, height));
                ImageLoader.showThumb(logoUrl, gallerieOneViewHolder.logo, width, height, true);
            } else {
                ImageLoader.showThumb(gallerieOneViewHolder.logo, R.drawable.video_placeholder);
            }
            if (itemContent.getAuthor_info() != null && itemContent.getAuthor_info().getMerchant() != null) {
                gallerieOneViewHolder.merchant.setText(itemContent.getAuthor_info().getMerchant().getName());
            }
            gallerieOneViewHolder.publishTime.setText(TimeUtil.formatDateTime(itemContent.getPublish_at()));
            gallerieOneViewHolder.title.setText(itemContent.getTitle());
            CommonUtils.setReadsAndComment(gallerieOneViewHolder.commentNum, finalItemContent.getComment(), finalItemContent.getView());
            // Picture count with the "图" suffix, for example 8 becomes "8图".
            gallerieOneViewHolder.count.setText(itemContent.getGallerie().getCount() + "图");
            gallerieOneViewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtil.isDoubleClick((Activity) mContext, v)){
                        return;
                    }
                    // Both gallery styles open the same gallery screen keyed by "galleriaId".
                    Intent intent = new Intent(mContext, GalleriaActivity.class);
                    intent.putExtra("galleriaId", finalItemContent.getId());
                    mContext.startActivity(intent);
                }
            });
        } else if (type == TYPE_GALLERIE_THREE) {
            GallerieViewThreeHolder gallerieViewThreeHolder = (GallerieViewThreeHolder) holder;
            if (excellent) {
                gallerieViewThreeHolder.excellent.setVisibility(View.VISIBLE);
                Skin skin = MyApplication.getInstance().getSkin();
                if (skin != null && !TextUtils.isEmpty(skin.getIcon2())) {
                    int width = CommonUtils.dip2px(15);
                    int height = width;
                    Uri excellentLogo = Uri.parse(skin.getIcon2() + getOssResize(width, height));
                    ImageLoader.showThumb(excellentLogo, gallerieViewThreeHolder.excellentLogo, width, height, true);
                } else {
                    gallerieViewThreeHolder.excellentLogo.setVisibility(View.GONE);
                }
            } else {
                gallerieViewThreeHolder.excellent.setVisibility(View.GONE);
            }
            if (itemContent.getTop() != null) {
                gallerieViewThreeHolder.top.setVisibility(View.VISIBLE);
            } else {
                gallerieViewThreeHolder.top.setVisibility(View.GONE);
            }
            // Reads covers 0, 1 and 2 without size checks, so this row needs at least three
            // covers. Each thumbnail uses the same third-of-width, 3:2 sizing as the three-picture
            // article.
            if (!TextUtils.isEmpty(itemContent.getGallerie().getCovers().get(0))) {
                int width = (CommonUtils.getScreenWidth() - CommonUtils.dip2px(30)) / 3;
                int height = (int) (width * 2f / 3);
                Uri logoUrl = Uri.parse(itemContent.getGallerie().getCovers().get(0) + getOssResize(width, height));
                ImageLoader.showThumb(logoUrl, gallerieViewThreeHolder.pic1, width, height, true);
            } else {
                ImageLoader.showThumb(gallerieViewThreeHolder.pic1, R.drawable.video_placeholder);
            }
            if (!TextUtils.isEmpty(itemContent.getGallerie().getCovers().get(1))) {
                int width = (CommonUtils.getScreenWidth() - CommonUtils.dip2px(30)) / 3;
                int height = (int) (width * 2f / 3);
                Uri logoUrl = Uri.parse(itemContent.getGallerie().getCovers().get(1) + getOssResize(width, height));
                ImageLoader.showThumb(logoUrl, gallerieViewThreeHolder.pic2, width, height, true);
            } else {
                ImageLoader.showThumb(gallerieViewThreeHolder.pic2, R.drawable.video_placeholder);
            }
            if (!TextUtils.isEmpty(itemContent.getGallerie().getCovers().get(2))) {
                int width = (CommonUtils.getScreenWidth() - CommonUtils.dip2px(30)) / 3;
                int height = (int) (width * 2f / 3);
                Uri logoUrl = Uri.parse(itemContent.getGallerie().getCovers().get(2) + getOssResize(width, height));
                ImageLoader.showThumb(logoUrl, gallerieViewThreeHolder.pic3, width, height, true);
            } else {
                ImageLoader.showThumb(gallerieViewThreeHolder.pic3, R.drawable.video_placeholder);
            }
            if (itemContent.getAuthor_info() != null && itemContent.getAuthor_info().getMerchant() != null) {
                gallerieViewThreeHolder.merchant.setText(itemContent.getAuthor_info().getMerchant().getName());
            }
            gallerieViewThreeHolder.publishTime.setText(TimeUtil.formatDateTime(itemContent.getPublish_at()));
            gallerieViewThreeHolder.title.setText(itemContent.getTitle());
            CommonUtils.setReadsAndComment(gallerieViewThreeHolder.commentNum, finalItemContent.getComment(), finalItemContent.getView());
            gallerieViewThreeHolder.count.setText(itemContent.getGallerie().getCount() + "图");
            gallerieViewThreeHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtil.isDoubleClick((Activity) mContext, v)){
                        return;
                    }
                    Intent intent = new Intent(mContext, GalleriaActivity.class);
                    intent.putExtra("galleriaId", finalItemContent.getId());
                    mContext.startActivity(intent);
                }
            });
        } else if (type == TYPE_SPECIAL) {
            SpecialViewHolder specialViewHolder = (SpecialViewHolder) holder;
            if (excellent) {
                specialViewHolder.excellent.setVisibility(View.VISIBLE);
                Skin skin = MyApplication.getInstance().getSkin();
                if (skin != null && !TextUtils.isEmpty(skin.getIcon2())) {
                    int width = CommonUtils.dip2px(15);
                    int height = width;
                    Uri excellentLogo = Uri.parse(skin.getIcon2() + getOssResize(width, height));
                    ImageLoader.showThumb(excellentLogo, specialViewHolder.excellentLogo, width, height, true);
                } else {
                    specialViewHolder.excellentLogo.setVisibility(View.GONE);
                }
            } else {
                specialViewHolder.excellent.setVisibility(View.GONE);
            }
            // Pinned specials show the top marker in place of the special icon; unpinned ones show
            // the icon instead.
            if (itemContent.getTop() != null) {
                specialViewHolder.top.setVisibility(View.VISIBLE);
                specialViewHolder.specialIcon.setVisibility(View.GONE);
            } else {
                specialViewHolder.top.setVisibility(View.GONE);
                specialViewHolder.specialIcon.setVisibility(View.VISIBLE);
            }
            // Same right-side 3:2 sizing as the album cover, with the article placeholder when the
            // cover is empty.
            if (!TextUtils.isEmpty(itemContent.getCover())) {
                int width = (int) mContext.getResources().getDimension(R.dimen.article_right_image_width);
                int height = (int) (width * 2f / 3);
                Uri logoUrl = Uri.parse(itemContent.getCover() + getOssResize(width, height));
                ImageLoader.showThumb(logoUrl, specialViewHolder.logo, width, height, true);
            } else {
                ImageLoader.showThumb(specialViewHolder.logo, R.drawable.article_placeholder);
            }
            specialViewHolder.title.setText(itemContent.getTitle());
            if (itemContent.getAuthor_info() != null && itemContent.getAuthor_info().getMerchant() != null) {
                specialViewHolder.merchant.setText(itemContent.getAuthor_info().getMerchant().getName());
            }
            specialViewHolder.publishTime.setText(TimeUtil.formatDateTime(itemContent.getPublish_at()));
            CommonUtils.setReadsAndComment(specialViewHolder.commentNum, finalItemContent.getComment(), finalItemContent.getView());
            // Same deferred placement as the album row: over two lines the info row ends below the
            // title, otherwise below the logo or aligned to its bottom depending on which of the
            // info row and title is wider.
            specialViewHolder.title.post(new Runnable() {
                @Override
                public void run() {
                    int width1 = specialViewHolder.title.getWidth();
                    int width2 = specialViewHolder.layout.getWidth();
                    if (specialViewHolder.title.getLineCount() > 2) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.topMargin = CommonUtils.dip2px(5);
                        layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.logo);
                        layoutParams.addRule(RelativeLayout.BELOW, R.id.title);
                        specialViewHolder.layout.setLayoutParams(layoutParams);
                    } else {
                        if (width2 > width1) {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.topMargin = CommonUtils.dip2px(5);
                            layoutParams.removeRule(RelativeLayout.ALIGN_BOTTOM);
                            layoutParams.addRule(RelativeLayout.BELOW, R.id.logo);
                            specialViewHolder.layout.setLayoutParams(layoutParams);
                        } else {
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams.topMargin = CommonUtils.dip2px(5);
                            layoutParams.removeRule(RelativeLayout.BELOW);
                            layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.logo);
                            specialViewHolder.layout.setLayoutParams(layoutParams);
                        }
                    }
                }
            });
            specialViewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtil.isDoubleClick((Activity) mContext, v)){
                        return;
                    }
                    // Module 1 opens the standard special screen and module 3 the large one; other
                    // modules leave the tap without effect. getSpecial() must be non-null.
                    if (finalItemContent.getSpecial().getModule() == 1) {
                        Intent intent = new Intent(mContext, SpecialDetailActivity.class);
                        intent.putExtra("specialId", finalItemContent.getId());
                        mContext.startActivity(intent);
                    } else if (finalItemContent.getSpecial().getModule() == 3) {
                        Intent intent = new Intent(mContext, SpecialDetailBigActivity.class);
                        intent.putExtra("specialId", finalItemContent.getId());
                        mContext.startActivity(intent);
                    }
                }
            });
        } else if (type == TYPE_SPECIAL_BIG) {
            SpecialBigViewHolder specialBigViewHolder = (SpecialBigViewHolder) holder;
            // Here a pinned entry shows the special icon and an unpinned one hides it, the reverse
            // of the smaller special row.
            if (itemContent.getTop() != null) {
                specialBigViewHolder.specialIcon.setVisibility(View.VISIBLE);
            } else {
                specialBigViewHolder.specialIcon.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(itemContent.getCover())) {
                int width = CommonUtils.getScreenWidth() - CommonUtils.dip2px(20);
                int height = (int) (width * 9f / 16f);
                // The cover URL is loaded as given, without the resize suffix, though the
                // thumbnail size still follows the 16:9 width.
                Uri logoUrl = Uri.parse(itemContent.getCover());
                ImageLoader.showThumb(logoUrl, specialBigViewHolder.logo, width, height, true);
            } else {
                ImageLoader.showThumb(specialBigViewHolder.logo, R.drawable.article_placeholder);
            }
            // Rounding is reapplied on every bind with a 6 px corner radius.
            RoundingParams roundingParams = specialBigViewHolder.logo.getHierarchy().getRoundingParams();
            // Reuses the hierarchy's existing RoundingParams when there are any, creating new ones
            // only if none are set, so only the corner radius changes.
            if (roundingParams == null) roundingParams = new RoundingParams();
            roundingParams.setCornersRadius(6f);
            specialBigViewHolder.logo.getHierarchy().setRoundingParams(roundingParams);
            specialBigViewHolder.title.setText(itemContent.getTitle());
            if (itemContent.getAuthor_info() != null && itemContent.getAuthor_info().getMerchant() != null) {
                specialBigViewHolder.merchant.setText(itemContent.getAuthor_info().getMerchant().getName());
            }
            specialBigViewHolder.publishTime.setText(TimeUtil.formatDateTime(itemContent.getPublish_at()));
            CommonUtils.setReadsAndComment(specialBigViewHolder.commentNum, finalItemContent.getComment(), finalItemContent.getView());
            specialBigViewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtil.isDoubleClick((Activity) mContext, v)){
                        return;
                    }
                    // Same module routing as the smaller special row.
                    if (finalItemContent.getSpecial().getModule() == 1) {
                        Intent intent = new Intent(mContext, SpecialDetailActivity.class);
                        intent.putExtra("specialId", finalItemContent.getId());
                        mContext.startActivity(intent);
                    } else if (finalItemContent.getSpecial().getModule() == 3) {
                        Intent intent = new Intent(mContext, SpecialDetailBigActivity.class);
                        intent.putExtra("specialId", finalItemContent.getId());
                        mContext.startActivity(intent);
                    }
                }
            });
        } else if (type == TYPE_ACTIVITY) {
            ActivityViewHolder activityViewHolder = (ActivityViewHolder) holder;
            // Activity rows have no excellent badge handling; only the top marker, placeholder and
            // cover are set.
            if (itemContent.getTop() != null) {
                activityViewHolder.top.setVisibility(View.VISIBLE);
            } else {
                activityViewHolder.top.setVisibility(View.GONE);
            }
            // The activity type (1 to 6) picks the placeholder drawable shown while or instead of
            // the cover loading; other types keep the previous placeholder. getActivitiy() must be
            // non-null here.
            if (itemContent.getActivitiy().getType() == 1) {
                activityViewHolder.logo.getHierarchy().setPlaceholderImage(R.drawable.activity_sign_up_logo);
            } else if (itemContent.getActivitiy().getType() == 2) {
                activityViewHolder.logo.getHierarchy().setPlaceholderImage(R.drawable.activity_answer_logo);
            } else if (itemContent.getActivitiy().getType() == 3) {
                activityViewHolder.logo.getHierarchy().setPlaceholderImage(R.drawable.activity_vote_logo);
            } else if (itemContent.getActivitiy().getType() == 4) {
                activityViewHolder.logo.getHierarchy().setPlaceholderImage(R.drawable.activity_luck_logo);
            } else if (itemContent.getActivitiy().getType() == 5) {
                activityViewHolder.logo.getHierarchy().setPlaceholderImage(R.drawable.activity_marathon_logo);
            } else if (itemContent.getActivitiy().getType() == 6) {
                activityViewHolder.logo.getHierarchy().setPlaceholderImage(R.drawable.activity_interact_logo);
            }
            if (!TextUtils.isEmpty(itemContent.getCover())) {
                int width = CommonUtils.getScreenWidth();
                int height = (int) (width * 9f / 16f);
                Uri logoUrl = Uri.parse(itemContent.getCover() + getOssResize(width, height));
                // Uses the four-argument showThumb, unlike most rows, which pass a fifth argument
                // of true.
                ImageLoader.showThumb(logoUrl, activityViewHolder.logo, width, height);
            } else {
                ImageLoader.showThumb(activityViewHolder.logo, R.drawable.video_placeholder);
            }
            if (itemContent.getAuthor_info() != null && itemContent.getAuthor_info().getMerchant() != null) {
                activityViewHolder.merchant.setText(itemContent.getAuthor_info().getMerchant().getName());
            }
            activityViewHolder.title.setText(itemContent.getTitle());
            activityViewHolder.publishTime.setText(TimeUtil.formatDateTime(itemContent.getPublish_at()));
            // A positive join count shows "N人参与"; zero or less clears the text so a recycled row
            // does not show an old count.
            if (finalItemContent.getActivitiy() != null) {
                if (finalItemContent.getActivitiy().getJoin_count() > 0) {
                    activityViewHolder.commentNum.setText(finalItemContent.getActivitiy().getJoin_count() + "人参与");
                } else {
                    activityViewHolder.commentNum.setText("");
                }
            }
            activityViewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtil.isDoubleClick((Activity) mContext, v)){
                        return;
                    }
                    // Opens the activity's URL in the WebView with the entry title; only type 2
                    // adds the activity id as "activityId".
                    Intent intent = new Intent(mContext, WebViewBackActivity.class);
                    intent.putExtra("url", finalItemContent.getActivitiy().getUrl());
                    intent.putExtra("title", finalItemContent.getTitle());
                    if (finalItemContent.getActivitiy().getType() == 2) {
                        intent.putExtra("activityId", finalItemContent.getActivitiy().getId());
                    }
                    mContext.startActivity(intent);
                }
            });
        }
        else if(type==TYPE_LITTLE_VIDEO) {
            // Logs and returns when the entry is missing, leaving the holder as it was.
            if(itemContent==null){
                Log.e(TAG, "onBindViewHolder: 短视频数据为空");
                return;
            }
            LittleVideoViewHolder littleVideoViewHolder=(LittleVideoViewHolder)holder;
            // Mode 3 is a two-column grid. Example: 1080 px screen, dip2px(8) = 24 gives item
            // width 540 - 24 = 516 and height (int)(516 * 228 / 169) = 696; the cover loads at 516
            // by 696 - 24 = 672. The short-video cover is preferred over the general cover, then
            // the placeholder.
            if(animate==3) {
                if (!TextUtils.isEmpty(itemContent.getShort_video_cover())){
                    int width=CommonUtils.getScreenWidth()/2-CommonUtils.dip2px(8);
                    int height=(int)(width*228f/169f)-CommonUtils.dip2px(8);
                    Uri coverUrl=Uri.parse(itemContent.getShort_video_cover());
                    ImageLoader.showThumb(coverUrl,littleVideoViewHolder.cover,width,height);
                }
                else if(!TextUtils.isEmpty(itemContent.getCover())){
                    int width=CommonUtils.getScreenWidth()/2-CommonUtils.dip2px(8);
                    int height=(int)(width*228f/169f)-CommonUtils.dip2px(8);
                    Uri coverUrl=Uri.parse(itemContent.getCover());
                    ImageLoader.showThumb(coverUrl,littleVideoViewHolder.cover,width,height);
                }
                else{
                    ImageLoader.showThumb(littleVideoViewHolder.cover,R.drawable.little_video_placeholder);
                }
                // The item's params are changed in place and take effect at the next layout pass.
                RecyclerView.LayoutParams layoutParams=(RecyclerView.LayoutParams) littleVideoViewHolder.content_little_video_item.getLayoutParams();
                layoutParams.width=CommonUtils.getScreenWidth()/2-CommonUtils.dip2px(8);
                layoutParams.height=(int)(layoutParams.width*228f/169f);
            }else if(animate==2){
                if (!TextUtils.isEmpty(itemContent.getShort_video_cover())){
                    int width=CommonUtils.getScreenWidth()/2-CommonUtils.dip2px(8);
                    int height=(int)(width*175f/130f)-CommonUtils.dip2px(8);
                    Uri coverUrl=Uri.parse(itemContent.getShort_video_cover());
                    ImageLoader.showThumb(coverUrl,littleVideoViewHolder.cover,width,height);
                }
                else if(!TextUtils.isEmpty(itemContent.getCover())){
                    int width=CommonUtils.getScreenWidth()/2-CommonUtils.dip2px(8);
                    int height=(int)(width*175f/130f)-CommonUtils.dip2px(8);
                    Uri coverUrl=Uri.parse(itemContent.getCover());
                    ImageLoader.showThumb(coverUrl,littleVideoViewHolder.cover,width,height);
                }
                else{
                    ImageLoader.showThumb(littleVideoViewHolder.cover,R.drawable.little_video_placeholder);
                }
                littleVideoViewHolder.logo.setVisibility(View.GONE);
                littleVideoViewHolder.merchant.setVisibility(View.GONE);
                RecyclerView.LayoutParams layoutParams=(RecyclerView.LayoutParams) littleVideoViewHolder.content_little_video_item.getLayoutParams();
                layoutParams.width=(int)(CommonUtils.getScreenWidth()/2.5-CommonUtils.dip2px(8));
                layoutParams.height=(int)(layoutParams.width*175f/130f);
            }

            // An empty title leaves the description text untouched on a recycled holder.
            if(!TextUtils.isEmpty(itemContent.getTitle()))
                littleVideoViewHolder.desc.setText(itemContent.getTitle());

            // The merchant logo loads at 20 dp square from the URL as given, without the resize
            // suffix; it is still loaded in mode 2 although that mode hides the view.
            if(itemContent.getAuthor_info()!=null&&itemContent.getAuthor_info().getMerchant()!=null){
                if(!TextUtils.isEmpty(itemContent.getAuthor_info().getMerchant().getLogo())){
                    int width=CommonUtils.dip2px(20);
                    int height=width;
                    Uri logoUri=Uri.parse(itemContent.getAuthor_info().getMerchant().getLogo());
                    ImageLoader.showThumb(logoUri,littleVideoViewHolder.logo,width,height);
                }

                if(!TextUtils.isEmpty(itemContent.getAuthor_info().getMerchant().getName()))
                    littleVideoViewHolder.merchant.setText(itemContent.getAuthor_info().getMerchant().getName());
            }

            littleVideoViewHolder.content_little_video_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtil.isDoubleClick((Activity) mContext, v)){
                        return;
                    }
                    // A tap first fetches the column definition for columnId; the player opens
                    // only from the response callback, so nothing happens on a failed request.
                    String urls= ServerInfo.serviceIP+ServerInfo.categories+columnId;
                    Map<String, String> params = new HashMap<String, String>();
                    OkHttpUtils.get(urls, params, new OkHttpCallback(inflater.getContext()) {
                        @Override
                        public void onFailure(Call call, Exception e) {

                        }

                        @Override
                        public void onResponse(Call call, String responseBody) throws IOException {
                            try {
                                JSONObject responseJ = JSONObject.parseObject(responseBody);
                                // Only a parsed body whose "code" field equals 100000 is used; any
                                // other code or a null parse result ends here silently.
                                if (responseJ != null && responseJ.getIntValue("code") == 100000) {
                                    JSONObject data = responseJ.getJSONObject("data");
                                    String name = data.getString("name");
                                    Column column= com.alibaba.fastjson.JSONObject.parseObject(responseJ.getJSONObject("data").toString(), Column.class);
                                    // Opens the short-video player only when the column is type 3
                                    // with post_type 12; other columns ignore the tap.
                                    if (column.getType() == 3 && column.getPost_type() == 12) {
                                        Intent intent = new Intent(getContext(), AlivcLittleVideoActivity.class);
                                        intent.putExtra("startType", 1);
                                        // The player receives the tags, the whole entry list, the
                                        // parsed Column and the tapped position. The list is cast
                                        // to Serializable, so its implementation must be
                                        // serializable.
                                        intent.putExtra("tags", tags);
                                        intent.putExtra("littleVideos", (Serializable) mColumnContent);
                                        intent.putExtra("Column", column);
                                        intent.putExtra("position", position);
                                        getContext().startActivity(intent);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });

        }
        else if(type==TYPE_VIDEO_COLLECTIONS){
            VideoCollectionViewHolder videoCollectionViewHolder=(VideoCollectionViewHolder)holder;
            // The head and comments views are hidden before the null check, so even an empty row
            // stays without them.
            videoCollectionViewHolder.head.setVisibility(View.GONE);
            videoCollectionViewHolder.comments.setVisibility(View.GONE);
            if(itemContent==null){
                Log.e(TAG, "onBindViewHolder: 视频合集数据为空");
                return;
            }
            // Every text is cleared when its value is missing, so recycled holders do not show
            // stale titles, times or merchants; the collection count is the exception and is set
            // only when positive.
            if(itemContent.getTitle()!=null&&!TextUtils.isEmpty(itemContent.getTitle())) {
                videoCollectionViewHolder.title.setText(itemContent.getTitle());
                videoCollectionViewHolder.title_bottom.setText(itemContent.getTitle());
            }
            else {
                videoCollectionViewHolder.title.setText("");
                videoCollectionViewHolder.title_bottom.setText("");
            }
            if(itemContent.getPublish_at()!=null&&!TextUtils.isEmpty(itemContent.getPublish_at())) {
                videoCollectionViewHolder.time.setText(TimeUtil.formatDateTime(itemContent.getPublish_at()));
            }else {
                videoCollectionViewHolder.time.setText("");
            }
            if(itemContent.getVideo_collection_count()>0) {
                videoCollectionViewHolder.collection_count.setText(itemContent.getVideo_collection_count()+"视频");
            }
            if(itemContent.getAuthor_info() != null && itemContent.getAuthor_info().getMerchant() != null && !TextUtils.isEmpty(itemContent.getAuthor_info().getMerchant().getName())) {
                videoCollectionViewHolder.merchant.setText(itemContent.getAuthor_info().getMerchant().getName());
            }
            else {
                videoCollectionViewHolder.merchant.setText("");
            }
            CommonUtils.setReadsAndComment(videoCollectionViewHolder.plays_or_reads, finalItemContent.getComment(), finalItemContent.getView());
            // Captures the current params; case 2 replaces them with new ones, while cases 3 and 4
            // edit them in place.
            RecyclerView.LayoutParams layoutParams=(RecyclerView.LayoutParams)videoCollectionViewHolder.itemView.getLayoutParams();
            switch (animate){
                // Mode 2, horizontal strip. Example: 1080 px screen, dip2px(30) = 90 gives cover
                // width (int)(432 - 90) = 342 and height (int)(342 * 9 / 16) = 192; with
                // dip2px(50) = 150 the root becomes 540 - 150 = 390 px wide with a 10 dp left
                // margin.
                case 2:
                    videoCollectionViewHolder.title.setVisibility(View.GONE);
                    videoCollectionViewHolder.title_bottom.setVisibility(View.VISIBLE);
                    videoCollectionViewHolder.bottom.setVisibility(View.GONE);
                    if(itemContent.getCover()!=null&&!TextUtils.isEmpty(itemContent.getCover())) {
                        int width=(int)(CommonUtils.getScreenWidth()/2.5-CommonUtils.dip2px(30));
                        int height=(int)(width*9f/16f);
                        Uri coverUrl=Uri.parse(itemContent.getCover()+getOssResize(width,height));
                        ImageLoader.showThumb(coverUrl,videoCollectionViewHolder.logo,width,height);
                    }
                    int rootWidth=CommonUtils.getScreenWidth()/2-CommonUtils.dip2px(50);
                    layoutParams=new RecyclerView.LayoutParams(rootWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin=CommonUtils.dip2px(10);
                    videoCollectionViewHolder.root.setLayoutParams(layoutParams);
                    videoCollectionViewHolder.title.setMaxLines(1);
                    videoCollectionViewHolder.collection_count_logo.setVisibility(View.VISIBLE);
                    videoCollectionViewHolder.play_logo.setVisibility(View.GONE);
                    break;
                // Mode 3, two-column grid. Example: 540 - 90 = 450 px cover width and 253 height.
                // Even positions get 10 dp left and 5 dp right margins, odd positions the reverse,
                // so the gutter totals 10 dp; a header shifts positions and swaps this pattern.
                case 3:
                    videoCollectionViewHolder.plays_or_reads.setVisibility(View.GONE);
                    videoCollectionViewHolder.title.setVisibility(View.GONE);
                    videoCollectionViewHolder.title_bottom.setVisibility(View.VISIBLE);
                    videoCollectionViewHolder.time.setVisibility(View.GONE);
                    if(itemContent.getCover()!=null&&!TextUtils.isEmpty(itemContent.getCover())) {
                        int width=CommonUtils.getScreenWidth()/2-CommonUtils.dip2px(30);
                        int height=(int)(width*9f/16f);
                        Uri coverUrl=Uri.parse(itemContent.getCover()+getOssResize(width,height));
                        ImageLoader.showThumb(coverUrl,videoCollectionViewHolder.logo,width,height);
                    }
                    if(position%2==0){
                        layoutParams.leftMargin=CommonUtils.dip2px(10);
                        layoutParams.rightMargin=CommonUtils.dip2px(5);
                    }else{
                        layoutParams.leftMargin=CommonUtils.dip2px(5);
                        layoutParams.rightMargin=CommonUtils.dip2px(10);
                    }
                    videoCollectionViewHolder.collection_count_logo.setVisibility(View.VISIBLE);
                    videoCollectionViewHolder.play_logo.setVisibility(View.GONE);
                    break;
                // Mode 4, single full-width card: width minus 20 dp at 16:9 with 10 dp side
                // margins, the count icon hidden and the title kept in its default place.
                case 4:
                    if(itemContent.getCover()!=null&&!TextUtils.isEmpty(itemContent.getCover())) {
                        int width=CommonUtils.getScreenWidth()-CommonUtils.dip2px(20);
                        int height=(int)(width*9f/16f);
                        Uri coverUrl=Uri.parse(itemContent.getCover()+getOssResize(width,height));
                        ImageLoader.showThumb(coverUrl,videoCollectionViewHolder.logo,width,height);
                    }
                    layoutParams.leftMargin=CommonUtils.dip2px(10);
                    layoutParams.rightMargin=CommonUtils.dip2px(10);
                    videoCollectionViewHolder.collection_count_logo.setVisibility(View.GONE);
                    break;
                // Other animate values keep the inflated layout's sizes and never load the cover.
                default:

            }

            videoCollectionViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 两次点击间隔不能少于500ms
                    if (!CommonUtils.isFastDoubleClick(500)) {
                        // Opens the same two video detail screens as a video row, flagged as a
                        // collection and keyed by "videoCollectionId"; other
                        // getFixCategoriesType(3) values do nothing.
                        if (CommonUtils.getFixCategoriesType(3) == 1) {
                            Intent intent = new Intent(mContext, VideoDetailActivity.class);
                            intent.putExtra("isVideoCollection", true);
                            intent.putExtra("videoCollectionId", finalItemContent.getId());
                            mContext.startActivity(intent);
                        } else if (CommonUtils.getFixCategoriesType(3) == 2) {
                            Intent intent = new Intent(mContext, VideoDetailType2Activity.class);
                            intent.putExtra("isVideoCollection", true);
                            intent.putExtra("videoCollectionId", finalItemContent.getId());
                            mContext.startActivity(intent);
                        }
                    }
                }
            });

        }
        else if (type == TYPE_LIVE) {
            LiveViewHolder liveViewHolder = (LiveViewHolder) holder;
            if (itemContent.getTop() != null) {
                liveViewHolder.top.setVisibility(View.VISIBLE);
            } else {
                liveViewHolder.top.setVisibility(View.GONE);
            }
            // Full-width 16:9 cover with the video placeholder when empty.
            if (!TextUtils.isEmpty(itemContent.getCover())) {
                int width = CommonUtils.getScreenWidth();
                int height = (int) (width * 9f / 16f);
                Uri logoUrl = Uri.parse(itemContent.getCover() + getOssResize(width, height));
                ImageLoader.showThumb(logoUrl, liveViewHolder.logo, width, height, true);
            } else {
                ImageLoader.showThumb(liveViewHolder.logo, R.drawable.video_placeholder);
            }
            // The wave drawable is loaded through Glide so it can animate in the status icon.
            Glide.with(mContext).load(R.drawable.wave).into(liveViewHolder.statusIcon);
            if (itemContent.getAuthor_info() != null && itemContent.getAuthor_info().getMerchant() != null) {
                liveViewHolder.organization.setText(itemContent.getAuthor_info().getMerchant().getName());
            }
            liveViewHolder.title.setText(itemContent.getTitle());
            liveViewHolder.publishTime.setText(TimeUtil.formatDateTime(itemContent.getPublish_at()));
            // Popularity text is filled below but the view is always hidden in this list.
            liveViewHolder.popularity.setVisibility(View.GONE);
            if (finalItemContent.getLive() != null) {
                liveViewHolder.popularity.setText(finalItemContent.getLive().getPopularity() + "人气");
                // Live types 1 to 4 each set a label and a matching font icon; other types leave
                // both as they were.
                if (finalItemContent.getLive().getType() == 1) {
                    liveViewHolder.type.setText("网络");
                    liveViewHolder.typeIcon.setText(R.string.live_network);
                } else if (finalItemContent.getLive().getType() == 2) {
                    liveViewHolder.type.setText("电台");
                    liveViewHolder.typeIcon.setText(R.string.live_radio);
                } else if (finalItemContent.getLive().getType() == 3) {
                    liveViewHolder.type.setText("电视");
                    liveViewHolder.typeIcon.setText(R.string.live_tv);
                } else if (finalItemContent.getLive().getType() == 4) {
                    liveViewHolder.type.setText("教育");
                    liveViewHolder.typeIcon.setText(R.string.live_shop);
                }
            }
            liveViewHolder.root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ClickUtil.isDoubleClick((Activity) mContext, v)){
                        return;
                    }
                    // A missing live object shows the "数据异常" toast and does nothing else.
                    if(finalItemContent.getLive()==null){
                        ToastUtils.show("数据异常");
                        return;
                    }
                    String url=finalItemContent.getLive().getUrl();
                    // URLs carrying redirect_h5=1 open in a WebView. Otherwise a TRTC room (type 4)
                    // goes through PartraitLiveJumpPreside; for the others show_model 2 or 3
                    // opens the portrait player and any other model opens the detail player, both
                    // with stream name and room id. Without extra data, the click does nothing.
                    if(!TextUtils.isEmpty(url) && url.contains("redirect_h5=1")){
                        Intent intent = new Intent(mContext, WebViewBackActivity.class);
                        intent.putExtra("url", finalItemContent.getLive().getUrl());
                        intent.putExtra("title", finalItemContent.getTitle());
                        mContext.startActivity(intent);
                    }else {
                        // The room id stays a string for the two Intent paths and is only parsed
                        // for the jump helper.
                        ColumnContent.LiveBean.ExtraBean extra=finalItemContent.getLive().getExtra();
                        String roomId=finalItemContent.getLive().getRoom_id();
                        if (extra!=null&&finalItemContent.getLive().getType()==4) {
                            // The room id becomes an Integer only when it is non-empty and all
                            // digits, otherwise null. Example: "12345" passes 12345 and "ab12"
                            // passes null.
                            new PartraitLiveJumpPreside(mContext, new PartraitLiveJumpPreside.JumpParam(4, extra.getStream_name(), !TextUtils.isEmpty(roomId) && TextUtils.isDigitsOnly(roomId) ? Integer.valueOf(roomId) : null, extra.getShow_model())).jumpLiveActivity();
                        } else if (extra!=null&&(extra.getShow_model()==2||extra.getShow_model()==3)) {
                            Intent intent = new Intent(mContext, LivePortraitActivity.class);
                            intent.putExtra("streamName",extra.getStream_name());
                            intent.putExtra("roomId",finalItemContent.getLive().getRoom_id());
                            mContext.startActivity(intent);
                        } else if(extra!=null){
                            Intent intent = new Intent(mContext, LiveDetailActivity.class);
                            intent.putExtra("streamName",extra.getStream_name());
                            intent.putExtra("roomId",finalItemContent.getLive().getRoom_id());
                            mContext.startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if(ClickUtil.isDoubleClick((Activity) mContext, v)){
            return;
        }
    }

    /**
     * With a header the count is entries + 1, or 1 when the list is null. Otherwise a foot adds
     * one, but a null list gives 0. Example: 5 entries gives 6 with a header, 6 with only a foot
     * and 5 with neither; the header case ignores any foot.
     */
    @Override
    public int getItemCount() {
        if (mHeaderView != null) {
            if (mColumnContent != null) {
                return mColumnContent.size() + 1;
            } else {
                return 1;
            }
        } else if (mFootView != null) {
            if (mColumnContent != null) {
                return mColumnContent.size() + 1;
            } else {
                return 0;
            }
        } else if (mColumnContent != null) {
            return mColumnContent.size();
        } else {
            return 0;
        }
    }

    /**
     * Two parallel chains, one per header state; they differ in that only the no-header chain
     * sends pinned articles straight to TYPE_ARTICLE.
     */
    @Override
    public int getItemViewType(int position) {
        if (mHeaderView != null) {
            if (position == 0) {
                return TYPE_HEAD;
            } else {
                // Content type 1 is audio and 2 is album; the list is read at position - 1 because
                // of the header.
                if (mColumnContent.get(position - 1).getType() == 1) {
                    return TYPE_AUDIO;
                } else if (mColumnContent.get(position - 1).getType() == 2) {
                    return TYPE_ALBUM;
                } else if (mColumnContent.get(position - 1).getType() == 3) {
                    // An article without article data, or with article type 1, uses the
                    // single-image row; type 2 the three-picture row; type 5 the big-image row.
                    if (mColumnContent.get(position - 1).getArticle() == null) {
                        return TYPE_ARTICLE;
                    }else if (mColumnContent.get(position - 1).getArticle().getType() == 1) {
                        return TYPE_ARTICLE;
                    }else if (mColumnContent.get(position - 1).getArticle().getType() == 2) {
                        return TYPE_ARTICLE_THREE;
                    } else if (mColumnContent.get(position - 1).getArticle().getType() == 5) {
                        return TYPE_ARTICLE_BIG;
                    }
                    else {
                        // For other article types the cover count decides: three or more covers
                        // pick the three-picture row. getCovers() must be non-null here.
                        if (mColumnContent.get(position - 1).getArticle().getCovers().size() > 2) {
                            return TYPE_ARTICLE_THREE;
                        } else {
                            return TYPE_ARTICLE;
                        }
                    }
                }
                else if (mColumnContent.get(position - 1).getType() == 4) {
                    return TYPE_VIDEO;
                }
                 else if (mColumnContent.get(position - 1).getType() == 5) {
                    // Cover type 1 picks the large special row; type 2 and every other value pick
                    // the standard one. getSpecial() must be non-null.
                    if (mColumnContent.get(position - 1).getSpecial().getCover_type() == 1) {
                        return TYPE_SPECIAL_BIG;
                    } else if (mColumnContent.get(position - 1).getSpecial().getCover_type() == 2) {
                        return TYPE_SPECIAL;
                    }else {
                        return TYPE_SPECIAL;
                    }
                } else if (mColumnContent.get(position - 1).getType() == 7) {
                    // Gallery type 1 is the one-image row and type 2 the three-image row; other
                    // types fall back to the cover count, where fewer than 3 covers give the
                    // one-image row.
                    if (mColumnContent.get(position - 1).getGallerie().getType()==1){
                        return TYPE_GALLERIE_ONE;
                    }else if (mColumnContent.get(position - 1).getGallerie().getType()==2){
                        return TYPE_GALLERIE_THREE;
                    }else {
                        if (mColumnContent.get(position - 1).getGallerie().getCovers().size() < 3) {
                            return TYPE_GALLERIE_ONE;
                        } else {
                            return TYPE_GALLERIE_THREE;
                        }
                    }
                } else if (mColumnContent.get(position - 1).getType() == 9) {
                    // Content type 9 is an activity, 12 a short video, 15 a video collection and
                    // 100 a foot row.
                    return TYPE_ACTIVITY;
                } else if (mColumnContent.get(position - 1).getType() ==12) {
                    return TYPE_LITTLE_VIDEO;
                }
                else if(mColumnContent.get(position - 1).getType() ==15){
                    return TYPE_VIDEO_COLLECTIONS;
                }
                else if(mColumnContent.get(position - 1).getType() ==100){
                    return TYPE_FOOT;
                }
                else {
                    // Any other content type is shown as a live row.
                    return TYPE_LIVE;
                }
            }
        } else {
            // The row that addFootView adds after the entries.
            if (position == mColumnContent.size()) {
                // Reached only when a foot row exists, since otherwise getItemCount never reaches
                // this position.
                return TYPE_FOOT;
            } else if (mColumnContent.get(position).getType() == 1) {
                return TYPE_AUDIO;
            } else if (mColumnContent.get(position).getType() == 2) {
                return TYPE_ALBUM;
            } else if (mColumnContent.get(position).getType() == 3) {
                // Pinned articles always use the single-image row when there is no header,
                // whatever their article type.
                if (mColumnContent.get(position).getTop() != null) {
                    return TYPE_ARTICLE;
                }
                if (mColumnContent.get(position).getArticle() == null) {
                    return TYPE_ARTICLE;
                }
                else if (mColumnContent.get(position).getArticle().getType() == 1) {
                    return TYPE_ARTICLE;
                } else if (mColumnContent.get(position).getArticle().getType() == 2) {
                    return TYPE_ARTICLE_THREE;
                } else if (mColumnContent.get(position).getArticle().getType() == 5) {
                    return TYPE_ARTICLE_BIG;
                }
                else {
                    // Same cover-count fallback as the header chain: more than two covers pick the
                    // three-picture row.
                    if (mColumnContent.get(position).getArticle().getCovers().size() > 2) {
                        return TYPE_ARTICLE_THREE;
                    } else {
                        return TYPE_ARTICLE;
                    }
                }
            } else if (mColumnContent.get(position).getType() == 4) {
                return TYPE_VIDEO;
            } else if (mColumnContent.get(position).getType() == 5) {
                if (mColumnContent.get(position).getSpecial().getCover_type() == 1) {
                    return TYPE_SPECIAL_BIG;
                } else if (mColumnContent.get(position).getSpecial().getCover_type() == 2) {
                    return TYPE_SPECIAL;
                }else {
                    return TYPE_SPECIAL;
                }
            } else if (mColumnContent.get(position).getType() == 7) {
                if (mColumnContent.get(position).getGallerie().getType()==1){
                    return TYPE_GALLERIE_ONE;
                }else if (mColumnContent.get(position).getGallerie().getType()==2){
                    return TYPE_GALLERIE_THREE;
                }else {
                    if (mColumnContent.get(position).getGallerie().getCovers().size() < 3) {
                        return TYPE_GALLERIE_ONE;
                    } else {
                        return TYPE_GALLERIE_THREE;
                    }
                }
            } else if (mColumnContent.get(position).getType() == 9) {
                return TYPE_ACTIVITY;
            } else if (mColumnContent.get(position).getType() == 12) {
                return TYPE_LITTLE_VIDEO;
            }
            else if(mColumnContent.get(position).getType() ==15){
                return TYPE_VIDEO_COLLECTIONS;
            }
            else if(mColumnContent.get(position).getType() ==100){
                return TYPE_FOOT;
            }
            else {
                return TYPE_LIVE;
            }
        }
    }

    /**
     * Audio row with a square cover, top marker, merchant, time and reads line.
     */
    public class AudioViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.commentNum)
        TextView commentNum;
        @BindView(R.id.publishTime)
        TextView publishTime;
        @BindView(R.id.excellent)
        RelativeLayout excellent;
        @BindView(R.id.excellentLogo)
        SimpleDraweeView excellentLogo;
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.top)
        TextView top;
        @BindView(R.id.merchant)
        TextView merchant;
        @BindView(R.id.root)
        LinearLayout root;

        public AudioViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the @BindView fields from the inflated view; a missing id makes
            // the bind fail when the holder is built. Each holder below binds the same way.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Album row; layout is the info row that onBindViewHolder repositions after the title is
     * measured.
     */
    public class AlbumViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.excellent)
        RelativeLayout excellent;
        @BindView(R.id.excellentLogo)
        SimpleDraweeView excellentLogo;
        @BindView(R.id.commentNum)
        TextView commentNum;
        @BindView(R.id.publishTime)
        TextView publishTime;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.top)
        TextView top;
        @BindView(R.id.merchant)
        TextView merchant;
        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.layout)
        LinearLayout layout;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Standard article row; layout is the info row whose rules depend on whether the logo is
     * visible.
     */
    public class ArticleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.excellent)
        RelativeLayout excellent;
        @BindView(R.id.excellentLogo)
        SimpleDraweeView excellentLogo;
        @BindView(R.id.commentNum)
        TextView commentNum;
        @BindView(R.id.publishTime)
        TextView publishTime;
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.top)
        TextView top;
        @BindView(R.id.merchant)
        TextView merchant;
        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.layout)
        LinearLayout layout;

        public ArticleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Big-image article row; head is hidden on every bind and special doubles as the top label.
     */
    public class ArticleViewBigHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.excellent)
        RelativeLayout excellent;
        @BindView(R.id.excellentLogo)
        SimpleDraweeView excellentLogo;
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.special)
        TextView special;
        @BindView(R.id.merchant)
        TextView merchant;
        @BindView(R.id.plays_or_reads)
        TextView plays_or_reads;
        @BindView(R.id.comments)
        TextView comments;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.head)
        ConstraintLayout head;

        public ArticleViewBigHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Three-picture article row; count is bound here but not set by onBindViewHolder.
     */
    public class ArticleViewThreeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.excellent)
        RelativeLayout excellent;
        @BindView(R.id.excellentLogo)
        SimpleDraweeView excellentLogo;
        @BindView(R.id.commentNum)
        TextView commentNum;
        @BindView(R.id.publishTime)
        TextView publishTime;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.pic1)
        SimpleDraweeView pic1;
        @BindView(R.id.pic2)
        SimpleDraweeView pic2;
        @BindView(R.id.pic3)
        SimpleDraweeView pic3;
        @BindView(R.id.top)
        TextView top;
        @BindView(R.id.merchant)
        TextView merchant;
        @BindView(R.id.root)
        LinearLayout root;

        public ArticleViewThreeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Video row shared by both video layouts; organizationLogo is loaded only in isVideo mode and
     * playIcon depends on the grid span.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.excellent)
        RelativeLayout excellent;
        @BindView(R.id.excellentLogo)
        SimpleDraweeView excellentLogo;
        @BindView(R.id.commentNum)
        TextView commentNum;
        @BindView(R.id.publishTime)
        TextView publishTime;
        @BindView(R.id.duration)
        TextView duration;
        @BindView(R.id.organizationLogo)
        SimpleDraweeView organizationLogo;
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.organization)
        TextView organization;
        @BindView(R.id.top)
        TextView top;
        @BindView(R.id.playIcon)
        ImageView playIcon;
        @BindView(R.id.root)
        LinearLayout root;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * Single-image gallery row with a picture count.
     */
    public class GallerieOneViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.excellent)
        RelativeLayout excellent;
        @BindView(R.id.excellentLogo)
        SimpleDraweeView excellentLogo;
        @BindView(R.id.commentNum)
        TextView commentNum;
        @BindView(R.id.publishTime)
        TextView publishTime;
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.merchant)
        TextView merchant;
        @BindView(R.id.top)
        TextView top;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.root)
        LinearLayout root;

        public GallerieOneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Three-image gallery row; pic1 to pic3 take the first three covers.
     */
    public class GallerieViewThreeHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.excellent)
        RelativeLayout excellent;
        @BindView(R.id.excellentLogo)
        SimpleDraweeView excellentLogo;
        @BindView(R.id.commentNum)
        TextView commentNum;
        @BindView(R.id.publishTime)
        TextView publishTime;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.pic1)
        SimpleDraweeView pic1;
        @BindView(R.id.pic2)
        SimpleDraweeView pic2;
        @BindView(R.id.pic3)
        SimpleDraweeView pic3;
        @BindView(R.id.top)
        TextView top;
        @BindView(R.id.merchant)
        TextView merchant;
        @BindView(R.id.root)
        LinearLayout root;

        public GallerieViewThreeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Standard special row; specialIcon and top swap visibility with the pinned state.
     */
    public class SpecialViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.excellent)
        RelativeLayout excellent;
        @BindView(R.id.excellentLogo)
        SimpleDraweeView excellentLogo;
        @BindView(R.id.commentNum)
        TextView commentNum;
        @BindView(R.id.publishTime)
        TextView publishTime;
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.specialIcon)
        TextView specialIcon;
        @BindView(R.id.top)
        TextView top;
        @BindView(R.id.merchant)
        TextView merchant;
        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.layout)
        LinearLayout layout;

        public SpecialViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Large special row; root is a ConstraintLayout here, unlike the other rows' LinearLayout.
     */
    public class SpecialBigViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.commentNum)
        TextView commentNum;
        @BindView(R.id.publishTime)
        TextView publishTime;
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.specialIcon)
        TextView specialIcon;
        @BindView(R.id.merchant)
        TextView merchant;
        @BindView(R.id.root)
        ConstraintLayout root;
        @BindView(R.id.layout)
        LinearLayout layout;

        public SpecialBigViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Activity row; logo's placeholder is chosen by activity type.
     */
    public class ActivityViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.excellent)
        RelativeLayout excellent;
        @BindView(R.id.excellentLogo)
        SimpleDraweeView excellentLogo;
        @BindView(R.id.commentNum)
        TextView commentNum;
        @BindView(R.id.publishTime)
        TextView publishTime;
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.activity)
        TextView activity;
        @BindView(R.id.top)
        TextView top;
        @BindView(R.id.merchant)
        TextView merchant;
        @BindView(R.id.root)
        LinearLayout root;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Live row; type and typeIcon show the live category, and popularity is kept hidden.
     */
    public class LiveViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.excellent)
        RelativeLayout excellent;
        @BindView(R.id.excellentLogo)
        SimpleDraweeView excellentLogo;
        @BindView(R.id.commentNum)
        TextView commentNum;
        @BindView(R.id.publishTime)
        TextView publishTime;
        @BindView(R.id.organizationLogo)
        SimpleDraweeView organizationLogo;
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.organization)
        TextView organization;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.top)
        TextView top;
        @BindView(R.id.statusLayout)
        LinearLayout statusLayout;
        @BindView(R.id.statusIcon)
        ImageView statusIcon;
        @BindView(R.id.playIcon)
        ImageView playIcon;
        @BindView(R.id.root)
        LinearLayout root;
        @BindView(R.id.typeIcon)
        FontIconView typeIcon;
        @BindView(R.id.popularity)
        TextView popularity;
        @BindView(R.id.type)
        TextView type;

        public LiveViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Wraps the caller's header view as is; no fields are bound.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {

        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Foot row; more_item_layout is the tap target that reports to the item click listener.
     */
    public class FootViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.more_item_layout)
        ConstraintLayout more_item_layout;
        public FootViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }


    /**
     * Short-video tile; content_little_video_item is both the resized container and the tap
     * target.
     */
    public class LittleVideoViewHolder extends RecyclerView.ViewHolder{


        @BindView(R.id.content_little_video_item)
        ConstraintLayout content_little_video_item;
        @BindView(R.id.cover)
        SimpleDraweeView cover;
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.merchant)
        TextView merchant;
        @BindView(R.id.desc)
        TextView desc;
        public LittleVideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    /**
     * Video-collection card; title and title_bottom hold the same text and the animate mode
     * decides which one shows.
     */
    public class VideoCollectionViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.root)
        ConstraintLayout root;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.title_bottom)
        TextView title_bottom;
        @BindView(R.id.collection_count)
        TextView collection_count;
        @BindView(R.id.episodes)
        TextView episodes;
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.special)
        TextView special;
        @BindView(R.id.comments)
        TextView comments;
        @BindView(R.id.plays_or_reads)
        TextView plays_or_reads;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.merchant)
        TextView merchant;
        @BindView(R.id.play_logo)
        FontIconView play_logo;
        @BindView(R.id.collection_count_logo)
        FontIconView collection_count_logo;
        @BindView(R.id.head)
        ConstraintLayout head;
        @BindView(R.id.bottom)
        LinearLayout bottom;
        public VideoCollectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
