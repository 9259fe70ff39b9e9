/*
 * Chart marker whose text pairs the x label from the given axis formatter with the entry's y value
 * as a percentage.
 */
package com.example.administrator.parentproject.utils;

import android.content.Context;
import android.widget.TextView;

import com.example.administrator.parentproject.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * 点中柱子时的提示: 题目和正确率
 */
public class XYMarkerView extends MarkerView {
    private final TextView tvContent;
    private final IAxisValueFormatter xAxisValueFormatter;

    public XYMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.custom_marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Passes null for the axis, so the formatter must not need it. With TmAxisValueFormatter,
        // x 3 and y 80 show the third key followed by 80.0%.
        tvContent.setText(xAxisValueFormatter.getFormattedValue(e.getX(), null) + "：" + e.getY() + "%");
        // Called after setText so the marker is laid out with the new text.
        super.refreshContent(e, highlight);
    }
}
