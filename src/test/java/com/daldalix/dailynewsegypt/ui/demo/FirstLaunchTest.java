/*
 * Tests of the first launch: nothing marks the first launch done, so MainActivity shows
 * DemoFragment's guide, a four-page ViewPager with nxt and prev buttons. While the guide is open,
 * the menu and home categories are fetched into Preferences, and startFreshApp waits for them. The
 * first test walks the pages forward and back, checks the button labels and the image on each
 * page, and confirms that Finish opens home, clears the first-time flag, stores the categories and
 * removes the guide's fragments. The second test checks that Finish while offline stays on the
 * guide with a toast, and that Finish without stored categories goes to the splash instead of
 * home.
 */
package com.daldalix.dailynewsegypt.ui.demo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.daldalix.dailynewsegypt.PortalTestSupport;
import com.daldalix.dailynewsegypt.R;
import com.daldalix.dailynewsegypt.controller.Preferences;
import com.daldalix.dailynewsegypt.model.Category;
import com.daldalix.dailynewsegypt.ui.HomeFragment;
import com.daldalix.dailynewsegypt.ui.MainActivity;
import com.daldalix.dailynewsegypt.ui.SplashFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1 (issue 6): the four-page guide a fresh install starts on, and its Finish button.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {
    /** The image view each guide page loads its picture into. */
    private static final int[] PAGE_IMAGES = {R.id.home, R.id.colors, R.id.compact, R.id.bookmarks};

    @BeforeClass
    public static void startPortal() {
        assertNotNull(PortalTestSupport.portal);
    }

    private static MainActivity startFreshApp() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the guide fetches the menu and home categories while it is read
        PortalTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The fetches run in the background. More than two admin categories shows the
                // portal's answer has been stored, not just what is there before it.
                return Preferences.getMenuCat(activity) != null
                        && Preferences.getHomePageAdminCats(activity).size() > 2;
            }
        });
        return activity;
    }

    private static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertPageShows(final ViewPager pager, int page) throws Exception {
        assertEquals(page, pager.getCurrentItem());
        final int imageId = PAGE_IMAGES[page];
        // Each page loads its picture asynchronously, so the test polls until the page's image
        // view has a drawable.
        PortalTestSupport.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ImageView image = (ImageView) pager.findViewById(imageId);
                return image != null && image.getDrawable() != null;
            }
        });
    }

    private static void goToLastPage(MainActivity activity) {
        // Starting on page 0, three clicks on nxt reach page 3, the last page, where nxt reads
        // Finish.
        for (int i = 0; i < 3; i++) {
            click(activity, R.id.nxt);
        }
    }

    private static List<String> names(ArrayList<Category> cats) {
        List<String> names = new ArrayList<>();
        for (Category cat : cats) {
            names.add(cat.getName());
        }
        return names;
    }

    @Test
    public void freshAppWalksTheGuideAndFinishOpensHomeWithTheCategoriesStored() throws Exception {
        MainActivity activity = startFreshApp();
        assertTrue(shown(activity) instanceof DemoFragment);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        Button nxt = (Button) activity.findViewById(R.id.nxt);
        View prev = activity.findViewById(R.id.prev);
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.indicator).isShown());
        assertPageShows(pager, 0);
        assertEquals(View.INVISIBLE, prev.getVisibility());
        assertEquals("Next", nxt.getText().toString());

        for (int page = 1; page <= 3; page++) {
            click(activity, R.id.nxt);
            assertPageShows(pager, page);
            assertEquals(View.VISIBLE, prev.getVisibility());
            // Only page 3, the last of the four, labels nxt "Finish".
            assertEquals(page == 3 ? "Finish" : "Next", nxt.getText().toString());
        }
        click(activity, R.id.prev);
        assertEquals(2, pager.getCurrentItem());
        assertEquals("Next", nxt.getText().toString());
        click(activity, R.id.nxt);

        // On page 3 this click is Finish, which replaces the guide with home.
        click(activity, R.id.nxt);

        assertTrue(shown(activity) instanceof HomeFragment);
        assertFalse(Preferences.isFirstTime(activity));
        assertEquals(Arrays.asList("Politics", "Business", "Sports", "Culture"), names(Preferences.getMenuCat(activity)));
        assertEquals(Arrays.asList("latest", "chart", "Politics", "Business", "Gallery"),
                Preferences.getHomePageAdminCats(activity));
        // the home sections the user has plus those the portal chose
        assertTrue(Preferences.getHomePageCats(activity).containsAll(Arrays.asList("featured", "gallery", "Politics", "Business")));
        // the guide's pages went with the guide
        assertEquals(Arrays.asList(HomeFragment.class), classes(activity.getSupportFragmentManager().getFragments()));
    }

    private static List<Class<?>> classes(List<Fragment> fragments) {
        List<Class<?>> classes = new ArrayList<>();
        for (Fragment fragment : fragments) {
            classes.add(fragment.getClass());
        }
        return classes;
    }

    @Test
    public void finishOfflineStaysWithATipAndWithoutCategoriesOpensTheSplash() throws Exception {
        MainActivity activity = startFreshApp();
        goToLastPage(activity);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected network is kept so it can be restored after the offline part.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, Finish must refuse, show the error_connect toast, stay on page 3
        // and keep the first-time flag.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        click(activity, R.id.nxt);

        assertEquals(activity.getString(R.string.error_connect), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(activity) instanceof DemoFragment);
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(Preferences.isFirstTime(activity));

        // back online, but the category requests had not answered
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Clearing the default preferences drops the stored categories, as if the category
        // requests had never answered.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit();

        // The click itself is not followed by an idle. The pending transaction is then run by
        // hand, so the splash is seen before it moves on.
        activity.findViewById(R.id.nxt).performClick();
        // checked before the main looper runs, as the splash goes on to home once it has fetched
        activity.getSupportFragmentManager().executePendingTransactions();

        assertTrue(shown(activity) instanceof SplashFragment);
        assertFalse(Preferences.isFirstTime(activity));
    }
}
