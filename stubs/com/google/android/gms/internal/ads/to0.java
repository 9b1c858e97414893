package com.google.android.gms.internal.ads;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here (see README),
 * with only what oo0 uses: I gives the target that takes the two ints, or null.
 */
class to0 {
	interface Target {
		void w0(int first, int second);
	}

	private final Target target;

	to0(Target target) {
		this.target = target;
	}

	static Target I(to0 parent) {
		return parent.target;
	}
}
