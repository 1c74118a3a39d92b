/*
 * Connects a GraphViewHolder to the stock panel's views: the line chart, the header and its more
 * button, the text fields for the stock on display, and four selector buttons. bind resolves each
 * id as a required view and casts it to the field's type. A missing id or a view of the wrong
 * class stops binding with an error that quotes the description string. unbind releases the same
 * fifteen references.
 */
package com.daldalix.dailynewsegypt.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.daldalix.dailynewsegypt.R;

public class HomePageAdapter$GraphViewHolder$$ViewBinder<T extends HomePageAdapter.GraphViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The layout id is chart but the field is lineChart. The description string follows the field
    // name, so errors name lineChart.
    view = finder.findRequiredView(source, R.id.chart, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.chart, "field 'lineChart'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.moreBtn, "field 'moreBtn'");
    target.moreBtn = finder.castView(view, R.id.moreBtn, "field 'moreBtn'");
    view = finder.findRequiredView(source, R.id.stockName, "field 'stockName'");
    target.stockName = finder.castView(view, R.id.stockName, "field 'stockName'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.stockCloseValue, "field 'stockCloseValue'");
    target.stockCloseValue = finder.castView(view, R.id.stockCloseValue, "field 'stockCloseValue'");
    view = finder.findRequiredView(source, R.id.icoArrow, "field 'icoArrow'");
    target.icoArrow = finder.castView(view, R.id.icoArrow, "field 'icoArrow'");
    view = finder.findRequiredView(source, R.id.percentageChange, "field 'percentageChange'");
    target.percentageChange = finder.castView(view, R.id.percentageChange, "field 'percentageChange'");
    view = finder.findRequiredView(source, R.id.dayCloseValue, "field 'dayCloseValue'");
    target.dayCloseValue = finder.castView(view, R.id.dayCloseValue, "field 'dayCloseValue'");
    view = finder.findRequiredView(source, R.id.dayHighest, "field 'dayHighest'");
    target.dayHighest = finder.castView(view, R.id.dayHighest, "field 'dayHighest'");
    view = finder.findRequiredView(source, R.id.dayLowest, "field 'dayLowest'");
    target.dayLowest = finder.castView(view, R.id.dayLowest, "field 'dayLowest'");
    // The button ids use an underscore (btn_1 to btn_4) and the fields do not. The adapter gives
    // btn1 to btn4 to the egx30, egx70, egx100 and egx20 entries in that order.
    view = finder.findRequiredView(source, R.id.btn_1, "field 'btn1'");
    target.btn1 = finder.castView(view, R.id.btn_1, "field 'btn1'");
    view = finder.findRequiredView(source, R.id.btn_2, "field 'btn2'");
    target.btn2 = finder.castView(view, R.id.btn_2, "field 'btn2'");
    view = finder.findRequiredView(source, R.id.btn_3, "field 'btn3'");
    target.btn3 = finder.castView(view, R.id.btn_3, "field 'btn3'");
    view = finder.findRequiredView(source, R.id.btn_4, "field 'btn4'");
    target.btn4 = finder.castView(view, R.id.btn_4, "field 'btn4'");
  }

  /**
   * Nulls the fields in the same order that bind set them, so the holder keeps no view references
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.lineChart = null;
    target.header = null;
    target.moreBtn = null;
    target.stockName = null;
    target.date = null;
    target.stockCloseValue = null;
    target.icoArrow = null;
    target.percentageChange = null;
    target.dayCloseValue = null;
    target.dayHighest = null;
    target.dayLowest = null;
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btn4 = null;
  }
}
