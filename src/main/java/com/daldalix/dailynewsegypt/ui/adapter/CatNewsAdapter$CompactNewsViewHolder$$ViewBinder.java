/*
 * Fills the compact news card holder's fields from its row view by resource ID when ButterKnife
 * binds the holder, and clears them again in unbind. Every lookup is required: a missing ID, or a
 * view of the wrong type for a typed field, ends binding with an error naming the field given in
 * the quoted string.
 */
package com.daldalix.dailynewsegypt.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldalix.dailynewsegypt.R;

public class CatNewsAdapter$CompactNewsViewHolder$$ViewBinder<T extends CatNewsAdapter.CompactNewsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.newsCard, "field 'newsCard'");
    target.newsCard = finder.castView(view, R.id.newsCard, "field 'newsCard'");
    view = finder.findRequiredView(source, R.id.catTitle, "field 'catTitle'");
    target.catTitle = finder.castView(view, R.id.catTitle, "field 'catTitle'");
    view = finder.findRequiredView(source, R.id.timeIco, "field 'timeIco'");
    target.timeIco = finder.castView(view, R.id.timeIco, "field 'timeIco'");
    view = finder.findRequiredView(source, R.id.timeAgo, "field 'timeAgo'");
    target.timeAgo = finder.castView(view, R.id.timeAgo, "field 'timeAgo'");
    view = finder.findRequiredView(source, R.id.thumb, "field 'thumb'");
    target.thumb = finder.castView(view, R.id.thumb, "field 'thumb'");
    // catColor is a plain View field, as is view below, so the found view is stored with no cast.
    view = finder.findRequiredView(source, R.id.categoryColor, "field 'catColor'");
    target.catColor = view;
    view = finder.findRequiredView(source, R.id.category, "field 'category'");
    target.category = finder.castView(view, R.id.category, "field 'category'");
    view = finder.findRequiredView(source, R.id.bg_color, "field 'view'");
    target.view = view;
  }

  /**
   * Nulls each field that bind set, so the holder no longer refers to the row's views.
   */
  @Override
  public void unbind(T target) {
    target.newsCard = null;
    target.catTitle = null;
    target.timeIco = null;
    target.timeAgo = null;
    target.thumb = null;
    target.catColor = null;
    target.category = null;
    target.view = null;
  }
}
