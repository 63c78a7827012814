/*
 * Shows a chat input dialog at the bottom of the screen, with the soft keyboard visible. Text
 * typed and sent with the button, and tags that are tapped, both go through send. send ignores
 * empty text, hands the rest to the listener if one is set, clears the field and dismisses.
 * setTags rebuilds the tag row and can be called again to replace it.
 */
package com.peldevia.yzwwj.game.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dlc.commonlibrary.utils.DialogUtil;

import com.peldevia.yzwwj.R;

import java.util.List;

/**
 * 聊天输入框: a text field, quick tags that send their text, and a send button.
 */
public class InputMethodDialog extends Dialog {
    private final EditText mEtMessage;
    private final LinearLayout mLayoutTags;
    private OnTextSendListener mOnTextSendListener;

    public InputMethodDialog(@NonNull Context context) {
        super(context, R.style.CommonDialogStyle);
        setContentView(R.layout.dialog_input_method);
        DialogUtil.adjustDialogLayout(this, true, false);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mEtMessage = (EditText) findViewById(R.id.et_message);
        mLayoutTags = (LinearLayout) findViewById(R.id.layout_tags);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so a message of only spaces counts as empty and is not
                // sent.
                send(mEtMessage.getText().toString().trim());
            }
        });
    }

    public void setTags(List<String> tags) {
        // Old tags are removed first; a null list leaves the row empty.
        mLayoutTags.removeAllViews();
        if (tags == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Each listener captures its own tag text; tags are sent untrimmed, and an empty tag does
        // nothing.
        for (final String tag : tags) {
            // Inflated without attaching, so the parent's layout params apply; addView attaches it
            // afterwards.
            TextView tvTag = (TextView) inflater.inflate(R.layout.item_ime_tag, mLayoutTags, false);
            tvTag.setText(tag);
            tvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    send(tag);
                }
            });
            mLayoutTags.addView(tvTag);
        }
    }

    public void setOnTextSendListener(OnTextSendListener listener) {
        mOnTextSendListener = listener;
    }

    private void send(String text) {
        if (text.isEmpty()) {
            return;
        }
        if (mOnTextSendListener != null) {
            mOnTextSendListener.onTextSend(text);
        }
        // The field is cleared after every non-empty send, even with no listener, so tapping a tag
        // also discards any typed text.
        mEtMessage.setText("");
        dismiss();
    }

    public interface OnTextSendListener {
        void onTextSend(String msg);
    }
}
