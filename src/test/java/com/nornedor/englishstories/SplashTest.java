/*
 * Follows one Splash run in time. The bookmarks table exists as soon as setup returns, and nothing
 * is started yet. Only after the splash thread ends, at least 2000 ms from the start, is the list
 * started, in category 0.
 */
package com.nornedor.englishstories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashTest extends AppTest {

	@Test
	public void createsBookmarksTableThenOpensListAfterPause() throws Exception {
		long start = System.currentTimeMillis();
		ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class).setup();
		Splash splash = controller.get();
		Cursor table = splash.openOrCreateDatabase("ESBookmarks", 0, null)
				.rawQuery("SELECT * FROM sqlite_master WHERE name='bookmarks'", null);
		assertEquals(1, table.getCount());
		assertNull(next());

		splash.splashThread.join();
		assertTrue(System.currentTimeMillis() - start >= 2000);
		Intent list = next();
		assertEquals(KahaniList.class.getName(), list.getComponent().getClassName());
		assertEquals(0, list.getIntExtra("CategoryNumber", -1));

		// Once the list is started, pausing must finish Splash.
		controller.pause();
		assertTrue(splash.isFinishing());
	}
}
