/*
 * Shows the home news grid: a RecyclerView backed by a static HomePageAdapter, filled by a Fetch
 * started on a background thread, and an options popup opened from the activity's toolbar button.
 * onCreateView builds the adapter first, so both the fetch and the grid's span lookups use that
 * same instance. onResume selects the first side-menu entry, refreshes the adapter on every resume
 * after the first, and stores the menu and home categories returned by the Api through
 * Preferences. The popup is kept in a static field so touches here and MainActivity's Back
 * handling can dismiss it, and dismissing it re-enables the options button.
 */
package com.daldalix.dailynewsegypt.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daldalix.dailynewsegypt.DailyNewsApplication;
import com.daldalix.dailynewsegypt.R;
import com.daldalix.dailynewsegypt.controller.Api;
import com.daldalix.dailynewsegypt.controller.Database;
import com.daldalix.dailynewsegypt.controller.Fetch;
import com.daldalix.dailynewsegypt.controller.Preferences;
import com.daldalix.dailynewsegypt.controller.parser.Parser;
import com.daldalix.dailynewsegypt.model.Article;
import com.daldalix.dailynewsegypt.model.Category;
import com.daldalix.dailynewsegypt.rating.AppRaterEnglish;
import com.daldalix.dailynewsegypt.ui.adapter.HomePageAdapter;
import com.daldalix.dailynewsegypt.utility.Utilities;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

