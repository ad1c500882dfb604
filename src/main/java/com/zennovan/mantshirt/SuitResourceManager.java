/*
 * Keeps the suit files and suits.xml in the appmaker/data/mantshirt folder on external storage. On
 * first run initSuitFiles creates that folder, copies suits.xml from the assets and saves each
 * bundled suit drawable as a numbered .st PNG, marking the matching suit as downloaded.
 * downloadSuit fetches one suit over HTTP and records its local path in the same XML. The context
 * must be an Activity, because progress dialogs are shown and dismissed through tasks posted with
 * runOnUiThread.
 */
package com.zennovan.mantshirt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class SuitResourceManager {
	
	/**
	 * The bundled suit drawables in order. Entry i is saved as file i+1 and paired with the i-th
	 * suit parsed from suits.xml.
	 */
	private Integer[] suitResIds = { 
			R.drawable.suit1, 
			R.drawable.suit2, 
			R.drawable.suit3, 
			R.drawable.suit4, 
			R.drawable.suit5, 
			R.drawable.suit6, 
			R.drawable.suit7, 
			R.drawable.suit8, 
			R.drawable.suit9, 
			R.drawable.suit10 
		};
	
	/**
	 * The methods that post dialog tasks cast this to Activity.
	 */
	private Context context = null;
	
	public SuitResourceManager(Context context) {
		this.context = context;
	}
	
	/**
	 * Copies the stream into outputPath, replacing any existing file, and returns whether it was
	 * copied. On an I/O error the partial file is deleted. Closing the input is the caller's job.
	 */
	private boolean writeStreamToFile(String outputPath, InputStream is) {
		// Try-with-resources closes the output on every path, including after an exception.
		try (OutputStream output = new FileOutputStream(outputPath)) {
			byte[] buf = new byte[1024];
			int len;
			while ((len = is.read(buf)) > 0) {
				output.write(buf, 0, len);
			}
			output.flush();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached only after an exception, so a successful copy is never deleted.
		new File(outputPath).delete();
		return false;
	}
	
	/**
	 * Returns the response body only for status 200; any other status returns null. Failures after
	 * the connection is made are rethrown as an IOException with a generic message, and a
	 * malformed URL throws before that.
	 */
	public InputStream openHttpStream(String url) throws IOException {
	    InputStream  inputStream = null;
	    URLConnection  conn = new URL(url).openConnection();
	    
	    // URL schemes other than http and https, such as file, are rejected here.
	    if (!(conn instanceof HttpURLConnection))
	    	throw new IOException("Not an HTTP connection");
	    
	    try{
	    	HttpURLConnection httpConn = (HttpURLConnection) conn;
	    	httpConn.setAllowUserInteraction(false);
	    	httpConn.setInstanceFollowRedirects(true);
	    	httpConn.setRequestMethod("GET");
	    	httpConn.connect();
	    
	    	int response = httpConn.getResponseCode();                
	    	if (response == HttpURLConnection.HTTP_OK)   {                 
	    		inputStream = httpConn.getInputStream();                                  
	    	}
	    }
	    catch (Exception ex){
	    	throw new IOException("Error connecting");            
	    }
	    return inputStream;
	}
	
	/**
	 * Writes the stream into the mantshirt folder under fileName and returns the absolute path, or
	 * an empty string on any failure. The folder must already exist, because createNewFile fails
	 * when the parent is missing. The input stream is left open for the caller.
	 */
	public String saveStreamToSdcard(InputStream inputStream, String fileName) {
		String filePath = "";
		try{
	        File file = new File(Environment.getExternalStorageDirectory() + "/appmaker/data/mantshirt/" + fileName);
	        file.createNewFile();
	        try (FileOutputStream foutput = new FileOutputStream(file)) {
	            // The path is set before any bytes are copied, so a failure during the copy must
	            // reset it, which the catch does.
	            filePath = file.getAbsolutePath();
	            
	            byte buffer [] = new byte[1024];
	            int temp = 0;
	            while((temp = inputStream.read(buffer)) != -1) {
	            	foutput.write(buffer,0,temp);
	            }
	        }
	    }catch (Exception e) {
	        filePath = "";
	        e.printStackTrace(); 
	    }
		return filePath;
	}
	
	/**
	 * Each folder level is created separately because mkdir creates only one level. The dismiss
	 * task is posted at the end even when the XML already existed and no dialog was shown.
	 */
	public void initSuitFiles() {
		// check if mantshirt folder exist in sdcard
		File f = new File(Environment.getExternalStorageDirectory() + "/appmaker");
		if(!f.exists())
			f.mkdir();
		f = new File(Environment.getExternalStorageDirectory() + "/appmaker/data");
		if(!f.exists())
			f.mkdir();
		f = new File(Environment.getExternalStorageDirectory() + "/appmaker/data/mantshirt");
		if(!f.exists())
			f.mkdir();

		// copy suits.xml to mantshirt folder
		copySuitsXmlFromAssets();
		
		// dismiss dialog
		Activity activity = (Activity)context;
		// Posted last, so the dialog closes only after the copy and the image saving have
		// returned.
		activity.runOnUiThread(new DismissDialogTask(this, activity));
	}
	
	/**
	 * Overwrites filePath with a PNG and returns whether it was written; the quality value has no
	 * effect for the lossless PNG format.
	 */
	public boolean saveBitmap(Bitmap bitmap, String filePath) {
		// An existing file is kept by createNewFile but truncated when the FileOutputStream opens
		// it.
		try {
			File file = new File(filePath);
			file.createNewFile();
		    FileOutputStream foutput = new FileOutputStream(file);
			boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, foutput);
			foutput.close();
			return written;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Drawable i is paired with suits.get(i), so suits must be non-null and hold at least as many
	 * entries as the drawables, in the same order. Each update call reparses and rewrites the
	 * whole XML file.
	 */
	public void saveSuitImages(ArrayList suits, String suitsXmlFilePath) {
		// check if mantshirt folder exist in sdcard
		File f = new File(Environment.getExternalStorageDirectory() + "/appmaker/data/mantshirt");
		if(!f.exists())
			f.mkdir();
		
		// copy suit images to mantshirt folder
		ArrayList suitIds = getSuitIds();
		if(suitIds != null) {
			for(int i = 0; i < suitIds.size(); i++) {
				Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), 
						(Integer)suitIds.get(i));
				
				// For example, the third drawable (i = 2) becomes 3.st and updates the suit at
				// index 2.
				String filePath = f.getAbsolutePath() + "/" + Integer.toString(i + 1) + ".st";
				// A suit whose file was not written stays not downloaded.
				if(!saveBitmap(bitmap, filePath))
					continue;
				SuitXmlUtil.updateSuitAttribute(suitsXmlFilePath, ((SuitItem)suits.get(i)).getSuitId(), "suitpathlocal", filePath);
				SuitXmlUtil.updateSuitAttribute(suitsXmlFilePath, ((SuitItem)suits.get(i)).getSuitId(), "hasdownloaded", "true");
			}
		}
	}
	
	/**
	 * Returns true only when the suit was saved and suits.xml updated. A non-200 response (null
	 * stream), a failed save or an IOException returns false.
	 */
	public boolean downloadSuit(int suitId, String suitPath, String suitsXmlFilePath) {
		// Returns whether the suit was saved and both XML attributes were updated.
		InputStream is;
		String suitFileName = "";
		boolean saved = false;
		try {
			is = openHttpStream(suitPath);
			if(is != null) {
				// The file name is the last URL segment with .png replaced by .st; for example, a
				// URL ending in /suit12.png gives suit12.st.
				suitFileName = suitPath.substring(suitPath.lastIndexOf("/") + 1).replace(".png", ".st");
				String path = saveStreamToSdcard(is, suitFileName);
				
				if(path != "") {
					Activity activity = (Activity)context;
					SuitXmlUtil.updateSuitAttribute(suitsXmlFilePath, suitId, "suitpathlocal", path);
					SuitXmlUtil.updateSuitAttribute(suitsXmlFilePath, suitId, "hasdownloaded", "true");
					// The reload and dialog dismissal are posted only after both attributes have
					// been written, so the reloaded list sees the new state.
					activity.runOnUiThread(new DismissDownloadDialogTask(this, activity));
					saved = true;
				}
				
				if(is != null)
					is.close();
			}
			return saved;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Does its work only when suits.xml is absent, so the first-run copy and image saving happen
	 * once. A failed copy deletes the partial file, which lets the next call try again.
	 */
	public void copySuitsXmlFromAssets() {
		try {
			File f = new File(Environment.getExternalStorageDirectory() + "/appmaker/data/mantshirt/suits.xml");
			if(!f.exists()) {			
				Activity activity = (Activity)context;
				activity.runOnUiThread(new ShowDialogTask(this, activity));
				
				InputStream is = context.getAssets().open("suits.xml");
				if(is != null) {
					boolean copied = writeStreamToFile(f.getAbsolutePath(), is);
					is.close();
					// The images are saved only after the copy succeeded, because the pairing
					// reads suits from the copied file.
					if(copied)
						saveSuitImages(SuitXmlUtil.parseSuitsFile(f.getAbsolutePath()), f.getAbsolutePath());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns a new list on every call, holding the drawable ids as Integer objects in array
	 * order.
	 */
	public ArrayList getSuitIds() {		
		ArrayList ids = new ArrayList();
		for(int i = 0; i < suitResIds.length; i++) {
			ids.add(suitResIds[i]);
		}
		return ids;
	}
}
