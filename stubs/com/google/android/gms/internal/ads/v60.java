package com.google.android.gms.internal.ads;

import java.util.Map;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here (see README),
 * with only what ll1 uses: a listener for events with named values.
 */
interface v60 {
	void a(Object source, Map values);
}
