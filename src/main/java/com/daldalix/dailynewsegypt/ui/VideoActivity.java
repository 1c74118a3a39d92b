package com.daldalix.dailynewsegypt.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.daldalix.dailynewsegypt.R;

/**
 * Plays one video: extras videoId, color, title and date (long, ms). The title and date sit under a
 * bar in the category colour; the video site's embed page for the id plays in a WebView.
 */
public class VideoActivity extends AppCompatActivity {

    private WebView videoWeb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        Intent intent = getIntent();

        findViewById(R.id.videoToolbar).setBackgroundColor(Color.parseColor(intent.getStringExtra("color")));
        ((TextView) findViewById(R.id.videoTitle)).setText(intent.getStringExtra("title"));
        ((TextView) findViewById(R.id.videoDate)).setText(DateUtils.formatDateTime(this,
                intent.getLongExtra("date", 0), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));

        videoWeb = (WebView) findViewById(R.id.videoWeb);
        // The embed page's player needs JavaScript.
        videoWeb.getSettings().setJavaScriptEnabled(true);
        videoWeb.loadUrl("https://www.youtube.com/embed/" + intent.getStringExtra("videoId"));
    }

    /**
     * Destroying the WebView stops the video when the screen closes.
     */
    @Override
    protected void onDestroy() {
        videoWeb.destroy();
        super.onDestroy();
    }
}
