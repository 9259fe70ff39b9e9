// Stand-in for MPAndroidChart's BarChart (com.github.mikephil.charting), which no registry here serves: draws the
// bars of its data between the y axis's minimum and maximum, the x labels from the x axis's formatter, each value
// above its bar and the legend; a tap on a bar selects it, shows the marker above it and tells the listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Unlike MPAndroidChart, where BarChart derives from BarLineChartBase, this stub is a plain View
 * that lays out, draws and handles touches on its own, so the chart base class's other settings
 * and behaviour are not available.
 */
public class BarChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData data;
    private MarkerView marker;
    private OnChartValueSelectedListener listener;
    private BarEntry selected;
    private boolean drawValueAboveBar = true;
    private int maxVisibleValueCount = 100;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /**
     * The right axis is handed out but never drawn here, unlike MPAndroidChart, which draws a
     * right y axis unless it is disabled.
     */
    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    /**
     * The description is never drawn here, whether enabled or not, unlike MPAndroidChart, which
     * draws its text in a corner while it is enabled.
     */
    public Description getDescription() {
        return description;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** No shadow is drawn behind the bars here. */
    public void setDrawBarShadow(boolean enabled) {
    }

    public void setDrawValueAboveBar(boolean enabled) {
        drawValueAboveBar = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    /** This chart does not zoom. */
    public void setPinchZoom(boolean enabled) {
    }

    /** The grid background is never filled here. */
    public void setDrawGridBackground(boolean enabled) {
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    private float chartLeft() {
        return 40 * getResources().getDisplayMetrics().density;
    }

    private float chartBottom() {
        return getHeight() - 40 * getResources().getDisplayMetrics().density;
    }

    private float[] xRange() {
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (IBarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getValues()) {
                min = Math.min(min, e.getX());
                max = Math.max(max, e.getX());
            }
        }
        return min > max ? new float[]{0, 1} : new float[]{min - 0.5f, max + 0.5f};
    }

    private float[] yRange() {
        float max = 0;
        for (IBarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getValues()) {
                max = Math.max(max, e.getY());
            }
        }
        float min = axisLeft.minimum() == null ? 0 : axisLeft.minimum();
        float top = axisLeft.maximum() == null ? max * (1 + axisLeft.spaceTop() / 100f) : axisLeft.maximum();
        return new float[]{min, top <= min ? min + 1 : top};
    }

    private float toPixelX(float x) {
        float[] r = xRange();
        return chartLeft() + (x - r[0]) / (r[1] - r[0]) * (getWidth() - chartLeft() - 10);
    }

    private float toPixelY(float y) {
        float[] r = yRange();
        return chartBottom() - (y - r[0]) / (r[1] - r[0]) * (chartBottom() - 10);
    }

    /** The rectangle of the bar of this entry, in pixels. */
    public void getBarBounds(BarEntry e, RectF outputRect) {
        float half = data.getBarWidth() / 2;
        outputRect.set(toPixelX(e.getX() - half), toPixelY(e.getY()), toPixelX(e.getX() + half), toPixelY(0));
    }

    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        return MPPointF.getInstance(toPixelX(e.getX()), toPixelY(e.getY()));
    }

    public float getLowestVisibleX() {
        return data == null ? 0 : xRange()[0] + 0.5f;
    }

    public float getHighestVisibleX() {
        return data == null ? 0 : xRange()[1] - 0.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        // Only the enabled flag is read here: grid lines are never drawn, and the label and
        // axis-line switches are ignored, unlike MPAndroidChart, which honours each of them.
        if (axisLeft.isEnabled()) {
            canvas.drawLine(chartLeft(), 10, chartLeft(), chartBottom(), paint);
            float[] r = yRange();
            for (int i = 0; i <= axisLeft.labelCount(); i++) {
                float value = r[0] + (r[1] - r[0]) * i / axisLeft.labelCount();
                canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(value, axisLeft), 2, toPixelY(value), paint);
            }
        }
        canvas.drawLine(chartLeft(), chartBottom(), getWidth() - 10, chartBottom(), paint);
        if (data == null) {
            return;
        }
        RectF bar = new RectF();
        float legendX = chartLeft();
        for (IBarDataSet set : data.getDataSets()) {
            int count = 0;
            for (BarEntry e : set.getValues()) {
                paint.setColor(set.getColor(count++));
                getBarBounds(e, bar);
                canvas.drawRect(bar, paint);
                paint.setColor(Color.DKGRAY);
                if (set.getValues().size() <= maxVisibleValueCount) {
                    // The value text is the raw float, so 12 shows as "12.0", at a fixed 11sp;
                    // MPAndroidChart formats it with the data set's value formatter and uses the
                    // data's value text size.
                    canvas.drawText(String.valueOf(e.getY()), bar.left, drawValueAboveBar ? bar.top - 4 : bar.top + 14, paint);
                }
                // X labels are always drawn below the bars, one at each bar's left edge, whatever
                // the XAxis position; MPAndroidChart's default XAxis position is TOP.
                canvas.drawText(xAxis.getValueFormatter().getFormattedValue(e.getX(), xAxis), bar.left,
                        chartBottom() + 16 * getResources().getDisplayMetrics().density, paint);
            }
            paint.setColor(set.getColor(0));
            canvas.drawRect(legendX, getHeight() - 14, legendX + 10, getHeight() - 4, paint);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(set.getLabel(), legendX + 14, getHeight() - 4, paint);
            legendX += paint.measureText(set.getLabel()) + 40;
        }
        if (selected != null && marker != null) {
            MPPointF at = getPosition(selected, YAxis.AxisDependency.LEFT);
            MPPointF offset = marker.getOffset();
            canvas.save();
            canvas.translate(at.x + offset.x, at.y + offset.y);
            marker.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP || data == null) {
            return true;
        }
        RectF bar = new RectF();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            for (BarEntry e : data.getDataSetByIndex(i).getValues()) {
                getBarBounds(e, bar);
                // Tapping the bar that is already selected selects it again here, whereas
                // MPAndroidChart clears the highlight when the same value is tapped twice.
                if (event.getX() >= bar.left && event.getX() <= bar.right) {
                    selected = e;
                    Highlight highlight = new Highlight(e.getX(), e.getY(), i);
                    if (marker != null) {
                        marker.refreshContent(e, highlight);
                    }
                    if (listener != null) {
                        listener.onValueSelected(e, highlight);
                    }
                    invalidate();
                    return true;
                }
            }
        }
        selected = null;
        if (listener != null) {
            listener.onNothingSelected();
        }
        invalidate();
        return true;
    }
}
