package com.google.android.gms.internal.ads;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here (see README),
 * with only what ll1 uses: the owner of ll1 and its two parts, reached through z and C.
 */
class ql1 {
	interface Part1 {
		void E();
	}

	interface Part2 {
		void v();

		void p();
	}

	private final Part1 first;
	private final Part2 second;

	ql1(Part1 first, Part2 second) {
		this.first = first;
		this.second = second;
	}

	static Part1 z(ql1 owner) {
		return owner.first;
	}

	static Part2 C(ql1 owner) {
		return owner.second;
	}
}
