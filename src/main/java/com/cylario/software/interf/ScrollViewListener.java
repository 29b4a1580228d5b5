/*
 * Receives scroll changes from an ObservableScrollView with the new and previous x, y offsets.
 */
package com.cylario.software.interf;

import com.cylario.software.customview.ObservableScrollView;

public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
}
