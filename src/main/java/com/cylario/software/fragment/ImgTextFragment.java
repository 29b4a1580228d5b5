/*
 * Shows an HTML text passed in through newInstance under the "html" argument. onCreateView reads
 * it back, renders it with Html.fromHtml into the imgText view, and shows the noData notice only
 * when the argument is missing or empty.
 */
package com.cylario.software.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.cylario.software.R;

import butterknife.ButterKnife;

/** 图文页：显示给定的图文（HTML）；没有内容时 noData 显示“暂无内容” */
public class ImgTextFragment extends Fragment {
    TextView noData;

    /**
     * The HTML travels in the arguments bundle, so it is still there when the system recreates the
     * fragment.
     */
    public static ImgTextFragment newInstance(String html) {
        ImgTextFragment fragment = new ImgTextFragment();
        Bundle args = new Bundle();
        args.putString("html", html);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_img_text, container, false);
        ButterKnife.bind(this, view);
        String html = getArguments() == null ? null : getArguments().getString("html");
        TextView text = view.findViewById(R.id.imgText);
        // Null and empty strings both count as no content, and in that case the imgText view is
        // left as inflated.
        if (TextUtils.isEmpty(html)) {
            noData.setVisibility(View.VISIBLE);
        } else {
            noData.setVisibility(View.GONE);
            text.setText(Html.fromHtml(html));
        }
        return view;
    }
}
