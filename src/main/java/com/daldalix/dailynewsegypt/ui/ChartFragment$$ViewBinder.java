/*
 * Connects ChartFragment's @Bind fields to views in its inflated layout, and later clears them.
 * bind looks up each field by its resource id in the source view and casts it to the field's type.
 * unbind nulls the same fields so the fragment stops holding those views. ChartFragment reaches
 * this class through its ButterKnife.bind(this, view) call in onCreateView.
 */
package com.daldalix.dailynewsegypt.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.daldalix.dailynewsegypt.R;

public class ChartFragment$$ViewBinder<T extends com.daldalix.dailynewsegypt.ui.ChartFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required. If an id is missing from source, or a view has the wrong type,
   * the Finder throws an exception carrying the quoted field text. The loading field is bound from
   * R.id.progressBar, so that text names the field rather than the id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is found first and then cast. castView is generic, so the cast target is the
    // declared type of the field being assigned.
    view = finder.findRequiredView(source, R.id.chart, "field 'lineChart'");
    target.lineChart = finder.castView(view, R.id.chart, "field 'lineChart'");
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
    view = finder.findRequiredView(source, R.id.btn_1, "field 'btn1'");
    target.btn1 = finder.castView(view, R.id.btn_1, "field 'btn1'");
    view = finder.findRequiredView(source, R.id.btn_2, "field 'btn2'");
    target.btn2 = finder.castView(view, R.id.btn_2, "field 'btn2'");
    view = finder.findRequiredView(source, R.id.btn_3, "field 'btn3'");
    target.btn3 = finder.castView(view, R.id.btn_3, "field 'btn3'");
    view = finder.findRequiredView(source, R.id.btn_4, "field 'btn4'");
    target.btn4 = finder.castView(view, R.id.btn_4, "field 'btn4'");
    view = finder.findRequiredView(source, R.id.chartLayout, "field 'chartLayout'");
    target.chartLayout = finder.castView(view, R.id.chartLayout, "field 'chartLayout'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'loading'");
    target.loading = finder.castView(view, R.id.progressBar, "field 'loading'");
  }

  /**
   * Nulls the same fifteen fields that bind sets. After this, any use of them before a new bind
   * meets a null view.
   */
  @Override public void unbind(T target) {
    target.lineChart = null;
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
    target.chartLayout = null;
    target.loading = null;
  }
}
