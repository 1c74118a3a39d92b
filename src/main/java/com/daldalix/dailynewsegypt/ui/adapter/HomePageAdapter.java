/*
 * Feeds the home screen's RecyclerView from one mixed list. Position 0 holds the featured
 * articles, drawn as a horizontal strip; later entries are section headers, article cards, ad and
 * gallery rows and a stock chart row. getItemViewType picks the row kind from the position and the
 * runtime class of each entry, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it. refreshAdapter rebuilds three lists on a worker thread: the rows, the
 * article id list handed to the article screen, and the stocks. It then swaps them in and notifies
 * on the UI thread. The chart row draws from the stocks field at index chartPos, which the
 * selector buttons change.
 */
package com.daldalix.dailynewsegypt.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.daldalix.dailynewsegypt.model.Header;
import com.daldalix.dailynewsegypt.model.Point;
import com.daldalix.dailynewsegypt.model.Stock;
import com.daldalix.dailynewsegypt.ui.CategoryFragment;
import com.daldalix.dailynewsegypt.ui.SingleArticleActivity;
import com.daldalix.dailynewsegypt.ui.customui.MyMarkerView;
import com.daldalix.dailynewsegypt.ui.customui.SquareRelativeLayout;
import com.daldalix.dailynewsegypt.utility.Utilities;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.ArrayList;
import java.util.Date;

