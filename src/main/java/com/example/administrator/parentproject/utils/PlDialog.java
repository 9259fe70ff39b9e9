/*
 * The dialog is built entirely in code rather than from a layout. It holds one horizontal row with
 * the input and a send button, and its window is pinned to the bottom of the screen at full width.
 */
package com.example.administrator.parentproject.utils;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

/**
 * 底部的评论输入框: 提示文字为 hint, 点发送把输入的内容交给 SendBackListener
 */
public class PlDialog extends DialogFragment {
    private final String hint;
    private final SendBackListener sendBackListener;

    public interface SendBackListener {
        void sendBack(String inputText);
    }

    public PlDialog(String hint, SendBackListener sendBackListener) {
        this.hint = hint;
        this.sendBackListener = sendBackListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity());
        LinearLayout layout = new LinearLayout(getActivity());
        final EditText input = new EditText(getActivity());
        input.setHint(hint);
        // Zero width with weight 1 lets the input take all the space the button leaves.
        layout.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getActivity());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                // Empty input is ignored, but whitespace-only text still passes because isEmpty
                // checks only length. After sending, the dialog stays open and the text stays in
                // the field, so closing it is up to the caller.
                if (!TextUtils.isEmpty(text)) {
                    sendBackListener.sendBack(text);
                }
            }
        });
        layout.addView(send);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return dialog;
    }
}
