/*
 * Declares an empty model class with no fields or methods.
 */
package com.daldalix.dailynewsegypt.model;

public class Chart {
}
