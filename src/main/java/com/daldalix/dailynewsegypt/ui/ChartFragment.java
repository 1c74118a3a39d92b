/*
 * Shows stock index data as a line chart, with the day's figures beside it, inside MainActivity.
 * onCreateView binds the views, marks the side menu row and retitles the toolbar. It then either
 * fetches fresh data through Retrofit or, with no network, reads stored stocks from Database
 * straight away. Both paths end in loadChart, which wires the four index buttons and draws the
 * egx30 series through setUpChart; each button click later calls setUpChart again for its own
 * stock. The methods share the stocks list and chartPos, and onDestroy undoes the toolbar changes
 * made by initToolbar.
 */
package com.daldalix.dailynewsegypt.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldalix.dailynewsegypt.DailyNewsApplication;
import com.daldalix.dailynewsegypt.R;
import com.daldalix.dailynewsegypt.controller.Api;
import com.daldalix.dailynewsegypt.controller.Database;
import com.daldalix.dailynewsegypt.controller.parser.Parser;
import com.daldalix.dailynewsegypt.model.Point;
import com.daldalix.dailynewsegypt.model.Stock;
import com.daldalix.dailynewsegypt.ui.customui.MyMarkerView;
import com.daldalix.dailynewsegypt.utility.Utilities;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;
import java.util.Date;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ChartFragment extends Fragment {

    /**
     * ButterKnife.bind in onCreateView fills these fields; they are null before binding and again
     * after the binder's unbind.
     */
    @Bind(R.id.chart)           LineChart lineChart;
    @Bind(R.id.stockName)       TextView stockName;
    @Bind(R.id.date)            TextView date;
    @Bind(R.id.stockCloseValue) TextView stockCloseValue;
    @Bind(R.id.icoArrow)        TextView icoArrow;
    @Bind(R.id.percentageChange)TextView percentageChange;
    @Bind(R.id.dayCloseValue)   TextView dayCloseValue;
    @Bind(R.id.dayHighest)      TextView dayHighest;
    @Bind(R.id.dayLowest)       TextView dayLowest;

    @Bind(R.id.btn_1)           Button btn1;
    @Bind(R.id.btn_2)           Button btn2;
    @Bind(R.id.btn_3)           Button btn3;
    @Bind(R.id.btn_4)           Button btn4;

    @Bind(R.id.chartLayout)     ScrollView chartLayout;
    @Bind(R.id.progressBar)     ProgressBar loading;

    private Api api;
    private View chartFragment;
    /**
     * Index into stocks of the series chosen by a button; each click handler sets it before
     * redrawing.
     */
    private int chartPos = 3;
    /**
     * Stocks read from Database. On the network path this is assigned on a worker thread and read
     * by loadChart only after the hop back to the UI thread.
     */
    private ArrayList<Stock> stocks;
    private Tracker mTracker;
    private TextView toolbarTitle;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the application object to be a DailyNewsApplication, or it throws
        // ClassCastException.
        DailyNewsApplication application = (DailyNewsApplication) getActivity().getApplication();
        mTracker = application.getDefaultTracker();

        // The screen name is set before the hit is built, so the screen view is reported under
        // that name.
        mTracker.setScreenName("CAT : EGY Stocks");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        chartFragment = inflater.inflate(R.layout.fragment_chart, container, false);
        // Binding must come before any use of the @Bind fields below, because they are null until
        // then.
        ButterKnife.bind(this, chartFragment);

        // The cast requires the host activity to be MainActivity, whose sideMenuAdapter is used
        // directly.
        final MainActivity activity = ((MainActivity)getActivity());

        // indexOf gives the row index or -1. The matching row is selected, otherwise row 0.
        if (activity.sideMenuAdapter.indexOf("Egypt Stock Exchange") != -1) {
            activity.sideMenuAdapter.setSelected(activity.sideMenuAdapter.indexOf("Egypt Stock Exchange"));
            // notifyDataSetChanged makes the menu redraw so the new selection shows.
            activity.sideMenuAdapter.notifyDataSetChanged();
        } else {
            activity.sideMenuAdapter.setSelected(0);
            activity.sideMenuAdapter.notifyDataSetChanged();
        }

        initToolbar();

        // btn1 gets black text because loadChart draws that button's stock, egx30, first.
        btn1.setTextColor(Color.BLACK);
        // The arrow is drawn as an icon font glyph; setUpChart later sets its text to the up or
        // down icon string.
        icoArrow.setTypeface(DailyNewsApplication.fontawesome);

        // Offline, stored stocks are loaded synchronously on the UI thread. Online, getStocks
        // returns at once and the chart appears only when its callback finishes. Until setUpChart
        // runs, chartLayout and loading keep the visibility set in the layout.
        if (Utilities.HaveNetworkConnection(getActivity())) {
            getStocks();
        } else {
            stocks = new Database().getStocks();
            loadChart();
        }

        return chartFragment;
    }

    /**
     * Expects the activity's toolbar view to contain title and logo children; onDestroy reverts
     * the visibility changes made here.
     */
    private void initToolbar() {
        /**
         * Set toolbar title and title's design settings.
         */
        toolbarTitle = (TextView) getActivity().findViewById(R.id.toolbar).findViewById(R.id.title);
        toolbarTitle.setText("EGY Stock Ex.");
        toolbarTitle.setTypeface(DailyNewsApplication.menu);
        toolbarTitle.setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.toolbar).findViewById(R.id.logo).setVisibility(View.GONE);
        getActivity().findViewById(R.id.toolbar).findViewById(R.id.title).setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Shows the logo again and hides the title, reversing initToolbar.
        getActivity().findViewById(R.id.toolbar).findViewById(R.id.logo).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.toolbar).findViewById(R.id.title).setVisibility(View.GONE);
    }

    /**
     * Redraws the chart and the figure views for stocks.get(pos) from the given points, which
     * callers pass as that same stock's getPoints(). It runs from loadChart and on every button
     * click, so anything it adds must be reset on the next call. It ends by showing chartLayout
     * and hiding the progress bar.
     */
    private void setUpChart(ArrayList<Point> points, int pos) {
        lineChart.setBackgroundColor(Color.parseColor("#FFFFFF"));
        lineChart.setDescription("");
        lineChart.getAxisRight().setDrawLabels(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setDrawBorders(false);
        lineChart.getAxisRight().setDrawAxisLine(false);
        lineChart.getAxisRight().setDrawGridLines(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setPinchZoom(true);


        // Name and Date, Text Views
        stockName.setText(stocks.get(pos).getName().toUpperCase());
        // The close value appears twice: in the header and in the day figures row.
        stockCloseValue.setText(stocks.get(pos).getDayCloseValue());
        percentageChange.setText(stocks.get(pos).getDayPercentChange() +"%");
        dayCloseValue.setText(stocks.get(pos).getDayCloseValue());
        dayHighest.setText(stocks.get(pos).getDayHighestPrice());
        dayLowest.setText(stocks.get(pos).getDayLowestPrice());


        // Direction comes only from a leading minus sign. "-1.25" picks the down arrow and
        // graph_down color, while "0.00" or "1.25" count as up.
        if (stocks.get(pos).getDayPercentChange().startsWith("-")) {
            icoArrow.setText(R.string.icon_arrow_down);
            icoArrow.setTextColor(getActivity().getResources().getColor(R.color.graph_down));
            percentageChange.setTextColor(getActivity().getResources().getColor(R.color.graph_down));
        } else {
            icoArrow.setText(R.string.icon_arrow_up);
            icoArrow.setTextColor(getActivity().getResources().getColor(R.color.graph_up));
            percentageChange.setTextColor(getActivity().getResources().getColor(R.color.graph_up));
        }

        // The timestamp string holds seconds; multiplying by 1000 gives the milliseconds Date
        // expects. A non-numeric value makes Long.valueOf throw NumberFormatException.
        Date date = new Date(Long.valueOf(stocks.get(pos).getDayTimeStamp()) * 1000L);
        this.date.setText(date.toString());



        // Y Axis
        YAxis leftAxis = lineChart.getAxisLeft();
        // Each call adds a new open-price limit line. Without this clear, switching stocks would
        // keep the lines of earlier stocks on the axis.
        leftAxis.getLimitLines().clear();
        // Not forcing zero lets the axis follow the min and max set below, so small moves stay
        // visible.
        leftAxis.setStartAtZero(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawLabels(true);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawAxisLine(false);

        // X Axis
        lineChart.getXAxis().setDrawGridLines(false);
        lineChart.getXAxis().setDrawLabels(true);
        lineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        lineChart.getXAxis().setAvoidFirstLastClipping(true);
        lineChart.getXAxis().setSpaceBetweenLabels(8);
        lineChart.getXAxis().setDrawAxisLine(false);

        // Convert the data points to chart entries
        ArrayList<Entry> data = new ArrayList<Entry>();

        // A point's list position i becomes its x-index, matching the label at the same index in
        // xVals built below.
        for (int i = 0; i < points.size(); i++) {
            Entry entry = new Entry((float) points.get(i).getValue(), i);
            data.add(entry);
        }

        LineDataSet setComp = new LineDataSet(data, "EGX");
        setComp.setDrawFilled(true);
        setComp.setFillColor(Color.parseColor("#3B82CE"));
        setComp.setFillAlpha(80);
        setComp.setAxisDependency(YAxis.AxisDependency.LEFT);
        setComp.setDrawCircles(false);
        setComp.setLineWidth(1f);
        setComp.setDrawHighlightIndicators(true);
        // A fully transparent highlight color hides the highlight indicator lines; the marker view
        // set below still shows for a tapped entry.
        setComp.setHighLightColor(Color.parseColor("#00000000"));
        setComp.setDrawCubic(true);
        setComp.setColor(Color.parseColor("#225287"));
        setComp.setDrawValues(false);


        // Set  visible upper and lower limit
        Float yMax = setComp.getYMax();
        Float yMin = setComp.getYMin();

        if (yMax.intValue() < 1000) {
            leftAxis.setAxisMaxValue(yMax.intValue() + 20);
        } else {
            leftAxis.setAxisMaxValue(yMax.intValue() + 200);
        }
        if (yMin.intValue() < 1000) {
            leftAxis.setAxisMinValue(yMin.intValue() - 10);
        } else {
            leftAxis.setAxisMinValue(yMin.intValue() - 100);
        }


        // Set Limit Line
        LimitLine limitLine = new LimitLine(Float.valueOf(stocks.get(pos).getDayOpenPrice()), "");
        limitLine.setLineWidth(1.2f);
        limitLine.enableDashedLine(50f, 10f, 0f);

        if (stocks.get(pos).getDayPercentChange().startsWith("-")) {
            limitLine.setLineColor(getActivity().getResources().getColor(R.color.graph_down));
        } else {
            limitLine.setLineColor(getActivity().getResources().getColor(R.color.graph_up));
        }
        leftAxis.addLimitLine(limitLine);

        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        dataSets.add(setComp);

        // One label per entry, taken from each point's parsed time in the same order as the
        // entries.
        ArrayList<String> xVals = new ArrayList<String>();

        for (int i = 0 ; i < points.size(); i ++) {
            xVals.add(points.get(i).getParsedTime());
        }

        LineData lineData = new LineData(xVals, dataSets);
        MyMarkerView mv = new MyMarkerView(getContext(), R.layout.custom_tooltip);

        lineChart.setMarkerView(mv);
        // setData followed by invalidate redraws with the new data. animateX replays the 1000 ms
        // sweep on every call, including on button clicks.
        lineChart.setData(lineData);
        lineChart.invalidate();
        lineChart.animateX(1000);

        chartLayout.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
    }

    private void getStocks() {
        Api api = DailyNewsApplication.chartRestAdapter.create(Api.class);
        // Parsing and the database read run on a new thread. The result goes back through
        // runOnUiThread because loadChart touches views.
        api.chartData(new Callback<Response>() {
            @Override
            public void success(final Response response, Response response2) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Parser parser = new Parser();
                        // The parser consumes the converted response body. The stocks are then
                        // reread from Database rather than taken from the parser.
                        parser.parseChartData(Utilities.convertResponse(response));
                        stocks = new Database().getStocks();

                        // getActivity() returns null once the fragment is detached; this check
                        // skips the redraw in that case instead of throwing.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadChart();
                                }
                            });
                        }
                    }
                }).start();
            }

            @Override
            public void failure(RetrofitError error) {
                // The stocks stored before are shown instead, as offline.
                error.printStackTrace();
                if (getActivity() != null) {
                    stocks = new Database().getStocks();
                    loadChart();
                }
            }
        });
    }

    /**
     * Maps stocks to buttons by name: egx30 to btn1, egx70 to btn2, egx100 to btn3 and egx20 to
     * btn4; other names are ignored. Only the egx30 case draws at once, so with no egx30 entry
     * nothing is drawn until a button is tapped. A button whose name is absent keeps its layout
     * text and gets no listener. If a name repeats, the later entry takes the button.
     */
    private void loadChart() {
        for (int i = 0; i < stocks.size(); i ++) {
            switch (stocks.get(i).getName()) {
                case "egx30":
                    btn1.setText(stocks.get(i).getName());
                    // The index is copied into a final local so the anonymous listener can capture
                    // it.
                    final int finalI = i;
                    setUpChart(stocks.get(finalI).getPoints(), finalI);
                    btn1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            chartPos = finalI;
                            setUpChart(stocks.get(chartPos).getPoints(), chartPos);
                            // The tapped button goes to full alpha and the other three drop to
                            // 0.3, marking which index is shown.
                            btn1.setTextColor(Color.BLACK); btn1.setAlpha(1);
                            btn2.setTextColor(Color.BLACK); btn2.setAlpha(0.3f);
                            btn3.setTextColor(Color.BLACK); btn3.setAlpha(0.3f);
                            btn4.setTextColor(Color.BLACK); btn4.setAlpha(0.3f);
                        }
                    });
                    break;
                case "egx70":
                    btn2.setText(stocks.get(i).getName());
                    final int finalI1 = i;
                    // Same pattern as egx30 but with no initial draw, so this stock appears only
                    // after a tap.
                    btn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            chartPos = finalI1;
                            setUpChart(stocks.get(chartPos).getPoints(), chartPos);
                            btn1.setTextColor(Color.BLACK); btn1.setAlpha(0.3f);
                            btn2.setTextColor(Color.BLACK); btn2.setAlpha(1);
                            btn3.setTextColor(Color.BLACK); btn3.setAlpha(0.3f);
                            btn4.setTextColor(Color.BLACK); btn4.setAlpha(0.3f);
                        }
                    });
                    break;
                case "egx100":
                    btn3.setText(stocks.get(i).getName());
                    final int finalI2 = i;
                    // Same as egx70: it only sets the label and listener, and draws on tap.
                    btn3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            chartPos = finalI2;
                            setUpChart(stocks.get(chartPos).getPoints(), chartPos);
                            btn1.setTextColor(Color.BLACK); btn1.setAlpha(0.3f);
                            btn2.setTextColor(Color.BLACK); btn2.setAlpha(0.3f);
                            btn3.setTextColor(Color.BLACK); btn3.setAlpha(1);
                            btn4.setTextColor(Color.BLACK); btn4.setAlpha(0.3f);
                        }
                    });
                    break;
                case "egx20":
                    btn4.setText(stocks.get(i).getName());
                    final int finalI3 = i;
                    // Same as egx70 and egx100: it only sets the label and listener, and draws on
                    // tap.
                    btn4.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            chartPos = finalI3;
                            setUpChart(stocks.get(chartPos).getPoints(), chartPos);
                            btn1.setTextColor(Color.BLACK); btn1.setAlpha(0.3f);
                            btn2.setTextColor(Color.BLACK); btn2.setAlpha(0.3f);
                            btn3.setTextColor(Color.BLACK); btn3.setAlpha(0.3f);
                            btn4.setTextColor(Color.BLACK); btn4.setAlpha(1);
                        }
                    });
                    break;
            }
        }
    }
}
