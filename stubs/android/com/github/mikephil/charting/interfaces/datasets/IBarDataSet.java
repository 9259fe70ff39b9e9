// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a set of bars with a label and colours.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public interface IBarDataSet {
    List<BarEntry> getValues();

    String getLabel();

    int getColor(int index);
}
