/*
 * Robolectric tests open each list screen through the taps a user makes: the side menu, the home
 * options popup and the home section headers. All tests share one local portal, started once for
 * the class, and the main looper, which the idleUntil and settle helpers drive forward. A test
 * first saves articles, notifications or bookmarks, then launches MainActivity and polls the rows
 * until they carry the expected titles. Titles are read by binding every adapter position into a
 * fresh view holder. The test then checks the started intents, view visibility and the rows kept
 * in Database.
 */
package com.daldalix.dailynewsegypt.ui;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daldalix.dailynewsegypt.PortalTestSupport;
import com.daldalix.dailynewsegypt.R;
import com.daldalix.dailynewsegypt.controller.Database;
import com.daldalix.dailynewsegypt.model.Article;
import com.daldalix.dailynewsegypt.model.Notification;
import com.daldalix.dailynewsegypt.ui.adapter.CatNewsAdapter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.daldalix.dailynewsegypt.PortalTestSupport.idleUntil;
import static com.daldalix.dailynewsegypt.PortalTestSupport.image;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 8: the category, editorials, latest, featured, videos, gallery, bookmarks and
 * notifications lists (CategoryFragment + CatNewsAdapter), opened as the app opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * Runs once before any test, so every test in the class talks to the same portal.
     */
    @BeforeClass
    public static void startPortal() {
        PortalTestSupport.portal.port();
    }

    @Test
    public void categoryShowsStoredRowsThenPortalPageAndLoadsPageTwoOnScroll() throws Exception {
        // The expected order puts this stored row ahead of every row the portal sends.
        storeArticle(100, "Stored politics story", 1450003600000L);
        MainActivity activity = launchHome();

        openFromMenu(activity, "Politics");
        RecyclerView list = list(activity);
        // Eleven rows: the portal rows and the stored one, with an ad row at index 7; rowTitles
        // reads a row without a title view as "ad".
        waitForTitles(list, Arrays.asList("Stored politics story", "Parliament passes budget",
                "Cabinet meets on subsidies", "New governors sworn in", "Elections date set",
                "Foreign minister visits Rome", "Senate bill debated", "ad", "Local councils law",
                "President opens canal road", "Party lists announced"));

        // Offline at the end: the spinner goes, and back online the next scroll loads page two.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the connection can be restored at the second scroll.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network reads as offline to code that asks getActiveNetworkInfo.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // A large scroll reaches the last row whatever the row heights are.
        list.scrollBy(0, 100000);
        PortalTestSupport.settle();
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarLayout).getVisibility());
        // Still 11 rows: going offline at the end loaded nothing more.
        assertEquals(11, list.getAdapter().getItemCount());
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Moving up first means the next scroll really moves down again; a second downward scroll
        // already at the bottom would move nothing.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        // Page two appends two rows, making 13.
        waitForTitles(list, Arrays.asList("Stored politics story", "Parliament passes budget",
                "Cabinet meets on subsidies", "New governors sworn in", "Elections date set",
                "Foreign minister visits Rome", "Senate bill debated", "ad", "Local councils law",
                "President opens canal road", "Party lists announced", "Talks on Nile water",
                "Constitution panel meets"));
    }

    @Test
    public void aReloadKeepsTheRowsUntilItsListArrivesAndATapOpensTheArticleShown() throws Exception {
        MainActivity activity = launchHome();
        openFromMenu(activity, "Politics");
        final RecyclerView list = list(activity);
        waitForTitles(list, Arrays.asList("Parliament passes budget", "Cabinet meets on subsidies",
                "New governors sworn in", "Elections date set", "Foreign minister visits Rome",
                "Senate bill debated", "Local councils law", "ad", "President opens canal road",
                "Party lists announced", "Talks on Nile water"));
        // Holds this view so the test can check, after the adapter's data changes, which story the
        // row still shows.
        View first = list.findViewHolderForAdapterPosition(0).itemView;

        // A newer story arrives and the list reloads, as when a fetch finishes; the rows on screen
        // stay the adapter's rows until the new list is in.
        storeArticle(100, "Stored politics story", 1450003600000L);
        ((CatNewsAdapter) list.getAdapter()).refreshAdapter("Politics", 1);
        // Right after refreshAdapter returns the count is unchanged, so the new list is not
        // swapped in during the call.
        assertEquals(11, list.getAdapter().getItemCount());
        // Main-looper tasks run one at a time until the new list is in, before the list is laid out
        // again.
        long end = System.currentTimeMillis() + 10000;
        // Polls until adapter item 0 is article 100, within a 10-second deadline that the next
        // line checks.
        while (((CatNewsAdapter) list.getAdapter()).getItem(0).getArticleId() != 100) {
            assertTrue(System.currentTimeMillis() < end);
            // runOneTask runs a single queued main-looper task, so the loop stops before a later
            // task can lay the list out again.
            shadowOf(Looper.getMainLooper()).runOneTask();
            // The short sleep lets work running off the main thread move on between tasks.
            Thread.sleep(5);
        }

        // The row still showing the first story opens that story.
        assertEquals("Parliament passes budget", ((TextView) first.findViewById(R.id.catTitle)).getText().toString());
        first.findViewById(R.id.newsCard).performClick();
        // The tap opens 101, the story the row shows, not 100, which is now adapter item 0.
        assertEquals(101, shadowOf(activity).getNextStartedActivity().getIntExtra("id", -1));
    }

    @Test
    public void editorialsFeaturedAndLatestListsShowTheirArticles() throws Exception {
        MainActivity activity = launchHome();

        // The Editorials list holds only these two titles.
        openFromMenu(activity, "Editorials");
        waitForTitles(list(activity), Arrays.asList("Why exports must grow", "The museum we deserve"));
        activity.onBackPressed();

        waitForHome(activity);
        // Home row 0's header opens a list of three stories across categories.
        homeRow(activity, 0).findViewById(R.id.headerLayout).performClick();
        PortalTestSupport.settle();
        waitForTitles(list(activity), Arrays.asList("Parliament passes budget",
                "Pound steady at central bank", "Ahly wins league derby"));
        activity.onBackPressed();

        waitForHome(activity);
        View latestHeader = homeRow(activity, 1);
        // Home row 1 must be the Latest header; its click opens the latest list.
        assertEquals("Latest", ((TextView) latestHeader.findViewById(R.id.header)).getText().toString());
        latestHeader.performClick();
        PortalTestSupport.settle();
        final RecyclerView latest = list(activity);
        // Waits for one known title, then checks a subset, since the full order of this list is
        // not fixed here.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return titlesOrEmpty(latest).contains("Elections date set");
            }
        });
        List<String> titles = rowTitles(latest);
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("Cabinet meets on subsidies",
                "Why exports must grow", "New governors sworn in", "The museum we deserve")));
        // The latest list must not contain this story.
        assertFalse(titles.toString(), titles.contains("Parliament passes budget"));
    }

    @Test
    public void videoTapOpensTheVideoScreenForThatVideo() throws Exception {
        // Six stored videos make eight, enough for a category list's ad row.
        List<String> titles = new ArrayList<>(Arrays.asList("Cairo by night", "Match highlights"));
        // Stores ids 210 to 215, each one second older than the one before, as 1449990000000 minus
        // i*1000.
        for (int i = 0; i < 6; i++) {
            Article stored = storeArticle(210 + i, "Stored video " + i, 1449990000000L - i * 1000);
            // storeArticle saved these as Politics, so the type and category are changed and the
            // article is saved again.
            stored.setType(2);
            stored.setCatName("Videos,");
            stored.save();
            titles.add("Stored video " + i);
        }
        MainActivity activity = launchHome();

        openFromMenu(activity, "Videos");
        RecyclerView list = list(activity);
        // Two portal videos and six stored ones give eight rows.
        waitForTitles(list, titles);
        // The fetch's finish refreshes the list by its title, as CategoryFragment does: videos only.
        ((CatNewsAdapter) list.getAdapter()).refreshAdapter("Videos", 1);
        // Lets the refresh finish before the same titles are checked again.
        PortalTestSupport.settle();
        waitForTitles(list, titles);

        // Position 0 is the portal video "Cairo by night".
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("nileVideo01", intent.getStringExtra("videoId"));
        assertEquals("Cairo by night", intent.getStringExtra("title"));
        assertEquals("#117A65", intent.getStringExtra("color"));
        // Each extra mirrors the tapped row's article: id, title, category colour, URL and date.
        assertEquals("http://portal.invalid/201", intent.getStringExtra("url"));
        assertEquals(1449999400000L, intent.getLongExtra("date", 0));

        // setup drives the activity through create, start and resume with the tap's intent.
        VideoActivity video = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        assertEquals("Cairo by night", ((TextView) video.findViewById(R.id.videoTitle)).getText().toString());
        // The web view's last loaded URL ends with the video id from the intent.
        assertTrue(shadowOf((WebView) video.findViewById(R.id.videoWeb)).getLastLoadedUrl().endsWith("/nileVideo01"));
    }

    @Test
    public void galleryCardsShowImageCountsAndATapShowsTheImages() throws Exception {
        MainActivity activity = launchHome();

        openFromMenu(activity, "Gallery");
        RecyclerView list = list(activity);
        waitForTitles(list, Arrays.asList("Pyramids at dawn", "Book fair in pictures"));
        // The image counts show as text, one per card, in list order.
        assertEquals(Arrays.asList("3", "2"), rowTexts(list, R.id.imgCount));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryViewActivity.class.getName(), intent.getComponent().getClassName());
        // The intent carries the three image URLs in the gallery's order.
        assertArrayEquals(new String[]{image("red"), image("blue"), image("green")}, intent.getStringArrayExtra("imgs"));

        GalleryViewActivity gallery = Robolectric.buildActivity(GalleryViewActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) gallery.findViewById(R.id.galleryPager);
        // One pager page per image URL.
        assertEquals(3, pager.getAdapter().getCount());
        // On the middle page all three pages are made, in order; each shows its own picture.
        pager.setCurrentItem(1, false);
        PortalTestSupport.settle();
        // Opaque ARGB colours expected on pages 0, 1 and 2 in order.
        int[] colours = {0xFFC0392B, 0xFF2471A3, 0xFF229954};
        for (int i = 0; i < 3; i++) {
            // This relies on child order matching page order.
            assertEquals(colours[i], PortalTestSupport.waitForPicture((ImageView) pager.getChildAt(i)));
        }
    }

    @Test
    public void aGalleryWithoutImagesCountsZeroAndATapOpensNothing() throws Exception {
        // Id 300 with type 1 and an empty large-images string: a gallery with no pictures.
        Article empty = storeArticle(300, "Gallery with no pictures", 1450003600000L);
        empty.setType(1);
        empty.setGalleryImagesLrg("");
        empty.save();
        MainActivity activity = launchHome();

        openFromMenu(activity, "Gallery");
        RecyclerView list = list(activity);
        waitForTitles(list, Arrays.asList("Gallery with no pictures", "Pyramids at dawn", "Book fair in pictures"));
        // The empty string counts as 0 images.
        assertEquals(Arrays.asList("0", "3", "2"), rowTexts(list, R.id.imgCount));

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A null next intent means the tap started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bookmarksListSwipeRemovesOneAndClearAllEmptiesIt() throws Exception {
        MainActivity activity = launchHome();
        // Bookmarks are stored by article id as a string after launch, before the list opens.
        new Database().addToBookMarks("102");
        new Database().addToBookMarks("103");

        openFromOptions(activity, R.id.bookmarks);
        RecyclerView list = list(activity);
        waitForTitles(list, Arrays.asList("Cabinet meets on subsidies", "New governors sworn in"));
        // The clear-all bar shows while the list has rows.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.removeAllLayout).getVisibility());

        // Swiping row 0 removes "Cabinet meets on subsidies" from the screen and from Database.
        swipe(list, 0);
        waitForTitles(list, Collections.singletonList("New governors sworn in"));
        assertEquals(1, new Database().getBookmarks().size());

        clearAll(activity, R.string.no_bookmarks);
        assertEquals(0, new Database().getBookmarks().size());
    }

    @Test
    public void notificationsListShowsPushedArticlesSwipeRemovesOneAndClearAllEmptiesIt() throws Exception {
        MainActivity activity = launchHome();
        // Stored 102 then 103; the list shows 103 first.
        storeNotification(102);
        storeNotification(103);

        openFromOptions(activity, R.id.notificationsBtn);
        RecyclerView list = list(activity);
        waitForTitles(list, Arrays.asList("New governors sworn in", "Cabinet meets on subsidies"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.removeAllLayout).getVisibility());

        swipe(list, 0);
        waitForTitles(list, Collections.singletonList("Cabinet meets on subsidies"));
        assertEquals(1, new Database().getNotifications().size());

        clearAll(activity, R.string.no_notifications);
        assertEquals(0, new Database().getNotifications().size());
    }

    @Test
    public void withoutConnectionAListShowsOnlyItsStoredRows() throws Exception {
        // Offline before launch, on the application's ConnectivityManager, so the portal is never
        // reached.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        storeArticle(100, "Stored politics story", 1450003600000L);
        storeArticle(99, "Older stored story", 1440000000000L);
        // Launched without launchHome, so the test does not wait for home sections the portal
        // would fill.
        MainActivity activity = PortalTestSupport.launchLater();

        openFromMenu(activity, "Politics");
        waitForTitles(list(activity), Arrays.asList("Stored politics story", "Older stored story"));
        PortalTestSupport.settle();
        // After settling there are still only the two stored rows, newest first by date
        // (1450003600000 against 1440000000000).
        assertEquals(Arrays.asList("Stored politics story", "Older stored story"), rowTitles(list(activity)));
        // With no connection the spinner is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.progressBarLayout).getVisibility());
    }

    // --- helpers ---

    /** A later launch (not the first): splash, then home with its sections loaded. */
    private static MainActivity launchHome() throws Exception {
        // Blocks until waitForHome holds, so callers get a home screen with rows laid out.
        final MainActivity activity = PortalTestSupport.launchLater();
        waitForHome(activity);
        return activity;
    }

    /**
     * Done when the container holds HomeFragment and row 1 has a view holder, meaning at least two
     * home rows are laid out.
     */
    private static void waitForHome(final MainActivity activity) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment
                        && list(activity).findViewHolderForAdapterPosition(1) != null;
            }
        });
    }

    /**
     * Gives a NullPointerException if that position is not laid out.
     */
    private static View homeRow(MainActivity activity, int position) {
        return list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Home and every list screen use this same recycler view id.
     */
    private static RecyclerView list(MainActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerView);
    }

    /** Taps the side menu row with that name, as a user does from the drawer. */
    private static void openFromMenu(MainActivity activity, String name) throws Exception {
        RecyclerView menu = (RecyclerView) activity.findViewById(R.id.sideMenuList);
        // The position comes from the menu adapter by name, so the menu order need not be known
        // here.
        int position = activity.sideMenuAdapter.indexOf(name);
        // Scrolling first lays out the row, so findViewHolderForAdapterPosition does not return
        // null.
        menu.scrollToPosition(position);
        PortalTestSupport.settle();
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Settling lets the new fragment and its first load start before the caller reads the
        // list.
        PortalTestSupport.settle();
    }

    /** Taps the toolbar options button on home, then the popup entry. */
    private static void openFromOptions(MainActivity activity, int entry) throws Exception {
        activity.findViewById(R.id.btn_options).performClick();
        PortalTestSupport.settle();
        // The popup is read from HomeFragment's static field, so this only works after the options
        // tap has shown it.
        HomeFragment.popupWindow.getContentView().findViewById(entry).performClick();
        PortalTestSupport.settle();
    }

    /** Drags the row at position across the list to the right, as a finger does. */
    private static void swipe(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // The touch runs through the vertical middle of the row.
        float y = row.getTop() + row.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        // Down near the left edge at x = 5, with the same start time for each event.
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 5, y, 0));
        // Moves in 20-pixel steps, each event time equal to x ms after the start, so the drag runs
        // at about one pixel per millisecond.
        for (int x = 25; x < list.getWidth(); x += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Up at the right edge, at the list's width.
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + list.getWidth(), MotionEvent.ACTION_UP,
                list.getWidth(), y, 0));
        // Moves the main looper clock two seconds on, so the swipe's queued tasks and animations
        // run before the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /**
     * Taps the clear-all bar and says no (the rows stay), then taps it again, says yes and waits
     * for the empty text.
     */
    private static void clearAll(final MainActivity activity, int emptyText) throws Exception {
        // Row count before the cancelled clear, to show that No removes nothing.
        int rows = list(activity).getAdapter().getItemCount();
        activity.findViewById(R.id.removeAllLayout).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        PortalTestSupport.settle();
        // No closes the dialog.
        assertFalse(dialog.isShowing());
        assertEquals(rows, list(activity).getAdapter().getItemCount());

        activity.findViewById(R.id.removeAllLayout).performClick();
        // The second tap shows a new dialog, so the latest one is looked up again.
        dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        final TextView noData = (TextView) activity.findViewById(R.id.noDataTv);
        // The empty text shows once the clear has run.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return noData.getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(activity.getString(emptyText), noData.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.removeAllLayout).getVisibility());
        // After Yes the adapter holds no rows and the clear-all bar is hidden.
        assertEquals(0, list(activity).getAdapter().getItemCount());
    }

    /** A Politics article as an earlier visit stored it. */
    private static Article storeArticle(int id, String title, long date) {
        // Builds a Politics article with the category value ending in a comma, portal.invalid URLs
        // and three image sizes, each keyed by id.
        Article article = new Article();
        article.setArticleId(id);
        article.setTitle(title);
        article.setCatName("Politics,");
        article.setCatColor("#C0392B");
        article.setDate(date);
        article.setUrl("http://portal.invalid/" + id);
        article.setImgLrg("http://images.portal.invalid/" + id + "l.jpg");
        article.setImgMedium("http://images.portal.invalid/" + id + "m.jpg");
        article.setImgAndroid("http://images.portal.invalid/" + id + "a.jpg");
        // Saved before launch, so the list finds it among the stored rows; callers may change it
        // and save again.
        article.save();
        return article;
    }

    /**
     * A notification stores only the article id; the list shows that article's row.
     */
    private static void storeNotification(int articleId) {
        Notification notification = new Notification();
        notification.setArticleId(articleId);
        notification.save();
    }

    /** Waits until the list's rows (each bound as the list binds it) carry these titles. */
    private static void waitForTitles(final RecyclerView list, final List<String> expected) throws Exception {
        // Polls until the bound titles equal expected exactly, order and ad rows included.
        try {
            idleUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return expected.equals(titlesOrEmpty(list));
                }
            });
        } catch (AssertionError e) {
            // If idleUntil gives up with an AssertionError, this repeats the check so the failure
            // shows the expected and actual titles.
            assertEquals(expected, rowTitles(list));
        }
    }

    /** rowTitles, or none while a background refresh is swapping the rows. */
    private static List<String> titlesOrEmpty(RecyclerView list) {
        // A RuntimeException while binding, as rows are swapped in the background, counts as no
        // titles, so polling goes on instead of failing.
        try {
            return rowTitles(list);
        } catch (RuntimeException e) {
            return Collections.emptyList();
        }
    }

    /**
     * One entry per adapter item; a row without a title view is reported as "ad".
     */
    private static List<String> rowTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (String title : rowTexts(list, R.id.catTitle)) {
            titles.add(title == null ? "ad" : title);
        }
        return titles;
    }

    /** The text of view id in each row, bound by the list's adapter as the list binds it; null if absent. */
    @SuppressWarnings("unchecked")
    private static List<String> rowTexts(RecyclerView list, int id) {
        // Reads every adapter position, including rows off screen, by creating and binding a new
        // holder for each, not by reading laid-out views.
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // The view type is taken per position so ad rows get their own layout.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView text = (TextView) holder.itemView.findViewById(id);
            // Null when that row's layout lacks the view id.
            texts.add(text == null ? null : text.getText().toString());
        }
        return texts;
    }
}
