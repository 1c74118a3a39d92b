/*
 * Builds the app-wide shared objects once, in onCreate, and publishes them through public static
 * fields that activities and fragments read directly; those fields stay null until onCreate has
 * run. The database layer is set up first, then the three Retrofit adapters, the three asset
 * typefaces and the image loader. The analytics tracker is the only instance member and is created
 * lazily on first request.
 */
package com.daldalix.dailynewsegypt;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import com.activeandroid.ActiveAndroid;
import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import retrofit.RestAdapter;

/**
 * Holds what every screen shares: the portal's REST adapters, the fonts, the image loader and the
 * analytics tracker. The portal addresses are the system properties portal.rest, portal.chart and
 * portal.gcm, defaulting to the live portal.
 */
public class DailyNewsApplication extends Application {
    public static RestAdapter restAdapter, chartRestAdapter, restAdapterGCM;
    public static Typeface fontawesome, lora, menu;
    public static ImageLoader imageLoader;
    public static DisplayImageOptions options;
    private Tracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        // ActiveAndroid has to be initialised before any Model, such as Article, is saved or
        // queried, so it comes before everything else.
        ActiveAndroid.initialize(this);
        FacebookSdk.sdkInitialize(getApplicationContext());

        // Each adapter only fixes a base endpoint; callers create service interfaces such as Api
        // from it when they need them, as SplashFragment does.
        restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("portal.rest", "http://www.press-portal.example/adf")).build();
        chartRestAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("portal.chart", "http://www.press-portal.example")).build();
        restAdapterGCM = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("portal.gcm", "http://www.press-portal.example")).build();

        // Loading the typefaces once here lets screens reuse them instead of reading the assets
        // each time.
        fontawesome = Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf");
        lora = Typeface.createFromAsset(getAssets(), "fonts/lora.ttf");
        menu = Typeface.createFromAsset(getAssets(), "fonts/menu.ttf");

        initImageLoader(getApplicationContext());
    }

    /**
     * Sets up the shared image loader; later calls leave an initialised loader as it is.
     */
    public static void initImageLoader(Context context) {
        // The options are rebuilt on every call, but an already-initialised loader keeps the
        // configuration from its first init; only callers that pass the options field explicitly
        // see the new value.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        imageLoader = ImageLoader.getInstance();
        if (!imageLoader.isInited()) {
            imageLoader.init(new ImageLoaderConfiguration.Builder(context)
                    .defaultDisplayImageOptions(options).build());
        }
    }

    /**
     * Synchronized so that two threads calling at once cannot both see null and create two
     * trackers; every later call returns the same instance.
     */
    public synchronized Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker();
        }
        return mTracker;
    }
}
