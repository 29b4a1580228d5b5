/*
 * Wires the touch layer, cover image and recommendation list of a gallery pager page into its
 * holder's fields, and clears them on unbind. Each lookup requires the id to exist in the page
 * view with the field's type. Unbind nulls the stored holder before clearing the fields, so a
 * second call throws.
 */
package com.cylario.software.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylario.software.R;
import com.cylario.software.customview.SmartTouchLayout;

public class GalleryViewpagerAdapter$GalleryViewHolder_ViewBinding implements Unbinder {
  private GalleryViewpagerAdapter.GalleryViewHolder target;

  public GalleryViewpagerAdapter$GalleryViewHolder_ViewBinding(GalleryViewpagerAdapter.GalleryViewHolder target,
      View source) {
    this.target = target;

    // The touch layer's id differs from the field name; the quoted text is what names the field if
    // this lookup fails.
    target.smartTouchLayout = Utils.findRequiredViewAsType(source, R.id.gallery_viewpager_smart_touch, "field 'smartTouchLayout'", SmartTouchLayout.class);
    target.item_gallery = Utils.findRequiredViewAsType(source, R.id.item_gallery, "field 'item_gallery'", SimpleDraweeView.class);
    target.ry_recommond_gallery = Utils.findRequiredViewAsType(source, R.id.recommend_recycleview_gallery, "field 'ry_recommond_gallery'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GalleryViewpagerAdapter.GalleryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartTouchLayout = null;
    target.item_gallery = null;
    target.ry_recommond_gallery = null;
  }
}
