// Stand-in for the old Play Core in-app review token (not served).
package com.google.android.play.core.review;

public class ReviewInfo {
}
