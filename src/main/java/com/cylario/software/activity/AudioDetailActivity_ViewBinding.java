/*
 * Connects the audio detail screen's views to AudioDetailActivity fields and sends clicks on
 * writeComment, commentNumLayout and refresh to the activity's one onViewClicked method. Each
 * lookup is required, so construction fails with an IllegalStateException naming the field if the
 * layout lacks one of these ids or holds one under another view type. unbind then clears every
 * field and detaches the three listeners, and it can run only once.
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

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cylario.software.R;

public class AudioDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on this.
   */
  private AudioDetailActivity target;

  private View writeCommentView;

  private View commentNumLayoutView;

  private View refreshView;

  public AudioDetailActivity_ViewBinding(AudioDetailActivity target) {
    // Uses the decor view, so setContentView must have run before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public AudioDetailActivity_ViewBinding(final AudioDetailActivity target, View source) {
    this.target = target;

    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'activityTitle'", QMUITopBarLayout.class);
    target.divideOne = Utils.findRequiredViewAsType(source, R.id.divideOne, "field 'divideOne'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view is found once and reused for the cast field and for the listener, and the untyped
    // reference is kept for unbind.
    View view = Utils.findRequiredView(source, R.id.writeComment, "field 'writeComment' and method 'onViewClicked'");
    target.writeComment = Utils.castView(view, R.id.writeComment, "field 'writeComment'", TextView.class);
    writeCommentView = view;
    // The debouncing listener ignores clicks that arrive before its reset is posted back, so one
    // quick burst of taps triggers one onViewClicked call.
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
    // refresh is both a field and a click target, so it appears in the field resets and in the
    // listener removal in unbind.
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
  }

  @Override
  public void unbind() {
    AudioDetailActivity target = this.target;
    // A repeated unbind fails here because this.target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitle = null;
    target.divideOne = null;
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

    // The listeners reach the activity through the captured target, and detaching them drops that
    // reference from views that may outlive it.
    writeCommentView.setOnClickListener(null);
    writeCommentView = null;
    commentNumLayoutView.setOnClickListener(null);
    commentNumLayoutView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
  }
}
