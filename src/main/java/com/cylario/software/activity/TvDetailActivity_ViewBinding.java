/*
 * Connects TvDetailActivity's fourteen view fields to views found by id in the given root. The
 * collect and selectChannel views also get click listeners that forward to target.onViewClicked;
 * both views are kept in fields so unbind can detach those listeners. unbind clears every bound
 * field and throws if called a second time.
 */
package com.cylario.software.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;

public class TvDetailActivity_ViewBinding implements Unbinder {
  private TvDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View collectView;
  private View selectChannelView;

  public TvDetailActivity_ViewBinding(TvDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TvDetailActivity_ViewBinding(final TvDetailActivity target, View source) {
    this.target = target;

    target.aliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.aliyunVodPlayerView, "field 'aliyunVodPlayerView'", AliyunVodPlayerView.class);
    View view;
    // The description names both the field and the click method, so a missing view reports both in
    // its error.
    view = Utils.findRequiredView(source, R.id.collect, "field 'collect' and method 'onViewClicked'");
    target.collect = Utils.castView(view, R.id.collect, "field 'collect'", ImageView.class);
    collectView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been handled and re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.orientation = Utils.findRequiredViewAsType(source, R.id.orientation, "field 'orientation'", FontIconView.class);
    // Shares onViewClicked with collect; the handler tells them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.selectChannel, "field 'selectChannel' and method 'onViewClicked'");
    target.selectChannel = Utils.castView(view, R.id.selectChannel, "field 'selectChannel'", LinearLayout.class);
    selectChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yesterday = Utils.findRequiredViewAsType(source, R.id.yesterday, "field 'yesterday'", RadioButton.class);
    target.today = Utils.findRequiredViewAsType(source, R.id.today, "field 'today'", RadioButton.class);
    target.tomorrow = Utils.findRequiredViewAsType(source, R.id.tomorrow, "field 'tomorrow'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.contentList = Utils.findRequiredViewAsType(source, R.id.contentList, "field 'contentList'", ExpandableListView.class);
    target.channelName = Utils.findRequiredViewAsType(source, R.id.channelName, "field 'channelName'", TextView.class);
    target.programList = Utils.findRequiredViewAsType(source, R.id.programList, "field 'programList'", ListView.class);
    target.categoryList = Utils.findRequiredViewAsType(source, R.id.categoryList, "field 'categoryList'", ListView.class);
    target.selectChannelLayout = Utils.findRequiredViewAsType(source, R.id.selectChannelLayout, "field 'selectChannelLayout'", LinearLayout.class);
    target.activityTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'activityTitle'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    TvDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aliyunVodPlayerView = null;
    target.collect = null;
    target.orientation = null;
    target.selectChannel = null;
    target.yesterday = null;
    target.today = null;
    target.tomorrow = null;
    target.radioGroup = null;
    target.contentList = null;
    target.channelName = null;
    target.programList = null;
    target.categoryList = null;
    target.selectChannelLayout = null;
    target.activityTitle = null;

    // Listeners are removed after the fields are nulled, using the saved view references, so the
    // views no longer call into the activity.
    collectView.setOnClickListener(null);
    collectView = null;
    selectChannelView.setOnClickListener(null);
    selectChannelView = null;
  }
}
