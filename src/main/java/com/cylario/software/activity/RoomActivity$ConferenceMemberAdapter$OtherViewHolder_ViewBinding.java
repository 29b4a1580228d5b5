/*
 * Fills a conference member view holder's four UserTrackView fields from the item view it is
 * given, so the item layout must contain all four ids. There is no activity-based constructor: the
 * caller always passes the root view to search. unbind nulls the four fields once; a second call
 * throws because target was already cleared.
 */
package com.cylario.software.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylario.software.R;
import com.cylario.software.activity.ui.UserTrackView;

public class RoomActivity$ConferenceMemberAdapter$OtherViewHolder_ViewBinding implements Unbinder {
  private RoomActivity.ConferenceMemberAdapter.OtherViewHolder target;

  /**
   * Each lookup below throws IllegalStateException if its id is missing or not a UserTrackView. An
   * item layout built for another holder type therefore fails right here.
   */
  public RoomActivity$ConferenceMemberAdapter$OtherViewHolder_ViewBinding(RoomActivity.ConferenceMemberAdapter.OtherViewHolder target,
      View source) {
    this.target = target;

    target.userTrackView1 = Utils.findRequiredViewAsType(source, R.id.userTrackView1, "field 'userTrackView1'", UserTrackView.class);
    target.userTrackView2 = Utils.findRequiredViewAsType(source, R.id.userTrackView2, "field 'userTrackView2'", UserTrackView.class);
    target.userTrackView3 = Utils.findRequiredViewAsType(source, R.id.userTrackView3, "field 'userTrackView3'", UserTrackView.class);
    target.userTrackView4 = Utils.findRequiredViewAsType(source, R.id.userTrackView4, "field 'userTrackView4'", UserTrackView.class);
  }

  @Override
  public void unbind() {
    RoomActivity.ConferenceMemberAdapter.OtherViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userTrackView1 = null;
    target.userTrackView2 = null;
    target.userTrackView3 = null;
    target.userTrackView4 = null;
  }
}
