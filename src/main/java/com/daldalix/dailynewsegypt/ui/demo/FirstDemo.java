/*
 * Builds the pager's page at index 1. It inflates its layout, lets Butter Knife fill homeTv,
 * applies the app-wide menu typeface and loads a bundled card picture into the image view with id
 * colors.
 */
package com.daldalix.dailynewsegypt.ui.demo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldalix.dailynewsegypt.DailyNewsApplication;
import com.daldalix.dailynewsegypt.R;

public class FirstDemo extends Fragment {
    @Bind(R.id.homeTv)
    TextView homeTv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View firstDemo = inflater.inflate(R.layout.demo_first, container, false);
        ButterKnife.bind(this, firstDemo);
        homeTv.setTypeface(DailyNewsApplication.menu);
        // colors is also an id the demo pager's parallax transformer registers, with negative
        // factors unlike the others.
        ImageView home = (ImageView) firstDemo.findViewById(R.id.colors);
        DailyNewsApplication.imageLoader.displayImage("drawable://" + R.drawable.demo_cards, home);

        return firstDemo;
    }
}
