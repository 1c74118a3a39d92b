/*
 * Requests news, galleries, videos, cartoons and stock chart data from the server, passes each
 * JSON response to a Parser with a type number, and then tells the caller's adapter to refresh.
 * Every request is asynchronous: the method returns at once and the work continues in Retrofit
 * callbacks. The home-page constructor fires one featured request plus one request per configured
 * home category. get and getCartoons each fetch a single page for a list screen and report success
 * through an OnFinishListener before refreshing. The Api instance is kept in a static field that
 * each fetching method rebuilds before use, while the parser and context belong to the instance.
 */
package com.daldalix.dailynewsegypt.controller;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.daldalix.dailynewsegypt.DailyNewsApplication;
import com.daldalix.dailynewsegypt.R;
import com.daldalix.dailynewsegypt.controller.parser.Parser;
import com.daldalix.dailynewsegypt.model.Article;
import com.daldalix.dailynewsegypt.ui.adapter.CartoonAdapter;
import com.daldalix.dailynewsegypt.ui.adapter.CatNewsAdapter;
import com.daldalix.dailynewsegypt.ui.adapter.HomePageAdapter;
import com.daldalix.dailynewsegypt.utility.Utilities;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class Fetch {
    private Parser parser;
    /**
     * Shared by every Fetch instance; each fetching method reassigns it from the main RestAdapter,
     * and the chart request uses its own local instance instead.
     */
    private static Api api;
    private Context context;

    /**
     * Both callbacks have empty bodies, so a caller overrides only the ones it needs; in this
     * class only onFinished is called, and only after a successful response.
     */
    public static abstract class OnFinishListener {
        public void onFinished() {}
        public void onError() {}
    }

    public Fetch(Context c,final HomePageAdapter adapter) {
        // Requests start before parser and context are assigned. The callbacks read the parser
        // field only when a response is delivered, so the assignments below must stay in this
        // constructor.
        String[] arr = convertToArr(Preferences.getHomePageAdminCats(c));
        getHomePageData(adapter,arr);
        parser = new Parser();
        context = c;
    }

    public Fetch(Context c) {
        // Starts no requests; this constructor is for screens that call get or getCartoons
        // themselves.
        convertToArr(Preferences.getHomePageAdminCats(c));
        parser = new Parser();
        context = c;
    }
    /**
     * Copies the list into an array of the same size and order; an empty list gives an empty
     * array, and the home page then requests only featured news.
     */
    public String[] convertToArr( ArrayList<String> arr) {
        String[] stArr = new String[arr.size()];
        for (int i = 0; i<arr.size();i++) {
            stArr[i] = arr.get(i);
        }
        return stArr;
    }

    public void getHomePageData(final HomePageAdapter adapter, String[] fav) {
        api = DailyNewsApplication.restAdapter.create(Api.class);
        // The featured strip is always requested first, 8 items from page 1, whatever categories
        // are configured; a failure is only printed and the adapter is not refreshed.
        api.getFeaturedNews(8, 1, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                try {
                    // 0 is the plain-article type. A JSON or date parsing error is printed and the
                    // adapter is still refreshed, so it shows whatever it had before.
                    parser.parseArticles(Utilities.convertResponse(response), 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                adapter.refreshAdapter();
            }

            @Override
            public void failure(RetrofitError error) {
                error.printStackTrace();

            }
        });

        // Each configured entry starts its own request and is compared case-insensitively.
        // "chart", "gallery" and "latest" are special, and any other name is lowercased and sent
        // as a category, so a duplicate entry sends the same request twice.
        for(int i = 0;i<fav.length;i++) {
            if (fav[i].equalsIgnoreCase("chart")) {
                adapter.setLoadingStocks(true);
                // Chart data comes from a second RestAdapter; this local variable hides the static
                // field only inside this branch, so the branches below keep using the main
                // adapter's instance.
                Api api = DailyNewsApplication.chartRestAdapter.create(Api.class);
                api.chartData(new Callback<Response>() {
                    @Override
                    public void success(Response response, Response response2) {
                        // Parsing runs on a new thread, and the loading flag is cleared and the
                        // adapter refreshed from that same thread once parsing ends.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Parser parser = new Parser();
                                parser.parseChartData(Utilities.convertResponse(response));
                                adapter.setLoadingStocks(false);
                                adapter.refreshAdapter();
                            }
                        }).start();

                    }

                    @Override
                    public void failure(RetrofitError error) {
                        error.printStackTrace();
                        // The stocks stored before are shown instead.
                        adapter.setLoadingStocks(false);
                        adapter.refreshAdapter();
                    }
                });
            } else if (fav[i].equalsIgnoreCase("gallery")) {
                api.getGallery(1, new Callback<Response>() {
                    @Override
                    public void success(Response response, Response response2) {
                        try {
                            // 1 is the type that Database filters galleries on.
                            parser.parseArticles(Utilities.convertResponse(response), 1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        adapter.refreshAdapter();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        error.printStackTrace();

                    }
                });
            } else if (fav[i].equalsIgnoreCase("latest")) {
                // Home-page latest news uses the int overload of getLatestNews: page 1, with a
                // count of 8.
                api.getLatestNews(1, new Callback<Response>() {
                    @Override
                    public void success(Response response, Response response2) {
                        try {
                            parser.parseArticles(Utilities.convertResponse(response), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        adapter.refreshAdapter();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        error.printStackTrace();

                    }
                });
            } else {
                api.getCat(fav[i].toLowerCase(), 1, new Callback<Response>() {
                    @Override
                    public void success(Response response, Response response2) {
                        try {
                            parser.parseArticles(Utilities.convertResponse(response), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        adapter.refreshAdapter();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        error.printStackTrace();

                    }
                });
            }

        }


    }

    /**
     * Dispatches on cat case-insensitively to one endpoint. Any name other than latest, featured,
     * editorials, videos or gallery is sent unchanged as a category, unlike the home page, which
     * lowercases it. The adapter must be a CatNewsAdapter, because every success path casts it,
     * and listener must not be null.
     */
    public void get(final String cat, final int page, final RecyclerView.Adapter adapter, final OnFinishListener listener) {
        api = DailyNewsApplication.restAdapter.create(Api.class);
        if (cat.equalsIgnoreCase("latest")) {
            api.getLatestNews(page, new Callback<Response>() {
                @Override
                public void success(Response response, Response response2) {
                    try {
                        parser.parseArticles(Utilities.convertResponse(response), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The listener is told before the adapter refreshes, and only on success. On
                    // failure it is never called, and only the latest, featured and category
                    // branches show the internet error toast.
                    listener.onFinished();
                    ((CatNewsAdapter) adapter).refreshAdapter(cat, page);
                }

                @Override
                public void failure(RetrofitError error) {
                    error.printStackTrace();
                    Toast.makeText(context,context.getString(R.string.error_internet),Toast.LENGTH_LONG).show();
                }
            });
        } else if (cat.equalsIgnoreCase("featured")) {
            // Featured pages here hold 10 items, matching Database's pageNo * 10 paging, whereas
            // the home page asks for 8.
            api.getFeaturedNews(10, page, new Callback<Response>() {
                @Override
                public void success(Response response, Response response2) {
                    try {
                        parser.parseArticles(Utilities.convertResponse(response), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    listener.onFinished();
                    ((CatNewsAdapter) adapter).refreshAdapter(cat, page);
                }

                @Override
                public void failure(RetrofitError error) {
                    error.printStackTrace();
                    Toast.makeText(context,context.getString(R.string.error_internet),Toast.LENGTH_LONG).show();
                }
            });
        } else if (cat.equalsIgnoreCase("editorials")){
            // Editorials and videos take no page argument, so every page value fetches the same
            // list; for editorials, page is only forwarded to the adapter refresh.
            api.getEditorials(new Callback<Response>() {
                @Override
                public void success(Response response, Response response2) {
                    try {
                        parser.parseArticles(Utilities.convertResponse(response), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    listener.onFinished();
                    ((CatNewsAdapter) adapter).refreshAdapter(cat, page);
                }

                @Override
                public void failure(RetrofitError error) {
                    error.printStackTrace();

                }
            });
        } else if (cat.equalsIgnoreCase("videos")){
            api.getVideos(new Callback<Response>() {
                @Override
                public void success(Response response, Response response2) {
                    try {
                        // 2 is the video type that Database.getVideos filters on, and the adapter
                        // is refreshed through its video-specific method.
                        parser.parseArticles(Utilities.convertResponse(response), 2);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    listener.onFinished();
                    ((CatNewsAdapter) adapter).refreshAdapterWithVideos();
                }

                @Override
                public void failure(RetrofitError error) {
                    error.printStackTrace();

                }
            });
        } else if (cat.equalsIgnoreCase("gallery")){
            api.getGallery(page, new Callback<Response>() {
                @Override
                public void success(Response response, Response response2) {
                    try {
                        parser.parseArticles(Utilities.convertResponse(response), 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    listener.onFinished();
                    ((CatNewsAdapter) adapter).refreshAdapterWithGallery(page);
                }

                @Override
                public void failure(RetrofitError error) {
                    error.printStackTrace();

                }
            });
        }else {
            // Each category page requests 10 articles, the same page size Database.getCat(pageNo,
            // catName) uses for its limit.
            api.getCat(cat, page, new Callback<Response>() {
                @Override
                public void success(Response response, Response response2) {
                    try {
                        parser.parseArticles(Utilities.convertResponse(response), 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    listener.onFinished();
                    ((CatNewsAdapter) adapter).refreshAdapter(cat, page);

                }

                @Override
                public void failure(RetrofitError error) {
                    error.printStackTrace();
                    Toast.makeText(context,context.getString(R.string.error_internet),Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Fetches one cartoon page and tags the parsed items with Article.TYPE_CARTOON, the value
     * Database.getCartoons filters on. The adapter must be a CartoonAdapter, and a failure shows
     * the internet error toast without calling the listener.
     */
    public void getCartoons(final int page, final RecyclerView.Adapter adapter, final OnFinishListener listener)  {
            api = DailyNewsApplication.restAdapter.create(Api.class);
                api.getCartoons(page, new Callback<Response>() {
                    @Override
                    public void success(Response response, Response response2) {
                        try {
                            parser.parseCartoons(Utilities.convertResponse(response), Article.TYPE_CARTOON);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        listener.onFinished();
                        ((CartoonAdapter) adapter).refreshAdapterWithCartoons(page);
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        error.printStackTrace();
                        Toast.makeText(context,context.getString(R.string.error_internet),Toast.LENGTH_LONG).show();
                    }
                });

    }
}
