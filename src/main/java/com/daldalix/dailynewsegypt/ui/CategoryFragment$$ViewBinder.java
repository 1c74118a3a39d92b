/*
 * Fills the six view fields of a CategoryFragment from an inflated layout and clears them again.
 * bind looks up each view by id, casts it to the field's type and stores it on the target. unbind
 * nulls the same six fields so the fragment keeps no references to the old view tree.
 */
package com.daldalix.dailynewsegypt.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.daldalix.dailynewsegypt.R;

public class CategoryFragment$$ViewBinder<T extends CategoryFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the source, and names the field in its
   * message. castView then converts the found view to the declared type of the field it is
   * assigned to, so a layout whose view type differs from the field fails here rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.progressBarLayout, "field 'progressBarLayout'");
    target.progressBarLayout = finder.castView(view, R.id.progressBarLayout, "field 'progressBarLayout'");
    view = finder.findRequiredView(source, R.id.removeAllLayout, "field 'removeAllLayout'");
    target.removeAllLayout = finder.castView(view, R.id.removeAllLayout, "field 'removeAllLayout'");
    view = finder.findRequiredView(source, R.id.trashIco, "field 'trashIco'");
    target.trashIco = finder.castView(view, R.id.trashIco, "field 'trashIco'");
    view = finder.findRequiredView(source, R.id.clearAllTv, "field 'clearAllTv'");
    target.clearAllTv = finder.castView(view, R.id.clearAllTv, "field 'clearAllTv'");
    view = finder.findRequiredView(source, R.id.noDataTv, "field 'noDataTv'");
    target.noDataTv = finder.castView(view, R.id.noDataTv, "field 'noDataTv'");
  }

  /**
   * Clears the same six fields that bind sets, and in the same order.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.progressBarLayout = null;
    target.removeAllLayout = null;
    target.trashIco = null;
    target.clearAllTv = null;
    target.noDataTv = null;
  }
}
