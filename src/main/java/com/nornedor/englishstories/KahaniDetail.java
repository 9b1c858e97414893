/*
 * Shows one story at a time from a category chosen by the launching intent, with previous and next
 * navigation, a bookmark button backed by a local SQLite table, and banner and interstitial ads.
 * onCreate reads the category and start index from the extras, loads that category's story and
 * title arrays, finds the views, shows the story and opens the bookmark database. onResume then
 * applies the text size and color scheme from shared preferences again, so changes made in the
 * settings screens take effect on return. storyIndex is the shared position: the navigation
 * methods move it, showStory renders it and the bookmark handler stores it.
 */
package com.nornedor.englishstories;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import base.BaseDetailActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class KahaniDetail extends BaseDetailActivity  implements View.OnClickListener{

	/**
	 * Root layout whose background the color scheme swaps and whose height fitContentHeight sets.
	 */
	LinearLayout mainContainer;
	ImageButton prevButton;
	ImageButton nextButton;	
	TextView storyText;
	TextView categoryTitle;
	TextView headingText;
	TextView storyTitle;


	
	// Banner
    private AdView adView;


	// Interstitial
	private InterstitialAd interstitialAd;
	/**
	 * Built once in prepareAds and reused by every loadInterstitial call, including the ones from
	 * onResume.
	 */
	AdRequest adRequest;
	/**
	 * Navigation clicks since the last interstitial attempt; reset to 0 when it reaches
	 * adInterval, whether or not an ad was ready.
	 */
	int adCounter = 0;
	int adInterval = 4;
	
	ImageButton settingsButton;
	ImageButton bookmarkButton;	
	int categoryNumber;
	/**
	 * Zero-based index into both stories and storyTitles; the navigation methods keep it within 0
	 * to storyCount - 1.
	 */
	int storyIndex;
	
	int categoryCount;
	SQLiteDatabase bookmarkDb;
	ScrollView scrollView;
	Typeface titleFont;
	Typeface bodyFont;
	int storyCount;
	/**
	 * Read from per-category arrays that are indexed by the same storyIndex, so each category's
	 * title array needs at least as many entries as its story array.
	 */
	String[] stories;
	String[] storyTitles;
	Resources resources;
	String[] categoryNames;
	/**
	 * Resource ids of each category's story array, in the same order as categoryNames.
	 */
	int[] storyArrayIds;
	int[] titleArrayIds;
	float fontSize;
	SharedPreferences prefs;
	String nightMode;


	// ********** Banner add ************//

	// Create and Load a Banner Ad
	private void setupBannerAd() {
		adView = new AdView(this);
		adView.setAdSize(AdSize.o);
		// The banner is built in code and added to the layoutAd container, so the layout must
		// contain that container.
		adView.setAdUnitId("ca-app-pub-8140923928894627/7908760999");
		LinearLayout adViewLayout = (LinearLayout) findViewById(R.id.layoutAd);
		adViewLayout.addView(adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		// Initiate a generic request to load it with an ad
		adView.loadAd(adRequest);
	}
	// Interstitial Add
	private void prepareAds() {
		adRequest = new AdRequest.Builder().build();	
		loadInterstitial();
	}

	private void loadInterstitial() {
		// Loading is asynchronous: interstitialAd is set only when onAdLoaded runs, and a failure
		// sets it to null so showInterstitial skips showing.
		InterstitialAd.load(this, "ca-app-pub-8140923928894627/4536492194",adRequest, new InterstitialAdLoadCallback() {
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				interstitialAd = null; 
			}

			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				KahaniDetail.this.interstitialAd = interstitialAd;
			}
		});
	}	
	// ************* End Of Add Code****************************//
	
	private void showPreviousStory() {
		// Show an interstitial every adInterval clicks
		adCounter++;
		// With adInterval 4, the first three clicks only count up and the fourth tries to show an
		// ad and resets the count; this happens before the story changes.
		if (adCounter >= adInterval) {
			showInterstitial();
			adCounter = 0;
		}
		storyIndex--;

		// Stepping back from index 0 gives -1, which is set back to 0 without rendering again, so
		// the first story stays on screen.
		if (storyIndex >= 0)
		{
			showStory();
		}
		else
		{
			storyIndex = 0;
		}
		updateNavButtons();
		// Scrolls to the top even when the index was clamped and nothing was rendered again.
		scrollView.scrollTo(0, 0);
	}

	private void showNextStory()
	{
		adCounter++;

		if (adCounter >= adInterval) {
			showInterstitial();
			adCounter = 0;
		}
		storyIndex++;
		if (storyIndex < storyCount)
		{
			showStory();
		}
		else
		{
			// Stepping past the last story clamps to storyCount - 1 and leaves that story shown.
			storyIndex = storyCount - 1;
		}
		updateNavButtons();
		scrollView.scrollTo(0, 0);
	}

	private void openBookmarkDb(){
		// Opened in onCreate and closed in onDestroy; the bookmark handler expects a bookmarks
		// table in it.
		bookmarkDb = openOrCreateDatabase("ESBookmarks", SQLiteDatabase.OPEN_READWRITE , null);
	}
	private void applyNightMode(){
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// The default is "Normal Mode"; any stored value other than the three handled below leaves
		// the current colors and background as they are.
		nightMode = prefs.getString("nightmodetogglelist", "Normal Mode");
		if(nightMode.equals("Normal Mode")){
			categoryTitle.setTextColor(Color.rgb(10,43,121));
			headingText.setTextColor(Color.rgb(10,43,121));
			storyTitle.setTextColor(Color.rgb(10,43,121));
			storyText.setTextColor(Color.rgb(10,43,121));
			mainContainer.setBackgroundResource(R.drawable.smsdetailbg);
		}else if(nightMode.equals("Night Mode")){
			categoryTitle.setTextColor(Color.rgb(202,202,202));
			headingText.setTextColor(Color.rgb(202,202,202));
			storyTitle.setTextColor(Color.rgb(202,202,202));
			storyText.setTextColor(Color.rgb(202,202,202));
			mainContainer.setBackgroundResource(R.drawable.blackbg);
		}else if(nightMode.equals("No Background")){
			categoryTitle.setTextColor(Color.rgb(10,43,121));
			headingText.setTextColor(Color.rgb(10,43,121));
			storyTitle.setTextColor(Color.rgb(10,43,121));
			storyText.setTextColor(Color.rgb(10,43,121));
			// Resource id 0 removes the background altogether.
			mainContainer.setBackgroundResource(0);
		}		
	}
	
	private void showStory()
	{
		storyText.setText(stories[storyIndex]);	
		storyText.setTypeface(bodyFont);	
		storyTitle.setText(storyTitles[storyIndex]);
		// The heading is one-based, so index 0 in a category of 12 reads "Story 1 of 12".
		headingText.setText("Story "+(storyIndex + 1)+" of "+ storyCount);
		scrollView.scrollTo(0, 0);
	}

	private void updateNavButtons()
	{
		// The branches are checked in order, so when index 0 is also the last story (storyCount 1)
		// the first branch wins and the next button stays visible; showNextStory then clamps back
		// to 0.
		if (storyIndex <= 0)
		{
			prevButton.setVisibility(View.INVISIBLE);
			nextButton.setVisibility(View.VISIBLE);
		}
		else if (storyIndex == storyCount - 1)
		{
			nextButton.setVisibility(View.INVISIBLE);
			prevButton.setVisibility(View.VISIBLE);
		}		
		else
		{
			nextButton.setVisibility(View.VISIBLE);
			prevButton.setVisibility(View.VISIBLE);
		}
	}

	private void applyFontSize(){
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		// The size is stored as a string: "18" parses to 18.0 and TextView.setTextSize treats it
		// as scaled pixels; a non-numeric value would throw NumberFormatException.
		String font=prefs.getString("shlokafontsizelist","18");
		fontSize=Float.parseFloat(font);
		storyTitle.setTextSize(fontSize);
		storyText.setTextSize(fontSize);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.btnprev:
			showPreviousStory();
			break;
		case R.id.btnnext:
			showNextStory();
			break;
		case R.id.btnbookmark:
			String title;
			// Bookmarks are looked up by the story index alone, as a string.
			Cursor cur=bookmarkDb.rawQuery("SELECT * FROM bookmarks WHERE Kahaninumber=?", new String[]{ String.valueOf(storyIndex) });
			if(cur.getCount()==0){
				// Every single quote in the title is stored as &quot;, so readers of the table see
				// that form.
				title=storyTitle.getText().toString().replaceAll("'", "&quot;");
				// Each row holds the story index as a string and the escaped title, which matches
				// a two-column table.
				bookmarkDb.execSQL("INSERT INTO bookmarks VALUES(?,?);", new Object[]{ String.valueOf(storyIndex), title });
				Toast.makeText(this, "Bookmark Saved. \nPlease access bookmark from the Options Menu ", Toast.LENGTH_LONG).show();
			}else{
				Toast.makeText(this, "Bookmark already exist. \nPlease access bookmark from the Options Menu " , Toast.LENGTH_LONG).show();
			}
			// The cursor is closed on both branches.
			cur.close();
			break;
		case R.id.btnsettings:	
			openOptionsMenu();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kahanidetail);

		setupBannerAd();
		prepareAds();
		// The extras must carry CategoryNumber and KahaniNumber; Bundle.getInt returns 0 for a
		// missing key.
		final Bundle extras = getIntent().getExtras();
		categoryNumber = extras.getInt("CategoryNumber");
		storyIndex = extras.getInt("KahaniNumber");
		titleFont=Typeface.createFromAsset(getAssets(), "ERASMD.TTF");
	   	bodyFont=Typeface.createFromAsset(getAssets(), "avantgrade.ttf");
		resources = getResources();
		categoryNames = resources.getStringArray(R.array.SMSCategories);
		categoryCount = categoryNames.length;
		storyArrayIds = new int[categoryCount];
		// Each entry of this typed array refers to one category's story array; getResourceId
		// yields 0 for an entry that is not a resource reference, and recycle releases the
		// TypedArray once the ids are copied.
		TypedArray ta = resources .obtainTypedArray(R.array.SMSCategoriesTyped);
		for (int i = 0; i < categoryCount; ++i) {
			storyArrayIds[i] = ta.getResourceId(i, 0);
		}
		ta.recycle();
		// categoryNumber must be a valid index into the category arrays, or this throws
		// ArrayIndexOutOfBoundsException.
		stories = resources.getStringArray(storyArrayIds[categoryNumber]);
		
		titleArrayIds = new int[categoryCount];
		TypedArray ta1 = resources.obtainTypedArray(R.array.SMSCategoriesTypedTitle);
		for (int i = 0; i < categoryCount; ++i) {
			titleArrayIds[i] = ta1.getResourceId(i, 0);
		}
		ta1.recycle();
		storyTitles = resources.getStringArray(titleArrayIds[categoryNumber]);

		// The story count comes from the story array, not the title array.
		storyCount = stories.length;
		categoryTitle=(TextView)findViewById(R.id.tv1);
		headingText = (TextView) findViewById(R.id.tvHeadingtxt);
		storyTitle = (TextView) findViewById(R.id.tvKahaniTitle);
		storyText = (TextView) findViewById(R.id.tvSMSTxt);
		
		categoryTitle.setTypeface(titleFont);
		headingText.setTypeface(titleFont);
		storyTitle.setTypeface(titleFont);
		storyText.setTypeface(bodyFont);

		prevButton = (ImageButton) findViewById(R.id.btnprev);
		nextButton = (ImageButton) findViewById(R.id.btnnext);
		settingsButton = (ImageButton) findViewById(R.id.btnsettings);  
		bookmarkButton = (ImageButton) findViewById(R.id.btnbookmark);

		prevButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);  
		bookmarkButton.setOnClickListener(this);  

		categoryTitle.setText(categoryNames[categoryNumber]);
		scrollView = (ScrollView) findViewById(R.id.scrollView1);

		showStory();
		// When the start index is 0, updateNavButtons is skipped, so both buttons keep the
		// visibility set in the layout until the first navigation click.
		if (storyIndex != 0){
			updateNavButtons();
		}
		applyFontSize();

		// The database is opened before any click can reach the bookmark handler.
		openBookmarkDb();
		// mainContainer must be found before applyNightMode uses it; onResume runs font size and
		// color scheme again right after onCreate.
		mainContainer=(LinearLayout)findViewById(R.id.mainContainer);
		applyNightMode();
		fitContentHeight();
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		bookmarkDb.close();
		super.onDestroy();

	}
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		// A new interstitial is requested on every resume, including the first one after onCreate,
		// so two loads start at launch.
		loadInterstitial();
		applyFontSize();
		applyNightMode();
	}
	public void fitContentHeight() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int screenHeight = displayMetrics.heightPixels;
		int statusBarHeight = 0;
		// getIdentifier returns 0 when the platform has no such dimension, which leaves
		// statusBarHeight at 0 and the container at full screen height; for example a 1920 pixel
		// screen with a 63 pixel status bar gives a height of 1857.
		int resourceId = getResources().getIdentifier("status_bar_height" , "dimen" , "android");if(resourceId > 0)
		{
			statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		}
		LinearLayout rl = (LinearLayout)findViewById(R.id.mainContainer);
		ViewGroup.LayoutParams lp = rl.getLayoutParams();	
		lp.height = screenHeight-statusBarHeight;
		rl.setLayoutParams(lp);	
	}
	public void showInterstitial() {
		// Show the ad if it's ready. Otherwise, log the error and proceed...
		if (interstitialAd != null) {
			interstitialAd.show(this);
		} else {
			Log.d("TAG", "The interstitial ad wasn't ready yet.");
		}
	}
	

}