public class HomePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. TYPE_FEATURED has no case of its own in onCreateViewHolder and reaches it
     * through default.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_FEATURED = 1;
    public static final int TYPE_NEWS = 2;
    public static final int TYPE_AD = 3;
    public static final int TYPE_GALLERY = 4;
    public static final int TYPE_GRAPH = 5;
    public static final int TYPE_NEWS_COMPACT = 6;
    /**
     * While true, refreshAdapter skips every chart entry in the section order: no stocks are
     * loaded, no chart row is added, and the stocks field ends up empty after the swap.
     * setLoadingStocks sets it, and the worker thread reads it without locking.
     */
    boolean loadingStocks = false;
    private Activity activity;
    /**
     * One entry per row, in display order. Entry 0 is the featured list; later entries are Header,
     * Article, Ad, Stock or gallery objects, and their class alone decides the row type.
     * refreshAdapter clears the old list and installs a new one in a single UI-thread step.
     */
    private ArrayList<Object> data = new ArrayList<>();
    /**
     * Row positions recorded during refresh for the second and third article of each section (see
     * refreshAdapter). This class only stores them and hands them out through getSpanPositions.
     */
    private ArrayList<Integer> spanPositions = new ArrayList<>();
    /**
     * Stocks loaded for the chart row, in the order the database returned them. chartPos and the
     * indexes captured by the selector buttons point into this list.
     */
    private ArrayList<Stock> stocks = new ArrayList<>();
    /**
     * Article ids in feed order, starting with the featured ids, with an Ad object wherever an ad
     * row was inserted. Headers are not included. Every article click sends the whole list to
     * SingleArticleActivity as the serializable "data" entry of the bundle.
     */
    private ArrayList<Object> ids = new ArrayList<>();
    /**
     * Index into stocks of the stock drawn when the chart row binds. A selector click moves it to
     * that stock's index, and refreshes leave it unchanged. Because it starts at 3, binding the
     * chart row needs at least four stocks whenever an egx30 entry is present.
     */
    private int chartPos = 3;

    /**
     * Keeps the activity for inflating views, reading resources and preferences, and navigating.
     * Header and featured clicks cast it to AppCompatActivity. The row list starts empty, so
     * nothing shows until refreshAdapter runs.
     */
    public HomePageAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Inflates one layout per view type and wraps it in the matching holder. The default branch
     * sits among the cases, but Java takes it only when no case matches, so TYPE_FEATURED and any
     * unknown code get the featured strip layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View v = null;

        switch (viewType) {
            case TYPE_NEWS:
                // Inflating against the parent with attachToRoot false gives the card the parent's
                // layout params and leaves attaching it to RecyclerView.
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.guardian_card, parent, false);
                holder = new LargeNewsViewHolder(v);
                break;
            case TYPE_NEWS_COMPACT:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.guardian_compact_card, parent, false);
                holder = new CompactNewsViewHolder(v);
                break;
            case TYPE_HEADER:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.guardian_header, parent, false);
                holder = new HeaderViewHolder(v);
                break;
            default:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.featured_list_type, parent, false);
                holder = new FeaturedViewHolder(v);
                break;
            case TYPE_AD:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.guardian_ad, parent, false);
                holder = new AdViewHolder(v);
                break;
            case TYPE_GALLERY:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_list_type, parent, false);
                holder = new GalleryViewHolder(v);
                break;
            case TYPE_GRAPH:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.graph_list_type, parent, false);
                holder = new GraphViewHolder(v);
                break;
        }


        return holder;
    }

    /**
     * Fills a recycled holder for one position. Each branch sets again every color, alpha,
     * visibility and listener it may have changed for an earlier item, because holders of the same
     * kind are reused across positions. Click listeners keep the position given here and read data
     * at click time, so they see whatever entry sits at that index then.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The row kind is computed again from the data rather than taken from the holder. The
        // casts below assume both still agree, which holds while data and the compact preference
        // are unchanged since the holder was created.
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                // Header names come from refreshAdapter: either "latest" or a section name from
                // preferences.
                String header = ((Header) data.get(position)).getName();
                // Upper-cases only the first character, e.g. "latest" becomes "Latest". charAt(0)
                // requires a non-empty name.
                String output = Character.toUpperCase(header.charAt(0)) + header.substring(1);
                ((HeaderViewHolder) holder).header.setText(output);
                ((HeaderViewHolder) holder).headerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Replaces the container's fragment with the section list and adds the
                        // step to the back stack, so Back returns to this home list.
                        FragmentTransaction ft = ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction();
                        new CategoryFragment();
                        // Read at click time using the position captured at bind. After a refresh
                        // it names whatever entry now sits at that index, which must still be a
                        // Header.
                        String currSection = ((Header) data.get(position)).getName();
                        // Section headers pass 999 as CategoryFragment's second argument, while
                        // the featured row passes 0.
                        ft.replace(R.id.container, CategoryFragment.newInstance(currSection, 999)).addToBackStack("").commit();
                    }
                });
                ((HeaderViewHolder) holder).moreBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same navigation as the title bar above, so both parts of the header open
                        // the same section.
                        FragmentTransaction ft = ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction();
                        new CategoryFragment();
                        String currSection = ((Header) data.get(position)).getName();
                        ft.replace(R.id.container, CategoryFragment.newInstance(currSection, 999)).addToBackStack("").commit();
                    }
                });
                break;
            case TYPE_NEWS:
                // Large card: the text and category colors are set first, then the break, featured
                // or plain style, then the seen state, which adjusts alpha on top of that style.
                final Article article = (Article) data.get(position);
                final LargeNewsViewHolder largeNewsViewHolder = ((LargeNewsViewHolder) holder);
                largeNewsViewHolder.catTitle.setText(article.getTitle());
                largeNewsViewHolder.timeAgo.setText(Utilities.timeAgo(activity, article.getDate()));
                // Shows only the first comma-separated category, e.g. "Politics,Economy" shows
                // "Politics". A name without a comma is shown whole.
                largeNewsViewHolder.category.setText(article.getCatName().split(",")[0]);
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // so getCatColor must hold a color such as "#RRGGBB".
                largeNewsViewHolder.category.setBackgroundColor(Color.parseColor(article.getCatColor()));
                largeNewsViewHolder.catColor.setBackgroundColor(Color.parseColor(article.getCatColor()));

                // Break news gets the break color resource, featured news gets its category color,
                // and other articles get a white background with black text. Break wins when an
                // article is both.
                if (article.isBreak()) {
                    largeNewsViewHolder.view.setBackgroundResource(R.color.dne_break);
                    largeNewsViewHolder.catTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    largeNewsViewHolder.timeAgo.setTextColor(Color.parseColor("#FFFFFF"));
                    largeNewsViewHolder.timeIco.setTextColor(Color.parseColor("#FFFFFF"));
                    largeNewsViewHolder.catTitle.setAlpha(1f);
                    largeNewsViewHolder.timeAgo.setAlpha(1f);
                    largeNewsViewHolder.timeIco.setAlpha(1f);
                } else if (article.isFeatured()) {
                    largeNewsViewHolder.view.setBackgroundColor(Color.parseColor(article.getCatColor()));
                    largeNewsViewHolder.catTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    largeNewsViewHolder.timeAgo.setTextColor(Color.parseColor("#FFFFFF"));
                    largeNewsViewHolder.timeIco.setTextColor(Color.parseColor("#FFFFFF"));
                    largeNewsViewHolder.catTitle.setAlpha(1f);
                    largeNewsViewHolder.timeAgo.setAlpha(1f);
                    largeNewsViewHolder.timeIco.setAlpha(1f);

                } else {

                    largeNewsViewHolder.view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    largeNewsViewHolder.catTitle.setTextColor(Color.parseColor("#000000"));
                    largeNewsViewHolder.timeAgo.setTextColor(Color.parseColor("#000000"));
                    largeNewsViewHolder.timeIco.setTextColor(Color.parseColor("#000000"));
                    largeNewsViewHolder.catTitle.setAlpha(0.8f);
                    largeNewsViewHolder.timeAgo.setAlpha(0.5f);
                    largeNewsViewHolder.timeIco.setAlpha(0.5f);
                }
                // Both branches set the title and time alphas again, so the alphas from the style
                // block above never last. Seen rows are dimmed more when plain than when break or
                // featured, and they get a gray thumbnail, a gray category label and a faded color
                // bar and background.
                if (article.isSeen()) {
                    if (article.isFeatured() || article.isBreak()) {
                        largeNewsViewHolder.catTitle.setAlpha(0.8f);
                        largeNewsViewHolder.timeAgo.setAlpha(0.6f);
                        largeNewsViewHolder.timeIco.setAlpha(0.6f);

                    } else {
                        largeNewsViewHolder.catTitle.setAlpha(0.5f);
                        largeNewsViewHolder.timeAgo.setAlpha(0.3f);
                        largeNewsViewHolder.timeIco.setAlpha(0.3f);

                    }
                    largeNewsViewHolder.category.setAlpha(0.6f);
                    largeNewsViewHolder.category.setBackgroundColor(Color.GRAY);
                    Utilities.setGrayScale(largeNewsViewHolder.thumb);
                    largeNewsViewHolder.catColor.setAlpha(0.3f);
                    largeNewsViewHolder.view.setAlpha(0.3f);

                } else {
                    // Unseen rows restore every property the seen branch changes, because a
                    // recycled holder may last have shown a seen article. The category background
                    // goes back to the category color.
                    largeNewsViewHolder.catTitle.setAlpha(1f);
                    largeNewsViewHolder.timeAgo.setAlpha(0.5f);
                    largeNewsViewHolder.timeIco.setAlpha(0.5f);
                    largeNewsViewHolder.category.setAlpha(1f);
                    largeNewsViewHolder.category.setBackgroundColor(Color.parseColor(article.getCatColor()));
                    Utilities.unGrayScale(largeNewsViewHolder.thumb);
                    largeNewsViewHolder.catColor.setAlpha(1f);
                    largeNewsViewHolder.view.setAlpha(1f);
                }
                // imageLayout is shown on every bind and never hidden here; only the thumbnail
                // inside it is toggled.
                largeNewsViewHolder.imageLayout.setVisibility(View.VISIBLE);
                // An Android image value of five characters or fewer counts as no image, e.g. a
                // three-character value hides the thumbnail. The test reads getImgAndroid, while
                // the large card loads getImgLrg.
                if (article.getImgAndroid().length() > 5) {
                    largeNewsViewHolder.thumb.setVisibility(View.VISIBLE);
                    // Loaded through the shared image loader and display options held in
                    // DailyNewsApplication.
                    DailyNewsApplication.imageLoader.displayImage(article.getImgLrg(), largeNewsViewHolder.thumb, DailyNewsApplication.options);
                } else {
                    largeNewsViewHolder.thumb.setVisibility(View.GONE);
                }

                // On tap: open the article screen with the full id list and this article's id,
                // store the article as seen, then dim the card in place without waiting for a
                // rebind.
                largeNewsViewHolder.newsCard.setOnClickListener(new View.OnClickListener() {
                                                                        @Override
                                                                        public void onClick(View v) {
                                                                            Intent i = new Intent(activity, SingleArticleActivity.class);
                                                                            Bundle b = new Bundle();
                                                                            b.putSerializable("data", ids);
                                                                            i.putExtra("bundle", b);
                                                                            // The id comes from data at click time, while
                                                                            // setAsSeen below uses the article captured at bind.
                                                                            // Both refer to the same article unless data was
                                                                            // swapped in between.
                                                                            i.putExtra("id", ((Article) data.get(position)).getArticleId());
                                                                            activity.startActivity(i);

                                                                            // A new Database is made on every click, and
                                                                            // setAsSeen runs on the UI thread that delivers the
                                                                            // click.
                                                                            Database database = new Database();
                                                                            database.setAsSeen(String.valueOf(article.getArticleId()));
                                                                            // The click dims to fixed values (title 0.6, time
                                                                            // 0.3, color bar 0.3) and leaves the background view
                                                                            // as it is. A later bind applies the seen-branch
                                                                            // values only if the article object reports itself
                                                                            // seen.
                                                                            largeNewsViewHolder.catTitle.setAlpha(0.6f);
                                                                            largeNewsViewHolder.timeAgo.setAlpha(0.3f);
                                                                            largeNewsViewHolder.timeIco.setAlpha(0.3f);
                                                                            largeNewsViewHolder.category.setAlpha(0.6f);
                                                                            largeNewsViewHolder.category.setBackgroundColor(Color.GRAY);
                                                                            Utilities.setGrayScale(largeNewsViewHolder.thumb);
                                                                            largeNewsViewHolder.catColor.setAlpha(0.3f);

                                                                        }
                                                                    }
                );


                break;

            case TYPE_NEWS_COMPACT:
                // Compact card: same steps as the large card, except that the thumbnail loads
                // getImgAndroid and the title line count and category label depend on whether
                // there is an image.
                final Article aCompact = (Article) data.get(position);
                final CompactNewsViewHolder compactNewsViewHolder = ((CompactNewsViewHolder) holder);
                compactNewsViewHolder.catTitle.setText(aCompact.getTitle());
                compactNewsViewHolder.timeAgo.setText(Utilities.timeAgo(activity, aCompact.getDate()));
                compactNewsViewHolder.category.setText(aCompact.getCatName().split(",")[0]);
                compactNewsViewHolder.category.setBackgroundColor(Color.parseColor(aCompact.getCatColor()));
                compactNewsViewHolder.catColor.setBackgroundColor(Color.parseColor(aCompact.getCatColor()));
                // Style order and break-over-featured priority match the large card.
                if (aCompact.isBreak()) {
                    compactNewsViewHolder.view.setBackgroundResource(R.color.dne_break);
                    compactNewsViewHolder.catTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    compactNewsViewHolder.timeAgo.setTextColor(Color.parseColor("#FFFFFF"));
                    compactNewsViewHolder.timeIco.setTextColor(Color.parseColor("#FFFFFF"));
                    compactNewsViewHolder.catTitle.setAlpha(1f);
                    compactNewsViewHolder.timeAgo.setAlpha(1f);
                    compactNewsViewHolder.timeIco.setAlpha(1f);
                } else if (aCompact.isFeatured()) {
                    compactNewsViewHolder.view.setBackgroundColor(Color.parseColor(aCompact.getCatColor()));
                    compactNewsViewHolder.catTitle.setTextColor(Color.parseColor("#FFFFFF"));
                    compactNewsViewHolder.timeAgo.setTextColor(Color.parseColor("#FFFFFF"));
                    compactNewsViewHolder.timeIco.setTextColor(Color.parseColor("#FFFFFF"));
                    compactNewsViewHolder.catTitle.setAlpha(1f);
                    compactNewsViewHolder.timeAgo.setAlpha(1f);
                    compactNewsViewHolder.timeIco.setAlpha(1f);

                } else {
                    compactNewsViewHolder.view.setBackgroundColor(Color.parseColor("#FFFFFF"));
                    compactNewsViewHolder.catTitle.setTextColor(Color.parseColor("#000000"));
                    compactNewsViewHolder.timeAgo.setTextColor(Color.parseColor("#000000"));
                    compactNewsViewHolder.timeIco.setTextColor(Color.parseColor("#000000"));
                    compactNewsViewHolder.catTitle.setAlpha(0.8f);
                    compactNewsViewHolder.timeAgo.setAlpha(0.5f);
                    compactNewsViewHolder.timeIco.setAlpha(0.5f);
                }
                // Seen alphas and grayscale match the large card, and they likewise replace the
                // alphas set by the style block.
                if (aCompact.isSeen()) {
                    if (aCompact.isFeatured() || aCompact.isBreak()) {
                        compactNewsViewHolder.catTitle.setAlpha(0.8f);
                        compactNewsViewHolder.timeAgo.setAlpha(0.6f);
                        compactNewsViewHolder.timeIco.setAlpha(0.6f);

                    } else {
                        compactNewsViewHolder.catTitle.setAlpha(0.5f);
                        compactNewsViewHolder.timeAgo.setAlpha(0.3f);
                        compactNewsViewHolder.timeIco.setAlpha(0.3f);

                    }
                    compactNewsViewHolder.category.setAlpha(0.6f);
                    compactNewsViewHolder.category.setBackgroundColor(Color.GRAY);
                    Utilities.setGrayScale(compactNewsViewHolder.thumb);
                    compactNewsViewHolder.catColor.setAlpha(0.3f);
                    compactNewsViewHolder.view.setAlpha(0.3f);
                } else {
                    compactNewsViewHolder.catTitle.setAlpha(1f);
                    compactNewsViewHolder.timeAgo.setAlpha(0.5f);
                    compactNewsViewHolder.timeIco.setAlpha(0.5f);
                    compactNewsViewHolder.category.setAlpha(1f);
                    compactNewsViewHolder.category.setBackgroundColor(Color.parseColor(aCompact.getCatColor()));
                    Utilities.unGrayScale(compactNewsViewHolder.thumb);
                    compactNewsViewHolder.catColor.setAlpha(1f);
                    compactNewsViewHolder.view.setAlpha(1f);
                }
                // Both views are made visible first, because a recycled holder may have hidden
                // them for an article without an image.
                compactNewsViewHolder.thumb.setVisibility(View.VISIBLE);
                compactNewsViewHolder.category.setVisibility(View.VISIBLE);
                // Same five-character rule as the large card. A longer value loads the image and
                // allows three title lines; a shorter one hides the thumbnail and category label
                // and allows two.
                if (aCompact.getImgAndroid().length() > 5) {
                    compactNewsViewHolder.thumb.setVisibility(View.VISIBLE);
                    DailyNewsApplication.imageLoader.displayImage(aCompact.getImgAndroid(), compactNewsViewHolder.thumb, DailyNewsApplication.options);
                    compactNewsViewHolder.catTitle.setLines(3);
                } else {
                    compactNewsViewHolder.catTitle.setLines(2);
                    compactNewsViewHolder.thumb.setVisibility(View.GONE);
                    compactNewsViewHolder.category.setVisibility(View.GONE);
                }

                // Same tap handling as the large card: open the article, mark it seen in the
                // database, dim the views in place.
                compactNewsViewHolder.newsCard.setOnClickListener(new View.OnClickListener() {
                                                                               @Override
                                                                               public void onClick(View v) {
                                                                                   Intent i = new Intent(activity, SingleArticleActivity.class);
                                                                                   Bundle b = new Bundle();
                                                                                   b.putSerializable("data", ids);
                                                                                   i.putExtra("bundle", b);
                                                                                   i.putExtra("id", ((Article) data.get(position)).getArticleId());
                                                                                   activity.startActivity(i);
                                                                                   Database database = new Database();
                                                                                   database.setAsSeen(String.valueOf(aCompact.getArticleId()));
                                                                                   compactNewsViewHolder.catTitle.setAlpha(0.6f);
                                                                                   compactNewsViewHolder.timeAgo.setAlpha(0.3f);
                                                                                   compactNewsViewHolder.timeIco.setAlpha(0.3f);
                                                                                   compactNewsViewHolder.category.setAlpha(0.6f);
                                                                                   compactNewsViewHolder.category.setBackgroundColor(Color.GRAY);
                                                                                   Utilities.setGrayScale(compactNewsViewHolder.thumb);
                                                                                   compactNewsViewHolder.catColor.setAlpha(0.3f);

                                                                               }
                                                                           }
                );


                break;
            case TYPE_FEATURED:
                // Featured strip: fixed header text, two ways to open the featured list, then one
                // slide per featured article, built by hand inside the horizontal scroller.
                final FeaturedViewHolder featuredViewHolder = ((FeaturedViewHolder) holder);
                featuredViewHolder.header.setText("Featured");
                featuredViewHolder.headerLayout.setOnClickListener(new View.OnClickListener() {
                                                                       @Override
                                                                       public void onClick(View v) {
                                                                           FragmentTransaction ft = ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction();
                                                                           new CategoryFragment();
                                                                           String currSection = "featured";

                                                                           // The featured list opens with the section
                                                                           // "featured" and 0 as the second argument.
                                                                           ft.replace(R.id.container, CategoryFragment.newInstance(currSection, 0)).addToBackStack("").commit();
                                                                       }
                                                                   }
                );
                featuredViewHolder.moreBtn.setOnClickListener(new View.OnClickListener() {
                                                                  @Override
                                                                  public void onClick(View v) {
                                                                      FragmentTransaction ft = ((AppCompatActivity) activity).getSupportFragmentManager().beginTransaction();
                                                                      new CategoryFragment();
                                                                      String currSection = "featured";

                                                                      ft.replace(R.id.container, CategoryFragment.newInstance(currSection, 0)).addToBackStack("").commit();
                                                                  }
                                                              }
                );
                // Removes slides left over from an earlier bind of this holder; without it, every
                // bind would append another full set.
                featuredViewHolder.sliderInnerLayout.removeAllViews();
                // Anything other than a list at position 0 starts a reload instead of drawing
                // slides.
                if (data.get(position) instanceof ArrayList) {
                    // Unchecked cast: any ArrayList at position 0 is treated as a list of Article.
                    // refreshAdapter always places the featured query result here.
                    final ArrayList<Article> featuredArticles = (ArrayList<Article>) data.get(position);
                    for (int i = 0; i < featuredArticles.size(); i++) {

                        // Inflated with no parent, so the root's XML layout params are dropped;
                        // the params set just below supply the width and height.
                        View view = LayoutInflater.from(activity).inflate(R.layout.featured_list_item, null);
                        // Converts 200 dp to pixels using the screen density, e.g. 400 px at
                        // density 2.0. Each slide is that wide and fills the strip's height.
                        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, activity.getResources().getDisplayMetrics());
                        view.setLayoutParams(new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT));
                        final TextView title = (TextView) view.findViewById(R.id.catTitle);
                        final TextView timeAgo = (TextView) view.findViewById(R.id.timeAgo);
                        final TextView timeIco = (TextView) view.findViewById(R.id.timeIco);
                        final TextView category = (TextView) view.findViewById(R.id.category);
                        View categoryColor = view.findViewById(R.id.categoryColor);
                        final ImageView thumb = (ImageView) view.findViewById(R.id.thumb);
                        title.setText(featuredArticles.get(i).getTitle());
                        timeAgo.setText(Utilities.timeAgo(activity, featuredArticles.get(i).getDate()));
                        // The time icon font is set per slide because these views are made here,
                        // not through a holder constructor.
                        timeIco.setTypeface(DailyNewsApplication.fontawesome);
                        category.setText(featuredArticles.get(i).getCatName().split(",")[0]);
                        // Slides load getImgMedium, with no length test like the one the news
                        // cards use.
                        DailyNewsApplication.imageLoader.displayImage(featuredArticles.get(i).getImgMedium(), thumb, DailyNewsApplication.options);

                        // Seen slides are dimmed and grayed, and unseen ones are reset. The unseen
                        // branch leaves the category background as inflated, since every bind
                        // inflates a new view for each slide.
                        if (featuredArticles.get(i).isSeen()) {
                            title.setAlpha(0.6f);
                            timeAgo.setAlpha(0.3f);
                            timeIco.setAlpha(0.3f);
                            category.setAlpha(0.6f);
                            category.setBackgroundColor(Color.GRAY);
                            Utilities.setGrayScale(thumb);
                            categoryColor.setAlpha(0.3f);

                        } else {
                            title.setAlpha(1f);
                            timeAgo.setAlpha(0.5f);
                            timeIco.setAlpha(0.5f);
                            category.setAlpha(1f);
                            Utilities.unGrayScale(thumb);
                            categoryColor.setAlpha(1f);
                        }

                        // Slides are added in list order, so slide i on screen is
                        // featuredArticles.get(i).
                        featuredViewHolder.sliderInnerLayout.addView(view);
                        // Copy of the loop index for the click listener to capture; its value is
                        // fixed per slide.
                        final int articleIndex = i;

                        // A slide tap starts the article screen and the seen update on two
                        // separate threads, whose order relative to each other is not fixed. The
                        // slide is dimmed at once on the UI thread.
                        view.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        new Thread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                Intent i = new Intent(activity, SingleArticleActivity.class);
                                                                Bundle b = new Bundle();
                                                                b.putSerializable("data", ids);
                                                                i.putExtra("bundle", b);
                                                                i.putExtra("id", featuredArticles.get(articleIndex).getArticleId());
                                                                activity.startActivity(i);
                                                            }

                                                        }

                                                        ).start();
                                                        new Thread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                Database database = new Database();
                                                                database.setAsSeen(String.valueOf(featuredArticles.get(articleIndex).getArticleId()));
                                                                // Unlike the news cards, a slide also marks the
                                                                // model as seen, so a later rebind from the same
                                                                // list draws it dimmed.
                                                                featuredArticles.get(articleIndex).setSeen(true);
                                                            }
                                                        }

                                                        ).start();

                                                        // Dims the title, time and category and grays the
                                                        // thumbnail; the category color bar is left as it
                                                        // is.
                                                        title.setAlpha(0.6f);
                                                        timeAgo.setAlpha(0.3f);
                                                        timeIco.setAlpha(0.3f);
                                                        category.setAlpha(0.6f);
                                                        category.setBackgroundColor(Color.GRAY);
                                                        Utilities.setGrayScale(thumb);
                                                    }
                                                }
                        );
                    }


                } else {
                    refreshAdapter();
                }
                break;

            // Ad and gallery rows get no data here and show their layouts as inflated.
            case TYPE_AD:

                break;
            case TYPE_GALLERY:
                break;
            case TYPE_GRAPH:
                // Chart row: walks the stocks and gives each of the four known names its button
                // label and click handler. The chart is drawn while the egx30 entry is handled,
                // and names other than these four are skipped.
                GraphViewHolder graphViewHolder = ((GraphViewHolder) holder);
                for (int i = 0; i < stocks.size(); i++) {
                    // Final copy of the holder for the anonymous listeners below to capture.
                    final GraphViewHolder finalGraphViewHolder = graphViewHolder;
                    // A switch on a String compares with equals, so names must match exactly, in
                    // lower case. A null name throws NullPointerException.
                    switch (stocks.get(i).getName()) {
                        case "egx30":
                            graphViewHolder.btn1.setText(stocks.get(i).getName());
                            // Index of this stock at bind time. A click sets chartPos to it, so
                            // later binds draw the same stock.
                            final int egx30Index = i;
                            // Only the egx30 branch draws the chart during bind, and it draws the
                            // stock at chartPos. Without an egx30 entry the chart is not set up on
                            // bind.
                            setUpChart(finalGraphViewHolder, stocks.get(chartPos).getPoints(), chartPos);
                            graphViewHolder.btn1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Selecting a stock: remember it, redraw, then make its button
                                    // fully opaque and the other three 0.3.
                                    chartPos = egx30Index;
                                    setUpChart(finalGraphViewHolder, stocks.get(chartPos).getPoints(), chartPos);
                                    finalGraphViewHolder.btn1.setTextColor(Color.BLACK);
                                    finalGraphViewHolder.btn1.setAlpha(1f);
                                    finalGraphViewHolder.btn2.setTextColor(Color.BLACK);
                                    finalGraphViewHolder.btn2.setAlpha(0.3f);
                                    finalGraphViewHolder.btn3.setTextColor(Color.BLACK);
                                    finalGraphViewHolder.btn3.setAlpha(0.3f);
                                    finalGraphViewHolder.btn4.setTextColor(Color.BLACK);
                                    finalGraphViewHolder.btn4.setAlpha(0.3f);

                                }
                            });
                            break;
                        case "egx70":
                            graphViewHolder.btn2.setText(stocks.get(i).getName());
                            final int egx70Index = i;
                            graphViewHolder.btn2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same selection pattern for the second button.
                                    chartPos = egx70Index;
                                    setUpChart(finalGraphViewHolder, stocks.get(chartPos).getPoints(), chartPos);
                                    finalGraphViewHolder.btn1.setTextColor(Color.BLACK);
                                    finalGraphViewHolder.btn1.setAlpha(0.3f);
                                    finalGraphViewHolder.btn2.setTextColor(Color.BLACK);
                                    finalGraphViewHolder.btn2.setAlpha(1f);
                                    finalGraphViewHolder.btn3.setTextColor(Color.BLACK);
                                    finalGraphViewHolder.btn3.setAlpha(0.3f);
                                    finalGraphViewHolder.btn4.setTextColor(Color.BLACK);
                                    finalGraphViewHolder.btn4.setAlpha(0.3f);
                                }
                            });
                            break;
                        case "egx100":
                            graphViewHolder.btn3.setText(stocks.get(i).getName());
                            final int egx100Index = i;
                            graphViewHolder.btn3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Same selection pattern for the third button.
                                    chartPos = egx100Index;
                                    setUpChart(finalGraphViewHolder, stocks.get(chartPos).getPoints(), chartPos);
                                    finalGraphViewHolder.btn1.setTextColor(Color.BLACK);
                                    finalGraphViewHolder.btn1.setAlpha(0.3f);
                                    finalGraphViewHolder.btn2.setTextColor(Color.BLACK);
                                    finalGraphViewHolder.btn2.setAlpha(0.3f);
                                    finalGraphViewHolder.btn3.setTextColor(Color.BLACK);
                                    finalGraphViewHolder.btn3.setAlpha(1f);
                                    finalGraphViewHolder.btn4.setTextColor(Color.BLACK);
                                    finalGraphViewHolder.btn4.setAlpha(0.3f);
                                }
                            });
                            break;
                        case "egx20":
                            graphViewHolder.btn4.setText(stocks.get(i).getName());
                            final int egx20Index = i;
                            graphViewHolder.btn4.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Same selection pattern for the fourth button.
                                    chartPos = egx20Index;
                                    setUpChart(finalGraphViewHolder, stocks.get(chartPos).getPoints(), chartPos);
                                    finalGraphViewHolder.btn1.setTextColor(Color.BLACK);
                                    finalGraphViewHolder.btn1.setAlpha(0.3f);
                                    finalGraphViewHolder.btn2.setTextColor(Color.BLACK);
                                    finalGraphViewHolder.btn2.setAlpha(0.3f);
                                    finalGraphViewHolder.btn3.setTextColor(Color.BLACK);
                                    finalGraphViewHolder.btn3.setAlpha(0.3f);
                                    finalGraphViewHolder.btn4.setTextColor(Color.BLACK);
                                    finalGraphViewHolder.btn4.setAlpha(1f);


                                }
                            });
                            break;
                    }

                }


                break;


        }


    }

    /**
     * Draws stocks[pos] into the holder. It styles the chart, fills the text fields from the
     * stock, then builds one line data set from points with a dashed line at the day's open price.
     * Every caller passes stocks.get(pos).getPoints() as points; pos selects the text and limit
     * line, and points supplies the curve.
     */
    private void setUpChart(final GraphViewHolder graphViewHolder, ArrayList<Point> points, final int pos) {
        final LineChart mChart = graphViewHolder.lineChart;
        // The styling calls set fixed values, so running them again on every stock switch leaves
        // the same look.
        mChart.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mChart.setDescription("");
        mChart.getAxisRight().setDrawLabels(false);
        mChart.setDrawGridBackground(false);
        mChart.setDrawBorders(false);
        mChart.getAxisRight().setDrawAxisLine(false);
        mChart.getAxisRight().setDrawGridLines(false);
        mChart.getLegend().setEnabled(false);
        mChart.setPinchZoom(true);

        // The stock's strings are shown as stored, apart from upper-casing the name and adding a
        // percent sign, e.g. egx30 shows EGX30 and a change of -1.25 shows -1.25%.
        graphViewHolder.stockName.setText(stocks.get(pos).getName().toUpperCase());
        graphViewHolder.stockCloseValue.setText(stocks.get(pos).getDayCloseValue());
        graphViewHolder.percentageChange.setText(stocks.get(pos).getDayPercentChange() + "%");
        graphViewHolder.dayCloseValue.setText(stocks.get(pos).getDayCloseValue());
        graphViewHolder.dayHighest.setText(stocks.get(pos).getDayHighestPrice());
        graphViewHolder.dayLowest.setText(stocks.get(pos).getDayLowestPrice());
        // Direction comes only from the sign in the percent string: "-0.40" counts as down, while
        // "0.00" and "+1.2" count as up.
        if (stocks.get(pos).getDayPercentChange().startsWith("-")) {
            graphViewHolder.icoArrow.setText(R.string.icon_arrow_down);
            graphViewHolder.icoArrow.setTextColor(activity.getResources().getColor(R.color.graph_down));
            graphViewHolder.percentageChange.setTextColor(activity.getResources().getColor(R.color.graph_down));

        } else {
            graphViewHolder.icoArrow.setText(R.string.icon_arrow_up);
            graphViewHolder.icoArrow.setTextColor(activity.getResources().getColor(R.color.graph_up));
            graphViewHolder.percentageChange.setTextColor(activity.getResources().getColor(R.color.graph_up));
        }
        // Long.valueOf throws NumberFormatException on a non-numeric timestamp. Date.toString
        // prints the date in the device's default time zone.
        Date date = new Date(Long.valueOf(stocks.get(pos).getDayTimeStamp()) * 1000L); // *1000 is to convert seconds to milliseconds
        graphViewHolder.date.setText(date.toString());


        final YAxis leftAxis = mChart.getAxisLeft();
        // Every call adds a limit line further down, so the old ones are cleared first. Without
        // this, switching stocks would stack one dashed line per selection.
        leftAxis.getLimitLines().clear();
        leftAxis.setStartAtZero(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawAxisLine(false);
        // The last setting wins, so the left axis does draw labels despite the false set just
        // above.
        leftAxis.setDrawLabels(true);
        leftAxis.setDrawLabels(true);

        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setDrawAxisLine(false);

        mChart.getXAxis().setDrawGridLines(false);
        mChart.getXAxis().setDrawLabels(true);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mChart.getXAxis().setAvoidFirstLastClipping(true);
        mChart.getXAxis().setSpaceBetweenLabels(8);
        mChart.getXAxis().setDrawAxisLine(false);


        int i;
        ArrayList<Entry> entries = new ArrayList<>();
        // One entry per point: x is the point's index and y is its value cast to float. The labels
        // in xVals below must therefore come in the same order.
        for (i = 0; i < points.size(); i++) {
            Entry entry = new Entry((float) points.get(i).getValue(), i);
            entries.add(entry);
        }
        LineDataSet setComp;
        setComp = new LineDataSet(entries, "EGX");
        setComp.setDrawFilled(true);
        setComp.setFillColor(Color.parseColor("#3B82CE"));
        // A fill alpha of 80 on the 0-255 scale is about a third opaque.
        setComp.setFillAlpha(80);
        setComp.setAxisDependency(YAxis.AxisDependency.LEFT);
        setComp.setDrawCircles(false);
        setComp.setLineWidth(1f);
        setComp.setDrawHighlightIndicators(true);
        // With a fully transparent highlight color, touches still highlight values, so the marker
        // view can show, but no highlight lines are visible.
        setComp.setHighLightColor(Color.parseColor("#00000000"));
        setComp.setDrawCubic(true);
        setComp.setColor(Color.parseColor("#225287"));
        setComp.setDrawValues(false);

        // The axis bounds pad the data range after truncating it to int: values under 1000 get +20
        // above and -10 below, larger ones +200 and -100. E.g. yMax 1234.7 gives a maximum of
        // 1434, and yMin 980.5 gives a minimum of 970.
        final Float yMax = setComp.getYMax();
        final Float yMin = setComp.getYMin();

        if (yMax.intValue() < 1000) {
            leftAxis.setAxisMaxValue(yMax.intValue() + 20);
        } else {
            leftAxis.setAxisMaxValue(yMax.intValue() + 200);
        }

        if (yMin.intValue() < 1000) {
            leftAxis.setAxisMinValue(yMin.intValue() - 10);
        } else {
            leftAxis.setAxisMinValue(yMin.intValue() - 100);
        }
        // The dashed line marks the day's open price; Float.valueOf throws NumberFormatException
        // if that string is not a number. Its color follows the same sign test as the arrow.
        LimitLine limitLine = new LimitLine(Float.valueOf(stocks.get(pos).getDayOpenPrice()), "");
        limitLine.setLineWidth(1.2f);
        // Dashes 50 units long with 10-unit gaps and no phase offset.
        limitLine.enableDashedLine(50f, 10f, 0f);
        if (stocks.get(pos).getDayPercentChange().startsWith("-")) {
            limitLine.setLineColor(activity.getResources().getColor(R.color.graph_down));
        } else {

            limitLine.setLineColor(activity.getResources().getColor(R.color.graph_up));
        }

        leftAxis.addLimitLine(limitLine);

        ArrayList<LineDataSet> dataSets = new ArrayList<>();

        dataSets.add(setComp);

        // One x label per point, taken from its parsed time and aligned by index with the entries
        // above.
        ArrayList<String> xVals = new ArrayList<String>();

        for (i = 0; i < points.size(); i++) {
            xVals.add(points.get(i).getParsedTime());
        }


        LineData lineData = new LineData(xVals, dataSets);
        // Each call makes a new marker view that shows the custom_tooltip layout for a highlighted
        // value.
        MyMarkerView mv = new MyMarkerView(activity, R.layout.custom_tooltip);
        mChart.setMarkerView(mv);
        mChart.setData(lineData);
        // refresh
        mChart.invalidate();

        // Animates along the x axis over 1000 ms on every call, so each stock switch replays the
        // draw-in.
        mChart.animateX(1000);


    }

    /**
     * One row per data entry, so the featured list, each header and each ad count as one row.
     */
    @Override
    public int getItemCount() {
        return data.size();
    }


    /**
     * Returns the base class value, RecyclerView.NO_ID, so rows have no stable ids.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Checks run in a fixed order. Position 0 is always featured, whatever it holds. After that,
     * any ArrayList is the gallery, then come Stock, Ad and Header. Everything else, articles
     * included, is a news card, compact or large according to the preference read on each call, so
     * a row's type changes when that preference does.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_FEATURED : data.get(position) instanceof ArrayList<?> ? TYPE_GALLERY : data.get(position) instanceof Stock ? TYPE_GRAPH : data.get(position) instanceof Ad ? TYPE_AD : data.get(position) instanceof Header ? TYPE_HEADER :Preferences.isViewCompact(activity)? TYPE_NEWS_COMPACT:TYPE_NEWS;

    }

    /**
     * Rebuilds the home list on a new thread from the section order in preferences: featured first
     * (perhaps empty), then each section in turn. synchronized covers only starting the thread, since the
     * work runs after the method returns. The fields are replaced on the UI thread, together with
     * notifyDataSetChanged, so a layout never binds from a list that changed under it.
     */
    public synchronized void refreshAdapter() {
        // The section order is read on the calling thread and copied into a fixed array for the
        // worker.
        final String[] fav = convertToArr(Preferences.getHomePageAdminCats(activity));
        // One Database is created here and used only by the worker thread below.
        final Database db = new Database();
        new Thread(new Runnable() {
                       @Override
                       public void run() {
                           ArrayList<Object> newData = new ArrayList<>();
                           ArrayList<Object> newIds = new ArrayList<>();
                           ArrayList<Integer> newSpans = new ArrayList<>();
                           ArrayList<Stock> newStocks = new ArrayList<>();
                           // This first query supplies the featured ids, while the list added to
                           // data comes from a second call just below. ids and the strip therefore
                           // agree only if both queries return the same articles.
                           ArrayList<Article> featured = db.getLatestFeatured();
                           // The featured list goes in as a single item at position 0, even when
                           // empty, since position 0 is always drawn as the featured strip.
                           newData.add(db.getLatestFeatured());
                           for (int i = 0; i < featured.size(); i++) {
                               newIds.add(featured.get(i).getArticleId());
                           }
                           // Each preference entry adds rows in turn. "latest", "chart" and
                           // "gallery" are matched ignoring case, and any other string is treated
                           // as a section name.
                           for (int i = 0; i < fav.length; i++) {
                               String cat = fav[i];
                               if (cat.equalsIgnoreCase("latest")) {
                                   ArrayList<Article> latest = db.getLatestWithoutFeatured();
                                   // A section with no articles adds nothing, not even its header.
                                   if (latest.size() != 0) {
                                       Header sh = new Header();
                                       sh.setName("latest");
                                       newData.add(sh);
                                       // j counts the articles in this section. At j == 4 an ad
                                       // row goes in before the fifth article, and an Ad is added
                                       // to ids at the same point. At j == 2 and 3, newData.size()
                                       // - 1 is the index of the article added just before, so the
                                       // spans are the section's second and third articles. With
                                       // the header at 5, articles sit at 6 to 9, spans 7 and 8
                                       // are recorded, the ad lands at 10 and the fifth article at
                                       // 11.
                                       int j = 0;
                                       for (Article article : latest) {
                                           if (j == 4) {
                                               newData.add(new Ad());
                                               newIds.add(new Ad());
                                           }

                                           if (j == 3 || j == 2)
                                               newSpans.add(newData.size() - 1);

                                           newData.add(article);
                                           newIds.add(article.getArticleId());
                                           j++;
                                       }
                                   }


                               } else if (cat.equalsIgnoreCase("chart")) {
                                   // While loadingStocks is true, the chart adds no row and
                                   // newStocks stays empty, so the swap leaves stocks empty.
                                   if (!loadingStocks) {
                                       newStocks = loadStocks();
                                       if (newStocks.size() != 0) {
                                           // The empty Stock only marks the row so that
                                           // getItemViewType picks the chart; binding reads the
                                           // stocks list, not this object.
                                           newData.add(new Stock());
                                       }
                                   }
                               } else if (cat.equalsIgnoreCase("gallery")) {
                                   // Added as one entry, with no header and no empty check.
                                   newData.add(db.getLatestGallery());

                               } else {
                                   // Same layout as the latest block: a header, then the articles,
                                   // an ad before the fifth one, and spans at the second and
                                   // third.
                                   ArrayList<Article> cats = db.getCat(fav[i]);
                                   if (cats.size() != 0) {
                                       Header sh = new Header();
                                       sh.setName(cat);
                                       newData.add(sh);
                                       int j = 0;
                                       for (Article article : cats) {
                                           if (j == 4) {
                                               newData.add(new Ad());
                                               newIds.add(new Ad());
                                           }
                                           if (j == 3 || j == 2)
                                               newSpans.add(newData.size() - 1);

                                           newData.add(article);
                                           newIds.add(article.getArticleId());
                                           j++;
                                       }
                                   }
                               }
                           }

                           // Final copy for the UI runnable to capture, since newStocks may be
                           // reassigned in the loop.
                           final ArrayList<Stock> builtStocks = newStocks;
                           activity.runOnUiThread(new Runnable() {
                               @Override
                               public void run() {
                                   // Clearing the old lists first also empties any list earlier
                                   // returned by getData, getSpanPositions or getStocks. Callers
                                   // must fetch the new lists after a refresh.
                                   data.clear();
                                   spanPositions.clear();
                                   ids.clear();
                                   stocks.clear();
                                   data = newData;
                                   spanPositions = newSpans;
                                   ids = newIds;
                                   stocks = builtStocks;
                                   // Rebinds every row, including position 0 through the featured
                                   // branch.
                                   notifyDataSetChanged();
                               }
                           });


                       }
                   }

        ).

                start();


    }

    /**
     * Copies the list into an array of the same size and order; an empty list gives an empty
     * array, and the refresh then adds only the featured row.
     */
    public String[] convertToArr(ArrayList<String> arr) {
        String[] stArr = new String[arr.size()];
        for (int i = 0; i < arr.size(); i++) {
            stArr[i] = arr.get(i);
        }
        return stArr;
    }

    /**
     * Returns the live list, which refreshAdapter clears and replaces; read it again after each
     * refresh.
     */
    public ArrayList<Object> getData() {
        return data;
    }

    /**
     * Live list of the recorded span rows, under the same replacement rule as getData.
     */
    public ArrayList<Integer> getSpanPositions() {
        return spanPositions;
    }

    /**
     * Live stock list that the chart row reads, under the same replacement rule.
     */
    public ArrayList<Stock> getStocks() {
        return stocks;
    }

    /**
     * Queries the database on the calling thread; refreshAdapter calls it from its worker thread.
     */
    public ArrayList<Stock> loadStocks() {
        Database db = new Database();
        return db.getStocks();
    }

    public boolean isLoadingStocks() {
        return loadingStocks;
    }

    /**
     * Takes effect at the next refreshAdapter; the current rows and stocks stay as they are.
     */
    public void setLoadingStocks(boolean loadingStocks) {
        this.loadingStocks = loadingStocks;
    }

    /**
     * Holder fields are package-private so that the binder classes in this package can assign
     * them. Every holder here is an inner class and so keeps a reference to the adapter.
     */
    public class FeaturedViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.header)
        TextView header;
        @Bind(R.id.slider)
        HorizontalScrollView slider;
        @Bind(R.id.sliderInnerLayout)
        LinearLayout sliderInnerLayout;
        @Bind(R.id.moreBtn)
        Button moreBtn;
        @Bind(R.id.headerLayout)
        LinearLayout headerLayout;

        public FeaturedViewHolder(View v) {
            super(v);
            // ButterKnife.bind fills the @Bind fields, so it must run before moreBtn is used.
            ButterKnife.bind(this, v);
            moreBtn.setTypeface(DailyNewsApplication.fontawesome);
        }


    }

    /**
     * The constructor fixes the header text and hides moreBtn, so binding only updates the stock
     * fields and buttons.
     */
    public class GraphViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.header)
        TextView header;
        @Bind(R.id.moreBtn)
        Button moreBtn;
        @Bind(R.id.chart)
        LineChart lineChart;
        @Bind(R.id.stockName)
        TextView stockName;
        @Bind(R.id.date)
        TextView date;
        @Bind(R.id.stockCloseValue)
        TextView stockCloseValue;
        @Bind(R.id.icoArrow)
        TextView icoArrow;
        @Bind(R.id.percentageChange)
        TextView percentageChange;
        @Bind(R.id.dayCloseValue)
        TextView dayCloseValue;
        @Bind(R.id.dayHighest)
        TextView dayHighest;
        @Bind(R.id.dayLowest)
        TextView dayLowest;
        @Bind(R.id.btn_1)
        Button btn1;
        @Bind(R.id.btn_2)
        Button btn2;
        @Bind(R.id.btn_3)
        Button btn3;
        @Bind(R.id.btn_4)
        Button btn4;


        public GraphViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            header.setText("Egypt Stock Exchange");
            moreBtn.setTypeface(DailyNewsApplication.fontawesome);
            // INVISIBLE keeps the button's space in the header, unlike GONE.
            moreBtn.setVisibility(View.INVISIBLE);
            icoArrow.setTypeface(DailyNewsApplication.fontawesome);
            // Only btn1 starts black; the others keep the layout's color until a selector click
            // sets all four to black.
            btn1.setTextColor(Color.BLACK);

        }
    }

    /**
     * Large card holder; imageLayout is the one field the compact holder lacks.
     */
    public class LargeNewsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.catTitle)
        TextView catTitle;
        @Bind(R.id.timeAgo)
        TextView timeAgo;
        @Bind(R.id.thumb)
        ImageView thumb;
        @Bind(R.id.timeIco)
        TextView timeIco;
        @Bind(R.id.newsCard)
        RelativeLayout newsCard;
        @Bind(R.id.category)
        TextView category;
        @Bind(R.id.categoryColor)
        View catColor;
        @Bind(R.id.bg_color)
        View view;
        @Bind(R.id.imageLayout)
        SquareRelativeLayout imageLayout;


        /**
         * Fonts are set once per holder rather than per bind, since they do not depend on the
         * article.
         */
        public LargeNewsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            catTitle.setTypeface(DailyNewsApplication.lora);
            timeIco.setTypeface(DailyNewsApplication.fontawesome);

        }
    }

    /**
     * Holds the same fields as the large card except imageLayout; the compact branch of
     * onBindViewHolder fills them.
     */
    public class CompactNewsViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.catTitle)
        TextView catTitle;
        @Bind(R.id.timeAgo)
        TextView timeAgo;
        @Bind(R.id.thumb)
        ImageView thumb;
        @Bind(R.id.timeIco)
        TextView timeIco;
        @Bind(R.id.newsCard)
        RelativeLayout newsCard;
        @Bind(R.id.category)
        TextView category;
        @Bind(R.id.categoryColor)
        View catColor;
        @Bind(R.id.bg_color)
        View view;


        public CompactNewsViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            catTitle.setTypeface(DailyNewsApplication.lora);
            timeIco.setTypeface(DailyNewsApplication.fontawesome);

        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.header)
        TextView header;
        @Bind(R.id.headerLayout)
        LinearLayout headerLayout;
        @Bind(R.id.moreBtn)
        Button moreBtn;

        /**
         * The header and more button fonts are set once per holder.
         */
        public HeaderViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            header.setTypeface(DailyNewsApplication.menu);
            moreBtn.setTypeface(DailyNewsApplication.fontawesome);

        }
    }

    /**
     * No views are bound, and onBindViewHolder does nothing for ad rows, so the inflated
     * guardian_ad layout shows as it is.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        public AdViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Gallery rows likewise show gallery_list_type as inflated, with nothing bound.
     */
    public class GalleryViewHolder extends RecyclerView.ViewHolder {
        public GalleryViewHolder(View v) {
            super(v);
        }
    }

}
