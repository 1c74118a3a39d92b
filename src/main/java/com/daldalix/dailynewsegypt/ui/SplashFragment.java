package com.daldalix.dailynewsegypt.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daldalix.dailynewsegypt.DailyNewsApplication;
import com.daldalix.dailynewsegypt.R;
import com.daldalix.dailynewsegypt.controller.Api;
import com.daldalix.dailynewsegypt.controller.Preferences;
import com.daldalix.dailynewsegypt.controller.parser.Parser;
import com.daldalix.dailynewsegypt.model.Category;
import com.daldalix.dailynewsegypt.utility.Utilities;

import java.util.ArrayList;

import org.json.JSONException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Shown on every launch after the first: fetches and stores the menu and home categories, then has
 * the activity rebuild its side menu and opens HomeFragment. A failed request still goes on to home
 * with whatever was stored before.
 */
public class SplashFragment extends Fragment {

    /**
     * Number of category requests that have answered, successfully or not.
     */
    private int answers = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getItems();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    /**
     * get menu and homepage categories from json
     */
    private void getItems() {
        Api api = DailyNewsApplication.restAdapter.create(Api.class);

        api.getMenuCat(new Callback<Response>() {
            @Override
            public void success(Response jsonResponse, Response response) {
                try {
                    ArrayList<Category> cats = new Parser().parseCats(Utilities.convertResponse(jsonResponse));
                    if (getActivity() != null)
                        Preferences.setMenuCats(cats, getActivity());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                answered();
            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
                answered();
            }
        });
        api.getHomeCat(new Callback<Response>() {
            @Override
            public void success(Response jsonResponse, Response response) {
                try {
                    ArrayList<Category> homeCats = new Parser().parseCats(Utilities.convertResponse(jsonResponse));
                    if (getActivity() != null)
                        Preferences.setHomePageAdminCats(homeCats, getActivity());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                answered();
            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();
                answered();
            }
        });
    }

    /**
     * Once both requests have answered, and only while this fragment is still added, refreshes the
     * side menu and replaces this fragment with HomeFragment.
     */
    private void answered() {
        answers++;
        if (answers < 2 || !isAdded()) {
            return;
        }
        ((RefreshSideMenu) getActivity()).refreshSideMenu();
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, new HomeFragment()).commitAllowingStateLoss();
    }

    public interface RefreshSideMenu {
        void refreshSideMenu();
    }
}
