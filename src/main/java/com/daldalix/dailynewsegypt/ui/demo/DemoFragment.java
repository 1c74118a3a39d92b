/*
 * Runs a four-page introduction in a ViewPager whose Next and Previous buttons and circle
 * indicator follow the current page, and on the last page decides which screen comes next. While
 * the pages are built, onCreateView also starts two asynchronous requests that parse menu and
 * home-page categories and save them to preferences, and the menu response tells the host activity
 * to refresh its side menu. The host must implement OnSideMenuLoadComplete, which onAttach checks.
 * The Finish click reads the saved categories to choose between a splash screen and the home
 * screen, so its outcome depends on whether those requests have already completed.
 */
package com.daldalix.dailynewsegypt.ui.demo;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldalix.dailynewsegypt.DailyNewsApplication;
import com.daldalix.dailynewsegypt.R;
import com.daldalix.dailynewsegypt.controller.Api;
import com.daldalix.dailynewsegypt.controller.Preferences;
import com.daldalix.dailynewsegypt.controller.parser.Parser;
import com.daldalix.dailynewsegypt.model.Category;
import com.daldalix.dailynewsegypt.ui.HomeFragment;
import com.daldalix.dailynewsegypt.ui.SplashFragment;
import com.daldalix.dailynewsegypt.ui.customui.ParallaxPageTransformer;
import com.daldalix.dailynewsegypt.utility.Utilities;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

import org.json.JSONException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Demo page for the app to scroll through before showing main menu
 */

public class DemoFragment extends Fragment {
    /**
     * Host activity, set in onAttach; the menu-category callback calls it even when parsing failed
     * or the fragment is no longer attached.
     */
    OnSideMenuLoadComplete callBack;
    @Bind(R.id.pager)
    ViewPager pager;
    @Bind(R.id.prev)
    Button prev;
    @Bind(R.id.nxt)
    Button nxt;
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;
    /**
     * Root view inflated in onCreateView, used as the binding source for the annotated fields and
     * returned to the framework.
     */
    View demoFragment;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            callBack = (OnSideMenuLoadComplete) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        demoFragment = inflater.inflate(R.layout.fragment_demo, container, false);
        // Must run before any use of nxt, prev, pager or indicator, because binding is what fills
        // those fields.
        ButterKnife.bind(this, demoFragment);

        nxt.setTypeface(DailyNewsApplication.menu);
        prev.setTypeface(DailyNewsApplication.menu);

