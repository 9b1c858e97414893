package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served here (see README).
 * Why an ad failed to load.
 */
public class LoadAdError {
}
