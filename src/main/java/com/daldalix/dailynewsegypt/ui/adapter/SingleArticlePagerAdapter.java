/*
 * Pages through a mixed list in which each Integer entry becomes an article page and any other
 * entry becomes an ad page. getItem keeps article fragments in fragmentList keyed by position and
 * reuses them, but makes a new AdFragment on every call. Because getItemPosition reports
 * POSITION_NONE, the pager drops and rebuilds every page after notifyDataSetChanged, so new data
 * from setData shows only after that call.
 */
package com.daldalix.dailynewsegypt.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;

import com.daldalix.dailynewsegypt.ui.AdFragment;
import com.daldalix.dailynewsegypt.ui.SingleArticleFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class SingleArticlePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * setData replaces this list as a whole, and getData hands out the same list, so changes made
     * through it change the pages.
     */
    ArrayList<Object> data = new ArrayList<>();
    private HashMap<Integer,Fragment> fragmentList = new HashMap<>();


    public SingleArticlePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment tempFragment;
        // With data [5, "ad", 7], position 0 creates and caches an article fragment for 5 under
        // key 0, and position 1 gets a fresh AdFragment.
        if (data.get(position) instanceof Integer){
        if (fragmentList.get(position) != null)
            tempFragment = fragmentList.get(position);
        else{
            fragmentList.put(position, new SingleArticleFragment().newInstance(data.get(position)));
            tempFragment = fragmentList.get(position);
        }
        }
        else {
            tempFragment = new AdFragment();
        }
        return tempFragment;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    public ArrayList<Object> getData() {
        return data;
    }

    public void setData(ArrayList<Object> data) {
        this.data = data;
    }

    /**
     * Returns the cache itself, keyed by page position.
     */
    public HashMap<Integer,Fragment> getFragmentList() {
        return fragmentList;
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
