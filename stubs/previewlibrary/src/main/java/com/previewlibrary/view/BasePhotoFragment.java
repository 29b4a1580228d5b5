/*
 * Stand-in for ZoomPreviewPicture (com.previewlibrary), which no registry serves: one page of the
 * preview, an ImageView loaded with Glide from the item in its arguments ("key_item"). With
 * single fling on, a tap closes the preview.
 */
package com.previewlibrary.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.previewlibrary.enitity.IThumbViewInfo;

public class BasePhotoFragment extends Fragment {
    public static final String KEY_ITEM = "key_item";
    public static final String KEY_SING_FILING = "isSingleFling";

    public BasePhotoFragment() {
    }

    public IThumbViewInfo getBeanViewInfo() {
        return getArguments() == null ? null : getArguments().getParcelable(KEY_ITEM);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ImageView image = new ImageView(inflater.getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        IThumbViewInfo info = getBeanViewInfo();
        if (info != null && info.getUrl() != null) {
            Glide.with(this).load(info.getUrl()).into(image);
        }
        if (getArguments() != null && getArguments().getBoolean(KEY_SING_FILING)) {
            image.setOnClickListener(v -> requireActivity().finish());
        }
        return image;
    }
}
