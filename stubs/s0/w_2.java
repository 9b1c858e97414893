package s0;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a class of the Google Mobile Ads SDK, which is not served here (see README), with
 * only what ll1 uses: the flag store. c() gives it, b(flag) reads a flag, which is off until a(flag,
 * value) sets it.
 */
public final class w_2 {
	private static final w_2 STORE = new w_2();
	private final Map<Object, Boolean> values = new HashMap<>();

	public static w_2 c() {
		return STORE;
	}

	public Object b(Object flag) {
		return values.getOrDefault(flag, false);
	}

	public void a(Object flag, boolean value) {
		values.put(flag, value);
	}
}
