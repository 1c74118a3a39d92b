/*
 * Stores and reads the app's user settings in the default SharedPreferences for the given Context.
 * Category lists are kept as Gson JSON strings, and flags and sizes are kept as plain booleans and
 * ints. getHomePageCats merges three sources into one set of home-page category names: the fixed
 * "featured" entry, the user's list (which falls back to a built-in default list) and the admin
 * list (which always begins with "latest" and "chart"). Every setter writes with commit(), so the
 * value is on disk before the call returns.
 */
package com.daldalix.dailynewsegypt.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.daldalix.dailynewsegypt.model.Category;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class Preferences
{
    /**
     * Each key names its own entry in the default preferences file, so changing a key's string
     * makes earlier saved values unreachable.
     */
    private static final String HOMEPAGE_APP_DEF_CATS = "app_def_cats";
    private static final String MENU_CATS = "menu_cats";
    private  static final String VIEW_COMPACT = "app_view_compact";
    private static final String APP_FIRST_TIME = "app_first_time_3";
    private static final String APP_FONT_SIZE = "app_fontsize";
    private static final String APP_NOTIFICATIONS = "app_notifications";
    final String PREFS_NAME = "DailyNewsApp";

    private static final String HOMEPAGE_ADMIN_CATS = "home_admin_cats";
    private static final String HOMEPAGE_USER_CATS = "user_admin_cats";

    /**
     * Turns the stored JSON back into Category objects. If nothing has been saved, the JSON is
     * null and Gson returns null, so callers get null rather than an empty list.
     */
    public static ArrayList<Category> getMenuCat(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = pref.getString(MENU_CATS, null);
        return gson.fromJson(json, new TypeToken<List<Category>>() {}.getType());
    }

    /**
     * Replaces the whole stored list with the JSON of the list passed in; there is no merging with
     * what was stored before.
     */
    public static void setMenuCats(ArrayList<Category> menuCats , Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(menuCats);
        editor.putString(MENU_CATS, json);
        editor.commit();
    }

    /**
     * Returns category names, not Category objects, built from the admin list stored as JSON.
     */
    public static ArrayList<String> getHomePageAdminCats(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = pref.getString(HOMEPAGE_ADMIN_CATS, null);

        ArrayList<Category> cats = gson.fromJson(json, new TypeToken<List<Category>>() {}.getType());
        ArrayList<String> favs = new ArrayList<>();

        // The result always starts with "latest" and "chart", then the stored names follow. With
        // nothing stored, it is just those two. Duplicates are kept.
        favs.add("latest");
        favs.add("chart");

        // The stored value is null until setHomePageAdminCats has run, so the loop is skipped.
        if (cats != null) {
            for (Category cat : cats) {
                favs.add(cat.getName());
            }
        }
        return favs;
    }

    public static void setHomePageAdminCats(ArrayList<Category> adminHomeCats , Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(adminHomeCats);
        editor.putString(HOMEPAGE_ADMIN_CATS, json);
        editor.commit();
    }

    /**
     * The fallback is the JSON from getHomePageDefCats. Before any save, this returns featured,
     * latest, gallery and chart, in that order.
     */
    public static ArrayList<Category> getHomePageUserCats(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = pref.getString(HOMEPAGE_USER_CATS, getHomePageDefCats(context));
        return gson.fromJson(json, new TypeToken<List<Category>>() {}.getType());
    }

    public static void setHomePageUserCats(ArrayList<Category> userHomeCats , Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        Gson gson = new Gson();
        String json = gson.toJson(userHomeCats);
        editor.putString(HOMEPAGE_USER_CATS, json);
        editor.commit();
    }


    /**
     * Because the result is a HashSet, names are de-duplicated and no order is kept. Example with
     * nothing saved: the user default gives featured, latest, gallery, chart; the admin list adds
     * latest and chart again. The result is the four-name set.
     */
    public static HashSet<String> getHomePageCats(Context context) {
        HashSet<String> homeCats = new HashSet<>();

        // "featured" is always present, even if the saved user list leaves it out.
        homeCats.add("featured");
        ArrayList<Category> usersCat = getHomePageUserCats(context);
        for (Category userCat: usersCat) {
            homeCats.add(userCat.getName());
        }

        ArrayList<String> adminsCat = getHomePageAdminCats(context);
        for (String adminCat: adminsCat) {
            if (!homeCats.contains(adminCat)) {
                homeCats.add(adminCat);
            }
        }


        return homeCats;
    }

    /**
     * Builds a fresh JSON string on each call. Each Category has only a name and two empty
     * strings, so it serves only as a default for getHomePageUserCats.
     */
    public static String getHomePageDefCats(Context context) {
        Category featured = new Category("featured", "", "");
        Category latest = new Category("latest", "", "");
        Category gallery = new Category("gallery", "", "");
        Category chart = new Category("chart", "", "");


        ArrayList<Category> homepageDef = new ArrayList<>();
        homepageDef.add(featured);
        homepageDef.add(latest);
        homepageDef.add(gallery);
        homepageDef.add(chart);

        Gson gson = new Gson();
        return gson.toJson(homepageDef);
    }


    /**
     * The compact view is off until setViewCompact stores true.
     */
    public static boolean isViewCompact(Context context){
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(VIEW_COMPACT, false);
    }

    public static void setViewCompact (Context context , boolean status){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(VIEW_COMPACT, status);
        editor.commit();
    }


    /**
     * Reads true until setFirstTime has run once.
     */
    public static boolean isFirstTime(Context context){
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(APP_FIRST_TIME, true);
    }

    /**
     * Only ever writes false; no method here sets the flag back to true.
     */
    public static void setFirstTime (Context context){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(APP_FIRST_TIME, false);
        editor.commit();
    }

    /**
     * Returns 16 when no size has been saved; any int is accepted on write without a range check.
     */
    public static int getFontSize(Context context){
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getInt(APP_FONT_SIZE, 16);
    }

    public static void setFontSize (Context context , int fontSize){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(APP_FONT_SIZE, fontSize);
        editor.commit();
    }

    /**
     * Notifications are on by default. MyGcmListenerService checks this before it fetches anything
     * for a push message.
     */
    public static boolean notStatus(Context context){
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(APP_NOTIFICATIONS, true);
    }

    public static void setNotStatus (Context context , boolean status){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(APP_NOTIFICATIONS, status);
        editor.commit();
    }

}
