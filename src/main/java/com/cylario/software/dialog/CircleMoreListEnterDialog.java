/*
 * Shows a confirmation dialog for a circle, built through getInstance. The circle travels in the
 * fragment arguments, while the listener and the custom title and button texts are plain fields
 * set after construction. onCreateView fills the layout from both sources. The confirm button only
 * calls the listener. The cancel button calls the listener and then dismisses the dialog.
 */
package com.cylario.software.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.cylario.software.R;
import com.cylario.software.entity.CircleMoreContent;

/** Asks to confirm joining (or, with custom texts, leaving) a circle. */
public class CircleMoreListEnterDialog extends DialogFragment {
    /**
     * Bundle key shared by getInstance (write) and onCreateView (read).
     */
    private static final String ARG_CIRCLE = "CircleMoreContent";

    private OnEnterDialogListener listener;
    /**
     * Default texts ask to join; callers replace them for other confirmations.
     */
    private String customOk = "我要加入";
    private String customTitle = "确定加入这个圈子吗";

    public interface OnEnterDialogListener {
        void ok();

        void cancel();
    }

    /**
     * Arguments are restored by the fragment system when it recreates the fragment, so the circle
     * survives recreation; the listener and custom texts do not travel with them.
     */
    public static CircleMoreListEnterDialog getInstance(CircleMoreContent content) {
        CircleMoreListEnterDialog dialog = new CircleMoreListEnterDialog();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CIRCLE, content);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(OnEnterDialogListener listener) {
        this.listener = listener;
    }

    public void setCustomOk(String customOk) {
        this.customOk = customOk;
    }

    public void setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_circle_more_enter, container, false);
        // Missing arguments or a missing name show an empty name instead of failing.
        CircleMoreContent content = getArguments() == null ? null : (CircleMoreContent) getArguments().getSerializable(ARG_CIRCLE);
        ((TextView) view.findViewById(R.id.title)).setText(customTitle);
        ((TextView) view.findViewById(R.id.name)).setText(content != null && content.getName() != null ? content.getName() : "");
        TextView ok = view.findViewById(R.id.ok);
        ok.setText(customOk);
        // Confirming does not dismiss; the listener must close the dialog if needed.
        ok.setOnClickListener(v -> {
            if (listener != null) {
                listener.ok();
            }
        });
        // Cancel dismisses even when no listener is set.
        view.findViewById(R.id.cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.cancel();
            }
            dismiss();
        });
        return view;
    }
}
