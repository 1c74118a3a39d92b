/*
 * Binds MainActivity's Butter Knife fields to views found by id in the source, and sends clicks on
 * the menu button through a debouncing listener to menuBtn(Button). Every lookup is required, so a
 * missing id fails at bind time with the quoted field description. unbind clears all four fields.
 */
package com.daldalix.dailynewsegypt.ui;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.daldalix.dailynewsegypt.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_menu, "field 'menuBtn' and method 'menuBtn'");
    target.menuBtn = finder.castView(view, R.id.btn_menu, "field 'menuBtn'");
    // The clicked view is cast to Button and passed as menuBtn's single parameter.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.menuBtn(
            finder.<Button>castParam(p0, "doClick", 0, "menuBtn", 0)
          );
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.sideMenuList, "field 'sideMenuList'");
    target.sideMenuList = finder.castView(view, R.id.sideMenuList, "field 'sideMenuList'");
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.drawerLayout, "field 'drawer'");
  }

  @Override public void unbind(T target) {
    target.menuBtn = null;
    target.toolbar = null;
    target.sideMenuList = null;
    target.drawer = null;
  }
}
