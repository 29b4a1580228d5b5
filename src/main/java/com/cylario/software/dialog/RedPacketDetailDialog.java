/*
 * Shows one line naming the red packet by the id passed to getInstance.
 */
package com.cylario.software.dialog;

import android.os.Bundle;
import android.widget.LinearLayout;

/** The details of one red packet. */
public class RedPacketDetailDialog extends LiveSheetDialog {

    public static RedPacketDetailDialog getInstance(int redPacketId) {
        RedPacketDetailDialog dialog = new RedPacketDetailDialog();
        Bundle args = new Bundle();
        args.putInt("id", redPacketId);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected String title() {
        return "红包详情";
    }

    @Override
    protected void build(LinearLayout body) {
        // The id is read back from the arguments, so it survives recreation; for example, id 7
        // shows "红包 #7".
        body.addView(text("红包 #" + requireArguments().getInt("id")));
    }
}
