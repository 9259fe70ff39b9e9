/*
 * A vertical layout that builds a grid of text options, three per row, from setMoneyData. It marks
 * the selected option only through background and text color. A click highlights that option and
 * reports it to the listener, while setDefaultPositon highlights without reporting.
 */
package com.example.administrator.parentproject.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.administrator.parentproject.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 金额选项: 每行三个, 点一个就选中它并通知监听者
 */
public class ChooseRbLayout extends LinearLayout {
    /**
     * Kept in the same order as the data list, so an index here is the position passed to the
     * listener.
     */
    private final List<TextView> items = new ArrayList<>();
    private onChoseMoneyListener listener;

    public interface onChoseMoneyListener {
        void chooseMoney(int position, boolean isChoose, String money);
    }

    public ChooseRbLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnChoseMoneyListener(onChoseMoneyListener listener) {
        this.listener = listener;
    }

    public void setMoneyData(List<String> data) {
        // Clears old rows and items first, so calling again replaces the options rather than
        // appending to them.
        removeAllViews();
        items.clear();
        LinearLayout row = null;
        for (int i = 0; i < data.size(); i++) {
            // Starts a new row at indexes 0, 3, 6 and so on. With 5 items, the second row holds 2
            // equal-weight items, each taking half its width.
            if (i % 3 == 0) {
                row = new LinearLayout(getContext());
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(data.get(i));
            item.setGravity(Gravity.CENTER);
            // Padding and margins are raw pixels, not dp, so their size varies with screen
            // density.
            item.setPadding(0, 24, 0, 24);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position, true);
                }
            });
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.setMargins(8, 8, 8, 8);
            row.addView(item, params);
            items.add(item);
        }
        // Resets every item to the unselected look without notifying, so no option is chosen after
        // new data arrives.
        select(-1, false);
    }

    /**
     * A position outside 0 to size-1, such as -1, leaves every option unselected and makes no
     * listener call.
     */
    public void setDefaultPositon(int position) {
        select(position, false);
    }

    private void select(int position, boolean notify) {
        for (int i = 0; i < items.size(); i++) {
            TextView item = items.get(i);
            item.setBackgroundResource(i == position ? R.drawable.btn_blue : R.drawable.option_normal);
            item.setTextColor(i == position ? Color.WHITE : getResources().getColor(R.color.text_dark));
        }
        if (notify && listener != null) {
            // Reached only from clicks, whose position is always a valid index; isChoose is always
            // true here.
            listener.chooseMoney(position, true, items.get(position).getText().toString());
        }
    }
}
