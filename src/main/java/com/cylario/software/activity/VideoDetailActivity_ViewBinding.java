/*
 * Connects the views of a video detail screen to fields of VideoDetailActivity, sends clicks on
 * eight of them to the activity's onViewClicked, and undoes both in unbind. The constructor finds
 * each view by resource ID under a root view, checks it against the field's declared type and
 * stores it on the activity. Each clickable view is also kept in a private field here. unbind may
 * run only once after construction, and it clears both the activity's fields and the listeners
 * held by this object.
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

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled in; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private VideoDetailActivity target;

  /**
   * This field and the seven View fields below each hold one clickable view, so unbind can detach
   * its listener without going through the activity's fields, which it has already nulled.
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
   * Uses the window's decor view as the lookup root, so every ID must already be present in the
   * activity's content; if the layout has not been set yet, the required lookups throw.
   */
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous click listener captures it; from here until unbind, the
   * activity's fields hold the views found under source.
   */
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view; it keeps the uncast View so the same object
    // can be cast into the activity field and stored in this object's own field.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the ID is
    // absent under source or the view is not of the given class; a layout missing any of these
    // views fails here instead of leaving a null field.
    target.aliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.aliyunVodPlayerView, "field 'aliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.organizationLogo = Utils.findRequiredViewAsType(source, R.id.organizationLogo, "field 'organizationLogo'", SimpleDraweeView.class);
    target.organization = Utils.findRequiredViewAsType(source, R.id.organization, "field 'organization'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // Clickable views take two steps: findRequiredView returns the plain View, then castView
    // checks its type for the field; the description names both the field and the handler so a
    // failure message points at both.
    view = Utils.findRequiredView(source, R.id.attention, "field 'attention' and method 'onViewClicked'");
    target.attention = Utils.castView(view, R.id.attention, "field 'attention'", TextView.class);
    attentionView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // by posting to the main thread, so a second tap on any of these views before that post runs
    // is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same handler with the clicked view, so onViewClicked tells
        // them apart only by the view it receives.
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
    // The resource name super_like_layout differs from the field name superLikeLayout; the lookup
    // goes by the ID, so renaming the field does not change which view is bound.
    target.superLikeLayout = Utils.findRequiredViewAsType(source, R.id.super_like_layout, "field 'superLikeLayout'", SuperLikeLayout.class);
    view = Utils.findRequiredView(source, R.id.demand_horizon_back, "field 'demand_horizon_back' and method 'onViewClicked'");
    // This view must be a FontIconView_live, while demand_horizon_more just below must be a
    // FontIconView; castView throws if the layout element is of neither the named class nor a
    // subclass.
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
    // The whole list container is clickable and routes to the same handler as its close button on
    // the next binding.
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
    // The title, count and list views are bound without click handlers, so unbind only nulls their
    // fields.
    target.video_list_layout_title = Utils.findRequiredViewAsType(source, R.id.video_list_layout_title, "field 'video_list_layout_title'", TextView.class);
    target.video_list_layout_count = Utils.findRequiredViewAsType(source, R.id.video_list_layout_count, "field 'video_list_layout_count'", TextView.class);
    target.video_list_layout_recycleview = Utils.findRequiredViewAsType(source, R.id.video_list_layout_recycleview, "field 'video_list_layout_recycleview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local so the field on this object can be cleared first while the
    // activity's fields are still reachable.
    VideoDetailActivity target = this.target;
    // A repeated unbind finds target already null and throws rather than clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every one of the 25 bound fields so the activity no longer holds the views; any later
    // use of them in the activity fails with a NullPointerException.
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

    // Detaching each listener removes the view's reference to the activity captured by its
    // listener, after which this object drops the view as well.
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
