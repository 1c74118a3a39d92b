/*
 * Shows a swipeable run of articles and keeps a toolbar in step with the page on screen. onCreate
 * reads the item list and a starting id from the launching intent and opens the ViewPager at that
 * id. Each page change marks the article seen, applies the stored font size and sets the bookmark
 * icon. The toolbar buttons act on the fragment at the pager's current position, and the text-size
 * dialog stores the size in Preferences and reapplies it on dismiss. Database work runs on new
 * threads, and their UI updates return through runOnUiThread.
 */
package com.daldalix.dailynewsegypt.ui;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalix.dailynewsegypt.DailyNewsApplication;
import com.daldalix.dailynewsegypt.R;
import com.daldalix.dailynewsegypt.controller.Database;
import com.daldalix.dailynewsegypt.controller.Preferences;
import com.daldalix.dailynewsegypt.model.Article;
import com.daldalix.dailynewsegypt.ui.adapter.SingleArticlePagerAdapter;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

public class SingleArticleActivity extends AppCompatActivity {
    @Bind(R.id.pager)
    ViewPager pager;

    /**
     * Static so that the static share method can reach it; it is assigned by the thread started at
     * the end of onCreate.
     */
    private static ShareDialog shareDialog;
    /**
     * Receives results in onActivityResult and passes them to the share dialog's registered
     * callback.
     */
    private CallbackManager callbackManager;

    /**
     * The list the pager pages through, read from the intent; onCreate scans it for the starting
     * id.
     */
    ArrayList<Object> data;
    SingleArticlePagerAdapter adapter;
    private Tracker mTracker;
    private Article article;
    /**
     * The article id from the intent, defaulting to 0; it also serves as the id of the
     * notification to cancel.
     */
    private Integer currentId;
    @Bind(R.id.btn_back)
    Button backBtn;
    @Bind(R.id.btn_bookmark)
    Button bookmarkBtn;
    @Bind(R.id.btn_share)
    Button btnShare;
    @Bind(R.id.btn_txtsize)
    Button btnTxtSize;


    /**
     * Builds a link share from the four strings and shows it only when ShareDialog reports it can
     * show link content; otherwise it does nothing.
     */
    public static void share(String title, String excerpt, String imgURL, String url) {
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent linkContent = new ShareLinkContent.Builder()
                    .setContentTitle(title)
                    .setImageUrl(Uri.parse(imgURL))
                    .setContentDescription(excerpt)
                    .setContentUrl(Uri.parse(url))
                    .build();
            shareDialog.show(linkContent);

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sends a screen-view hit on every start, so returning to this activity counts again.
        DailyNewsApplication application = (DailyNewsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        mTracker.setScreenName("Detailed Article View");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onBackPressed() {
        // After the normal back handling, MainActivity is started with CLEAR_TOP, so an existing
        // instance is brought forward with the activities above it removed.
        super.onBackPressed();
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_article);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        Bundle args = intent.getBundleExtra("bundle");


        // The list sits under "data" inside the "bundle" extra, not directly in the intent's
        // extras.
        data = (ArrayList<Object>) args.getSerializable("data");
        currentId = intent.getIntExtra("id", 0);
        getArticle(currentId);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels a notification posted with the article id as its id, so opening the article from
        // a notification removes it.
        notificationManager.cancel(currentId);

        // For example, with data [x, 5, 7] and currentId 7 the loop stops at i = 2; if no Integer
        // entry matches, the pager opens at position 0.
        int currentPos = 0;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof Integer && ((Integer) data.get(i)).equals(currentId)) {
                currentPos = i;
                break;
            }
        }

        adapter = new SingleArticlePagerAdapter(getSupportFragmentManager());
        adapter.setData(data);
        pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Keeps one page on each side of the visible one alive.
        pager.setOffscreenPageLimit(1);
        pager.setCurrentItem(currentPos);
        ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Integer entries are article ids; other entries hide the toolbar
                if (data.get(position) instanceof Integer) {
                    findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
                    setSeen((Integer) data.get(position));
                    // The cast holds here because only Integer positions reach this branch; the
                    // bookmark text follows the fragment's own state.
                    SingleArticleFragment f = (SingleArticleFragment) adapter.getItem(position);
                    f.setContentTextSize(Preferences.getFontSize(SingleArticleActivity.this));
                    if (f.isBookmarked()) {
                        bookmarkBtn.setText(SingleArticleActivity.this.getResources().getString(R.string.icon_bookmark));
                    } else {
                        bookmarkBtn.setText(SingleArticleActivity.this.getResources().getString(R.string.icon_bookmark_o));

                    }
                } else {
                    findViewById(R.id.toolbar).setVisibility(View.INVISIBLE);

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
        pager.setOnPageChangeListener(pageListener);
        // setCurrentItem ran before the listener was set, so the first page is set up here.
        pageListener.onPageSelected(currentPos);

        // Applies the icon font to the four toolbar buttons.
        setIcons();

        // Creates the callback manager and the share dialog on a new thread, then registers a
        // callback that only logs the share outcome.
        new Thread(new Runnable() {
            @Override
            public void run() {
                callbackManager = CallbackManager.Factory.create();
                shareDialog = new ShareDialog(SingleArticleActivity.this);
                shareDialog.registerCallback(
                        callbackManager,
                        new FacebookCallback<Sharer.Result>() {
                            @Override
                            public void onSuccess(Sharer.Result result) {
                                Log.d("fb-share", "sucess");
                            }

                            @Override
                            public void onCancel() {
                                Log.d("fb-share", "cancel");
                            }

                            @Override
                            public void onError(FacebookException error) {
                                Log.d("fb-share", "error" + error.getLocalizedMessage());
                                error.printStackTrace();
                            }
                        });
            }
        }).start();

    }


