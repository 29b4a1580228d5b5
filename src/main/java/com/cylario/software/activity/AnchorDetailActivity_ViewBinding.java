/*
 * Binds the anchor detail screen by finding eighteen views under a root view and storing them on
 * the activity. Three of them, the attention button, the more icon and the organization row, also
 * get debounced listeners that all call the activity's one onViewClicked method. Those three views
 * are also held in this object's own fields, so unbind can detach their listeners after nulling
 * the activity's fields. unbind is valid once per instance.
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

public class AnchorDetailActivity_ViewBinding implements Unbinder {
  private AnchorDetailActivity target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View attentionView;

  private View moreView;

  private View organizationLayoutView;

  /**
   * Looks up views under the window's decor view, so the content layout must be set before this
   * runs.
   */
  public AnchorDetailActivity_ViewBinding(AnchorDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnchorDetailActivity_ViewBinding(final AnchorDetailActivity target, View source) {
    this.target = target;

    View view;
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'activityTitle'", QMUITopBarLayout.class);
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", SimpleDraweeView.class);
    // The lookup takes two steps. The untyped view receives the listener, and the cast result
    // fills the typed field. Either step throws IllegalStateException if the id is missing or the
    // class differs.
    view = Utils.findRequiredView(source, R.id.attention, "field 'attention' and method 'onViewClicked'");
    target.attention = Utils.castView(view, R.id.attention, "field 'attention'", TextView.class);
    attentionView = view;
    // The debounced listener ignores a second tap that comes before it resets, so one quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'onViewClicked'");
    // The layout must declare an ImageView or a subclass for this id, or the cast fails during
    // binding.
    target.more = Utils.castView(view, R.id.more, "field 'more'", ImageView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabPageIndicator = Utils.findRequiredViewAsType(source, R.id.tabPageIndicator, "field 'tabPageIndicator'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.follows = Utils.findRequiredViewAsType(source, R.id.follows, "field 'follows'", TextView.class);
    target.likes = Utils.findRequiredViewAsType(source, R.id.likes, "field 'likes'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.organization = Utils.findRequiredViewAsType(source, R.id.organization, "field 'organization'", TextView.class);
    view = Utils.findRequiredView(source, R.id.organizationLayout, "field 'organizationLayout' and method 'onViewClicked'");
    // Bound as a LinearLayout, so the layout element for this id must stay a LinearLayout or a
    // subclass.
    target.organizationLayout = Utils.castView(view, R.id.organizationLayout, "field 'organizationLayout'", LinearLayout.class);
    organizationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The fields from here to the end are bound without listeners and are only looked up and
    // typed.
    target.anchorsLayout = Utils.findRequiredViewAsType(source, R.id.anchorsLayout, "field 'anchorsLayout'", LinearLayout.class);
    target.anchorLogo = Utils.findRequiredViewAsType(source, R.id.anchorLogo, "field 'anchorLogo'", SimpleDraweeView.class);
    target.anchors = Utils.findRequiredViewAsType(source, R.id.anchors, "field 'anchors'", LinearLayout.class);
    target.authentication = Utils.findRequiredViewAsType(source, R.id.authentication, "field 'authentication'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", LinearLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AnchorDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing fields makes any later unbind throw at the check above.
    this.target = null;

    target.activityTitle = null;
    target.logo = null;
    target.attention = null;
    target.more = null;
    target.tabPageIndicator = null;
    target.viewPager = null;
    target.count = null;
    target.follows = null;
    target.likes = null;
    target.desc = null;
    target.organization = null;
    target.organizationLayout = null;
    target.anchorsLayout = null;
    target.anchorLogo = null;
    target.anchors = null;
    target.authentication = null;
    target.noData = null;
    target.layout = null;

    // The listeners capture the final target, so detaching them stops a surviving view from
    // keeping the activity reachable.
    attentionView.setOnClickListener(null);
    attentionView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    organizationLayoutView.setOnClickListener(null);
    organizationLayoutView = null;
  }
}
