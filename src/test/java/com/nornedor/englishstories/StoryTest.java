/*
 * Checks the category-0 story screen against the titles0 and stories0 resources. It also checks
 * Prev and Next stepping and hiding at the ends. The ads are seen only through the lines the stub
 * ad classes log under tag Ads.
 */
package com.nornedor.englishstories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.res.Resources;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class StoryTest extends AppTest {
	final Resources res = RuntimeEnvironment.getApplication().getResources();

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static List<String> adLogs() {
		List<String> messages = new ArrayList<>();
		// Tests clear ShadowLog before acting, so only lines from that step are collected.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void showsTheStoryAtTheChosenFontSize() throws Exception {
		KahaniDetail story = story(2).get();
		assertEquals("Short Stories with Moral", text(story, R.id.tv1));
		// Story number 2 shows one-based, as 3 of 26, at a default text size of 18.
		assertEquals("Story 3 of 26", text(story, R.id.tvHeadingtxt));
		assertEquals(res.getStringArray(R.array.titles0)[2], text(story, R.id.tvKahaniTitle));
		assertEquals(res.getStringArray(R.array.stories0)[2], text(story, R.id.tvSMSTxt));
		assertEquals(18f, ((TextView) story.findViewById(R.id.tvSMSTxt)).getTextSize(), 0.01);
	}

	@Test
	public void nextAndPrevStepStoriesAndHideAtTheEnds() throws Exception {
		// From story 1, one Prev reaches story 0, so Prev hides and Next stays.
		KahaniDetail first = story(1).get();
		click(first, R.id.btnprev);
		assertEquals("Story 1 of 26", text(first, R.id.tvHeadingtxt));
		assertFalse(shown(first, R.id.btnprev));
		assertTrue(shown(first, R.id.btnnext));

		// Story 24 shows as 25 of 26. One Next reaches the last story, and Prev brings both
		// buttons back.
		KahaniDetail last = story(24).get();
		click(last, R.id.btnnext);
		assertEquals("Story 26 of 26", text(last, R.id.tvHeadingtxt));
		assertFalse(shown(last, R.id.btnnext));
		click(last, R.id.btnprev);
		assertEquals("Story 25 of 26", text(last, R.id.tvHeadingtxt));
		assertTrue(shown(last, R.id.btnnext));
		assertTrue(shown(last, R.id.btnprev));
	}

	@Test
	public void everyFourthPressShowsTheInterstitial() throws Exception {
		KahaniDetail story = story(5).get();
		int[] presses = { R.id.btnnext, R.id.btnnext, R.id.btnprev, R.id.btnnext };
		for (int round = 1; round <= 2; round++) {
			for (int i = 0; i < presses.length; i++) {
				ShadowLog.clear();
				click(story, presses[i]);
				// Only the fourth press of each round logs an interstitial, whichever button it
				// is, and the second round shows the count starts again.
				assertEquals(i == 3, adLogs().toString().contains("Interstitial"));
			}
		}
	}

	@Test
	public void bannerFollowsEachScreen() throws Exception {
		ActivityController<?>[] screens = { open(startApp()), story(0), removeBookmark() };
		for (ActivityController<?> screen : screens) {
			LinearLayout ad = ((Activity) screen.get()).findViewById(R.id.layoutAd);
			assertTrue(ad.getChildAt(0) instanceof AdView);
			ShadowLog.clear();
			// The four expected lines come from a cycle of two pauses, a resume and a destroy; the
			// entry at index 2 is not checked.
			screen.pause().resume().pause().stop().destroy();
			List<String> logs = adLogs();
			assertEquals(4, logs.size());
			assertTrue(logs.get(0).endsWith("paused"));
			assertTrue(logs.get(1).endsWith("resumed"));
			assertTrue(logs.get(3).endsWith("destroyed"));
		}
	}
}
