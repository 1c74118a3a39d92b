/*
 * Hosts the app's fragment container, toolbar and side-menu drawer. On first creation it adds
 * DemoFragment when Preferences reports a first run, otherwise SplashFragment. Every onResume
 * rebuilds the side-menu adapter and locks the drawer closed, and HomeFragment unlocks it again.
 * The three fragment callbacks rebuild the menu or change its selection. Back presses close the
 * drawer or an open popup before navigating, and on the home screen exit takes two presses within
 * two seconds. Play Services is checked at creation and, when available, starts the instance ID
 * service.
 */
package com.daldalix.dailynewsegypt.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalix.dailynewsegypt.DailyNewsApplication;
import com.daldalix.dailynewsegypt.R;
import com.daldalix.dailynewsegypt.controller.Preferences;
import com.daldalix.dailynewsegypt.controller.gcm.MyInstanceIDListenerService;
import com.daldalix.dailynewsegypt.ui.adapter.SideMenuAdapter;
import com.daldalix.dailynewsegypt.ui.demo.DemoFragment;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class MainActivity extends AppCompatActivity implements SplashFragment.RefreshSideMenu, DemoFragment.OnSideMenuLoadComplete, CategoryFragment.HandleSidemenuSelection, CartoonFragment.HandleSidemenuSelection {
    /**
     * Set by the first Back press on the home screen and cleared by a runnable posted 2000 ms
     * later.
     */
    private boolean doubleBackToExitPressedOnce = false;
    @Bind(R.id.btn_menu) Button menuBtn;
    @Bind(R.id.toolbar) RelativeLayout toolbar;
    @Bind(R.id.sideMenuList) RecyclerView sideMenuList;
    @Bind(R.id.drawerLayout) DrawerLayout drawer;
    /**
     * Static flag set by HomeFragment in onResume and cleared in its onPause.
     */
    public static boolean homefragment = false;
    public static PopupWindow popupWindow;
    private Tracker mTracker;
    private RecyclerView.LayoutManager mLayoutManager;
    public SideMenuAdapter sideMenuAdapter;
    public static final String TAG = "GCM";
    /**
     * Ties the Play Services error dialog to its result in onActivityResult.
     */
    private final int REQUEST_CODE_RECOVER_PLAY_SERVICES = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_2);
        // Must follow setContentView, because the bindings look the views up in that layout.
        // initViews then uses the bound toolbar.
        ButterKnife.bind(this);
        initViews();
        initGoogleAnalytics();
        // On recreation the fragment manager restores the container, so adding here again would
        // stack a second fragment.
        if (savedInstanceState == null) {
            if (Preferences.isFirstTime(getApplicationContext())) {
                getSupportFragmentManager().beginTransaction().add(R.id.container, new DemoFragment()).commit();
            } else {
                getSupportFragmentManager().beginTransaction().add(R.id.container, new SplashFragment()).commit();
            }
        }
        checkGooglePlayServices();
    }

    private void initViews() {
        toolbar.setVisibility(View.GONE);
    }

    private void initGoogleAnalytics() {
        DailyNewsApplication application = (DailyNewsApplication) getApplication();
        mTracker = application.getDefaultTracker();
    }

    @OnClick(R.id.btn_menu)
    public void menuBtn(Button button) {
        drawer.openDrawer(Gravity.LEFT);
    }

    /**
     * Runs on every onResume. It builds a new adapter each time and locks the drawer closed until
     * a fragment unlocks it.
     */
    public void setUpSideMenu() {
        sideMenuList.setHasFixedSize(true);
        sideMenuAdapter = new SideMenuAdapter(this, drawer);
        sideMenuList.setAdapter(sideMenuAdapter);
        mLayoutManager = new LinearLayoutManager(this);
        sideMenuList.setLayoutManager(mLayoutManager);
        drawer.closeDrawers();
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

    }

    @Override
    public void refreshSideMenu() {
        // Same rebuild as setUpSideMenu, but it leaves the drawer lock mode unchanged.
        sideMenuAdapter = new SideMenuAdapter(this, drawer);
        sideMenuList.setAdapter(sideMenuAdapter);
        mLayoutManager = new LinearLayoutManager(this);
        sideMenuList.setLayoutManager(mLayoutManager);
        drawer.closeDrawers();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GoogleAnalytics.getInstance(MainActivity.this).reportActivityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(MainActivity.this).reportActivityStop(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        menuBtn.setTypeface(DailyNewsApplication.fontawesome);
        setUpSideMenu();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Only touches that no view below consumed reach this method.
        if (popupWindow != null)
            popupWindow.dismiss();
        return super.onTouchEvent(event);
    }

    private void checkGooglePlayServices()
    {
        int result = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        Log.i(TAG, "resutl = "+result);
        if (result != ConnectionResult.SUCCESS) {
            // A recoverable error shows a dialog whose outcome comes back through
            // onActivityResult. Otherwise the activity closes.
            if (GooglePlayServicesUtil.isUserRecoverableError(result)) {
                GooglePlayServicesUtil.getErrorDialog(result, this,
                        REQUEST_CODE_RECOVER_PLAY_SERVICES).show();
            } else {
                Toast.makeText(this, "This device is not supported.", Toast.LENGTH_LONG)
                        .show();
                finish();
            }
        } else {
            Log.i(TAG, "sucess");
            Intent intent = new Intent(this, MyInstanceIDListenerService.class);
            startService(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_RECOVER_PLAY_SERVICES:
                if (resultCode == RESULT_CANCELED) {
                    Toast.makeText(this,
                            "Google Play Services must be installed.",
                            Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    // Recovered: the check passes now and starts the instance ID service.
                    checkGooglePlayServices();
                }
                // Returns so this request code is not passed on to super.
                return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back is handled in this order: drawer, then the activity popup, then the HomeFragment
        // and CategoryFragment popups, and only then navigation.
        if (drawer.isDrawerOpen(Gravity.LEFT)) {
            drawer.closeDrawer(Gravity.LEFT);
        } else if (popupWindow != null) {
            popupWindow.dismiss();
        } else if(HomeFragment.popupWindow != null && HomeFragment.popupWindow.isShowing()){
            HomeFragment.popupWindow.dismiss();
        }else if(CategoryFragment.popupWindow != null && CategoryFragment.popupWindow.isShowing()){
            CategoryFragment.popupWindow.dismiss();
        } else {
            if (MainActivity.homefragment) {
                // For example, Back at 0 s sets the flag and shows the toast, and a second Back at
                // 1.5 s exits. If the second press comes at 2.5 s, the flag has already been
                // reset, so the toast shows again.
                if (doubleBackToExitPressedOnce) {
                    super.onBackPressed();
                } else {
                    doubleBackToExitPressedOnce = true;
                    Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doubleBackToExitPressedOnce = false;
                        }
                    }, 2000);
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void updateSideMenu() {
        // Matches refreshSideMenu and keeps the current drawer lock mode.
        sideMenuAdapter = new SideMenuAdapter(this, drawer);
        sideMenuList.setAdapter(sideMenuAdapter);
        mLayoutManager = new LinearLayoutManager(this);
        sideMenuList.setLayoutManager(mLayoutManager);
        drawer.closeDrawers();
    }

    @Override
    public void handleSelection(String title) {
        // indexOf returns an index, or -1 when the title is not in the menu. An unknown title
        // selects entry 0.
        if(sideMenuAdapter.indexOf(title) != -1){
            sideMenuAdapter.setSelected(sideMenuAdapter.indexOf(title));
            sideMenuAdapter.notifyDataSetChanged();
        }else{
            sideMenuAdapter.setSelected(0);
            sideMenuAdapter.notifyDataSetChanged();
        }
    }
}
