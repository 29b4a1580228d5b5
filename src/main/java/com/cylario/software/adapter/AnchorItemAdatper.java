/*
 * Binds a list of Organization records to a RecyclerView in one of three modes fixed by the
 * animate value: a grid with a set number of columns, one feed row per organization showing its
 * latest post, or a horizontal strip of cards that can include a more tile. getItemViewType
 * encodes a layout choice from the mode and the item, onCreateViewHolder turns that code into a
 * layout and a ButterKnife holder, and onBindViewHolder re-runs the same tests and casts the
 * holder to match, so the three must change together. Follow-button, header and more-tile taps go
 * to an OnItemClickListener that must be set beforehand, while taps on post content start the
 * matching detail, web or login activity directly. Cover images are requested already scaled, by
 * appending the query built by getOssResize to each cover URL.
 */
package com.cylario.software.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.toast.ToastUtils;
import com.cylario.software.MyApplication;
import com.cylario.software.R;
import com.cylario.software.activity.AlbumDetailActivity;
import com.cylario.software.activity.ArticleDetailActivity02;
import com.cylario.software.activity.ArticleDetailActivity02TypeTwo;
import com.cylario.software.activity.GalleriaActivity;
import com.cylario.software.activity.NewLoginActivity;
import com.cylario.software.activity.SpecialDetailActivity;
import com.cylario.software.activity.SpecialDetailBigActivity;
import com.cylario.software.activity.VideoDetailActivity;
import com.cylario.software.activity.VideoDetailType2Activity;
import com.cylario.software.activity.WebViewBackActivity;
import com.cylario.software.entity.Organization;
import com.cylario.software.entity.User;
import com.cylario.software.network.OkHttpCallback;
import com.cylario.software.network.OkHttpUtils;
import com.cylario.software.utils.ClickUtil;
import com.cylario.software.utils.CommonUtils;
import com.cylario.software.utils.ImageLoader;
import com.cylario.software.utils.ServerInfo;
import com.cylario.software.utils.TimeUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;

/**
 * 首页 主播
 */
public class AnchorItemAdatper extends RecyclerView.Adapter {
    /**
     * Selects the display mode for the whole adapter: 1 is the fixed-column grid, 2 is the
     * latest-post feed, 3 is the horizontal strip with a more tile. Any other value makes
     * getItemViewType return -1 and onCreateViewHolder inflate the empty layout, and
     * onBindViewHolder then only reads the item and the station switches. The field is final, so
     * one adapter instance never changes mode and never mixes view-type codes from different
     * modes.
     */
    private final int animate;
    private final Context mContext;
    /**
     * Holds the caller's list itself, not a copy. getItemCount reads its size and every bind
     * indexes it by position, so a caller that changes the list should follow up with a notify
     * call, as updateData does.
     */
    private List<Organization> organizationList;//所有的主播信息
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    /**
     * View-type codes for grid mode, one per column count. Like the post sub-types below they put
     * a number in the high byte: 0x0300 is 768, 0x0400 is 1024 and 0x0500 is 1280. None of them
     * equals a sub-type, because every sub-type has a non-zero low byte.
     */
    private static final int ROWS_THREE = 0x0300;//3
    private static final int ROWS_FOUR = 0x0400;//4
    private static final int ROWS_FIVE = 0x0500;//5
    /**
     * Column count read only by mode 1. Only the five-argument constructor sets it. With the
     * four-argument constructor it stays 0, which matches none of 3, 4 or 5, so getItemViewType
     * returns -1.
     */
    private int rows;
    /**
     * 0x0100 (256) marks the more tile in mode 3. It is compared with the Organization's own
     * getType(), so the list carries that entry as an Organization whose type is 256. The same
     * number is also returned as that row's view type.
     */
    private static final int MORE = 0x0100;

    /**
     * Post type codes as they arrive from getLast_post().getType(). Mode 2 compares against them
     * to choose a layout. Album and video are used as view types as they are; article, special and
     * gallery posts are split further by the sub-types below.
     */
    public static final int TYPE_ALBUM = 0x02;// (专辑)
    public static final int TYPE_ARTICLE = 0x03;//(文章)
    public static final int TYPE_VIDEO = 0x04;//(视频)
    public static final int TYPE_SPECIAL = 0x05;//(专题)
    public static final int TYPE_GALLERIE = 0x07;//(图集)

    /**
     * Article sub-types keep the post type in the high byte and the layout variant in the low
     * byte: TYPE_ARTICLE is 3, 3<<8 is 768, so the codes are 769 (no cover), 770 (one cover) and
     * 771 (three-slot). They can never equal a bare post type, since every bare post type is below
     * 256.
     */
    public static final int TYPE_ARTICLE_NO = (TYPE_ARTICLE<<8)+1;
    public static final int TYPE_ARTICLE_ONE = (TYPE_ARTICLE<<8)+2;
    public static final int TYPE_ARTICLE_THREE = (TYPE_ARTICLE<<8)+3;

    /**
     * Special posts split on cover_type: 5<<8 is 1280, giving 1281 for the plain layout and 1282
     * for the large-cover layout.
     */
    public static final int TYPE_SPECIAL_NO = (TYPE_SPECIAL<<8)+1;
    public static final int TYPE_SPECIAL_BIG = (TYPE_SPECIAL<<8)+2;

    /**
     * Gallery posts split on cover count: 7<<8 is 1792, giving 1793 for a single large cover and
     * 1794 for the three-slot layout.
     */
    public static final int TYPE_GALLERIE_ONE = (TYPE_GALLERIE<<8)+1;
    public static final int TYPE_GALLERIE_THREE = (TYPE_GALLERIE<<8)+2;

    /**
     * Leaves rows at 0, so it suits modes 2 and 3, which never read rows. The inflater is created
     * once from this context and reused for every row. The same context also starts the detail,
     * web and login activities from click handlers.
     */
    public AnchorItemAdatper(Context mContext, List<Organization> organizationList, int animate, RecyclerView recyclerView) {
        this.mContext = mContext;
        this.organizationList = organizationList;
        this.animate = animate;
        this.inflater = LayoutInflater.from(mContext);
        this.recyclerView = recyclerView;
    }

    /**
     * Same as the four-argument constructor, plus the column count that mode 1 reads. Only 3, 4
     * and 5 map to a layout.
     */
    public AnchorItemAdatper(Context mContext, List<Organization> organizationList, int animate, RecyclerView recyclerView, int rows) {
        this.mContext = mContext;
        this.organizationList = organizationList;
        this.animate = animate;
        this.inflater = LayoutInflater.from(mContext);
        this.recyclerView = recyclerView;
        this.rows = rows;
    }

    /**
     * Replaces the list reference and rebinds every visible row. Because each bind recreates the
     * click listeners, the positions and captured items they use afterwards refer to the new list.
     */
    public void updateData(List<Organization> list) {
        organizationList = list;
        notifyDataSetChanged();
    }

    private final RecyclerView recyclerView;

