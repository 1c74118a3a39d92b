/*
 * Fills a CompactNewsViewHolder's view fields from a row's view tree, and unbind clears them
 * again. bind looks up each id with findRequiredView, which stops with an error naming the field
 * when the id is missing. castView then converts the view to the field's declared type. Both
 * methods write the holder's package-private fields directly, so those fields must stay
 * non-private and inside this package.
 */
package com.daldalix.dailynewsegypt.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldalix.dailynewsegypt.R;

public class HomePageAdapter$CompactNewsViewHolder$$ViewBinder<T extends HomePageAdapter.CompactNewsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    // The id and the field name differ here and at bg_color below. Both fields are plain View, so
    // the lookup result is stored without a cast.
    view = finder.findRequiredView(source, R.id.categoryColor, "field 'catColor'");
    target.catColor = view;
    view = finder.findRequiredView(source, R.id.category, "field 'category'");
    target.category = finder.castView(view, R.id.category, "field 'category'");
    view = finder.findRequiredView(source, R.id.bg_color, "field 'view'");
    target.view = view;
  }

  /**
   * Nulls the same eight fields that bind set, so the holder keeps no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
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
