/*
 * List adapter that builds one row per ItemInfo, showing its name, description and an icon loaded
 * from its URL.
 */
package com.zennovan.mantshirt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.koushikdutta.urlimageviewhelper.UrlImageViewHelper;

import java.util.ArrayList;

public class MoreAppsAdapter extends ArrayAdapter{
	private final Context context;
	/**
	 * Raw list; each element must be an ItemInfo, or the casts in getView fail.
	 */
	private final ArrayList items;
	
	public MoreAppsAdapter(Context context, ArrayList items) {
		super(context, R.layout.list_moreapps, items);
		this.context = context;
		this.items = items;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.list_moreapps, parent, false);
		TextView name = (TextView) rowView.findViewById(R.id.appname);
		TextView desc = (TextView) rowView.findViewById(R.id.description);
		ImageView image = (ImageView) rowView.findViewById(R.id.logo);
		// The position indexes items directly, so it must be below the list's size.
		name.setText(((ItemInfo)items.get(position)).getName());
		// parseApps fills the description from the text inside each app element.
		desc.setText(((ItemInfo)items.get(position)).getDescription());
		// UrlImageViewHelper fetches the icon from its URL in the background and shows empty_photo
		// until it is set.
		UrlImageViewHelper.setUrlDrawable(image, ((ItemInfo)items.get(position)).getIconUrl(), R.drawable.empty_photo);
		return rowView;
	}
}
