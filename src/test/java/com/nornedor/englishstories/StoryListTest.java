/*
 * Checks the category-0 story list. It shows pages of 25 title buttons in two alternating styles,
 * with a "Page n of m" heading. Prev and Next step between pages and hide at the ends, and each
 * title opens its story by its index in the whole list.
 */
package com.nornedor.englishstories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StoryListTest extends AppTest {
	/**
	 * Read from the same resource the app shows, so the checks follow the data rather than fixed
	 * titles.
	 */
	final String[] titles = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.titles0);

	KahaniList list() throws Exception {
		return AppTest.<KahaniList>open(startApp()).get();
	}

	static Button row(KahaniList list, int i) {
		return (Button) ((LinearLayout) list.findViewById(R.id.ll_smslistcontianer)).getChildAt(i);
	}

	static String heading(KahaniList list) {
		return ((TextView) list.findViewById(R.id.tvHeadingtxt)).getText().toString();
	}

	@Test
	public void showsFirstPageOfTitlesInAlternatingRows() throws Exception {
		KahaniList list = list();
		assertEquals("Short Stories with Moral", ((TextView) list.findViewById(R.id.tv1)).getText().toString());
		// Two pages means titles0 holds 26 to 50 titles. With the 26 that StoryTest's "of 26"
		// implies, page 2 holds 26 − 25 = 1.
		assertEquals("Page 1 of 2", heading(list));
		assertEquals(25, ((LinearLayout) list.findViewById(R.id.ll_smslistcontianer)).getChildCount());
		for (int i = 0; i < 25; i++) {
			Button row = row(list, i);
			assertEquals(" " + titles[i], row.getText().toString());
			assertEquals(i % 2 == 0 ? R.drawable.stylebtnchapter1 : R.drawable.stylebtnchapter2,
					shadowOf(row.getBackground()).getCreatedFromResId());
			assertEquals(Color.parseColor("#0a2b79"), row.getCurrentTextColor());
		}
	}

	@Test
	public void nextAndPrevStepPagesAndStopAtTheEnds() throws Exception {
		KahaniList list = list();
		// Prev is hidden on page 1, yet a direct click on it must still leave the page as it is.
		assertFalse(shown(list, R.id.btnprev));
		click(list, R.id.btnprev);
		assertEquals("Page 1 of 2", heading(list));

		click(list, R.id.btnnext);
		assertEquals("Page 2 of 2", heading(list));
		LinearLayout rows = list.findViewById(R.id.ll_smslistcontianer);
		assertEquals(titles.length - 25, rows.getChildCount());
		assertEquals(" " + titles[25], row(list, 0).getText().toString());
		assertFalse(shown(list, R.id.btnnext));
		assertTrue(shown(list, R.id.btnprev));
		// Next on the last page must likewise change nothing.
		click(list, R.id.btnnext);
		assertEquals("Page 2 of 2", heading(list));
		assertEquals(titles.length - 25, rows.getChildCount());

		click(list, R.id.btnprev);
		assertEquals("Page 1 of 2", heading(list));
		assertEquals(25, rows.getChildCount());
		assertEquals(" " + titles[0], row(list, 0).getText().toString());
		assertFalse(shown(list, R.id.btnprev));
		assertTrue(shown(list, R.id.btnnext));
	}

	@Test
	public void tappingATitleOpensThatStory() throws Exception {
		KahaniList list = list();
		click(list, R.id.btnnext);
		row(list, 0).performClick();
		Intent story = next();
		assertEquals(KahaniDetail.class.getName(), story.getComponent().getClassName());
		assertEquals(0, story.getIntExtra("CategoryNumber", -1));
		// Row 0 of page 2 is story 25: the extra is page index × 25 + row, here 1 × 25 + 0.
		assertEquals(25, story.getIntExtra("KahaniNumber", -1));
	}
}
