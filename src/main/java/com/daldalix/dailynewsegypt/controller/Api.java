/*
 * Declares the Retrofit endpoints the app calls. Each method is asynchronous, returns nothing and
 * hands the raw Response to its Callback, so parsing is left to the caller. Fixed query parameters
 * are written into each path, and @Query arguments are appended to them. Fetch builds instances
 * from two different RestAdapters, so the relative paths resolve against whichever base URL that
 * adapter uses.
 */
package com.daldalix.dailynewsegypt.controller;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Query;

public interface Api {

    @GET("/index_data_json/?i=all")
    void chartData(Callback<Response> response);

    @GET("/?categories=true&type=home")
    void getHomeCat(Callback<Response> response);

    @GET("/adf")
    void chartMainData(@Query("type") String type ,Callback<Response> response);

    @GET("/?categories=true&type=menu")
    void getMenuCat(Callback<Response> response);

    @GET("/gcm-users/")
    void gcmRegister(@Query("reg_id") String regId, Callback<Response> response);

    @GET("/?type=single")
    void getSingleArticle(@Query("post_id") int postId, Callback<Response> response);

    /**
     * Overloaded with the int version below: a String argument selects this one, which sends cat
     * with a fixed count of 15, while an int selects the paged one with a count of 8.
     */
    @GET("/?articles=true&c=15")
    void getLatestNews(@Query("cat") String cat, Callback<Response> response);

    @GET("/?ads=1&c=101&group=mobile_footer_ads")
    void getFooterAds(Callback<Response> response);

    @GET("/?ads=1&c=101&group=mobile_list_ads")
    void getListAds(Callback<Response> response);

    @GET("/?featured=true")
    void getFeaturedNews(@Query("c") int count, @Query("pc") int pageNo, Callback<Response> response);

    @GET("/?edit=true&c=25")
    void getEditorials(Callback<Response> response);

    @GET("/?c=20&vid=true")
    void getVideos(Callback<Response> response);

    @GET("/?cartoons=true&c=20")
    void getCartoons(@Query("pc") int pageNo, Callback<Response> response);

    @GET("/?galleries=true&c=10")
    void getGallery(@Query("pc") int pageNo, Callback<Response> response);

    @GET("/?articles=true&c=8")
    void getLatestNews(@Query("pc") int pageNo, Callback<Response> response);

    @GET("/?articles=true&c=10")
    void getCat(@Query("cat") String categoryName, @Query("pc") int pageNo, Callback<Response> response);

    @GET("/?sponsors=1")
    void getSponsors(Callback<Response> response);

}
