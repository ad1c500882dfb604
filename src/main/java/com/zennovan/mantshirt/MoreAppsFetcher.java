/*
 * Downloads a fixed XML app list over HTTP and turns it into ItemInfo records. fetchMoreApps opens
 * the stream through openUrlStream, feeds it to a pull parser with namespace processing off, and
 * passes the parser to parseApps. fetchMoreApps returns null on a non-200 reply or an error before
 * parsing; parseApps catches its own errors and returns the entries gathered so far.
 */
package com.zennovan.mantshirt;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class MoreAppsFetcher {
	
	/**
	 * Returns the response body stream only for a 200 reply and null for any other code; redirects
	 * are followed, and any error while connecting is rethrown as a plain IOException.
	 */
	public static InputStream openUrlStream(String url) throws IOException{
		URLConnection urlconn = new URL(url).openConnection();

		if (!(urlconn instanceof HttpURLConnection)) {
			throw new IOException("Not an HTTP connection");
		}
		try{
			HttpURLConnection httpURLConnection = (HttpURLConnection) urlconn;
			httpURLConnection.setAllowUserInteraction(false);
			httpURLConnection.setInstanceFollowRedirects(true);
			httpURLConnection.setRequestMethod("GET");
		    // Starts the query
			httpURLConnection.connect();
			int response = httpURLConnection.getResponseCode();            
			if (response == HttpURLConnection.HTTP_OK) {
				InputStream in = httpURLConnection.getInputStream();
				return in;
			}
			return null;
		}catch(Exception ex){				
			throw new IOException("Error connecting");
		}
	}
	
	public static ArrayList fetchMoreApps(){
		ArrayList apps = null;
		InputStream in = null;
		try {			
			in = MoreAppsFetcher.openUrlStream("http://www.apps.example/ddata/moreapps/moreapps.xml");
			// A null stream means a non-200 reply, so apps stays null.
			if(in != null){
				XmlPullParserFactory xmlFactoryObject = XmlPullParserFactory.newInstance();
				XmlPullParser parser = xmlFactoryObject.newPullParser();
				parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);              
				parser.setInput(in, null);
				apps = MoreAppsFetcher.parseApps(parser);
				in.close();
			}
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return apps;
	}
	
	public static ArrayList parseApps(XmlPullParser parser){
		int event;
		ArrayList apps = new ArrayList();
		try{
			event = parser.getEventType();
			ItemInfo app = null;
			// Walks events until END_DOCUMENT; each app start tag begins a new ItemInfo from its
			// id, name, apppackage and iconurl attributes.
			while (event != XmlPullParser.END_DOCUMENT){
				String name = parser.getName();
				switch (event){
					case XmlPullParser.START_TAG:	
						if (name.equals("app")){
							app = new ItemInfo();
							// A missing or non-numeric id throws here and ends parsing, keeping
							// the apps already added.
							app.setIndex(Integer.parseInt(parser.getAttributeValue(null, "id")));
							app.setName(parser.getAttributeValue(null, "name"));
							app.setPackageName(parser.getAttributeValue(null, "apppackage"));
							app.setIconUrl(parser.getAttributeValue(null, "iconurl"));
							// Entries with id 105 are parsed but not added; their text still goes
							// to this object, not to the previous app.
							if(app.getIndex() != 105){
								apps.add(app);
							}							
						}
						break;
					// Text events append to the latest app's description, so split text and the
					// whitespace between later tags are joined into it.
					case XmlPullParser.TEXT:
						if(app != null){
							String str = app.getDescription();
							if(str != null){
								app.setDescription(str + parser.getText());
							}else{
								app.setDescription(parser.getText());
							}
						}
						break;	                
					default: break;
				}
				event = parser.next();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return apps;
	}
}
