/*
 * Binds NewRadioDetailFragment's views by id and sends taps on four of them (channel_card,
 * channel_card_close, channel_share and play) to its OnViewClick. Those four views are also kept
 * in fields of this class, because unbind must remove their click listeners as well as null the
 * target fields; the other views are only assigned. The constructor sets everything up and a
 * single unbind tears it down; a second unbind throws.
 */
package com.cylario.software.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.customview.ObservableScrollView;

public class NewRadioDetailFragment_ViewBinding implements Unbinder {
  private NewRadioDetailFragment target;

  /**
   * Kept only so unbind can detach the click listener that the constructor set.
   */
  private View channelCardView;

  private View channelCardCloseView;

  private View channelShareView;

  private View playView;

  public NewRadioDetailFragment_ViewBinding(final NewRadioDetailFragment target, View source) {
    this.target = target;

    target.channel_background = Utils.findRequiredViewAsType(source, R.id.channel_background, "field 'channel_background'", SimpleDraweeView.class);
    target.channel_logo = Utils.findRequiredViewAsType(source, R.id.channel_logo, "field 'channel_logo'", SimpleDraweeView.class);
    target.channel_title = Utils.findRequiredViewAsType(source, R.id.channel_title, "field 'channel_title'", TextView.class);
    // The raw view is looked up first because both the listener and the typed field need it;
    // castView then checks that it is a TextView.
    View view = Utils.findRequiredView(source, R.id.channel_card, "field 'channel_card' and method 'OnViewClick'");
    target.channel_card = Utils.castView(view, R.id.channel_card, "field 'channel_card'", TextView.class);
    channelCardView = view;
    // ButterKnife's debouncing listener ignores a click that arrives too soon after another; the
    // view passed on tells OnViewClick which control was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    // The local view is reused for each clickable view; its listener is already attached and its
    // handle saved, so overwriting the variable loses nothing.
    view = Utils.findRequiredView(source, R.id.channel_card_close, "field 'channel_card_close' and method 'OnViewClick'");
    target.channel_card_close = Utils.castView(view, R.id.channel_card_close, "field 'channel_card_close'", FontIconView.class);
    channelCardCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.channel_share, "field 'channel_share' and method 'OnViewClick'");
    target.channel_share = Utils.castView(view, R.id.channel_share, "field 'channel_share'", FontIconView.class);
    channelShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    // These plain fields get no listener, so unbind needs no saved handle for them.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.channel_recommond = Utils.findRequiredViewAsType(source, R.id.channel_recommond, "field 'channel_recommond'", RecyclerView.class);
    target.selectChannelLayout = Utils.findRequiredViewAsType(source, R.id.selectChannelLayout, "field 'selectChannelLayout'", LinearLayout.class);
    target.programList = Utils.findRequiredViewAsType(source, R.id.programList, "field 'programList'", ListView.class);
    target.yesterday = Utils.findRequiredViewAsType(source, R.id.yesterday, "field 'yesterday'", RadioButton.class);
    target.today = Utils.findRequiredViewAsType(source, R.id.today, "field 'today'", RadioButton.class);
    target.tomorrow = Utils.findRequiredViewAsType(source, R.id.tomorrow, "field 'tomorrow'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'OnViewClick'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", FontIconView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    // scrollView is bound to the id tvandradio_fragment_scrollview; here the field name and the id
    // differ.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.tvandradio_fragment_scrollview, "field 'scrollView'", ObservableScrollView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewRadioDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target goes to null before anything else, so a repeated call fails at the check instead of
    // clearing twice.
    this.target = null;

    target.channel_background = null;
    target.channel_logo = null;
    target.channel_title = null;
    target.channel_card = null;
    target.channel_card_close = null;
    target.channel_share = null;
    target.refreshLayout = null;
    target.channel_recommond = null;
    target.selectChannelLayout = null;
    target.programList = null;
    target.yesterday = null;
    target.today = null;
    target.tomorrow = null;
    target.radioGroup = null;
    target.play = null;
    target.scrollView = null;
    target.contentLayout = null;

    // Removing the listeners drops their references to the fragment, which each anonymous listener
    // holds through target.
    channelCardView.setOnClickListener(null);
    channelCardView = null;
    channelCardCloseView.setOnClickListener(null);
    channelCardCloseView = null;
    channelShareView.setOnClickListener(null);
    channelShareView = null;
    playView.setOnClickListener(null);
    playView = null;
  }
}
