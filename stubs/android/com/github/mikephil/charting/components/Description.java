// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the chart's description text, which this chart does not draw once disabled.
package com.github.mikephil.charting.components;

public class Description {
    boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
