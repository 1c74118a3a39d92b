package com.daldalix.dailynewsegypt.model;

/**
 * A portal category, kept in Preferences as Gson JSON. categoryColor is a colour string such as
 * "#000000".
 */
public class Category {
    private String name;
    private String slug;
    private String categoryColor;

    public Category() {
    }

    public Category(String name, String slug, String categoryColor) {
        this.name = name;
        this.slug = slug;
        this.categoryColor = categoryColor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getCategoryColor() {
        return categoryColor;
    }

    public void setCategoryColor(String categoryColor) {
        this.categoryColor = categoryColor;
    }
}
