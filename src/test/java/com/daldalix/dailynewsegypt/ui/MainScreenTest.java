/*
 * Robolectric tests drive MainActivity on a later launch, where Preferences.setFirstTime runs
 * before the activity is built, so it opens on the splash and then home rather than the guide. The
 * helpers build on one another: launch builds the activity, untilHome polls until home is resumed,
 * openDrawer clicks the menu button and draws frames until the drawer has slid open, row scrolls
 * the side menu to a position and returns that row's view, and tap chains openDrawer, row and a
 * click. The tests check the screens created and the menu rows, that the selected row is greyed,
 * and that back closes the drawer before the two-press exit.
 */
package com.daldalix.dailynewsegypt.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.daldalix.dailynewsegypt.PortalTestSupport;
import com.daldalix.dailynewsegypt.R;
import com.daldalix.dailynewsegypt.controller.Preferences;

import java.time.Duration;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 2, 4 and 19 (issue 4): a later launch (splash, then home), the side menu and the back key.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Adapter positions in the side menu. The first test shows the order: Home 0, Editorials 1,
     * Videos 2, Gallery 3, Egypt Stock Exchange 4, Cartoons 5, Politics 6.
     */
    private static final int POLITICS_ROW = 6, STOCK_ROW = 4;

    @BeforeClass
    public static void startPortal() {
        // Reading the static field loads PortalTestSupport, so whatever its initialisation sets up
        // is in place before any test runs. The assertion stops the class at once if the field is
        // null.
        assertNotNull(PortalTestSupport.portal);
    }

    private static MainActivity launch() {
        Preferences.setFirstTime(RuntimeEnvironment.getApplication());
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static MainActivity untilHome(final MainActivity activity) throws Exception {
        PortalTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The fragment being a HomeFragment is not enough, because it may still be
                // mid-transaction. The poll waits until it is also resumed.
                return shown(activity) instanceof HomeFragment && shown(activity).isResumed();
            }
        });
        return activity;
    }

    private static void openDrawer(MainActivity activity) {
        activity.findViewById(R.id.btn_menu).performClick();
        // Clicking only starts the drawer's slide. Until the frames have been drawn, isDrawerOpen
        // would still report the drawer as closed.
        frames(activity);
        assertTrue(((DrawerLayout) activity.findViewById(R.id.drawerLayout)).isDrawerOpen(Gravity.LEFT));
    }

    /** Draws the screen frame by frame for half a second, so the drawer's slide runs. */
    private static void frames(MainActivity activity) {
        View root = activity.getWindow().getDecorView();
        // The bitmap is sized to the decor view, so every pass draws the whole window.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // 30 passes of 16 ms each advance the main looper clock by 480 ms, about half a second.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    private static View row(MainActivity activity, int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.sideMenuList);
        list.scrollToPosition(position);
        // After the scroll, the RecyclerView lays out on the main looper.
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out, so
        // the idle must come first.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int background(View row) {
        // The cast expects a plain colour background. Any other drawable throws
        // ClassCastException.
        return ((ColorDrawable) row.getBackground()).getColor();
    }

    private static void tap(MainActivity activity, int position) {
        openDrawer(activity);
        row(activity, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void laterLaunchShowsSplashThenHomeAndTheSideMenuWithThePortalCategories() throws Exception {
        Preferences.setFirstTime(RuntimeEnvironment.getApplication());
        // The controller is built without setup so the lifecycle callbacks can be registered
        // before any fragment exists. Registering later would miss the splash.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        final List<String> screens = new ArrayList<>();
        controller.get().getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v, Bundle savedInstanceState) {
                        screens.add(f.getClass().getSimpleName());
                    }
                }, false);
        MainActivity activity = untilHome(controller.setup().get());
        // The list must match exactly, so any other screen that creates a view in between fails
        // the test.
        assertEquals(Arrays.asList("SplashFragment", "HomeFragment"), screens);

        openDrawer(activity);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.sideMenuList);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(activity, i);
            names.add(((TextView) row.findViewById(R.id.menuItem)).getText().toString());
            // Rows 0 to 5 are the fixed entries and show an icon. From row 6 on, each portal
            // category shows a colour tag instead, and the next line checks the opposite.
            assertEquals(i < 6, row.findViewById(R.id.menuIco).getVisibility() == View.VISIBLE);
            assertEquals(i >= 6, row.findViewById(R.id.menuColorTag).getVisibility() == View.VISIBLE);
        }
        assertEquals(Arrays.asList("Home", "Editorials", "Videos", "Gallery", "Egypt Stock Exchange", "Cartoons",
                "Politics", "Business", "Sports", "Culture"), names);
        // Rows 6 and 9 are Politics and Culture, the first and last portal categories.
        assertEquals(Color.parseColor("#C0392B"), background(row(activity, 6).findViewById(R.id.menuColorTag)));
        assertEquals(Color.parseColor("#8E44AD"), background(row(activity, 9).findViewById(R.id.menuColorTag)));
        // Home is the current screen at launch, so its row carries the light grey that marks the
        // selected row.
        assertEquals(ContextCompat.getColor(activity, R.color.light_grey), background(row(activity, 0)));
    }

    @Test
    public void tappingAMenuRowOpensItsScreenAndGreysThatRow() throws Exception {
        MainActivity activity = untilHome(launch());
        int grey = ContextCompat.getColor(activity, R.color.light_grey);

        tap(activity, POLITICS_ROW);
        // The drawer closes with a slide. The frames let that slide finish before the next
        // assertion checks it.
        frames(activity);
        Fragment category = shown(activity);
        assertTrue(category instanceof CategoryFragment);
        // The category screen receives its menu name in the "title" argument.
        assertEquals("Politics", category.getArguments().getString("title"));
        assertFalse(((DrawerLayout) activity.findViewById(R.id.drawerLayout)).isDrawerOpen(Gravity.LEFT));
        openDrawer(activity);
        assertEquals(grey, background(row(activity, POLITICS_ROW)));
        assertNotEquals(grey, background(row(activity, 0)));

        // A second tap right after the first, before the menu is laid out again, opens its row.
        View politics = row(activity, POLITICS_ROW);
        View stock = row(activity, STOCK_ROW);
        // Both clicks run with no idle between them, so the menu has not been redrawn after the
        // first. The second must still win: Stock Exchange's row 4 opens ChartFragment and takes
        // the grey from Politics.
        politics.performClick();
        stock.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(activity) instanceof ChartFragment);
        openDrawer(activity);
        assertEquals(grey, background(row(activity, STOCK_ROW)));
        assertNotEquals(grey, background(row(activity, POLITICS_ROW)));
    }

    @Test
    public void backClosesTheDrawerFirstAndOnHomeOnlyASecondPressWithinTwoSecondsExits() throws Exception {
        MainActivity activity = untilHome(launch());
        openDrawer(activity);

        // While the drawer is open, back only closes it: no toast appears and the activity keeps
        // running.
        activity.onBackPressed();
        frames(activity);
        assertFalse(((DrawerLayout) activity.findViewById(R.id.drawerLayout)).isDrawerOpen(Gravity.LEFT));
        assertNull(ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // With the drawer closed on home, the first press only shows this hint.
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // the hint lapses after 2 s: the next press only shows it again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        activity.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());

        // 1500 ms falls inside the 2 s window opened by the last hint, so this press finishes the
        // activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
