package com.daldalix.dailynewsegypt;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldalix.dailynewsegypt.controller.Preferences;
import com.daldalix.dailynewsegypt.ui.HomeFragment;
import com.daldalix.dailynewsegypt.ui.MainActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import portal.PortalServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the news portal stand-in once on 127.0.0.1 at the port that the build's portal settings
 * name (pom.xml); runs main-looper work while background requests finish.
 */
public final class PortalTestSupport {
    public static final PortalServer portal;

    static {
        try {
            portal = PortalServer.start("127.0.0.1", Integer.getInteger("portal.port"),
                    new File("stubs/portal/portal-data.json"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private PortalTestSupport() {
    }

    /** Runs main-looper tasks until done holds, or fails after ten seconds. */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** The address at which the portal stand-in serves its placeholder picture NAME.png. */
    public static String image(String name) {
        return "http://127.0.0.1:" + portal.port() + "/images/" + name + ".png";
    }

    /** Runs main-looper tasks until the image loader has put a picture into view; returns its colour. */
    public static int waitForPicture(final ImageView view) throws Exception {
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return view.getDrawable() instanceof BitmapDrawable;
            }
        });
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    /** A later launch (first run done): the splash, then home with the side menu's categories. */
    public static MainActivity launchLater() throws Exception {
        Preferences.setFirstTime(RuntimeEnvironment.getApplication());
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment
                        && activity.sideMenuAdapter.indexOf("Politics") != -1;
            }
        });
        return activity;
    }

    /** Lets background requests finish and runs what they post to the main looper. */
    public static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The texts of the TextViews (Buttons too) on screen under view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
