/*
 * Turns a bar chart x value into a label taken from the map's keys in iteration order, so the
 * label order depends on the map implementation.
 */
package com.example.administrator.parentproject.utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 横轴文字: 第 1, 2, … 根柱子依次显示 map 的第 1, 2, … 个键 (题目)
 */
public class TmAxisValueFormatter implements IAxisValueFormatter {
    private final List<String> labels = new ArrayList<>();

    public TmAxisValueFormatter(BarChart chart, Map map) {
        for (Object key : map.keySet()) {
            labels.add(String.valueOf(key));
        }
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Example: x 1.0 gives index 0, the first key. x 0.4 rounds to 0 and gives an empty label,
        // as does any x beyond the key count.
        int index = Math.round(value) - 1;
        return index >= 0 && index < labels.size() ? labels.get(index) : "";
    }
}
