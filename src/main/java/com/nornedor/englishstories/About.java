/*
 * Shows R.layout.about as its content and adds no behaviour of its own.
 */
package com.nornedor.englishstories;

import android.app.Activity;
import android.os.Bundle;

/**
 * The about screen, opened by RemoveBookmark's info button through action
 * com.nornedor.englishstories.ABOUT.
 */
public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
	}
}
