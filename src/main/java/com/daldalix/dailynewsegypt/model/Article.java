/*
 * Maps one fetched or pushed article onto an ActiveAndroid row and gives the parser and screens
 * plain accessors. Its only behaviour is the save override, which reads the stored row with the
 * same articleId before writing. A re-fetched article therefore keeps the user's seen and fav
 * marks, while the REPLACE conflict rule swaps in the new content. There is no setter for fav
 * here, so this class only reads and carries that mark.
 */
package com.daldalix.dailynewsegypt.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

/**
 * ActiveAndroid table holding one row per article id. Type is 0 news, 1 gallery, 2 video, or
 * TYPE_CARTOON; TYPE_NOTIFICATION only marks a parse of a pushed article.
 */
@Table(name = "article")
public class Article extends Model {
    public static final int TYPE_CARTOON = 3;
    public static final int TYPE_NOTIFICATION = 4;

    /**
     * Unique with REPLACE: saving an id already stored replaces that row with the fetched content,
     * so the article is never listed twice. save() first carries the stored seen and fav marks
     * over, so the replacement keeps them.
     */
    @Column(onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    private int articleId;
    @Column
    private String title;
    /** Milliseconds since the epoch. */
    @Column
    private long date;
    @Column
    private String authorName;
    @Column
    private String authorLink;
    @Column
    private String excerpt;
    @Column
    private String content;
    @Column
    private String url;
    /**
     * The image URLs default to the empty string rather than null, so a row whose images were
     * never set still hands the image loader a string, as SingleArticleFragment does with imgLrg.
     */
    @Column
    private String imgLrg = "";
    @Column
    private String imgMedium = "";
    @Column
    private String imgAndroid = "";
    /** Slugs and names each end with a comma, e.g. "local,politics,". */
    @Column
    private String catSlug;
    /**
     * This column is stored under the name cat_name rather than the field name, so raw SQL in
     * where clauses must use cat_name.
     */
    @Column(name = "cat_name")
    private String catName;
    /**
     * SingleArticleFragment passes this value to Color.parseColor, so it has to be a colour string
     * such as "#336699".
     */
    @Column
    private String catColor;
    @Column
    private boolean isFeatured;
    @Column
    private boolean isBreak;
    @Column
    private boolean isEditorial;
    @Column
    private int type;
    @Column
    private String videoCode;
    /** Comma-terminated image URL lists of a gallery. */
    @Column
    private String galleryImagesLrg;
    @Column
    private String galleryImagesMedium;
    @Column
    private String galleryImagesSmall;
    @Column
    private boolean fromNotification;
    /**
     * A new instance starts with seen and fav false; save() replaces both with the stored values
     * whenever a row with the same id exists.
     */
    @Column
    private boolean seen;
    @Column
    private boolean fav;

    /**
     * Example: article 42 is stored with fav true, and the parser builds a fresh Article with id
     * 42 and fav false, then calls save(). The lookup finds the stored row and copies fav true and
     * its seen value, and the REPLACE insert writes the new title and content with fav still true.
     * When no row has that id, the instance's own marks are written.
     */
    @Override
    public void save() {
        // The lookup has to run before super.save(), because the REPLACE insert deletes the
        // conflicting row, after which its marks can no longer be read.
        Article stored = new Select().from(Article.class).where("articleId= ?", articleId).executeSingle();
        if (stored != null) {
            // The stored marks take precedence over this instance's own, so calling setSeen(true)
            // and then save() on an id stored as unseen still writes unseen.
            seen = stored.seen;
            fav = stored.fav;
        }
        super.save();
    }

    public int getArticleId() {
        return articleId;
    }

    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setAuthorLink(String authorLink) {
        this.authorLink = authorLink;
    }

    public String getExcerpt() {
        return excerpt;
    }

    public void setExcerpt(String excerpt) {
        this.excerpt = excerpt;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgLrg() {
        return imgLrg;
    }

    public void setImgLrg(String imgLrg) {
        this.imgLrg = imgLrg;
    }

    public String getImgMedium() {
        return imgMedium;
    }

    public void setImgMedium(String imgMedium) {
        this.imgMedium = imgMedium;
    }

    public String getImgAndroid() {
        return imgAndroid;
    }

    public void setImgAndroid(String imgAndroid) {
        this.imgAndroid = imgAndroid;
    }

    public void setCatSlug(String catSlug) {
        this.catSlug = catSlug;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public String getCatColor() {
        return catColor;
    }

    public void setCatColor(String catColor) {
        this.catColor = catColor;
    }

    public boolean isFeatured() {
        return isFeatured;
    }

    public void setIsFeatured(boolean isFeatured) {
        this.isFeatured = isFeatured;
    }

    public boolean isBreak() {
        return isBreak;
    }

    public void setIsBreak(boolean isBreak) {
        this.isBreak = isBreak;
    }

    public void setIsEditorial(boolean isEditorial) {
        this.isEditorial = isEditorial;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getvideoCode() {
        return videoCode;
    }

    public void setvideoCode(String videoCode) {
        this.videoCode = videoCode;
    }

    public String getGalleryImagesLrg() {
        return galleryImagesLrg;
    }

    public void setGalleryImagesLrg(String galleryImagesLrg) {
        this.galleryImagesLrg = galleryImagesLrg;
    }

    public void setGalleryImagesMedium(String galleryImagesMedium) {
        this.galleryImagesMedium = galleryImagesMedium;
    }

    public void setGalleryImagesSmall(String galleryImagesSmall) {
        this.galleryImagesSmall = galleryImagesSmall;
    }

    public void setFromNotification(boolean fromNotification) {
        this.fromNotification = fromNotification;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public boolean isFav() {
        return fav;
    }
}
