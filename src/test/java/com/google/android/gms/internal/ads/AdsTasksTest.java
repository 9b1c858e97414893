/*
 * Drives ll1 and oo0 directly with stub owners, recording in calls which hooks ran and in what
 * order. send sets the shared flag b00.M8, clears calls and fires one event, so each assertion
 * sees only its own hooks. flagOff clears the flag after every test because it is held outside the
 * test instance.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

import s0.w_2;

public class AdsTasksTest {
	final List<String> calls = new ArrayList<>();

	ql1 owner() {
		return new ql1(() -> calls.add("E"), new ql1.Part2() {
			public void v() {
				calls.add("v");
			}

			public void p() {
				calls.add("p");
			}
		});
	}

	List<String> send(ql1 owner, boolean flag, String event, String sccg) {
		w_2.c().a(b00.M8, flag);
		Map<String, Object> values = new HashMap<>();
		values.put("eventName", event);
		values.put("sccg", sccg);
		calls.clear();
		new ll1(owner, new kl1()).a(null, values);
		return new ArrayList<>(calls);
	}

	@After
	public void flagOff() {
		w_2.c().a(b00.M8, false);
	}

	@Test
	public void acEventReachesTheOwnerByFlagAndSccg() {
		ql1 owner = owner();
		// E runs on every _ac event, v and p only with the flag on, and p only when sccg is also
		// non-empty; other event names reach no hook.
		assertEquals(List.of("E", "v", "p"), send(owner, true, "_ac", "x"));
		assertEquals(List.of("E"), send(owner, false, "_ac", "x"));
		assertEquals(List.of("E", "v"), send(owner, true, "_ac", ""));
		assertEquals(List.of(), send(owner, true, "_other", "x"));
	}

	@Test
	public void collectedOwnerGetsNothing() {
		ql1 owner = owner();
		ll1 listener = new ll1(owner, new kl1());
		WeakReference<ql1> probe = new WeakReference<>(owner);
		owner = null;
		// Spins until the collector clears the weak probe, leaving the listener with only a
		// collected owner.
		while (probe.get() != null) {
			System.gc();
		}
		w_2.c().a(b00.M8, true);
		listener.a(null, Map.of("eventName", "_ac", "sccg", "x"));
		assertEquals(List.of(), calls);
	}

	@Test
	public void sizeTaskHandsBothIntsToTheTargetWhenThereIsOne() {
		new oo0(new to0((first, second) -> calls.add(first + "x" + second)), 320, 50).run();
		assertEquals(List.of("320x50"), calls);
		new oo0(new to0(null), 1, 2).run();
		assertEquals(1, calls.size());
	}
}
