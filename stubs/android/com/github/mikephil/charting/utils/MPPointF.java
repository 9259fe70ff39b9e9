// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a point on the chart.
package com.github.mikephil.charting.utils;

public class MPPointF {
    public float x;
    public float y;

    public static MPPointF getInstance(float x, float y) {
        MPPointF point = new MPPointF();
        point.x = x;
        point.y = y;
        return point;
    }

    /** Points are not pooled here, so there is nothing to give back. */
    public static void recycleInstance(MPPointF point) {
    }

    @Override
    public String toString() {
        return "MPPointF(" + x + ", " + y + ")";
    }
}
