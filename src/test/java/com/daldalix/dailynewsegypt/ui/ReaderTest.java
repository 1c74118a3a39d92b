/*
 * Tests of SingleArticleActivity, the article reader. openFromPolitics launches MainActivity,
 * opens Politics from the side menu and taps a card. It then passes the started intent through a
 * Parcel before building the reader from it, so the reader gets what the system would hand it. The
 * fields app, main and list carry state between the helpers: waitForPoliticsList stores the list
 * that card scrolls, and main is kept so a test can pause and resume the home screen. The tests
 * cover paging and the seen flag, the bookmark glyph, the text size dialog, and the share and back
 * buttons. Each test starts on the later-launch path, and the @After idle lets posted click work
 * finish.
 */
package com.daldalix.dailynewsegypt.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.daldalix.dailynewsegypt.PortalTestSupport;
import com.daldalix.dailynewsegypt.R;
import com.daldalix.dailynewsegypt.controller.Database;
import com.daldalix.dailynewsegypt.controller.Preferences;
import com.daldalix.dailynewsegypt.ui.adapter.CatNewsAdapter;
import com.facebook.FacebookActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.daldalix.dailynewsegypt.PortalTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 10: the article reader, opened from the Politics list (101-110, an ad row after 107). */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {
    private Application app;
    private ActivityController<MainActivity> main;
    private RecyclerView list;

    @BeforeClass
    public static void startPortal() {
        // port() runs once, before any test in the class.
        PortalTestSupport.portal.port();
    }

    @Before
    public void laterLaunch() {
        app = RuntimeEnvironment.getApplication();
        Preferences.setFirstTime(app);
        // INTERNET is granted at install on a device (Facebook's share dialog checks it).
        shadowOf(app).grantPermissions(android.Manifest.permission.INTERNET);
    }

    /** Runs what ButterKnife posted after the last click, which re-enables its clicks. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tapOpensReaderAtArticleSwipesToNeighboursAndAdsAndMarksSeen() throws Exception {
        SingleArticleActivity reader = openFromPolitics(1);
        // Positions map to article ids one for one up to the ad: position 1 is article 102 and
        // position 2 is 103. Position 7 is the ad row after 107, so position 8 is 108.
        assertEquals(1, reader.pager.getCurrentItem());
        assertEquals("Cabinet meets on subsidies", title(reader, 1));
        // The opened article is marked seen by the time setup and settle return. The neighbour
        // swiped to next is marked later, which is why article 103 is polled for.
        assertTrue(new Database().getArticle("102").isSeen());

        reader.pager.setCurrentItem(2);
        assertEquals("New governors sworn in", title(reader, 2));
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new Database().getArticle("103").isSeen();
            }
        });

        reader.pager.setCurrentItem(7);
        // Position 7 holds the ad page, and the reader hides its toolbar while that page is shown.
        assertTrue(reader.adapter.instantiateItem(reader.pager, 7) instanceof AdFragment);
        assertEquals(View.INVISIBLE, reader.findViewById(R.id.toolbar).getVisibility());
        reader.pager.setCurrentItem(8);
        assertEquals("President opens canal road", title(reader, 8));
        assertEquals(View.VISIBLE, reader.findViewById(R.id.toolbar).getVisibility());

        // Back on the list, the card of the article swiped to is greyed out.
        main.pause().resume();
        waitForPoliticsList();
        // Card 2 is article 103, seen through the swipe, so its background drops to 0.3 alpha.
        // Card 3, article 104, was never shown and stays at full alpha.
        assertEquals(0.3f, card(2).findViewById(R.id.bg_color).getAlpha(), 0.001f);
        assertEquals(1f, card(3).findViewById(R.id.bg_color).getAlpha(), 0.001f);
    }

    @Test
    public void bookmarkButtonTogglesBookmarkAndGlyphFollowsThePage() throws Exception {
        SingleArticleActivity reader = openFromPolitics(1);
        Button bookmark = (Button) reader.findViewById(R.id.btn_bookmark);
        // The outline glyph means not bookmarked and the filled glyph means bookmarked. The reader
        // picks one from the database flag of the current page.
        assertEquals(app.getString(R.string.icon_bookmark_o), bookmark.getText().toString());

        bookmark.performClick();
        assertTrue(new Database().getArticle("102").isFav());
        assertEquals(app.getString(R.string.icon_bookmark), bookmark.getText().toString());

        reader.pager.setCurrentItem(2);
        // Article 103 has no bookmark, so swiping to it brings back the outline glyph, and swiping
        // back to 102 restores the filled one.
        assertEquals(app.getString(R.string.icon_bookmark_o), bookmark.getText().toString());
        reader.pager.setCurrentItem(1);
        assertEquals(app.getString(R.string.icon_bookmark), bookmark.getText().toString());

        // Runs the work posted after the first click, which re-enables the button's clicks, so the
        // second click is taken.
        PortalTestSupport.settle();
        bookmark.performClick();
        assertFalse(new Database().getArticle("102").isFav());
        assertEquals(app.getString(R.string.icon_bookmark_o), bookmark.getText().toString());
    }

    @Test
    public void textSizeDialogStoresSixteenPlusProgressAndPagesFollow() throws Exception {
        SingleArticleActivity reader = openFromPolitics(1);
        reader.findViewById(R.id.btn_txtsize).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's window width is only known after the settle lets it lay out.
        PortalTestSupport.settle();
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, dialog.getWindow().getDecorView().getWidth());
        assertEquals("16", ((TextView) dialog.findViewById(R.id.textSize)).getText().toString());

        ((SeekBar) dialog.findViewById(R.id.seekBar)).setProgress(4);
        // The stored size is 16 plus the seek bar progress: a progress of 4 gives 16 + 4 = 20, and
        // the dialog's label shows that sum at once.
        assertEquals(20, Preferences.getFontSize(app));
        assertEquals("20", ((TextView) dialog.findViewById(R.id.textSize)).getText().toString());
        dialog.findViewById(R.id.okBtn).performClick();
        PortalTestSupport.settle();

        // The stored value is in sp, so the expected size is converted to pixels with the display
        // metrics the text views use.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, app.getResources().getDisplayMetrics());
        assertEquals(px, content(reader, 1).getTextSize(), 0.01f);
        // The neighbour was built at the old size; it follows when swiped to.
        reader.pager.setCurrentItem(2);
        assertEquals(px, content(reader, 2).getTextSize(), 0.01f);
    }

    @Test
    public void shareStartsFacebookShareDialogWithLinkAndBackReturnsToMain() throws Exception {
        // Robolectric refuses binds to that action, so a bind that sharing tries fails rather than
        // connecting to nothing.
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        SingleArticleActivity reader = openFromPolitics(1);

        reader.findViewById(R.id.btn_share).performClick();
        Intent share = shadowOf(reader).getNextStartedActivity();
        assertEquals(FacebookActivity.class.getName(), share.getComponent().getClassName());
        // The shared link ends in the id of the open article, 102.
        assertTrue(share.getExtras().toString().contains("http://portal.invalid/102"));

        PortalTestSupport.settle();
        reader.findViewById(R.id.btn_back).performClick();
        Intent back = shadowOf(reader).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // CLEAR_TOP makes the start bring back the existing MainActivity instead of stacking a new
        // one on top of the reader.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(reader.isFinishing());
    }

    /**
     * Launches the app, opens Politics from the side menu, taps the card at position and builds
     * the reader from the intent that tap started.
     */
    private SingleArticleActivity openFromPolitics(int position) throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = main.get();
        final RecyclerView menu = (RecyclerView) activity.findViewById(R.id.sideMenuList);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The menu fills in from the portal in the background, so the poll waits until
                // Politics is in the adapter and its row has been laid out.
                return activity.sideMenuAdapter.indexOf("Politics") != -1
                        && menu.findViewHolderForAdapterPosition(activity.sideMenuAdapter.indexOf("Politics")) != null;
            }
        });
        menu.findViewHolderForAdapterPosition(activity.sideMenuAdapter.indexOf("Politics"))
                .itemView.findViewById(R.id.background).performClick();
        waitForPoliticsList();

        card(position).performClick();
        // getNextStartedActivity removes the intent it returns, so later calls in the same test
        // see only newer starts.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SingleArticleActivity.class.getName(), intent.getComponent().getClassName());
        // The system hands the reader a parcelled copy, not the list's own id list.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at its end. Resetting it to 0 lets createFromParcel
        // read from the start.
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        SingleArticleActivity reader = Robolectric.buildActivity(SingleArticleActivity.class, intent).setup().get();
        // Lets the reader's background set-up (bookmark glyph, share dialog) finish.
        PortalTestSupport.settle();
        return reader;
    }

    /** Waits until the Politics list holds portal page 1: ten articles and one ad row. */
    private void waitForPoliticsList() throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list is looked up again on every poll, so the view found after the screen
                // reloads is the one kept in the field.
                list = (RecyclerView) main.get().findViewById(R.id.recyclerView);
                // Eleven items are page 1's ten articles plus one ad row. The hidden progress bar
                // shows loading has ended.
                return list != null && list.getAdapter() instanceof CatNewsAdapter
                        && list.getAdapter().getItemCount() == 11
                        && main.get().findViewById(R.id.progressBarLayout).getVisibility() == View.GONE;
            }
        });
    }

    /** The list's card at position, scrolled into view. */
    private View card(final int position) throws Exception {
        // The view holder exists only once the scroll has been laid out, so the method polls for
        // it before returning the card.
        list.scrollToPosition(position);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(position) != null;
            }
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Fragment page(SingleArticleActivity reader, int position) {
        // The adapter is asked for the fragment at this position, so title and content can only
        // read a page whose view has been created.
        return (Fragment) reader.adapter.instantiateItem(reader.pager, position);
    }

    private static String title(SingleArticleActivity reader, int position) {
        return ((TextView) page(reader, position).getView().findViewById(R.id.articleTitle)).getText().toString();
    }

    private static TextView content(SingleArticleActivity reader, int position) {
        return (TextView) page(reader, position).getView().findViewById(R.id.articleContent);
    }
}
