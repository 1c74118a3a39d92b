/*
 * Holds one stock's day figures and chart points as an ActiveAndroid model stored in the stock
 * table. Parser fills it through the setters from chart JSON and then saves it. Every day figure
 * is kept as the raw string from the feed, with no numeric parsing.
 */
package com.daldalix.dailynewsegypt.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.util.ArrayList;

@Table(name = "stock")
public class Stock extends Model {
    /**
     * Name is unique with REPLACE on conflict, so saving a stock whose name is already stored
     * replaces that row instead of adding a second one.
     */
    @Column(onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    private String Name;
    @Column
    private String dayOpenPrince;
    @Column
    private String dayCloseValue;
    @Column
    private String dayHighestPrice;
    @Column
    private String dayLowestPrice;
    @Column
    private String dayPercentChange;
    @Column
    private String dayTimeStamp;
    @Column
    private ArrayList<Point> points;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDayOpenPrice() {
        return dayOpenPrince;
    }

    public String getDayCloseValue() {
        return dayCloseValue;
    }

    public void setDayCloseValue(String dayCloseValue) {
        this.dayCloseValue = dayCloseValue;
    }

    /**
     * The open price accessors read and write the dayOpenPrince field, which is the column that
     * holds the open price.
     */
    public void setDayOpenPrice(String dayOpenPrince) {
        this.dayOpenPrince = dayOpenPrince;
    }

    public String getDayHighestPrice() {
        return dayHighestPrice;
    }

    public void setDayHighestPrice(String dayHighestPrice) {
        this.dayHighestPrice = dayHighestPrice;
    }

    public String getDayLowestPrice() {
        return dayLowestPrice;
    }

    public void setDayLowestPrice(String dayLowestPrice) {
        this.dayLowestPrice = dayLowestPrice;
    }

    public String getDayPercentChange() {
        return dayPercentChange;
    }

    public void setDayPercentChange(String dayPercentChange) {
        this.dayPercentChange = dayPercentChange;
    }

    public String getDayTimeStamp() {
        return dayTimeStamp;
    }

    public void setDayTimeStamp(String dayTimeStamp) {
        this.dayTimeStamp = dayTimeStamp;
    }

    public ArrayList<Point> getPoints() {
        return points;
    }

    public void setPoints(ArrayList<Point> points) {
        this.points = points;
    }


}
