/*
 * Reads and updates the locally stored articles, stocks, chart points and notifications through
 * ActiveAndroid query builders. It keeps no state of its own, so any instance can be used. Article
 * lists are sorted newest first by date and filtered on flag or type columns; type values 1 and 2
 * match the numbers Fetch hands the parser for galleries and videos. Paged methods use a limit of
 * pageNo * 10, so they return every row from page one up to the requested page, for example 30
 * rows for page 3.
 */
package com.daldalix.dailynewsegypt.controller;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.activeandroid.query.Update;
import com.daldalix.dailynewsegypt.model.Article;
import com.daldalix.dailynewsegypt.model.Notification;
import com.daldalix.dailynewsegypt.model.Point;
import com.daldalix.dailynewsegypt.model.Stock;

import java.util.ArrayList;
import java.util.Collections;

public class Database {

    public ArrayList<Article> getLatestFeatured() {
        // The flag is compared with the string "1", and the limit of 8 matches the count Fetch
        // requests for the home page's featured list.
        return (ArrayList) new Select().from(Article.class).limit(8).where("isFeatured= ?", "1").orderBy("date DESC").execute();
    }

    public ArrayList<Article> getFeatured(int pageNo) {
        return (ArrayList) new Select().from(Article.class).limit(pageNo * 10).where("isFeatured= ?", "1").orderBy("date DESC").execute();
    }

    public ArrayList<Article> getLatestWithoutFeatured() {
        return (ArrayList) new Select().from(Article.class).limit(8).where("isFeatured= ?", "0").orderBy("date DESC").execute();
    }

    public ArrayList<Article> getLatestGallery() {
        return (ArrayList) new Select().from(Article.class).limit(8).where("type= ?",1).orderBy("date DESC").execute();
    }

    public ArrayList<Article> getCat(String catName) {
        // The name is wrapped in % on both sides, so any cat_name containing it as a substring
        // matches, and a % or _ inside catName also acts as a wildcard.
        return (ArrayList) new Select().from(Article.class).limit(8).where("cat_name LIKE ?", "%" + catName + "%").orderBy("date DESC").execute();
    }

    public void deleteAllStocks() {
        // Points are cleared together with their stocks, so no points are left without a stock.
        new Delete().from(Stock.class).execute();
        new Delete().from(Point.class).execute();
    }

    public ArrayList<Stock> getStocks() {
        // Runs one extra query per stock, attaching the points whose stock column equals that
        // stock's name; a stock with no matching points gets an empty list.
        ArrayList<Stock> stocks = (ArrayList) new Select().from(Stock.class).execute();
        for (int i=0;i<stocks.size();i++) {
            ArrayList<Point> points = (ArrayList) new Select().from(Point.class).where("stock= ?",stocks.get(i).getName()).execute();
            stocks.get(i).setPoints(points);
        }
        return stocks;
    }

    public Article getArticle(String id) {
        // executeSingle yields the first matching row, or null when no article has this id.
        return new Select().from(Article.class).where("articleId= ?", id).executeSingle();
    }

    public void setAsSeen(String id) {
        new Update(Article.class).set("seen = 1").where("articleId= ?", id).execute();
    }

    public void addToBookMarks(String id) {
        new Update(Article.class).set("fav = 1").where("articleId= ?", id).execute();
    }

    public void removeFromBookMarks(String id) {
        new Update(Article.class).set("fav = 0").where("articleId= ?", id).execute();
    }

    public void removeFromNotifications(String id) {
        new Delete().from(Notification.class).where("articleId= ?",id).execute();
    }

    public ArrayList<Article> getLatestArticles(int pageNo) {
        return (ArrayList) new Select().from(Article.class).limit(pageNo * 10).where("isFeatured= ?", "0").orderBy("date DESC").execute();
    }

    public ArrayList<Article> getCat(int pageNo, String catName) {
        return (ArrayList) new Select().from(Article.class).limit(pageNo * 10).where("cat_name LIKE ?", "%" + catName + "%").orderBy("date DESC").execute();
    }

    public ArrayList<Article> getBookmarks() {
        return (ArrayList) new Select().from(Article.class).where("fav= ?", "1").orderBy("date DESC").execute();
    }

    public ArrayList<Article> getUnseenNotifications() {
        // Walks the notifications in the order the query returns them. It keeps only those whose
        // article exists and still has seen set to 0, so setAsSeen drops an article from this list
        // without deleting its notification.
        ArrayList<Notification> notifications = (ArrayList) new Select().from(Notification.class).execute();
        ArrayList<Article> articles = new ArrayList<Article>();
        for (int i = 0; i < notifications.size(); i++) {
            Article article = new Select().from(Article.class).where("articleId= ?", notifications.get(i).getArticleId()).and("seen= ?","0").orderBy("date DESC").executeSingle();
            if (article != null)
                articles.add(article);
        }
        return articles;
    }

    public ArrayList<Article> getNotifications() {
        ArrayList<Notification> notifications = (ArrayList) new Select().from(Notification.class).execute();
        // Reversed so the notifications come back in the opposite of the query's order. Unlike the
        // unseen variant, each lookup is added as is, so a notification without a matching article
        // adds a null entry.
        Collections.reverse(notifications);
        ArrayList<Article> articles = new ArrayList<Article>();
        for (int i = 0; i < notifications.size(); i++) {
            articles.add(new Select().from(Article.class).where("articleId= ?", notifications.get(i).getArticleId()).orderBy("date DESC").executeSingle());
        }
        return articles;
    }

    public ArrayList<Article> getEditorials() {
        return (ArrayList) new Select().from(Article.class).where("isEditorial= ?", "1").orderBy("date DESC").execute();
    }
    public ArrayList<Article> getVideos() {
        return (ArrayList) new Select().from(Article.class).where("type= ?", 2).orderBy("date DESC").execute();
    }

    public ArrayList<Article> getGalleries(int pageNo) {
        return (ArrayList) new Select().from(Article.class).limit(pageNo * 10).where("type= ?", 1).orderBy("date DESC").execute();
    }
    public ArrayList<Article> getCartoons(int pageNo) {
        return (ArrayList) new Select().from(Article.class).limit(pageNo * 10).where("type= ?", Article.TYPE_CARTOON).orderBy("date DESC").execute();
    }

}
