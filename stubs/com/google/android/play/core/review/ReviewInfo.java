package com.google.android.play.core.review;

/**
 * Stand-in for the Play Core review library: what a review request yields.
 */
public abstract class ReviewInfo {
}
