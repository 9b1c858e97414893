/*
 * Helpers that reach each screen through the intents the app itself starts. next idles the main
 * looper before taking the next recorded start, so anything posted there runs first. open builds
 * and runs setup on whatever class the intent names, so any intent the app sent can be opened.
 */
package com.nornedor.englishstories;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app's screens with the intents the app itself sends.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	/** Starts the app at Splash, cut short by a pause; returns the intent it sends to the list. */
	static Intent startApp() throws InterruptedException {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().pause().get();
		// join waits for the splash thread to end, so whatever it started or posted is in place
		// before next idles the looper.
		splash.splashThread.join();
		return next();
	}

	/** The next intent the app started, or null. */
	static Intent next() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> open(Intent intent) throws ClassNotFoundException {
		// Unchecked: a caller naming the wrong T fails only later, with a ClassCastException where
		// the result is used.
		Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup();
	}

	static ActivityController<KahaniDetail> story(int number) throws ClassNotFoundException {
		return open(new Intent(RuntimeEnvironment.getApplication(), KahaniDetail.class)
				.putExtra("CategoryNumber", 0).putExtra("KahaniNumber", number));
	}

	/** Starts the app, then the Remove Bookmark screen. */
	static ActivityController<RemoveBookmark> removeBookmark() throws Exception {
		startApp();
		return open(new Intent(RuntimeEnvironment.getApplication(), RemoveBookmark.class));
	}

	static void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
		// Runs the work the click posted, so views and recorded starts are current on return.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static boolean shown(Activity screen, int id) {
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}
}
