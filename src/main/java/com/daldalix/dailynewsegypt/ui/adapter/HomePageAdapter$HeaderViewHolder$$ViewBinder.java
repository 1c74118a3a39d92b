/*
 * Binds the three views of a section header row (the title, the clickable layout and the more
 * button) into a HeaderViewHolder, and unbind clears them. A layout without any of these ids makes
 * bind stop with an error naming the field.
 */
package com.daldalix.dailynewsegypt.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldalix.dailynewsegypt.R;

public class HomePageAdapter$HeaderViewHolder$$ViewBinder<T extends HomePageAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.moreBtn, "field 'moreBtn'");
    target.moreBtn = finder.castView(view, R.id.moreBtn, "field 'moreBtn'");
    view = finder.findRequiredView(source, R.id.headerLayout, "field 'headerLayout'");
    target.headerLayout = finder.castView(view, R.id.headerLayout, "field 'headerLayout'");
  }

  @Override public void unbind(T target) {
    target.header = null;
    target.moreBtn = null;
    target.headerLayout = null;
  }
}
