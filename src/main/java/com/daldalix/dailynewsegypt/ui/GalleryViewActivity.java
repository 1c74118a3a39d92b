/*
 * Opens a swipeable pager over an array of image URLs passed in the intent. Each page is a new
 * ImageView whose URL goes to the shared image loader from DailyNewsApplication, which fetches and
 * caches the picture using the shared display options. The ViewPager creates and removes pages as
 * the user swipes, so only nearby pages hold views.
 */
package com.daldalix.dailynewsegypt.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daldalix.dailynewsegypt.DailyNewsApplication;
import com.daldalix.dailynewsegypt.R;

/**
 * Shows the image URLs of the "imgs" extra (String[]) one per page.
 */
public class GalleryViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_view);
        // The array is final so the anonymous adapter can read it, and the page count is fixed at
        // its length.
        final String[] imgs = getIntent().getStringArrayExtra("imgs");

        ViewPager pager = (ViewPager) findViewById(R.id.galleryPager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the ImageView itself, so a plain identity comparison
                // is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(GalleryViewActivity.this);
                container.addView(image);
                DailyNewsApplication.imageLoader.displayImage(imgs[position], image, DailyNewsApplication.options);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // This removes exactly the view that instantiateItem added and returned for that
                // position.
                container.removeView((View) object);
            }
        });
    }
}
