/*
 * Looks up the five views of the featured strip row by id, stores them in the FeaturedViewHolder,
 * and nulls them again in unbind. Every lookup is required, so a layout missing any of these ids
 * stops binding with an error instead of leaving a field null.
 */
package com.daldalix.dailynewsegypt.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldalix.dailynewsegypt.R;

/**
 * Binds the featured row's fields. The message string uses the field name.
 */
public class HomePageAdapter$FeaturedViewHolder$$ViewBinder<T extends HomePageAdapter.FeaturedViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.slider, "field 'slider'");
    target.slider = finder.castView(view, R.id.slider, "field 'slider'");
    view = finder.findRequiredView(source, R.id.sliderInnerLayout, "field 'sliderInnerLayout'");
    target.sliderInnerLayout = finder.castView(view, R.id.sliderInnerLayout, "field 'sliderInnerLayout'");
    view = finder.findRequiredView(source, R.id.moreBtn, "field 'moreBtn'");
    target.moreBtn = finder.castView(view, R.id.moreBtn, "field 'moreBtn'");
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
  }

  /**
   * Clears only the references that bind set; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.header = null;
    target.slider = null;
    target.sliderInnerLayout = null;
    target.moreBtn = null;
    target.headerLayout = null;
  }
}
