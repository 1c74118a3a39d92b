/*
 * Binds WelcomeDemo's title field to the view with id welcome. If that view is missing, the error
 * text names the field rather than the id. unbind sets title back to null.
 */
package com.daldalix.dailynewsegypt.ui.demo;

import android.view.View;

import butterknife.ButterKnife;

import com.daldalix.dailynewsegypt.R;

// Generated code from Butter Knife. Do not modify!
public class WelcomeDemo$$ViewBinder<T extends com.daldalix.dailynewsegypt.ui.demo.WelcomeDemo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.welcome, "field 'title'");
    target.title = finder.castView(view, R.id.welcome, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
