/*
 * Shows each font name in a row, drawn in the typeface loaded from the font file at the same index
 * in paths. Because of this, names and paths must be parallel arrays with one entry per row.
 */
package com.zennovan.mantshirt;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class FontNameAdapter extends ArrayAdapter {

  private Context context;
  private String[] names;
  private String[] paths;

  public FontNameAdapter(Context context, String[] names, String[] paths) {
    super(context, R.layout.layout_fontname_row, names);
    this.context = context;
    this.names = names;
    this.paths = paths;
  }

  @Override
  public View getView(int pos, View rootview, ViewGroup arg2) {

    LayoutInflater inflater = (LayoutInflater) context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // A new row is inflated on every call, and the passed-in row view is ignored.
    View conView = inflater.inflate(R.layout.layout_fontname_row, arg2, false);
    TextView txtfont = (TextView) conView.findViewById(R.id.textViewFont);
    // The font file is read again on each call, and a path that isn't a loadable font throws at
    // this point.
    txtfont.setTypeface(Typeface.createFromFile(paths[pos]));
    txtfont.setText(names[pos]);
    return conView;
  }

}
