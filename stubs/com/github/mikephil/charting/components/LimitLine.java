// Stand-in for MPAndroidChart's LimitLine (not served by any registry here; no drawing): a value
// line with its label and colour.
package com.github.mikephil.charting.components;

public class LimitLine {
    private final float limit;
    private final String label;
    private int lineColor;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() {
        return limit;
    }

    public String getLabel() {
        return label;
    }

    public void setLineColor(int color) {
        lineColor = color;
    }

    public int getLineColor() {
        return lineColor;
    }

    public void setLineWidth(float width) {
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
    }
}
