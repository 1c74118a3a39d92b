/*
 * Supplies the rows of a RecyclerView news list: articles, videos and galleries, with Ad
 * placeholder rows mixed into the featured, latest, category and gallery feeds. A load method
 * starts a worker thread that reads from Database and fills a new rows list and a matching list of
 * IDs. Then, on the UI thread, it points the data and ids fields at those lists and calls
 * notifyDataSetChanged. getItemViewType picks one of six row types from the mode flags, the
 * compact-view preference and whether a row is an Article. onCreateViewHolder inflates that layout
 * and onBindViewHolder fills it, fading rows already seen; a card click opens the item's screen
 * and records it as seen.
 */
package com.daldalix.dailynewsegypt.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.daldalix.dailynewsegypt.DailyNewsApplication;
import com.daldalix.dailynewsegypt.R;
import com.daldalix.dailynewsegypt.controller.Database;
import com.daldalix.dailynewsegypt.controller.Preferences;
import com.daldalix.dailynewsegypt.model.Ad;
import com.daldalix.dailynewsegypt.model.Article;
import com.daldalix.dailynewsegypt.ui.GalleryViewActivity;
import com.daldalix.dailynewsegypt.ui.SingleArticleActivity;
import com.daldalix.dailynewsegypt.ui.VideoActivity;
import com.daldalix.dailynewsegypt.ui.customui.SquareRelativeLayout;
import com.daldalix.dailynewsegypt.utility.Utilities;

import java.util.ArrayList;

/**
 * Rows are stored as Object because one list can mix Article and Ad entries. Each bind casts back
 * according to the row's view type, so a row's class and its type must agree.
 */
