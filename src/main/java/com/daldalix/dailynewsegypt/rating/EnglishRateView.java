/*
 * Shows the rating prompt as a title-less screen with a text and two buttons, and one listener
 * handles both clicks. Rate now stores the don't-show flag through AppRaterEnglish's editor and
 * opens the store listing. Later only closes the screen, so the prompt returns on the next counted
 * launch.
 */
package com.daldalix.dailynewsegypt.rating;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.daldalix.dailynewsegypt.DailyNewsApplication;
import com.daldalix.dailynewsegypt.R;

public class EnglishRateView extends Activity implements View.OnClickListener {
    TextView rate;
    Button rateNow;
    Button rateLater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.rate_english);
        rate = (TextView) findViewById(R.id.rateText);
        rate.setTypeface(DailyNewsApplication.lora);
        rateNow = (Button) findViewById(R.id.rateNow);
        rateLater = (Button) findViewById(R.id.rateLater);
        rateNow.setOnClickListener(this);
        rateLater.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rateNow:
                // The editor is null if app_launched has not reached it, e.g. when this screen is
                // opened some other way; then the flag is not saved and the prompt can show again.
                if (AppRaterEnglish.editor != null) {
                    AppRaterEnglish.editor.putBoolean("dontshowagain", true);
                    AppRaterEnglish.editor.commit();
                }
                try {
                    // The flag is saved before the store is tried, so the prompt stays suppressed
                    // even when no app handles the market URI.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.daldalix.dailynewsegypt")));
                } catch (ActivityNotFoundException e) {
                    // No store app on this device: the screen only closes.
                    e.printStackTrace();
                }
                finish();

                break;
            case R.id.rateLater:
                finish();
                break;
        }
    }
}
