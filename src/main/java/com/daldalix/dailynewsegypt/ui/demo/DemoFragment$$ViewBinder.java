/*
 * Links a DemoFragment to four views in its inflated layout. bind finds each view by id, casts it
 * and stores it in the matching fragment field. unbind sets the same four fields back to null, so
 * the fragment stops holding views from a released layout.
 */
package com.daldalix.dailynewsegypt.ui.demo;

import android.view.View;

import butterknife.ButterKnife;

import com.daldalix.dailynewsegypt.R;

// Generated code from Butter Knife. Do not modify!
public class DemoFragment$$ViewBinder<T extends com.daldalix.dailynewsegypt.ui.demo.DemoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // source view, so every one of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    view = finder.findRequiredView(source, R.id.prev, "field 'prev'");
    target.prev = finder.castView(view, R.id.prev, "field 'prev'");
    view = finder.findRequiredView(source, R.id.nxt, "field 'nxt'");
    target.nxt = finder.castView(view, R.id.nxt, "field 'nxt'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  @Override public void unbind(T target) {
    target.pager = null;
    target.prev = null;
    target.nxt = null;
    target.indicator = null;
  }
}
