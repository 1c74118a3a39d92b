/*
 * Supplies the side-menu category names: a comma-separated string of five labels, and a method
 * that builds a new list of six Category objects on each call.
 */
package com.daldalix.dailynewsegypt;

import com.daldalix.dailynewsegypt.model.Category;

import java.util.ArrayList;

public class Constant {

    public static final String SIDEMENU_MAINCATS = "Home,Editorials,Videos,Gallery,EGX Stocks";

    public static ArrayList<Category> menuMainCats () {
        ArrayList<Category> menuItems = new ArrayList<Category>();
        Category homeCat = new Category("Home", "home", "#000000");
        menuItems.add(homeCat);

        Category editorialsCat = new Category("Editorials", "editorials", "#000000");
        menuItems.add(editorialsCat);

        // Only Home and Editorials get a non-empty second argument; the other four entries pass an
        // empty string.
        Category videoCat = new Category("Videos", "", "#000000");
        menuItems.add(videoCat);

        Category galleryCat = new Category("Gallery", "", "#000000");
        menuItems.add(galleryCat);

        Category stocks = new Category("Egypt Stock Exchange", "", "#000000");
        menuItems.add(stocks);

        Category cartoons = new Category("Cartoons", "", "#000000");
        menuItems.add(cartoons);
        return menuItems;
    }
}
