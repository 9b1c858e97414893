/*
 * Gives every screen that extends it one options menu, built from two arrays paired by index, so a
 * change to one array needs the same change at that index in the other.
 */
package base;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.nornedor.englishstories.JumptoBookmark;
import com.nornedor.englishstories.Prefs;
import com.nornedor.englishstories.PrefsNightMode;
import com.nornedor.englishstories.RemoveBookmark;

/**
 * Base of the app's screens. Holds the options menu that the settings buttons open with
 * openOptionsMenu(): item i starts screen i.
 */
public class BaseActivity extends Activity {

	static final String[] MENU_TITLES = { "Bookmarks", "Remove Bookmark", "Font Size", "Night Mode" };
	static final Class<?>[] MENU_SCREENS = { JumptoBookmark.class, RemoveBookmark.class, Prefs.class,
			PrefsNightMode.class };

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		for (int i = 0; i < MENU_TITLES.length; i++) {
			// Ids are index + 1, and selection undoes the shift; e.g. Font Size sits at index 2,
			// gets id 3 and opens Prefs.
			menu.add(Menu.NONE, i + 1, i, MENU_TITLES[i]);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		startActivity(new Intent(this, MENU_SCREENS[item.getItemId() - 1]));
		return true;
	}
}
