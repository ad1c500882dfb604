package com.zennovan.mantshirt;

import android.graphics.Bitmap;

//this class is used to store photo temporarily
public class BitmapHolder {
	private static BitmapHolder instance = null;
	public Bitmap bitmap = null;
	private BitmapHolder(){}
	/**
	 * Created lazily with no synchronization, and one bitmap is shared by every caller.
	 */
	public static BitmapHolder getInstance(){
		if(instance == null){
			instance = new BitmapHolder();
		}
		return instance;
	}
}
