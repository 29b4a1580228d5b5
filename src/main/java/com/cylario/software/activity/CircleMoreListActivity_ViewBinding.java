/*
 * Connects CircleMoreListActivity's bound fields and its back-button click to views found by id
 * under a source view, and clears those links again on unbind.
 */
package com.cylario.software.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;

public class CircleMoreListActivity_ViewBinding implements Unbinder {
  private CircleMoreListActivity target;

  /**
   * Kept so that unbind can detach the click listener set on it.
   */
  private View backView;

  /**
   * Searches under the window's decor view, so it must run after setContentView, which onCreate
   * does before ButterKnife.bind(this).
   */
  public CircleMoreListActivity_ViewBinding(CircleMoreListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleMoreListActivity_ViewBinding(final CircleMoreListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time, naming the field and method, when the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIconView.class);
    backView = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so a double tap calls onViewClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
    target.activity_title = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'activity_title'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", ConstraintLayout.class);
    target.networkError = Utils.findRequiredViewAsType(source, R.id.networkError, "field 'networkError'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CircleMoreListActivity target = this.target;
    // A second unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.activity_title = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.root = null;
    target.noData = null;
    target.networkError = null;

    // Removing the listener drops the click path back into the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
