/*
 * Shows the images saved in the ZRManTShirt folder under the public Pictures directory as a grid
 * of thumbnails, newest first. onCreate sets up a full-screen layout with an up button and a
 * banner ad, tiles the background and then calls loadThumbnails. loadThumbnails filters the folder
 * with ImageFileFilter, orders the files and hands them to a ZRGalleryImageAdapter with square
 * cells, and taps go to GalleryItemClickListener. The banner ad is paused, resumed and destroyed
 * along with the activity.
 */
package com.zennovan.mantshirt;

import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.Arrays;

public class ZRMyGalleryActivity extends SherlockActivity {
	private File files[];
	private AdView adView;	
	private InterstitialAd interstitialAd = null;
	
	/**
	 * Reverses the given array in place and returns that same array. Arrays.asList gives a list
	 * backed by the array, so Collections.reverse swaps the array's own elements; for example {a,
	 * b, c} becomes {c, b, a}.
	 */
	public static Object[] reverseArray(Object[] obj) {
		 java.util.List<?> m_asList = Arrays.asList(obj);
		 java.util.Collections.reverse(m_asList);
		 return obj;
	}
	
	public void loadThumbnails(){
		File baseDir = null;
		
		baseDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

		File dir = new File(baseDir, "ZRManTShirt");
		
		// When the folder is missing or is not a directory, nothing is set on the grid and it
		// stays empty.
		if (dir.isDirectory()){
			files = dir.listFiles(new ImageFileFilter(this));
			// Newest images first: the names carry the time, so sorted then reversed
			Arrays.sort(files);
			files = (File[]) ZRMyGalleryActivity.reverseArray(files);
			
			GridView gridView = (GridView) findViewById(R.id.myGalleryThumbGrid);
			
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);
			float scale = dm.density;
			
			// Cell size is 100 dp in pixels, so at density 2.0 each thumbnail is 200 by 200
			// pixels.
			float dimension = 100 * scale; 
			adapter = new ZRGalleryImageAdapter(this, files);
			adapter.imageWidth = (int)dimension;
			adapter.imageHeight = (int)dimension;
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(new GalleryItemClickListener(this));
		}
	}
	
	ZRGalleryImageAdapter adapter; 
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	
    	ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
	        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        setContentView(R.layout.zr_activity_my_gallery);

        // A failure finding or loading the ad is only printed, so the gallery still loads.
        try 
        {
        	// Look up the AdView as a resource and load a request.
        	adView = (AdView) this.findViewById(R.id.adView);
        	adView.setAdListener(new AdsListener(this));
        	adView.loadAd(new AdRequest.Builder()
            .build());
        } 
        catch(Exception e)
        {
        	e.printStackTrace();
        }
        
        RelativeLayout topmostRootLayout = (RelativeLayout)this.findViewById(R.id.topmostRootLayout);
        
        ImageUtils.setTiledBackground(this, R.drawable.bg_pattern_other, topmostRootLayout);
        // This call must come after setContentView, since loadThumbnails looks up the grid in this
        // layout.
        loadThumbnails();
        ImageUtils.adjustAdHeight(this);
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

	@Override
	protected void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// Home (the up arrow) closes the activity, and every item, handled or not, reports true.
    	switch(item.getItemId())
    	{
			case android.R.id.home:
			{
				finish();
				break;
			}
    	}
    	
        return true;
    }
    
    
    @Override
    protected void onPause() {
  		// The ad is paused before the superclass call here, and onResume resumes it after the
  		// superclass call.
  		adView.pause();
  		super.onPause();
  	}  
       
       
    @Override
    protected void onResume() {
  		super.onResume();
  		adView.resume();
  	}
       
    @Override
    protected void onStart(){
       	super.onStart();
    }
       
       
    @Override
    protected void onStop() {
    	super.onStop();
    }
}