public class CatNewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes. getItemViewType returns them, and both onCreateViewHolder and
     * onBindViewHolder switch on them, so a new kind of row needs a code here, a layout case and a
     * bind case.
     */
    private final int TYPE_NEWS = 0;
    private final int TYPE_NEWS_COMPACT = 1;
    public static final int TYPE_AD = 2;

    private final int TYPE_VIDEOS = 4;
    private final int TYPE_VIDEOS_COMPACT = 5;

    private final int TYPE_GALLERY = 6;


    /**
     * Rows in display order. The ad-carrying loaders put an Ad object at positions 7, 15, 23 and
     * so on; the bookmark, notification, editorial and video loaders add Articles only. Each
     * loader replaces the whole list on the UI thread.
     */
    ArrayList<Object> data = new ArrayList<>();
    /**
     * Parallel to data: ids.get(p) is the article ID of row p, or a fresh Ad object where row p is
     * an ad. An article click sends the whole list to SingleArticleActivity.
     */
    ArrayList<Object> ids = new ArrayList<>();

    /**
     * Context for time text, preferences, strings and starting screens. Worker threads use it only
     * to post their results with runOnUiThread.
     */
    Activity activity;

    /**
     * Specify the type of the adapter
     */
    private boolean bookmarks = false;
    /**
     * Mode flags, read by getItemViewType in the order bookmarks, notifications, editorials,
     * videos, gallery: the first one that is true decides the row types. With none set, each row
     * is a news card or an ad according to its class.
     */
    private boolean notifications = false;
    private boolean editorials = false;
    private boolean videos = false;
    private boolean gallery = false;

    /**
     * True from the moment a loader's worker thread starts until its results are swapped in on the
     * UI thread. It is written from both threads, and it is not yet set when a load method
     * returns, only once the worker runs.
     */
    public boolean isRefreshing = false;


    /**
     * The activity given here is used for binds, clicks and loads.
     */
    public CatNewsAdapter(Activity activity) {
        this.activity = activity;
    }


    /**
     * Inflates with attachToRoot false because RecyclerView adds the row view itself. Each layout
     * must contain every ID its holder binds, or holder creation fails. The six cases cover each
     * code getItemViewType can return, so the final null is reached only for some other viewType
     * value.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case TYPE_NEWS: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.guardian_card, viewGroup, false);
                return new LargeNewsViewHolder(v);
            }

            case TYPE_VIDEOS: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_item, viewGroup, false);
                return new VideoViewHolder(v);
            }

            case TYPE_VIDEOS_COMPACT: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.video_item_compact, viewGroup, false);
                return new CompactVideoViewHolder(v);
            }

            case TYPE_NEWS_COMPACT: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.guardian_compact_card, viewGroup, false);
                return new CompactNewsViewHolder(v);
            }
            case TYPE_GALLERY: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gallery_item, viewGroup, false);
                return new GalleryViewHolder(v);
            }

            case TYPE_AD: {
                View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.guardian_ad, viewGroup, false);
                return new AdViewHolder(v);
            }
        }
        return null;
    }

    /**
     * Fills the holder for row i. RecyclerView reuses holders, so each card case sets text colors,
     * alphas, visibility and the click listener afresh instead of relying on layout defaults. The
     * switch calls getItemViewType again, so it matches the holder's class only while the mode
     * flags and compact preference are unchanged since the holder was created; changing either
     * needs a full notify.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {

        switch (getItemViewType(i)) {
            case TYPE_NEWS: {
                // Only Article rows get this type: the default mode checks instanceof, and the
                // bookmark, notification and editorial loaders add no Ad rows.
                final Article article = (Article) data.get(i);
                final LargeNewsViewHolder currentHolder = (LargeNewsViewHolder) viewHolder;

                currentHolder.catTitle.setText(article.getTitle());
                currentHolder.timeAgo.setText(Utilities.timeAgo(activity, article.getDate()));

                // Only the first name in a comma-separated category list is shown:
                // "Politics,Economy" gives "Politics", and a name with no comma is shown whole.
                currentHolder.category.setText(article.getCatName().split(",")[0]);
                // Color.parseColor throws IllegalArgumentException for a string it can't read as a
                // color, so getCatColor must hold a form such as "#RRGGBB" for the bind to finish.
                currentHolder.category.setBackgroundColor(Color.parseColor(article.getCatColor()));

                currentHolder.catColor.setBackgroundColor(Color.parseColor(article.getCatColor()));

                // Breaking is checked first, so a row that is both breaking and featured gets the
                // dne_break background. Breaking and featured rows get white text on color; plain
                // rows get black text on white.
                if (article.isBreak()) {
                    currentHolder.view.setBackgroundResource(R.color.dne_break);

                    currentHolder.catTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    currentHolder.timeAgo.setTextColor(Color.parseColor("#FFFFFF"));
                    currentHolder.timeIco.setTextColor(Color.parseColor("#FFFFFF"));

                    currentHolder.catTitle.setAlpha(1f);
                    currentHolder.timeAgo.setAlpha(1f);
                    currentHolder.timeIco.setAlpha(1f);
                } else if (article.isFeatured()) {
                    currentHolder.view.setBackgroundColor(Color.parseColor(article.getCatColor()));

                    currentHolder.catTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    currentHolder.timeAgo.setTextColor(Color.parseColor("#FFFFFF"));
                    currentHolder.timeIco.setTextColor(Color.parseColor("#FFFFFF"));

                    currentHolder.catTitle.setAlpha(1f);
                    currentHolder.timeAgo.setAlpha(1f);
                    currentHolder.timeIco.setAlpha(1f);
                } else {
                    currentHolder.view.setBackgroundColor(Color.parseColor("#FFFFFF"));

                    currentHolder.catTitle.setTextColor(Color.parseColor("#000000"));
                    currentHolder.timeAgo.setTextColor(Color.parseColor("#000000"));
                    currentHolder.timeIco.setTextColor(Color.parseColor("#000000"));

                    currentHolder.catTitle.setAlpha(0.8f);
                    currentHolder.timeAgo.setAlpha(0.5f);
                    currentHolder.timeIco.setAlpha(0.5f);
                }

                // This block sets the final alphas of title, time and time icon. An unseen row
                // ends at 1, 0.5 and 0.5; a seen breaking or featured row at 0.8, 0.6 and 0.6; a
                // seen plain row at 0.5, 0.3 and 0.3.
                if (article.isSeen()) {
                    if (article.isFeatured() || article.isBreak()) {
                        currentHolder.catTitle.setAlpha(0.8f);
                        currentHolder.timeAgo.setAlpha(0.6f);
                        currentHolder.timeIco.setAlpha(0.6f);
                    } else {
                        currentHolder.catTitle.setAlpha(0.5f);
                        currentHolder.timeAgo.setAlpha(0.3f);
                        currentHolder.timeIco.setAlpha(0.3f);
                    }
                    // A seen card is faded as a whole: grey category chip, grayscale thumbnail,
                    // and the category strip and background both at alpha 0.3.
                    currentHolder.category.setAlpha(0.6f);
                    currentHolder.category.setBackgroundColor(Color.GRAY);
                    Utilities.setGrayScale(currentHolder.thumb);
                    currentHolder.catColor.setAlpha(0.3f);
                    currentHolder.view.setAlpha(0.3f);

                } else {
                    // The unseen branch puts back each thing the seen branch changes, including
                    // the category color and the full-color thumbnail, because this holder may
                    // last have shown a seen row.
                    currentHolder.catTitle.setAlpha(1f);
                    currentHolder.timeAgo.setAlpha(0.5f);
                    currentHolder.timeIco.setAlpha(0.5f);
                    currentHolder.category.setAlpha(1f);
                    currentHolder.category.setBackgroundColor(Color.parseColor(article.getCatColor()));
                    Utilities.unGrayScale(currentHolder.thumb);
                    currentHolder.catColor.setAlpha(1f);
                    currentHolder.view.setAlpha(1f);
                }

                // imageLayout is shown on each bind; only the thumbnail inside it is hidden when
                // there is no image.
                currentHolder.imageLayout.setVisibility(View.VISIBLE);
                // The image check is on getImgAndroid, but the image loaded is getImgLrg. With
                // five characters or fewer in getImgAndroid, the thumb is set GONE and no load
                // starts.
                if (article.getImgAndroid().length() > 5) {
                    currentHolder.thumb.setVisibility(View.VISIBLE);
                    DailyNewsApplication.imageLoader.displayImage(article.getImgLrg(), currentHolder.thumb, DailyNewsApplication.options);
                } else {
                    currentHolder.thumb.setVisibility(View.GONE);
                }

                // A new listener is set at each bind, so the click uses this row's article and
                // holder, not those of an earlier row shown by the same holder.
                currentHolder.newsCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent viewArticle = new Intent(activity, SingleArticleActivity.class);

                        Bundle b = new Bundle();
                        // The article screen receives the whole ids list in a Bundle under "data"
                        // and the chosen ID under "id". In the default mode that list also holds
                        // Ad objects at the ad positions.
                        b.putSerializable("data", ids);
                        viewArticle.putExtra("bundle", b);
                        viewArticle.putExtra("id", article.getArticleId());

                        activity.startActivity(viewArticle);

                        // setAsSeen gets only the ID as a string; the card is faded below
                        // directly, without waiting for a reload or rebind.
                        Database db = new Database();
                        db.setAsSeen(String.valueOf(article.getArticleId()));

                        // Title goes to 0.6 and time to 0.3, with the chip greyed and the strip at
                        // 0.3. The background view's alpha is not changed here.
                        currentHolder.catTitle.setAlpha(0.6f);
                        currentHolder.timeAgo.setAlpha(0.3f);
                        currentHolder.timeIco.setAlpha(0.3f);
                        currentHolder.category.setAlpha(0.6f);
                        currentHolder.category.setBackgroundColor(Color.GRAY);
                        Utilities.setGrayScale(currentHolder.thumb);
                        currentHolder.catColor.setAlpha(0.3f);

                    }
                });

            }
            break;
            case TYPE_VIDEOS: {
                // Video cards follow the large news card's rules: breaking before featured, the
                // same seen and unseen alphas, and the image shown only when getImgAndroid has
                // more than five characters, with getImgLrg loaded.
                final Article video = (Article) data.get(i);
                final VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;

                videoViewHolder.catTitle.setText(video.getTitle());
                videoViewHolder.timeAgo.setText(Utilities.timeAgo(activity, video.getDate()));
                videoViewHolder.category.setText(video.getCatName().split(",")[0]);
                videoViewHolder.category.setBackgroundColor(Color.parseColor(video.getCatColor()));

                videoViewHolder.catColor.setBackgroundColor(Color.parseColor(video.getCatColor()));

                if (video.isBreak()) {
                    videoViewHolder.view.setBackgroundResource(R.color.dne_break);
                    videoViewHolder.catTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    videoViewHolder.timeAgo.setTextColor(Color.parseColor("#FFFFFF"));
                    videoViewHolder.timeIco.setTextColor(Color.parseColor("#FFFFFF"));

                    videoViewHolder.catTitle.setAlpha(1f);
                    videoViewHolder.timeAgo.setAlpha(1f);
                    videoViewHolder.timeIco.setAlpha(1f);
                } else if (video.isFeatured()) {
                    videoViewHolder.view.setBackgroundColor(Color.parseColor(video.getCatColor()));
                    videoViewHolder.catTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    videoViewHolder.timeAgo.setTextColor(Color.parseColor("#FFFFFF"));
                    videoViewHolder.timeIco.setTextColor(Color.parseColor("#FFFFFF"));

                    videoViewHolder.catTitle.setAlpha(1f);
                    videoViewHolder.timeAgo.setAlpha(1f);
                    videoViewHolder.timeIco.setAlpha(1f);
                } else {
                    videoViewHolder.view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    videoViewHolder.catTitle.setTextColor(Color.parseColor("#000000"));
                    videoViewHolder.timeAgo.setTextColor(Color.parseColor("#000000"));
                    videoViewHolder.timeIco.setTextColor(Color.parseColor("#000000"));

                    videoViewHolder.catTitle.setAlpha(0.8f);
                    videoViewHolder.timeAgo.setAlpha(0.5f);
                    videoViewHolder.timeIco.setAlpha(0.5f);
                }

                if (video.isSeen()) {
                    if (video.isFeatured() || video.isBreak()) {
                        videoViewHolder.catTitle.setAlpha(0.8f);
                        videoViewHolder.timeAgo.setAlpha(0.6f);
                        videoViewHolder.timeIco.setAlpha(0.6f);
                    } else {
                        videoViewHolder.catTitle.setAlpha(0.5f);
                        videoViewHolder.timeAgo.setAlpha(0.3f);
                        videoViewHolder.timeIco.setAlpha(0.3f);
                    }
                    videoViewHolder.category.setAlpha(0.6f);
                    videoViewHolder.category.setBackgroundColor(Color.GRAY);
                    Utilities.setGrayScale(videoViewHolder.thumb);
                    videoViewHolder.catColor.setAlpha(0.3f);
                    videoViewHolder.view.setAlpha(0.3f);

                } else {
                    videoViewHolder.catTitle.setAlpha(1f);
                    videoViewHolder.timeAgo.setAlpha(0.5f);
                    videoViewHolder.timeIco.setAlpha(0.5f);
                    videoViewHolder.category.setAlpha(1f);
                    videoViewHolder.category.setBackgroundColor(Color.parseColor(video.getCatColor()));
                    Utilities.unGrayScale(videoViewHolder.thumb);
                    videoViewHolder.catColor.setAlpha(1f);
                    videoViewHolder.view.setAlpha(1f);
                }

                videoViewHolder.imageLayout.setVisibility(View.VISIBLE);
                if (video.getImgAndroid().length() > 5) {
                    videoViewHolder.thumb.setVisibility(View.VISIBLE);
                    DailyNewsApplication.imageLoader.displayImage(video.getImgLrg(), videoViewHolder.thumb, DailyNewsApplication.options);
                } else {
                    videoViewHolder.thumb.setVisibility(View.GONE);
                }

                videoViewHolder.newsCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A video opens VideoActivity with its fields as separate extras: videoId
                        // from getvideoCode, plus color, title, url and date. No ids list is sent.
                        Intent viewArticle = new Intent(activity, VideoActivity.class);
                        viewArticle.putExtra("videoId", video.getvideoCode());
                        viewArticle.putExtra("color", video.getCatColor());
                        viewArticle.putExtra("title", video.getTitle());
                        viewArticle.putExtra("url", video.getUrl());
                        viewArticle.putExtra("date", video.getDate());
                        activity.startActivity(viewArticle);

                        // Recorded as seen by its article ID, the same way articles are.
                        Database db = new Database();
                        db.setAsSeen(String.valueOf(video.getArticleId()));

                        videoViewHolder.catTitle.setAlpha(0.6f);
                        videoViewHolder.timeAgo.setAlpha(0.3f);
                        videoViewHolder.timeIco.setAlpha(0.3f);
                        videoViewHolder.category.setAlpha(0.6f);
                        videoViewHolder.category.setBackgroundColor(Color.GRAY);
                        Utilities.setGrayScale(videoViewHolder.thumb);
                        videoViewHolder.catColor.setAlpha(0.3f);

                    }
                });

            }
            break;
            case TYPE_VIDEOS_COMPACT: {
                // The compact video card adds a video icon and a grey overlay to the compact
                // layout. It loads getImgAndroid itself rather than getImgLrg.
                final Article video = (Article) data.get(i);
                final CompactVideoViewHolder compactVideoViewHolder = (CompactVideoViewHolder) viewHolder;

                compactVideoViewHolder.catTitle.setText(video.getTitle());
                compactVideoViewHolder.timeAgo.setText(Utilities.timeAgo(activity, video.getDate()));
                compactVideoViewHolder.category.setText(video.getCatName().split(",")[0]);
                compactVideoViewHolder.category.setBackgroundColor(Color.parseColor(video.getCatColor()));

                compactVideoViewHolder.catColor.setBackgroundColor(Color.parseColor(video.getCatColor()));

                if (video.isBreak()) {
                    compactVideoViewHolder.view.setBackgroundResource(R.color.dne_break);
                    compactVideoViewHolder.catTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    compactVideoViewHolder.timeAgo.setTextColor(Color.parseColor("#FFFFFF"));
                    compactVideoViewHolder.timeIco.setTextColor(Color.parseColor("#FFFFFF"));

                    compactVideoViewHolder.catTitle.setAlpha(1f);
                    compactVideoViewHolder.timeAgo.setAlpha(1f);
                    compactVideoViewHolder.timeIco.setAlpha(1f);
                } else if (video.isFeatured()) {
                    compactVideoViewHolder.view.setBackgroundColor(Color.parseColor(video.getCatColor()));
                    compactVideoViewHolder.catTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    compactVideoViewHolder.timeAgo.setTextColor(Color.parseColor("#FFFFFF"));
                    compactVideoViewHolder.timeIco.setTextColor(Color.parseColor("#FFFFFF"));

                    compactVideoViewHolder.catTitle.setAlpha(1f);
                    compactVideoViewHolder.timeAgo.setAlpha(1f);
                    compactVideoViewHolder.timeIco.setAlpha(1f);
                } else {
                    compactVideoViewHolder.view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    compactVideoViewHolder.catTitle.setTextColor(Color.parseColor("#000000"));
                    compactVideoViewHolder.timeAgo.setTextColor(Color.parseColor("#000000"));
                    compactVideoViewHolder.timeIco.setTextColor(Color.parseColor("#000000"));

                    compactVideoViewHolder.catTitle.setAlpha(0.8f);
                    compactVideoViewHolder.timeAgo.setAlpha(0.5f);
                    compactVideoViewHolder.timeIco.setAlpha(0.5f);
                }

                // For a seen compact card, the final title alpha is 0.6 and the time alphas are
                // 0.3, set by the lines after the inner if, for breaking, featured and plain rows
                // alike.
                if (video.isSeen()) {

                    if (video.isFeatured() || video.isBreak()) {
                        compactVideoViewHolder.catTitle.setAlpha(0.8f);
                        compactVideoViewHolder.timeAgo.setAlpha(0.6f);
                        compactVideoViewHolder.timeIco.setAlpha(0.6f);

                    } else {
                        compactVideoViewHolder.catTitle.setAlpha(0.5f);
                        compactVideoViewHolder.timeAgo.setAlpha(0.3f);
                        compactVideoViewHolder.timeIco.setAlpha(0.3f);
                    }
                    compactVideoViewHolder.catTitle.setAlpha(0.6f);
                    compactVideoViewHolder.timeAgo.setAlpha(0.3f);
                    compactVideoViewHolder.timeIco.setAlpha(0.3f);
                    compactVideoViewHolder.category.setAlpha(0.6f);
                    compactVideoViewHolder.category.setBackgroundColor(Color.GRAY);
                    Utilities.setGrayScale(compactVideoViewHolder.thumb);
                    compactVideoViewHolder.catColor.setAlpha(0.3f);
                    compactVideoViewHolder.view.setAlpha(0.3f);

                } else {
                    compactVideoViewHolder.catTitle.setAlpha(1f);
                    compactVideoViewHolder.timeAgo.setAlpha(0.5f);
                    compactVideoViewHolder.timeIco.setAlpha(0.5f);
                    compactVideoViewHolder.category.setAlpha(1f);
                    compactVideoViewHolder.category.setBackgroundColor(Color.parseColor(video.getCatColor()));
                    Utilities.unGrayScale(compactVideoViewHolder.thumb);
                    compactVideoViewHolder.catColor.setAlpha(1f);
                    compactVideoViewHolder.view.setAlpha(1f);
                }

                // All four are made visible first, because a recycled holder may have had them set
                // GONE by a row without an image.
                compactVideoViewHolder.thumb.setVisibility(View.VISIBLE);
                compactVideoViewHolder.category.setVisibility(View.VISIBLE);
                compactVideoViewHolder.videoIco.setVisibility(View.VISIBLE);
                compactVideoViewHolder.viewGrey.setVisibility(View.VISIBLE);
                // With five characters or fewer in getImgAndroid, the thumbnail, category chip,
                // video icon and grey overlay are all hidden, leaving a text-only row.
                if (video.getImgAndroid().length() > 5) {
                    compactVideoViewHolder.thumb.setVisibility(View.VISIBLE);
                    DailyNewsApplication.imageLoader.displayImage(video.getImgAndroid(), compactVideoViewHolder.thumb, DailyNewsApplication.options);
                } else {
                    compactVideoViewHolder.thumb.setVisibility(View.GONE);
                    compactVideoViewHolder.category.setVisibility(View.GONE);
                    compactVideoViewHolder.videoIco.setVisibility(View.GONE);
                    compactVideoViewHolder.viewGrey.setVisibility(View.GONE);
                }

                compactVideoViewHolder.newsCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same extras as the large video card.
                        Intent viewArticle = new Intent(activity, VideoActivity.class);
                        viewArticle.putExtra("videoId", video.getvideoCode());
                        viewArticle.putExtra("color", video.getCatColor());
                        viewArticle.putExtra("title", video.getTitle());
                        viewArticle.putExtra("url", video.getUrl());
                        viewArticle.putExtra("date", video.getDate());
                        activity.startActivity(viewArticle);


                        // Every card type records its seen state through getArticleId, including
                        // videos.
                        Database db = new Database();
                        db.setAsSeen(String.valueOf(video.getArticleId()));

                        compactVideoViewHolder.catTitle.setAlpha(0.6f);
                        compactVideoViewHolder.timeAgo.setAlpha(0.3f);
                        compactVideoViewHolder.timeIco.setAlpha(0.3f);
                        compactVideoViewHolder.category.setAlpha(0.6f);
                        compactVideoViewHolder.category.setBackgroundColor(Color.GRAY);
                        Utilities.setGrayScale(compactVideoViewHolder.thumb);
                        compactVideoViewHolder.catColor.setAlpha(0.3f);

                    }
                });

            }
            break;
            case TYPE_NEWS_COMPACT: {
                // The compact news card follows the large card's styling, but it hides the
                // category chip along with a missing thumbnail and loads getImgAndroid.
                final Article article = (Article) data.get(i);
                final CompactNewsViewHolder currentHolder = (CompactNewsViewHolder) viewHolder;

                currentHolder.catTitle.setText(article.getTitle());
                currentHolder.timeAgo.setText(Utilities.timeAgo(activity, article.getDate()));
                currentHolder.category.setText(article.getCatName().split(",")[0]);
                currentHolder.category.setBackgroundColor(Color.parseColor(article.getCatColor()));

                currentHolder.catColor.setBackgroundColor(Color.parseColor(article.getCatColor()));

                if (article.isBreak()) {
                    currentHolder.view.setBackgroundResource(R.color.dne_break);
                    currentHolder.catTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    currentHolder.timeAgo.setTextColor(Color.parseColor("#FFFFFF"));
                    currentHolder.timeIco.setTextColor(Color.parseColor("#FFFFFF"));

                    currentHolder.catTitle.setAlpha(1f);
                    currentHolder.timeAgo.setAlpha(1f);
                    currentHolder.timeIco.setAlpha(1f);
                } else if (article.isFeatured()) {
                    currentHolder.view.setBackgroundColor(Color.parseColor(article.getCatColor()));
                    currentHolder.catTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    currentHolder.timeAgo.setTextColor(Color.parseColor("#FFFFFF"));
                    currentHolder.timeIco.setTextColor(Color.parseColor("#FFFFFF"));

                    currentHolder.catTitle.setAlpha(1f);
                    currentHolder.timeAgo.setAlpha(1f);
                    currentHolder.timeIco.setAlpha(1f);
                } else {
                    currentHolder.view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    currentHolder.catTitle.setTextColor(Color.parseColor("#000000"));
                    currentHolder.timeAgo.setTextColor(Color.parseColor("#000000"));
                    currentHolder.timeIco.setTextColor(Color.parseColor("#000000"));

                    currentHolder.catTitle.setAlpha(0.8f);
                    currentHolder.timeAgo.setAlpha(0.5f);
                    currentHolder.timeIco.setAlpha(0.5f);
                }

                // As in the compact video case, a seen card ends at title alpha 0.6 and time
                // alphas 0.3, whatever its breaking or featured flags.
                if (article.isSeen()) {
                    if (article.isFeatured() || article.isBreak()) {
                        currentHolder.catTitle.setAlpha(0.8f);
                        currentHolder.timeAgo.setAlpha(0.6f);
                        currentHolder.timeIco.setAlpha(0.6f);
                    } else {
                        currentHolder.catTitle.setAlpha(0.5f);
                        currentHolder.timeAgo.setAlpha(0.3f);
                        currentHolder.timeIco.setAlpha(0.3f);
                    }
                    currentHolder.catTitle.setAlpha(0.6f);
                    currentHolder.timeAgo.setAlpha(0.3f);
                    currentHolder.timeIco.setAlpha(0.3f);
                    currentHolder.category.setAlpha(0.6f);
                    currentHolder.category.setBackgroundColor(Color.GRAY);
                    Utilities.setGrayScale(currentHolder.thumb);
                    currentHolder.catColor.setAlpha(0.3f);
                    currentHolder.view.setAlpha(0.3f);

                } else {
                    currentHolder.catTitle.setAlpha(1f);
                    currentHolder.timeAgo.setAlpha(0.5f);
                    currentHolder.timeIco.setAlpha(0.5f);
                    currentHolder.category.setAlpha(1f);
                    currentHolder.category.setBackgroundColor(Color.parseColor(article.getCatColor()));
                    Utilities.unGrayScale(currentHolder.thumb);
                    currentHolder.catColor.setAlpha(1f);
                    currentHolder.view.setAlpha(1f);
                }

                // Thumb and chip are shown first, so a holder hidden for an imageless row shows
                // them again for a row with an image.
                currentHolder.thumb.setVisibility(View.VISIBLE);
                currentHolder.category.setVisibility(View.VISIBLE);
                if (article.getImgAndroid().length() > 5) {
                    currentHolder.thumb.setVisibility(View.VISIBLE);
                    // Unlike the large card, the compact one loads getImgAndroid, the same string
                    // it checks.
                    DailyNewsApplication.imageLoader.displayImage(article.getImgAndroid(), currentHolder.thumb, DailyNewsApplication.options);
                } else {
                    currentHolder.thumb.setVisibility(View.GONE);
                    currentHolder.category.setVisibility(View.GONE);
                }

                currentHolder.newsCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent viewArticle = new Intent(activity, SingleArticleActivity.class);
                        Bundle b = new Bundle();
                        // The same ids list and chosen ID go to SingleArticleActivity as from the
                        // large card.
                        b.putSerializable("data", ids);
                        viewArticle.putExtra("bundle", b);
                        viewArticle.putExtra("id", article.getArticleId());

                        activity.startActivity(viewArticle);

                        Database db = new Database();
                        db.setAsSeen(String.valueOf(article.getArticleId()));

                        currentHolder.catTitle.setAlpha(0.6f);
                        currentHolder.timeAgo.setAlpha(0.3f);
                        currentHolder.timeIco.setAlpha(0.3f);
                        currentHolder.category.setAlpha(0.6f);
                        currentHolder.category.setBackgroundColor(Color.GRAY);
                        Utilities.setGrayScale(currentHolder.thumb);
                        currentHolder.catColor.setAlpha(0.3f);

                    }
                });

            }
            break;

            case TYPE_GALLERY: {
                // Gallery rows reach this case only in gallery mode, where getItemViewType has
                // already checked that they are Articles.
                final Article gallery = (Article) data.get(i);
                final GalleryViewHolder galleryViewHolder = (GalleryViewHolder) viewHolder;

                // The large-image list is split on commas. The array is final so the click
                // listener can pass it on.
                final String imgs[] = gallery.getGalleryImagesLrg().split(",");
                // The count is the number of comma-separated pieces, shown only if the first piece
                // has more than five characters. Three long image paths show 3; an empty list
                // splits to a single empty piece and shows 0.
                if (imgs.length > 0 && imgs[0].length() > 5)
                    galleryViewHolder.imgCount.setText(String.valueOf(imgs.length));
                else galleryViewHolder.imgCount.setText("0");

                galleryViewHolder.catTitle.setText(gallery.getTitle());
                galleryViewHolder.timeAgo.setText(Utilities.timeAgo(activity, gallery.getDate()));

                galleryViewHolder.category.setText(gallery.getCatName().split(",")[0]);
                galleryViewHolder.category.setBackgroundColor(Color.parseColor(gallery.getCatColor()));

                galleryViewHolder.catColor.setBackgroundColor(Color.parseColor(gallery.getCatColor()));

                if (gallery.isBreak()) {
                    galleryViewHolder.view.setBackgroundResource(R.color.dne_break);

                    galleryViewHolder.catTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    galleryViewHolder.timeAgo.setTextColor(Color.parseColor("#FFFFFF"));
                    galleryViewHolder.timeIco.setTextColor(Color.parseColor("#FFFFFF"));

                    galleryViewHolder.catTitle.setAlpha(1f);
                    galleryViewHolder.timeAgo.setAlpha(1f);
                    galleryViewHolder.timeIco.setAlpha(1f);
                } else if (gallery.isFeatured()) {
                    galleryViewHolder.view.setBackgroundColor(Color.parseColor(gallery.getCatColor()));

                    galleryViewHolder.catTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    galleryViewHolder.timeAgo.setTextColor(Color.parseColor("#FFFFFF"));
                    galleryViewHolder.timeIco.setTextColor(Color.parseColor("#FFFFFF"));

                    galleryViewHolder.catTitle.setAlpha(1f);
                    galleryViewHolder.timeAgo.setAlpha(1f);
                    galleryViewHolder.timeIco.setAlpha(1f);
                } else {
                    galleryViewHolder.view.setBackgroundColor(Color.parseColor("#FFFFFF"));

                    galleryViewHolder.catTitle.setTextColor(Color.parseColor("#000000"));
                    galleryViewHolder.timeAgo.setTextColor(Color.parseColor("#000000"));
                    galleryViewHolder.timeIco.setTextColor(Color.parseColor("#000000"));

                    galleryViewHolder.catTitle.setAlpha(0.8f);
                    galleryViewHolder.timeAgo.setAlpha(0.5f);
                    galleryViewHolder.timeIco.setAlpha(0.5f);
                }

                // Gallery cards use the large news card's seen and unseen values.
                if (gallery.isSeen()) {
                    if (gallery.isFeatured() || gallery.isBreak()) {
                        galleryViewHolder.catTitle.setAlpha(0.8f);
                        galleryViewHolder.timeAgo.setAlpha(0.6f);
                        galleryViewHolder.timeIco.setAlpha(0.6f);
                    } else {
                        galleryViewHolder.catTitle.setAlpha(0.5f);
                        galleryViewHolder.timeAgo.setAlpha(0.3f);
                        galleryViewHolder.timeIco.setAlpha(0.3f);
                    }
                    galleryViewHolder.category.setAlpha(0.6f);
                    galleryViewHolder.category.setBackgroundColor(Color.GRAY);
                    Utilities.setGrayScale(galleryViewHolder.thumb);
                    galleryViewHolder.catColor.setAlpha(0.3f);
                    galleryViewHolder.view.setAlpha(0.3f);

                } else {
                    galleryViewHolder.catTitle.setAlpha(1f);
                    galleryViewHolder.timeAgo.setAlpha(0.5f);
                    galleryViewHolder.timeIco.setAlpha(0.5f);
                    galleryViewHolder.category.setAlpha(1f);
                    galleryViewHolder.category.setBackgroundColor(Color.parseColor(gallery.getCatColor()));
                    Utilities.unGrayScale(galleryViewHolder.thumb);
                    galleryViewHolder.catColor.setAlpha(1f);
                    galleryViewHolder.view.setAlpha(1f);
                }

                galleryViewHolder.imageLayout.setVisibility(View.VISIBLE);
                // As on the large card, getImgAndroid decides whether the thumb shows, and
                // getImgLrg is what loads.
                if (gallery.getImgAndroid().length() > 5) {
                    galleryViewHolder.thumb.setVisibility(View.VISIBLE);
                    DailyNewsApplication.imageLoader.displayImage(gallery.getImgLrg(), galleryViewHolder.thumb, DailyNewsApplication.options);
                } else {
                    galleryViewHolder.thumb.setVisibility(View.GONE);
                }

                galleryViewHolder.newsCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The shown count text decides whether the gallery opens. With "0", the
                        // click only records the item as seen and fades the card.
                        if (!galleryViewHolder.imgCount.getText().toString().equalsIgnoreCase("0")) {
                            Intent viewgalley = new Intent(activity, GalleryViewActivity.class);

                            // The array passed under "imgs" is the same split of
                            // getGalleryImagesLrg that produced the count.
                            viewgalley.putExtra("imgs", imgs);

                            activity.startActivity(viewgalley);
                        }
                        // The seen state is recorded even when the gallery screen doesn't open.
                        Database db = new Database();
                        db.setAsSeen(String.valueOf(gallery.getArticleId()));

                        galleryViewHolder.catTitle.setAlpha(0.6f);
                        galleryViewHolder.timeAgo.setAlpha(0.3f);
                        galleryViewHolder.timeIco.setAlpha(0.3f);
                        galleryViewHolder.category.setAlpha(0.6f);
                        galleryViewHolder.category.setBackgroundColor(Color.GRAY);
                        Utilities.setGrayScale(galleryViewHolder.thumb);
                        galleryViewHolder.catColor.setAlpha(0.3f);

                    }
                });

            }
            break;
            // TYPE_AD rows land here. The ad layout is left as inflated, since AdViewHolder binds
            // no fields.
            default:
                break;
        }

    }

    /**
     * Every branch of the chain yields data.size(), so in any mode the count is all rows, ad rows
     * included.
     */
    @Override
    public int getItemCount() {
        return isBookmarks() ? data.size() : isNotifications() ? data.size() : isEditorials() ? data.size() : isVideos() ? data.size() : data.size();
    }

    /**
     * Casts without a check, so a position holding an Ad throws ClassCastException.
     */
    public Article getItem(int pos) {
        return (Article) data.get(pos);
    }

    /**
     * Checks run in flag order and then fall to the default. Bookmark, notification, editorial and
     * video modes pick a type without looking at the row; gallery and default modes send
     * non-Article rows to TYPE_AD. The compact preference is read on each call. Example: default
     * mode, compact off, 15 loaded articles: position 7 is an Ad and gets TYPE_AD, and position 8
     * holds article 7 and gets TYPE_NEWS.
     */
    @Override
    public int getItemViewType(int position) {
        return isBookmarks() ? (Preferences.isViewCompact(activity) ? TYPE_NEWS_COMPACT : TYPE_NEWS) : isNotifications() ? (Preferences.isViewCompact(activity) ? TYPE_NEWS_COMPACT : TYPE_NEWS) : isEditorials() ? (Preferences.isViewCompact(activity) ? TYPE_NEWS_COMPACT : TYPE_NEWS) : isVideos() ? (Preferences.isViewCompact(activity) ? TYPE_VIDEOS_COMPACT : TYPE_VIDEOS) :
                isGallery() ? (data.get(position) instanceof Article ? TYPE_GALLERY : TYPE_AD) :
                        (data.get(position) instanceof Article ? (Preferences.isViewCompact(activity) ? TYPE_NEWS_COMPACT : TYPE_NEWS) : TYPE_AD);
    }


    /**
     * Refresh adapter methods
     */

    public synchronized void refreshAdapter(String catTitle, int pageNo) {
        // The rows on screen stay until the reload swaps in the new lists on the UI thread.
        // Titles are matched case-insensitively. Editorials and videos ignore pageNo, and any other
        // title is treated as a category name.
        if (catTitle.equalsIgnoreCase("latest"))
            setAdapterWithLatestArticles(pageNo);
        else if (catTitle.equalsIgnoreCase("featured"))
            setAdapterWithFeatured(pageNo);
        else if (catTitle.equalsIgnoreCase("editorials"))
            setAdapterWithEditorials();
        else if (catTitle.equalsIgnoreCase("videos"))
            refreshAdapterWithVideos();
        else
            setAdapterWithCat(pageNo, catTitle);

    }

    /**
     * Loads editorials without ads. The worker fills new lists and then swaps them in, so two
     * refreshes in a row don't add the rows twice.
     */
    public synchronized void setAdapterWithEditorials() {
        // synchronized covers only starting the thread. The worker runs after the lock is
        // released.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // Set on the worker thread, so a caller checking isRefreshing right after
                // setAdapterWithEditorials returns may still see false.
                isRefreshing = true;

                // The query runs on this worker thread, so the UI thread is not blocked while the
                // database is read.
                Database db = new Database();
                ArrayList<Article> editorials = db.getEditorials();

                // New lists are filled here instead of the fields, so rows the UI thread may be
                // binding don't change under it from another thread.
                ArrayList<Object> newData = new ArrayList<>();
                ArrayList<Object> newIds = new ArrayList<>();
                for (int i = 0; i < editorials.size(); i++) {
                    newData.add(editorials.get(i));
                    newIds.add(editorials.get(i).getArticleId());
                }
                // RecyclerView must be notified on the UI thread, so the swap, the notify and the
                // reset of isRefreshing are posted there.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing, swapping and notifying in one UI-thread task keeps the lists
                        // and RecyclerView's view of them in step. Changing data without the
                        // notify would leave its item count out of date.
                        data.clear();
                        ids.clear();
                        data = newData;
                        ids = newIds;
                        notifyDataSetChanged();
                        isRefreshing = false;
                    }
                });
            }
        }).start();

    }

    /**
     * Loads the bookmarks with no ad rows, using the same worker-then-UI-thread swap as the
     * editorial loader; the screen's empty-state views are left alone.
     */
    public synchronized void refreshAdapterWithBookMarks() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                isRefreshing = true;

                Database db = new Database();
                ArrayList<Article> bookmarks = db.getBookmarks();

                ArrayList<Object> newData = new ArrayList<>();
                ArrayList<Object> newIds = new ArrayList<>();
                for (int i = 0; i < bookmarks.size(); i++) {
                    newData.add(bookmarks.get(i));
                    newIds.add(bookmarks.get(i).getArticleId());
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        data.clear();
                        ids.clear();
                        data = newData;
                        ids = newIds;
                        notifyDataSetChanged();
                        isRefreshing = false;
                    }
                });
            }
        }).start();

    }

    /**
     * Same bookmark load, which also switches removeAllLayout and the noBookmarks message once the
     * new rows are in place.
     */
    public synchronized void refreshAdapterWithBookMarks(final RelativeLayout removeAllLayout, final TextView noBookmarks) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                isRefreshing = true;

                Database db = new Database();
                // bookmarks is final so the UI-thread task can test it for emptiness after the
                // swap.
                final ArrayList<Article> bookmarks = db.getBookmarks();

                ArrayList<Object> newData = new ArrayList<>();
                ArrayList<Object> newIds = new ArrayList<>();
                for (int i = 0; i < bookmarks.size(); i++) {
                    newData.add(bookmarks.get(i));
                    newIds.add(bookmarks.get(i).getArticleId());
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        data.clear();
                        ids.clear();
                        data = newData;
                        ids = newIds;
                        notifyDataSetChanged();
                        isRefreshing = false;
                        // An empty result hides removeAllLayout and shows the no_bookmarks string;
                        // any bookmark shows the layout and hides the message. This runs on the UI
                        // thread because it changes views.
                        if (bookmarks == null || bookmarks.size() == 0) {
                            removeAllLayout.setVisibility(View.GONE);
                            noBookmarks.setText(activity.getString(R.string.no_bookmarks));
                            noBookmarks.setVisibility(View.VISIBLE);
                        } else {
                            removeAllLayout.setVisibility(View.VISIBLE);
                            noBookmarks.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }).start();


    }

    /**
     * Loads one page of featured articles with an ad row inserted after every seventh article.
     * Like the other loaders, it builds new lists and swaps them in on the UI thread when they are
     * complete.
     */
    private synchronized void setAdapterWithFeatured(final int pageNo) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                isRefreshing = true;

                Database db = new Database();
                // pageNo goes unchanged to getFeatured; which articles a page holds is decided
                // there.
                ArrayList<Article> articles = db.getFeatured(pageNo);

                // These locals shadow the data and ids fields, which is why the UI-thread task
                // names the fields as CatNewsAdapter.this. A bare data.clear() there would empty
                // the new list instead.
                ArrayList<Object> ids = new ArrayList<>();
                ArrayList<Object> data = new ArrayList<>();

                // An Ad goes before article indices 7, 14, 21 and so on, one after each run of
                // seven. Example: 15 articles give 17 rows, with ads at positions 7 and 15.
                for (int i = 0; i < articles.size(); i += 1) {
                    if (i != 0 && i % 7 == 0)
                        data.add(new Ad());
                    data.add(articles.get(i));
                }

                // ids is built from data after the ads are in, so ids.get(p) belongs to row p. An
                // ad row gets a new Ad object in ids rather than an ID.
                for (int i = 0; i < data.size(); i++)
                    if (data.get(i) instanceof Article)
                        ids.add(((Article) data.get(i)).getArticleId());
                    else ids.add(new Ad());

                // On the UI thread the old lists are emptied, then the fields are pointed at the new
                // ones, just before the notify.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Each field's old list is emptied before the field is pointed at the new
                        // one, and the notify follows in the same task.
                        CatNewsAdapter.this.data.clear();
                        CatNewsAdapter.this.data = data;

                        CatNewsAdapter.this.ids.clear();
                        CatNewsAdapter.this.ids = ids;
                        // notifyDataSetChanged rebinds the visible rows and asks for their types
                        // again, so the seen fading and the compact preference are applied afresh.
                        notifyDataSetChanged();
                        isRefreshing = false;
                    }
                });
            }
        }).start();

    }

    /**
     * Loads one page of a category, with the same ad insertion and position-matched ids as the
     * featured loader.
     */
    private synchronized void setAdapterWithCat(final int pageNo, final String title) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                isRefreshing = true;

                Database db = new Database();
                // title is the catTitle that refreshAdapter received, passed on with its original
                // case, although refreshAdapter compared it ignoring case.
                ArrayList<Article> articles = db.getCat(pageNo, title);

                ArrayList<Object> ids = new ArrayList<>();
                ArrayList<Object> data = new ArrayList<>();

                for (int i = 0; i < articles.size(); i += 1) {
                    if (i != 0 && i % 7 == 0)
                        data.add(new Ad());
                    data.add(articles.get(i));
                }

                for (int i = 0; i < data.size(); i++)
                    if (data.get(i) instanceof Article)
                        ids.add(((Article) data.get(i)).getArticleId());
                    else ids.add(new Ad());

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The CatNewsAdapter.this prefix matters here for the same shadowing
                        // reason as in the featured loader.
                        CatNewsAdapter.this.data.clear();
                        CatNewsAdapter.this.data = data;

                        CatNewsAdapter.this.ids.clear();
                        CatNewsAdapter.this.ids = ids;
                        notifyDataSetChanged();
                        isRefreshing = false;
                    }
                });
            }
        }).start();

    }

    /**
     * Loads one page from getLatestArticles and builds rows, ads and ids exactly as the featured
     * loader does.
     */
    private synchronized void setAdapterWithLatestArticles(final int pageNo) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                isRefreshing = true;

                Database db = new Database();
                ArrayList<Article> articles = db.getLatestArticles(pageNo);

                ArrayList<Object> ids = new ArrayList<>();
                ArrayList<Object> data = new ArrayList<>();

                for (int i = 0; i < articles.size(); i += 1) {
                    if (i != 0 && i % 7 == 0)
                        data.add(new Ad());
                    data.add(articles.get(i));
                }

                for (int i = 0; i < data.size(); i++)
                    if (data.get(i) instanceof Article)
                        ids.add(((Article) data.get(i)).getArticleId());
                    else ids.add(new Ad());

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CatNewsAdapter.this.data.clear();
                        CatNewsAdapter.this.data = data;

                        CatNewsAdapter.this.ids.clear();
                        CatNewsAdapter.this.ids = ids;
                        notifyDataSetChanged();
                        isRefreshing = false;
                    }
                });
            }
        }).start();

    }

    /**
     * Loads a page of galleries with an Ad before every seventh one. In gallery mode,
     * getItemViewType turns those Ad rows into TYPE_AD and the rest into TYPE_GALLERY.
     */
    public synchronized void refreshAdapterWithGallery(final int pageNo) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                isRefreshing = true;

                Database db = new Database();
                ArrayList<Article> galleries = db.getGalleries(pageNo);

                ArrayList<Object> ids = new ArrayList<>();
                ArrayList<Object> data = new ArrayList<>();

                for (int i = 0; i < galleries.size(); i += 1) {
                    if (i != 0 && i % 7 == 0)
                        data.add(new Ad());
                    data.add(galleries.get(i));
                }

                for (int i = 0; i < data.size(); i++)
                    if (data.get(i) instanceof Article)
                        ids.add(((Article) data.get(i)).getArticleId());
                    else ids.add(new Ad());

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CatNewsAdapter.this.data.clear();
                        CatNewsAdapter.this.data = data;

                        CatNewsAdapter.this.ids.clear();
                        CatNewsAdapter.this.ids = ids;
                        notifyDataSetChanged();
                        isRefreshing = false;
                    }
                });
            }
        }).start();
    }

    /**
     * Loads notifications without ads, the same way as editorials.
     */
    public synchronized void refreshAdapterWithNotifications() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                isRefreshing = true;

                Database db = new Database();
                // getNotifications takes no page, so each call replaces the list with whatever it
                // returns.
                ArrayList<Article> notifications = db.getNotifications();

                ArrayList<Object> newData = new ArrayList<>();
                ArrayList<Object> newIds = new ArrayList<>();
                for (int i = 0; i < notifications.size(); i++) {
                    newData.add(notifications.get(i));
                    newIds.add(notifications.get(i).getArticleId());
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        data.clear();
                        ids.clear();
                        data = newData;
                        ids = newIds;
                        notifyDataSetChanged();
                        isRefreshing = false;
                    }
                });
            }
        }).start();

    }

    /**
     * Notification load that also switches removeAllLayout and the noNotifications message, as the
     * bookmark overload does for bookmarks.
     */
    public synchronized void refreshAdapterWithNotifications(final RelativeLayout removeAllLayout, final TextView noNotifications) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                isRefreshing = true;

                Database db = new Database();
                final ArrayList<Article> notifications = db.getNotifications();

                ArrayList<Object> newData = new ArrayList<>();
                ArrayList<Object> newIds = new ArrayList<>();
                for (int i = 0; i < notifications.size(); i++) {
                    newData.add(notifications.get(i));
                    newIds.add(notifications.get(i).getArticleId());
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        data.clear();
                        ids.clear();
                        data = newData;
                        ids = newIds;
                        notifyDataSetChanged();
                        isRefreshing = false;
                        // An empty result hides removeAllLayout and shows the no_notifications
                        // string; otherwise the layout shows and the message hides.
                        if (notifications == null || notifications.size() == 0) {
                            removeAllLayout.setVisibility(View.GONE);
                            noNotifications.setText(activity.getString(R.string.no_notifications));
                            noNotifications.setVisibility(View.VISIBLE);
                        } else {
                            removeAllLayout.setVisibility(View.VISIBLE);
                            noNotifications.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }).start();

    }

    /**
     * Loads videos without ads, swapping in the lists the worker fills, as editorials do.
     */
    public synchronized void refreshAdapterWithVideos() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                isRefreshing = true;

                Database db = new Database();
                // getVideos takes no page argument, and videos get no ad rows. That matches video
                // mode in getItemViewType, which treats each row as a video without checking.
                ArrayList<Article> videos = db.getVideos();

                ArrayList<Object> newData = new ArrayList<>();
                ArrayList<Object> newIds = new ArrayList<>();
                for (int i = 0; i < videos.size(); i++) {
                    newData.add(videos.get(i));
                    newIds.add(videos.get(i).getArticleId());
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        data.clear();
                        ids.clear();
                        data = newData;
                        ids = newIds;
                        notifyDataSetChanged();
                        isRefreshing = false;
                    }
                });
            }
        }).start();

    }

    /**
     * Holds the ad row's view only; onBindViewHolder leaves it as inflated from guardian_ad.
     */
    public final class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(View v) {
            super(v);
        }
    }

    public final class LargeNewsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.imageLayout)
        SquareRelativeLayout imageLayout;
        @Bind(R.id.newsCard)
        RelativeLayout newsCard;
        @Bind(R.id.catTitle)
        TextView catTitle;
        @Bind(R.id.timeAgo)
        TextView timeAgo;
        @Bind(R.id.timeIco)
        TextView timeIco;
        @Bind(R.id.category)
        TextView category;
        @Bind(R.id.thumb)
        ImageView thumb;
        @Bind(R.id.bg_color)
        View view;
        @Bind(R.id.categoryColor)
        View catColor;

        public LargeNewsViewHolder(View v) {
            super(v);
            // bind must come before the typeface calls, which use the bound fields. Fonts are set
            // once per holder here, because RecyclerView reuses holders across binds.
            ButterKnife.bind(this, v);
            catTitle.setTypeface(DailyNewsApplication.lora);
            timeIco.setTypeface(DailyNewsApplication.fontawesome);
        }
    }

    /**
     * Gallery card holder: it adds the image-count icon and the count text to the large card's
     * fields.
     */
    public final class GalleryViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.imageLayout)
        SquareRelativeLayout imageLayout;
        @Bind(R.id.newsCard)
        RelativeLayout newsCard;
        @Bind(R.id.catTitle)
        TextView catTitle;
        @Bind(R.id.timeAgo)
        TextView timeAgo;
        @Bind(R.id.timeIco)
        TextView timeIco;
        @Bind(R.id.countIco)
        TextView countIco;
        @Bind(R.id.category)
        TextView category;
        @Bind(R.id.thumb)
        ImageView thumb;
        @Bind(R.id.bg_color)
        View view;
        @Bind(R.id.categoryColor)
        View catColor;
        @Bind(R.id.imgCount)
        TextView imgCount;

        public GalleryViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            catTitle.setTypeface(DailyNewsApplication.lora);
            timeIco.setTypeface(DailyNewsApplication.fontawesome);

            // countIco takes the same icon font as timeIco.
            countIco.setTypeface(DailyNewsApplication.fontawesome);
        }
    }

    /**
     * Has no imageLayout; its thumbnail and category chip are shown or hidden directly by
     * onBindViewHolder.
     */
    public final class CompactNewsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.newsCard)
        RelativeLayout newsCard;
        @Bind(R.id.catTitle)
        TextView catTitle;
        @Bind(R.id.timeAgo)
        TextView timeAgo;
        @Bind(R.id.timeIco)
        TextView timeIco;
        @Bind(R.id.category)
        TextView category;
        @Bind(R.id.thumb)
        ImageView thumb;
        @Bind(R.id.bg_color)
        View view;
        @Bind(R.id.categoryColor)
        View catColor;

        public CompactNewsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            catTitle.setTypeface(DailyNewsApplication.lora);
            timeIco.setTypeface(DailyNewsApplication.fontawesome);
        }
    }

    /**
     * Large video card holder: the large card's fields plus videoIco.
     */
    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.imageLayout)
        SquareRelativeLayout imageLayout;
        @Bind(R.id.newsCard)
        RelativeLayout newsCard;
        @Bind(R.id.catTitle)
        TextView catTitle;
        @Bind(R.id.timeAgo)
        TextView timeAgo;
        @Bind(R.id.timeIco)
        TextView timeIco;
        @Bind(R.id.videoIco)
        TextView videoIco;
        @Bind(R.id.category)
        TextView category;
        @Bind(R.id.thumb)
        ImageView thumb;
        @Bind(R.id.bg_color)
        View view;
        @Bind(R.id.categoryColor)
        View catColor;

        public VideoViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            catTitle.setTypeface(DailyNewsApplication.lora);
            timeIco.setTypeface(DailyNewsApplication.fontawesome);
            videoIco.setTypeface(DailyNewsApplication.fontawesome);
        }
    }

    /**
     * viewGrey is bound to R.id.view and is the overlay that onBindViewHolder hides along with the
     * thumbnail.
     */
    public final class CompactVideoViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.newsCard)
        RelativeLayout newsCard;
        @Bind(R.id.catTitle)
        TextView catTitle;
        @Bind(R.id.timeAgo)
        TextView timeAgo;
        @Bind(R.id.timeIco)
        TextView timeIco;
        @Bind(R.id.videoIco)
        TextView videoIco;
        @Bind(R.id.category)
        TextView category;
        @Bind(R.id.thumb)
        ImageView thumb;
        @Bind(R.id.bg_color)
        View view;
        @Bind(R.id.categoryColor)
        View catColor;
        @Bind(R.id.view)
        View viewGrey;

        public CompactVideoViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            catTitle.setTypeface(DailyNewsApplication.lora);
            timeIco.setTypeface(DailyNewsApplication.fontawesome);
            videoIco.setTypeface(DailyNewsApplication.fontawesome);
        }
    }

    /**
     * Read on each getItemViewType call.
     */
    public boolean isBookmarks() {
        return bookmarks;
    }

    /**
     * Changing a flag neither reloads nor notifies; the new row types apply only when rows are
     * next bound, so set it before the matching loader runs.
     */
    public void setBookmarks(boolean bookmarks) {
        this.bookmarks = bookmarks;
    }

    public boolean isNotifications() {
        return notifications;
    }

    public void setNotifications(boolean notifications) {
        this.notifications = notifications;
    }

    public boolean isEditorials() {
        return editorials;
    }

    public void setEditorial(boolean editorials) {
        this.editorials = editorials;
    }

    public boolean isVideos() {
        return videos;
    }

    public void setVideos(boolean videos) {
        this.videos = videos;
    }

    public boolean isGallery() {
        return gallery;
    }

    /**
     * In gallery mode only Ad rows are told apart; any other row is bound as a gallery card.
     */
    public void setGallery(boolean gallery) {
        this.gallery = gallery;
    }

}
