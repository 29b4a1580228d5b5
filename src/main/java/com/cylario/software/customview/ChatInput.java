/*
 * Sending trims the text, ignores blank input and clears the field only after the text has been
 * handed to a ChatAction, so typed text stays put while no action is set.
 */
package com.cylario.software.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cylario.software.interf.ChatAction;

/** A chat input row: a text field and a send button that hands the text to a ChatAction. */
public class ChatInput extends LinearLayout {

    private final EditText editText;
    private ChatAction chatAction;

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setHint("说点什么…");
        editText.setSingleLine(true);
        // A width of 0 with weight 1 lets the field take all width left after the wrap-content
        // button.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            // Text is trimmed before sending, so "  hi " is sent as "hi" and input of only spaces
            // is ignored.
            String text = editText.getText().toString().trim();
            if (!TextUtils.isEmpty(text) && chatAction != null) {
                chatAction.sendText(text);
                editText.setText(null);
            }
        });
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setChatAction(ChatAction chatAction) {
        this.chatAction = chatAction;
    }
}
