/*
 * Fills the compact video card holder's fields from its row view by resource ID and clears them in
 * unbind. It sets the same fields as the compact news binder plus the grey overlay and the video
 * icon. Each lookup is required, and castView checks the type of each typed field, so a missing or
 * mismatched view ends binding with an error naming the field.
 */
package com.daldalix.dailynewsegypt.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldalix.dailynewsegypt.R;

public class CatNewsAdapter$CompactVideoViewHolder$$ViewBinder<T extends CatNewsAdapter.CompactVideoViewHolder> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.categoryColor, "field 'catColor'");
    target.catColor = view;
    view = finder.findRequiredView(source, R.id.category, "field 'category'");
    target.category = finder.castView(view, R.id.category, "field 'category'");
    view = finder.findRequiredView(source, R.id.bg_color, "field 'view'");
    target.view = view;
    // R.id.view goes to viewGrey, while R.id.bg_color above went to the field named view; the
    // quoted strings name fields, not IDs.
    view = finder.findRequiredView(source, R.id.view, "field 'viewGrey'");
    target.viewGrey = view;
    view = finder.findRequiredView(source, R.id.videoIco, "field 'videoIco'");
    target.videoIco = finder.castView(view, R.id.videoIco, "field 'videoIco'");
  }

  /**
   * Nulls all ten fields that bind set.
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
    target.viewGrey = null;
    target.videoIco = null;
  }
}
