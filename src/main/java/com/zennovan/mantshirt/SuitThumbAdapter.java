/*
 * Adapter that shows one fixed thumbnail drawable per position and draws the download_photo image
 * over suits that are not yet downloaded. The count comes from the drawable array, but the
 * downloaded state comes from the suit list, so that list must hold at least as many SuitItem
 * entries as there are thumbnails. setItemHeight sets the item height from outside; it rebuilds
 * the shared cell layout params and refreshes the views.
 */
package com.zennovan.mantshirt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

//this is image adapter for menu
//first, we create array of image id. 
//second, we implenets BaseAdpater methods, and getView()

public class SuitThumbAdapter extends BaseAdapter{
	private Context context;
	private ArrayList suits;
	// array of image ids, these images are resources of suit images.
	public Integer[] thumbnailIds = {
			R.drawable.thumb_suit1,R.drawable.thumb_suit2,R.drawable.thumb_suit3,
			R.drawable.thumb_suit4,R.drawable.thumb_suit5,R.drawable.thumb_suit6,
			R.drawable.thumb_suit7,R.drawable.thumb_suit8,R.drawable.thumb_suit9,
			R.drawable.thumb_suit10,R.drawable.thumb_suit11,R.drawable.thumb_suit12,
			R.drawable.thumb_suit13,R.drawable.thumb_suit14,R.drawable.thumb_suit15,
			R.drawable.thumb_suit16,R.drawable.thumb_suit17,R.drawable.thumb_suit18,
			R.drawable.thumb_suit19,R.drawable.thumb_suit20,R.drawable.thumb_suit21,
			R.drawable.thumb_suit22,R.drawable.thumb_suit23,R.drawable.thumb_suit24,
			R.drawable.thumb_suit25,R.drawable.thumb_suit26,R.drawable.thumb_suit27,
			R.drawable.thumb_suit28,R.drawable.thumb_suit29,R.drawable.thumb_suit30,
			R.drawable.thumb_suit31,R.drawable.thumb_suit32,R.drawable.thumb_suit33,
			R.drawable.thumb_suit34,R.drawable.thumb_suit35,R.drawable.thumb_suit36,
			R.drawable.thumb_suit37,R.drawable.thumb_suit38,R.drawable.thumb_suit39,
			R.drawable.thumb_suit40,R.drawable.thumb_suit41,R.drawable.thumb_suit42,
			R.drawable.thumb_suit43,R.drawable.thumb_suit44,R.drawable.thumb_suit45,
			R.drawable.thumb_suit46,R.drawable.thumb_suit47,R.drawable.thumb_suit48,
			R.drawable.thumb_suit49,R.drawable.thumb_suit50,R.drawable.thumb_suit51,
			R.drawable.thumb_suit52,R.drawable.thumb_suit53,R.drawable.thumb_suit54,
			R.drawable.thumb_suit55,R.drawable.thumb_suit56,R.drawable.thumb_suit57,
			R.drawable.thumb_suit58,R.drawable.thumb_suit59,R.drawable.thumb_suit60,
			R.drawable.thumb_suit61,R.drawable.thumb_suit62,R.drawable.thumb_suit63,
			R.drawable.thumb_suit64,R.drawable.thumb_suit65,R.drawable.thumb_suit66,
			R.drawable.thumb_suit67
	};
	
	private int itemHeight = 0;
	private int itemWidth = 0;
	private int spacing = 0;
	/**
	 * Shared by all cells; null until setItemHeight is called with a nonzero height.
	 */
	private AbsListView.LayoutParams itemLayoutParams;
	
	/**
	 * Returns a new ARGB_8888 bitmap the size of bg, with fg drawn over it so fg's transparent
	 * pixels show bg.
	 */
	public Bitmap overlayBitmap(Bitmap bg, Bitmap fg) {
	    Bitmap overlayBitmap = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), Bitmap.Config.ARGB_8888);
	    Canvas canvas = new Canvas(overlayBitmap);
	    Paint paint = new Paint();
	    paint.setAntiAlias(true);    	    
	    canvas.drawBitmap(bg, 0, 0, paint);
	    // Scaling first makes fg cover bg exactly: a 64 by 64 fg over a 200 by 300 bg is stretched
	    // to 200 by 300.
	    fg = Bitmap.createScaledBitmap(fg, bg.getWidth(), bg.getHeight(), true);
	    canvas.drawBitmap(fg, 0, 0, paint);
	    return overlayBitmap;
	}

	public SuitThumbAdapter(Context c, ArrayList suits) {
		this.context = c;
		this.suits = suits;
	}

	public void setItemHeight(int height) {						        
	    // Skipping an unchanged height avoids rebuilding the params and redrawing every cell.
	    if (height == this.itemHeight) return;
	        
	    this.itemHeight = height;
	    this.itemLayoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.itemHeight);
	    notifyDataSetChanged();
	}
	
	/**
	 * The new list is not shown until the adapter is refreshed, since this does not call
	 * notifyDataSetChanged.
	 */
	public void setSuits(ArrayList suits){
		this.suits = suits;
	}
	
	public void setSpacing(int s) {	
	    this.spacing = s;
	}

	//getCount() : return number of images to show
	@Override
	public int getCount() { return thumbnailIds.length; }
	
	@Override
	public Object getItem(int position) { return thumbnailIds[position]; }
	
	@Override
	public long getItemId(int position) { return 0; }
	
	//getView() : to create view for each image in menu
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView;
		// New cells get FIT_XY scaling and the shared params; recycled cells keep theirs.
		if (convertView == null) {
			imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView.setLayoutParams(itemLayoutParams);        	            
        	
		} else {
			imageView = (ImageView) convertView;
		}
		// Suits that are not downloaded get a freshly decoded thumbnail with the download_photo
		// image drawn over it, decoded again on every call.
		if(!((SuitItem)suits.get(position)).getDownloaded()){			
			Bitmap suitbm = BitmapFactory.decodeResource(context.getResources(), thumbnailIds[position]);
			Bitmap downloadbm = BitmapFactory.decodeResource(context.getResources(), R.drawable.download_photo);
			Bitmap overlayedbm = overlayBitmap(suitbm, downloadbm);
			imageView.setImageBitmap(overlayedbm);
			// The two source bitmaps can be recycled because the view shows only the combined
			// copy.
			suitbm.recycle();
			downloadbm.recycle();
		}else{
			// Downloaded suits show the thumbnail resource directly, without the overlay.
			imageView.setImageResource(thumbnailIds[position]);	
		}
		
		// Reapplies the shared params when a cell's size differs from the current item size, as
		// after a height change.
		if((imageView != null && imageView.getLayoutParams().height != itemHeight) ||
		   (imageView != null && imageView.getLayoutParams().width != itemWidth)){
			imageView.setLayoutParams(itemLayoutParams);
		}
		
		return imageView;
	}
}
