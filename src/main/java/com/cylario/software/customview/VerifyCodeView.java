/*
 * Draws six boxed digit cells with a transparent number-only EditText on top that takes the
 * keyboard input. After each edit, afterTextChanged copies the text into the cells one character
 * per cell. When the text reaches exactly six characters, it reports the code. getCode and clear
 * act directly on the hidden field, so the cells always follow its text.
 */
package com.cylario.software.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/** 说明 ：短信验证码输入框，6 个数字格子；输满 6 位时回调 */
public class VerifyCodeView extends FrameLayout {
    public static final int LENGTH = 6;

    public interface OnCodeCompleteListener {
        void onComplete(String code);
    }

    /**
     * Display only; the real value lives in input.
     */
    private final TextView[] cells = new TextView[LENGTH];
    private final EditText input;
    private OnCodeCompleteListener listener;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        // 44dp is the height of both the row and the overlaid input, so they cover the same area.
        int size = dp(44);
        for (int i = 0; i < LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            cell.setTextColor(Color.BLACK);
            GradientDrawable box = new GradientDrawable();
            box.setStroke(dp(1), Color.GRAY);
            box.setCornerRadius(dp(4));
            cell.setBackground(box);
            // Zero width with equal weights splits the row into six equal cells.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, size, 1);
            lp.setMargins(dp(4), 0, dp(4), 0);
            row.addView(cell, lp);
            cells[i] = cell;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        // 透明输入框盖在格子上，接收键盘输入
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the field at LENGTH characters, so pasted longer text is cut to six.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.setTextColor(Color.TRANSPARENT);
        input.setBackground(null);
        // The field has no background, transparent text and no cursor, so only the cells show what
        // was typed.
        input.setCursorVisible(false);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < LENGTH; i++) {
                    // Example: "123" fills cells 0 to 2 and blanks cells 3 to 5.
                    cells[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                // This fires each time an edit leaves six characters, so deleting one digit and
                // retyping it reports the code again.
                if (s.length() == LENGTH && listener != null) {
                    listener.onComplete(s.toString());
                }
            }
        });
    }

    public void setOnCodeCompleteListener(OnCodeCompleteListener listener) {
        this.listener = listener;
    }

    public String getCode() {
        return input.getText().toString();
    }

    public void clear() {
        // Goes through the watcher, which blanks all cells.
        input.setText("");
    }

    private int dp(float value) {
        // Rounds to the nearest pixel. Example: 4dp at density 2.625 gives 10.5 + 0.5 = 11.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
