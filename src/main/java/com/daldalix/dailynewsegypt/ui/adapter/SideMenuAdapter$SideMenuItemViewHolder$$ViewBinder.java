package com.daldalix.dailynewsegypt.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daldalix.dailynewsegypt.R;

/**
 * Fills the holder fields from the drawer_item views by id.
 */
public class SideMenuAdapter$SideMenuItemViewHolder$$ViewBinder<T extends SideMenuAdapter.SideMenuItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws if the layout lacks the id. The text passed names the field in
        // that error.
        view = (View) finder.findRequiredView(source, R.id.menuItem, "field 'menuItemName'");
        target.menuItemName = (TextView) finder.castView(view, R.id.menuItem, "field 'menuItemName'");
        view = (View) finder.findRequiredView(source, R.id.menuIco, "field 'menuIcon'");
        target.menuIcon = (TextView) finder.castView(view, R.id.menuIco, "field 'menuIcon'");
        view = (View) finder.findRequiredView(source, R.id.menuColorTag, "field 'menuColorTag'");
        target.menuColorTag = (TextView) finder.castView(view, R.id.menuColorTag, "field 'menuColorTag'");
        view = (View) finder.findRequiredView(source, R.id.background, "field 'background'");
        target.background = (LinearLayout) finder.castView(view, R.id.background, "field 'background'");
        // No cast is needed here because separator is declared as a plain View.
        target.separator = (View) finder.findRequiredView(source, R.id.separator, "field 'separator'");
    }

    /**
     * Nulls every bound field so the holder no longer references the views.
     */
    @Override public void unbind(T target) {
        target.menuItemName = null;
        target.menuIcon = null;
        target.menuColorTag = null;
        target.background = null;
        target.separator = null;
    }
}
