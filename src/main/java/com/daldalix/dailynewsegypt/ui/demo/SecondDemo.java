/*
 * Builds the pager's page at index 2. It inflates its layout, styles the compactLrg label with the
 * menu typeface and fills two image views, compact and lrg, with bundled pictures. Both of these
 * ids are also moved by the demo pager's parallax transformer.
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

public class SecondDemo extends Fragment {

    @Bind(R.id.compactLrg)
    TextView compactLrg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View secondDemo = inflater.inflate(R.layout.demo_second, container, false);
        ButterKnife.bind(this, secondDemo);
        compactLrg.setTypeface(DailyNewsApplication.menu);
        ImageView compact = (ImageView) secondDemo.findViewById(R.id.compact);
        ImageView lrgCards = (ImageView) secondDemo.findViewById(R.id.lrg);
        DailyNewsApplication.imageLoader.displayImage("drawable://" + R.drawable.demo_compact, compact);
        DailyNewsApplication.imageLoader.displayImage("drawable://" + R.drawable.demo_cards, lrgCards);
        return secondDemo;
    }
}
