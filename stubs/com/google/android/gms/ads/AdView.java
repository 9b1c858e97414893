package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads SDK, which is not served here (see README).
 * A banner view. With no ad network here it stays empty; it logs each call under tag "Ads".
 */
public class AdView extends FrameLayout {
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	/**
	 * Ignores the size, which the SDK's AdView keeps and needs before loadAd.
	 */
	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		Log.d("Ads", "Banner " + adUnitId + " loading: no ad network, no ad shown");
	}

	public void pause() {
		Log.d("Ads", "Banner " + adUnitId + " paused");
	}

	public void resume() {
		Log.d("Ads", "Banner " + adUnitId + " resumed");
	}

	public void destroy() {
		Log.d("Ads", "Banner " + adUnitId + " destroyed");
	}
}
