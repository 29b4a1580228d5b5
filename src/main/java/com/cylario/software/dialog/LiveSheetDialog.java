/*
 * Base for the room's bottom sheets. onCreateDialog builds a white, padded vertical column with a
 * centered title from title() above a scrollable body. It then calls the subclass's build to fill
 * the body and pins the window to the bottom at full width. text and button give subclasses
 * uniformly styled views; both use requireContext, so they need the fragment attached.
 */
package com.cylario.software.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.cylario.software.utils.CommonUtils;

/** A live-room panel at the bottom of the screen: a title over the content each dialog builds. */
abstract class LiveSheetDialog extends DialogFragment {

    /** The panel's content area. */
    protected LinearLayout body;

    /**
     * Read once when the dialog is created, so a later change in the returned value does not
     * retitle an open sheet.
     */
    protected abstract String title();

    /**
     * Called synchronously inside onCreateDialog with the same layout stored in body. Views may
     * also be added later, as the network-backed sheets do from their callbacks.
     */
    protected abstract void build(LinearLayout body);

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = CommonUtils.dip2px(16);
        root.setPadding(pad, pad, pad, pad);
        TextView title = text(title());
        title.setTextSize(17);
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        // The body is wrapped in a ScrollView so long content scrolls instead of pushing the title
        // off screen. A ScrollView holds only one child, hence the single body layout.
        body = new LinearLayout(requireContext());
        body.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(requireContext());
        scroll.addView(body);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        build(body);
        dialog.setContentView(root);
        // The window is checked for null first; when present, bottom gravity plus full width and
        // wrapped height make the dialog a sheet along the screen's bottom edge.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    protected TextView text(CharSequence s) {
        TextView view = new TextView(requireContext());
        view.setText(s);
        view.setTextColor(Color.DKGRAY);
        view.setTextSize(14);
        // 6dp above and below each line spaces out stacked rows.
        int pad = CommonUtils.dip2px(6);
        view.setPadding(0, pad, 0, pad);
        return view;
    }

    protected Button button(CharSequence s, View.OnClickListener listener) {
        Button view = new Button(requireContext());
        view.setText(s);
        view.setOnClickListener(listener);
        return view;
    }
}
