/*
 * Stand-in for ZoomPreviewPicture (com.previewlibrary), which no registry serves: a pager of
 * preview fragments (the class the builder names), one per image, starting at the given index,
 * with an "i/n" text or a row of dots as indicator. Views are built in code.
 */
package com.previewlibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.enitity.IThumbViewInfo;
import com.previewlibrary.view.BasePhotoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The drag and scale extras and each item's thumbnail bounds are never read here, so the preview
 * opens without the zoom from the thumbnail and has no drag-to-close, both of which
 * ZoomPreviewPicture provides.
 */
public class GPreviewActivity extends AppCompatActivity {
    private List<IThumbViewInfo> items;
    private TextView numberIndicator;
    private LinearLayout dotIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<IThumbViewInfo> list = getIntent().getParcelableArrayListExtra(GPreviewBuilder.KEY_IMAGE_PATHS);
        items = list == null ? new ArrayList<>() : list;
        int index = Math.max(0, Math.min(getIntent().getIntExtra(GPreviewBuilder.KEY_POSITION, 0), Math.max(0, items.size() - 1)));
        String fragmentClass = getIntent().getStringExtra(GPreviewBuilder.KEY_FRAGMENT);
        boolean singleFling = getIntent().getBooleanExtra(BasePhotoFragment.KEY_SING_FILING, false);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        FrameLayout.LayoutParams bottom = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        bottom.bottomMargin = 48;
        if (GPreviewBuilder.IndicatorType.Dot.name().equals(getIntent().getStringExtra(GPreviewBuilder.KEY_TYPE))) {
            dotIndicator = new LinearLayout(this);
            for (int i = 0; i < items.size(); i++) {
                TextView dot = new TextView(this);
                dot.setText("●");
                dot.setPadding(6, 0, 6, 0);
                dotIndicator.addView(dot);
            }
            root.addView(dotIndicator, bottom);
        } else {
            numberIndicator = new TextView(this);
            numberIndicator.setTextColor(Color.WHITE);
            root.addView(numberIndicator, bottom);
        }
        setContentView(root);

        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                Fragment f = newFragment(fragmentClass);
                Bundle args = new Bundle();
                args.putParcelable(BasePhotoFragment.KEY_ITEM, items.get(position));
                args.putBoolean(BasePhotoFragment.KEY_SING_FILING, singleFling);
                f.setArguments(args);
                return f;
            }

            @Override
            public int getCount() {
                return items.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        pager.setCurrentItem(index, false);
        showIndex(index);
    }

    private static Fragment newFragment(String className) {
        try {
            return className == null ? new BasePhotoFragment() : (Fragment) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + className, e);
        }
    }

    private void showIndex(int position) {
        if (numberIndicator != null) {
            numberIndicator.setText((position + 1) + "/" + items.size());
        }
        if (dotIndicator != null) {
            for (int i = 0; i < dotIndicator.getChildCount(); i++) {
                ((TextView) dotIndicator.getChildAt(i)).setTextColor(i == position ? Color.WHITE : Color.GRAY);
            }
        }
    }
}
