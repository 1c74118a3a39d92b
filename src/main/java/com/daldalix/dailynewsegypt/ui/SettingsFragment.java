/*
 * Runs the settings screen. It loads the compact-view and notification preferences into two
 * checkboxes, flips and saves each one when its row is tapped, and opens store and web pages from
 * other rows. It also takes over the activity's shared options button and shows a popup menu that
 * swaps in other screens. The popup field is set only when that button is tapped, and the button
 * stays disabled until the popup is dismissed. onCreateView must run before any click arrives,
 * because it binds the views and registers the listeners.
 */
package com.daldalix.dailynewsegypt.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalix.dailynewsegypt.DailyNewsApplication;
import com.daldalix.dailynewsegypt.R;
import com.daldalix.dailynewsegypt.controller.Preferences;

public class SettingsFragment extends Fragment implements View.OnClickListener {
    @Bind(R.id.notificationSettingsLayout)
    RelativeLayout notSettings;

    @Bind(R.id.compactViewSettingsLayout)
    RelativeLayout compactSettingsLayout;

    @Bind(R.id.codeLink)
    RelativeLayout codeLink;

    @Bind(R.id.versionLayout)
    RelativeLayout versionLayout;

    /**
     * Shows the stored notification flag. onPause writes its state back to Preferences.
     */
    @Bind(R.id.notificationEnableChkBx)
    CheckBox notificationChkBx;

    @Bind(R.id.compactCardsChkbx)
    CheckBox compactCardsChkbx;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflated root is kept in the settingsFragment field and returned at the end of this
        // method.
        settingsFragment = inflater.inflate(R.layout.fragment_settings, container, false);
        ButterKnife.bind(this, settingsFragment);
        // The options button lives in the activity's layout, not this fragment's. Setting this
        // fragment as its listener replaces the previous listener, so each new SettingsFragment
        // instance takes over the button.
        optionsBtn = (Button) getActivity().findViewById(R.id.btn_options);
        optionsBtn.setOnClickListener(this);
        
        // Checkboxes are set from stored preferences before any click listener can change them, so
        // the screen opens showing the saved values.
        if (Preferences.isViewCompact(getActivity())) {
            compactCardsChkbx.setChecked(true);
        } else {
            compactCardsChkbx.setChecked(false);
        }

        if (Preferences.notStatus(getActivity())) {
            notificationChkBx.setChecked(true);
        } else {
            notificationChkBx.setChecked(false);
        }
        // This row is wired by hand rather than with @OnClick, so its clicks go through onClick to
        // notificationSettings.
        notSettings.setOnClickListener(this);

        return settingsFragment;
    }

    @OnClick(R.id.compactViewSettingsLayout)
    public void compactViewSettings(RelativeLayout view) {
        // Flips the box and saves the new value at once. For example, a checked box becomes
        // unchecked and false is saved.
        if (compactCardsChkbx.isChecked()) {
            compactCardsChkbx.setChecked(false);
            Preferences.setViewCompact(getActivity(), false);
        } else {
            compactCardsChkbx.setChecked(true);
            Preferences.setViewCompact(getActivity(), true);
        }
    }


    /**
     * Same toggle-and-save pattern for notifications. The value is saved again in onPause.
     */
    public void notificationSettings() {
        if (notificationChkBx.isChecked()) {
            notificationChkBx.setChecked(false);
            Preferences.setNotStatus(getActivity(), false);
        } else {
            notificationChkBx.setChecked(true);
            Preferences.setNotStatus(getActivity(), true);
        }
    }

    @OnClick(R.id.versionLayout)
    public void version(RelativeLayout view) {

        // Opens the store details page for the running app's package, built from the market scheme
        // plus getPackageName(). rate builds the same intent.
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + getActivity().getPackageName())));
    }

    @OnClick(R.id.rateLayout)
    public void rate(RelativeLayout view) {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + getActivity().getPackageName())));
    }

    @OnClick(R.id.codeLink)
    public void code(RelativeLayout view) {
        // ACTION_VIEW with an http URI lets the system pick a browser to open the page.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.daldalix.com"));
        startActivity(browserIntent);
    }

    @OnClick(R.id.rootGateLink)
    public void rootgate(RelativeLayout view) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.rootgate.com"));
        startActivity(browserIntent);
    }


