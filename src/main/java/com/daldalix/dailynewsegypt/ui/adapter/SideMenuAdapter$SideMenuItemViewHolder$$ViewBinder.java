/*
 * Binds the five views of a side-menu row holder from an inflated row by id, and releases them
 * again. bind finds each id with findRequiredView and casts all but the separator to its field's
 * type. unbind nulls the same five fields so the holder no longer keeps the views.
 */
package com.daldalix.dailynewsegypt.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldalix.dailynewsegypt.R;

public class SideMenuAdapter$SideMenuItemViewHolder$$ViewBinder<T extends SideMenuAdapter.SideMenuItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.menuItem, "field 'menuItemName'");
        target.menuItemName = finder.castView(view, R.id.menuItem, "field 'menuItemName'");
        view = finder.findRequiredView(source, R.id.menuIco, "field 'menuIcon'");
        target.menuIcon = finder.castView(view, R.id.menuIco, "field 'menuIcon'");
        view = finder.findRequiredView(source, R.id.menuColorTag, "field 'menuColorTag'");
        target.menuColorTag = finder.castView(view, R.id.menuColorTag, "field 'menuColorTag'");
        view = finder.findRequiredView(source, R.id.background, "field 'background'");
        target.background = finder.castView(view, R.id.background, "field 'background'");
        // The separator field is a plain View, so the found view is stored without a cast.
        target.separator = finder.findRequiredView(source, R.id.separator, "field 'separator'");
    }

    @Override public void unbind(T target) {
        target.menuItemName = null;
        target.menuIcon = null;
        target.menuColorTag = null;
        target.background = null;
        target.separator = null;
    }
}
