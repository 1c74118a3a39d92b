package com.daldalix.dailynewsegypt.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * ActiveAndroid table of chart points. A point belongs to the stock whose name is in `stock`.
 */
@Table(name = "point")
public class Point extends Model {
    @Column
    private String stock;
    /** The point's time as the feed sent it; parsedTime holds the same text as the chart label. */
    @Column
    private String timeStamp;
    @Column
    private double value;
    @Column
    private int time;
    @Column
    private String parsedTime;

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getParsedTime() {
        return parsedTime;
    }

    public void setParsedTime(String parsedTime) {
        this.parsedTime = parsedTime;
    }
}
