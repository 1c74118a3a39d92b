/*
 * Counts app launches in private preferences and opens the rating screen once enough launches have
 * passed, unless the user already chose to rate. app_launched must run first, since it sets the
 * static editor that EnglishRateView uses to store the don't-show flag.
 */
package com.daldalix.dailynewsegypt.rating;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

public class AppRaterEnglish {
    private final static String APP_PNAME = "com.daldalix.dailynewsegypt";// Package Name
    private final static String APP_TITLE = "Example News";// App Name

    private final static int DAYS_UNTIL_PROMPT = 0;//Min number of days
    private final static int LAUNCHES_UNTIL_PROMPT = 3;//Min number of launches

    /**
     * Stays null until app_launched gets past the dontshowagain check; EnglishRateView writes and
     * commits through this same editor.
     */
    public static SharedPreferences.Editor editor;

    public static void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences(
                "apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        // The counter rises on each call before the threshold check, so with LAUNCHES_UNTIL_PROMPT
        // of 3 the screen first opens on the third call and on every later one until dontshowagain
        // is set.
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // A stored 0 means no first launch has been recorded, so the current time is saved once
        // and kept on later calls.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // DAYS_UNTIL_PROMPT is 0, so the added delay is 0 ms and this test passes whenever the
            // launch threshold is met.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                showRateDialog(mContext);
            }
        }

        // The commit runs after showRateDialog, which only starts the activity, so the new count
        // and first-launch time are saved in either branch.
        editor.commit();
    }

    public static void showRateDialog(final Context mContext) {
        Log.i("RATE", "RATE");
        Intent r = new Intent(mContext, EnglishRateView.class);
        mContext.startActivity(r);
    }
}
