/*
 * Robolectric UI tests for the cartoons list and the stock exchange screen. Both screens are
 * reached through the side menu of a MainActivity started by PortalTestSupport.launchLater against
 * the local portal. The cartoon test follows paging through Retrofit's request log, and switches
 * connectivity off and on through the shadow ConnectivityManager. It then opens a cartoon in
 * GalleryViewActivity and goes back to home. The chart tests compare the screen's figures, arrow,
 * colours and line with fixed values. They use the portal's data first, then Stock and Point rows
 * saved beforehand by storeStock, either with no connection or with a failing chart endpoint.
 * assertStock holds the shared checks, while openFromMenu and openChart drive the navigation.
 */
package com.daldalix.dailynewsegypt.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldalix.dailynewsegypt.DailyNewsApplication;
import com.daldalix.dailynewsegypt.PortalTestSupport;
import com.daldalix.dailynewsegypt.R;
import com.daldalix.dailynewsegypt.model.Point;
import com.daldalix.dailynewsegypt.model.Stock;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import retrofit.RestAdapter;

import static com.daldalix.dailynewsegypt.PortalTestSupport.idleUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 9: the cartoons list (CartoonFragment + CartoonAdapter) and the stock exchange screen
 * (ChartFragment), opened from the side menu.
 */
@RunWith(RobolectricTestRunner.class)
public class CartoonChartTest {

    @BeforeClass
    public static void startPortal() {
        PortalTestSupport.portal.port();
    }

