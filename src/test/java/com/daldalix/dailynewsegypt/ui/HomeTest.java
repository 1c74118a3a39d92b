/*
 * Robolectric UI tests for the home screen built by HomeFragment and its HomePageAdapter, the
 * options popup and the rate prompt, run against the local portal server. Most tests launch
 * through launchHome. It waits until the adapter's data has a featured list of three, a Stock row
 * and the latest, Politics and Business headers, then waits again until the data list is no longer
 * being replaced. outline turns every row into a short string based on its view holder class, so a
 * whole layout compares as one list. row scrolls and lays the list out by hand so that any
 * position has a bound holder. Other tests change connectivity, the REST client or the stored
 * articles before launching.
 */
package com.daldalix.dailynewsegypt.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daldalix.dailynewsegypt.DailyNewsApplication;
import com.daldalix.dailynewsegypt.PortalTestSupport;
import com.daldalix.dailynewsegypt.R;
import com.daldalix.dailynewsegypt.controller.Preferences;
import com.daldalix.dailynewsegypt.model.Article;
import com.daldalix.dailynewsegypt.model.Header;
import com.daldalix.dailynewsegypt.model.Stock;
import com.daldalix.dailynewsegypt.rating.EnglishRateView;
import com.daldalix.dailynewsegypt.ui.adapter.HomePageAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.client.Request;
import retrofit.client.UrlConnectionClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home page (job 3), its options popup (job 13) and the rate prompt (job 18), on the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @BeforeClass
    public static void startPortal() {
        PortalTestSupport.portal.port();
    }

    @Test
    public void homeShowsFeaturedLatestChartAndCategorySections() throws Exception {
        MainActivity activity = launchHome();
        List<String> rows = outline(activity);

        ViewGroup slides = (ViewGroup) row(activity, 0).itemView.findViewById(R.id.sliderInnerLayout);
        // The featured strip holds three slides in this order.
        assertEquals(3, slides.getChildCount());
        assertEquals(Arrays.asList("Parliament passes budget", "Pound steady at central bank", "Ahly wins league derby"),
                Arrays.asList(title(slides.getChildAt(0)), title(slides.getChildAt(1)), title(slides.getChildAt(2))));

        assertEquals("featured", rows.get(0));
        assertEquals("header Latest", rows.get(1));
        // Rows 2 to 10 are nine slots after the Latest header: row 6 is an ad and the other eight
        // are cards, none of them a featured story.
        for (int i = 2; i < 11; i++) {
            if (i == 6) {
                assertEquals("ad", rows.get(i));
            } else {
                assertTrue(rows.get(i), rows.get(i).startsWith("card "));
                assertFalse(rows.get(i), rows.get(i).contains("Parliament passes budget")
                        || rows.get(i).contains("Pound steady") || rows.get(i).contains("Ahly wins"));
            }
        }
        // The Cabinet story appears among the latest cards because it is not featured.
        assertTrue(rows.subList(2, 11).contains("card Politics: Cabinet meets on subsidies"));
        // The chart row comes right after the latest block.
        assertEquals("chart", rows.get(11));

        int politics = rows.indexOf("header Politics");
        // From the Politics header to the end: eight Politics cards with an ad after the fourth,
        // then the Business header with two cards, and the gallery row last.
        assertEquals(Arrays.asList("header Politics", "card Politics: Parliament passes budget",
                "card Politics: Cabinet meets on subsidies", "card Politics: New governors sworn in",
                "card Politics: Elections date set", "ad", "card Politics: Foreign minister visits Rome",
                "card Politics: Senate bill debated", "card Politics: Local councils law",
                "card Politics: President opens canal road", "header Business",
                "card Business: Pound steady at central bank", "card Business: Why exports must grow", "gallery"),
                rows.subList(politics, rows.size()));
        // Cards show the portal's pictures: this one is red.
        ImageView thumb = (ImageView) row(activity, politics + 1).itemView.findViewById(R.id.thumb);
        assertEquals(0xFFC0392B, PortalTestSupport.waitForPicture(thumb));
    }

    @Test
    public void chartRowShowsOneIndexAndFollowsTheSign() throws Exception {
        MainActivity activity = launchHome();
        // The chart's position is taken from the outline because the rows before it can vary.
        int position = outline(activity).indexOf("chart");
        View chart = row(activity, position).itemView;
        // chartPos starts at 3: the fourth index the portal sends, egx20 (up).
        assertChart(chart, "EGX20", "7351.90", "0.71%", R.color.graph_up,
                7300.0f, 7295.1f, 7310.8f, 7333.0f, 7349.6f, 7351.9f);

        // btn_2 switches the row to egx70, whose negative change gives the down colour.
        chart.findViewById(R.id.btn_2).performClick();
        assertChart(chart, "EGX70", "396.10", "-1.54%", R.color.graph_down,
                402.3f, 401.0f, 399.2f, 398.0f, 396.5f, 396.1f);
        // A later bind (any refresh) draws the chosen index again, line included.
        HomeFragment.homePageAdapter.notifyItemChanged(position);
        assertChart(row(activity, position).itemView, "EGX70", "396.10", "-1.54%", R.color.graph_down,
                402.3f, 401.0f, 399.2f, 398.0f, 396.5f, 396.1f);
    }

    @Test
    public void tappingArticlesAndHeadersOpensThem() throws Exception {
        final MainActivity activity = launchHome();
        List<String> rows = outline(activity);

        // lastIndexOf picks the card in the Politics section, not the same story among the latest
        // cards.
        row(activity, rows.lastIndexOf("card Politics: Cabinet meets on subsidies")).itemView.performClick();
        assertArticleOpened(shadowOf(activity).getNextStartedActivity(), 102);

        ViewGroup slides = (ViewGroup) row(activity, 0).itemView.findViewById(R.id.sliderInnerLayout);
        slides.getChildAt(1).performClick();
        // The slide's tap starts the article asynchronously, so the activity is polled for.
        PortalTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        assertArticleOpened(shadowOf(activity).getNextStartedActivity(), 112);

        // The header's layout opens CategoryFragment with the category name as its "title"
        // argument.
        row(activity, rows.indexOf("header Politics")).itemView.findViewById(R.id.headerLayout).performClick();
        PortalTestSupport.settle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof CategoryFragment);
        assertEquals("Politics", shown.getArguments().getString("title"));
    }

    @Test
    public void optionsPopupTogglesCompactCardsAndOpensScreens() throws Exception {
        final MainActivity activity = launchHome();
        // The Politics section's card: the Latest rows can change while the galleries arrive.
        final int card = outline(activity).lastIndexOf("card Politics: Cabinet meets on subsidies");
        // Cards are large by default.
        assertTrue(row(activity, card) instanceof HomePageAdapter.LargeNewsViewHolder);

        PopupWindow popup = openPopup(activity);
        // The checkbox entry closes the popup and saves the compact preference.
        popup.getContentView().findViewById(R.id.checkboxBtn).performClick();
        assertFalse(popup.isShowing());
        assertTrue(Preferences.isViewCompact(activity));
        // The adapter rebinds, so the same position is polled until its holder is compact.
        PortalTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return row(activity, card) instanceof HomePageAdapter.CompactNewsViewHolder;
            }
        });
        assertEquals("Cabinet meets on subsidies", title(row(activity, card).itemView));

        // Bookmarks and notifications both open CategoryFragment and differ only in their title
        // argument; back returns home before the next popup.
        assertEquals("bookmarks", ((CategoryFragment) openFromPopup(activity, R.id.bookmarks)).getArguments().getString("title"));
        activity.onBackPressed();
        assertEquals("notifications", ((CategoryFragment) openFromPopup(activity, R.id.notificationsBtn)).getArguments().getString("title"));
        activity.onBackPressed();
        assertTrue(openFromPopup(activity, R.id.settingsBtn) instanceof SettingsFragment);
    }

    @Test
    public void offlineHomeShowsTheCachedNews() throws Exception {
        // The first launch, still online, fills the storage that the offline launch reads.
        launchHome();
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // This launch happens offline, so home must be built from the stored rows.
        final MainActivity offline = PortalTestSupport.launchLater();
        PortalTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return HomeFragment.homePageAdapter.getItemCount() > 0;
            }
        });
        PortalTestSupport.settle();
        List<String> rows = outline(offline);
        assertEquals("header Latest", rows.get(1));
        assertTrue(rows.contains("chart"));
        assertTrue(rows.contains("card Business: Why exports must grow"));
    }

    @Test
    public void latestNewsThatArriveLastAreShown() throws Exception {
        // The latest-news answer comes a second after all the others.
        DailyNewsApplication.restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("portal.rest")).setClient(new Client() {
                    @Override
                    public retrofit.client.Response execute(Request request) throws IOException {
                        if (request.getUrl().contains("articles=true&c=8")) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                throw new IOException(e);
                            }
                        }
                        return new UrlConnectionClient().execute(request);
                    }
                }).build();
        final MainActivity activity = PortalTestSupport.launchLater();
        // The Culture story comes only with the latest news.
        PortalTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The outline is rebuilt on each poll until the Culture card appears.
                return outline(activity).contains("card Culture: The museum we deserve");
            }
        });
    }

    @Test
    public void withoutFeaturedStoriesHomeShowsAnEmptyStripAndSettles() throws Exception {
        // Offline with one stored article, so home has no featured stories and a single card.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        Article stored = new Article();
        stored.setArticleId(100);
        stored.setTitle("Stored politics story");
        // The category is stored with a trailing comma, as parsed articles store it.
        stored.setCatName("Politics,");
        stored.setCatColor("#C0392B");
        stored.setDate(1450003600000L);
        stored.save();
        final MainActivity activity = PortalTestSupport.launchLater();
        PortalTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return HomeFragment.homePageAdapter.getItemCount() > 0;
            }
        });
        PortalTestSupport.settle();
        // The adapter's current data list is kept to check later that nothing replaced it.
        Object data = HomeFragment.homePageAdapter.getData();
        assertEquals(Arrays.asList("featured", "header Latest", "card Politics: Stored politics story",
                "header Politics", "card Politics: Stored politics story", "gallery"), outline(activity));
        assertEquals(0, ((ViewGroup) row(activity, 0).itemView.findViewById(R.id.sliderInnerLayout)).getChildCount());
        PortalTestSupport.settle();
        // The data is compared by identity: the same list after another settle shows that no
        // refresh replaced it.
        assertTrue(data == HomeFragment.homePageAdapter.getData());
    }

    @Test
    public void thirdHomeLaunchPromptsRatingUntilRateNow() throws Exception {
        // The first two launches start no rate screen.
        assertNull(rateIntent(PortalTestSupport.launchLater()));
        assertNull(rateIntent(PortalTestSupport.launchLater()));

        // The third launch prompts; Rate later closes the screen without opening the store, and
        // the next launch prompts again.
        EnglishRateView later = promptedLaunch();
        later.findViewById(R.id.rateLater).performClick();
        assertTrue(later.isFinishing());
        assertNull(shadowOf(later).getNextStartedActivity());

        EnglishRateView rate = promptedLaunch();
        rate.findViewById(R.id.rateNow).performClick();
        assertTrue(rate.isFinishing());
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Rate now opens the store page for the app's package.
        assertEquals("market://details?id=com.daldalix.dailynewsegypt", store.getDataString());

        // After Rate now, the next launch does not prompt.
        assertNull(rateIntent(PortalTestSupport.launchLater()));
    }

    /** Launches the app, expects the rate screen to be started and opens it. */
    private static EnglishRateView promptedLaunch() throws Exception {
        Intent prompt = rateIntent(PortalTestSupport.launchLater());
        assertNotNull(prompt);
        return Robolectric.buildActivity(EnglishRateView.class, prompt).setup().get();
    }

    /** The rate screen intent this launch started, or null; other started activities are dropped. */
    private static Intent rateIntent(MainActivity activity) {
        Intent rate = null;
        Intent started;
        // All started activities are drained so that later launches start from an empty queue; the
        // last rate intent found is kept.
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            if (started.getComponent() != null
                    && started.getComponent().getClassName().equals(EnglishRateView.class.getName())) {
                rate = started;
            }
        }
        return rate;
    }

    private static void assertArticleOpened(Intent intent, int id) {
        assertEquals(SingleArticleActivity.class.getName(), intent.getComponent().getClassName());
        // -1 is the fallback when the "id" extra is missing.
        assertEquals(id, intent.getIntExtra("id", -1));
    }

    private static void assertChart(View row, String name, String close, String change, int colour, float... line) {
        assertEquals(name, ((TextView) row.findViewById(R.id.stockName)).getText().toString());
        assertEquals(close, ((TextView) row.findViewById(R.id.stockCloseValue)).getText().toString());
        assertEquals(change, ((TextView) row.findViewById(R.id.percentageChange)).getText().toString());
        assertEquals(row.getResources().getColor(colour), ((TextView) row.findViewById(R.id.icoArrow)).getCurrentTextColor());
        List<Entry> entries = ((LineChart) row.findViewById(R.id.chart)).getData().getDataSets().get(0).getYVals();
        // The entry count must equal the number of expected values, then each value is compared
        // within 0.01.
        assertEquals(line.length, entries.size());
        for (int i = 0; i < line.length; i++) {
            assertEquals(line[i], entries.get(i).getVal(), 0.01f);
        }
    }

    private static PopupWindow openPopup(MainActivity activity) throws Exception {
        PortalTestSupport.settle();
        activity.findViewById(R.id.btn_options).performClick();
        assertTrue(HomeFragment.popupWindow.isShowing());
        return HomeFragment.popupWindow;
    }

    /** Opens the popup on home, taps the given entry and returns the screen then shown. */
    private static Fragment openFromPopup(MainActivity activity, int entry) throws Exception {
        openPopup(activity).getContentView().findViewById(entry).performClick();
        PortalTestSupport.settle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static String title(View view) {
        return ((TextView) view.findViewById(R.id.catTitle)).getText().toString();
    }

    /** One line per home row: featured, header NAME, card CATEGORY: TITLE, ad, chart, gallery. */
    private static List<String> outline(MainActivity activity) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < HomeFragment.homePageAdapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = row(activity, i);
            View view = holder.itemView;
            if (holder instanceof HomePageAdapter.FeaturedViewHolder) {
                rows.add("featured");
            } else if (holder instanceof HomePageAdapter.HeaderViewHolder) {
                rows.add("header " + ((TextView) view.findViewById(R.id.header)).getText());
            } else if (holder instanceof HomePageAdapter.LargeNewsViewHolder
                    || holder instanceof HomePageAdapter.CompactNewsViewHolder) {
                rows.add("card " + ((TextView) view.findViewById(R.id.category)).getText() + ": " + title(view));
            } else if (holder instanceof HomePageAdapter.AdViewHolder) {
                rows.add("ad");
            } else if (holder instanceof HomePageAdapter.GraphViewHolder) {
                rows.add("chart");
            } else if (holder instanceof HomePageAdapter.GalleryViewHolder) {
                rows.add("gallery");
            }
        }
        return rows;
    }

    /** Scrolls the home list to position, lays it out and returns that row's holder. */
    private static RecyclerView.ViewHolder row(MainActivity activity, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView);
        list.scrollToPosition(position);
        // Measuring at the current size and laying out binds the scrolled-to position at once,
        // without running the looper.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position);
    }

    /** A later launch that waits until home has its featured strip, chart and every home category. */
    private static MainActivity launchHome() throws Exception {
        MainActivity activity = PortalTestSupport.launchLater();
        PortalTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                List<Object> data = HomeFragment.homePageAdapter.getData();
                List<String> headers = new ArrayList<>();
                boolean chart = false;
                for (Object item : data) {
                    if (item instanceof Header) {
                        headers.add(((Header) item).getName());
                    }
                    // |= keeps the flag true once any Stock row has been seen.
                    chart |= item instanceof Stock;
                }
                // The first data item is the featured list, which must hold three articles.
                return chart && !data.isEmpty() && data.get(0) instanceof ArrayList
                        && ((ArrayList<?>) data.get(0)).size() == 3
                        && headers.containsAll(Arrays.asList("latest", "Politics", "Business"));
            }
        });
        // Each refresh swaps in a new list from a worker thread: wait until none lands for a while.
        Object data;
        // The data reference read before a settle is compared with the one after it, and the loop
        // ends when a settle passes without a new list.
        do {
            data = HomeFragment.homePageAdapter.getData();
            PortalTestSupport.settle();
        } while (data != HomeFragment.homePageAdapter.getData());
        return activity;
    }
}
