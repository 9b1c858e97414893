/*
 * Makes sure the bookmarks table exists, then shows a full-screen splash for two seconds on a
 * background thread before opening KahaniList with CategoryNumber 0. It finishes itself once
 * paused.
 */
package com.nornedor.englishstories;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

public class Splash extends Activity 
{
	
	Thread splashThread;
	SQLiteDatabase db;
	
	private void createDatabase(){
		
		db=this.openOrCreateDatabase("ESBookmarks", MODE_PRIVATE, null);
		// Column order matters: RemoveBookmark reads the story number from column 0 and the title
		// from column 1.
		db.execSQL("CREATE TABLE IF NOT EXISTS bookmarks(Kahaninumber VARCHAR, KahaniTitle VARCHAR);");
		db.close();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(
		                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                        WindowManager.LayoutParams.FLAG_FULLSCREEN
		               );
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.splash);
		
		createDatabase();
		
		splashThread = new Thread()
		{
		       public void run() 
		       {
		              try 
		              {
		                     // Splash screen pause time 
		                     sleep(2000);
		              } 
		              catch (InterruptedException e) 
		              {
		                    e.printStackTrace();
		              } 
		              finally 
		              {
		                     // This runs in finally, so an interrupt from onPause cuts the wait
		                     // short but still opens KahaniList.
		                     Intent intent = new Intent(Splash.this, KahaniList.class);
		                     Bundle b = new Bundle();
		                     b.putInt("CategoryNumber", 0);
		                     intent.putExtras(b);
		                     startActivity(intent);
		              }
		       }
		 };
		 splashThread.start();
	}

	protected void onPause()
	{
		super.onPause();
		// Finishing here removes the splash from the back stack once KahaniList covers it.
		finish();
		splashThread.interrupt();
	}
	
 }
