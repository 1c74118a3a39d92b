/*
 * Shows a paged grid of cartoon articles and drives the host activity's shared toolbar while it is
 * visible: the title, logo, notification counter and options button. newInstance supplies the
 * title that onCreate reads, and onCreateView binds the views and picks a grid layout by screen
 * size. Each onResume takes back the options button, refreshes the unseen-notification counter and
 * calls setData. setData fetches the current page and, once it arrives, installs a scroll listener
 * that fetches later pages. The options button opens a static popup whose buttons route back to
 * onClick to swap in other fragments or flip the compact-view preference.
 */
package com.daldalix.dailynewsegypt.ui;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldalix.dailynewsegypt.DailyNewsApplication;
import com.daldalix.dailynewsegypt.R;
import com.daldalix.dailynewsegypt.controller.Database;
import com.daldalix.dailynewsegypt.controller.Fetch;
import com.daldalix.dailynewsegypt.controller.Preferences;
import com.daldalix.dailynewsegypt.model.Article;
import com.daldalix.dailynewsegypt.ui.adapter.CartoonAdapter;
import com.daldalix.dailynewsegypt.utility.Utilities;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class CartoonFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {


    private String title;
    private TextView toolbarTitle;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    View cartoonFragment;
    @Bind(R.id.progressBarLayout)
    LinearLayout progressBarLayout;
    /**
     * Static so that onTouch and the popup's own listeners reach the open menu; only one popup is
     * open at a time because opening it disables optionsBtn until it is dismissed.
     */
    public static PopupWindow popupWindow;

    /**
     * Page number passed to Fetch; it starts at 1, grows by one per loaded page and is not reset
     * on resume, so setData reuses the last page reached.
     */
    int pageNo = 1;
    private GridLayoutManager manager;
    private CartoonAdapter adapter;
    /**
     * Guards pagination: it is true while a fetch is in flight, so repeated scroll events near the
     * end start only one request; it is cleared in each fetch's onFinished or when the device is
     * offline.
     */
    private boolean loading = true;
    /**
     * Scratch values recomputed on every scroll event to detect that the last item is on screen.
     */
    private int visibleItemCount;
    private int totalItemCount;
    private int pastVisiblesItems;

    private HandleSidemenuSelection sidemenuHandler;
    private Button optionsBtn;
    private int prevSelected = 0;
    private Tracker mTracker;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param title category title.
     * @param prev  previously selected item.
     * @return A new instance of fragment CartoonFragment.
     */
    public static CartoonFragment newInstance(String title, int prev) {
        CartoonFragment fragment = new CartoonFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("prev", prev);
        fragment.setArguments(args);
        return fragment;
    }

    public CartoonFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Not retained, so pageNo and the adapter start over when the activity is recreated.
        setRetainInstance(false);
        // The host must implement HandleSidemenuSelection for onResume to report the title; a
        // failed cast is only logged and leaves sidemenuHandler null.
        try {
            sidemenuHandler = (HandleSidemenuSelection) activity;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both values come from the bundle built in newInstance.
        title = getArguments().getString("title");
        prevSelected = getArguments().getInt("prev");

        // Obtain the shared Tracker instance.
        DailyNewsApplication application = (DailyNewsApplication) getActivity().getApplication();
        // One screen-view hit per creation, labelled with the category title; for example a title
        // "cartoons" gives "CAT : cartoons".
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("CAT : " + title);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());



    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cartoonFragment = inflater.inflate(R.layout.fragment_cat_news, container, false);
        // Fills recyclerView and progressBarLayout through the generated ViewBinder; they are null
        // before this call.
        ButterKnife.bind(this, cartoonFragment);


        // The options button lives in the activity toolbar, not in this fragment's layout, so
        // other screens share it.
        optionsBtn = (Button) getActivity().findViewById(R.id.btn_options);
        optionsBtn.setOnClickListener(this);


        initToolbar();


        // Hide the logo so the category title set by initToolbar takes its place; onDestroy
        // reverses both.
        getActivity().findViewById(R.id.toolbar).findViewById(R.id.logo).setVisibility(LinearLayout.GONE);



        // Created before the span lookups below because they query its view types.
        adapter = new CartoonAdapter(getActivity());


        // These booleans come from size-qualified resources; sw800 is checked first, so a screen
        // where both are true gets the four-column tablet layout.
        boolean sw600 = getResources().getBoolean(R.bool.tablet_7);
        boolean sw800 = getResources().getBoolean(R.bool.tablet_10);


        // Four columns: an ad takes the full row, other items take one column (four per row), or
        // two columns (two per row) in compact mode held in portrait. The preference is read on
        // each layout pass, so notifyDataSetChanged after a toggle regroups the grid.
        if (sw800) {
            manager = new GridLayoutManager(getActivity(), 4);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int spanCount;

                    // Ads always fill the whole row.
                    if (adapter.getItemViewType(position) == CartoonAdapter.TYPE_AD) {

                        spanCount = 4;
                    } else {
                        // compact view in portrait takes two columns per item
                        if (!Preferences.isViewCompact(getActivity()) || Utilities.getOrientation(getActivity()) != Configuration.ORIENTATION_PORTRAIT)
                            spanCount = 1;
                        else
                            spanCount = 2;
                    }
                    return spanCount;
                }
            });
        } else if (sw600) {

            // Most items fill the whole four-column row; view types 2 and 6 take half, so two of
            // them sit side by side.
            manager = new GridLayoutManager(getActivity(), 4); // span count = 4

            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {
                    int spanCount = 4;
                    switch (recyclerView.getAdapter().getItemViewType(position)) {
                        case 2:
                            spanCount = 2;
                            break;
                        case 6:
                            spanCount = 2;
                            break;
                    }
                    return spanCount;
                }
            });

        } else {
            // Phones get a single column, one item per row.
            manager = new GridLayoutManager(getActivity(), 1);

            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 1;
                }
            });
        }

        recyclerView.setLayoutManager(manager);
        recyclerView.setOnTouchListener(this);
        // Returning true consumes the touch, so the list cannot be scrolled or tapped while
        // adapter.isRefreshing is set.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return adapter.isRefreshing;
            }
        });
        return cartoonFragment;
    }

    /**
     * Requires a non-empty title, since charAt(0) throws on an empty string; only the first letter
     * changes, e.g. "bookmarks" becomes "Bookmarks".
     */
    private void initToolbar() {

        toolbarTitle = (TextView) getActivity().findViewById(R.id.toolbar).findViewById(R.id.title);

        // capitalize first letter
        String output = Character.toUpperCase(title.charAt(0)) + title.substring(1);

        toolbarTitle.setText(output);
        toolbarTitle.setTypeface(DailyNewsApplication.menu);
        toolbarTitle.setVisibility(TextView.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Undo the toolbar changes from onCreateView: the logo comes back and the category title
        // is hidden.
        getActivity().findViewById(R.id.toolbar).findViewById(R.id.logo).setVisibility(LinearLayout.VISIBLE);
        getActivity().findViewById(R.id.toolbar).findViewById(R.id.title).setVisibility(LinearLayout.GONE);
        // The static popup would otherwise keep this activity's views after it is gone.
        popupWindow = null;
    }


    @Override
    public void onClick(View v) {
        FragmentManager fm = null;

        // Serves both the toolbar's options button and the popup's bookmark, notification and
        // settings buttons, which all use this fragment as their listener.
        switch (v.getId()) {

            case R.id.bookmarks:

                // Close the popup before leaving; the replacement screen is a CategoryFragment
                // opened with the fixed title "bookmarks".
                popupWindow.dismiss();

                fm = getActivity().getSupportFragmentManager();

                // because we need back stack
                fm.beginTransaction()
                        .replace(R.id.container, CategoryFragment.newInstance("bookmarks", 0))
                        .addToBackStack("")
                        .commit();

                break;

            case R.id.notificationsBtn:

                // Same flow as bookmarks, with the title "notifications".
                popupWindow.dismiss();

                fm = getActivity().getSupportFragmentManager();

                // because we need back stack
                fm.beginTransaction()
                        .replace(R.id.container, CategoryFragment.newInstance("notifications", 0))
                        .addToBackStack("")
                        .commit();

                break;

            case R.id.settingsBtn:

                popupWindow.dismiss();

                fm = getActivity().getSupportFragmentManager();
                fm.beginTransaction()
                        .replace(R.id.container, new SettingsFragment())
                        .addToBackStack("") // because we need back stack
                        .commit();

                break;

            case R.id.btn_options:

                // A fresh popup is built on each press; its content is inflated without a parent
                // because the PopupWindow hosts it.
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getBaseContext().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                View popupView = layoutInflater.inflate(R.layout.popup_menu, null, false);

                TextView icoBookmarks = (TextView) popupView.findViewById(R.id.icoBookmarks);
                TextView notifications = (TextView) popupView.findViewById(R.id.icoNotification);
                TextView compactView = (TextView) popupView.findViewById(R.id.icoView);
                TextView settings = (TextView) popupView.findViewById(R.id.icoSettings);

                // These TextViews draw their icons as glyphs from the fontawesome typeface.
                icoBookmarks.setTypeface(DailyNewsApplication.fontawesome);
                notifications.setTypeface(DailyNewsApplication.fontawesome);
                compactView.setTypeface(DailyNewsApplication.fontawesome);
                settings.setTypeface(DailyNewsApplication.fontawesome);

                final Button bookmarksBtn = (Button) popupView.findViewById(R.id.bookmarks);

                // Hide the menu entry for the screen already shown, so it offers no link to
                // itself.
                if (title.equalsIgnoreCase("bookmarks")) {
                    popupView.findViewById(R.id.bookmarksLayout).setVisibility(View.GONE);
                }

                final Button notificationsBtn = (Button) popupView.findViewById(R.id.notificationsBtn);
                if (title.equalsIgnoreCase("notifications")) {
                    popupView.findViewById(R.id.notificationsLayout).setVisibility(View.GONE);
                }

                Button compactViewBtn = (Button) popupView.findViewById(R.id.checkboxBtn);
                Button settingsBtn = (Button) popupView.findViewById(R.id.settingsBtn);


                bookmarksBtn.setOnClickListener(this);
                notificationsBtn.setOnClickListener(this);
                settingsBtn.setOnClickListener(this);




                final CheckBox compactCheckBox = (CheckBox) popupView.findViewById(R.id.checkbox);
                // Seeded before the listener below is attached, so this initial setChecked neither
                // writes the preference nor dismisses the popup.
                compactCheckBox.setChecked(Preferences.isViewCompact(getActivity()));


                // Tapping the row toggles the checkbox, which fires the change listener below.
                compactViewBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        compactCheckBox.toggle();
                        popupWindow.dismiss();
                    }
                });


                compactCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // The tablet span lookups read this preference, so notifying the adapter
                        // lays the grid out again with the new column widths.
                        Preferences.setViewCompact(getActivity(), isChecked);
                        adapter.notifyDataSetChanged();      //refresh adapter here.
                        popupWindow.dismiss();

                    }
                });


                popupWindow = new PopupWindow(getActivity());
                popupWindow.setTouchable(true);
                popupWindow.setFocusable(true);
                // With the background drawable set below, a touch outside the popup dismisses it.
                popupWindow.setOutsideTouchable(true);

                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

                popupWindow.setContentView(popupView);
                popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));

                // Anchored to the top-right of the window holding optionsBtn, 100 pixels down.
                popupWindow.showAtLocation(optionsBtn, Gravity.TOP | Gravity.RIGHT, 0, 100);

                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        optionsBtn.setEnabled(true);
                    }
                });
                // Stays disabled until the dismiss listener re-enables it, so repeated presses
                // cannot stack popups.
                optionsBtn.setEnabled(false);

                break;
        }
    }


    @Override
    public void onResume() {
        // Runs on every return to this fragment, including back navigation from the fragments
        // opened in onClick, so the toolbar, counter and data are all refreshed here.
        super.onResume();
        // made it visible in other cases we need to show toolbar
        if (getActivity() != null)
            getActivity().findViewById(R.id.toolbar).setVisibility(View.VISIBLE);

        // to select from menu
        if (title != null)
            sidemenuHandler.handleSelection(title);

        // Re-attach this fragment as the listener of the shared options button on each resume and
        // apply the icon font.
        optionsBtn = (Button) getActivity().findViewById(R.id.btn_options);
        optionsBtn.setOnClickListener(this);
        optionsBtn.setTypeface(DailyNewsApplication.fontawesome);

        updateNotCounter();

        setData();
    }

    /**
     * Shows the progress bar, refreshes the adapter for the current page and attaches it, then
     * fetches that page only when online; pagination is wired up only after this first fetch
     * finishes.
     */
    private void setData() {

        progressBarLayout.setVisibility(View.VISIBLE);

        adapter.refreshAdapterWithCartoons(pageNo);

        recyclerView.setAdapter(adapter);

        if (Utilities.HaveNetworkConnection(getActivity())) {

            Fetch fetchData = new Fetch(getActivity());

            fetchData.getCartoons(pageNo, adapter, new Fetch.OnFinishListener() {
                @Override
                public void onFinished() {
                    super.onFinished();
                    // First page done: the scroll listener may now request more.
                    loading = false;
                    progressBarLayout.setVisibility(View.GONE);

                    // Installed inside onFinished, so scrolling can trigger paging only after the
                    // first page has arrived; each setData call replaces the previous listener.
                    recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);

                            visibleItemCount = recyclerView.getChildCount();
                            totalItemCount = manager.getItemCount();
                            pastVisiblesItems = manager.findFirstVisibleItemPosition();

                            if (!loading) {
                                // The end is reached when the first visible position plus the
                                // attached children covers the list, e.g. first visible 7, 3
                                // children and 10 items gives 10 >= 10.
                                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                    // Set before fetching so that further scroll events during the
                                    // request are ignored.
                                    loading = true;
                                    // show progress while the next page loads
                                    progressBarLayout.setVisibility(View.VISIBLE);


                                    if (Utilities.HaveNetworkConnection(getActivity())) {
                                        // load next page
                                        pageNo++;
                                        Fetch fetchData = new Fetch(getActivity());
                                        fetchData.getCartoons(pageNo, adapter, new Fetch.OnFinishListener() {
                                            @Override
                                            public void onFinished() {
                                                super.onFinished();
                                                loading = false;
                                                progressBarLayout.setVisibility(View.GONE);
                                                // Refresh the adapter with the newly reached page
                                                // number once that page's data has arrived.
                                                adapter.refreshAdapterWithCartoons(pageNo);

                                            }
                                        });
                                    } else {
                                        // Offline: the next scroll to the end tries again.
                                        loading = false;
                                        progressBarLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    });
                }
            });
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch on a view using this listener closes an open popup; returning false lets the
        // touch continue to that view.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        return false;
    }


    /**
     * Implemented by the host activity; handleSelection receives this fragment's category title on
     * each resume.
     */
    public interface HandleSidemenuSelection {

        void handleSelection(String tag);
    }

    /**
     * Hides the toolbar counter at once, then reads unseen notifications on a worker thread and
     * shows the count only when there is at least one, e.g. three unseen show "3"; a null or empty
     * result leaves it hidden.
     */
    private void updateNotCounter() {

        final Button counter = (Button) getActivity().findViewById(R.id.counterBtn);
        counter.setVisibility(View.GONE);


        new Thread(new Runnable() {
            @Override
            public void run() {
                Database db = new Database();
                final ArrayList<Article> notifications = db.getUnseenNotifications();

                if (notifications != null && notifications.size() > 0) {

                    // update UI through the counter: the fragment may have left its activity by now
                    counter.post(new Runnable() {
                        @Override
                        public void run() {

                            counter.setVisibility(View.VISIBLE);
                            counter.setText(String.valueOf( notifications.size()));
                        }
                    });
                }
            }
        }).start();


    }
}