    /**
     * Must be called before any row can be tapped, because every click handler in onBindViewHolder
     * calls this listener without a null check.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Maps the code from getItemViewType to a layout and holder, reading the code under the same
     * animate mode. In mode 3 every code other than MORE becomes an anchor card, which is how the
     * -1 returned for ordinary anchors still gets a real layout. Codes with no match in modes 1
     * and 2, and any mode outside 1 to 3, fall through to the empty layout at the end.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Grid mode accepts only the three ROWS codes. All three use GridViewHolder with a
        // different layout per column count.
        if (animate == 1) {
            if (viewType == ROWS_THREE) {
                View view = inflater.inflate(R.layout.index_anchor_item_three, parent, false);
                return new GridViewHolder(view);

            } else if (viewType == ROWS_FOUR) {
                View view = inflater.inflate(R.layout.index_anchor_item_four, parent, false);
                return new GridViewHolder(view);
            } else if (viewType == ROWS_FIVE) {
                View view = inflater.inflate(R.layout.index_anchor_item_five, parent, false);
                return new GridViewHolder(view);
            }
        } else if (animate == 2) {
            if (viewType == TYPE_ALBUM) {//TYPE_ALBUM
                View view = inflater.inflate(R.layout.index_anchor_item_album, parent, false);
                return new AlbumViewHolder(view);
            } else if (viewType == TYPE_ARTICLE_NO) {//TYPE_ARTICLE-1 无封面
                View view = inflater.inflate(R.layout.index_anchor_item_artical_no_image, parent, false);
                return new ArticleNoViewHolder(view);
            } else if (viewType == TYPE_ARTICLE_ONE) {//TYPE_ARTICLE-2 一张封面
                View view = inflater.inflate(R.layout.index_anchor_item_artical, parent, false);
                return new ArticleOneViewHolder(view);
            } else if (viewType == TYPE_ARTICLE_THREE) {//TYPE_ARTICLE-3 三张封面
                View view = inflater.inflate(R.layout.index_anchor_item_artical_three, parent, false);
                return new ArticleThreeViewHolder(view);
            } else if (viewType == TYPE_VIDEO) {//TYPE_VIDEO
                View view = inflater.inflate(R.layout.index_anchor_item_video_big, parent, false);
                return new VideoViewHolder(view);
            } else if (viewType == TYPE_SPECIAL_NO) {//TYPE_SPECIAL 无封面
                View view = inflater.inflate(R.layout.index_anchor_item_special, parent, false);
                return new SpecialNoViewHolder(view);
            } else if (viewType == TYPE_SPECIAL_BIG) {//TYPE_SPECIAL  大封面
                View view = inflater.inflate(R.layout.index_anchor_item_speical_big, parent, false);
                return new SpecialBigViewHolder(view);
            } else if (viewType == TYPE_GALLERIE_ONE) {//TYPE_GALLERIE  一张封面
                View view = inflater.inflate(R.layout.index_anchor_item_gallery_one_big, parent, false);
                return new GallerieOneViewHolder(view);
            } else if (viewType == TYPE_GALLERIE_THREE) {//TYPE_GALLERIE  三张封面
                View view = inflater.inflate(R.layout.index_anchor_item_gallery_three, parent, false);
                return new GallerieThreeViewHolder(view);
            }
        } else if (animate == 3) {
            if (viewType == MORE) {
                View view = inflater.inflate(R.layout.more_item_layout, parent, false);
                return new MoreViewHolder(view);
            } else {
                View inflate = inflater.inflate(R.layout.anchor_item_layout, parent, false);
                return new Anchor_SuccessionViewHolder(inflate);
            }
        }
        // Fallback for any unmatched code. In mode 2 an unknown post type lands here; its bind
        // matches no post-type branch and sets nothing on the holder.
        View view = inflater.inflate(R.layout.index_anchor_item_empty, parent, false);
        return new EmptyViewHolder(view);
    }

    /**
     * Fills one holder by re-running the tests that chose its view type and casting the holder to
     * the class onCreateViewHolder made for that type. The tests here and in getItemViewType must
     * stay in step; in mode 2 a mismatched cast is caught and the row hidden. Each pass sets
     * texts, images, follow state and fresh click listeners. Visibility changes and layout params
     * from earlier binds stay on the holder unless a later bind sets them again.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Fetched once per bind and captured by the click listeners below. Detail intents use this
        // captured object, while listener callbacks receive only the position.
        final Organization organization = organizationList.get(position);
        // Station-wide switches, read from the application's station on every bind. Only mode 2
        // uses them: a value of 1 shows the comment count or the play/read count on feed rows, and
        // any other value hides that view.
        int is_comment_volume = MyApplication.getInstance().getStation().getIs_comment_volume();
        int is_read_volume = MyApplication.getInstance().getStation().getIs_read_volume();

        if (animate == 1) {
            final GridViewHolder gridHolder = (GridViewHolder) holder;
            // Starts at 45 raw pixels and is replaced by a dp-converted size for each column
            // count, so more columns give a smaller logo: 60 dp for three columns, 45 dp for four,
            // 32 dp for five.
            int logoSize = 45;
            if (getItemViewType(position) == ROWS_THREE) {
                // Each cell gets an explicit width of screen width divided by the column count,
                // and its height wraps the content. For example, a 1080 px screen gives 360 px
                // cells with three columns and 270 px with four.
                GridLayoutManager.LayoutParams lp = new GridLayoutManager.LayoutParams(CommonUtils.getScreenWidth() / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
                gridHolder.itemView.setLayoutParams(lp);
                logoSize = CommonUtils.dip2px(60);
            } else if (getItemViewType(position) == ROWS_FOUR) {
                GridLayoutManager.LayoutParams lp = new GridLayoutManager.LayoutParams(CommonUtils.getScreenWidth() / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
                gridHolder.itemView.setLayoutParams(lp);
                logoSize = CommonUtils.dip2px(45);
            } else if (getItemViewType(position) == ROWS_FIVE) {
                GridLayoutManager.LayoutParams lp = new GridLayoutManager.LayoutParams(CommonUtils.getScreenWidth() / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
                gridHolder.itemView.setLayoutParams(lp);
                logoSize = CommonUtils.dip2px(32);
            }
            // The logo is requested as a thumbnail decoded at logoSize square, and only when the
            // organization has a non-empty logo URL.
            if (!TextUtils.isEmpty(organization.getLogo())) {
                Uri uri = Uri.parse(organization.getLogo());
                ImageLoader.showThumb(uri, gridHolder.logo, logoSize, logoSize);
            }
            // is_follow 0 means not yet followed: the button is activated, a state that drawable
            // selectors can use for a highlighted look, and it shows the follow label. Any other
            // value shows the followed label with the button deactivated. The feed and strip modes
            // use the same rule.
            if (organization.getIs_follow() == 0) {
                gridHolder.attention.setActivated(true);
                gridHolder.attention.setText("关注");
            } else {
                gridHolder.attention.setActivated(false);
                gridHolder.attention.setText("已关注");
            }
            // The Organization is stored as the button's tag, so a handler that receives only the
            // button view, such as onAttentionClick, can still read which organization was tapped.
            gridHolder.attention.setTag(organization);
            gridHolder.title.setText(organization.getName());
            // A cell tap and a follow tap each report the position this row was bound at; the
            // follow tap also passes the button itself.
            gridHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(position);
                }
            });
            gridHolder.attention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onAttentionClick(position, gridHolder.attention);
                }
            });
        } else if (animate == 2) {
            // All of mode 2 runs inside one try block. Any exception while binding, such as a null
            // nested field or a duration string that is not a number, ends in the catch below
            // instead of leaving RecyclerView.
            try {
                // Reset to visible first, because the catch leaves a failed row INVISIBLE and a
                // recycled holder that binds successfully later must show again.
                holder.itemView.setVisibility(View.VISIBLE);
                // The post type picks the branch. An unknown type matches none, and the row stays
                // visible but unbound on the empty holder that the -1 view type produced.
                if (organization.getLast_post().getType() == TYPE_ALBUM) {//类型为2 专辑类型的
                    AlbumViewHolder album_holder = (AlbumViewHolder) holder;
                    album_holder.attention.setTag(organization);
                    album_holder.anchor_title.setText(organization.getName());
                    // mutate() gives this view its own copy of the background drawable. Setting
                    // alpha to 20 of 255 (about 8% opacity) therefore does not fade other views
                    // that share the same drawable resource. Every feed branch repeats this step.
                    album_holder.attention.getBackground().mutate().setAlpha(20);
                    if (organization.getIs_follow() == 0) {
                        album_holder.attention.setActivated(true);
                        album_holder.attention.setText("关注");
                    } else {
                        album_holder.attention.setActivated(false);
                        album_holder.attention.setText("已关注");
                    }
                    if (!TextUtils.isEmpty(organization.getLogo())) {
                        Uri uri = Uri.parse(organization.getLogo());
                        // The anchor avatar in the row header is a 32 dp square thumbnail in every
                        // feed branch.
                        int width = CommonUtils.dip2px(32);
                        ImageLoader.showThumb(uri, album_holder.head_logo, width, width);
                    }
                    album_holder.title.setText(organization.getLast_post().getTitle());
                    // The album cover slot is 125 x 86 dp. The server is asked for an image
                    // already padded to those pixel sizes by appending getOssResize to the URL;
                    // with no cover, the article placeholder drawable is shown.
                    int width = CommonUtils.dip2px(125);
                    int height = CommonUtils.dip2px(86);
                    if (!TextUtils.isEmpty(organization.getLast_post().getCover())) {
                        Uri uri = Uri.parse(organization.getLast_post().getCover() + getOssResize(width, height));
                        ImageLoader.showThumb(uri, album_holder.logo, width, height);
                    } else {
                        ImageLoader.showThumb(album_holder.logo, R.drawable.article_placeholder);
                    }
                    album_holder.merchant.setText(organization.getName());
                    album_holder.episodes.setVisibility(View.VISIBLE);
                    // The episode count is joined with the episode suffix into a String, which
                    // setText shows as text. A bare int passed to setText would be read as a
                    // string resource id.
                    album_holder.episodes.setText(organization.getLast_post().getAlbums().getCount() + "集");
                    if (is_comment_volume == 1) {
                        album_holder.comments.setVisibility(View.VISIBLE);
                        album_holder.comments.setText(organization.getLast_post().getComment() + "评论");
                    } else {
                        album_holder.comments.setVisibility(View.GONE);
                    }
                    if (is_read_volume == 1) {
                        // Albums label the formatted view count with the play suffix; every other
                        // post type uses the read suffix.
                        album_holder.plays_or_reads.setText(CommonUtils.getShowNumberPlayW(organization.getLast_post().getView()) + "播放");
                    } else {
                        album_holder.plays_or_reads.setVisibility(View.GONE);
                    }
                    album_holder.time.setText(TimeUtil.formatDateTime(organization.getLast_post().getPublish_at()));
                    // Each feed row has three tap targets. The follow button and the header zone
                    // report to the external listener, while a tap anywhere else on the row opens
                    // the post's own screen, here the album detail with the post id under albumId.
                    album_holder.attention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onAttentionClick(position, album_holder.attention);
                        }
                    });
                    album_holder.clickable_zone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            itemClickListener.onItemClick(position);
                        }
                    });
                    album_holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent it = new Intent(mContext, AlbumDetailActivity.class);
                            it.putExtra("albumId", organization.getLast_post().getId());
                            mContext.startActivity(it);
                        }
                    });
                } else if (organization.getLast_post().getType() == TYPE_ARTICLE) {//文章类型
                    // Chooses the holder the same way getItemViewType does: a null or empty cover
                    // list means the no-image holder, exactly one cover the single-cover holder,
                    // and two or more the three-slot holder.
                    if (organization.getLast_post().getArticle().getCovers() == null || organization.getLast_post().getArticle().getCovers().size() == 0) {//无封面
                        ArticleNoViewHolder no_image_holder = (ArticleNoViewHolder) holder;
                        no_image_holder.attention.setTag(organization);
                        no_image_holder.anchor_title.setText(organization.getName());
                        no_image_holder.attention.getBackground().mutate().setAlpha(20);
                        if (organization.getIs_follow() == 0) {
                            no_image_holder.attention.setActivated(true);
                            no_image_holder.attention.setText("关注");
                        } else {
                            no_image_holder.attention.setActivated(false);
                            no_image_holder.attention.setText("已关注");
                        }
                        if (!TextUtils.isEmpty(organization.getLogo())) {
                            Uri uri = Uri.parse(organization.getLogo());
                            int width = CommonUtils.dip2px(32);
                            ImageLoader.showThumb(uri, no_image_holder.head_logo, width, width);
                        }
                        no_image_holder.title.setText(organization.getLast_post().getTitle());
                        no_image_holder.merchant.setText(organization.getName());
                        if (is_comment_volume == 1) {
                            no_image_holder.comments.setText(organization.getLast_post().getComment() + "评论");
                        } else {
                            no_image_holder.comments.setVisibility(View.GONE);
                        }
                        if (is_read_volume == 1) {
                            no_image_holder.plays_or_reads.setText(CommonUtils.getShowNumberPlayW(organization.getLast_post().getView()) + "阅读");
                        } else {
                            no_image_holder.plays_or_reads.setVisibility(View.GONE);
                        }
                        no_image_holder.time.setText(TimeUtil.formatDateTime(organization.getLast_post().getPublish_at()));
                        no_image_holder.attention.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.onAttentionClick(position, no_image_holder.attention);
                            }
                        });
                        no_image_holder.clickable_zone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                itemClickListener.onItemClick(position);
                            }
                        });
                        no_image_holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Drops a repeated tap on the same view. The adapter's context is
                                // cast to Activity here, so this row requires an Activity context.
                                if (ClickUtil.isDoubleClick((Activity) mContext, v)) {
                                    return;
                                }
                                // An article with a non-empty link address is a link article: it
                                // opens in the web view instead of a native article screen.
                                if (null != organization.getLast_post().getArticle() && !TextUtils.isEmpty(organization.getLast_post().getArticle().getLink_address())){//链接类型
                                    // isInlink classifies the address. For an address it accepts,
                                    // a logged-in user is required: with no User instance the tap
                                    // shows a login prompt and opens the login screen instead of
                                    // the page.
                                    boolean isIn=CommonUtils.isInlink(organization.getLast_post().getArticle().getLink_address());
                                    if (isIn&&(null==User.getInstance())){
                                        ToastUtils.show("请先登录");
                                        Intent it = new Intent(mContext, NewLoginActivity.class);
                                        mContext.startActivity(it);
                                    }else{
                                        // The article detail endpoint is requested with the
                                        // article id, but both callbacks are empty, so the
                                        // response and any failure are discarded. The web view
                                        // opens straight away without waiting for that request.
                                        String url = ServerInfo.serviceIP + ServerInfo.getArticleDetail + organization.getLast_post().getArticle().getId() ;
                                        OkHttpUtils.get(url, null, new OkHttpCallback(mContext){

                                            @Override
                                            public void onFailure(Call call, Exception e) {

                                            }

                                            @Override
                                            public void onResponse(Call call, String jsonStr) throws IOException {

                                            }
                                        });
                                        // addParams passes the isInlink result on to the web view.
                                        // title and showTitle both receive the post title, and
                                        // cover is added only when a first cover exists.
                                        Intent it = new Intent(mContext, WebViewBackActivity.class);
                                        it.putExtra("addParams", isIn);
                                        it.putExtra("url", organization.getLast_post().getArticle().getLink_address());
                                        it.putExtra("title", organization.getLast_post().getTitle());
                                        it.putExtra("showTitle", organization.getLast_post().getTitle());
                                        if (organization.getLast_post().getArticle().getCovers() != null && organization.getLast_post().getArticle().getCovers().size() > 0) {
                                            it.putExtra("cover", organization.getLast_post().getArticle().getCovers().get(0));
                                        }
                                        mContext.startActivity(it);
                                    }

                                } else {
                                    // Non-link articles open one of two detail screens chosen by
                                    // CommonUtils.getFixCategoriesType(2). A result other than 1
                                    // or 2 makes the tap do nothing. Both screens receive the post
                                    // id under articleId.
                                    if (CommonUtils.getFixCategoriesType(2) == 1) {
                                        Intent it = new Intent(mContext, ArticleDetailActivity02.class);
                                        it.putExtra("articleId", organization.getLast_post().getId());
                                        mContext.startActivity(it);
                                    } else if (CommonUtils.getFixCategoriesType(2) == 2) {
                                        Intent it = new Intent(mContext, ArticleDetailActivity02TypeTwo.class);
                                        it.putExtra("articleId", organization.getLast_post().getId());
                                        mContext.startActivity(it);
                                    }
                                }
                            }
                        });
                    } else {// 有封面 封面数量可能1张或者3张
                        // The cover list is known to be non-empty here, so a size of 1 selects the
                        // single-cover holder and any larger size selects the three-slot holder.
                        if (organization.getLast_post().getArticle().getCovers().size() == 1) {//一张封面
                            ArticleOneViewHolder one_holder = (ArticleOneViewHolder) holder;
                            one_holder.attention.setTag(organization);
                            one_holder.anchor_title.setText(organization.getName());
                            one_holder.attention.getBackground().mutate().setAlpha(20);
                            if (organization.getIs_follow() == 0) {
                                one_holder.attention.setActivated(true);
                                one_holder.attention.setText("关注");
                            } else {
                                one_holder.attention.setActivated(false);
                                one_holder.attention.setText("已关注");
                            }
                            if (!TextUtils.isEmpty(organization.getLogo())) {
                                Uri uri = Uri.parse(organization.getLogo());
                                int width = CommonUtils.dip2px(32);
                                ImageLoader.showThumb(uri, one_holder.head_logo, width, width);
                            }
                            one_holder.title.setText(organization.getLast_post().getTitle());
                            // The single article cover uses the same 125 x 86 dp slot as albums.
                            // An empty cover string also falls back to the placeholder.
                            int width = CommonUtils.dip2px(125);
                            int height = CommonUtils.dip2px(86);
                            if (null != organization.getLast_post().getArticle().getCovers()
                                    && organization.getLast_post().getArticle().getCovers().size() > 0
                                    && !TextUtils.isEmpty(organization.getLast_post().getArticle().getCovers().get(0))) {
                                Uri uri = Uri.parse(organization.getLast_post().getArticle().getCovers().get(0) + getOssResize(width, height));
                                ImageLoader.showThumb(uri, one_holder.logo, width, height);
                            } else {
                                ImageLoader.showThumb(one_holder.logo, R.drawable.article_placeholder);
                            }
                            one_holder.merchant.setText(organization.getName());
                            if (is_comment_volume == 1) {
                                one_holder.comments.setText(organization.getLast_post().getComment() + "评论");
                            } else {
                                one_holder.comments.setVisibility(View.GONE);
                            }
                            if (is_read_volume == 1) {
                                one_holder.plays_or_reads.setText(CommonUtils.getShowNumberPlayW(organization.getLast_post().getView()) + "阅读");
                            } else {
                                one_holder.plays_or_reads.setVisibility(View.GONE);
                            }
                            one_holder.time.setText(TimeUtil.formatDateTime(organization.getLast_post().getPublish_at()));
                            one_holder.attention.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    itemClickListener.onAttentionClick(position, one_holder.attention);
                                }
                            });
                            one_holder.clickable_zone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    itemClickListener.onItemClick(position);
                                }
                            });
                            one_holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same link handling as the no-image article row, except that
                                    // this row has no double-tap guard.
                                    if (null != organization.getLast_post().getArticle() && !TextUtils.isEmpty(organization.getLast_post().getArticle().getLink_address())) {//链接类型

                                        boolean isIn = CommonUtils.isInlink(organization.getLast_post().getArticle().getLink_address());
                                        if (isIn && (null == User.getInstance())) {
                                            ToastUtils.show("请先登录");
                                            Intent it = new Intent(mContext, NewLoginActivity.class);
                                            mContext.startActivity(it);
                                        } else {
                                            String url = ServerInfo.serviceIP + ServerInfo.getArticleDetail + organization.getLast_post().getArticle().getId();
                                            OkHttpUtils.get(url, null, new OkHttpCallback(mContext) {
                                                @Override
                                                public void onFailure(Call call, Exception e) {
                                                }

                                                @Override
                                                public void onResponse(Call call, String jsonStr) throws IOException {
                                                }
                                            });
                                            Intent it = new Intent(mContext, WebViewBackActivity.class);
                                            it.putExtra("addParams", isIn);
                                            it.putExtra("url", organization.getLast_post().getArticle().getLink_address());
                                            it.putExtra("title", organization.getLast_post().getTitle());
                                            it.putExtra("showTitle", organization.getLast_post().getTitle());
                                            // This row has exactly one cover, so the cover extra
                                            // always carries it.
                                            if (organization.getLast_post().getArticle().getCovers().size() > 0) {
                                                it.putExtra("cover", organization.getLast_post().getArticle().getCovers().get(0));
                                            }
                                            mContext.startActivity(it);
                                        }
                                    } else {
                                        if (CommonUtils.getFixCategoriesType(2) == 1) {
                                            Intent it = new Intent(mContext, ArticleDetailActivity02.class);
                                            it.putExtra("articleId", organization.getLast_post().getId());
                                            mContext.startActivity(it);
                                        } else if (CommonUtils.getFixCategoriesType(2) == 2) {
                                            Intent it = new Intent(mContext, ArticleDetailActivity02TypeTwo.class);
                                            it.putExtra("articleId", organization.getLast_post().getId());
                                            mContext.startActivity(it);
                                        }
                                    }
                                }
                            });
                        } else {//三张封面
                            ArticleThreeViewHolder three_holder = (ArticleThreeViewHolder) holder;
                            three_holder.attention.setTag(organization);
                            three_holder.anchor_title.setText(organization.getName());
                            three_holder.attention.getBackground().mutate().setAlpha(20);
                            if (organization.getIs_follow() == 0) {
                                three_holder.attention.setActivated(true);
                                three_holder.attention.setText("关注");
                            } else {
                                three_holder.attention.setActivated(false);
                                three_holder.attention.setText("已关注");
                            }
                            if (!TextUtils.isEmpty(organization.getLogo())) {
                                Uri uri = Uri.parse(organization.getLogo());
                                int width = CommonUtils.dip2px(32);
                                ImageLoader.showThumb(uri, three_holder.head_logo, width, width);
                            }
                            three_holder.title.setText(organization.getLast_post().getTitle());
                            // The three covers share the screen width minus 50 dp of margins. On a
                            // 1080 px screen where 50 dp is 150 px, each slot is (1080 - 150) / 3
                            // = 310 px wide and 86 dp tall.
                            int width = (CommonUtils.getScreenWidth() - CommonUtils.dip2px(50)) / 3;
                            int height = CommonUtils.dip2px(86);
                            // The first slot reads index 0 directly, which is safe because this
                            // branch is reached only with two or more covers. The second and third
                            // slots check the list size first, so with two covers the third slot
                            // shows the placeholder.
                            if (!TextUtils.isEmpty(organization.getLast_post().getArticle().getCovers().get(0))) {
                                Uri uri = Uri.parse(organization.getLast_post().getArticle().getCovers().get(0) + getOssResize(width, height));
                                ImageLoader.showThumb(uri, three_holder.logo, width, height);
                            } else {
                                ImageLoader.showThumb(three_holder.logo, R.drawable.article_placeholder);
                            }
                            if (organization.getLast_post().getArticle().getCovers().size() > 1 && !TextUtils.isEmpty(organization.getLast_post().getArticle().getCovers().get(1))) {
                                Uri uri = Uri.parse(organization.getLast_post().getArticle().getCovers().get(1) + getOssResize(width, height));
                                ImageLoader.showThumb(uri, three_holder.logo2, width, height);
                            } else {
                                ImageLoader.showThumb(three_holder.logo2, R.drawable.article_placeholder);
                            }
                            if (organization.getLast_post().getArticle().getCovers().size() > 2 && !TextUtils.isEmpty(organization.getLast_post().getArticle().getCovers().get(2))) {
                                Uri uri = Uri.parse(organization.getLast_post().getArticle().getCovers().get(2) + getOssResize(width, height));
                                ImageLoader.showThumb(uri, three_holder.logo3, width, height);
                            } else {
                                ImageLoader.showThumb(three_holder.logo3, R.drawable.article_placeholder);
                            }
                            three_holder.merchant.setText(organization.getName());
                            if (is_comment_volume == 1) {
                                three_holder.comments.setText(organization.getLast_post().getComment() + "评论");
                            } else {
                                three_holder.comments.setVisibility(View.GONE);
                            }
                            if (is_read_volume == 1) {
                                three_holder.plays_or_reads.setText(CommonUtils.getShowNumberPlayW(organization.getLast_post().getView()) + "阅读");
                            } else {
                                three_holder.plays_or_reads.setVisibility(View.GONE);
                            }
                            three_holder.time.setText(TimeUtil.formatDateTime(organization.getLast_post().getPublish_at()));
                            three_holder.attention.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    itemClickListener.onAttentionClick(position, three_holder.attention);
                                }
                            });
                            three_holder.clickable_zone.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    itemClickListener.onItemClick(position);
                                }
                            });
                            three_holder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (null != organization.getLast_post().getArticle() && !TextUtils.isEmpty(organization.getLast_post().getArticle().getLink_address())) {//链接类型
                                        boolean isIn = CommonUtils.isInlink(organization.getLast_post().getArticle().getLink_address());
                                        if (isIn && (null == User.getInstance())) {
                                            ToastUtils.show("请先登录");
                                            Intent it = new Intent(mContext, NewLoginActivity.class);
                                            mContext.startActivity(it);
                                        } else {
                                            String url = ServerInfo.serviceIP + ServerInfo.getArticleDetail + organization.getLast_post().getArticle().getId();
                                            OkHttpUtils.get(url, null, new OkHttpCallback(mContext) {
                                                @Override
                                                public void onFailure(Call call, Exception e) {
                                                }

                                                @Override
                                                public void onResponse(Call call, String jsonStr) throws IOException {
                                                }
                                            });
                                            Intent it = new Intent(mContext, WebViewBackActivity.class);
                                            it.putExtra("addParams", isIn);
                                            it.putExtra("url", organization.getLast_post().getArticle().getLink_address());
                                            it.putExtra("title", organization.getLast_post().getTitle());
                                            it.putExtra("showTitle", organization.getLast_post().getTitle());
                                            // This row has at least two covers, so the first one
                                            // is always sent as the cover extra.
                                            if (organization.getLast_post().getArticle().getCovers().size() > 0) {
                                                it.putExtra("cover", organization.getLast_post().getArticle().getCovers().get(0));
                                            }
                                            mContext.startActivity(it);
                                        }

                                    } else {
                                        if (CommonUtils.getFixCategoriesType(2) == 1) {
                                            Intent it = new Intent(mContext, ArticleDetailActivity02.class);
                                            it.putExtra("articleId", organization.getLast_post().getId());
                                            mContext.startActivity(it);
                                        } else if (CommonUtils.getFixCategoriesType(2) == 2) {
                                            Intent it = new Intent(mContext, ArticleDetailActivity02TypeTwo.class);
                                            it.putExtra("articleId", organization.getLast_post().getId());
                                            mContext.startActivity(it);
                                        }
                                    }
                                }
                            });
                        }
                    }

                } else if (organization.getLast_post().getType() == TYPE_VIDEO) {//视频类型
                    // Video rows always use the large layout. The cover fills the row width and
                    // the play length goes into the duration view.
                    VideoViewHolder video_holder = (VideoViewHolder) holder;
                    video_holder.attention.setTag(organization);
                    video_holder.anchor_title.setText(organization.getName());
                    video_holder.attention.getBackground().mutate().setAlpha(20);
                    if (organization.getIs_follow() == 0) {
                        video_holder.attention.setActivated(true);
                        video_holder.attention.setText("关注");
                    } else {
                        video_holder.attention.setActivated(false);
                        video_holder.attention.setText("已关注");
                    }
                    if (!TextUtils.isEmpty(organization.getLogo())) {
                        Uri uri = Uri.parse(organization.getLogo());
                        int width = CommonUtils.dip2px(32);
                        ImageLoader.showThumb(uri, video_holder.head_logo, width, width);
                    }
                    video_holder.title.setText(organization.getLast_post().getTitle());
                    // The cover fills the screen width minus 20 dp at a 16:9 ratio. With a 1080 px
                    // screen and 60 px of margin, width is 1020 and height is (int)(1020 * 9 / 16)
                    // = 573, with the fraction truncated.
                    int width = CommonUtils.getScreenWidth() - CommonUtils.dip2px(20);
                    int height = (int) (width * 9f / 16f);
                    if (!TextUtils.isEmpty(organization.getLast_post().getCover())) {
                        Uri uri = Uri.parse(organization.getLast_post().getCover() + getOssResize(width, height));
                        ImageLoader.showThumb(uri, video_holder.logo, width, height);
                    } else {
                        ImageLoader.showThumb(video_holder.logo, R.drawable.video_placeholder);
                    }
                    // The duration arrives as a numeric string of seconds. It is parsed as a
                    // float, truncated to whole seconds, then scaled to milliseconds: "125.6"
                    // becomes 125 and then 125000. A non-numeric string throws, and the catch
                    // below hides the row.
                    video_holder.duration.setText(CommonUtils.getShowTime(((long) Float.parseFloat(organization.getLast_post().getVideo().getDuration())) * 1000));
                    video_holder.merchant.setText(organization.getName());
                    if (is_comment_volume == 1) {
                        video_holder.comments.setText(organization.getLast_post().getComment() + "评论");
                    } else {
                        video_holder.comments.setVisibility(View.GONE);
                    }
                    if (is_read_volume == 1) {
                        video_holder.plays_or_reads.setText(CommonUtils.getShowNumberPlayW(organization.getLast_post().getView()) + "阅读");
                    } else {
                        video_holder.plays_or_reads.setVisibility(View.GONE);
                    }
                    video_holder.time.setText(TimeUtil.formatDateTime(organization.getLast_post().getPublish_at()));
                    video_holder.attention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemClickListener.onAttentionClick(position, video_holder.attention);
                        }
                    });
                    video_holder.clickable_zone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            itemClickListener.onItemClick(position);
                        }
                    });
                    video_holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The video detail screen is chosen by
                            // CommonUtils.getFixCategoriesType(3), in the same way articles use
                            // the value for 2. Either screen receives the post id under videoId;
                            // any other result leaves the tap without effect.
                            if (CommonUtils.getFixCategoriesType(3) == 1) {
                                Intent it = new Intent(mContext, VideoDetailActivity.class);
                                it.putExtra("videoId", organization.getLast_post().getId());
                                mContext.startActivity(it);
                            } else if (CommonUtils.getFixCategoriesType(3) == 2) {
                                Intent it = new Intent(mContext, VideoDetailType2Activity.class);
                                it.putExtra("videoId", organization.getLast_post().getId());
                                mContext.startActivity(it);
                            }
                        }
                    });
                } else if (organization.getLast_post().getType() == TYPE_SPECIAL) {//专题类型
                    // A cover_type of 1 means the large-cover layout and any other value the plain
                    // one, which matches getItemViewType. The plain layout still loads a 125 x 86
                    // dp cover when one exists.
                    if (organizationList.get(position).getLast_post().getSpecial().getCover_type() != 1) {//无封面
                        SpecialNoViewHolder no_holder = (SpecialNoViewHolder) holder;
                        no_holder.attention.setTag(organization);
                        no_holder.anchor_title.setText(organization.getName());
                        no_holder.attention.getBackground().mutate().setAlpha(20);
                        if (organization.getIs_follow() == 0) {
                            no_holder.attention.setActivated(true);
                            no_holder.attention.setText("关注");
                        } else {
                            no_holder.attention.setActivated(false);
                            no_holder.attention.setText("已关注");
                        }
                        if (!TextUtils.isEmpty(organization.getLogo())) {
                            Uri uri = Uri.parse(organization.getLogo());
                            int width = CommonUtils.dip2px(32);
                            ImageLoader.showThumb(uri, no_holder.head_logo, width, width);
                        }
                        no_holder.title.setText(organization.getLast_post().getTitle());
                        int width = CommonUtils.dip2px(125);
                        int height = CommonUtils.dip2px(86);
                        if (!TextUtils.isEmpty(organization.getLast_post().getCover())) {
                            Uri uri = Uri.parse(organization.getLast_post().getCover() + getOssResize(width, height));
                            ImageLoader.showThumb(uri, no_holder.logo, width, height);
                        } else {
                            ImageLoader.showThumb(no_holder.logo, R.drawable.special_placeholder);
                        }
                        // The special marker view is made visible only on the plain special row.
                        no_holder.special.setVisibility(View.VISIBLE);
                        no_holder.merchant.setText(organization.getName());
                        if (is_comment_volume == 1) {
                            no_holder.comments.setText(organization.getLast_post().getComment() + "评论");
                        } else {
                            no_holder.comments.setVisibility(View.GONE);
                        }
                        if (is_read_volume == 1) {
                            no_holder.plays_or_reads.setText(CommonUtils.getShowNumberPlayW(organization.getLast_post().getView()) + "阅读");
                        } else {
                            no_holder.plays_or_reads.setVisibility(View.GONE);
                        }
                        no_holder.time.setText(TimeUtil.formatDateTime(organization.getLast_post().getPublish_at()));
                        no_holder.attention.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.onAttentionClick(position, no_holder.attention);
                            }
                        });
                        no_holder.clickable_zone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                itemClickListener.onItemClick(position);
                            }
                        });
                        no_holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // module 1 opens the standard special screen and module 3 the
                                // large one, both with the post id under specialId. Any other
                                // module value leaves the tap without effect. The large-cover row
                                // uses the same rule.
                                if (organization.getLast_post().getSpecial().getModule() == 1) {
                                    Intent it = new Intent(mContext, SpecialDetailActivity.class);
                                    it.putExtra("specialId", organization.getLast_post().getId());
                                    mContext.startActivity(it);
                                } else if (organization.getLast_post().getSpecial().getModule() == 3) {
                                    Intent it = new Intent(mContext, SpecialDetailBigActivity.class);
                                    it.putExtra("specialId", organization.getLast_post().getId());
                                    mContext.startActivity(it);
                                }
                            }
                        });
                    } else {//有封面
                        // cover_type 1: the cover spans the row at the same full-width 16:9 size
                        // as video, with the special placeholder when the cover is missing.
                        SpecialBigViewHolder big_holder = (SpecialBigViewHolder) holder;
                        big_holder.attention.setTag(organization);
                        big_holder.anchor_title.setText(organization.getName());
                        big_holder.attention.getBackground().mutate().setAlpha(20);
                        if (organization.getIs_follow() == 0) {
                            big_holder.attention.setActivated(true);
                            big_holder.attention.setText("关注");
                        } else {
                            big_holder.attention.setActivated(false);
                            big_holder.attention.setText("已关注");
                        }
                        if (!TextUtils.isEmpty(organization.getLogo())) {
                            Uri uri = Uri.parse(organization.getLogo());
                            int width = CommonUtils.dip2px(32);
                            ImageLoader.showThumb(uri, big_holder.head_logo, width, width);
                        }
                        big_holder.title.setText(organization.getLast_post().getTitle());
                        int width = CommonUtils.getScreenWidth() - CommonUtils.dip2px(20);
                        int height = (int) (width * 9f / 16f);
                        if (!TextUtils.isEmpty(organization.getLast_post().getCover())) {
                            Uri uri = Uri.parse(organization.getLast_post().getCover() + getOssResize(width, height));
                            ImageLoader.showThumb(uri, big_holder.logo, width, height);
                        } else {
                            ImageLoader.showThumb(big_holder.logo, R.drawable.special_placeholder);
                        }
                        big_holder.merchant.setText(organization.getName());
                        if (is_comment_volume == 1) {
                            big_holder.comments.setText(organization.getLast_post().getComment() + "评论");
                        } else {
                            big_holder.comments.setVisibility(View.GONE);
                        }
                        if (is_read_volume == 1) {
                            big_holder.plays_or_reads.setText(CommonUtils.getShowNumberPlayW(organization.getLast_post().getView()) + "阅读");
                        } else {
                            big_holder.plays_or_reads.setVisibility(View.GONE);
                        }
                        big_holder.time.setText(TimeUtil.formatDateTime(organization.getLast_post().getPublish_at()));
                        big_holder.attention.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.onAttentionClick(position, big_holder.attention);
                            }
                        });
                        big_holder.clickable_zone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                itemClickListener.onItemClick(position);
                            }
                        });
                        big_holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (organization.getLast_post().getSpecial().getModule() == 1) {
                                    Intent it = new Intent(mContext, SpecialDetailActivity.class);
                                    it.putExtra("specialId", organization.getLast_post().getId());
                                    mContext.startActivity(it);
                                } else if (organization.getLast_post().getSpecial().getModule() == 3) {
                                    Intent it = new Intent(mContext, SpecialDetailBigActivity.class);
                                    it.putExtra("specialId", organization.getLast_post().getId());
                                    mContext.startActivity(it);
                                }
                            }
                        });
                    }

                } else if (organization.getLast_post().getType() == TYPE_GALLERIE) {//图集类型
                    // Chooses the holder as getItemViewType does: exactly one cover gives the
                    // single large layout, and any other count, zero included, gives the
                    // three-slot layout.
                    if (organization.getLast_post().getGallerie().getCovers().size() == 1) {//一张封面
                        GallerieOneViewHolder one_holder = (GallerieOneViewHolder) holder;
                        one_holder.attention.setTag(organization);
                        one_holder.anchor_title.setText(organization.getName());
                        one_holder.attention.getBackground().mutate().setAlpha(20);
                        if (organization.getIs_follow() == 0) {
                            one_holder.attention.setActivated(true);
                            one_holder.attention.setText("关注");
                        } else {
                            one_holder.attention.setActivated(false);
                            one_holder.attention.setText("已关注");
                        }
                        if (!TextUtils.isEmpty(organization.getLogo())) {
                            Uri uri = Uri.parse(organization.getLogo());
                            int width = CommonUtils.dip2px(32);
                            ImageLoader.showThumb(uri, one_holder.head_logo, width, width);
                        }
                        one_holder.title.setText(organization.getLast_post().getTitle());
                        // Full-width 16:9 sizing as for video. A missing or empty first cover
                        // shows the video placeholder drawable.
                        int width = CommonUtils.getScreenWidth() - CommonUtils.dip2px(20);
                        int height = (int) (width * 9f / 16f);
                        if (null != organization.getLast_post().getGallerie().getCovers()
                                && organization.getLast_post().getGallerie().getCovers().size() > 0
                                && !TextUtils.isEmpty(organization.getLast_post().getGallerie().getCovers().get(0))) {
                            Uri uri = Uri.parse(organization.getLast_post().getGallerie().getCovers().get(0) + getOssResize(width, height));
                            ImageLoader.showThumb(uri, one_holder.logo, width, height);
                        } else {
                            ImageLoader.showThumb(one_holder.logo, R.drawable.video_placeholder);
                        }
                        // Appending an empty string turns the photo count into text. setText with
                        // a bare int would look up a string resource with that id.
                        one_holder.count.setText(organization.getLast_post().getGallerie().getCount() + "");
                        one_holder.merchant.setText(organization.getName());
                        if (is_comment_volume == 1) {
                            one_holder.comments.setText(organization.getLast_post().getComment() + "评论");
                        } else {
                            one_holder.comments.setVisibility(View.GONE);
                        }
                        if (is_read_volume == 1) {
                            one_holder.plays_or_reads.setText(CommonUtils.getShowNumberPlayW(organization.getLast_post().getView()) + "阅读");
                        } else {
                            one_holder.plays_or_reads.setVisibility(View.GONE);
                        }
                        one_holder.time.setText(TimeUtil.formatDateTime(organization.getLast_post().getPublish_at()));
                        one_holder.attention.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.onAttentionClick(position, one_holder.attention);
                            }
                        });
                        one_holder.clickable_zone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                itemClickListener.onItemClick(position);
                            }
                        });
                        one_holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // GalleriaActivity receives the post id under galleriaId. The
                                // three-cover row does the same.
                                Intent it = new Intent(mContext, GalleriaActivity.class);
                                it.putExtra("galleriaId", organization.getLast_post().getId());
                                mContext.startActivity(it);
                            }
                        });
                    } else {//三张封面
                        // Reached for every cover count other than exactly one, zero included. The
                        // slots use the same geometry as three-cover articles.
                        GallerieThreeViewHolder three_holder = (GallerieThreeViewHolder) holder;
                        three_holder.attention.setTag(organization);
                        three_holder.anchor_title.setText(organization.getName());
                        three_holder.attention.getBackground().mutate().setAlpha(20);
                        if (organization.getIs_follow() == 0) {
                            three_holder.attention.setActivated(true);
                            three_holder.attention.setText("关注");
                        } else {
                            three_holder.attention.setActivated(false);
                            three_holder.attention.setText("已关注");
                        }
                        if (!TextUtils.isEmpty(organization.getLogo())) {
                            Uri uri = Uri.parse(organization.getLogo());
                            int width = CommonUtils.dip2px(32);
                            ImageLoader.showThumb(uri, three_holder.head_logo, width, width);
                        }
                        three_holder.title.setText(organization.getLast_post().getTitle());
                        int width = (CommonUtils.getScreenWidth() - CommonUtils.dip2px(50)) / 3;
                        int height = CommonUtils.dip2px(86);
                        // Each slot checks the list and its size and uses the placeholder when its
                        // cover is absent.
                        if (null != organization.getLast_post().getGallerie().getCovers()
                                && organization.getLast_post().getGallerie().getCovers().size() > 0
                                && !TextUtils.isEmpty(organization.getLast_post().getGallerie().getCovers().get(0))) {
                            Uri uri = Uri.parse(organization.getLast_post().getGallerie().getCovers().get(0) + getOssResize(width, height));
                            ImageLoader.showThumb(uri, three_holder.logo, width, height);
                        } else {
                            ImageLoader.showThumb(three_holder.logo, R.drawable.article_placeholder);
                        }
                        if (null != organization.getLast_post().getGallerie().getCovers() && organization.getLast_post().getGallerie().getCovers().size() > 1 && !TextUtils.isEmpty(organization.getLast_post().getGallerie().getCovers().get(1))) {
                            Uri uri = Uri.parse(organization.getLast_post().getGallerie().getCovers().get(1) + getOssResize(width, height));
                            ImageLoader.showThumb(uri, three_holder.logo2, width, height);
                        } else {
                            ImageLoader.showThumb(three_holder.logo2, R.drawable.article_placeholder);
                        }
                        if (null != organization.getLast_post().getGallerie().getCovers() && organization.getLast_post().getGallerie().getCovers().size() > 2 && !TextUtils.isEmpty(organization.getLast_post().getGallerie().getCovers().get(2))) {
                            Uri uri = Uri.parse(organization.getLast_post().getGallerie().getCovers().get(2) + getOssResize(width, height));
                            ImageLoader.showThumb(uri, three_holder.logo3, width, height);
                        } else {
                            ImageLoader.showThumb(three_holder.logo3, R.drawable.article_placeholder);
                        }
                        three_holder.count.setText(organization.getLast_post().getGallerie().getCount() + "");
                        three_holder.merchant.setText(organization.getName());
                        if (is_comment_volume == 1) {
                            three_holder.comments.setText(organization.getLast_post().getComment() + "评论");
                        } else {
                            three_holder.comments.setVisibility(View.GONE);
                        }
                        if (is_read_volume == 1) {
                            three_holder.plays_or_reads.setText(CommonUtils.getShowNumberPlayW(organization.getLast_post().getView()) + "阅读");
                        } else {
                            three_holder.plays_or_reads.setVisibility(View.GONE);
                        }
                        three_holder.time.setText(TimeUtil.formatDateTime(organization.getLast_post().getPublish_at()));
                        three_holder.attention.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                itemClickListener.onAttentionClick(position, three_holder.attention);
                            }
                        });
                        three_holder.clickable_zone.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                itemClickListener.onItemClick(position);
                            }
                        });
                        three_holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent it = new Intent(mContext, GalleriaActivity.class);
                                it.putExtra("galleriaId", organization.getLast_post().getId());
                                mContext.startActivity(it);
                            }
                        });
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                Log.d("AnchorItemAdapter", "onBindViewHolder: "+e.getMessage());
                // A row that fails to bind is hidden, so a recycled holder shows and takes no
                // earlier item's content or taps.
                holder.itemView.setVisibility(View.INVISIBLE);
            }
        } else if (animate == 3) {
            // In mode 3 the Organization's own type, not its latest post, marks the more tile.
            if (organization.getType() == MORE) {
                MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
                // The more tile is 120 dp wide with a 5 dp margin on every side and is centered
                // vertically. Its whole view is the tap target.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtils.dip2px(120), ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = CommonUtils.dip2px(5);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                layoutParams.setMargins(margin, margin, margin, margin);
                moreViewHolder.itemView.setLayoutParams(layoutParams);
                // Tapping the more tile passes its view and this row's bind-time position to
                // moreItemClick.
                moreViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.moreItemClick(v, position);
                    }
                });
            } else {
                Anchor_SuccessionViewHolder viewHolder = (Anchor_SuccessionViewHolder) holder;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(CommonUtils.dip2px(120), ViewGroup.LayoutParams.WRAP_CONTENT);
                // The first card gets a 20 dp left margin and every later card 10 dp. The strip
                // therefore starts with a wider inset, while neighbouring cards stay 20 dp apart
                // (10 dp right margin plus 10 dp left margin).
                int left = position == 0 ? CommonUtils.dip2px(20) : CommonUtils.dip2px(10);
                int margin = CommonUtils.dip2px(10);
                layoutParams.setMargins(left, margin, margin, margin);
                viewHolder.itemView.setLayoutParams(layoutParams);
                if (organization.getIs_follow() == 0) {
                    viewHolder.attention.setActivated(true);
                    viewHolder.attention.setText("关注");
                } else {
                    viewHolder.attention.setActivated(false);
                    viewHolder.attention.setText("已关注");
                }
                // Tagged with its Organization as in the other modes, for onAttentionClick to
                // read.
                viewHolder.attention.setTag(organization);
                if (!TextUtils.isEmpty(organization.getLogo())) {
                    Uri uri = Uri.parse(organization.getLogo());
                    // The card logo is a 65 dp square thumbnail, loaded only when a logo URL is
                    // present.
                    int width = CommonUtils.dip2px(65);
                    ImageLoader.showThumb(uri, viewHolder.logo, width, width);
                }
                viewHolder.anchorName.setText(organization.getName());

                // The description is set and then immediately hidden, so cards show only the logo,
                // the name and the follow button.
                viewHolder.desc.setText(organization.getDes());
                viewHolder.desc.setVisibility(View.GONE);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(position);
                    }
                });
                viewHolder.attention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onAttentionClick(position, viewHolder.attention);
                    }
                });
            }
        }
    }

    /**
     * Size of the current list; the list must not be null, including any list passed to
     * updateData.
     */
    @Override
    public int getItemCount() {
        return organizationList.size();
    }

