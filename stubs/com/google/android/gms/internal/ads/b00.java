package com.google.android.gms.internal.ads;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here (see README),
 * with only what ll1 uses: the flags that s0.w_2 reads.
 */
public final class b00 {
	public static final b00 M8 = new b00();
}
