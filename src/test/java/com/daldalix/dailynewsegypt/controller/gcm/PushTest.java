/*
 * Robolectric tests for push handling. A message delivered to MyGcmListenerService with an article
 * id leads to that article being stored with a notification row and to a system notification being
 * posted. The tests then check the notification's views and actions, the home badge and list, the
 * cases where nothing is posted, and token registration through MyInstanceIDListenerService. The
 * portal server is started once for the class, and every test reads posted notifications through
 * the shadow manager captured in setUp. push builds the service intent by hand. pushAndWait spins
 * the looper until the notification appears, because it is posted asynchronously.
 */
package com.daldalix.dailynewsegypt.controller.gcm;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daldalix.dailynewsegypt.PortalTestSupport;
import com.daldalix.dailynewsegypt.R;
import com.daldalix.dailynewsegypt.controller.Database;
import com.daldalix.dailynewsegypt.controller.Preferences;
import com.daldalix.dailynewsegypt.ui.BookmarkActivity;
import com.daldalix.dailynewsegypt.ui.HomeFragment;
import com.daldalix.dailynewsegypt.ui.MainActivity;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import static com.daldalix.dailynewsegypt.PortalTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 15-17: push messages, bookmarking from a notification and push token registration. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The pushed article id; TITLE is that article's title in the portal data. Notifications are
     * looked up by this same id.
     */
    private static final int ID = 105;
    private static final String TITLE = "Foreign minister visits Rome";

    private Application app;
    private ShadowNotificationManager notifications;

    @BeforeClass
    public static void startPortal() {
        PortalTestSupport.portal.port();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Notifications posted later are read through this shadow of the system manager.
        notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Runs what ButterKnife posted after the last click, which re-enables its clicks. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushFetchesArticlePostsNotificationAndHomeBadgeAndListShowIt() throws Exception {
        // A zone in which it is now 2 PM: the time reads on a 12-hour clock.
        TimeZone zone = TimeZone.getDefault();
        // The zone is first set to UTC so the hour read next is UTC. For example, 09:xx UTC gives
        // an offset of 5 and the zone "GMT+5", where it is 14:xx; at 23:xx UTC the offset is -9
        // and "GMT-9" also gives 14:xx.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        int offset = 14 - Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", offset)));
        Notification notification;
        try {
            // The wait is inside try so the original zone is restored even when the wait fails.
            notification = pushAndWait(ID);
        } finally {
            TimeZone.setDefault(zone);
        }
        assertNotNull(new Database().getArticle(String.valueOf(ID)));
        // The push stored exactly one notification row.
        assertEquals(1, new Database().getNotifications().size());
        // contentView is the compact RemoteViews; applying it into a fresh FrameLayout inflates it
        // so its texts can be read.
        View compact = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals(TITLE, ((TextView) compact.findViewById(R.id.not_title_c)).getText().toString());
        String time = ((TextView) compact.findViewById(R.id.notTime)).getText().toString();
        // The pattern also accepts 3 PM, in case the hour rolls over between setting the zone and
        // formatting the time.
        assertTrue(time, time.matches("0[23]:\\d\\d PM"));

        Preferences.setFirstTime(app);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final Button badge = (Button) main.findViewById(R.id.counterBtn);
        // The badge count and the options button appear asynchronously after setup, so the looper
        // is spun until both are shown.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return badge.getVisibility() == View.VISIBLE && main.findViewById(R.id.btn_options).isShown();
            }
        });
        // The badge counts the one unseen notification.
        assertEquals("1", badge.getText().toString());

        main.findViewById(R.id.btn_options).performClick();
        HomeFragment.popupWindow.getContentView().findViewById(R.id.notificationsBtn).performClick();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = (RecyclerView) main.findViewById(R.id.recyclerView);
                // The list or its first holder may not exist yet while the fragment is being
                // swapped, hence the null checks.
                RecyclerView.ViewHolder row = list == null ? null : list.findViewHolderForAdapterPosition(0);
                return row != null && row.itemView.findViewById(R.id.catTitle) != null
                        && TITLE.equals(((TextView) row.itemView.findViewById(R.id.catTitle)).getText().toString());
            }
        });
        // The notifications screen holds exactly one row.
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void pushPostsNothingWhenNotificationsOffOrMessageIsNotJson() throws Exception {
        // With notifications switched off, the push does not even store the article.
        Preferences.setNotStatus(app, false);
        push("{\"id\": " + ID + "}");
        // Nothing observable is awaited here, so settle lets pending background work finish before
        // absence is asserted.
        PortalTestSupport.settle();
        assertNull(new Database().getArticle(String.valueOf(ID)));

        Preferences.setNotStatus(app, true);
        // A message that is not JSON posts nothing and stores no notification row.
        push("breaking news");
        PortalTestSupport.settle();
        assertEquals(0, notifications.size());
        assertEquals(0, new Database().getNotifications().size());
    }

    @Test
    public void bookmarkAndShareActionsActOnTheirOwnArticleAndBookmarkCancelsItsNotification() throws Exception {
        Notification notification = pushAndWait(ID);
        // A second notification is posted so the test can show that bookmarking cancels only its
        // own.
        pushAndWait(104);
        // bigContentView is the expanded layout that carries the share and save actions.
        View expanded = notification.bigContentView.apply(app, new FrameLayout(app));
        expanded.findViewById(R.id.shareLayout).performClick();
        // Share starts an activity whose text is the article's portal URL, ending in its id.
        assertEquals("http://portal.invalid/" + ID, shadowOf(app).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        expanded.findViewById(R.id.saveLayout).performClick();
        Intent action = shadowOf(app).getNextStartedActivity();
        // Save starts BookmarkActivity; its intent is captured and run by hand below.
        assertEquals(BookmarkActivity.class.getName(), action.getComponent().getClassName());

        // Building BookmarkActivity with the captured intent runs the bookmark action.
        Robolectric.buildActivity(BookmarkActivity.class, action).setup();
        assertEquals(app.getString(R.string.add_to_bookmarks), ShadowToast.getTextOfLatestToast());
        // Only the bookmarked article's notification is cancelled; the one for 104 stays.
        assertNull(notifications.getNotification(ID));
        assertNotNull(notifications.getNotification(104));
        // The favourite flag is written asynchronously, so the database is polled until it shows.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return new Database().getArticle(String.valueOf(ID)).isFav();
            }
        });
    }

    @Test
    public void startingTheAppRegistersTokenAtPortal() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Launching MainActivity starts the listener service. Robolectric only records started
        // services, so the intent is taken and handled directly.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MyInstanceIDListenerService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(MyInstanceIDListenerService.class, started).create().handleIntent();

        // The token is read again with the same sender id and scope, and the portal's list of
        // registered ids is polled until it contains it.
        final String token = InstanceID.getInstance(app).getToken(app.getString(R.string.gcm_defaultSenderId),
                GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return PortalTestSupport.portal.registeredIds().contains(token);
            }
        });
    }

    private void push(String message) {
        Intent intent = new Intent(app, MyGcmListenerService.class);
        // The "from" extra carries the app's own sender id.
        intent.putExtra("from", app.getString(R.string.gcm_defaultSenderId));
        intent.putExtra("message", message);
        // startCommand is called with flags 0 and start id 1, which delivers the intent to the
        // service.
        Robolectric.buildService(MyGcmListenerService.class, intent).create().startCommand(0, 1);
    }

    /** Pushes article id and waits for its notification, posted once its picture has loaded. */
    private Notification pushAndWait(final int id) throws Exception {
        push("{\"id\": " + id + "}");
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The notification id is the article id, so each pushed article is awaited
                // separately.
                return notifications.getNotification(id) != null;
            }
        });
        return notifications.getNotification(id);
    }
}