    /**
     * Loads the article on a new thread and sets the bookmark icon on the UI thread.
     * onPageSelected also sets this icon from the fragment, so the text shown is whichever update
     * runs last.
     */
    private void getArticle(final int articleId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Database db = new Database();
                final Article article = db.getArticle(String.valueOf(articleId));

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (article.isFav())
                            bookmarkBtn.setText(SingleArticleActivity.this.getResources().getString(R.string.icon_bookmark));
                        else
                            bookmarkBtn.setText(SingleArticleActivity.this.getResources().getString(R.string.icon_bookmark_o));

                    }
                });

            }
        }).start();
    }


    /**
     * The buttons show icon-font glyphs, so their text needs this typeface to display as icons.
     */
    private void setIcons() {
        backBtn.setTypeface(DailyNewsApplication.fontawesome);
        bookmarkBtn.setTypeface(DailyNewsApplication.fontawesome);
        btnShare.setTypeface(DailyNewsApplication.fontawesome);
        btnTxtSize.setTypeface(DailyNewsApplication.fontawesome);

    }


    @OnClick(R.id.btn_back)
    public void back(Button b) {
        // Follows the same path as the system back key, including reopening MainActivity.
        onBackPressed();
    }


    @OnClick(R.id.btn_share)
    public void onClickShare() {
        // Delegates to the fragment at the pager's current position.
        SingleArticleFragment f = (SingleArticleFragment) adapter.getItem(pager.getCurrentItem());
        f.share();
    }

    @OnClick(R.id.btn_bookmark)
    public void bookmark(Button b) {
        SingleArticleFragment f = (SingleArticleFragment) adapter.getItem(pager.getCurrentItem());
        // Toggling is left to the fragment; this method does not change the button text.
        f.bookMarkToggle();
    }

    @OnClick(R.id.btn_txtsize)
    public void txtSize(Button b) {
        final Dialog dialog = new Dialog(this);
        dialog.setTitle(R.string.text_size);
        dialog.setContentView(R.layout.dialog_txt);
        dialog.show();
        // Called after show so the window width can be widened to fill the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        SeekBar seekBar = (SeekBar) dialog.findViewById(R.id.seekBar);
        final TextView textSize = (TextView) dialog.findViewById(R.id.textSize);
        TextView smallTxtIco = (TextView) dialog.findViewById(R.id.smallTxtIco);
        TextView lrgTxtIco = (TextView) dialog.findViewById(R.id.lrgTxtIco);

        Button okBtn = (Button) dialog.findViewById(R.id.okBtn);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The label starts at the stored size before the bar is moved.
        textSize.setText(String.valueOf(Preferences.getFontSize(this)));
        smallTxtIco.setTypeface(DailyNewsApplication.fontawesome);
        lrgTxtIco.setTypeface(DailyNewsApplication.fontawesome);

        // seek bar progress is offset from a minimum font size of 16
        seekBar.setProgress(Preferences.getFontSize(this) - 16);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change is stored at once. For example, progress 4 saves and shows 20, but
                // the article text only changes when the dialog is dismissed.
                Preferences.setFontSize(SingleArticleActivity.this, progress + 16);
                textSize.setText(String.valueOf(progress + 16));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Runs on any dismissal, whether from the OK button or otherwise, and reapplies the stored
        // size to the current page.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                SingleArticleFragment f = (SingleArticleFragment) adapter.getItem(pager.getCurrentItem());
                f.setContentTextSize(Preferences.getFontSize(SingleArticleActivity.this));
            }
        });
    }


    /**
     * Reads the article on a new thread and writes the seen flag only if it is not yet set, so
     * revisiting a page repeats the read but not the write.
     */
    private void setSeen(final Integer articleId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Database db = new Database();
                final Article article = db.getArticle(String.valueOf(articleId));
                if (!article.isSeen()) {
                    db.setAsSeen(String.valueOf(article.getArticleId()));

                }


            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result so the Facebook share dialog's registered callback receives it.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
