/*
 * Connects a NewTvDetailFragment to its inflated layout. The constructor looks up each required
 * view by id under the given root and stores it in the matching fragment field. For four clickable
 * views it also installs a debouncing listener that forwards the click to the fragment's
 * OnViewClick. Those four views are kept in this object's own fields so that unbind can detach
 * their listeners after it has cleared every fragment field. unbind may succeed only once per
 * binding.
 */
package com.cylario.software.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.cylario.software.R;
import com.cylario.software.customview.FontIconView;
import com.cylario.software.customview.ObservableScrollView;

public class NewTvDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; unbind sets it to null, and that null marks the
   * binding as cleared.
   */
  private NewTvDetailFragment target;

  /**
   * Kept only so unbind can remove the listener, because unbind nulls the fragment's channel_card
   * field before it reaches the listeners.
   */
  private View channelCardView;

  private View channelShareView;

  private View channelCardCloseView;

  private View firstPlayView;

  /**
   * source is the root view that is searched. The Utils lookups throw if an id is missing or the
   * view is not of the stated type, so a layout lacking any of these ids cannot be bound at all.
   */
  public NewTvDetailFragment_ViewBinding(final NewTvDetailFragment target, View source) {
    this.target = target;

    target.aliyunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.aliyunVodPlayerView, "field 'aliyunVodPlayerView'", AliyunVodPlayerView.class);
    target.channel_title = Utils.findRequiredViewAsType(source, R.id.channel_title, "field 'channel_title'", TextView.class);
    View view;
    // The description names both the field and the click method, so a failed lookup reports both
    // uses of this view.
    view = Utils.findRequiredView(source, R.id.channel_card, "field 'channel_card' and method 'OnViewClick'");
    // castView checks the view already found against the field's type instead of searching the
    // tree a second time.
    target.channel_card = Utils.castView(view, R.id.channel_card, "field 'channel_card'", TextView.class);
    channelCardView = view;
    // Repeated clicks arriving in quick succession are suppressed. The clicked view is passed on,
    // so the single OnViewClick must tell channel_card, channel_share, channel_card_close and
    // first_play apart by their ids.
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
    view = Utils.findRequiredView(source, R.id.channel_card_close, "field 'channel_card_close' and method 'OnViewClick'");
    target.channel_card_close = Utils.castView(view, R.id.channel_card_close, "field 'channel_card_close'", FontIconView.class);
    channelCardCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.channel_recommond = Utils.findRequiredViewAsType(source, R.id.channel_recommond, "field 'channel_recommond'", RecyclerView.class);
    target.selectChannelLayout = Utils.findRequiredViewAsType(source, R.id.selectChannelLayout, "field 'selectChannelLayout'", LinearLayout.class);
    target.programList = Utils.findRequiredViewAsType(source, R.id.programList, "field 'programList'", ListView.class);
    target.yesterday = Utils.findRequiredViewAsType(source, R.id.yesterday, "field 'yesterday'", RadioButton.class);
    target.today = Utils.findRequiredViewAsType(source, R.id.today, "field 'today'", RadioButton.class);
    target.tomorrow = Utils.findRequiredViewAsType(source, R.id.tomorrow, "field 'tomorrow'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.first_play, "field 'first_play' and method 'OnViewClick'");
    target.first_play = Utils.castView(view, R.id.first_play, "field 'first_play'", FontIconView.class);
    firstPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
    target.aliyunVodPlayerViewLayout = Utils.findRequiredViewAsType(source, R.id.aliyunVodPlayerViewLayout, "field 'aliyunVodPlayerViewLayout'", FrameLayout.class);
    // The field name differs from the id here: scrollView is bound to
    // tvandradio_fragment_scrollview.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.tvandradio_fragment_scrollview, "field 'scrollView'", ObservableScrollView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewTvDetailFragment target = this.target;
    // A second unbind finds target already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aliyunVodPlayerView = null;
    target.channel_title = null;
    target.channel_card = null;
    target.channel_share = null;
    target.channel_card_close = null;
    target.refreshLayout = null;
    target.channel_recommond = null;
    target.selectChannelLayout = null;
    target.programList = null;
    target.yesterday = null;
    target.today = null;
    target.tomorrow = null;
    target.radioGroup = null;
    target.first_play = null;
    target.aliyunVodPlayerViewLayout = null;
    target.scrollView = null;
    target.contentLayout = null;

    // Listeners are removed through the saved references because the fragment fields are already
    // null. Dropping them releases the anonymous listeners, each of which holds the fragment.
    channelCardView.setOnClickListener(null);
    channelCardView = null;
    channelShareView.setOnClickListener(null);
    channelShareView = null;
    channelCardCloseView.setOnClickListener(null);
    channelCardCloseView = null;
    firstPlayView.setOnClickListener(null);
    firstPlayView = null;
  }
}
