// Stand-in for MPAndroidChart's LineDataSet (not served by any registry here; no drawing): keeps
// its entries and label; the style setters are accepted and not drawn.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public class LineDataSet {
    private final List<Entry> yVals;
    private final String label;
    private int color;

    public LineDataSet(List<Entry> yVals, String label) {
        this.yVals = yVals;
        this.label = label;
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    public String getLabel() {
        return label;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (Entry e : yVals) {
            max = Math.max(max, e.getVal());
        }
        return max;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (Entry e : yVals) {
            min = Math.min(min, e.getVal());
        }
        return min;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * This and the other style setters below ignore their argument, where MPAndroidChart's data
     * set keeps each one for drawing.
     */
    public void setDrawFilled(boolean filled) {
    }

    public void setFillColor(int color) {
    }

    public void setFillAlpha(int alpha) {
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
    }

    public void setDrawCircles(boolean enabled) {
    }

    public void setLineWidth(float width) {
    }

    public void setDrawHighlightIndicators(boolean enabled) {
    }

    public void setHighLightColor(int color) {
    }

    public void setDrawCubic(boolean enabled) {
    }

    public void setDrawValues(boolean enabled) {
    }
}
