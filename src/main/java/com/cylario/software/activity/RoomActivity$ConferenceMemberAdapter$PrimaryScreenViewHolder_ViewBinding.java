/*
 * Binds the single UserTrackView of a primary-screen view holder from the given item view, and
 * clears it on unbind. The lookup throws if the layout lacks the id or holds another view type
 * there. unbind throws if called twice, since the first call sets target to null.
 */
package com.cylario.software.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylario.software.R;
import com.cylario.software.activity.ui.UserTrackView;

public class RoomActivity$ConferenceMemberAdapter$PrimaryScreenViewHolder_ViewBinding implements Unbinder {
  private RoomActivity.ConferenceMemberAdapter.PrimaryScreenViewHolder target;

  public RoomActivity$ConferenceMemberAdapter$PrimaryScreenViewHolder_ViewBinding(
      RoomActivity.ConferenceMemberAdapter.PrimaryScreenViewHolder target, View source) {
    this.target = target;

    target.userTrackView = Utils.findRequiredViewAsType(source, R.id.userTrackView, "field 'userTrackView'", UserTrackView.class);
  }

  @Override
  public void unbind() {
    RoomActivity.ConferenceMemberAdapter.PrimaryScreenViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userTrackView = null;
  }
}
