/*
 * Connects each view field of a cartoon card holder to its view in the inflated layout, and clears
 * those fields again. bind finds each id under the source with findRequiredView, then casts the
 * view to the field's declared type. unbind sets every field back to null, so the holder stops
 * holding its views. bind must run before any code reads these fields.
 */
package com.daldalix.dailynewsegypt.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldalix.dailynewsegypt.R;

public class CartoonAdapter$CartoonViewHolder$$ViewBinder<T extends CartoonAdapter.CartoonViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field in its message, when the id is absent, so a layout
    // missing any of these ids fails at bind time instead of later.
    view = finder.findRequiredView(source, R.id.catTitle, "field 'catTitle'");
    target.catTitle = finder.castView(view, R.id.catTitle, "field 'catTitle'");
    view = finder.findRequiredView(source, R.id.timeIco, "field 'timeIco'");
    target.timeIco = finder.castView(view, R.id.timeIco, "field 'timeIco'");
    view = finder.findRequiredView(source, R.id.timeAgo, "field 'timeAgo'");
    target.timeAgo = finder.castView(view, R.id.timeAgo, "field 'timeAgo'");
    view = finder.findRequiredView(source, R.id.thumb, "field 'thumb'");
    target.thumb = finder.castView(view, R.id.thumb, "field 'thumb'");
    // catColor and view are declared as plain View, so they are assigned without a cast.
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
  }

  /**
   * Nulls each field that bind set, so a detached holder keeps no reference to its views.
   */
  @Override public void unbind(T target) {
    target.catTitle = null;
    target.timeIco = null;
    target.timeAgo = null;
    target.thumb = null;
    target.catColor = null;
    target.imageLayout = null;
    target.category = null;
    target.newsCard = null;
    target.view = null;
  }
}
