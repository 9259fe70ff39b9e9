// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a set of bars with a label and colours.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet implements IBarDataSet {
    private List<BarEntry> values;
    private final String label;
    private int[] colors = {0xFF2E7DD7};

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = new ArrayList<>(values);
        this.label = label;
    }

    public void setValues(List<BarEntry> values) {
        this.values = new ArrayList<>(values);
    }

    @Override
    public List<BarEntry> getValues() {
        return values;
    }

    @Override
    public String getLabel() {
        return label;
    }

    /** Icons are never drawn on these bars. */
    public void setDrawIcons(boolean enabled) {
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    @Override
    public int getColor(int index) {
        return colors[index % colors.length];
    }
}
