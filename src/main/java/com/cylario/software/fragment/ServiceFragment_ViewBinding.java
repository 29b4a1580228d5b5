/*
 * Looks up six views of a ServiceFragment layout by id and assigns them to the fragment's fields,
 * each cast to its declared type. A missing id or a wrong type throws IllegalStateException during
 * construction. No click listeners are set, so unbind only nulls the fields and the target, and a
 * second call to unbind throws.
 */
package com.cylario.software.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cylario.software.R;
import com.cylario.software.customview.TopTitleBar;

public class ServiceFragment_ViewBinding implements Unbinder {
  private ServiceFragment target;

  public ServiceFragment_ViewBinding(ServiceFragment target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.activtyTitle = Utils.findRequiredViewAsType(source, R.id.activtyTitle, "field 'activtyTitle'", TopTitleBar.class);
    target.expandablelistview = Utils.findRequiredViewAsType(source, R.id.expandablelistview, "field 'expandablelistview'", ExpandableListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.noScriptText = Utils.findRequiredViewAsType(source, R.id.noScriptText, "field 'noScriptText'", TextView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'noData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ServiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.activtyTitle = null;
    target.expandablelistview = null;
    target.refreshLayout = null;
    target.noScriptText = null;
    target.noData = null;
  }
}
