// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: an axis: its range, label count, label text and what of it is drawn.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase {
    IAxisValueFormatter formatter = (value, axis) -> String.valueOf((int) value);
    float granularity = 1f;
    int labelCount = 6;
    boolean drawGridLines = true;
    boolean drawLabels = true;
    boolean drawAxisLine = true;
    boolean enabled = true;
    Float minimum;
    Float maximum;
    float spaceTop = 10f;

    public void setValueFormatter(IAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return formatter;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int labelCount() {
        return Math.max(1, labelCount);
    }

    public Float minimum() {
        return minimum;
    }

    public Float maximum() {
        return maximum;
    }

    public float spaceTop() {
        return spaceTop;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAxisMinimum(float min) {
        minimum = min;
    }

    public void setAxisMaximum(float max) {
        maximum = max;
    }

    /** Room above the highest value, in percent of the range, when no maximum is set. */
    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }
}
