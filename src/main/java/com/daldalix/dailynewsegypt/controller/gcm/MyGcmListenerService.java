/*
 * Turns a push message into a rich notification for one article. onMessageReceived runs only when
 * the notification setting allows it. The message's JSON "id" is then used to fetch the article
 * from the API. The response is parsed, the article is read back from the Database by that id, and
 * a Notification record is saved. Next the article image is loaded, and sendNotification builds a
 * compact view plus, on newer platforms, an expanded view with bookmark and share buttons. Both
 * the image-success and image-failure paths end in sendNotification, so one message gives at most
 * one notification.
 */
package com.daldalix.dailynewsegypt.controller.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.daldalix.dailynewsegypt.DailyNewsApplication;
import com.daldalix.dailynewsegypt.R;
import com.daldalix.dailynewsegypt.controller.Api;
import com.daldalix.dailynewsegypt.controller.Database;
import com.daldalix.dailynewsegypt.controller.Preferences;
import com.daldalix.dailynewsegypt.controller.parser.Parser;
import com.daldalix.dailynewsegypt.model.Article;
import com.daldalix.dailynewsegypt.model.Notification;
import com.daldalix.dailynewsegypt.ui.BookmarkActivity;
import com.daldalix.dailynewsegypt.ui.SingleArticleActivity;
import com.daldalix.dailynewsegypt.utility.Utilities;
import com.google.android.gms.gcm.GcmListenerService;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MyGcmListenerService extends GcmListenerService {
    private int NOTIFICATION_ID = 1012;
    private NotificationManager mNotificationManager;

    @Override
    public void onMessageReceived(String from, Bundle data) {
        super.onMessageReceived(from, data);
        Log.d("GCM", "recieved from : =" + from + " data= " + data.getString("message"));
        Log.i("zzzzzz", "onMessageReceived");
        try {
            // With notifications switched off, the message is dropped before any parsing or
            // network request.
            if (Preferences.notStatus(getApplicationContext())) {
                getArticle(data.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void getArticle(String message) throws JSONException {

        final JSONObject obj = new JSONObject(message);

        Api api = DailyNewsApplication.restAdapter.create(Api.class);

        // The request is asynchronous; everything that follows in success() runs later, when the
        // response arrives.
        api.getSingleArticle(obj.getInt("id"), new Callback<Response>() {
            @Override
            public void success(Response responseSuccess, Response response) {

                try {
                    Parser parser = new Parser();
                    // The parser is handed the raw response body with the notification article
                    // type, then the article is looked up by id on the next lines.
                    parser.parseArticles(Utilities.convertResponse(responseSuccess), Article.TYPE_NOTIFICATION);
                    Database db = new Database();
                    final Article article = db.getArticle(String.valueOf(obj.getInt("id")));
                    // If the lookup yields null, this call throws NullPointerException. The catch
                    // below logs it, and no notification is posted.
                    article.getContent();

                    // Records that a notification was produced for this article id.
                    Notification not = new Notification();
                    not.setArticleId(article.getArticleId());
                    not.save();

                    // Initialises the shared image loader with this context before it is used on
                    // the next line.
                    DailyNewsApplication.initImageLoader(getApplicationContext());
                    DailyNewsApplication.imageLoader.loadImage(article.getImgAndroid(), new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            try {
                                sendNotification(article, null);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            try {
                                sendNotification(article, loadedImage);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });

                } catch (JSONException | NullPointerException e1) {
                    e1.printStackTrace();
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }

            }

            @Override
            public void failure(RetrofitError error) {
                // Network or server failure shows the error text as a toast and posts no
                // notification.
                Toast.makeText(getApplicationContext(), error.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                error.printStackTrace();
            }
        });

    }

    private void sendNotification(Article article, Bitmap loadedImg) throws JSONException {
        mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent viewNotification = new Intent(getApplicationContext(), SingleArticleActivity.class);

        // SingleArticleActivity receives the id twice: as a one-element list under "data" inside
        // the "bundle" extra, and directly as the "id" extra.
        Bundle b = new Bundle();
        ArrayList<Object> ids = new ArrayList<>();
        ids.add(article.getArticleId());

        b.putSerializable("data", ids);
        viewNotification.putExtra("bundle", b);
        viewNotification.putExtra("id", article.getArticleId());

        // The request code is the article id, so each article gets its own content intent.
        PendingIntent contentIntent = PendingIntent.getActivity(this, article.getArticleId(), viewNotification, 0);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        RemoteViews notificationCustomView = new RemoteViews(getPackageName(), R.layout.notification_layout);
        RemoteViews notificationCustomViewCompact = new RemoteViews(getPackageName(), R.layout.notification_layout_compact);

        final NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.not_ico)
                        .setColor(getApplicationContext().getResources().getColor(R.color.bottom_btns_color))
                        .setSound(alarmSound)
                        .setVibrate(new long[]{1000, 1000})
                        .setLights(Color.BLUE, 2000, 5000)
                        .setTicker(article.getTitle())
                        .setContent(notificationCustomViewCompact);

        android.app.Notification notification = mBuilder.build();

        // The expanded view is attached only on API 16 or later and only when the medium image URL
        // is longer than 5 characters. For example, an empty or null URL leaves just the compact
        // view.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (article.getImgMedium() != null && article.getImgMedium().length() > 5) {
                notification.bigContentView = notificationCustomView;

                // loadedImg is null when the image load failed, so the layout's own image stays in
                // place.
                if (loadedImg != null) {
                    notificationCustomView.setImageViewBitmap(R.id.not_image, loadedImg);
                }
            }

        }

        notificationCustomViewCompact.setTextViewText(R.id.not_title_c, article.getTitle());
        // The time shown is when the notification was built, not when the article was published.
        notificationCustomViewCompact.setTextViewText(R.id.notTime, getCurrentTime());

        if (article.getImgMedium() != null && article.getImgMedium().length() > 5) {
            if (loadedImg != null) {
                notificationCustomViewCompact.setImageViewBitmap(R.id.not_image_c, loadedImg);
            }
        }

        notificationCustomView.setTextViewText(R.id.not_title, article.getTitle());
        Bitmap dnIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        notificationCustomView.setImageViewBitmap(R.id.not_dn, dnIcon);
        // Bookmark and share actions exist only in the expanded view; the compact view opens the
        // article on a tap of its image or title.
        notificationCustomView.setOnClickPendingIntent(R.id.saveLayout, bookmark(article.getArticleId(), notificationCustomView));
        notificationCustomView.setOnClickPendingIntent(R.id.shareLayout, share(article.getUrl()));

        notificationCustomView.setOnClickPendingIntent(R.id.not_image, contentIntent);

        notificationCustomViewCompact.setOnClickPendingIntent(R.id.not_image_c, contentIntent);
        notificationCustomViewCompact.setOnClickPendingIntent(R.id.not_title_c, contentIntent);

        // The notification id is the article id. A second message for the same article replaces
        // the earlier notification instead of adding another.
        mNotificationManager.notify(article.getArticleId(), notification);
    }

    private CharSequence getCurrentTime() {
        Calendar cal = Calendar.getInstance();
        Date currentLocalTime = cal.getTime();
        // 12-hour clock with an AM/PM marker, e.g. 14:05 shows as "02:05 PM".
        DateFormat dateFormat = new SimpleDateFormat("hh:mm a");
        return dateFormat.format(currentLocalTime);
    }

    /**
     * The request code is the article id, so each notification keeps a bookmark intent of its own.
     */
    private PendingIntent bookmark(int articleId, RemoteViews notificationCustomView) {
        // Sets the bookmark icon in the expanded view before wiring its tap to BookmarkActivity.
        notificationCustomView.setImageViewResource(R.id.not_bookmark, R.drawable.not_bookmark);

        Intent bookmarkIntent = new Intent(getApplicationContext(), BookmarkActivity.class);
        // BookmarkActivity receives the view id of the bookmark icon under "r" and the article id
        // under "id".
        bookmarkIntent.putExtra("r", R.id.not_bookmark);
        bookmarkIntent.putExtra("id", articleId);
        return PendingIntent.getActivity(getApplicationContext(), articleId,
                bookmarkIntent, PendingIntent.FLAG_CANCEL_CURRENT);

    }

    /**
     * The request code is taken from the link, so each notification's share action carries its
     * own link.
     */
    public PendingIntent share(String link) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, link);
        sendIntent.setType("text/plain");

        // FLAG_UPDATE_CURRENT keeps any matching pending intent but replaces its extras with this
        // link.
        PendingIntent pendingShareIntent = PendingIntent.getActivity(getApplicationContext(), link.hashCode(),
                sendIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        return pendingShareIntent;
    }

}
