package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served here (see README).
 * Banner sizes; o is the standard 320x50 banner.
 */
public class AdSize {
	public static final AdSize o = new AdSize();
}