/*
Options Menu  Options Menu  Options Menu  Options Menu  Options Menu  Options Menu  Options Menu
====================================================================================================
 */

    Button optionsBtn;
    /**
     * Created fresh on each options-button tap. The menu branches of onClick dismiss it, which
     * relies on those buttons existing only inside a popup that is showing.
     */
    private PopupWindow popupWindow;

    @Override
    public void onClick(View v) {
        // One handler, dispatching on view id, serves both the fragment's own rows and the buttons
        // inside the popup.
        switch (v.getId()) {
            case R.id.notificationSettingsLayout:
            case R.id.notificationEnableChkBx:
                notificationSettings();
                break;
            case R.id.settingsBtn:
                popupWindow.dismiss();
                // Replaces the container with a new settings screen and adds it to the back stack,
                // so Back returns to the current screen.
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, new SettingsFragment())
                        .addToBackStack("")
                        .commit();
                break;
            case R.id.notificationsBtn:
                popupWindow.dismiss();
                FragmentTransaction notTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                CategoryFragment notCategories = new CategoryFragment();
                // Builds the category screen with the key "notifications" and 0 via newInstance,
                // then swaps it into the container with back-stack support.
                notTransaction.replace(R.id.container, notCategories.newInstance("notifications", 0)).addToBackStack("").commit();
                break;
            case R.id.bookmarks:
                popupWindow.dismiss();
                FragmentTransaction bookTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                CategoryFragment bookCategories = new CategoryFragment();
                // Same flow as the notifications branch, using the key "bookmarks".
                bookTransaction.replace(R.id.container, bookCategories.newInstance("bookmarks", 0)).addToBackStack("").commit();
                break;
            case R.id.btn_options:

                Context mContext = getActivity().getBaseContext();
                LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                final View popupView = mLayoutInflater.inflate(R.layout.popup_menu,
                        null, false);

                TextView icoBookmarks = (TextView) popupView.findViewById(R.id.icoBookmarks);
                TextView notifications = (TextView) popupView.findViewById(R.id.icoNotification);
                TextView compactView = (TextView) popupView.findViewById(R.id.icoView);
                TextView settings = (TextView) popupView.findViewById(R.id.icoSettings);

                // Icon labels use the application's shared DailyNewsApplication.fontawesome
                // typeface, so their text characters render as glyphs.
                icoBookmarks.setTypeface(DailyNewsApplication.fontawesome);
                notifications.setTypeface(DailyNewsApplication.fontawesome);
                compactView.setTypeface(DailyNewsApplication.fontawesome);
                settings.setTypeface(DailyNewsApplication.fontawesome);
                Button bookmarksButton = (Button) popupView.findViewById(R.id.bookmarks);
                Button notificationsButton = (Button) popupView.findViewById(R.id.notificationsBtn);
                Button compactViewBtn = (Button) popupView.findViewById(R.id.checkboxBtn);
                // Both the compact-view row and the settings row are hidden in this popup. Only
                // bookmarks and notifications stay reachable from it.
                View layout = popupView.findViewById(R.id.compactLayout);
                layout.setVisibility(View.GONE);


                layout = popupView.findViewById(R.id.settingsLayout);
                layout.setVisibility(View.GONE);

                Button settingsButton = (Button) popupView.findViewById(R.id.settingsBtn);
                bookmarksButton.setOnClickListener(this);
                notificationsButton.setOnClickListener(this);
                settingsButton.setOnClickListener(this);
                final CheckBox compactCheckBox = (CheckBox) popupView.findViewById(R.id.checkbox);
                // The initial check state is set before the change listener is attached at the
                // next step, so opening the popup neither saves a preference nor dismisses itself.
                compactCheckBox.setChecked(Preferences.isViewCompact(getActivity()));
                compactViewBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggling fires onCheckedChanged, which saves the new compact-view value.
                        compactCheckBox.toggle();
                        popupWindow.dismiss();
                    }
                });


                compactCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        Preferences.setViewCompact(getActivity(), isChecked);
                        popupWindow.dismiss();

                    }
                });


                // Touchable, focusable and outside-touchable settings together let a tap outside
                // the popup close it.
                popupWindow = new PopupWindow(getActivity());
                popupWindow.setTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);

                popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
                popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
                popupWindow.setContentView(popupView);
                // A background drawable is set because some platform versions only dismiss on
                // outside touches when the popup has one.
                popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
                // Anchored to the top-right of the window that holds the options button, 100
                // pixels down from the top.
                popupWindow.showAtLocation(optionsBtn, Gravity.TOP | Gravity.RIGHT, 0, 100);
                popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        // Re-enables the button however the popup closes, whether by a menu
                        // choice, an outside tap or Back.
                        optionsBtn.setEnabled(true);
                    }
                });
                // Disabling the button while the popup shows stops a second tap from creating
                // another popup and overwriting popupWindow.
                optionsBtn.setEnabled(false);


        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the checkbox state on every pause, so the stored flag matches what was last shown
        // even if the box changed some other way.
        if (notificationChkBx.isChecked()) {
            Preferences.setNotStatus(getActivity(), true);
        } else {
            Preferences.setNotStatus(getActivity(), false);
        }
    }

    /**
     * Root view inflated in onCreateView.
     */
    View settingsFragment;
}
