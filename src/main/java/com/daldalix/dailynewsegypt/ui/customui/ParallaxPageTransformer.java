package com.daldalix.dailynewsegypt.ui.customui;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;

/**
 * Moves each listed view of a page sideways at its own pace while the page scrolls: a view is
 * shifted by -position * pageWidth / factor, using the enter factor while the page comes in from
 * the right and the exit factor while it leaves to the left. Pages without the view are skipped.
 */
public class ParallaxPageTransformer implements ViewPager.PageTransformer {

    private final ArrayList<ParallaxTransformInformation> views = new ArrayList<>();

    public ParallaxPageTransformer addViewToParallax(ParallaxTransformInformation info) {
        views.add(info);
        return this;
    }

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        for (ParallaxTransformInformation info : views) {
            View view = page.findViewById(info.viewId);
            if (view == null) {
                continue;
            }
            if (position > -1 && position < 1) {
                float factor = position < 0 ? info.exitFactor : info.enterFactor;
                view.setTranslationX(-position * pageWidth / factor);
            }
        }
    }

    /**
     * A view id with the factors that divide its shift while its page enters and exits.
     */
    public static class ParallaxTransformInformation {
        int viewId;
        float enterFactor;
        float exitFactor;

        public ParallaxTransformInformation(int viewId, float enterFactor, float exitFactor) {
            this.viewId = viewId;
            this.enterFactor = enterFactor;
            this.exitFactor = exitFactor;
        }
    }
}
