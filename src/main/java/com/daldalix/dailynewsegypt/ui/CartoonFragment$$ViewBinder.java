/*
 * Connects CartoonFragment's two @Bind fields to an inflated layout: bind looks up the recycler
 * view and the progress bar by id and casts them into the target, and unbind clears both
 * references.
 */
package com.daldalix.dailynewsegypt.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.daldalix.dailynewsegypt.R;

public class CartoonFragment$$ViewBinder<T extends com.daldalix.dailynewsegypt.ui.CartoonFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.progressBarLayout, "field 'progressBarLayout'");
    target.progressBarLayout = finder.castView(view, R.id.progressBarLayout, "field 'progressBarLayout'");
  }

  /**
   * Drops the view references so the fragment holds no views after its layout is gone.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.progressBarLayout = null;
  }
}
