package com.google.android.gms.internal.ads;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here (see README),
 * with only what ll1 uses: ll1 takes one but keeps nothing of it.
 */
class kl1 {
}
