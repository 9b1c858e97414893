/*
 * Finds the launcher activity through the package manager rather than by class name, so it follows
 * the manifest. It polls up to 100 times, 100 ms apart, idling the main looper each time so
 * anything posted to it, such as a delayed start, runs. It then opens whatever screen was started
 * and prints the text of its visible views, depth first.
 */
package com.nornedor.englishstories;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start command (see README), not part of the test run: starts the manifest's launcher
 * activity as the launcher does, waits for the screen it opens, starts that screen with the intent
 * it sent and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		ActivityInfo launcher = app.getPackageManager().resolveActivity(launch, 0).activityInfo;
		launch.setClassName(launcher.packageName, launcher.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Robolectric.buildActivity(Class.forName(launcher.name).asSubclass(Activity.class), launch).setup();

		Intent next = null;
		for (int i = 0; next == null && i < 100; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(app).getNextStartedActivity();
		}
		// If nothing started within about ten seconds, next is still null here and this line
		// throws NullPointerException.
		Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		System.out.println(launcher.name + " opened " + screen.getName() + ":");
		print(Robolectric.buildActivity(screen, next).setup().get().getWindow().getDecorView());
	}

	private static void print(View view) {
		// An invisible or gone view is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only TextViews and their subclasses, such as Button, print anything; other leaf views
		// print nothing.
		if (view instanceof TextView) {
			System.out.println("  " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
