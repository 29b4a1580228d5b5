/*
 * Finds twenty views of the article detail screen under a root view and stores them on the
 * activity. It wires three debounced clicks, on the write-comment text, the comment-count frame
 * and a refresh control, to the activity's shared onViewClicked. The refresh control is looked up
 * only to attach its listener and has no field on the activity. unbind nulls every activity field,
 * detaches the three listeners, and throws if it is called again.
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

public class ArticleDetailActivity02TypeTwo_ViewBinding implements Unbinder {
  private ArticleDetailActivity02TypeTwo target;

  /**
   * Views with listeners are held here so unbind can detach them independently of the activity's
   * fields.
   */
  private View writeCommentView;

  private View commentNumLayoutView;

  /**
   * The only reference to the refresh view, since the activity has no field for it. Without this,
   * unbind could not remove its listener.
   */
  private View refreshView;

  /**
   * Searches the window's decor view, so the activity's layout must already be inflated.
   */
  public ArticleDetailActivity02TypeTwo_ViewBinding(ArticleDetailActivity02TypeTwo target) {
    this(target, target.getWindow().getDecorView());
  }

  public ArticleDetailActivity02TypeTwo_ViewBinding(final ArticleDetailActivity02TypeTwo target,
      View source) {
    this.target = target;

    View view;
    // Every required lookup throws IllegalStateException naming the field when the id is missing
    // or its class does not match, so a layout edit fails here at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.writeComment, "field 'writeComment' and method 'onViewClicked'");
    target.writeComment = Utils.castView(view, R.id.writeComment, "field 'writeComment'", TextView.class);
    writeCommentView = view;
    // A debounced listener drops a repeat tap that arrives before it resets, so a fast double tap
    // produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A typed lookup accepts the declared class or a subclass, here FontIconView. Any other view
    // class under this id throws during binding.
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
    // organizationLayout, attentionIcon and the rest of this block get no listener from this
    // binding and are only typed fields.
    target.organizationLayout = Utils.findRequiredViewAsType(source, R.id.organizationLayout, "field 'organizationLayout'", RelativeLayout.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'imgMore'", ImageView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", RelativeLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", LinearLayout.class);
    target.networkError = Utils.findRequiredViewAsType(source, R.id.networkError, "field 'networkError'", RelativeLayout.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.superLikeLayout = Utils.findRequiredViewAsType(source, R.id.super_like_layout, "field 'superLikeLayout'", SuperLikeLayout.class);
    target.ll_bottomBar = Utils.findRequiredViewAsType(source, R.id.ll_bottomBar, "field 'll_bottomBar'", LinearLayout.class);
    // The description mentions only the method, so a missing refresh id reports the click binding
    // rather than a field.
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
    ArticleDetailActivity02TypeTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind reaches the check above and throws instead of
    // acting twice.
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

    // Each listener captures the final target, so detaching all three keeps a surviving view from
    // holding on to the activity.
    writeCommentView.setOnClickListener(null);
    writeCommentView = null;
    commentNumLayoutView.setOnClickListener(null);
    commentNumLayoutView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
