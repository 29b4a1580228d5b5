/*
 * Wires the three views of a recommendation grid cell into its holder's fields, and clears them
 * again. The constructor looks up each view by id in the source view and casts it to the field's
 * type. Unbind drops the holder reference first and then nulls the fields, so a second unbind
 * fails instead of running twice.
 */
package com.cylario.software.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cylario.software.R;

public class GalleryRecommondAdapter$GalleryRecommondViewHolder_ViewBinding implements Unbinder {
  private GalleryRecommondAdapter.GalleryRecommondViewHolder target;

  public GalleryRecommondAdapter$GalleryRecommondViewHolder_ViewBinding(GalleryRecommondAdapter.GalleryRecommondViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source view or has another type;
    // the quoted text names the field in that error.
    target.gallery_iv_recommond = Utils.findRequiredViewAsType(source, R.id.gallery_iv_recommond, "field 'gallery_iv_recommond'", SimpleDraweeView.class);
    target.gallery_tv_recommond_content = Utils.findRequiredViewAsType(source, R.id.gallery_tv_recommond_content, "field 'gallery_tv_recommond_content'", TextView.class);
    target.gallery_tv_recommond_count = Utils.findRequiredViewAsType(source, R.id.gallery_tv_recommond_count, "field 'gallery_tv_recommond_count'", TextView.class);
  }

  @Override
  public void unbind() {
    GalleryRecommondAdapter.GalleryRecommondViewHolder target = this.target;
    // A second call lands here because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gallery_iv_recommond = null;
    target.gallery_tv_recommond_content = null;
    target.gallery_tv_recommond_count = null;
  }
}
