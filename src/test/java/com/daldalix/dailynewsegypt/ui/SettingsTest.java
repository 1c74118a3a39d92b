/*
 * Tests of SettingsFragment, reached through PortalTestSupport.launchLater, the options button and
 * the settings button in HomeFragment's static popup. The first test checks that the two check
 * boxes start from the stored Preferences flags. It then checks that clicking a row flips both the
 * box and the stored flag together, and that a push arriving while notifications are off leaves no
 * stored entry and no posted notification. The second test checks that the version, rate and link
 * rows each start an ACTION_VIEW intent for their address.
 */
package com.daldalix.dailynewsegypt.ui;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;

import com.daldalix.dailynewsegypt.PortalTestSupport;
import com.daldalix.dailynewsegypt.R;
import com.daldalix.dailynewsegypt.controller.Database;
import com.daldalix.dailynewsegypt.controller.Preferences;
import com.daldalix.dailynewsegypt.controller.gcm.MyGcmListenerService;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings screen (job 14), opened from the home options popup, on the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @BeforeClass
    public static void startPortal() {
        PortalTestSupport.portal.port();
    }

    @Test
    public void boxesShowStoredFlagsAndRowsFlipThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The flags are stored before the screen opens, so the boxes can only be right if they
        // read them when built.
        Preferences.setViewCompact(app, true);
        Preferences.setNotStatus(app, false);
        View settings = openSettings().getView();
        CheckBox compact = (CheckBox) settings.findViewById(R.id.compactCardsChkbx);
        CheckBox notifications = (CheckBox) settings.findViewById(R.id.notificationEnableChkBx);
        assertTrue(compact.isChecked());
        assertFalse(notifications.isChecked());

        // The click lands on the whole row layout, not on the check box, and must still update
        // both box and preference.
        settings.findViewById(R.id.compactViewSettingsLayout).performClick();
        assertFalse(compact.isChecked());
        assertFalse(Preferences.isViewCompact(app));

        settings.findViewById(R.id.notificationSettingsLayout).performClick();
        assertTrue(notifications.isChecked());
        assertTrue(Preferences.notStatus(app));
        settings.findViewById(R.id.notificationSettingsLayout).performClick();
        assertFalse(notifications.isChecked());
        assertFalse(Preferences.notStatus(app));

        // With notifications off a push is dropped: nothing stored, nothing posted.
        Intent push = new Intent(app, MyGcmListenerService.class)
                .putExtra("from", "gcm").putExtra("message", "{\"id\":102}");
        // Passing 0 as flags and 1 as the start id delivers the push intent the way a started
        // service receives it.
        Robolectric.buildService(MyGcmListenerService.class, push).create().startCommand(0, 1);
        PortalTestSupport.settle();
        // Both the database and the notification manager must stay empty.
        assertTrue(new Database().getNotifications().isEmpty());
        assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().isEmpty());
    }

    @Test
    public void versionAndRateRowsOpenTheStoreAndLinkRowsTheirPages() throws Exception {
        Fragment settings = openSettings();
        String store = "market://details?id=com.daldalix.dailynewsegypt";
        // The version row and the rate row both lead to the same store address.
        assertOpens(settings, R.id.versionLayout, store);
        assertOpens(settings, R.id.rateLayout, store);
        assertOpens(settings, R.id.codeLink, "http://www.daldalix.com");
        assertOpens(settings, R.id.rootGateLink, "http://www.rootgate.com");
    }

    private static void assertOpens(Fragment settings, int rowId, String address) {
        settings.getView().findViewById(rowId).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the start
        // caused by its own click.
        Intent started = shadowOf(settings.getActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(address, started.getDataString());
        // ButterKnife's click listener takes the next click only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A later launch to home, then options -> settings; returns the settings screen. */
    private static Fragment openSettings() throws Exception {
        MainActivity activity = PortalTestSupport.launchLater();
        PortalTestSupport.settle();
        activity.findViewById(R.id.btn_options).performClick();
        // The popup is a static field on HomeFragment, so it can be reached without holding the
        // fragment.
        HomeFragment.popupWindow.getContentView().findViewById(R.id.settingsBtn).performClick();
        PortalTestSupport.settle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof SettingsFragment);
        return shown;
    }
}
