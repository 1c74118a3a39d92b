/*
 * Runs without a layout as a one-shot handler: it reads an article id from the launching intent,
 * shows a toast, saves the bookmark on a worker thread, cancels that article's notification and
 * finishes at once.
 */
package com.daldalix.dailynewsegypt.ui;

import android.app.Activity;
import android.app.NotificationManager;
import android.os.Bundle;
import android.widget.Toast;

import com.daldalix.dailynewsegypt.R;
import com.daldalix.dailynewsegypt.controller.Database;

public class BookmarkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extra must be present and boxed as an Integer; a missing extras bundle throws here.
        final int articleId = (Integer) getIntent().getExtras().get("id");

        Toast.makeText(getApplicationContext(), getResources().getString(R.string.add_to_bookmarks), Toast.LENGTH_LONG).show();

        // The database write runs off the main thread, and finish() does not wait for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Database db = new Database();
                db.addToBookMarks(String.valueOf(articleId));
            }
        }).start();



        // cancel notification and finish
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // MyGcmListenerService posts each notification under its article's id.
        manager.cancel(articleId);
        finish();
    }
}
