package com.daldalix.dailynewsegypt.ui.demo;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.daldalix.dailynewsegypt.R;
import com.viewpagerindicator.CirclePageIndicator;

// Generated code from Butter Knife. Do not modify!
public class DemoFragment$$ViewBinder<T extends com.daldalix.dailynewsegypt.ui.demo.DemoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout lacking pager, prev, nxt or indicator makes binding throw.
   * The string names the field in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = (ViewPager) finder.castView(view, R.id.pager, "field 'pager'");
    view = (View) finder.findRequiredView(source, R.id.prev, "field 'prev'");
    target.prev = (Button) finder.castView(view, R.id.prev, "field 'prev'");
    view = (View) finder.findRequiredView(source, R.id.nxt, "field 'nxt'");
    target.nxt = (Button) finder.castView(view, R.id.nxt, "field 'nxt'");
    view = (View) finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = (CirclePageIndicator) finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  /**
   * Clears every bound field, so the fragment no longer holds these views after unbinding.
   */
  @Override public void unbind(T target) {
    target.pager = null;
    target.prev = null;
    target.nxt = null;
    target.indicator = null;
  }
}
