/*
 * Binds only the top bar view, held in the field activtyTitle, into the service detail activity,
 * and clears it on unbind. The lookup throws if that id is missing or is not a QMUITopBarLayout.
 * unbind throws if it is run twice.
 */
package com.cylario.software.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.cylario.software.R;

public class ServiceDetailActivity_ViewBinding implements Unbinder {
  private ServiceDetailActivity target;

  /**
   * Searches the window's decor view, so the content view must already be set.
   */
  public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ServiceDetailActivity_ViewBinding(ServiceDetailActivity target, View source) {
    this.target = target;

    target.activtyTitle = Utils.findRequiredViewAsType(source, R.id.activtyTitle, "field 'activtyTitle'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets target be nulled before the field is cleared, so that a later call is
    // detected.
    ServiceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activtyTitle = null;
  }
}
