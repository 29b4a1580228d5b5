/*
 * Wires the views of a RecommendFragment layout into the fragment's fields and sends clicks on
 * four of them (search, city, weather layout, custom column) to its onViewClicked. The constructor
 * looks up each id in the given source view and casts it to the field's type. It keeps the four
 * clickable views so that unbind can detach their listeners later. unbind clears the target's view
 * fields and those listeners, and it may run only once: a second call throws
 * IllegalStateException.
 */
package com.cylario.software.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylario.software.R;
import com.cylario.software.customview.CustomPagerIndicator;
import com.cylario.software.customview.FontIconView;

public class RecommendFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already cleared.
   */
  private RecommendFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the three View fields
   * below have the same role for their views.
   */
  private View searchView;

  private View cityView;

  private View weatherLayoutView;

  private View customColumnView;

  /**
   * Each required lookup throws IllegalStateException, naming the field, if the id is missing from
   * source, and castView throws if the view has another type. A layout change therefore fails here
   * instead of leaving a null field to fail later.
   */
  public RecommendFragment_ViewBinding(final RecommendFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onViewClicked'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    searchView = view;
    // DebouncingOnClickListener suppresses repeat clicks that come in quick succession. Each of
    // the four listeners passes the clicked view on, so that onViewClicked can tell the sources
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.city, "field 'city' and method 'onViewClicked'");
    target.city = Utils.castView(view, R.id.city, "field 'city'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.divide = Utils.findRequiredViewAsType(source, R.id.divide, "field 'divide'", TextView.class);
    target.temperature = Utils.findRequiredViewAsType(source, R.id.temperature, "field 'temperature'", TextView.class);
    target.weather = Utils.findRequiredViewAsType(source, R.id.weather, "field 'weather'", TextView.class);
    view = Utils.findRequiredView(source, R.id.weatherLayout, "field 'weatherLayout' and method 'onViewClicked'");
    target.weatherLayout = Utils.castView(view, R.id.weatherLayout, "field 'weatherLayout'", RelativeLayout.class);
    weatherLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.logo1 = Utils.findRequiredViewAsType(source, R.id.logo1, "field 'logo1'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.customColumn, "field 'customColumn' and method 'onViewClicked'");
    target.customColumn = Utils.castView(view, R.id.customColumn, "field 'customColumn'", FrameLayout.class);
    customColumnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topBackground = Utils.findRequiredViewAsType(source, R.id.topBackground, "field 'topBackground'", SimpleDraweeView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", RelativeLayout.class);
    // statusBar is bound as a plain View, so no cast is made.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.pagerIndicator, "field 'pagerIndicator'", CustomPagerIndicator.class);
    target.newColumn = Utils.findRequiredViewAsType(source, R.id.newColumn, "field 'newColumn'", SimpleDraweeView.class);
    target.customColumnMore = Utils.findRequiredViewAsType(source, R.id.customColumnMore, "field 'customColumnMore'", FontIconView.class);
  }

  @Override
  public void unbind() {
    RecommendFragment target = this.target;
    // Reading the field into a local and nulling it first makes any later call fail on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.viewPager = null;
    target.city = null;
    target.divide = null;
    target.temperature = null;
    target.weather = null;
    target.weatherLayout = null;
    target.logo1 = null;
    target.customColumn = null;
    target.topBackground = null;
    target.topBar = null;
    target.statusBar = null;
    target.pagerIndicator = null;
    target.newColumn = null;
    target.customColumnMore = null;

    // The anonymous listeners capture the fragment, so they are removed from the kept views before
    // those references are dropped.
    searchView.setOnClickListener(null);
    searchView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    weatherLayoutView.setOnClickListener(null);
    weatherLayoutView = null;
    customColumnView.setOnClickListener(null);
    customColumnView = null;
  }
}
