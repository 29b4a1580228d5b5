/*
 * Binds the search screen's keyword input, tabs and pager, result and history areas and its action
 * views, and sends clicks on the cancel and scan views to onViewClicked. Other views such as
 * clean, deleteAll, expand and finish are only looked up and stored; no listener is attached to
 * them here. unbind clears all thirteen fields and the two listeners once, and throws on any later
 * call.
 */
package com.cylario.software.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;

public class SearchActivity01_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which treats null as "already released".
   */
  private SearchActivity01 target;

  /**
   * This field and scanView exist only so unbind can detach the listeners set on them.
   */
  private View searchCancelView;

  private View scanView;

  /**
   * Looks up views in the window's decor view, so it must be called after the layout is inflated
   * into the activity.
   */
  public SearchActivity01_ViewBinding(SearchActivity01 target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity01_ViewBinding(final SearchActivity01 target, View source) {
    this.target = target;

    // The cancel view is bound first, so on a layout that lacks it no field is set before the
    // exception is thrown.
    View view = Utils.findRequiredView(source, R.id.searchCancel, "field 'searchCancel' and method 'onViewClicked'");
    target.searchCancel = Utils.castView(view, R.id.searchCancel, "field 'searchCancel'", TextView.class);
    searchCancelView = view;
    // Debounced, so rapid repeated taps on cancel result in a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These lookups throw if an id is missing or its view type differs from the field's declared
    // class, for example if keyword were not an EditText.
    target.keyword = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'keyword'", EditText.class);
    target.clean = Utils.findRequiredViewAsType(source, R.id.clean, "field 'clean'", TextView.class);
    target.tabPageIndicator = Utils.findRequiredViewAsType(source, R.id.tabPageIndicator, "field 'tabPageIndicator'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.searchResult = Utils.findRequiredViewAsType(source, R.id.searchResult, "field 'searchResult'", LinearLayout.class);
    target.expand = Utils.findRequiredViewAsType(source, R.id.expand, "field 'expand'", FontIconView.class);
    target.deleteAll = Utils.findRequiredViewAsType(source, R.id.deleteAll, "field 'deleteAll'", TextView.class);
    target.finish = Utils.findRequiredViewAsType(source, R.id.finish, "field 'finish'", TextView.class);
    target.historyText = Utils.findRequiredViewAsType(source, R.id.historyText, "field 'historyText'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
    target.cleanLayout = Utils.findRequiredViewAsType(source, R.id.cleanLayout, "field 'cleanLayout'", LinearLayout.class);
    // scan is bound last, after every plain field, so a missing scan id still leaves the other
    // fields assigned.
    view = Utils.findRequiredView(source, R.id.scan, "field 'scan' and method 'onViewClicked'");
    target.scan = Utils.castView(view, R.id.scan, "field 'scan'", FontIconView.class);
    scanView = view;
    // Scan clicks share the same onViewClicked entry point as cancel; the handler distinguishes
    // them by the View argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity01 target = this.target;
    // Guards against a second unbind, which would otherwise find the listener views already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchCancel = null;
    target.keyword = null;
    target.clean = null;
    target.tabPageIndicator = null;
    target.viewPager = null;
    target.searchResult = null;
    target.expand = null;
    target.deleteAll = null;
    target.finish = null;
    target.historyText = null;
    target.gridView = null;
    target.cleanLayout = null;
    target.scan = null;

    // Detaching both listeners releases their captured reference to the activity.
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
