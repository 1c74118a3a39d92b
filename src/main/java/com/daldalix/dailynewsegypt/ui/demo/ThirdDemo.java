/*
 * Builds the last pager page, which getItem returns for index 3 and for any index it does not map
 * otherwise. It inflates its layout, gives the bookmark label the menu typeface and loads the
 * bundled bookmarks picture into the image view with id bookmarks.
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

public class ThirdDemo extends Fragment {

    @Bind(R.id.bookmark)
    TextView bookmark;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View thirdDemo = inflater.inflate(R.layout.demo_third, container, false);
        ButterKnife.bind(this, thirdDemo);
        bookmark.setTypeface(DailyNewsApplication.menu);
        // This id differs from the bound bookmark label; bookmarks is one of the views the demo
        // pager's parallax transformer registers.
        ImageView bg = (ImageView) thirdDemo.findViewById(R.id.bookmarks);
        DailyNewsApplication.imageLoader.displayImage("drawable://" + R.drawable.demo_bookmarks, bg);
        return thirdDemo;
    }
}
