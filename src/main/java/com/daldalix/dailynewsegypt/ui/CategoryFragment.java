/*
 * Shows one news section in a RecyclerView: bookmarks, notifications, editorials, videos, gallery
 * or any other named category, with a column layout chosen from tablet resource flags. newInstance
 * stores the title and a side-menu index as arguments; onCreate reads them and sends a screen-view
 * hit, onCreateView binds views and builds the grid manager and adapter, and onResume fills the
 * list through setData. Bookmarks and notifications are read from the local Database and support
 * swipe-to-delete and a clear-all dialog. Other sections show stored items, then fetch further
 * pages from the network as the list is scrolled to its end. The options button opens a popup menu
 * held in a static field that the touch listener also dismisses.
 */
package com.daldalix.dailynewsegypt.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daldalix.dailynewsegypt.DailyNewsApplication;
import com.daldalix.dailynewsegypt.R;
import com.daldalix.dailynewsegypt.controller.Database;
import com.daldalix.dailynewsegypt.controller.Fetch;
import com.daldalix.dailynewsegypt.controller.Preferences;
import com.daldalix.dailynewsegypt.model.Article;
import com.daldalix.dailynewsegypt.ui.adapter.CatNewsAdapter;
import com.daldalix.dailynewsegypt.utility.Utilities;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class CategoryFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.progressBarLayout)
    LinearLayout progressBarLayout;

    /**
     * Root of the inflated layout, returned from onCreateView.
     */
    View catFragment;
    TextView toolbarTitle;
    /**
     * Section key read from the arguments. It is compared ignoring case to pick the data source,
     * shown capitalized in the toolbar and passed to Fetch and the side menu.
     */
    String title;
    @Bind(R.id.removeAllLayout)
    RelativeLayout removeAllLayout;
    @Bind(R.id.trashIco)
    TextView trashIco;
    @Bind(R.id.clearAllTv)
    TextView clearAllTv;
    @Bind(R.id.noDataTv)
    TextView noDataTv;
    GridLayoutManager manager;
    /**
     * Page of the most recent network fetch, starting at 1; each scroll-triggered fetch increments
     * it before requesting.
     */
    int pageNo = 1;
    CatNewsAdapter adapter;
    /**
     * Host activity cast in onAttach; it stays null if the cast throws, because that exception is
     * only printed.
     */
    HandleSidemenuSelection sidemenuHandler;
    Button optionsBtn;
    /**
     * Side-menu position that onDestroyView selects again when this screen closes.
     */
    private int prevSelected = 0;

    /**
     * Values go into the argument Bundle rather than fields, so they survive when the framework
     * re-creates the fragment; the keys "title" and "prev" must match the ones onCreate reads.
     */
    public static CategoryFragment newInstance(String title, int prevSelected) {
        CategoryFragment fragment = new CategoryFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("prev", prevSelected);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        setRetainInstance(false);
        try {
            sidemenuHandler = (HandleSidemenuSelection) activity;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fragments need a public no-argument constructor so the framework can re-instantiate them;
     * the values come from newInstance arguments instead.
     */
    public CategoryFragment() {


    }

    /**
     * getArguments is dereferenced directly, so an instance built without newInstance has no
     * arguments to read. The screen is reported as "CAT : " plus the title, e.g. "CAT : videos".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString("title");
        prevSelected = getArguments().getInt("prev");
        DailyNewsApplication application = (DailyNewsApplication) getActivity().getApplication();
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("CAT : " + title);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The host is cast to MainActivity, so this fragment expects that activity as its parent.
        MainActivity activity = (MainActivity) getActivity();
        activity.sideMenuAdapter.setSelected(prevSelected);
        activity.sideMenuAdapter.notifyDataSetChanged();

        // Marking notifications as seen runs on a background thread (the outer thread only starts
        // an inner one), so the Database work stays off the UI thread while the view is being torn
        // down.
        new Thread(new Runnable() {
            @Override
            public void run() {
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        Database db = new Database();
                        ArrayList<Article> notifications = db.getUnseenNotifications();
                        // A null or empty result means there is nothing to mark.
                        if (notifications != null && notifications.size() > 0) {
                            for (int i = 0; i < notifications.size(); i++) {

                                db.setAsSeen("" + notifications.get(i).getArticleId());
                            }
                        }
                    }
                }).start();

            }
        }).start();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        catFragment = inflater.inflate(R.layout.fragment_cat_news, container, false);
        // Must run before initToolbar, which sets typefaces and a listener on the bound views.
        ButterKnife.bind(this, catFragment);
        // The options button belongs to the activity's toolbar, not to this layout; onResume looks
        // it up and attaches the listener again.
        optionsBtn = (Button) getActivity().findViewById(R.id.btn_options);
        optionsBtn.setOnClickListener(this);
        initToolbar();
        // The logo is hidden so the section title shows in its place; onDestroy shows it again.
        getActivity().findViewById(R.id.toolbar).findViewById(R.id.logo).setVisibility(View.GONE);
        boolean tablet_7 = getResources().getBoolean(R.bool.tablet_7);
        boolean tablet_10 = getResources().getBoolean(R.bool.tablet_10);
        // tablet_10 is tested first, so it decides the layout when both flags are true.
        if (tablet_10) {
            manager = new GridLayoutManager(getActivity(), 4);
            // Ten-inch grid has 4 columns. Ads span the whole row. Other items take one
            // column, or two columns (two per row) when the compact view is on in portrait.
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    int spanSize = 1;
                    // The lookup reads the adapter field that is assigned further down in this
                    // method; the grid only asks for span sizes during layout, after setData has
                    // attached that adapter.
                    if (adapter.getItemViewType(position) == CatNewsAdapter.TYPE_AD) {
                        spanSize = 4;
                    } else {
                        if (Preferences.isViewCompact(getActivity()) && Utilities.getOrientation(getActivity()) == Configuration.ORIENTATION_PORTRAIT) {
                            spanSize = 2;
                        }
                    }


                    return spanSize;
                }
            });
        } else if (tablet_7) {
            // With 4 columns, items of view type 2 or 6 take 2 columns, so two of them share a
            // row, while every other type takes all 4 and sits alone in its row.
            manager = new GridLayoutManager(getActivity(), 4);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (recyclerView.getAdapter().getItemViewType(position) == 2 ||
                            recyclerView.getAdapter().getItemViewType(position) == 6)
                        return 2;
                    else
                        return 4;
                }
            });

        } else {
            // Single column on phones: every item spans it, so there is one item per row.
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
        // The adapter is created here but attached to the list only in setData, which onResume
        // calls.
        adapter = new CatNewsAdapter(getActivity());
        // Returning true consumes the touch, so scrolling and taps on the list are blocked while
        // the adapter reports isRefreshing.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return adapter.isRefreshing;

            }
        });
        return catFragment;

    }

    /**
     * Chooses the data source by title and attaches the adapter. onResume calls it on every
     * resume, so each resume reloads the list and, for network sections, fetches the current
     * pageNo again.
     */
    private void setData() {
        if (title.equalsIgnoreCase("bookmarks")) {
            // The mode flag is set before the reload so the adapter reads bookmarks. It receives
            // the clear-all row and the empty-message view so that it can toggle them.
            adapter.setBookmarks(true);
            adapter.refreshAdapterWithBookMarks(removeAllLayout, noDataTv);
            recyclerView.setAdapter(adapter);

            // No drag directions and a swipe either way; onMove returns false, so rows cannot be
            // reordered.
            ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                    return false;
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                    Database db = new Database();
                    // getAdapterPosition gives the swiped row's current index. Its article id is
                    // deleted from the bookmarks table, and the adapter then reloads from the
                    // Database so the row disappears.
                    db.removeFromBookMarks(String.valueOf(adapter.getItem(viewHolder.getAdapterPosition()).getArticleId()));
                    adapter.refreshAdapterWithBookMarks();
                }
            };

            // The helper of an earlier resume is detached, so one swipe is handled once.
            if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
            itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
            itemTouchHelper.attachToRecyclerView(recyclerView);


        } else if (title.equalsIgnoreCase("notifications")) {
            adapter.setNotifications(true);
            adapter.refreshAdapterWithNotifications(removeAllLayout, noDataTv);
            recyclerView.setAdapter(adapter);
            // The clear-all row is shown only when at least one notification is listed.
            if (adapter.getItemCount() > 0) {
                removeAllLayout.setVisibility(View.VISIBLE);
            }
            ItemTouchHelper.SimpleCallback simpleItemTouchCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
                @Override
                public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                    return false;
                }

                @Override
                public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                    Database db = new Database();
                    // Same swipe flow as for bookmarks, but it deletes from the notifications
                    // table and reloads notifications.
                    db.removeFromNotifications(String.valueOf(adapter.getItem(viewHolder.getAdapterPosition()).getArticleId()));
                    adapter.refreshAdapterWithNotifications();
                }
            };

            // The helper of an earlier resume is detached, so one swipe is handled once.
            if (itemTouchHelper != null) itemTouchHelper.attachToRecyclerView(null);
            itemTouchHelper = new ItemTouchHelper(simpleItemTouchCallback);
            itemTouchHelper.attachToRecyclerView(recyclerView);
            // Refreshes the toolbar badge after the notification list has been loaded.
            updateNotCounter();
        } else {
            // Network-backed sections have no clear-all action.
            removeAllLayout.setVisibility(View.GONE);
            if (title.equalsIgnoreCase("editorials")) {
                adapter.setEditorial(true);
                adapter.setAdapterWithEditorials();
                recyclerView.setAdapter(adapter);
            } else if (title.equalsIgnoreCase("videos")) {
                adapter.setVideos(true);
                adapter.refreshAdapterWithVideos();
                recyclerView.setAdapter(adapter);
            } else if (title.equalsIgnoreCase("gallery")) {
                adapter.setGallery(true);

                // Gallery and plain categories load stored items for the current page before the
                // network fetch starts; editorials and videos load without a page number.
                adapter.refreshAdapterWithGallery(pageNo);
                recyclerView.setAdapter(adapter);
            } else {
                adapter.refreshAdapter(title, pageNo);
                recyclerView.setAdapter(adapter);

            }
            // Without a connection only stored items are shown and no paging listener is
            // installed, since that listener is set only when a fetch finishes.
            if (Utilities.HaveNetworkConnection(getActivity())) {
                progressBarLayout.setVisibility(View.VISIBLE);
                Fetch fetchData = new Fetch(getActivity());
                // The lowercased title is the section key for the first fetch; the adapter is
                // passed along together with a listener that runs when the fetch completes.
                fetchData.get(title.toLowerCase(), pageNo, adapter, new Fetch.OnFinishListener() {
                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Clearing loading here is what first allows scroll-triggered paging;
                        // until now loading still has its initial true value.
                        loading = false;
                        progressBarLayout.setVisibility(View.GONE);
                        // After the fetch the adapter is read again for the same page, so the
                        // newly stored items appear.
                        if (title.equalsIgnoreCase("gallery")) {
                            adapter.refreshAdapterWithGallery(pageNo);
                        } else {
                            adapter.refreshAdapter(title, pageNo);

                        }
                        // Editorials load a single batch and never page.
                        if (!title.equalsIgnoreCase("editorials")) {
                            // Load the next page once the list is scrolled to its end
                            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                    super.onScrollStateChanged(recyclerView, newState);

                                }

                                @Override
                                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                    super.onScrolled(recyclerView, dx, dy);

                                    // Example: 5 rows on screen, the first visible at position 15
                                    // and 20 items in total give 5 + 15 = 20 >= 20, so the next
                                    // page is requested.
                                    visibleItemCount = recyclerView.getChildCount();
                                    totalItemCount = manager.getItemCount();
                                    pastVisiblesItems = manager.findFirstVisibleItemPosition();

                                    // The loading flag stops scroll events from starting a second
                                    // fetch while one is still in progress.
                                    if (!loading) {
                                        if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                            loading = true;
                                            progressBarLayout.setVisibility(View.VISIBLE);

                                            if (Utilities.HaveNetworkConnection(getActivity())) {
                                                // Incremented before the request, so after the first
                                                // page 1 the next scroll fetches page 2.
                                                pageNo++;
                                                Fetch fetchData = new Fetch(getActivity());
                                                fetchData.get(title, pageNo, adapter, new Fetch.OnFinishListener() {
                                                    @Override
                                                    public void onFinished() {
                                                        // Same completion steps as the first fetch:
                                                        // re-enable paging, hide the progress bar and reload
                                                        // the current page.
                                                        super.onFinished();
                                                        loading = false;
                                                        progressBarLayout.setVisibility(View.GONE);
                                                        if (title.equalsIgnoreCase("gallery")) {
                                                            adapter.refreshAdapterWithGallery(pageNo);
                                                        } else {
                                                            adapter.refreshAdapter(title, pageNo);

                                                        }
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
                    }
                });
            }
        }
    }

    /**
     * Snapshot of the list position, written and read only inside onScrolled.
     */
    private int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * Kept so that the next setData can detach the previous helper before attaching a new one.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Starts true so that no paging begins before the first fetch of this fragment has finished.
     */
    private boolean loading = true;

    private void initToolbar() {
        toolbarTitle = (TextView) getActivity().findViewById(R.id.toolbar).findViewById(R.id.title);
        // Upper-cases only the first character, e.g. "gallery" becomes "Gallery"; charAt(0)
        // requires a non-empty title.
        String output = Character.toUpperCase(title.charAt(0)) + title.substring(1);
        toolbarTitle.setText(output);
        toolbarTitle.setTypeface(DailyNewsApplication.menu);
        toolbarTitle.setVisibility(View.VISIBLE);
        trashIco.setTypeface(DailyNewsApplication.fontawesome);
        clearAllTv.setTypeface(DailyNewsApplication.lora);
        // The clear-all row is handled by onClick, which picks bookmarks or notifications by
        // title.
        removeAllLayout.setOnClickListener(this);
        noDataTv.setTypeface(DailyNewsApplication.lora);
    }


    /**
     * Reverses the toolbar changes of onCreateView: the logo comes back and the section title is
     * hidden.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().findViewById(R.id.toolbar).findViewById(R.id.logo).setVisibility(View.VISIBLE);
        getActivity().findViewById(R.id.toolbar).findViewById(R.id.title).setVisibility(View.GONE);
    }

    /**
     * One handler for the clear-all row, the options button and the popup menu entries. Menu
     * entries dismiss the shared popup and replace the container with another screen on the back
     * stack, so Back returns to this section.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bookmarks:
                popupWindow.dismiss();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, CategoryFragment.newInstance("bookmarks", 0)).addToBackStack("").commit();
                break;
            case R.id.removeAllLayout:
                // The clear-all row is only shown in bookmarks and notifications, so any other
                // title here is treated as notifications.
                if (title.equalsIgnoreCase("bookmarks"))
                    displayBookmarksRemovalWarning();
                else
                    displayNotificationsRemovalWarning();
                break;
            case R.id.notificationsBtn:
                popupWindow.dismiss();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, CategoryFragment.newInstance("notifications", 0)).addToBackStack("").commit();
                break;
            case R.id.settingsBtn:
                popupWindow.dismiss();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, new SettingsFragment()).addToBackStack("").commit();
                break;
            case R.id.btn_options:
                // The popup is rebuilt on every click, and the entry for the section already on
                // screen is hidden.
                LayoutInflater inflater = (LayoutInflater) getActivity().getBaseContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View popupView = inflater.inflate(R.layout.popup_menu, null, false);
                TextView icoBookmarks = (TextView) popupView.findViewById(R.id.icoBookmarks);
                TextView notifications = (TextView) popupView.findViewById(R.id.icoNotification);
                TextView compactView = (TextView) popupView.findViewById(R.id.icoView);
                TextView settings = (TextView) popupView.findViewById(R.id.icoSettings);
                icoBookmarks.setTypeface(DailyNewsApplication.fontawesome);
                notifications.setTypeface(DailyNewsApplication.fontawesome);
                compactView.setTypeface(DailyNewsApplication.fontawesome);
                settings.setTypeface(DailyNewsApplication.fontawesome);
                Button bookmarksBtn = (Button) popupView.findViewById(R.id.bookmarks);
                if (title.equalsIgnoreCase("bookmarks")) {
                    popupView.findViewById(R.id.bookmarksLayout).setVisibility(View.GONE);
                }
                Button notificationsBtn = (Button) popupView.findViewById(R.id.notificationsBtn);
                if (title.equalsIgnoreCase("notifications")) {
                    popupView.findViewById(R.id.notificationsLayout).setVisibility(View.GONE);
                }
                Button compactViewBtn = (Button) popupView.findViewById(R.id.checkboxBtn);
                Button settingsBtn = (Button) popupView.findViewById(R.id.settingsBtn);

                bookmarksBtn.setOnClickListener(this);
                notificationsBtn.setOnClickListener(this);
                settingsBtn.setOnClickListener(this);
                final CheckBox compactCheckBox = (CheckBox) popupView.findViewById(R.id.checkbox);
                // The checkbox gets its initial state before its listener is attached, so this
                // setChecked does not write the preference.
                compactCheckBox.setChecked(Preferences.isViewCompact(getActivity()));
                compactViewBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // toggle fires the checked-change listener below, which saves the
                        // preference and refreshes the list.
                        compactCheckBox.toggle();
                        popupWindow.dismiss();
                    }
                });
                compactCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Preferences.setViewCompact(getActivity(), isChecked);
                        // Rebinding the items makes layouts and span sizes read the new compact
                        // setting.
                        adapter.notifyDataSetChanged();
                        popupWindow.dismiss();
                    }
                });
                popupWindow = new PopupWindow(getActivity());

                popupWindow.setTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setContentView(popupView);
                popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
                // Anchored to the top-right of the window, offset 100 pixels down.
                popupWindow.showAtLocation(optionsBtn, Gravity.TOP | Gravity.RIGHT, 0, 100);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        optionsBtn.setEnabled(true);
                    }
                });
                // The button stays disabled while the popup is open and is enabled again by the
                // dismiss listener, so only one popup is open from it at a time.
                optionsBtn.setEnabled(false);
                break;
        }

    }

    /**
     * On Yes, every notification currently in the adapter is deleted on a background thread. Back
     * on the UI thread the list is reloaded, the clear-all row is hidden and the empty message is
     * shown.
     */
    private void displayNotificationsRemovalWarning() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.warning)
                .content(R.string.warning_delete_all_notifications)
                .positiveText(R.string.yes).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Database db = new Database();
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            db.removeFromNotifications(String.valueOf(adapter.getItem(i).getArticleId()));
                        }
                        // If the fragment has left its activity by the time the deletes finish,
                        // the UI update is skipped.
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.refreshAdapterWithNotifications();
                                    adapter.notifyDataSetChanged();
                                    dialog.dismiss();
                                    removeAllLayout.setVisibility(View.GONE);
                                    noDataTv.setText(getString(R.string.no_notifications));
                                    noDataTv.setVisibility(View.VISIBLE);
                                }
                            });
                    }
                }).start();
            }
        }).negativeText(R.string.no).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Same flow as the notifications warning, applied to the bookmarks table and its empty
     * message.
     */
    private void displayBookmarksRemovalWarning() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.warning)
                .content(R.string.warning_delete_all_bookmarks)
                .positiveText(R.string.yes).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Database db = new Database();
                        for (int i = 0; i < adapter.getItemCount(); i++) {
                            db.removeFromBookMarks(String.valueOf(adapter.getItem(i).getArticleId()));
                        }
                        // The UI update is skipped when the fragment is no longer attached.
                        if (getActivity() != null)
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    adapter.refreshAdapterWithBookMarks();
                                    adapter.notifyDataSetChanged();
                                    dialog.dismiss();
                                    removeAllLayout.setVisibility(View.GONE);
                                    noDataTv.setText(getString(R.string.no_bookmarks));
                                    noDataTv.setVisibility(View.VISIBLE);
                                }
                            });
                    }
                }).start();
            }
        }).negativeText(R.string.no).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * The toolbar is shown, the side menu is told which section is open and the options button is
     * pointed at this fragment again. The badge is then recounted and the list reloaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null)
            getActivity().findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
        // The call is reached only when title is set; sidemenuHandler is the activity cast in
        // onAttach.
        if (title != null)
            sidemenuHandler.handleSelection(title);
        optionsBtn = (Button) getActivity().findViewById(R.id.btn_options);
        optionsBtn.setOnClickListener(this);
        optionsBtn.setTypeface(DailyNewsApplication.fontawesome);

        updateNotCounter();
        setData();

    }

    /**
     * Only dismisses an open popup; returning false lets the touch continue to the view.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (popupWindow != null)
            popupWindow.dismiss();
        return false;
    }

    /**
     * Static, so one popup reference is shared across instances; it stays null until the options
     * button is first clicked.
     */
    public static PopupWindow popupWindow;

    /**
     * Analytics tracker taken from the application in onCreate.
     */
    private Tracker mTracker;

    /**
     * Implemented by the host activity to highlight the side-menu entry for the given title.
     */
    public interface HandleSidemenuSelection {
        public void handleSelection(String title);
    }


    /**
     * The badge is hidden at once, then unseen notifications are counted on a background thread.
     * It is shown again only for a non-zero count; for example, three unseen notifications show
     * "3".
     */
    private void updateNotCounter() {
        final Button counter = (Button) getActivity().findViewById(R.id.counterBtn);
        counter.setVisibility(View.GONE);
        new Thread(new Runnable() {
            @Override
            public void run() {

                Database db = new Database();
                final ArrayList<Article> notifications = db.getUnseenNotifications();
                if (notifications != null && notifications.size() > 0)
                    // Posted through the counter: the fragment may have left its activity by now.
                    counter.post(new Runnable() {
                        @Override
                        public void run() {
                            counter.setVisibility(View.VISIBLE);
                            counter.setText("" + notifications.size());
                        }
                    });
            }
        }).start();
    }

}
