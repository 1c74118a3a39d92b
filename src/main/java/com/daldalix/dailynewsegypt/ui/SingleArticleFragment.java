package com.daldalix.dailynewsegypt.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldalix.dailynewsegypt.DailyNewsApplication;
import com.daldalix.dailynewsegypt.R;
import com.daldalix.dailynewsegypt.controller.Database;
import com.daldalix.dailynewsegypt.controller.Preferences;
import com.daldalix.dailynewsegypt.model.Article;
import com.daldalix.dailynewsegypt.utility.Utilities;

/**
 * One page of SingleArticleActivity: the stored article whose id it was made with. Bookmark state,
 * share and text size work from the stored row, so they also answer before the view exists.
 */
public class SingleArticleFragment extends Fragment {

    private TextView articleContent;

    public static SingleArticleFragment newInstance(Object articleId) {
        SingleArticleFragment fragment = new SingleArticleFragment();
        Bundle args = new Bundle();
        args.putInt("id", (Integer) articleId);
        fragment.setArguments(args);
        return fragment;
    }

    private String articleId() {
        return String.valueOf(getArguments().getInt("id"));
    }

    private Article getArticle() {
        return new Database().getArticle(articleId());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_single_article, container, false);
        Article article = getArticle();

        ((TextView) view.findViewById(R.id.articleTitle)).setText(article.getTitle());
        ((TextView) view.findViewById(R.id.articleDate)).setText(DateUtils.formatDateTime(getActivity(),
                article.getDate(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME));
        TextView category = (TextView) view.findViewById(R.id.articleCategory);
        category.setText(article.getCatName().split(",")[0]);
        category.setTextColor(Color.parseColor(article.getCatColor()));
        ((TextView) view.findViewById(R.id.articleAuthor)).setText(article.getAuthorName());
        DailyNewsApplication.imageLoader.displayImage(article.getImgLrg(),
                (ImageView) view.findViewById(R.id.articleImage), DailyNewsApplication.options);

        articleContent = (TextView) view.findViewById(R.id.articleContent);
        articleContent.setText(Html.fromHtml(article.getContent()));
        articleContent.setTextSize(Preferences.getFontSize(getActivity()));
        return view;
    }

    /**
     * Applies the size to the shown content; a page whose view is not built yet picks the stored
     * size up in onCreateView.
     */
    public void setContentTextSize(int size) {
        if (articleContent != null) {
            articleContent.setTextSize(size);
        }
    }

    public boolean isBookmarked() {
        return getArticle().isFav();
    }

    /**
     * Adds the article to or removes it from the bookmarks and sets the activity's bookmark glyph
     * to match.
     */
    public void bookMarkToggle() {
        Database db = new Database();
        SingleArticleActivity activity = (SingleArticleActivity) getActivity();
        if (isBookmarked()) {
            db.removeFromBookMarks(articleId());
            activity.bookmarkBtn.setText(R.string.icon_bookmark_o);
        } else {
            db.addToBookMarks(articleId());
            activity.bookmarkBtn.setText(R.string.icon_bookmark);
        }
    }

    public void share() {
        Article article = getArticle();
        SingleArticleActivity.share(article.getTitle(), Utilities.html2text(article.getExcerpt()),
                article.getImgLrg(), article.getUrl());
    }
}
