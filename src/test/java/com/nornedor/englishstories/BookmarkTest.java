/*
 * Follows bookmarks end to end. The star on a story writes to the ESBookmarks database, and the
 * Bookmarks and Remove Bookmark screens read it back: one row per story, ordered by story number
 * rather than by when it was starred. row reads the text of the i-th child of the list container.
 * assertHints checks the messages both list screens show when the table is empty.
 */
package com.nornedor.englishstories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class BookmarkTest extends AppTest {
	final String[] titles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.titles0);

	static void bookmark(int... numbers) throws Exception {
		for (int number : numbers) {
			click(story(number).get(), R.id.btnbookmark);
		}
	}

	static LinearLayout rows(Activity screen) {
		return screen.findViewById(R.id.ll_smslistcontianer);
	}

	static String row(Activity screen, int i) {
		return ((TextView) rows(screen).getChildAt(i)).getText().toString();
	}

	static void assertHints(Activity screen) {
		assertEquals(0, rows(screen).getChildCount());
		assertEquals("You have not bookmarked any story yet.", StoryTest.text(screen, R.id.tvShlokaHead));
		assertEquals("Please bookmark by pressing star icon on the Story Page.", StoryTest.text(screen, R.id.tvChapterHead));
		assertTrue(shown(screen, R.id.tvShlokaHead) && shown(screen, R.id.tvChapterHead));
	}

	@Test
	public void starSavesTheStoryOnce() throws Exception {
		startApp();
		KahaniDetail story = story(0).get();
		click(story, R.id.btnbookmark);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Bookmark Saved."));
		click(story, R.id.btnbookmark);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Bookmark already exist."));
		// Reads the table directly rather than through a screen. Column 0 holds the story number
		// as text, and column 1 holds the title with each single quote stored as &quot;.
		Cursor rows = story.openOrCreateDatabase("ESBookmarks", 0, null).rawQuery("SELECT * FROM bookmarks", null);
		assertEquals(1, rows.getCount());
		rows.moveToFirst();
		assertEquals("0", rows.getString(0));
		assertEquals(titles[0].replace("'", "&quot;"), rows.getString(1));
	}

	@Test
	public void bookmarkListOpensTheStoriesInNumberOrder() throws Exception {
		KahaniList list = AppTest.<KahaniList>open(startApp()).get();
		click(list, R.id.btnbookmark);
		Intent bookmarks = next();
		assertHints(open(bookmarks).get());

		// Starred as 10, 9, 0 but listed as 0, 9, 10. Reopening the saved intent builds a fresh
		// screen that reads the table again.
		bookmark(10, 9, 0);
		Activity jump = open(bookmarks).get();
		assertEquals(3, rows(jump).getChildCount());
		assertEquals(titles[0], row(jump, 0));
		assertEquals(titles[9], row(jump, 1));
		assertEquals(titles[10], row(jump, 2));
		// Row 2 is story 10, so the intent must carry 10 as KahaniNumber and category 0, which
		// JumptoBookmark always sets.
		rows(jump).getChildAt(2).performClick();
		Intent story = next();
		assertEquals(KahaniDetail.class.getName(), story.getComponent().getClassName());
		assertEquals(10, story.getIntExtra("KahaniNumber", -1));
		assertEquals(0, story.getIntExtra("CategoryNumber", -1));
	}

	@Test
	public void removeAsksThenDeletesOnYesOnly() throws Exception {
		KahaniList list = AppTest.<KahaniList>open(startApp()).get();
		bookmark(3, 0);
		list.openOptionsMenu();
		// clickMenuItem picks by item id; id 2 is Remove Bookmark because BaseActivity gives ids
		// index + 1.
		shadowOf(list).clickMenuItem(2);
		RemoveBookmark remove = AppTest.<RemoveBookmark>open(next()).get();
		assertEquals(titles[0], row(remove, 0));
		assertEquals(titles[3], row(remove, 1));

		rows(remove).getChildAt(0).performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure you want to remove bookmark\n" + titles[0] + "?",
				shadowOf(ask).getMessage().toString());
		// No must leave both rows. Only Yes deletes, and the list redraws without reopening the
		// screen.
		answer(ask, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(2, rows(remove).getChildCount());

		rows(remove).getChildAt(0).performClick();
		answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, rows(remove).getChildCount());
		assertEquals(titles[3], row(remove, 0));

		rows(remove).getChildAt(0).performClick();
		answer(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertHints(remove);
		// Checks the table as well, so the removal must reach the database and not just the view.
		assertEquals(0, remove.db.rawQuery("SELECT * FROM bookmarks", null).getCount());
	}

	static void answer(AlertDialog dialog, int button) {
		// The dialog delivers button clicks through a handler, so idling the looper runs the
		// listener before the caller checks the rows.
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
