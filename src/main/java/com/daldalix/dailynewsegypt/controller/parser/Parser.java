/*
 * Turns JSON text from the news feed into model objects: categories come back as a list, while
 * stocks, chart points and articles are saved one by one as they are parsed. Each method reads one
 * top-level JSON value, walks it index by index and copies fields into a fresh model object. All
 * but parseCats save that object before moving on. parseChartData catches JSON errors itself,
 * while the other methods let them reach the caller, so a bad element stops the loop after earlier
 * elements were already saved.
 */
package com.daldalix.dailynewsegypt.controller.parser;

import android.util.Log;

import com.daldalix.dailynewsegypt.controller.Database;
import com.daldalix.dailynewsegypt.model.Article;
import com.daldalix.dailynewsegypt.model.Category;
import com.daldalix.dailynewsegypt.model.Point;
import com.daldalix.dailynewsegypt.model.Stock;

import java.text.ParseException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parser {

    // Parsing categories
    public ArrayList<Category> parseCats(String data) throws JSONException {
        // Expects a JSON array of objects with name, slug and category_color; a missing key or
        // non-array input throws JSONException and no list is returned.
        ArrayList<Category> cats = new ArrayList<Category>();
        JSONArray arr = new JSONArray(data);
        for (int i = 0; i < arr.length(); i++) {
            Category category = new Category();
            category.setName(arr.getJSONObject(i).getString("name"));
            category.setSlug(arr.getJSONObject(i).getString("slug"));
            // An empty category_color array gets the black default.
            if (arr.getJSONObject(i).getJSONArray("category_color").optString(0, null) != null) {
                // optString(0, null) gives null only when index 0 is absent, so an array such as
                // ["x","y"] yields "x" and later entries are ignored.
                category.setCategoryColor(arr.getJSONObject(i).getJSONArray("category_color").getString(0));
            } else {
                category.setCategoryColor("#000000");
            }
            cats.add(category);
        }
        return cats;
    }

    /**
     * Expects a JSON object keyed by stock name, each value holding a data object with six day_*
     * strings and a points array. deleteAllStocks runs before parsing starts, so it happens even
     * when the input then fails to parse.
     */
    public ArrayList<Stock> parseChartData(String data) {
        Database db = new Database();
        db.deleteAllStocks();
        ArrayList<Stock> stocks = new ArrayList<Stock>();
        try {
            JSONObject jsonObject = new JSONObject(data);
            // Each top-level key becomes a Stock's name and also tags every Point of that stock,
            // which links points to their stock by name.
            JSONArray names = jsonObject.names();
            for (int i = 0; i < names.length(); i++) {
                Stock stock = new Stock();
                stock.setName(names.getString(i));
                stock.setDayOpenPrice(jsonObject.getJSONObject(names.getString(i)).getJSONObject("data").getString("day_open_price"));
                stock.setDayHighestPrice(jsonObject.getJSONObject(names.getString(i)).getJSONObject("data").getString("day_highest_price"));
                stock.setDayLowestPrice(jsonObject.getJSONObject(names.getString(i)).getJSONObject("data").getString("day_lowest_price"));
                stock.setDayCloseValue(jsonObject.getJSONObject(names.getString(i)).getJSONObject("data").getString("day_close_value"));
                stock.setDayPercentChange(jsonObject.getJSONObject(names.getString(i)).getJSONObject("data").getString("day_percentage_change"));
                stock.setDayTimeStamp(jsonObject.getJSONObject(names.getString(i)).getJSONObject("data").getString("day_timestamp"));
                ArrayList<Point> points = new ArrayList<Point>();
                // Each points entry is an inner array of time then value, e.g. [1400, 12.5] gives
                // time 1400 and value 12.5; element 0 is read as a string time stamp, an int time
                // and a string for the parsed time.
                for (int j = 0; j < jsonObject.getJSONObject(names.getString(i)).getJSONArray("points").length(); j++) {
                    Point point = new Point();
                    point.setStock(names.getString(i));
                    point.setTimeStamp(jsonObject.getJSONObject(names.getString(i)).getJSONArray("points").getJSONArray(j).getString(0));
                    point.setValue(jsonObject.getJSONObject(names.getString(i)).getJSONArray("points").getJSONArray(j).getDouble(1));
                    point.setTime(jsonObject.getJSONObject(names.getString(i)).getJSONArray("points").getJSONArray(j).getInt(0));
                    point.setParsedTime(jsonObject.getJSONObject(names.getString(i)).getJSONArray("points").getJSONArray(j).getString(0));
                    points.add(point);
                    // Points are saved as they are built, before their stock, so if a later point
                    // fails, the earlier points stay stored while the stock is neither saved nor
                    // returned.
                    point.save();
                }
                stock.setPoints(points);
                stocks.add(stock);
                stock.save();
            }
        } catch (JSONException e) {
            // On a JSON error the loop stops and the stocks completed so far are returned, so the
            // caller gets a possibly partial list rather than an exception.
            e.printStackTrace();
        }

        return stocks;

    }
    // Parsing articles

    public boolean parseArticles(String data, int type) throws JSONException, ParseException {
        // Returns true whenever it returns at all; failures surface only as thrown exceptions,
        // after every earlier article has already been saved.
        JSONArray arr = new JSONArray(data);
        ArrayList<Article> articles = new ArrayList<Article>();
        for (int i = 0; i < arr.length(); i++) {
            Article article = new Article();
            article.setArticleId(arr.getJSONObject(i).getInt("id"));
            article.setTitle(arr.getJSONObject(i).getString("title"));
            //convert timestamp to date
            long timestamp = arr.getJSONObject(i).getLong("timestamp") * 1000;
            // Feed seconds become milliseconds before being stored as the date, e.g. 1500 becomes
            // 1500000.
            article.setDate(timestamp);
            Log.d("Parser", "timestamp " + arr.getJSONObject(i).getLong("timestamp"));

            article.setAuthorName(arr.getJSONObject(i).getJSONObject("author").getString("name"));
            article.setAuthorLink(arr.getJSONObject(i).getJSONObject("author").getString("link"));
            article.setExcerpt(arr.getJSONObject(i).getString("excerpt"));
            article.setContent(arr.getJSONObject(i).getString("content"));
            article.setUrl(arr.getJSONObject(i).getString("url"));
            // thumb is an array of pairs whose element 1 holds the image; pairs 0, 1 and 2 fill
            // the large, medium and android images, so fewer than three pairs throws.
            article.setImgLrg(arr.getJSONObject(i).getJSONArray("thumb").getJSONArray(0).getString(1));
            article.setImgMedium(arr.getJSONObject(i).getJSONArray("thumb").getJSONArray(1).getString(1));
            article.setImgAndroid(arr.getJSONObject(i).getJSONArray("thumb").getJSONArray(2).getString(1));
            // Slugs get a trailing comma each, e.g. a and b give "a,b,", and an empty category
            // array gives an empty string; names below are joined the same way in the same order.
            String catSlug = "";
            for (int j = 0; j < arr.getJSONObject(i).getJSONArray("category").length(); j++) {
                catSlug += arr.getJSONObject(i).getJSONArray("category").getJSONObject(j).getString("slug");
                catSlug += ",";
            }
            article.setCatSlug(catSlug);
            String catName = "";
            for (int j = 0; j < arr.getJSONObject(i).getJSONArray("category").length(); j++) {
                catName += arr.getJSONObject(i).getJSONArray("category").getJSONObject(j).getString("name");
                catName += ",";
            }
            article.setCatName(catName);
            // Same fallback as in parseCats: black when category_color has no first element.
            if (arr.getJSONObject(i).getJSONArray("category_color").optString(0, null) != null) {
                article.setCatColor(arr.getJSONObject(i).getJSONArray("category_color").getString(0));
            } else {
                article.setCatColor("#000000");
            }
            article.setIsFeatured(arr.getJSONObject(i).getBoolean("featured"));
            article.setIsBreak(arr.getJSONObject(i).getBoolean("break"));
            article.setIsEditorial(arr.getJSONObject(i).getBoolean("editorial"));
            // 0: news, 2: video, 1: photo gallery
            if (type == 0) {
                // The caller's type, not the JSON, decides which extra fields are read; a type
                // other than 0, 1 or 2 sets no type here.
                article.setType(0);
            } else if (type == 2) {
                article.setType(2);
                // Only video items read video_code; a missing key throws for the whole call.
                article.setvideoCode(arr.getJSONObject(i).getString("video_code"));
            } else if (type == 1) {
                article.setType(1);
                String imgsLrg = "";
                String imgsMed = "";
                String imgsSmall = "";
                // Each gallery_items entry is an array of three objects keyed large-gallery,
                // post-full-size and android-api-thumb in that order; each size's strings get
                // trailing commas, e.g. two items give "a1,a2,".
                for (int j = 0; j < arr.getJSONObject(i).getJSONArray("gallery_items").length(); j++) {
                    imgsLrg += arr.getJSONObject(i).getJSONArray("gallery_items").getJSONArray(j).getJSONObject(0).getString("large-gallery") + ",";
                    imgsMed += arr.getJSONObject(i).getJSONArray("gallery_items").getJSONArray(j).getJSONObject(1).getString("post-full-size") + ",";
                    imgsSmall += arr.getJSONObject(i).getJSONArray("gallery_items").getJSONArray(j).getJSONObject(2).getString("android-api-thumb") + ",";
                }
                article.setGalleryImagesLrg(imgsLrg);
                article.setGalleryImagesMedium(imgsMed);
                article.setGalleryImagesSmall(imgsSmall);
            }
            // This test is separate from the branches above and only sets the notification flag.
            if (type == Article.TYPE_NOTIFICATION) {
                article.setFromNotification(true);
            }
            articles.add(article);
            article.save();

        }
        return true;
    }

    /**
     * Reads the same fields as parseArticles, except that only thumb pair 3 is used, for the large
     * image, the fallback color is #FF0000 instead of black, and no type-specific fields are read.
     */
    public boolean parseCartoons(String data, int type) throws JSONException, ParseException {
        JSONArray arr = new JSONArray(data);
        ArrayList<Article> articles = new ArrayList<Article>();
        for (int i = 0; i < arr.length(); i++) {
            Article article = new Article();
            article.setArticleId(arr.getJSONObject(i).getInt("id"));
            article.setTitle(arr.getJSONObject(i).getString("title"));
            //convert timestamp to date
            long timestamp = arr.getJSONObject(i).getLong("timestamp") * 1000;
            article.setDate(timestamp);
            Log.d("Parser", "timestamp " + arr.getJSONObject(i).getLong("timestamp"));

            article.setAuthorName(arr.getJSONObject(i).getJSONObject("author").getString("name"));
            article.setAuthorLink(arr.getJSONObject(i).getJSONObject("author").getString("link"));
            article.setExcerpt(arr.getJSONObject(i).getString("excerpt"));
            article.setContent(arr.getJSONObject(i).getString("content"));
            article.setUrl(arr.getJSONObject(i).getString("url"));
            article.setImgLrg(arr.getJSONObject(i).getJSONArray("thumb").getJSONArray(3).getString(1));
            String catSlug = "";
            for (int j = 0; j < arr.getJSONObject(i).getJSONArray("category").length(); j++) {
                catSlug += arr.getJSONObject(i).getJSONArray("category").getJSONObject(j).getString("slug");
                catSlug += ",";
            }
            article.setCatSlug(catSlug);
            String catName = "";
            for (int j = 0; j < arr.getJSONObject(i).getJSONArray("category").length(); j++) {
                catName += arr.getJSONObject(i).getJSONArray("category").getJSONObject(j).getString("name");
                catName += ",";
            }
            article.setCatName(catName);
            if (arr.getJSONObject(i).getJSONArray("category_color").optString(0, null) != null) {
                article.setCatColor(arr.getJSONObject(i).getJSONArray("category_color").getString(0));
            } else {
                article.setCatColor("#FF0000");
            }
            article.setIsFeatured(arr.getJSONObject(i).getBoolean("featured"));
            article.setIsBreak(arr.getJSONObject(i).getBoolean("break"));
            article.setIsEditorial(arr.getJSONObject(i).getBoolean("editorial"));
            // Any type value is stored unchanged, unlike parseArticles.
            article.setType(type);
            articles.add(article);
            article.save();

        }
        return true;
    }
}
