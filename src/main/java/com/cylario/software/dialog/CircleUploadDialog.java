/*
 * Shows a progress dialog, inflated from dialog_circle_upload, that the user cannot cancel while a
 * circle image uploads. getInstance builds it, and dismiss moves the close onto the main thread so
 * that an upload callback on a worker thread can end it.
 */
package com.cylario.software.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cylario.software.R;

/** "Uploading" progress shown while a circle image goes to OSS. dismiss() may be called from any thread. */
public class CircleUploadDialog extends DialogFragment {

    /**
     * setCancelable(false) stops back presses and outside taps from closing the dialog, so only
     * dismiss() ends it.
     */
    public static CircleUploadDialog getInstance() {
        CircleUploadDialog dialog = new CircleUploadDialog();
        dialog.setCancelable(false);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_circle_upload, container, false);
    }

    @Override
    public void dismiss() {
        // On the main thread the dialog closes at once; otherwise the close is posted to the main
        // looper and runs later. The state-loss variant lets the close go through even after the
        // host has saved its state.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dismissAllowingStateLoss();
        } else {
            new Handler(Looper.getMainLooper()).post(this::dismissAllowingStateLoss);
        }
    }
}
