/*
 * Connects a LocationActivity.PoiViewHolder to the views of one list row. The constructor looks up
 * four views by id in the given row view and stores them in the holder's fields, and
 * Utils.findRequiredView fails if any of them is absent. unbind later empties those fields.
 */
package com.cylario.software.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cylario.software.R;

public class LocationActivity$PoiViewHolder_ViewBinding implements Unbinder {
  private LocationActivity.PoiViewHolder target;

  public LocationActivity$PoiViewHolder_ViewBinding(LocationActivity.PoiViewHolder target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.poiName = Utils.findRequiredViewAsType(source, R.id.poi_name, "field 'poiName'", TextView.class);
    target.poiAddress = Utils.findRequiredViewAsType(source, R.id.poi_address, "field 'poiAddress'", TextView.class);
    target.bottomView = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
  }

  @Override
  public void unbind() {
    LocationActivity.PoiViewHolder target = this.target;
    // A second unbind call throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.poiName = null;
    target.poiAddress = null;
    target.bottomView = null;
  }
}
