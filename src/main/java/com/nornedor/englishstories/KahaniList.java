/*
 * Lists the story titles of one category in pages of 25 buttons and opens the detail screen for
 * the title tapped. onCreate wires the navigation, bookmark and settings buttons, prepares one
 * reusable detail intent, applies the color scheme and calls initList, which loads the titles,
 * computes the page count and shows the first page. currentPage, pageStart and pageEnd together
 * describe the visible page; the previous and next handlers move them before showPage rebuilds the
 * buttons. onResume applies the color scheme again and rebuilds the current page.
 */
package com.nornedor.englishstories;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import base.BaseActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

@SuppressLint("Recycle")

public class KahaniList extends BaseActivity implements View.OnClickListener{
	LinearLayout listContainer;
	ImageButton prevButton;
	ImageButton nextButton;

	ImageButton settingsButton;
	ImageButton bookmarkButton;

	/**
	 * ceil(title count / pageSize), set in initList.
	 */
	int totalPages;
	/**
	 * Hex color string set by applyNightMode and parsed by showPage, so applyNightMode has to run
	 * before the first showPage.
	 */
	String textColor;

	int defaultLimit = 80;
	TextView categoryTitle;
	TextView headingText;
	Typeface titleFont;
	Typeface bodyFont;
	Resources resources;
	LinearLayout mainContainer;

	String[] categoryNames;
	ScrollView scrollView;
	int[] titleArrayIds; 
	String[] titles;

	Bundle extras;
	/**
	 * Created once in onCreate and reused for every tap; each tap overwrites both extras before
	 * starting the detail screen.
	 */
	Intent detailIntent;
	Bundle detailExtras;


	int categoryNumber;
	int categoryCount;
	/**
	 * currentPage is one-based; pageStart is inclusive and pageEnd exclusive into titles;
	 * pageItemCount is the total number of titles.
	 */
	int currentPage = 1;
	int pageSize = 25;
	int pageStart = 0;
	int pageEnd;
	int pageItemCount;
	SharedPreferences prefs;

	String nightMode;

	private InterstitialAd interstitialAd;
	AdRequest adRequest;

	// Banner
    private AdView adView1;

	// ********** Banner add ************//
	// Create and Load a Banner Ad
	private void setupBannerAd() {
		adView1 = new AdView(this);
		adView1.setAdSize(AdSize.o);
		// The banner is built in code and added to the layoutAd container, so the layout must
		// contain that container.
		adView1.setAdUnitId("ca-app-pub-8140923928894627/6432027796");
		LinearLayout adViewLayout = (LinearLayout) findViewById(R.id.layoutAd);
		adViewLayout.addView(adView1);

		AdRequest adRequest = new AdRequest.Builder().build();		
		// Initiate a generic request to load it with an ad
		adView1.loadAd(adRequest);
	}

	// Interstitial Add
	private void prepareAds() {
		adRequest = new AdRequest.Builder().build();	
		loadInterstitial();
	}

	// ************* End Of Add Code****************************//
	private void showNextPage() {
		// On the last page nothing changes. With 60 titles, page 1 is [0,25), next gives [25,50),
		// and next again gives [50,75), which is clamped to [50,60).
		if (currentPage >= totalPages)
		{
			currentPage = totalPages;
		}
		else
		{
			currentPage++;
			pageStart = pageEnd;
			pageEnd = pageStart + pageSize;
			if (pageEnd > pageItemCount)
			{
				pageEnd = pageItemCount;
			}
			showPage();
			updatePageButtons();
		}
	}

