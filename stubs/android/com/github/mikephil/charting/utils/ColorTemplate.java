// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: ready colour sets.
package com.github.mikephil.charting.utils;

public class ColorTemplate {
    public static final int[] MATERIAL_COLOR1 = {0xFF2ECC71, 0xFFF1C40F, 0xFFE74C3C, 0xFF3498DB};
}
