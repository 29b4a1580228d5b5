/*
 * Connects the views of a second video detail screen to fields of VideoDetailType2Activity, sends
 * clicks on eight of them to its onViewClicked, and reverses this in unbind. The constructor finds
 * every view by resource ID under a root, casts it to the field's type and assigns it to the
 * activity. Clickable views are kept in private fields of this class as well. unbind is allowed
 * once after construction and clears the activity fields and the listeners.
 */
package com.cylario.software.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.customview.FontIconView_live;
import com.sum.slike.SuperLikeLayout;

public class VideoDetailType2Activity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound views; set to null by unbind so that calling unbind again is
   * detected.
   */
  private VideoDetailType2Activity target;

  /**
   * Together with the seven View fields after it, these keep the clickable views so their
   * listeners can be removed in unbind independently of the activity's fields.
   */
  private View attentionView;

  private View writeCommentView;

  private View commentNumLayoutView;

  private View refreshView;

  private View demandHorizonBackView;

  private View demandHorizonMoreView;

  private View videoListLayoutView;

  private View videoListLayoutCloseView;

  /**
   * Looks views up under the window's decor view, so setContentView must already have run or the
   * required lookups throw.
   */
  public VideoDetailType2Activity_ViewBinding(VideoDetailType2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Declared final because the anonymous listeners capture it; the views found under source stay
   * referenced from the activity's fields until unbind.
   */
  public VideoDetailType2Activity_ViewBinding(final VideoDetailType2Activity target, View source) {
    this.target = target;

    // Holds each clickable view uncast so it can be cast into the activity field and also kept in
    // this object's field.
    View view;
    // Throws IllegalStateException naming the quoted field when the ID is missing under source or
    // the view is not an instance of the requested class, so an incomplete layout fails at bind
    // time.
    target.aliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.aliyunVodPlayerView, "field 'aliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.organizationLogo = Utils.findRequiredViewAsType(source, R.id.organizationLogo, "field 'organizationLogo'", SimpleDraweeView.class);
    target.organization = Utils.findRequiredViewAsType(source, R.id.organization, "field 'organization'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // Clickable views are fetched as plain Views first and cast afterwards, with a description
    // naming both field and handler for the error text.
    view = Utils.findRequiredView(source, R.id.attention, "field 'attention' and method 'onViewClicked'");
    target.attention = Utils.castView(view, R.id.attention, "field 'attention'", TextView.class);
    attentionView = view;
    // The debouncing listener shares a single enabled flag among all its instances and re-enables
    // it by posting to the main thread; a tap on any of these views that arrives before that post
    // runs is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the eight listeners calls the same handler, so onViewClicked distinguishes them
        // only by the view it is passed.
        target.onViewClicked(p0);
      }
    });
    target.organizationLayout = Utils.findRequiredViewAsType(source, R.id.organizationLayout, "field 'organizationLayout'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.writeComment, "field 'writeComment' and method 'onViewClicked'");
    target.writeComment = Utils.castView(view, R.id.writeComment, "field 'writeComment'", TextView.class);
    writeCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentsIcon = Utils.findRequiredViewAsType(source, R.id.commentsIcon, "field 'commentsIcon'", ImageView.class);
    target.commentNumber = Utils.findRequiredViewAsType(source, R.id.commentNumber, "field 'commentNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.commentNumLayout, "field 'commentNumLayout' and method 'onViewClicked'");
    target.commentNumLayout = Utils.castView(view, R.id.commentNumLayout, "field 'commentNumLayout'", FrameLayout.class);
    commentNumLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.refresh, "field 'refresh' and method 'onViewClicked'");
    target.refresh = Utils.castView(view, R.id.refresh, "field 'refresh'", TextView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.networkError = Utils.findRequiredViewAsType(source, R.id.networkError, "field 'networkError'", RelativeLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    // The lookup uses the ID super_like_layout while the field is superLikeLayout; renaming the
    // field alone leaves the bound view unchanged.
    target.superLikeLayout = Utils.findRequiredViewAsType(source, R.id.super_like_layout, "field 'superLikeLayout'", SuperLikeLayout.class);
    view = Utils.findRequiredView(source, R.id.demand_horizon_back, "field 'demand_horizon_back' and method 'onViewClicked'");
    // Needs a FontIconView_live here but a FontIconView for demand_horizon_more; castView throws
    // if the layout's element is neither the named class nor a subclass.
    target.demand_horizon_back = Utils.castView(view, R.id.demand_horizon_back, "field 'demand_horizon_back'", FontIconView_live.class);
    demandHorizonBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.demand_horizon_more, "field 'demand_horizon_more' and method 'onViewClicked'");
    target.demand_horizon_more = Utils.castView(view, R.id.demand_horizon_more, "field 'demand_horizon_more'", FontIconView.class);
    demandHorizonMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list container itself is clickable and shares the handler with its close button bound
    // just after.
    view = Utils.findRequiredView(source, R.id.video_list_layout, "field 'video_list_layout' and method 'onViewClicked'");
    target.video_list_layout = Utils.castView(view, R.id.video_list_layout, "field 'video_list_layout'", ConstraintLayout.class);
    videoListLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_list_layout_close, "field 'video_list_layout_close' and method 'onViewClicked'");
    target.video_list_layout_close = Utils.castView(view, R.id.video_list_layout_close, "field 'video_list_layout_close'", FontIconView.class);
    videoListLayoutCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three list views get no listener, so unbind only clears their fields.
    target.video_list_layout_title = Utils.findRequiredViewAsType(source, R.id.video_list_layout_title, "field 'video_list_layout_title'", TextView.class);
    target.video_list_layout_count = Utils.findRequiredViewAsType(source, R.id.video_list_layout_count, "field 'video_list_layout_count'", TextView.class);
    target.video_list_layout_recycleview = Utils.findRequiredViewAsType(source, R.id.video_list_layout_recycleview, "field 'video_list_layout_recycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Local copy lets the field on this object be nulled before the activity's fields are cleared.
    VideoDetailType2Activity target = this.target;
    // Calling unbind twice reaches here with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 25 bound fields so the activity drops its view references; later use of any of
    // them in the activity fails with a NullPointerException.
    target.aliyunVodPlayerView = null;
    target.organizationLogo = null;
    target.organization = null;
    target.time = null;
    target.attention = null;
    target.organizationLayout = null;
    target.recyclerView = null;
    target.writeComment = null;
    target.commentsIcon = null;
    target.commentNumber = null;
    target.commentNumLayout = null;
    target.bottom = null;
    target.refreshLayout = null;
    target.noData = null;
    target.refresh = null;
    target.networkError = null;
    target.root = null;
    target.superLikeLayout = null;
    target.demand_horizon_back = null;
    target.demand_horizon_more = null;
    target.video_list_layout = null;
    target.video_list_layout_close = null;
    target.video_list_layout_title = null;
    target.video_list_layout_count = null;
    target.video_list_layout_recycleview = null;

    // Removing each listener drops the reference from the view to the captured activity, and then
    // this object lets go of the view.
    attentionView.setOnClickListener(null);
    attentionView = null;
    writeCommentView.setOnClickListener(null);
    writeCommentView = null;
    commentNumLayoutView.setOnClickListener(null);
    commentNumLayoutView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    demandHorizonBackView.setOnClickListener(null);
    demandHorizonBackView = null;
    demandHorizonMoreView.setOnClickListener(null);
    demandHorizonMoreView = null;
    videoListLayoutView.setOnClickListener(null);
    videoListLayoutView = null;
    videoListLayoutCloseView.setOnClickListener(null);
    videoListLayoutCloseView = null;
  }
}
