/*
 * Lists the stories saved in the bookmarks table of the ESBookmarks database, one button each, and
 * deletes the one the user confirms. onCreate opens the database and sets textColor from
 * preferences. loadBookmark then builds the buttons from a cursor and stores titles and story
 * numbers in parallel arrays indexed by button id. A confirmed removal deletes the row by story
 * number and rebuilds the list from scratch. onResume repeats the colour and list steps so that
 * changes made elsewhere show up, and onDestroy closes the shared database handle.
 */
package com.nornedor.englishstories;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileInputStream;

import base.BaseActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class RemoveBookmark extends BaseActivity implements OnClickListener
{
	LinearLayout mainLayout;
	Button btnGotoBookmarks;
	ImageButton shareButton,settingsButton,infoButton;
	int a;
	TextView tvChapterName,tv1,tvShlokaHead,tvChapterHead;
	FileInputStream is1=null,is2=null,is3=null,is4=null;
	Intent openStory;
	Bundle storyExtras;
	Typeface titleFont,bodyFont;
	String chapternumber,chapterName,shlokaNumber,shlokaName;
	/**
	 * Parallel with names: entry i holds the story number for the button whose id is i.
	 */
	int[] storyNumbers;
	String[] names;
	LinearLayout listContainer;
	ScrollView sv;
	SQLiteDatabase db;
	private AdView adView;
	String textColor,nightMode;
	SharedPreferences prefs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.getbookmark);
		
		tvChapterName = (TextView) findViewById(R.id.tvChapterName);
		btnGotoBookmarks = (Button) findViewById(R.id.btnGotoBookmark);
		tv1 = (TextView) findViewById(R.id.tv1);
		tvShlokaHead = (TextView) findViewById(R.id.tvShlokaHead);
		tvChapterHead = (TextView) findViewById(R.id.tvChapterHead);
		
		titleFont = Typeface.createFromAsset(getAssets(), "ERASMD.TTF");
		bodyFont=Typeface.createFromAsset(getAssets(), "avantgrade.ttf");
		tvChapterName.setTypeface(bodyFont);
		tv1.setTypeface(titleFont);
		tvShlokaHead.setTypeface(titleFont);
		tvChapterHead.setTypeface(titleFont);
		btnGotoBookmarks.setTypeface(titleFont);
		
		tv1.setText("Remove Bookmark");
		
		btnGotoBookmarks.setOnClickListener(this);
		  
		adView = new AdView(this);
		adView.setAdSize(AdSize.o);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
		LinearLayout layout = (LinearLayout)findViewById(R.id.layoutAd); 
		// Add the adView to it
		layout.addView(adView);
		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		shareButton = (ImageButton) findViewById(R.id.btnshare);
		settingsButton = (ImageButton) findViewById(R.id.btnsettings);
		infoButton = (ImageButton) findViewById(R.id.btninfo);
		shareButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		infoButton.setOnClickListener(this);
		
		openStory = new Intent(this, KahaniDetail.class);
		storyExtras = new Bundle();
		listContainer = (LinearLayout) findViewById(R.id.ll_smslistcontianer);
		sv = (ScrollView) findViewById(R.id.scrollView1);
		mainLayout = (LinearLayout) findViewById(R.id.mainContainer);
		
		// Must run before loadBookmark, which parses textColor to colour the header and buttons.
		applyBackground();
		
		createDatabase();
		
		loadBookmark();
		
		fitContentHeight();
	}
	
	
	/**
	 * Sets the main container to the screen height minus the status bar; for example, a 1920 px
	 * display and a 72 px status bar give 1848 px. If the status_bar_height dimension is not
	 * found, its id is 0 and nothing is subtracted.
	 */
	public void fitContentHeight()
	{
		  DisplayMetrics metrics = new DisplayMetrics();
	      getWindowManager().getDefaultDisplay().getMetrics(metrics);

	      int height = metrics.heightPixels;
	      
	      int statusBarHeight = 0;
	      int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
	      
	      if (resourceId > 0) {
	          statusBarHeight = getResources().getDimensionPixelSize(resourceId);
	      } 

	      LinearLayout linLay = (LinearLayout) findViewById(R.id.mainContainer);
	      android.view.ViewGroup.LayoutParams params = linLay.getLayoutParams();
	      int newheight = height - statusBarHeight;
	      params.height = newheight;
	      linLay.setLayoutParams(params);
	}
	
	private void createDatabase(){
		// Does not create the bookmarks table; Splash issues CREATE TABLE IF NOT EXISTS for it.
		db=this.openOrCreateDatabase("ESBookmarks", MODE_PRIVATE, null);
	}
	
	/**
	 * clickedButtonId indexes names and storyNumbers, which loadBookmark filled in the same order
	 * it assigned button ids.
	 */
	void btnRemoveBookmark(final int clickedButtonId){
		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		// With setCancelable(false), neither back nor an outside tap dismisses the dialog, so only
		// Yes or No closes it; No passes a null listener, so it just dismisses.
		alt_bld.setMessage("Are you sure you want to remove bookmark\n"+names[clickedButtonId]+"?")
		       .setCancelable(false)
		       .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog, int id) {		   
		        	   // The story number is written as a quoted string because Kahaninumber is a
		        	   // VARCHAR column, so story 7 matches the text '7'. The SELECT only decides
		        	   // whether to show the toast; the list is rebuilt either way.
		        	   Cursor c1= db.rawQuery("SELECT * FROM bookmarks WHERE Kahaninumber='"+storyNumbers[clickedButtonId]+"'", null);
		        	   if(c1.moveToFirst()){
		        		   
		        		   db.execSQL("DELETE FROM bookmarks WHERE Kahaninumber='"+storyNumbers[clickedButtonId]+"'");
		        		   Toast.makeText(getApplicationContext(), "Bookmark Removed.", Toast.LENGTH_SHORT).show();
		        	   }
		        	   c1.close();
		        	   // Cleared here because loadBookmark's empty branch does not remove old
		        	   // buttons, so deleting the last bookmark would otherwise leave its button
		        	   // on screen.
		        	   listContainer.removeAllViews();
		        	   loadBookmark();
		           }
		       })
		       .setNegativeButton("No", null);
		AlertDialog alert = alt_bld.create();
		alert.show();

		
	}

	/**
	 * Any value other than these three leaves the background and textColor unchanged.
	 */
	private void applyBackground() {
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// Read on every call, so a mode changed in settings applies on the next onResume.
		nightMode = prefs.getString("nightmodetogglelist", "Normal Mode");
		if (nightMode.equals("Normal Mode")) {
			mainLayout.setBackgroundResource(R.drawable.smsdetailbg);
			textColor = "#0a2b79";
		} else if (nightMode.equals("Night Mode")) {
			mainLayout.setBackgroundResource(R.drawable.blackbg);
			textColor = "#ffffff";
		} else if (nightMode.equals("No Background")) {
			mainLayout.setBackgroundResource(0);
			textColor = "#0a2b79";
		}

	}

	private void loadBookmark() {
		// Kahaninumber is text, so the CAST gives numeric order: 2, 9, 10 rather than the string
		// order 10, 2, 9.
		String countQuery = "SELECT * FROM bookmarks ORDER BY CAST(Kahaninumber as decimal) ASC";
		Cursor loadCursor=db.rawQuery(countQuery, null);
		int cursorCount = loadCursor.getCount();
		
		tvChapterName.setTextColor(Color.parseColor(textColor));
		tv1.setTextColor(Color.parseColor(textColor));
		// With no rows, only the two hint text views show; with rows, every header view is hidden
		// and the buttons take their place.
		if(cursorCount==0){
			tvChapterName.setVisibility(View.GONE);
			btnGotoBookmarks.setVisibility(View.GONE);
			tvShlokaHead.setVisibility(View.VISIBLE);
			tvChapterHead.setVisibility(View.VISIBLE);
			tvShlokaHead.setText("You have not bookmarked any story yet.");
			tvChapterHead.setText("Please bookmark by pressing star icon on the Story Page.");
		}else{
			tvChapterName.setVisibility(View.GONE);
			btnGotoBookmarks.setVisibility(View.GONE);
			tvShlokaHead.setVisibility(View.GONE);
			tvChapterHead.setVisibility(View.GONE);
			listContainer.removeAllViews();
			StringBuffer buffer = new StringBuffer();
			int loopcounter = 0;
			names=new String[cursorCount];
			storyNumbers=new int[cursorCount];
			
			 // A fresh cursor starts before the first row, so moveToNext visits each row once in
			 // query order. Column 0 holds the number and column 1 the title, and a number that is
			 // not an integer makes Integer.parseInt throw.
			 while(loadCursor.moveToNext()){
				 storyNumbers[loopcounter]=Integer.parseInt(loadCursor.getString(0));
				 names[loopcounter]=loadCursor.getString(1);
				 // Shows "&quot;" entities as a single quote on the button and in the confirmation
				 // dialog.
				 names[loopcounter]=names[loopcounter].replaceAll("&quot;", "'");
					buffer.append("Chapter Num: "+loadCursor.getString(0)+"\n");
					buffer.append("Chapter Name: "+loadCursor.getString(1)+"\n");	
					loopcounter=loopcounter+1;
			 }

			for(a=0;a<cursorCount;a++)
			{
				Button myButton = new Button(this);
				myButton.setBackgroundResource(R.drawable.stylebtnchapter1);
				myButton.setText(names[a]);
				myButton.setTextAppearance(this,R.style.btnChapt);
				myButton.setGravity(Gravity.CENTER_VERTICAL);
				myButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_smslist, 0, 0, 0);
				// This id is what the click handler passes to btnRemoveBookmark as the index into
				// names and storyNumbers; for the third bookmark the id is 2.
				myButton.setId(a);
				myButton.setTypeface(titleFont);
				myButton.setSingleLine(true);
				myButton.setEllipsize(TextUtils.TruncateAt.END);
				myButton.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						// The button id is the bookmark's index
						btnRemoveBookmark(v.getId());
					}
				});
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams.setMargins(0, 2, 0, 0);
				myButton.setPadding(10, 8, 5, 8);
				myButton.setLayoutParams(layoutParams);
				myButton.setTextColor(Color.parseColor(textColor));
				listContainer.addView(myButton);
				// Called on every pass, which leaves the list scrolled to the top after a rebuild.
				sv.scrollTo(0, 0);
				
			}
			
			
		}
		loadCursor.close();
	}

	public void onClick(View v) 
	{
		
		Intent s; 
		// Handles the header button and the three toolbar buttons registered in onCreate; the
		// per-bookmark buttons use their own listener instead.
		switch (v.getId()) 
		{
		case R.id.btnGotoBookmark:
			
			if(chapternumber.equals("0"))
			{
				Toast.makeText(this, "Bookmark not found. \nPlease save bookmark by pressing star icon on the Shloka Page.", Toast.LENGTH_SHORT).show();
			}
			else
			{
				storyExtras.putInt("ChapterNumber", Integer.parseInt(chapternumber));
				storyExtras.putString("ChapterName", chapterName);
				storyExtras.putInt("ShlokaNumber", Integer.parseInt(shlokaNumber));
				storyExtras.putString("ShlokaName", shlokaName);
				openStory.putExtras(storyExtras);
				startActivity(openStory);
			}
				
	    break;
		case R.id.btnshare:
			 // Sends a plain-text promotion through the system chooser, so the user picks the app
			 // that shares it.
			 Intent share = new Intent(android.content.Intent.ACTION_SEND);
			  share.setType("text/plain");
			  share.putExtra(Intent.EXTRA_SUBJECT, "Download Short Stories with Moral!!!");
			  share.putExtra(Intent.EXTRA_TEXT, "Read various English Short Stories with Moral in one App. Download Now Free!!! " +
			  		"https://play.google.com/store/apps/details?id=com.nornedor.englishstories");
			    startActivity(Intent.createChooser(share, "Share via"));
			break;
			case R.id.btnsettings:
				openOptionsMenu();
				// return has the same effect as break here, since nothing follows the switch.
				return;
			case R.id.btninfo:
				 // Opens the activity whose intent filter matches this action string.
				 s = new Intent("com.nornedor.englishstories.ABOUT");
				 startActivity(s);
				break;
		}

		
	}

	/**
	 * Releases the ad view and closes the database handle opened in onCreate, before the
	 * superclass teardown.
	 */
	public void onDestroy() {
		if (adView != null)
			adView.destroy();
		db.close();
		super.onDestroy();
	}

	public void onPause() {
		if (adView != null)
			adView.pause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null)
			adView.resume();
		// Reapplied on each resume. loadBookmark also runs in onCreate, so the list is built twice
		// on first start; removeAllViews in the non-empty branch keeps the buttons from being
		// duplicated.
		applyBackground();
		loadBookmark();
	}
}