        final DemoPagerAdapter adapter = new DemoPagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        // Registers views by id from the page layouts (home, lrg, compact, colors, bookmarks),
        // each with the two factors ParallaxPageTransformer uses while pages scroll.
        ParallaxPageTransformer pageTransformer = new ParallaxPageTransformer()
                .addViewToParallax(new ParallaxPageTransformer.ParallaxTransformInformation(R.id.home, 2, 2))
                .addViewToParallax(new ParallaxPageTransformer.ParallaxTransformInformation(R.id.lrg, 2, 2))
                .addViewToParallax(new ParallaxPageTransformer.ParallaxTransformInformation(R.id.compact, 2, 2))
                .addViewToParallax(new ParallaxPageTransformer.ParallaxTransformInformation(R.id.colors, -0.65f, -101.1986f))
                .addViewToParallax(new ParallaxPageTransformer.ParallaxTransformInformation(R.id.bookmarks, 2, 2));
        // The true argument is ViewPager's reverseDrawingOrder flag, which makes later pages draw
        // first.
        pager.setPageTransformer(true, pageTransformer);
        indicator.setViewPager(pager);
        // The pager opens on page 0, where there is nothing to go back to, so Previous stays
        // hidden and unclickable until onPageSelected reports another page.
        prev.setVisibility(View.INVISIBLE);
        // Setting this listener after indicator.setViewPager replaces the one the indicator
        // registered, which is why onPageSelected moves the indicator itself.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                indicator.setCurrentItem(position);
                if (position != 0)
                    prev.setVisibility(View.VISIBLE);
                else prev.setVisibility(View.INVISIBLE);
                // With getCount() of 4, only position 3 shows the finish label and positions 0 to
                // 2 show next.
                if (position == adapter.getCount() - 1) {
                    nxt.setText(R.string.finish);
                } else nxt.setText(R.string.nxt);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        nxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the last page, Next advances one page with animation; on the last page it
                // finishes the demo.
                if (pager.getCurrentItem() != (adapter.getCount() - 1))
                    pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                else {
                    // Without a connection no fragment is replaced and the first-time flag stays
                    // unset, so the user stays on the last page and sees an error toast.
                    if (Utilities.HaveNetworkConnection(getActivity())) {
                        ArrayList<Category> menuCats = Preferences.getMenuCat(getActivity());
                        ArrayList<String> homePageCats = Preferences.getHomePageAdminCats(getActivity());
                        // If menu categories were never saved, or two or fewer home-page
                        // categories are stored, the splash screen is shown. For example, saved
                        // menu categories plus three home categories lead to HomeFragment.
                        if (menuCats == null || homePageCats.size() <= 2)//to show splash screen in case we didn't receive the categories
                            ((AppCompatActivity) getActivity()).getSupportFragmentManager().beginTransaction().replace(R.id.container, new SplashFragment()).commit();
                        else
                            ((AppCompatActivity) getActivity()).getSupportFragmentManager().beginTransaction().replace(R.id.container, new HomeFragment()).commit();

                        // Recorded only after one of the two destination fragments has been
                        // committed.
                        Preferences.setFirstTime(getActivity());
                    } else
                        Toast.makeText(getActivity(), getString(R.string.error_connect), Toast.LENGTH_LONG).show();


                }
            }
        });
        prev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reachable while Previous is visible, that is above position 0, so the
                // target index never drops below zero.
                pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }
        });
        // Both fetches start every time the view is created, whichever page is showing.
        getItems();
        return demoFragment;
    }

    /**
     * get menu and homepage categories from json
     */
    private void getItems() {
        // The two calls below run independently and may complete in either order.
        Api api = DailyNewsApplication.restAdapter.create(Api.class);//build an instance of the API

        api.getMenuCat(new Callback<Response>() {
            @Override
            public void success(Response jsonResponse, Response response) {
                try {
                    // The response body is converted to a string and parsed into categories; on
                    // JSONException nothing is saved, but the side menu is still refreshed below.
                    ArrayList<Category> cats = new Parser().parseCats(Utilities.convertResponse(jsonResponse));
                    // The response can arrive after the fragment is detached, when getActivity()
                    // returns null; the parsed list is then dropped.
                    if (getActivity() != null)
                        Preferences.setMenuCats(cats, getActivity());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callBack.updateSideMenu();
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure is only logged, and updateSideMenu is not called in this case.
                if (error != null) {
                    Log.e("failed", error.getLocalizedMessage());
                    error.printStackTrace();
                }
            }
        });
        api.getHomeCat(new Callback<Response>() {
            @Override
            public void success(Response jsonResponse, Response response) {
                try {
                    ArrayList<Category> homeCats = new Parser().parseCats(Utilities.convertResponse(jsonResponse));
                    // Same detached-fragment guard as the menu request; the Finish click later
                    // needs more than two stored entries here to skip the splash screen.
                    if (getActivity() != null) {
                        Preferences.setHomePageAdminCats(homeCats, getActivity());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Only logged; nothing new is stored for the Finish click to read.
                error.printStackTrace();
            }
        });
    }

    /**
     * Implemented by the host activity; updateSideMenu is called each time a menu-category
     * response succeeds.
     */
    public interface OnSideMenuLoadComplete {
        //interface to update menu from fragment
        void updateSideMenu();
    }

    /**
     * Adapter holding all screens of user guide demo
     */
    public class DemoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Given the fragment's child FragmentManager, so the page fragments are managed and saved
         * under this fragment.
         */
        public DemoPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Maps 0 to WelcomeDemo, 1 to FirstDemo, 2 to SecondDemo and any other index, in
            // practice 3, to ThirdDemo, creating a new instance each time the adapter asks for a
            // page.
            return position == 0 ? new WelcomeDemo() : position == 1 ? new FirstDemo() : position == 2 ? new SecondDemo() : new ThirdDemo();
        }

        @Override
        public int getCount() {
            // Must match the mapping in getItem; onPageSelected and the Next click compare against
            // this value to detect the last page.
            return 4;
        }
    }
}
