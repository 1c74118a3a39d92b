/*
 * Binds SecondDemo's compactLrg text view from the inflated layout and fails with the field name
 * if that id is missing. unbind nulls the field so the fragment drops the view reference.
 */
package com.daldalix.dailynewsegypt.ui.demo;

import android.view.View;

import butterknife.ButterKnife;

import com.daldalix.dailynewsegypt.R;

// Generated code from Butter Knife. Do not modify!
public class SecondDemo$$ViewBinder<T extends com.daldalix.dailynewsegypt.ui.demo.SecondDemo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.compactLrg, "field 'compactLrg'");
    target.compactLrg = finder.castView(view, R.id.compactLrg, "field 'compactLrg'");
  }

  @Override public void unbind(T target) {
    target.compactLrg = null;
  }
}