    /**
     * Computes a view type from the mode and the item; onCreateViewHolder sees only this code, so
     * every distinct layout needs its own value. Mode 1 ignores the item and returns the same code
     * for every position, based on rows. Mode 3 returns MORE or -1. Mode 2 encodes the post type
     * and its cover variant. -1 is returned whenever nothing matches.
     */
    @Override
    public int getItemViewType(int position) {
        if (animate == 1) {
            if (rows == 3) {
                return ROWS_THREE;
            } else if (rows == 4) {
                return ROWS_FOUR;
            } else if (rows == 5) {
                return ROWS_FIVE;
            }
        } else if (animate == 2) {
            // Mode 2 reads the item's latest post. The post type picks a family, and for article,
            // special and gallery posts the covers or cover_type then pick a variant.
            Organization organization = organizationList.get(position);
            if (organization.getLast_post().getType() == TYPE_ALBUM) {
                return TYPE_ALBUM;
            } else if (organization.getLast_post().getType() == TYPE_ARTICLE) {
                // Covers are counted after a null check: one cover gives 770 and two or more give
                // 771. A null or empty list gives 769. Two covers therefore pick the three-slot
                // layout, whose bind fills the missing slot with a placeholder.
                if (null != organization.getLast_post().getArticle().getCovers() && organization.getLast_post().getArticle().getCovers().size() == 1) {
                    return TYPE_ARTICLE_ONE;
                } else if (null != organization.getLast_post().getArticle().getCovers() && organization.getLast_post().getArticle().getCovers().size() >= 2) {
                    return TYPE_ARTICLE_THREE;
                } else {
                    return TYPE_ARTICLE_NO;
                }

            } else if (organization.getLast_post().getType() == TYPE_VIDEO) {
                return TYPE_VIDEO;
            } else if (organization.getLast_post().getType() == TYPE_SPECIAL) {
                // A cover_type of 1 gives 1282 and any other value gives 1281.
                if (organization.getLast_post().getSpecial().getCover_type() == 1) {
                    return TYPE_SPECIAL_BIG;
                } else {
                    return TYPE_SPECIAL_NO;
                }

            } else if (organization.getLast_post().getType() == TYPE_GALLERIE) {
                // A size of 1 gives 1793; any other size, zero included, gives 1794.
                if (organization.getLast_post().getGallerie().getCovers().size() == 1) {
                    return TYPE_GALLERIE_ONE;
                } else {
                    return TYPE_GALLERIE_THREE;
                }
            }
        } else if (animate == 3) {
            if (organizationList.get(position).getType() == MORE) {
                return MORE;
            } else {
                // Here -1 is not the empty fallback: the mode-3 else branch in onCreateViewHolder
                // turns every non-MORE code into an anchor card.
                return -1;
            }
        }
        return -1;
    }

