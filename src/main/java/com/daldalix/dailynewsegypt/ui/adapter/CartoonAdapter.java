/*
 * Shows cartoon articles in a RecyclerView, with ad slots mixed in. refreshAdapterWithCartoons
 * loads one page from the database on a background thread and puts an Ad placeholder before every
 * seventh cartoon after the first. It also builds a parallel ids list, then swaps both lists in on
 * the main thread and notifies the view. getItemViewType picks the card kind from each entry's
 * class, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills cartoon
 * cards, styles them by break, featured and seen state, and opens a gallery on tap. Ad holders are
 * not filled.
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
import com.daldalix.dailynewsegypt.model.Ad;
import com.daldalix.dailynewsegypt.model.Article;
import com.daldalix.dailynewsegypt.ui.GalleryViewActivity;
import com.daldalix.dailynewsegypt.ui.customui.SquareRelativeLayout;
import com.daldalix.dailynewsegypt.utility.Utilities;

import java.util.ArrayList;

public class CartoonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type for Article entries. Every other entry maps to TYPE_AD (2), so getItemViewType
     * returns only these two values.
     */
    private final int TYPE_NEWS = 0;
    public static final int TYPE_AD = 2;
    /**
     * Article and Ad entries in display order. A refresh replaces the whole list rather than
     * editing it in place.
     */
    ArrayList<Object> data = new ArrayList<>();
    /**
     * Parallel to data: the article id at each Article position and an Ad at each ad position, so
     * after a refresh it has the same size as data.
     */
    ArrayList<Object> ids = new ArrayList<>();
    Activity activity;
    /**
     * True while a refresh thread is loading, and set back to false on the main thread once the
     * new lists are in place.
     */
    public boolean isRefreshing = false;

    public CartoonAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType yields only TYPE_NEWS or TYPE_AD, so one of the two cases matches.
        RecyclerView.ViewHolder mViewHolder = null;
        switch (viewType) {
            case TYPE_NEWS:
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cartoon_card, parent, false);
                mViewHolder = new CartoonViewHolder(v);
                break;
            case TYPE_AD:
                // Ad slots use their own layout and a holder that binds no fields.
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.guardian_ad, parent, false);
                mViewHolder = new AdViewHolder(v);
                break;
        }
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only cartoon entries are filled; ad positions fall through the switch unchanged.
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_NEWS:
                final Article article = (Article) data.get(position);
                final CartoonViewHolder currentHolder = (CartoonViewHolder) holder;
                currentHolder.catTitle.setText(article.getTitle());
                currentHolder.timeAgo.setText(Utilities.timeAgo(activity, article.getDate()));
                // Only the first name of a comma-separated category list is shown, e.g.
                // "Cartoon,Opinion" shows "Cartoon".
                currentHolder.category.setText(article.getCatName().split(",")[0]);
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
                // getCatColor must return a form such as "#RRGGBB".
                currentHolder.category.setBackgroundColor(Color.parseColor(article.getCatColor()));
                currentHolder.catColor.setBackgroundColor(Color.parseColor(article.getCatColor()));
                // Every branch sets the background, text colours and alphas, because holders are
                // recycled and would otherwise keep the previous card's look.
                if (article.isBreak()){
                    currentHolder.view.setBackgroundResource(R.color.dne_break);
                    currentHolder.catTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    currentHolder.timeAgo.setTextColor(Color.parseColor("#FFFFFF"));
                    currentHolder.timeIco.setTextColor(Color.parseColor("#FFFFFF"));
                    currentHolder.catTitle.setAlpha(1f);
                    currentHolder.timeAgo.setAlpha(1f);
                    currentHolder.timeIco.setAlpha(1f);
                }
                else if (article.isFeatured()) {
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

                // The seen state then overrides the alphas set above. A seen plain card ends with
                // title 0.5 and time 0.3. An unseen break or featured card has its time alpha
                // lowered from 1 to 0.5.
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

		                currentHolder.category.setAlpha(0.6f);
		                // The category colour is replaced by grey. The unseen branch restores it
		                // from getCatColor, since a recycled holder may still be grey.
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

		            // The image area is made visible first and then kept or hidden depending on
		            // the image string.
		            currentHolder.imageLayout.setVisibility(View.VISIBLE);

            	    // An image string of five characters or fewer counts as no image, and the area
            	    // collapses with GONE. Otherwise the shared image loader fetches the image
            	    // into thumb using the application's display options.
            	    if (article.getImgLrg().length() > 5) {
                        currentHolder.imageLayout.setVisibility(View.VISIBLE);
                        DailyNewsApplication.imageLoader.
                                displayImage(
                                        article.getImgLrg(),
                                        currentHolder.thumb,
                                        DailyNewsApplication.options
                                );
		            } else {
                        currentHolder.imageLayout.setVisibility(View.GONE);
		            }
                    // Each bind sets a new listener, replacing the one that captured the holder's
                    // previous article.
                    currentHolder.newsCard.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The same five-character rule applies here, so tapping a card without
                            // an image does nothing.
                            if (article.getImgLrg() != null && article.getImgLrg().length() > 5) {
                                Intent viewgalley = new Intent(activity, GalleryViewActivity.class);
                                Bundle bndlanimation = new Bundle();
                                // The gallery receives the one image URL as a single-element array
                                // under "imgs".
                                viewgalley.putExtra("imgs", new String[]{article.getImgLrg()});
                                activity.startActivity(viewgalley);

                            }
                        }
                    });



                break;


        }
    }


    @Override
    public int getItemCount() {
        // The count includes ad slots as well as articles.
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry that is not an Article, here the Ad placeholders, is treated as an ad.
        if (data.get(position) instanceof Article) {
            return TYPE_NEWS;
        } else {
            return TYPE_AD;
        }
    }

    /**
     * Holds the views of one cartoon card. The fields have package access so the view binder can
     * assign them during ButterKnife.bind.
     */
    public final class CartoonViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.catTitle) TextView catTitle;
        @Bind(R.id.timeIco) TextView timeIco;
        @Bind(R.id.timeAgo) TextView timeAgo;
        @Bind(R.id.thumb) ImageView thumb;
        @Bind(R.id.categoryColor) View catColor;
        @Bind(R.id.imageLayout) SquareRelativeLayout imageLayout;
        @Bind(R.id.category) TextView category;
        @Bind(R.id.newsCard) RelativeLayout newsCard;
        @Bind(R.id.bg_color) View view;

        public CartoonViewHolder(View v) {
            super(v);

            // Binding must come before the typeface calls, because it fills the fields those calls
            // use.
            ButterKnife.bind(this, v);
            catTitle.setTypeface(DailyNewsApplication.lora);
            timeIco.setTypeface(DailyNewsApplication.fontawesome);

        }
    }

    /**
     * Keeps only the inflated ad view; onBindViewHolder never writes to it.
     */
    public final class AdViewHolder extends RecyclerView.ViewHolder {

        public AdViewHolder(View v) {
            super(v);

        }
    }

    /**
     * Replaces the whole list with page pageNo instead of appending to it. The database query runs
     * on a new thread, off the main thread.
     */
    public void refreshAdapterWithCartoons(final int pageNo) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                isRefreshing = true;
                Database db = new Database();
                ArrayList<Article> cartoons = db.getCartoons(pageNo);

                // These locals shadow the fields. They are built completely on the background
                // thread and handed over only inside the main-thread block.
                ArrayList<Object> ids = new ArrayList<>();
                ArrayList<Object> data = new ArrayList<>();
                // an ad slot precedes every 7th cartoon after the first
                for (int i = 0; i < cartoons.size(); i++) {
                    // For 15 cartoons, i = 7 and i = 14 each add an Ad, giving 17 entries: c0 to
                    // c6, Ad, c7 to c13, Ad, c14. With seven or fewer cartoons no ad is added.
                    if (!(i == 0) && (i % 7 == 0)) {
                        data.add(new Ad());
                    }
                    data.add(cartoons.get(i));
                }
                // Walks the finished list, so each ids entry lines up with the data entry at the
                // same position.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i) instanceof Article) {
                        ids.add(((Article) data.get(i)).getArticleId());
                    } else {
                        ids.add(new Ad());
                    }
                }
                // RecyclerView change notifications must run on the main thread, and so does the
                // swap, so a layout never reads a list that changed under it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The old lists are emptied, and the fields then point at the freshly
                        // built ones.
                        CartoonAdapter.this.data.clear();
                        CartoonAdapter.this.data = data;
                        CartoonAdapter.this.ids.clear();
                        CartoonAdapter.this.ids = ids;
                        notifyDataSetChanged();
                        // Cleared only after notifyDataSetChanged, so the flag stays true until
                        // the view has been told about the new data.
                        isRefreshing = false;
                    }
                });


            }
        }).start();

    }

}
