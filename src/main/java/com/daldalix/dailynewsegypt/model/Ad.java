package com.daldalix.dailynewsegypt.model;

import java.io.Serializable;

/**
 * Marks an ad slot in a list. Serializable because id lists holding it travel in the article
 * reader's intent.
 */
public class Ad implements Serializable {
}
