/*
 * Looks up the organization detail screen's views under a root view, stores them in the activity's
 * fields, and sends clicks on the attention and more views to the activity's one onViewClicked
 * method. The constructor does every lookup at once. unbind then nulls each field and removes the
 * two click listeners, and it may run only once. The two View fields below exist so that unbind
 * can detach the listeners the constructor installed.
 */
package com.cylario.software.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.cylario.software.R;
import com.cylario.software.customview.ReadMoreTextViewWithIcon;

public class OrganizationDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value means the bindings were already released.
   */
  private OrganizationDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on it; moreView below plays the same
   * role.
   */
  private View attentionView;

  private View moreView;

  /**
   * Searches the whole window's decor view, so it must run after the activity has set its content
   * view, or the required lookups fail.
   */
  public OrganizationDetailActivity_ViewBinding(OrganizationDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrganizationDetailActivity_ViewBinding(final OrganizationDetailActivity target,
      View source) {
    // Lookups run in the order below, and each target field is written as soon as it is found. If
    // an id is missing, the earlier fields are already set when the exception is thrown.
    this.target = target;

    // A required lookup throws IllegalStateException, using the quoted description in its message,
    // when the id is absent or the view has a different type. A layout change therefore shows up
    // at bind time rather than as a null later.
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'activityTitle'", QMUITopBarLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.follows = Utils.findRequiredViewAsType(source, R.id.follows, "field 'follows'", TextView.class);
    target.likes = Utils.findRequiredViewAsType(source, R.id.likes, "field 'likes'", TextView.class);
    // A clickable view is fetched as a plain View first, so the same object can be cast into the
    // field and also given a listener.
    View view = Utils.findRequiredView(source, R.id.attention, "field 'attention' and method 'onViewClicked'");
    target.attention = Utils.castView(view, R.id.attention, "field 'attention'", TextView.class);
    attentionView = view;
    // The debouncing listener drops extra clicks that arrive before the first is handled, so a
    // quick double tap calls onViewClicked once. The handler must tell attention and more apart by
    // the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", ReadMoreTextViewWithIcon.class);
    target.tabPageIndicator = Utils.findRequiredViewAsType(source, R.id.tabPageIndicator, "field 'tabPageIndicator'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.anchorLogo = Utils.findRequiredViewAsType(source, R.id.anchorLogo, "field 'anchorLogo'", SimpleDraweeView.class);
    target.anchorsLayout = Utils.findRequiredViewAsType(source, R.id.anchorsLayout, "field 'anchorsLayout'", LinearLayout.class);
    target.anchors = Utils.findRequiredViewAsType(source, R.id.anchors, "field 'anchors'", LinearLayout.class);
    target.menus = Utils.findRequiredViewAsType(source, R.id.menus, "field 'menus'", LinearLayout.class);
    target.authentication = Utils.findRequiredViewAsType(source, R.id.authentication, "field 'authentication'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrganizationDetailActivity target = this.target;
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitle = null;
    target.logo = null;
    target.count = null;
    target.follows = null;
    target.likes = null;
    target.attention = null;
    target.more = null;
    target.desc = null;
    target.tabPageIndicator = null;
    target.viewPager = null;
    target.anchorLogo = null;
    target.anchorsLayout = null;
    target.anchors = null;
    target.menus = null;
    target.authentication = null;
    target.noData = null;
    target.layout = null;

    // Removing the listener drops the anonymous listener's reference to the activity, and nulling
    // the field drops this binding's reference to the view.
    attentionView.setOnClickListener(null);
    attentionView = null;
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
