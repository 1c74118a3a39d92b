package com.daldalix.dailynewsegypt.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * ActiveAndroid table with one row per article that came by push, linked by article id.
 */
@Table(name = "notification")
public class Notification extends Model {
    @Column
    private int articleId;

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }
}
