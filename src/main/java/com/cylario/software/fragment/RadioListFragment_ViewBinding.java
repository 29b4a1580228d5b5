/*
 * Binds four views of RadioListFragment's layout into its fields by id, with no click listeners;
 * unbind clears them.
 */
package com.cylario.software.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylario.software.R;
import com.cylario.software.customview.TopTitleBar;

public class RadioListFragment_ViewBinding implements Unbinder {
  private RadioListFragment target;

  public RadioListFragment_ViewBinding(RadioListFragment target, View source) {
    this.target = target;

    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'activityTitle'", TopTitleBar.class);
    target.categoryList = Utils.findRequiredViewAsType(source, R.id.categoryList, "field 'categoryList'", ListView.class);
    target.contentList = Utils.findRequiredViewAsType(source, R.id.contentList, "field 'contentList'", ExpandableListView.class);
    // Bound as a plain View with no cast, so any view class with this id is accepted.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
  }

  /**
   * A second call throws, because the first one already set target to null.
   */
  @Override
  public void unbind() {
    RadioListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityTitle = null;
    target.categoryList = null;
    target.contentList = null;
    target.statusBar = null;
  }
}
