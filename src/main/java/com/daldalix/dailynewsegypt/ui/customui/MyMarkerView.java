/*
 * The charting library refreshes this marker with the touched entry and then places it using the
 * offsets below.
 */
package com.daldalix.dailynewsegypt.ui.customui;

import android.content.Context;
import android.widget.TextView;

import com.daldalix.dailynewsegypt.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * The chart's tooltip: shows the touched value in the layout's tvContent, centred above the point.
 */
public class MyMarkerView extends MarkerView {

    private TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        // The layout passed in must contain a TextView with the id tvContent, or every refresh
        // fails.
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        tvContent.setText(String.valueOf(e.getVal()));
    }

    @Override
    public int getXOffset() {
        // Example: a 120-pixel-wide marker gets -60, which puts its middle on the point's x
        // position.
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset() {
        return -getHeight();
    }
}
