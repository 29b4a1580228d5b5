/*
 * Finds CircleMemberAuditActivity's four annotated views in the layout, casts each to its declared
 * type and stores it in the activity's field. unbind clears those fields once and throws on any
 * later call. No click listeners are installed here; the activity sets the back listener itself.
 */
package com.cylario.software.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;

public class CircleMemberAuditActivity_ViewBinding implements Unbinder {
  private CircleMemberAuditActivity target;

  /**
   * Searches from the window's decor view, so the activity's layout must be set before binding.
   */
  public CircleMemberAuditActivity_ViewBinding(CircleMemberAuditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleMemberAuditActivity_ViewBinding(CircleMemberAuditActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", FontIconView.class);
    target.activity_title = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'activity_title'", TextView.class);
    target.circle_tab_layout = Utils.findRequiredViewAsType(source, R.id.circle_tab_layout, "field 'circle_tab_layout'", TabLayout.class);
    target.circle_viewpager = Utils.findRequiredViewAsType(source, R.id.circle_viewpager, "field 'circle_viewpager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    CircleMemberAuditActivity target = this.target;
    // target is nulled on the first unbind, so any second call ends up here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.activity_title = null;
    target.circle_tab_layout = null;
    target.circle_viewpager = null;
  }
}
