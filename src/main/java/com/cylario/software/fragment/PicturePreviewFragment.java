package com.cylario.software.fragment;

import com.previewlibrary.view.BasePhotoFragment;

/** One page of the circle image preview (CirclePostAuditActivity, the circle post screens). */
public class PicturePreviewFragment extends BasePhotoFragment {
}
