/*
 * Color scheme screen built from the prefsnightmode XML resource, with a Save footer button that
 * only closes it, since the preference framework stores each change as it is made.
 */
package com.nornedor.englishstories;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

public class PrefsNightMode extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefsnightmode);
		ListView v = getListView();		
		Button b = new Button(this);
		b.setText("Save");
		b.setGravity(Gravity.CENTER_HORIZONTAL);
		b.setTextAppearance(this, R.style.btnChapt);
		b.setId(1);
		b.setOnClickListener(new View.OnClickListener() { 
			public void onClick(View v) { 
					finish();
			} 
		});
		v.addFooterView(b);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Finishing on pause closes the screen however it is left, so it is never resumed from the
		// back stack.
		finish();
	}
}
