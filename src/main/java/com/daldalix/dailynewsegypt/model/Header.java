package com.daldalix.dailynewsegypt.model;

/**
 * A section title row of the home page list.
 */
public class Header {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
