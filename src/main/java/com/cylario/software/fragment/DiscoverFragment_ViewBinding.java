/*
 * Sets DiscoverFragment's statusBar and activtyTitle fields to views found by id under the given
 * root, and unbind clears them again. The constructor throws if a view is missing or, for
 * activtyTitle, is not a TopTitleBar. unbind works only once, because a second call finds target
 * null and throws.
 */
package com.cylario.software.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylario.software.R;
import com.cylario.software.customview.TopTitleBar;

public class DiscoverFragment_ViewBinding implements Unbinder {
  private DiscoverFragment target;

  public DiscoverFragment_ViewBinding(DiscoverFragment target, View source) {
    this.target = target;

    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.activtyTitle = Utils.findRequiredViewAsType(source, R.id.activtyTitle, "field 'activtyTitle'", TopTitleBar.class);
  }

  @Override
  public void unbind() {
    DiscoverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.activtyTitle = null;
  }
}
