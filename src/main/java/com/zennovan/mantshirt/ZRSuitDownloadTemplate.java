/*
 * Lists T-shirt templates as a thumbnail grid read from suits.xml under appmaker/data/mantshirt on
 * external storage. onCreate builds the full-screen layout with a banner ad and reads thumbnail
 * sizes from dimension resources. If the file exists, onCreate parses it with SuitXmlUtil into
 * suits and binds a SuitThumbAdapter, with taps going to SuitItemClickListener. confirmDownload
 * asks before a download and passes the tapped position to DownloadConfirmListener. The remaining
 * helpers show a progress dialog, check connectivity, and reread the file into the adapter.
 */
package com.zennovan.mantshirt;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

import java.io.File;
import java.util.ArrayList;

public class ZRSuitDownloadTemplate extends SherlockActivity {
	private AdView adView;
	private SuitThumbAdapter adapter = null;
	private int thumbWidth, thumbHeight, thumbSpacing;
	/**
	 * Null until showProgressDialog runs; each call replaces it with a new dialog without closing
	 * the old one.
	 */
	public ProgressDialog progressDialog = null;
	
	/**
	 * Raw list of parsed suits, replaced wholesale each time the file is parsed.
	 */
	ArrayList suits = new ArrayList();
	
	/**
	 * Nothing is downloaded here; on YES the dialog only hands the grid position pos to
	 * DownloadConfirmListener.
	 */
	final void confirmDownload(int pos)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle("T-Shirt");
		builder.setMessage("Do you want to download this T-Shirt template?");

		builder.setPositiveButton("YES", new DownloadConfirmListener(this, pos));
		builder.setNegativeButton("NO", new DialogCancelListener(this));
		
		builder.create();
		builder.show();
	}
	
	/**
	 * Returns the absolute path of suits.xml when the file exists and an empty string otherwise;
	 * callers test the length to decide whether to parse.
	 */
	final String getSuitsFilePath()
	{
		String filePath = Environment.getExternalStorageDirectory() + "/appmaker/data/mantshirt/suits.xml";
		File f = new File(filePath);
		
		if(f.exists())
			return f.getAbsolutePath();
		else
			return "";
	}
	
	private void updateColumns() 
	{
	     int vwidth = getWindowManager().getDefaultDisplay().getWidth();
	     DisplayMetrics dm = new DisplayMetrics();
	     getWindowManager().getDefaultDisplay().getMetrics(dm);
	     
	     // Example: width 720, thumb 150 and spacing 10 give 720 / 160 = 4 columns.
	     int columns = vwidth / (thumbWidth + thumbSpacing);
	     
	     // The column count serves only as a check. Spacing and item height go to the adapter only
	     // when at least one column fits, that is, when the display is at least thumbWidth +
	     // thumbSpacing pixels wide.
	     if (columns > 0) 
	     {
	           adapter.setSpacing(thumbSpacing);
	           adapter.setItemHeight(thumbHeight);
	     }
	}
	
	final boolean isNetworkConnected()
	{
		boolean isConnected = false;
		
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
		
        // True only when an active network exists and reports itself connected; with no active
        // network the result is false.
        if (ni != null && ni.isConnected()) 
        {
        	isConnected = true;
        }
        
		return isConnected;
	}
	
    public void showProgressDialog() 
    {
	    progressDialog = new ProgressDialog(this);
	    progressDialog.setCancelable(true);
	    progressDialog.setMessage("Downloading...");
	    // Back can cancel the dialog, but a touch outside it cannot.
	    progressDialog.setCanceledOnTouchOutside(false);
	    progressDialog.show();
	}
    
	public void loadSuits()
	{
		// Empties the current list, then rereads the file. The adapter is updated only when the
		// file exists and onCreate created an adapter; if the file is missing, the list stays
		// empty.
		suits.clear();
		
		String filePath = getSuitsFilePath();

		if(filePath.length() > 0)
		{
			suits = SuitXmlUtil.parseSuitsFile(filePath);
			
			if(adapter !=  null)
			{
				adapter.setSuits(suits);
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// Any exception or OutOfMemoryError during setup is only printed, which leaves the
		// activity in whatever state it had reached, for example without an adapter.
		try
		{
			super.onCreate(savedInstanceState);
	        
	        ActionBar actionBar = getSupportActionBar();
			actionBar.setDisplayHomeAsUpEnabled(true);
		        
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        
	        setContentView(R.layout.zr_suit_download_template);
	        
	        adView = (AdView) this.findViewById(R.id.adView);
	        adView.setAdListener(new AdsListener(this));
	        adView.loadAd(new AdRequest.Builder().build());
	        
	        RelativeLayout topmostRootLayout = (RelativeLayout)this.findViewById(R.id.topmostRootLayout);
	        ImageUtils.setTiledBackground(this, R.drawable.bg_pattern_other, topmostRootLayout);
	        
	        ImageUtils.adjustAdHeight(this);
	        
	        thumbWidth  = getResources().getDimensionPixelSize(R.dimen.template_image_thumbnail_width);
	        thumbHeight = getResources().getDimensionPixelSize(R.dimen.template_image_thumbnail_height);
	        thumbSpacing = getResources().getDimensionPixelSize(R.dimen.template_image_thumbnail_spacing);
	        
	        GridView gridView = (GridView) findViewById(R.id.thumbGrid);

	        String filePath = getSuitsFilePath();
	        
			// With no suits.xml the grid gets no adapter, and later loadSuits calls leave it
			// unbound.
			if(filePath.length() > 0)
			{
				suits = SuitXmlUtil.parseSuitsFile(filePath);
				
				adapter = new SuitThumbAdapter(this, suits);
		        gridView.setAdapter(adapter);	    			
				updateColumns();
				
		        gridView.setOnItemClickListener(new SuitItemClickListener(this));
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		catch(OutOfMemoryError memoryError)
		{
			memoryError.printStackTrace();
		}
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
    	// Home finishes the activity; every item returns true, and any exception is swallowed.
    	try
    	{
	    	switch(item.getItemId())
	    	{
				case android.R.id.home:
				{
					finish();
					break;
				}
				default:
					break;
	    	}
    	}
    	catch(Exception ex) { }
    	
        return true;
    }  
    
    @Override
    protected void onPause() {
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
