/*
 * Stand-in for MPAndroidChart's PieChart (not served by any registry here): a plain view that holds
 * its data and settings and draws the slices, the hole and the centre text.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * A pie or donut chart. Slices start at the rotation angle (degrees, clockwise from 3 o'clock) and
 * share maxAngle degrees in proportion to their values, so a max angle of 180 gives a half pie.
 * Radii of the hole and the transparent circle are percentages of the pie's radius.
 */
public class PieChart extends Chart<PieData> {

    /**
     * Percent values, rotation, the transparent circle settings and entry labels are only stored
     * and never read, so this stub shows raw values, cannot be turned by touch, and draws no
     * transparent circle and no slice labels, unlike MPAndroidChart.
     */
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadiusPercent = 50f;
    private float transparentCircleRadiusPercent = 55f;
    private boolean rotationEnabled = true;
    private float maxAngle = 360f;
    private float rotationAngle = 270f;
    private float centerTextOffsetXDp;
    private float centerTextOffsetYDp;
    private boolean drawEntryLabels = true;
    private boolean drawCenterText = true;
    private CharSequence centerText = "";

    private final RectF oval = new RectF();

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        holeRadiusPercent = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadiusPercent = percent;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setMaxAngle(float maxAngle) {
        this.maxAngle = maxAngle;
    }

    public float getMaxAngle() {
        return maxAngle;
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    /**
     * Moves the centre text by the given dp from the centre.
     */
    public void setCenterTextOffset(float x, float y) {
        centerTextOffsetXDp = x;
        centerTextOffsetYDp = y;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    /**
     * A pie highlight's x is the slice index within the data set.
     */
    @Override
    protected Entry getEntryForHighlight(Highlight highlight) {
        PieDataSet set = getData().getDataSetByIndex(highlight.getDataSetIndex());
        int index = (int) highlight.getX();
        if (set == null || index < 0 || index >= set.getEntryCount()) {
            return null;
        }
        return set.getEntryForIndex(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF content = viewPortHandler.getContentRect();
        float radius = Math.min(content.width(), content.height()) / 2f;
        if (radius <= 0f) {
            return;
        }
        float cx = content.centerX();
        float cy = content.centerY();
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        PieDataSet set = getData() == null ? null : getData().getDataSet();
        float total = 0f;
        if (set != null) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                total += Math.max(0f, set.getEntryForIndex(i).getY());
            }
        }
        if (total > 0f) {
            float angle = rotationAngle;
            for (int i = 0; i < set.getEntryCount(); i++) {
                float sweep = maxAngle * Math.max(0f, set.getEntryForIndex(i).getY()) / total;
                paint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle, sweep, true, paint);
                angle += sweep;
            }
        }
        if (drawHole && holeRadiusPercent > 0f) {
            paint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadiusPercent / 100f, paint);
        }
        // The centre text is drawn as one line at a fixed size, whereas MPAndroidChart lays it out
        // over several lines inside the hole.
        if (drawCenterText && centerText.length() > 0) {
            float density = getResources().getDisplayMetrics().density;
            paint.setColor(Color.BLACK);
            paint.setTextAlign(android.graphics.Paint.Align.CENTER);
            paint.setTextSize(14f * density);
            canvas.drawText(centerText.toString(), cx + centerTextOffsetXDp * density,
                    cy + centerTextOffsetYDp * density + paint.getTextSize() / 3f, paint);
        }
    }
}
