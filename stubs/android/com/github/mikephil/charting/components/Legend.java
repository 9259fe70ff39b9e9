// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the legend: a square of each data set's colour and its label, drawn under the chart.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendVerticalAlignment {TOP, CENTER, BOTTOM}

    public enum LegendHorizontalAlignment {LEFT, CENTER, RIGHT}

    public enum LegendOrientation {HORIZONTAL, VERTICAL}

    public enum LegendForm {SQUARE, CIRCLE, LINE}

    float formSize = 8f;
    float textSize = 10f;
    float xEntrySpace = 6f;

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean drawInside) {
    }

    public void setForm(LegendForm form) {
    }

    public void setFormSize(float size) {
        formSize = size;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setXEntrySpace(float space) {
        xEntrySpace = space;
    }
}
