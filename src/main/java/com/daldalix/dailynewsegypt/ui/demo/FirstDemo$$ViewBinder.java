/*
 * Binds FirstDemo's one text view, homeTv, from the inflated layout and fails with the field name
 * if that id is absent. unbind sets the field back to null so the fragment no longer refers to the
 * view.
 */
package com.daldalix.dailynewsegypt.ui.demo;

import android.view.View;

import butterknife.ButterKnife;

import com.daldalix.dailynewsegypt.R;

// Generated code from Butter Knife. Do not modify!
public class FirstDemo$$ViewBinder<T extends com.daldalix.dailynewsegypt.ui.demo.FirstDemo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.homeTv, "field 'homeTv'");
    target.homeTv = finder.castView(view, R.id.homeTv, "field 'homeTv'");
  }

  @Override public void unbind(T target) {
    target.homeTv = null;
  }
}
