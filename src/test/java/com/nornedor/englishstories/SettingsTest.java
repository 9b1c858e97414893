/*
 * Checks the options menu and the two preference screens it opens. menu presses a screen's
 * settings button and then an item by id, and returns the started intent. choose opens that
 * preference screen, picks a value by its label and saves. The tests expect a saved value to show
 * once a screen has been paused and resumed, and expect every screen to share it.
 */
package com.nornedor.englishstories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class SettingsTest extends AppTest {

	/** Opens the options menu with the screen's settings button and picks item. */
	static Intent menu(Activity screen, int item) {
		click(screen, R.id.btnsettings);
		// Ids run 1 to 4, because BaseActivity assigns each item index + 1.
		shadowOf(screen).clickMenuItem(item);
		return next();
	}

	/** Picks value in the screen's only list preference, then presses Save. */
	static void choose(Intent settings, String value) throws Exception {
		PreferenceActivity prefs = AppTest.<PreferenceActivity>open(settings).get();
		ListView list = prefs.getListView();
		// Position 0 is taken as the screen's only preference; clicking it opens its choice
		// dialog.
		list.performItemClick(list.getChildAt(0), 0, 0);
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		ListView values = dialog.getListView();
		for (int i = 0; i < values.getCount(); i++) {
			// Matched by the shown label; a label that is not offered clicks nothing.
			if (value.equals(values.getItemAtPosition(i).toString())) {
				shadowOf(dialog).clickOnItem(i);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		// findViewById(1) finds the view given id 1 in code; pressing it must finish the screen.
		prefs.findViewById(1).performClick();
		assertTrue(prefs.isFinishing());
	}

	@Test
	public void settingsButtonOpensTheOptionsMenu() throws Exception {
		Activity[] screens = { AppTest.<KahaniList>open(startApp()).get(), story(0).get(),
				removeBookmark().get() };
		String[] titles = { "Bookmarks", "Remove Bookmark", "Font Size", "Night Mode" };
		Class<?>[] opens = { JumptoBookmark.class, RemoveBookmark.class, Prefs.class, PrefsNightMode.class };
		for (Activity screen : screens) {
			for (int item = 1; item <= 4; item++) {
				assertEquals(opens[item - 1].getName(), menu(screen, item).getComponent().getClassName());
				Menu menu = shadowOf(screen).getOptionsMenu();
				assertEquals(4, menu.size());
				assertEquals(titles[item - 1], menu.findItem(item).getTitle().toString());
			}
		}
	}

	@Test
	public void fontSizeShowsOnTheStory() throws Exception {
		startApp();
		ActivityController<KahaniDetail> story = story(0);
		// Font Size is item 3. The story's text size must then be 22, against 18 by default in
		// StoryTest.
		choose(menu(story.get(), 3), "22");
		story.pause().resume();
		assertEquals(22f, ((TextView) story.get().findViewById(R.id.tvSMSTxt)).getTextSize(), 0.01);
	}

	@Test
	public void nightModeColoursTheScreens() throws Exception {
		Intent list = startApp();
		ActivityController<?>[] screens = { open(list), story(0),
				removeBookmark() };
		// The value is saved from the list alone, yet all three screens must show it.
		choose(menu((Activity) screens[0].get(), 4), "Night Mode");
		int[] colours = { Color.WHITE, Color.rgb(202, 202, 202), Color.WHITE };
		for (int i = 0; i < screens.length; i++) {
			Activity screen = (Activity) screens[i].pause().resume().get();
			assertEquals(colours[i], ((TextView) screen.findViewById(R.id.tv1)).getCurrentTextColor());
			assertEquals(R.drawable.blackbg,
					shadowOf(screen.findViewById(R.id.mainContainer).getBackground()).getCreatedFromResId());
		}
		// Changed back from the story screen, it must clear the background on all three screens.
		choose(menu((Activity) screens[1].get(), 4), "No Background");
		for (ActivityController<?> controller : screens) {
			Activity screen = (Activity) controller.pause().resume().get();
			assertNull(screen.findViewById(R.id.mainContainer).getBackground());
		}
	}

	@Test
	public void shareOffersTheShareTextThroughAChooser() throws Exception {
		Activity remove = removeBookmark().get();
		click(remove, R.id.btnshare);
		Intent chooser = next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Read various English Short Stories"));
	}

	@Test
	public void infoOpensTheAboutScreen() throws Exception {
		Activity remove = removeBookmark().get();
		click(remove, R.id.btninfo);
		Intent about = next();
		assertEquals("com.nornedor.englishstories.ABOUT", about.getAction());
		// Resolving the action through the package manager shows that an activity is declared for
		// it. The class is then set by hand because the intent names none.
		String screen = remove.getPackageManager().resolveActivity(about, 0).activityInfo.name;
		assertEquals(About.class.getName(), screen);
		about.setClassName(remove, screen);
		ViewGroup shown = (ViewGroup) open(about).get().findViewById(android.R.id.content);
		assertEquals("English Stories", ((TextView) ((ViewGroup) shown.getChildAt(0)).getChildAt(0)).getText().toString());
	}
}
