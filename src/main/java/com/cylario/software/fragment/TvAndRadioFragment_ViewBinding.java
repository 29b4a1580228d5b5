/*
 * Binds the four views that TvAndRadioFragment uses (pager indicator, pager, data layout and
 * no-data layout) from the inflated root into its fields. Construction throws
 * IllegalStateException if any id is missing or has the wrong type. unbind nulls those fields
 * once; a second call throws because the target is already cleared.
 */
package com.cylario.software.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kcrason.dynamicpagerindicatorlibrary.DynamicPagerIndicator;
import com.cylario.software.R;
import com.cylario.software.customview.CanConctrolViewPager;

public class TvAndRadioFragment_ViewBinding implements Unbinder {
  private TvAndRadioFragment target;

  public TvAndRadioFragment_ViewBinding(TvAndRadioFragment target, View source) {
    this.target = target;

    target.tvRadio_CustomPagerIndicator = Utils.findRequiredViewAsType(source, R.id.TvRadio_CustomPagerIndicator, "field 'tvRadio_CustomPagerIndicator'", DynamicPagerIndicator.class);
    // The pager is cast to the custom CanConctrolViewPager, so the layout must declare that class
    // for this id.
    target.tvRadio_ViewPager = Utils.findRequiredViewAsType(source, R.id.TvRadio_ViewPager, "field 'tvRadio_ViewPager'", CanConctrolViewPager.class);
    target.dataLayout = Utils.findRequiredViewAsType(source, R.id.dataLayout, "field 'dataLayout'", LinearLayout.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'noDataLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TvAndRadioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRadio_CustomPagerIndicator = null;
    target.tvRadio_ViewPager = null;
    target.dataLayout = null;
    target.noDataLayout = null;
  }
}
