/*
 * Fills the view fields of CirclePostDetailActivity from a root view and clears them again. The
 * constructor looks up each field's view by id in source, casts it to the field's type and assigns
 * it. It also wires a click on writeComment to target.onViewClicked. unbind sets every field back
 * to null and removes that one listener.
 */
package com.cylario.software.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;
import com.sum.slike.SuperLikeLayout;

public class CirclePostDetailActivity_ViewBinding implements Unbinder {
  private CirclePostDetailActivity target;

  /**
   * Held only so unbind can remove the click listener set on it.
   */
  private View writeCommentView;

  /**
   * Uses the window's decor view as the root, so the layout must already be set with
   * setContentView; a required view that is missing makes the lookup throw.
   */
  public CirclePostDetailActivity_ViewBinding(CirclePostDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CirclePostDetailActivity_ViewBinding(final CirclePostDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", FontIconView.class);
    target.right_icon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'right_icon'", FontIconView.class);
    target.activity_title = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'activity_title'", TextView.class);
    target.logo_layout = Utils.findRequiredViewAsType(source, R.id.logo_layout, "field 'logo_layout'", ConstraintLayout.class);
    target.top_logo = Utils.findRequiredViewAsType(source, R.id.top_logo, "field 'top_logo'", SimpleDraweeView.class);
    target.top_name = Utils.findRequiredViewAsType(source, R.id.top_name, "field 'top_name'", TextView.class);
    target.content_recyclerview = Utils.findRequiredViewAsType(source, R.id.content_recyclerview, "field 'content_recyclerview'", RecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", ConstraintLayout.class);
    target.networkError = Utils.findRequiredViewAsType(source, R.id.networkError, "field 'networkError'", RelativeLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    // writeComment is first found as a plain View because the same view also gets the click
    // listener; the message text names both uses for the error.
    view = Utils.findRequiredView(source, R.id.writeComment, "field 'writeComment' and method 'onViewClicked'");
    target.writeComment = Utils.castView(view, R.id.writeComment, "field 'writeComment'", TextView.class);
    writeCommentView = view;
    // The debouncing listener filters fast repeat clicks, then passes the clicked view on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.commentsIcon = Utils.findRequiredViewAsType(source, R.id.commentsIcon, "field 'commentsIcon'", FontIconView.class);
    target.commentNumber = Utils.findRequiredViewAsType(source, R.id.commentNumber, "field 'commentNumber'", TextView.class);
    target.commentNumLayout = Utils.findRequiredViewAsType(source, R.id.commentNumLayout, "field 'commentNumLayout'", FrameLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.superLikeLayout = Utils.findRequiredViewAsType(source, R.id.super_like_layout, "field 'superLikeLayout'", SuperLikeLayout.class);
  }

  @Override
  public void unbind() {
    CirclePostDetailActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.right_icon = null;
    target.activity_title = null;
    target.logo_layout = null;
    target.top_logo = null;
    target.top_name = null;
    target.content_recyclerview = null;
    target.noData = null;
    target.networkError = null;
    target.root = null;
    target.writeComment = null;
    target.commentsIcon = null;
    target.commentNumber = null;
    target.commentNumLayout = null;
    target.refreshLayout = null;
    target.superLikeLayout = null;

    // Removing the listener drops the anonymous class's hold on target.
    writeCommentView.setOnClickListener(null);
    writeCommentView = null;
  }
}
