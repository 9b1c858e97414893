package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served here (see README).
 * A full-screen ad. load() hands the callback a loaded ad at once; show() only logs, under tag
 * "Ads", that it was shown.
 */
public class InterstitialAd {
	private final String adUnitId;

	private InterstitialAd(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public static void load(Context context, String adUnitId, AdRequest request,
			InterstitialAdLoadCallback callback) {
		// Ignores context and request and never reports failure, unlike the SDK's load.
		callback.onAdLoaded(new InterstitialAd(adUnitId));
	}

	public void show(Activity activity) {
		Log.d("Ads", "Interstitial " + adUnitId + " shown on " + activity.getLocalClassName());
	}
}
