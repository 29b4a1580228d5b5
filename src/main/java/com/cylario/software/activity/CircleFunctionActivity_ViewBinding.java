/*
 * Connects CircleFunctionActivity's annotated fields and click handler to its inflated layout. The
 * constructor looks up each required view by id, casts it, and stores it in the matching activity
 * field. For the six clickable views it also installs a debouncing listener that forwards the
 * clicked view to onViewClicked. Those six views are kept here as well, so unbind can detach their
 * listeners after it has nulled every activity field. A binding can be unbound only once; a second
 * call throws.
 */
package com.cylario.software.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;

public class CircleFunctionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat unbind is detected.
   */
  private CircleFunctionActivity target;

  /**
   * Held apart from the activity field so unbind can still reach the view to remove its listener
   * after that field is nulled.
   */
  private View backView;

  private View rightTextView;

  private View listLayoutView;

  private View waterfallLayoutView;

  private View openLayoutView;

  private View privateLayoutView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set with
   * setContentView before binding.
   */
  public CircleFunctionActivity_ViewBinding(CircleFunctionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CircleFunctionActivity_ViewBinding(final CircleFunctionActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up once, then cast into its field and
    // given its listener.
    View view;
    // Throws if the layout has no view with this id, using this description in the error. The text
    // names both the field and the method that depend on the view.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FontIconView.class);
    backView = view;
    // Each listener passes the clicked view through, so onViewClicked tells the six sources apart
    // by view id. The activity then applies its own fast-click check on top of this debouncing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step and are not kept here, because
    // nothing needs detaching from them.
    target.activity_title = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'activity_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'onViewClicked'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.list_layout, "field 'list_layout' and method 'onViewClicked'");
    target.list_layout = Utils.castView(view, R.id.list_layout, "field 'list_layout'", ConstraintLayout.class);
    listLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", TextView.class);
    target.list_checkbox = Utils.findRequiredViewAsType(source, R.id.list_checkbox, "field 'list_checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.waterfall_layout, "field 'waterfall_layout' and method 'onViewClicked'");
    target.waterfall_layout = Utils.castView(view, R.id.waterfall_layout, "field 'waterfall_layout'", ConstraintLayout.class);
    waterfallLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.waterfall = Utils.findRequiredViewAsType(source, R.id.waterfall, "field 'waterfall'", TextView.class);
    target.waterfall_checkbox = Utils.findRequiredViewAsType(source, R.id.waterfall_checkbox, "field 'waterfall_checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.open_layout, "field 'open_layout' and method 'onViewClicked'");
    target.open_layout = Utils.castView(view, R.id.open_layout, "field 'open_layout'", ConstraintLayout.class);
    openLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.open = Utils.findRequiredViewAsType(source, R.id.open, "field 'open'", TextView.class);
    target.open_checkbox = Utils.findRequiredViewAsType(source, R.id.open_checkbox, "field 'open_checkbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.private_layout, "field 'private_layout' and method 'onViewClicked'");
    target.private_layout = Utils.castView(view, R.id.private_layout, "field 'private_layout'", ConstraintLayout.class);
    privateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.private_tv = Utils.findRequiredViewAsType(source, R.id.private_tv, "field 'private_tv'", TextView.class);
    target.private_checkbox = Utils.findRequiredViewAsType(source, R.id.private_checkbox, "field 'private_checkbox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local first so the activity's fields can still be cleared after
    // this.target is set to null.
    CircleFunctionActivity target = this.target;
    // Guards against a second unbind, since the target reference is gone after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.activity_title = null;
    target.right_text = null;
    target.list_layout = null;
    target.list = null;
    target.list_checkbox = null;
    target.waterfall_layout = null;
    target.waterfall = null;
    target.waterfall_checkbox = null;
    target.open_layout = null;
    target.open = null;
    target.open_checkbox = null;
    target.private_layout = null;
    target.private_tv = null;
    target.private_checkbox = null;

    // Each stored clickable view loses its listener, which drops that listener's reference to the
    // activity, and is then released.
    backView.setOnClickListener(null);
    backView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    listLayoutView.setOnClickListener(null);
    listLayoutView = null;
    waterfallLayoutView.setOnClickListener(null);
    waterfallLayoutView = null;
    openLayoutView.setOnClickListener(null);
    openLayoutView = null;
    privateLayoutView.setOnClickListener(null);
    privateLayoutView = null;
  }
}
