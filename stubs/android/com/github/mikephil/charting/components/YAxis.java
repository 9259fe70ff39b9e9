// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum YAxisLabelPosition {OUTSIDE_CHART, INSIDE_CHART}

    public enum AxisDependency {LEFT, RIGHT}

    public void setPosition(YAxisLabelPosition position) {
    }
}
