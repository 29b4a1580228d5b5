/*
 * Connects TvAndRadioActivity's four annotated view fields to views found by id in the given root,
 * and clears them again on unbind. The single-argument constructor uses the window's decor view as
 * that root.
 */
package com.cylario.software.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.cylario.software.R;
import com.cylario.software.customview.CanConctrolViewPager;

public class TvAndRadioActivity_ViewBinding implements Unbinder {
  private TvAndRadioActivity target;

  public TvAndRadioActivity_ViewBinding(TvAndRadioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TvAndRadioActivity_ViewBinding(TvAndRadioActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, so a layout mismatch
    // fails at bind time.
    target.tvRadio_CustomPagerIndicator = Utils.findRequiredViewAsType(source, R.id.TvRadio_CustomPagerIndicator, "field 'tvRadio_CustomPagerIndicator'", DynamicPagerIndicator.class);
    target.tvRadio_ViewPager = Utils.findRequiredViewAsType(source, R.id.TvRadio_ViewPager, "field 'tvRadio_ViewPager'", CanConctrolViewPager.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.dataLayout, "field 'dataLayout'", LinearLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TvAndRadioActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRadio_CustomPagerIndicator = null;
    target.tvRadio_ViewPager = null;
    target.dataLayout = null;
    target.noDataLayout = null;
  }
}
