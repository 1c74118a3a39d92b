/*
 * Builds the page shown at pager index 0 when the demo opens. It inflates its layout, binds title,
 * applies the menu typeface and loads the bundled home picture into the image view with id home,
 * which the demo pager's parallax transformer also moves.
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

/**
 * First page fragment of the user guide demo
 */

public class WelcomeDemo extends Fragment {
    @Bind(R.id.welcome)
    TextView title;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View homeDemo = inflater.inflate(R.layout.demo_welcome, container, false);
        ButterKnife.bind(this, homeDemo);
        // title refers to the view with id welcome, filled by the bind call above.
        title.setTypeface(DailyNewsApplication.menu);
        ImageView home = (ImageView) homeDemo.findViewById(R.id.home);
        DailyNewsApplication.imageLoader.displayImage("drawable://" + R.drawable.demo_home, home);
        return homeDemo;
    }
}