import org.json.JSONException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class HomeFragment extends Fragment implements View.OnTouchListener, View.OnClickListener {
    /**
     * Replaced on every onCreateView. The span lookups, the compact-view listener and onResume all
     * read whichever instance is current.
     */
    public static HomePageAdapter homePageAdapter;
    private View homeView;
    /**
     * Skips the refresh on the first onResume, since onCreateView has just refreshed the adapter.
     * setRetainInstance keeps this value across configuration changes.
     */
    private boolean isFirstTime = true;
    /**
     * Null until the options button is first clicked, and overwritten with a new popup on each
     * click after that.
     */
    public static PopupWindow popupWindow;
    public static String fav = "featured , latest , editorials , videos , gallery";
    private RecyclerView recyclerView;
    private Api api;
    private Button optionsBtn;
    private Tracker mTracker;

    /**
     * Each time the fragment is created it sends one screen view to the analytics tracker and
     * reports the launch to AppRaterEnglish.
     */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        DailyNewsApplication application = (DailyNewsApplication) getActivity().getApplication();
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("CAT : Home Page ");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        AppRaterEnglish.app_launched(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        homeView = inflater.inflate(R.layout.fragment_homepage, container, false);
        // The toolbar belongs to the activity layout and starts hidden by MainActivity.initViews,
        // so the home screen shows it here.
        if (getActivity() != null)
            getActivity().findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
        // The options button also lives in the activity layout, not in homeView, so each new view
        // rebinds its listener to this fragment.
        optionsBtn = (Button) getActivity().findViewById(R.id.btn_options);
        optionsBtn.setOnClickListener(this);
        optionsBtn.setTypeface(DailyNewsApplication.fontawesome);
        updateNotCounter();
        homeView.setOnTouchListener(this);
        // Created before getNews so the Fetch started there fills the adapter that is set on the
        // list below.
        homePageAdapter = new HomePageAdapter(getActivity());
        // With no connection no fetch starts, but the grid still gets its adapter and
        // refreshAdapter call below.
        if (Utilities.HaveNetworkConnection(getActivity())) {
            getNews();
        }
        recyclerView = (RecyclerView) homeView.findViewById(R.id.recyclerView);
        recyclerView.setOnTouchListener(this);
        // All three branches use a four-column grid and differ only in span size. A span of 4
        // fills a row, 2 fills half and 1 fills a quarter.
        GridLayoutManager manager = null;
        boolean tablet_7 = getResources().getBoolean(R.bool.tablet_7);
        boolean tablet_10 = getResources().getBoolean(R.bool.tablet_10);
        // tablet_10 is tested first, so a device whose resources set both flags gets the 10-inch
        // layout.
        if (tablet_10)
        {
            manager = new GridLayoutManager(getActivity(), 4);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(final int position) {
                    // News items, large or compact, go four per row (span 1). In compact view in
                    // portrait they go two per row (span 2). All other types take the full row.
                    if (recyclerView.getAdapter().getItemViewType(position) == HomePageAdapter.TYPE_NEWS || recyclerView.getAdapter().getItemViewType(position) == HomePageAdapter.TYPE_NEWS_COMPACT) {
                        if (Preferences.isViewCompact(getActivity()) && Utilities.getOrientation(getActivity()) == Configuration.ORIENTATION_PORTRAIT) {
                            return 2;
                        }
                        return 1;
                    }
                    return 4;
                }
            });
        }
        else if (tablet_7)
        {
            manager = new GridLayoutManager(getActivity(), 4);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(final int position) {
                    // News items, large or compact, go two per row. All other types take the full row.
                    if (recyclerView.getAdapter().getItemViewType(position) == HomePageAdapter.TYPE_NEWS || recyclerView.getAdapter().getItemViewType(position) == HomePageAdapter.TYPE_NEWS_COMPACT) {
                        return 2;
                    }
                    return 4;
                }
            });
        }
        else {
            // Phone layout.
            manager = new GridLayoutManager(getActivity(), 4);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(final int position) {
                    // On phones, positions listed by getSpanPositions take half a row (two side by
                    // side) only in large view. In compact view every item takes a full row.
                    if (Preferences.isViewCompact(getActivity()) == false && homePageAdapter.getSpanPositions().contains(position)) {
                        return 2;
                    }
                    return 4;
                }
            });
        }


        // The layout manager is set before the adapter, and refreshAdapter then loads the items
        // the span lookups will measure.
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(homePageAdapter);
        homePageAdapter.refreshAdapter();
        return homeView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Assumes the host is MainActivity. getActivity can be null once detached, so that case is
        // skipped.
        final MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            // Marks entry 0 as selected and unlocks the drawer, which MainActivity.setUpSideMenu
            // leaves locked closed.
            mainActivity.sideMenuAdapter.setSelected(0);
            mainActivity.sideMenuAdapter.notifyDataSetChanged();
            mainActivity.drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
        if (isFirstTime) {
            isFirstTime = false;
        } else {
            homePageAdapter.refreshAdapter();
        }
        // MainActivity.onBackPressed reads this flag to require a double Back before exiting.
        // onPause clears it.
        MainActivity.homefragment = true;
        Api api = DailyNewsApplication.restAdapter.create(Api.class);
        // Retrofit calls back after the request ends, possibly after the fragment has detached, so
        // each store checks getActivity first.
        api.getMenuCat(new Callback<Response>() {
            @Override
            public void success(Response jsonResponse, Response response) {
                try {
                    final ArrayList<Category> cats = new Parser().parseCats(Utilities.convertResponse(jsonResponse));
                    if (getActivity() != null)
                        Preferences.setMenuCats(cats, getActivity());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Logs only when a message exists. The stack trace is printed either way.
                if (error.getLocalizedMessage() != null) {
                    Log.e("failed", error.getLocalizedMessage());
                }
                error.printStackTrace();
            }
        });

        // Home-page categories are stored apart from the menu categories. On failure nothing is
        // stored or retried.
        api.getHomeCat(new Callback<Response>() {
            @Override
            public void success(Response jsonResponse, Response response) {
                try {
                    final ArrayList<Category> cats = new Parser().parseCats(Utilities.convertResponse(jsonResponse));
                    if (getActivity() != null)
                        Preferences.setHomePageAdminCats(cats, getActivity());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
            }
        });
        // The counter is refreshed on each resume as well as in onCreateView.
        updateNotCounter();
    }

    private void getNews() {
        // Fetch is constructed off the UI thread with the current activity and adapter. Its
        // constructor does all the work started here.
        new Thread(new Runnable() {
            @Override
            public void run() {
                api = DailyNewsApplication.restAdapter.create(Api.class);
                new Fetch(getActivity(), homePageAdapter);
            }
        }).start();
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        // Any touch on the home view or the list closes the popup. Returning false lets the touch
        // go on to scrolling and item clicks.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        return false;
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_options:
                LayoutInflater layoutInflater
                        = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflated without a parent because the PopupWindow supplies the window.
                final View popupView = layoutInflater.inflate(R.layout.popup_menu, null, false);
                TextView icoBookmarks = (TextView) popupView.findViewById(R.id.icoBookmarks);
                TextView notifications = (TextView) popupView.findViewById(R.id.icoNotification);
                TextView compactView = (TextView) popupView.findViewById(R.id.icoView);
                TextView settings = (TextView) popupView.findViewById(R.id.icoSettings);

                icoBookmarks.setTypeface(DailyNewsApplication.fontawesome);
                notifications.setTypeface(DailyNewsApplication.fontawesome);
                compactView.setTypeface(DailyNewsApplication.fontawesome);
                settings.setTypeface(DailyNewsApplication.fontawesome);


                Button bookmarksBtn = (Button) popupView.findViewById(R.id.bookmarks);
                Button notificationsBtn = (Button) popupView.findViewById(R.id.notificationsBtn);
                Button compactViewBtn = (Button) popupView.findViewById(R.id.checkboxBtn);
                Button settingsBtn = (Button) popupView.findViewById(R.id.settingsBtn);
                bookmarksBtn.setOnClickListener(this);
                notificationsBtn.setOnClickListener(this);
                settingsBtn.setOnClickListener(this);
                final CheckBox compactCheckBox = (CheckBox) popupView.findViewById(R.id.checkbox);
                // Set before the change listener is attached, so the initial state writes no
                // preference and triggers no refresh.
                compactCheckBox.setChecked(Preferences.isViewCompact(getActivity()));

                compactViewBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // toggle fires the check-change listener below, so the preference is
                        // written and the grid refreshed on this path too.
                        compactCheckBox.toggle();
                        popupWindow.dismiss();
                    }
                });
                compactCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The span lookups read isViewCompact, so refreshAdapter lays out the grid
                        // again in the new mode.
                        Preferences.setViewCompact(getActivity(), isChecked);
                        homePageAdapter.refreshAdapter();
                        popupWindow.dismiss();
                    }
                });
                popupWindow = new PopupWindow(getActivity());
                popupWindow.setTouchable(true);
                popupWindow.setFocusable(true);
                // With the popup focusable and outside touches enabled, a tap outside the popup
                // closes it. The background drawable is set for the same reason.
                popupWindow.setOutsideTouchable(true);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setContentView(popupView);
                popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
                // Placed at the top right of the window, 100 pixels down from the top.
                popupWindow.showAtLocation(optionsBtn, Gravity.TOP | Gravity.RIGHT, 0, 100);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        optionsBtn.setEnabled(true);
                    }
                });
                // Disabled while the popup shows, so repeated taps cannot open a second one. The
                // dismiss listener re-enables it.
                optionsBtn.setEnabled(false);
                break;
            case R.id.notificationsBtn:
                popupWindow.dismiss();

                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Added to the back stack so Back returns to this home screen. The string argument
                // selects which list CategoryFragment shows.
                transaction.replace(R.id.container, new CategoryFragment().newInstance("notifications", 0)).addToBackStack("").commit();
                break;
            case R.id.bookmarks:
                popupWindow.dismiss();

                FragmentTransaction transaction2 = getActivity().getSupportFragmentManager().beginTransaction();
                transaction2.replace(R.id.container, new CategoryFragment().newInstance("bookmarks", 0)).addToBackStack("").commit();
                break;
            case R.id.settingsBtn:
                popupWindow.dismiss();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, new SettingsFragment()).addToBackStack("").commit();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so that Back on any other screen pops normally instead of asking for a second
        // press.
        MainActivity.homefragment = false;
    }

    private void updateNotCounter() {
        // The counter is in the activity layout. It is hidden first so a stale count never shows,
        // and made visible only when there are unseen notifications. For example, three unseen
        // items show "3".
        final Button counter = (Button) getActivity().findViewById(R.id.counterBtn);
        counter.setVisibility(View.GONE);
        // The database query runs off the UI thread. The view is updated only through a post to
        // the counter itself, which still works once this fragment has left its activity.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Database db = new Database();
                final ArrayList<Article> notifications = db.getUnseenNotifications();
                if (notifications != null && notifications.size() > 0) {
                    counter.post(new Runnable() {
                        @Override
                        public void run() {
                            counter.setVisibility(View.VISIBLE);
                            counter.setText(String.valueOf(notifications.size()));
                        }
                    });
                }
            }
        }).start();
    }
}
