/*
 * Fragment that only inflates the fragment_ad layout and keeps the root view in a field.
 */
package com.daldalix.dailynewsegypt.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldalix.dailynewsegypt.R;

public class AdFragment extends Fragment {


    View adFragment;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        adFragment = inflater.inflate(R.layout.fragment_ad, container, false);
        return adFragment;
    }




}
