/*
 * Fills the large video card holder's fields from its row view by resource ID and clears them in
 * unbind. It binds the large news card's fields plus the video icon. Every lookup is required: a
 * missing ID, or a view of the wrong type for a typed field, ends binding with an error naming the
 * field.
 */
package com.daldalix.dailynewsegypt.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldalix.dailynewsegypt.R;

public class CatNewsAdapter$VideoViewHolder$$ViewBinder<T extends CatNewsAdapter.VideoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.imageLayout, "field 'imageLayout'");
    target.imageLayout = finder.castView(view, R.id.imageLayout, "field 'imageLayout'");
    view = finder.findRequiredView(source, R.id.category, "field 'category'");
    target.category = finder.castView(view, R.id.category, "field 'category'");
    view = finder.findRequiredView(source, R.id.newsCard, "field 'newsCard'");
    target.newsCard = finder.castView(view, R.id.newsCard, "field 'newsCard'");
    view = finder.findRequiredView(source, R.id.bg_color, "field 'view'");
    target.view = view;
    // videoIco is looked up last; the order of the lookups does not change the result, because
    // each one reads a different ID.
    view = finder.findRequiredView(source, R.id.videoIco, "field 'videoIco'");
    target.videoIco = finder.castView(view, R.id.videoIco, "field 'videoIco'");
  }

  /**
   * Nulls the ten fields bind set, so the holder holds no views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.catTitle = null;
    target.timeIco = null;
    target.timeAgo = null;
    target.thumb = null;
    target.catColor = null;
    target.imageLayout = null;
    target.category = null;
    target.newsCard = null;
    target.view = null;
    target.videoIco = null;
  }
}
