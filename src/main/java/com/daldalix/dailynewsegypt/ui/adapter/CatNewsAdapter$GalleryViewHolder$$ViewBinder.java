/*
 * Fills the gallery card holder's fields from its row view by resource ID when ButterKnife binds
 * the holder, and clears them in unbind. Beyond the fields it shares with the large news card, it
 * binds the image-count icon and the count text. Every lookup is required: a missing ID, or a view
 * of a type the field can't take, ends binding with an error naming the field.
 */
package com.daldalix.dailynewsegypt.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldalix.dailynewsegypt.R;

public class CatNewsAdapter$GalleryViewHolder$$ViewBinder<T extends CatNewsAdapter.GalleryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.catTitle, "field 'catTitle'");
    target.catTitle = finder.castView(view, R.id.catTitle, "field 'catTitle'");
    view = finder.findRequiredView(source, R.id.timeIco, "field 'timeIco'");
    target.timeIco = finder.castView(view, R.id.timeIco, "field 'timeIco'");
    view = finder.findRequiredView(source, R.id.countIco, "field 'countIco'");
    target.countIco = finder.castView(view, R.id.countIco, "field 'countIco'");
    view = finder.findRequiredView(source, R.id.timeAgo, "field 'timeAgo'");
    target.timeAgo = finder.castView(view, R.id.timeAgo, "field 'timeAgo'");
    view = finder.findRequiredView(source, R.id.thumb, "field 'thumb'");
    target.thumb = finder.castView(view, R.id.thumb, "field 'thumb'");
    // catColor and view are plain View fields, so their views are stored without castView.
    view = finder.findRequiredView(source, R.id.categoryColor, "field 'catColor'");
    target.catColor = view;
    view = finder.findRequiredView(source, R.id.imageLayout, "field 'imageLayout'");
    target.imageLayout = finder.castView(view, R.id.imageLayout, "field 'imageLayout'");
    view = finder.findRequiredView(source, R.id.category, "field 'category'");
    target.category = finder.castView(view, R.id.category, "field 'category'");
    view = finder.findRequiredView(source, R.id.imgCount, "field 'imgCount'");
    target.imgCount = finder.castView(view, R.id.imgCount, "field 'imgCount'");
    view = finder.findRequiredView(source, R.id.newsCard, "field 'newsCard'");
    target.newsCard = finder.castView(view, R.id.newsCard, "field 'newsCard'");
    view = finder.findRequiredView(source, R.id.bg_color, "field 'view'");
    target.view = view;
  }

  /**
   * Clears the eleven fields bind set, in the same order, leaving the holder with no view
   * references.
   */
  @Override
  public void unbind(T target) {
    target.catTitle = null;
    target.timeIco = null;
    target.countIco = null;
    target.timeAgo = null;
    target.thumb = null;
    target.catColor = null;
    target.imageLayout = null;
    target.category = null;
    target.imgCount = null;
    target.newsCard = null;
    target.view = null;
  }
}