    /**
     * Builds the Alibaba Cloud OSS image-processing query that has the server resize an image
     * before download. For w = 375 and h = 258 it returns
     * ?x-oss-process=image/resize,m_pad,h_258,w_375. m_pad scales the image to fit inside that box
     * and pads the rest, so the delivered image matches the slot. The string starts with '?', so
     * callers append it to a cover URL as its query string.
     */
    public String getOssResize(int w, int h) {
        return "?x-oss-process=image/resize,m_pad,h_" + h + ",w_" + w;
    }

    @SuppressLint("NonConstantResourceId")
    public static class GridViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.attention)
        TextView attention;

        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for album rows. ButterKnife resolves every field in the constructor, so the album
     * layout must declare every listed id, including head, special and episodes.
     */
    @SuppressLint("NonConstantResourceId")
    public static class AlbumViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_logo)
        SimpleDraweeView head_logo;
        @BindView(R.id.anchor_title)
        TextView anchor_title;
        @BindView(R.id.attention)
        TextView attention;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.clickable_zone)
        ConstraintLayout clickable_zone;
        @BindView(R.id.head)
        ConstraintLayout head;
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.merchant)
        TextView merchant;
        @BindView(R.id.special)
        TextView special;
        @BindView(R.id.episodes)
        TextView episodes;
        @BindView(R.id.comments)
        TextView comments;
        @BindView(R.id.plays_or_reads)
        TextView plays_or_reads;
        @BindView(R.id.time)
        TextView time;

        public AlbumViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Like the album holder but with no cover image view, matching the no-image article layout.
     * Every listed id must still exist in that layout.
     */
    @SuppressLint("NonConstantResourceId")
    public static class ArticleNoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_logo)
        SimpleDraweeView head_logo;
        @BindView(R.id.anchor_title)
        TextView anchor_title;
        @BindView(R.id.attention)
        TextView attention;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.clickable_zone)
        ConstraintLayout clickable_zone;
        @BindView(R.id.head)
        ConstraintLayout head;
        @BindView(R.id.merchant)
        TextView merchant;
        @BindView(R.id.special)
        TextView special;
        @BindView(R.id.episodes)
        TextView episodes;
        @BindView(R.id.comments)
        TextView comments;
        @BindView(R.id.plays_or_reads)
        TextView plays_or_reads;
        @BindView(R.id.time)
        TextView time;

        public ArticleNoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Same field set as the album holder, bound against the single-cover article layout.
     */
    @SuppressLint("NonConstantResourceId")
    public static class ArticleOneViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_logo)
        SimpleDraweeView head_logo;
        @BindView(R.id.anchor_title)
        TextView anchor_title;
        @BindView(R.id.attention)
        TextView attention;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.clickable_zone)
        ConstraintLayout clickable_zone;
        @BindView(R.id.head)
        ConstraintLayout head;
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.merchant)
        TextView merchant;
        @BindView(R.id.special)
        TextView special;
        @BindView(R.id.episodes)
        TextView episodes;
        @BindView(R.id.comments)
        TextView comments;
        @BindView(R.id.plays_or_reads)
        TextView plays_or_reads;
        @BindView(R.id.time)
        TextView time;

        public ArticleOneViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Adds logo2 and logo3 for the second and third cover slots; the bind fills every slot, using
     * a placeholder wherever a cover is missing.
     */
    @SuppressLint("NonConstantResourceId")
    public static class ArticleThreeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_logo)
        SimpleDraweeView head_logo;
        @BindView(R.id.anchor_title)
        TextView anchor_title;
        @BindView(R.id.attention)
        TextView attention;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.clickable_zone)
        ConstraintLayout clickable_zone;
        @BindView(R.id.head)
        ConstraintLayout head;
        @BindView(R.id.merchant)
        TextView merchant;
        @BindView(R.id.episodes)
        TextView episodes;
        @BindView(R.id.comments)
        TextView comments;
        @BindView(R.id.plays_or_reads)
        TextView plays_or_reads;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.logo2)
        SimpleDraweeView logo2;
        @BindView(R.id.logo3)
        SimpleDraweeView logo3;
        @BindView(R.id.special)
        TextView special;

        public ArticleThreeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Adds duration, which holds the formatted play length computed from the parsed duration
     * string.
     */
    @SuppressLint("NonConstantResourceId")
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.duration)
        TextView duration;
        @BindView(R.id.head_logo)
        SimpleDraweeView head_logo;
        @BindView(R.id.anchor_title)
        TextView anchor_title;
        @BindView(R.id.attention)
        TextView attention;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.clickable_zone)
        ConstraintLayout clickable_zone;
        @BindView(R.id.head)
        ConstraintLayout head;
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.merchant)
        TextView merchant;
        @BindView(R.id.special)
        TextView special;
        @BindView(R.id.episodes)
        TextView episodes;
        @BindView(R.id.comments)
        TextView comments;
        @BindView(R.id.plays_or_reads)
        TextView plays_or_reads;
        @BindView(R.id.time)
        TextView time;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * special is the marker view that the plain special bind makes visible.
     */
    @SuppressLint("NonConstantResourceId")
    public static class SpecialNoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_logo)
        SimpleDraweeView head_logo;
        @BindView(R.id.anchor_title)
        TextView anchor_title;
        @BindView(R.id.attention)
        TextView attention;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.clickable_zone)
        ConstraintLayout clickable_zone;
        @BindView(R.id.head)
        ConstraintLayout head;
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.merchant)
        TextView merchant;
        @BindView(R.id.special)
        TextView special;
        @BindView(R.id.episodes)
        TextView episodes;
        @BindView(R.id.comments)
        TextView comments;
        @BindView(R.id.plays_or_reads)
        TextView plays_or_reads;
        @BindView(R.id.time)
        TextView time;

        public SpecialNoViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Same fields as the plain special holder, bound against the large-cover layout.
     */
    @SuppressLint("NonConstantResourceId")
    public static class SpecialBigViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_logo)
        SimpleDraweeView head_logo;
        @BindView(R.id.anchor_title)
        TextView anchor_title;
        @BindView(R.id.attention)
        TextView attention;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.clickable_zone)
        ConstraintLayout clickable_zone;
        @BindView(R.id.head)
        ConstraintLayout head;
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.merchant)
        TextView merchant;
        @BindView(R.id.special)
        TextView special;
        @BindView(R.id.episodes)
        TextView episodes;
        @BindView(R.id.comments)
        TextView comments;
        @BindView(R.id.plays_or_reads)
        TextView plays_or_reads;
        @BindView(R.id.time)
        TextView time;

        public SpecialBigViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * count shows the gallery's photo count over a single large cover.
     */
    @SuppressLint("NonConstantResourceId")
    public static class GallerieOneViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.head_logo)
        SimpleDraweeView head_logo;
        @BindView(R.id.anchor_title)
        TextView anchor_title;
        @BindView(R.id.attention)
        TextView attention;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.clickable_zone)
        ConstraintLayout clickable_zone;
        @BindView(R.id.head)
        ConstraintLayout head;
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.merchant)
        TextView merchant;
        @BindView(R.id.special)
        TextView special;
        @BindView(R.id.episodes)
        TextView episodes;
        @BindView(R.id.comments)
        TextView comments;
        @BindView(R.id.plays_or_reads)
        TextView plays_or_reads;
        @BindView(R.id.time)
        TextView time;

        public GallerieOneViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Three cover slots plus the photo count, bound against the three-slot gallery layout.
     */
    @SuppressLint("NonConstantResourceId")
    public static class GallerieThreeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.head_logo)
        SimpleDraweeView head_logo;
        @BindView(R.id.anchor_title)
        TextView anchor_title;
        @BindView(R.id.attention)
        TextView attention;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.clickable_zone)
        ConstraintLayout clickable_zone;
        @BindView(R.id.head)
        ConstraintLayout head;
        @BindView(R.id.merchant)
        TextView merchant;
        @BindView(R.id.episodes)
        TextView episodes;
        @BindView(R.id.comments)
        TextView comments;
        @BindView(R.id.plays_or_reads)
        TextView plays_or_reads;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.logo2)
        SimpleDraweeView logo2;
        @BindView(R.id.logo3)
        SimpleDraweeView logo3;
        @BindView(R.id.count)
        TextView count;
        @BindView(R.id.special)
        TextView special;

        public GallerieThreeViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the empty layout for unmatched view types. It declares no bindings, so
     * ButterKnife.bind has nothing to fill.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Card for mode 3: logo, name, follow button, and a description view that the bind hides.
     */
    public static class Anchor_SuccessionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.logo)
        SimpleDraweeView logo;
        @BindView(R.id.anchorName)
        TextView anchorName;
        @BindView(R.id.attention)
        TextView attention;
        @BindView(R.id.desc)
        TextView desc;

        public Anchor_SuccessionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * The more tile has no bound views; onBindViewHolder sizes it and wires the whole item view as
     * its tap target.
     */
    public static class MoreViewHolder extends RecyclerView.ViewHolder {

        public MoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks the host implements. onItemClick comes from grid cells, strip cards and the header
     * zone of feed rows. onAttentionClick receives the follow button, whose tag holds the
     * Organization. moreItemClick comes from the more tile and takes the view first and the
     * position second, the reverse order of onAttentionClick.
     */
    public interface OnItemClickListener {
        //点击
        void onItemClick(int position);

        //关注取关
        void onAttentionClick(int position, View view);

        //查看更多
        void moreItemClick(View view, int position);
    }

}
