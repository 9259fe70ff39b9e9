/*
 * Formats chart Y-axis labels as whole percentages by truncating each value to an int and
 * appending a full-width percent sign.
 */
package com.example.administrator.parentproject.utils;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * 自定义的Y轴格式化
 */
public class MyAxisValueFormatter implements IAxisValueFormatter {

    private DecimalFormat mFormat;

    public MyAxisValueFormatter() {
        mFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // 格式后面加上%
        return (int) value + " ％";
    }
}