    @Test
    public void cartoonsShowPortalCartoonsAskForTheNextPageOnScrollAndATapShowsTheImage() throws Exception {
        final MainActivity activity = PortalTestSupport.launchLater();
        // Retrofit's request log (under the tag "Retrofit") tells which pages were asked for.
        DailyNewsApplication.restAdapter.setLogLevel(RestAdapter.LogLevel.BASIC);

        openFromMenu(activity, "Cartoons");
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The wait needs both the three cartoons and a bound first row, since title reads
                // the row's view.
                return list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(0) != null;
            }
        });
        assertEquals("Traffic jam", title(list, 0));
        // The first page asks for 20 cartoons; the second page is not asked for until the list is
        // scrolled.
        assertTrue(requested("cartoons=true&c=20&pc=1"));
        assertFalse(requested("cartoons=true&c=20&pc=2"));

        // Offline at the end: the spinner goes, and back online the next scroll asks again.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is kept so it can be restored after the offline step.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // A scroll far beyond the content reaches the end of the list, where the next page would
        // be loaded.
        list.scrollBy(0, 100000);
        PortalTestSupport.settle();
        // Offline, the loading row is hidden and no page 2 request is logged.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarLayout).getVisibility());
        assertFalse(requested("cartoons=true&c=20&pc=2"));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Scrolling up first gives the listener a fresh move to the end, so the second downward
        // scroll asks again.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return requested("cartoons=true&c=20&pc=2");
            }
        });
        // After page 2 was requested, the list still holds these three rows in this order.
        assertEquals(Arrays.asList("Traffic jam", "Budget day", "Derby fever"), rowTitles(list));

        list.scrollToPosition(0);
        PortalTestSupport.settle();
        // The row is scrolled into view and settled first so that its holder exists to be tapped.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryViewActivity.class.getName(), intent.getComponent().getClassName());
        // The viewer receives an "imgs" array holding the one large image URL.
        assertArrayEquals(new String[]{PortalTestSupport.image("blue")}, intent.getStringArrayExtra("imgs"));
        GalleryViewActivity viewer = Robolectric.buildActivity(GalleryViewActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.galleryPager);
        // waitForPicture waits for the pager's first image to load and returns a colour from it,
        // which is compared with a fixed ARGB value.
        assertEquals(0xFF2471A3, PortalTestSupport.waitForPicture((ImageView) pager.getChildAt(0)));

        // Back on home the stored cartoons are among the latest cards, which show them without
        // a small picture.
        activity.onBackPressed();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Back pops to home asynchronously, so the container is polled until it holds
                // HomeFragment.
                return activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment;
            }
        });
        PortalTestSupport.settle();
        RecyclerView home = (RecyclerView) activity.findViewById(R.id.recyclerView);
        List<String> homeTitles = new ArrayList<>();
        for (int i = 0; i < home.getAdapter().getItemCount(); i++) {
            // Each row is scrolled into view and the main looper idled so that its holder is
            // bound; rows without a catTitle view add null.
            home.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            TextView title = (TextView) home.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.catTitle);
            homeTitles.add(title == null ? null : title.getText().toString());
        }
        // The whole title list is the failure message, to show what home held.
        assertTrue(homeTitles.toString(), homeTitles.contains("Traffic jam"));
    }

    @Test
    public void chartShowsEgx30FirstAndEachButtonShowsItsIndex() throws Exception {
        MainActivity activity = PortalTestSupport.launchLater();

        openChart(activity);
        // The arguments are name, close, percent change, day high, day low, the falling flag, and
        // the first and last values of the line.
        assertStock(activity, "EGX30", "7085.20", "1.07%", "7102.00", "6998.10", false, 7010.5f, 7085.2f);
        // The date text is Date.toString of the stored timestamp, in milliseconds.
        assertEquals(new Date(1450000000000L).toString(), text(activity, R.id.date));

        // click checks the button's lower-case label before tapping it.
        click(activity, R.id.btn_2, "egx70");
        assertStock(activity, "EGX70", "396.10", "-1.54%", "404.00", "395.20", true, 402.3f, 396.1f);
        click(activity, R.id.btn_3, "egx100");
        Button egx100 = (Button) activity.findViewById(R.id.btn_3);
        // The EGX100 label must fit on one line: one line whose end is the end of the text.
        assertEquals(1, egx100.getLineCount());
        assertEquals(egx100.getText().length(), egx100.getLayout().getLineEnd(0));
        assertStock(activity, "EGX100", "786.40", "0.82%", "788.10", "777.60", false, 780.0f, 786.4f);
        click(activity, R.id.btn_4, "egx20");
        assertStock(activity, "EGX20", "7351.90", "0.71%", "7360.00", "7290.40", false, 7300.0f, 7351.9f);
        click(activity, R.id.btn_1, "egx30");
        assertStock(activity, "EGX30", "7085.20", "1.07%", "7102.00", "6998.10", false, 7010.5f, 7085.2f);
    }

    @Test
    public void withoutConnectionTheChartShowsTheStoredIndices() throws Exception {
        // The device is offline before anything is stored or launched.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // The arguments after the name are open, close, high, low and percent change, as strings.
        storeStock("egx30", "6850.00", "6900.00", "6910.00", "6840.00", "0.50");
        storeStock("egx70", "398.00", "390.00", "400.00", "380.00", "-2.10");
        // Home shows the stored indices too, as the portal sends them: all four.
        storeStock("egx100", "780.00", "786.00", "790.00", "775.00", "0.77");
        storeStock("egx20", "7300.00", "7350.00", "7360.00", "7290.00", "0.68");
        MainActivity activity = PortalTestSupport.launchLater();

        openFromMenu(activity, "Egypt Stock Exchange");
        // The screen shows the stored figures, and its line runs from the stored open to the
        // stored close.
        assertStock(activity, "EGX30", "6900.00", "0.50%", "6910.00", "6840.00", false, 6850.0f, 6900.0f);
        click(activity, R.id.btn_2, "egx70");
        assertStock(activity, "EGX70", "390.00", "-2.10%", "400.00", "380.00", true, 398.0f, 390.0f);
    }

    @Test
    public void whenTheChartRequestFailsHomeAndTheChartScreenShowTheStoredIndices() throws Exception {
        storeStock("egx30", "6850.00", "6900.00", "6910.00", "6840.00", "0.50");
        storeStock("egx70", "398.00", "390.00", "400.00", "380.00", "-2.10");
        storeStock("egx100", "780.00", "786.00", "790.00", "775.00", "0.77");
        storeStock("egx20", "7300.00", "7350.00", "7360.00", "7290.00", "0.68");
        // The portal stand-in answers an unknown address with an error.
        DailyNewsApplication.chartRestAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("portal.chart") + "/missing").build();
        MainActivity activity = PortalTestSupport.launchLater();
        // Home is ready once any Stock row appears in its adapter, which here can only come from
        // storage.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Object row : HomeFragment.homePageAdapter.getData()) {
                    if (row instanceof Stock) {
                        return true;
                    }
                }
                return false;
            }
        });

        openChart(activity);
        assertStock(activity, "EGX30", "6900.00", "0.50%", "6910.00", "6840.00", false, 6850.0f, 6900.0f);
        // After the failed request the progress bar is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }

    // --- helpers ---

    /** Taps the side menu row with that name, as a user does from the drawer. */
    private static void openFromMenu(MainActivity activity, String name) throws Exception {
        RecyclerView menu = (RecyclerView) activity.findViewById(R.id.sideMenuList);
        // The row is found by its visible name in the side menu adapter.
        int position = activity.sideMenuAdapter.indexOf(name);
        // Scrolling and settling binds the row's holder so it can be clicked; the second settle
        // lets the fragment swap finish.
        menu.scrollToPosition(position);
        PortalTestSupport.settle();
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        PortalTestSupport.settle();
    }

    /** Opens the stock exchange screen from the side menu and waits until it shows an index. */
    private static void openChart(MainActivity activity) throws Exception {
        openFromMenu(activity, "Egypt Stock Exchange");
        final TextView name = (TextView) activity.findViewById(R.id.stockName);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The name is filled only once an index is bound, so an empty text means the
                // screen is still loading.
                return name.getText().length() > 0;
            }
        });
    }

    private static boolean requested(String query) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Retrofit")) {
            // Only request lines, which start with "---> HTTP GET", are matched, by substring.
            if (item.msg.startsWith("---> HTTP GET") && item.msg.contains(query)) {
                return true;
            }
        }
        return false;
    }

    /** The titles of all rows, scrolling each into view. */
    private static List<String> rowTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            titles.add(title(list, i));
        }
        return titles;
    }

    /**
     * Callers scroll the row into view first, so that the holder exists.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.catTitle))
                .getText().toString();
    }

    private static void click(MainActivity activity, int button, String label) {
        Button b = (Button) activity.findViewById(button);
        // The buttons carry lower-case labels such as "egx70", while the name view shows "EGX70".
        assertEquals(label, b.getText().toString());
        b.performClick();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The figures, arrow and line the screen shows for one index. */
    private static void assertStock(MainActivity activity, String name, String close, String change,
                                    String high, String low, boolean down, float open, float last) {
        assertEquals(name, text(activity, R.id.stockName));
        assertEquals(close, text(activity, R.id.stockCloseValue));
        assertEquals(close, text(activity, R.id.dayCloseValue));
        assertEquals(change, text(activity, R.id.percentageChange));
        assertEquals(high, text(activity, R.id.dayHighest));
        assertEquals(low, text(activity, R.id.dayLowest));
        // One colour is chosen from the falling flag and must match the arrow, the percent text
        // and the limit line.
        int colour = activity.getResources().getColor(down ? R.color.graph_down : R.color.graph_up);
        TextView arrow = (TextView) activity.findViewById(R.id.icoArrow);
        assertEquals(activity.getString(down ? R.string.icon_arrow_down : R.string.icon_arrow_up), arrow.getText().toString());
        assertEquals(colour, arrow.getCurrentTextColor());
        assertEquals(colour, ((TextView) activity.findViewById(R.id.percentageChange)).getCurrentTextColor());

        LineChart chart = (LineChart) activity.findViewById(R.id.chart);
        // The first dataset's y values hold the day's line.
        List<Entry> line = chart.getData().getDataSets().get(0).getYVals();
        assertEquals(open, line.get(0).getVal(), 0.01f);
        assertEquals(last, line.get(line.size() - 1).getVal(), 0.01f);
        List<LimitLine> limits = chart.getAxisLeft().getLimitLines();
        // There is exactly one limit line, drawn at the opening value.
        assertEquals(1, limits.size());
        assertEquals(open, limits.get(0).getLimit(), 0.01f);
        assertEquals(colour, limits.get(0).getLineColor());
    }

    /** An index as an earlier visit stored it, with a line from open to close. */
    private static void storeStock(String name, String open, String close, String high, String low, String change) {
        Stock stock = new Stock();
        stock.setName(name);
        stock.setDayOpenPrice(open);
        stock.setDayCloseValue(close);
        stock.setDayHighestPrice(high);
        stock.setDayLowestPrice(low);
        stock.setDayPercentChange(change);
        // All rows share one fixed timestamp, so the stored line's order comes from the save
        // order.
        stock.setDayTimeStamp("1449000000");
        stock.save();
        // Two points are saved, open then close, and assertStock reads them as the first and last
        // line values.
        for (String value : new String[]{open, close}) {
            Point point = new Point();
            point.setStock(name);
            point.setTimeStamp("1449000000");
            point.setTime(1449000000);
            point.setParsedTime("1449000000");
            point.setValue(Double.parseDouble(value));
            point.save();
        }
    }
}
