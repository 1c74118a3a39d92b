/*
 * Robolectric tests that feed the portal JSON from a local fixture file through Parser and then
 * read it back through Database queries. They check ordering, paging, filters, marks that survive
 * a re-parse, notifications and stock chart data. Each test parses first and queries second,
 * because Database reads whatever rows the parses left behind. readPortalData reloads the fixture
 * before every test. portalJson slices the fixture's single article array by kind, so each Parser
 * call gets only the items of one type. ids and range turn results and expectations into id lists
 * that can be compared.
 */
package com.daldalix.dailynewsegypt.controller;

import com.activeandroid.query.Select;
import com.daldalix.dailynewsegypt.controller.parser.Parser;
import com.daldalix.dailynewsegypt.model.Article;
import com.daldalix.dailynewsegypt.model.Notification;
import com.daldalix.dailynewsegypt.model.Point;
import com.daldalix.dailynewsegypt.model.Stock;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Issue 3: the portal's JSON handed to Parser is stored, and Database gives it back newest first
 * with its paging and filters (the Application initialises the storage).
 */
@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    /**
     * The parsed fixture, replaced before each test; it holds an "articles" array and an "indices"
     * object.
     */
    private JSONObject portalData;
    private final Parser parser = new Parser();
    private final Database db = new Database();

    @Before
    public void readPortalData() throws Exception {
        // The path is relative to the working directory the tests run in, and the bytes are
        // decoded as UTF-8 before JSON parsing.
        portalData = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/portal/portal-data.json")),
                StandardCharsets.UTF_8));
    }

    /** The portal's answer for one kind of item (news, video, gallery, cartoon), as a JSON string. */
    private String portalJson(String kind) throws Exception {
        // Every fixture item carries a "kind" field, and the slice keeps the fixture's order; an
        // unknown kind gives "[]".
        JSONArray all = portalData.getJSONArray("articles");
        JSONArray out = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            if (kind.equals(all.getJSONObject(i).getString("kind"))) {
                out.put(all.getJSONObject(i));
            }
        }
        return out.toString();
    }

    private void parseEverything() throws Exception {
        // The second argument is the type code stored with the rows: news goes in as 0, video as 2
        // and gallery as 1, while cartoons go through their own parse method with
        // Article.TYPE_CARTOON.
        parser.parseArticles(portalJson("news"), 0);
        parser.parseArticles(portalJson("video"), 2);
        parser.parseArticles(portalJson("gallery"), 1);
        parser.parseCartoons(portalJson("cartoon"), Article.TYPE_CARTOON);
    }

    private static List<Integer> ids(List<Article> articles) {
        List<Integer> ids = new ArrayList<>();
        for (Article article : articles) {
            // A null article maps to a null id, so a list with an unresolvable entry still
            // compares position by position.
            ids.add(article == null ? null : article.getArticleId());
        }
        return ids;
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> ids = new ArrayList<>();
        // Both bounds are inclusive: range(101, 110) gives the ten ids 101 to 110.
        for (int i = from; i <= to; i++) {
            ids.add(i);
        }
        return ids;
    }

    @Test
    public void listsComeBackNewestFirstWithCumulativePagingAndTheirFilters() throws Exception {
        // The whole fixture is parsed so that the type filters and latest lists have every kind to
        // choose from.
        parseEverything();

        // category: newest first, page n gives the newest n*10 rows
        assertEquals(range(101, 110), ids(db.getCat(1, "Politics")));
        // Paging is cumulative, so page 2 repeats page 1 and adds the rest; Politics has only 11
        // rows, so it stops at 111 instead of 120.
        assertEquals(range(101, 111), ids(db.getCat(2, "Politics")));
        // Without a page number, the category query returns the newest 8 rows, 101 to 108.
        assertEquals(range(101, 108), ids(db.getCat("Politics")));
        // A category name containing quote characters and an extra clause matches no rows.
        assertTrue(db.getCat(1, "x' OR '1'='1").isEmpty());

        assertEquals(Arrays.asList(101, 112, 114), ids(db.getFeatured(1)));
        // Page 0 asks for 0 * 10 rows, so it comes back empty.
        assertTrue(db.getFeatured(0).isEmpty());
        assertEquals(Arrays.asList(101, 112, 114), ids(db.getLatestFeatured()));
        assertEquals(Arrays.asList(113, 115), ids(db.getEditorials()));

        // latest lists the articles that are not featured, as the home page's latest section does
        ArrayList<Article> latest = db.getLatestArticles(1);
        // Page 1 is capped at 10 rows, but page 2 holds 19 instead of 20 because fewer
        // non-featured articles exist.
        assertEquals(10, latest.size());
        assertEquals(19, db.getLatestArticles(2).size());
        // The list without featured articles is the first eight rows of page 1 of latest.
        assertEquals(ids(latest.subList(0, 8)), ids(db.getLatestWithoutFeatured()));
        for (int i = 0; i < latest.size(); i++) {
            assertFalse(latest.get(i).isFeatured());
            // Dates must not increase down the list; equal dates are allowed.
            assertTrue(i == 0 || latest.get(i - 1).getDate() >= latest.get(i).getDate());
        }
        // The newest non-featured row is the video 201, so the latest list mixes types.
        assertEquals(201, latest.get(0).getArticleId());
        assertEquals(1449999400000L, latest.get(0).getDate());

        // type filters, with what each type's parse keeps
        ArrayList<Article> videos = db.getVideos();
        assertEquals(Arrays.asList(201, 202), ids(videos));
        // The video parse keeps each item's video code on the article.
        assertEquals("nileVideo01", videos.get(0).getvideoCode());
        ArrayList<Article> galleries = db.getGalleries(1);
        assertEquals(Arrays.asList(301, 302), ids(galleries));
        assertEquals(Arrays.asList(301, 302), ids(db.getLatestGallery()));
        // The gallery parse joins its large image URLs with a comma after each one, including the
        // last.
        assertEquals("{portal}/images/red.png,{portal}/images/blue.png,{portal}/images/green.png,",
                galleries.get(0).getGalleryImagesLrg());
        ArrayList<Article> cartoons = db.getCartoons(1);
        assertEquals(Arrays.asList(401, 402, 403), ids(cartoons));
        assertEquals("{portal}/images/blue.png", cartoons.get(0).getImgLrg());
        // The cartoon's category name is stored with a trailing comma.
        assertEquals("Cartoons,", cartoons.get(0).getCatName());
    }

    @Test
    public void fetchingAnArticleAgainKeepsItsSeenAndBookmarkMarksAndAddsNoRow() throws Exception {
        String news = portalJson("news");
        parser.parseArticles(news, 0);
        // The rows are counted straight from the ActiveAndroid table, bypassing Database, so
        // duplicates would show.
        int rows = new Select().from(Article.class).execute().size();
        db.setAsSeen("101");
        db.addToBookMarks("102");

        // The same items are re-parsed with one changed title, so the ids repeat and the rows
        // should be updated in place.
        parser.parseArticles(news.replace("Parliament passes budget", "Parliament passes new budget"), 0);

        assertEquals(rows, new Select().from(Article.class).execute().size());
        Article first = db.getArticle("101");
        assertEquals("Parliament passes new budget", first.getTitle());
        // The seen mark set before the re-parse survives the update of 101.
        assertTrue(first.isSeen());
        // 102 was bookmarked, not seen, so the two marks are independent.
        assertFalse(db.getArticle("102").isSeen());
        assertEquals(Arrays.asList(102), ids(db.getBookmarks()));

        db.removeFromBookMarks("102");
        assertTrue(db.getBookmarks().isEmpty());
        // An id with no stored article gives null.
        assertNull(db.getArticle("999"));
    }

    @Test
    public void notificationsListPushedArticlesAndCountOnlyUnseenOnes() throws Exception {
        // The news items are stored with the notification type so that the notification rows below
        // can find their articles.
        parser.parseArticles(portalJson("news"), Article.TYPE_NOTIFICATION);
        // Article 999 is not in the fixture, so its notification has no article behind it.
        for (int id : new int[]{101, 102, 999}) {
            Notification notification = new Notification();
            notification.setArticleId(id);
            notification.save();
        }
        db.setAsSeen("101");

        // 101 is seen and 999 cannot be resolved, which leaves only 102 as unseen.
        assertEquals(Arrays.asList(102), ids(db.getUnseenNotifications()));
        // last stored first; a notification whose article is not cached gives a null entry
        assertEquals(Arrays.asList(null, 102, 101), ids(db.getNotifications()));

        // The notification is removed by its article id, given as a string.
        db.removeFromNotifications("102");
        assertTrue(db.getUnseenNotifications().isEmpty());
        assertEquals(Arrays.asList(null, 101), ids(db.getNotifications()));
    }

    @Test
    public void chartDataIsStoredPerStockWithItsPointsAndReplacedOnTheNextParse() throws Exception {
        String indices = portalData.getJSONObject("indices").toString();
        // The same indices are parsed twice; the counts below show the second parse replaced the
        // rows instead of adding to them.
        parser.parseChartData(indices);
        parser.parseChartData(indices);

        ArrayList<Stock> stocks = db.getStocks();
        // There are four stocks with six points each; a doubled parse would give eight stocks or
        // twelve points.
        assertEquals(4, stocks.size());
        Stock egx70 = null;
        for (Stock stock : stocks) {
            assertEquals(6, stock.getPoints().size());
            if ("egx70".equals(stock.getName())) {
                egx70 = stock;
            }
        }
        // The day figures are kept as the strings the portal sent.
        assertEquals("-1.54", egx70.getDayPercentChange());
        assertEquals("396.10", egx70.getDayCloseValue());
        ArrayList<Point> points = egx70.getPoints();
        // The first point holds the day's first value and the sixth holds the close, compared
        // within 1e-9.
        assertEquals(402.3, points.get(0).getValue(), 1e-9);
        assertEquals(396.1, points.get(5).getValue(), 1e-9);
        // The parsed time is stored as a string.
        assertEquals("1449982000", points.get(0).getParsedTime());
    }
}
