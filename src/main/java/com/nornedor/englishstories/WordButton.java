/*
 * Draws the content description as white centred text over whatever ImageButton draws, at 15
 * scaled pixels, so the label follows the user's font scale.
 */
package com.nornedor.englishstories;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * The layouts' image button: it writes its content description (Prev, Next, Bookmark...) over its
 * plain placeholder background, so each button shows what it does.
 */
public class WordButton extends ImageButton {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WordButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The baseline centres the glyphs because ascent is negative; e.g. height 48, ascent −14
		// and descent 4 give y = (48 + 14 − 4) / 2 = 29, so the text spans 15 to 33 around the
		// middle, 24.
		canvas.drawText(String.valueOf(getContentDescription()), getWidth() / 2f,
				(getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
	}
}
