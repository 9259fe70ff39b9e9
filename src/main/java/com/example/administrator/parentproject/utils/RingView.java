/*
 * setShow copies the colors, percentages and titles into the view's own lists and requests a
 * redraw. onDraw then sweeps consecutive arcs clockwise from twelve o'clock in a square on the
 * left. When titles are on, it also draws a colored key with text to the right of the ring. The
 * square's side is the smaller of half the view width and the full height.
 */
package com.example.administrator.parentproject.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 环形比例图: 每段按百分比画一段圆弧, 颜色取自给定的颜色资源, 旁边列出每段的标题和百分比
 */
public class RingView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> colors = new ArrayList<>();
    private final List<Float> percents = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private boolean showTitle;

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShow(List<Integer> colorResIds, List<Float> percentList, List<String> titleList, boolean showRing,
                        boolean showTitle) {
        colors.clear();
        // colorResIds must not be empty when percentages or titles are given, because colors are
        // picked by index modulo the list size and wrap around when the list is shorter.
        for (int res : colorResIds) {
            colors.add(getResources().getColor(res));
        }
        percents.clear();
        percents.addAll(percentList);
        titles.clear();
        titles.addAll(titleList);
        this.showTitle = showTitle;
        setVisibility(showRing ? VISIBLE : GONE);
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth() / 2f, getHeight());
        float stroke = size / 6;
        RectF ring = new RectF(stroke, stroke, size - stroke, size - stroke);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        float angle = -90;
        for (int i = 0; i < percents.size(); i++) {
            // Example: a 400 by 300 view gives size 200 and stroke about 33.3; a segment of 25
            // sweeps 90 degrees, from -90 to 0.
            float sweep = percents.get(i) * 360 / 100f;
            paint.setColor(colors.get(i % colors.size()));
            canvas.drawArc(ring, angle, sweep, false, paint);
            angle += sweep;
        }
        if (showTitle) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(size / 8);
            for (int i = 0; i < titles.size(); i++) {
                // Rows sit size/5 apart, and every title needs a percentage at the same index.
                float y = stroke + (i + 1) * size / 5;
                paint.setColor(colors.get(i % colors.size()));
                canvas.drawRect(size + 10, y - size / 12, size + 10 + size / 12, y, paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(titles.get(i) + " " + percents.get(i) + "%", size + 20 + size / 12, y, paint);
            }
        }
    }
}