	private void showPreviousPage() {
		if (currentPage <= 1)
		{
			currentPage = 1;
		}
		else
		{
			currentPage--;
			// The new end is the old start, so going back from [50,60) gives [25,50); this lands
			// on page boundaries because every earlier page is full, and the clamp to 0 only
			// guards the arithmetic.
			pageEnd = pageStart;
			pageStart = pageEnd - pageSize;
			if (pageStart < 0)
			{
				pageStart = 0;
			}
			showPage();
			updatePageButtons();
		}
	}
	private void loadInterstitial() {
		// Loading is asynchronous: interstitialAd is set only when onAdLoaded runs, and a failure
		// sets it to null.
		InterstitialAd.load(this, "ca-app-pub-8140923928894627/4190922190",adRequest, new InterstitialAdLoadCallback() {
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				interstitialAd = null; 
			}

			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				KahaniList.this.interstitialAd = interstitialAd;
			}
		});
	}	
	private void showPage()
	{
		// Removes the previous page's buttons before the new ones are added.
		if (listContainer.getChildCount() > 0)
		{
			listContainer.removeAllViews(); 
		}
		headingText.setText("Page " + currentPage + " of " + totalPages);
		headingText.setTypeface(titleFont);
	    categoryTitle.setTextColor(Color.parseColor(textColor));
	    headingText.setTextColor(Color.parseColor(textColor));
	    
		// Backgrounds alternate row by row, starting with the first style on each page.
		boolean blnOdd = true;
		for (int i = pageStart; i < pageEnd; i++)
		{
			Button btn = new Button(this);
			btn.setText(" " + titles[i]);
			if (blnOdd == true)
			{
				btn.setBackgroundResource(R.drawable.stylebtnchapter1);
				blnOdd = false;
			}
			else
			{
				btn.setBackgroundResource(R.drawable.stylebtnchapter2);
				blnOdd = true;
			}
			btn.setTextAppearance(this, R.style.btnChapt);
			btn.setGravity(Gravity.CENTER_VERTICAL);
			btn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_smslist, 0, 0, 0);
			// The id is the absolute index into titles, not the position on the page (the first
			// button of page 2 gets 25), so the click handler passes it straight on as
			// KahaniNumber.
			btn.setId(i);
			btn.setTypeface(titleFont);
			btn.setSingleLine(true);
			btn.setTextColor(Color.parseColor(textColor));
			btn.setEllipsize(TextUtils.TruncateAt.END);
			btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					int id = v.getId();
					detailExtras.putInt("CategoryNumber", categoryNumber);
					detailExtras.putInt("KahaniNumber", id);
					detailIntent.putExtras(detailExtras);
					startActivity(detailIntent);
				}
			});
	        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(
	                ViewGroup.LayoutParams.FILL_PARENT,
	                ViewGroup.LayoutParams.WRAP_CONTENT);
	        // The 2 pixel top margin separates the rows; padding values are in pixels as well.
	        marginParams.setMargins(0, 2, 0, 0);
	        btn.setPadding(10, 8, 5, 8);
	        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(marginParams); 	        
			btn.setLayoutParams(layout);

			listContainer.addView(btn);
			scrollView.scrollTo(0, 0);
		}
	}
	private void applyNightMode(){
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		nightMode = prefs.getString("nightmodetogglelist", "Normal Mode");
		if(nightMode.equals("Normal Mode")){
			textColor="#0a2b79";
			// Each recognized mode sets both the text color and the container background; any
			// other value leaves both unchanged.
			mainContainer.setBackgroundResource(R.drawable.smslistbg);
		}else if(nightMode.equals("Night Mode")){
			textColor="#ffffff";
			mainContainer.setBackgroundResource(R.drawable.blackbg);
		}else if(nightMode.equals("No Background")){
			textColor="#0a2b79";
			mainContainer.setBackgroundResource(0);
		}		
	}
	private void updatePageButtons()
	{
		// On a single page the first branch wins, so the next button stays visible, but
		// showNextPage then changes nothing because currentPage already equals totalPages.
		if (currentPage == 1)
		{
			prevButton.setVisibility(View.INVISIBLE);
			nextButton.setVisibility(View.VISIBLE);
		}
		else if (currentPage == totalPages)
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

	private void initList(){
		extras = getIntent().getExtras();
		// Bundle.getInt returns 0 for a missing CategoryNumber.
		categoryNumber = extras.getInt("CategoryNumber");
		resources = getResources();
		categoryNames = resources.getStringArray(R.array.SMSCategories);
		categoryCount = categoryNames.length;

		titleArrayIds = new int[categoryCount];
		TypedArray ta = resources.obtainTypedArray(R.array.SMSCategoriesTypedTitle);
		for (int i = 0; i < categoryCount; ++i) {
			titleArrayIds[i] = ta.getResourceId(i, 0);
		}
		ta.recycle();
		titles = resources.getStringArray(titleArrayIds[categoryNumber]);
		pageItemCount = titles.length;

		double itemCount = pageItemCount;
		double size = pageSize;
		// The division is done in doubles so that ceil rounds up: 60 / 25 = 2.4 gives 3 pages,
		// where integer division would give 2; zero titles gives 0 pages.
		totalPages = (int) Math.ceil(itemCount / size);
		categoryTitle = (TextView) findViewById(R.id.tv1);  
		categoryTitle.setText(categoryNames[categoryNumber]);
		categoryTitle.setTypeface(titleFont);
		headingText = (TextView) findViewById(R.id.tvHeadingtxt);
		pageStart = 0;
		// The first page's end is clamped, so 10 titles give [0,10).
		pageEnd = pageSize;
		if (pageEnd > pageItemCount)
		{
			pageEnd = pageItemCount;
		}
		showPage();
		updatePageButtons();
		fitContentHeight();
	}
	public void fitContentHeight() {
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		int screenHeight = displayMetrics.heightPixels;
		int statusBarHeight = 0;
		int resourceId = getResources().getIdentifier("status_bar_height" , "dimen" , "android");if(resourceId > 0)
		{
			statusBarHeight = getResources().getDimensionPixelSize(resourceId);
		}
		LinearLayout rl = (LinearLayout)findViewById(R.id.mainContainer);
		ViewGroup.LayoutParams lp = rl.getLayoutParams();	
		lp.height = screenHeight-statusBarHeight;
		rl.setLayoutParams(lp);	
	}
	
	@Override
	public void onClick(View v) {
		Intent i;
		switch (v.getId())
		{
		case R.id.btnprev:
			showPreviousPage();
			break;
		case R.id.btnnext:
			showNextPage();
			break;
		case R.id.btnbookmark:
			// The bookmark button opens the JumptoBookmark screen instead of saving anything.
			i = new Intent(this, JumptoBookmark.class);
			startActivity(i);
			break;
		case R.id.btnsettings:
			openOptionsMenu();
			break;
		default:
			break;
		}
	}

	@Override	
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kahanilist);
				   

	   	titleFont=Typeface.createFromAsset(getAssets(), "ERASMD.TTF");
	   	bodyFont=Typeface.createFromAsset(getAssets(), "avantgrade.ttf");
	   	setupBannerAd();
		prepareAds();
		prevButton = (ImageButton) findViewById(R.id.btnprev);  
		settingsButton = (ImageButton) findViewById(R.id.btnsettings);  

		nextButton = (ImageButton) findViewById(R.id.btnnext);  
		bookmarkButton = (ImageButton) findViewById(R.id.btnbookmark);  

		prevButton.setOnClickListener(this);
		settingsButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);  
		bookmarkButton.setOnClickListener(this);

		listContainer = (LinearLayout) findViewById(R.id.ll_smslistcontianer);
		scrollView = (ScrollView)findViewById(R.id.scrollView1);
		detailIntent = new Intent(this, KahaniDetail.class);
		detailExtras = new Bundle();
		detailIntent.putExtra("clearCache", true);	
		// With FLAG_ACTIVITY_CLEAR_TOP, if a KahaniDetail is already in the task, the activities
		// above it are cleared instead of a second copy being stacked.
		detailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		mainContainer=(LinearLayout)findViewById(R.id.mainContainer);
		// Runs before initList because the showPage call inside initList reads textColor.
		applyNightMode();
		initList();
	}
	@Override
	public void onDestroy() {
		if (adView1 != null) {
			adView1.destroy();
		}
		super.onDestroy();

	}
	@Override
	public void onPause() {
		if (adView1 != null) {
			adView1.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView1 != null) {
			adView1.resume();
		}
		loadInterstitial();
		applyNightMode();
		// Rebuilds the same page with the current colors, so the first page is built twice at
		// launch.
		showPage();
	}
	
}
