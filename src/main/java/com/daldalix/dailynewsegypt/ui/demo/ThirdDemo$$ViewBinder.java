/*
 * Binds ThirdDemo's bookmark text view from the inflated layout and fails with the field name if
 * that id is absent. unbind sets the field to null so the fragment stops holding the view.
 */
package com.daldalix.dailynewsegypt.ui.demo;

import android.view.View;

import butterknife.ButterKnife;

import com.daldalix.dailynewsegypt.R;

// Generated code from Butter Knife. Do not modify!
public class ThirdDemo$$ViewBinder<T extends com.daldalix.dailynewsegypt.ui.demo.ThirdDemo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bookmark, "field 'bookmark'");
    target.bookmark = finder.castView(view, R.id.bookmark, "field 'bookmark'");
  }

  @Override public void unbind(T target) {
    target.bookmark = null;
  }
}
