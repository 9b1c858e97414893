/*
 * Reuses RemoveBookmark's screen, changing only the heading and what a tapped row does.
 */
package com.nornedor.englishstories;

import android.os.Bundle;

/**
 * The bookmark list of RemoveBookmark, where a tap opens the story in KahaniDetail instead of
 * asking to remove it. The table holds no category, so the story opens in category 0.
 */
public class JumptoBookmark extends RemoveBookmark
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		tv1.setText("Bookmarks");
	}

	@Override
	void btnRemoveBookmark(int clickedButtonId)
	{
		// storyExtras and openStory are inherited and reused on every tap, and putInt overwrites
		// both keys each time; clickedButtonId indexes storyNumbers, so KahaniDetail gets the
		// tapped row's story number.
		storyExtras.putInt("CategoryNumber", 0);
		storyExtras.putInt("KahaniNumber", storyNumbers[clickedButtonId]);
		openStory.putExtras(storyExtras);
		startActivity(openStory);
	}
}
