/*
 * Looks up the article detail screen's views in a given root view and stores them in the
 * activity's fields. Clicks on writeComment, commentNumLayout and refresh all go to the activity's
 * single onViewClicked handler, and unbind later undoes both steps. The constructor must run after
 * the layout is inflated: every lookup is required, and Butter Knife throws an
 * IllegalStateException naming the field when an id is absent or the view has the wrong type. The
 * activity's view fields hold views only between construction and unbind.
 */
package com.cylario.software.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;
import com.sum.slike.SuperLikeLayout;

public class ArticleDetailActivity02_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private ArticleDetailActivity02 target;

  /**
   * Views that get click listeners are kept here, apart from the activity's fields, so unbind can
   * still detach the listeners after those fields are cleared.
   */
  private View writeCommentView;

  private View commentNumLayoutView;

  private View refreshView;

  /**
   * Binds against the window's decor view, so the activity must already have its content view set.
   * Called earlier, the first lookup, recyclerView, fails.
   */
  public ArticleDetailActivity02_ViewBinding(ArticleDetailActivity02 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it and forwards the clicked
   * view to it.
   */
  public ArticleDetailActivity02_ViewBinding(final ArticleDetailActivity02 target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // One lookup serves both the field and the listener: the raw view is found once, cast for the
    // field, and kept untyped for detaching later.
    View view = Utils.findRequiredView(source, R.id.writeComment, "field 'writeComment' and method 'onViewClicked'");
    target.writeComment = Utils.castView(view, R.id.writeComment, "field 'writeComment'", TextView.class);
    writeCommentView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its posted reset runs on
    // the main thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views call the same handler with the clicked view, so onViewClicked
        // has to tell them apart, for example by view id.
        target.onViewClicked(p0);
      }
    });
    target.commentsIcon = Utils.findRequiredViewAsType(source, R.id.commentsIcon, "field 'commentsIcon'", FontIconView.class);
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
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
    target.organizationLogo = Utils.findRequiredViewAsType(source, R.id.organizationLogo, "field 'organizationLogo'", SimpleDraweeView.class);
    target.organization = Utils.findRequiredViewAsType(source, R.id.organization, "field 'organization'", TextView.class);
    target.attentionIcon = Utils.findRequiredViewAsType(source, R.id.attentionIcon, "field 'attentionIcon'", TextView.class);
    target.organizationLayout = Utils.findRequiredViewAsType(source, R.id.organizationLayout, "field 'organizationLayout'", RelativeLayout.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", LinearLayout.class);
    target.networkError = Utils.findRequiredViewAsType(source, R.id.networkError, "field 'networkError'", RelativeLayout.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.superLikeLayout = Utils.findRequiredViewAsType(source, R.id.super_like_layout, "field 'superLikeLayout'", SuperLikeLayout.class);
    target.ll_bottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottomBar, "field 'll_bottomBar'", LinearLayout.class);
    // refresh is looked up only for its click listener and the activity gets no field for it, so
    // refreshView is the only reference held to it.
    view = Utils.findRequiredView(source, R.id.refresh, "method 'onViewClicked'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticleDetailActivity02 target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard above trips on any later call.
    this.target = null;

    target.recyclerView = null;
    target.writeComment = null;
    target.commentsIcon = null;
    target.commentNumber = null;
    target.commentNumLayout = null;
    target.refreshLayout = null;
    target.imgBack = null;
    target.logo = null;
    target.organizationLogo = null;
    target.organization = null;
    target.attentionIcon = null;
    target.organizationLayout = null;
    target.imgMore = null;
    target.titleBar = null;
    target.root = null;
    target.noData = null;
    target.networkError = null;
    target.fl = null;
    target.superLikeLayout = null;
    target.ll_bottomBar = null;

    // Each listener captures the activity, so detaching them keeps views that outlive the activity
    // from holding it reachable.
    writeCommentView.setOnClickListener(null);
    writeCommentView = null;
    commentNumLayoutView.setOnClickListener(null);
    commentNumLayoutView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
