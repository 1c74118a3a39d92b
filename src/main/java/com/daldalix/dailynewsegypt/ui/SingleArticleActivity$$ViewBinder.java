/*
 * Connects SingleArticleActivity's views to its fields and click handlers. bind looks up each view
 * in the source by id and casts it into the matching field of the target. For the four buttons it
 * also attaches a debouncing click listener that forwards to the target's method. unbind clears
 * the same five fields, so the target stops holding the views.
 */
package com.daldalix.dailynewsegypt.ui;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldalix.dailynewsegypt.R;

public class SingleArticleActivity$$ViewBinder<T extends SingleArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, using the description string in its message, so
    // all five ids must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'backBtn' and method 'back'");
    target.backBtn = finder.castView(view, R.id.btn_back, "field 'backBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // castParam casts the clicked view to Button because back takes the button as its
        // parameter.
        target.back(finder.<Button>castParam(p0, "doClick", 0, "back", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.btn_bookmark, "field 'bookmarkBtn' and method 'bookmark'");
    target.bookmarkBtn = finder.castView(view, R.id.btn_bookmark, "field 'bookmarkBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.bookmark(finder.<Button>castParam(p0, "doClick", 0, "bookmark", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClickShare'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // onClickShare takes no parameter, so the clicked view is not passed on.
        target.onClickShare();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_txtsize, "field 'btnTxtSize' and method 'txtSize'");
    target.btnTxtSize = finder.castView(view, R.id.btn_txtsize, "field 'btnTxtSize'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.txtSize(finder.<Button>castParam(p0, "doClick", 0, "txtSize", 0));
      }
    });
    // The pager only gets its field set; no listener is attached here.
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
  }

  @Override public void unbind(T target) {
    target.backBtn = null;
    target.bookmarkBtn = null;
    target.btnShare = null;
    target.btnTxtSize = null;
    target.pager = null;
  }
}
