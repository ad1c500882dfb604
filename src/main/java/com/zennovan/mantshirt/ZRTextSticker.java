package com.zennovan.mantshirt;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Rect;
import android.graphics.Shader.TileMode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class ZRTextSticker extends SherlockActivity {
    // Add Text Result Menu Item Id...
    private static int menuItemId = 1;
    
	/**
	 * This is the left inset of every text line. It is also added to the measured width of every
	 * single character.
	 */
	static int textPadding = 10;
	
	ZRCustomTextView stickerView = null;

	// Used for choosing the size of the text...
	int textSize = 42;
	int maxTextSize = 250;

	float fontScale = 0;

	// Outline options, used for drawing the outlined text...
	int outlineWidth = 2, maxOutlineWidth = 10;

	// Used internally for storing the typed text...
	String text = "";
	
	// Represents the typeface of the text
	Typeface typeface = null;

	// Represents the background(resource id) for the text, if there is one...
	int backgroundResId = -1;

	// Represents the texture image for the text...
	int textureResId = -1;

	// Used to store the screen density...
	float density = 1;


	/**
	 * The size in pixels of each texture thumbnail, computed in onCreate. It also sets the texture
	 * panel's vertical offset.
	 */
	private int buttonSize = 0;

	// Used for the texture list...
	View textureListView = null;

	// Used for the font list...
	View fontListView = null;

	// Used for [ show outline options ]
	View outlineOptionsView = null;

	/**
	 * This method will create a bitmap image of [ text ]
	 * @param bitmapImgWidth the width of the bitmap
	 * @param bitmapImgHeight the height of the bitmap
	 * @param text the wrapped lines to draw
	 * @return the bitmap with the drawn text
	 */
	private Bitmap createTextBitmap(int bitmapImgWidth, int bitmapImgHeight, ArrayList text) {
		// The caller sizes the bitmap as one font-metrics line height (bottom - top) per wrapped
		// line, so each line gets its own row.
		Bitmap bmp = Bitmap.createBitmap(bitmapImgWidth, bitmapImgHeight, Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(bmp);
		
		Paint paint = new Paint();		
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setFilterBitmap(true);
		paint.setColor(Color.WHITE);
		paint.setTextSize(textSize);
		paint.setTypeface(typeface);
		
		// Draw a texture on the text instead of a color fill...
		if (textureResId != -1) {		    
			Bitmap texBmp = BitmapFactory.decodeResource(this.getResources(), textureResId);
			BitmapShader texBmpShader = new BitmapShader(texBmp, TileMode.REPEAT, TileMode.REPEAT);
			
			paint.setShader(texBmpShader);
		
		}
		
		// [ textY ] represents the beginning y position of the string as we iterate through the [ text ]
		float textY = 0;
		
		// [ textLine ] represents the string we're drawing...
		String textLine;
		
		for (int i = 0; i < text.size(); i++) {
			// Get the line to draw...
			textLine = (String)text.get(i);
			
			// The baseline of line i lies i rows of (bottom - top) down, plus the line's own top
			textY = i * (int) (paint.getFontMetrics().bottom - paint.getFontMetrics().top) - paint.getFontMetrics().top;
			
			// Now draw the [ textLine ]
			canvas.drawText(textLine, textPadding, textY, paint);
			
			// Should we draw an outline?
			if (outlineWidth > 0) {				
				// The outline is drawn after the fill so the stroke lies over the glyph edges. It
				// uses its own Paint, so it stays a solid color even when a texture shader fills
				// the text.
				drawOutlinedText(typeface, canvas, textLine, textY, (float) textPadding);
			}
			
		}

		return bmp;
	}
	
	/**
	 * This method will show the [ panel ] for the selected option
	 * @param panel the selected option
	 */
	void showPanel(int panel) {
		try {
			if (textureListView == null) {
				FrameLayout optionFrame = (FrameLayout)findViewById(R.id.frmLayoutBottom);

				// We want to get the layout of the PARENT, which has the actual width/height...
				MarginLayoutParams params = (MarginLayoutParams) optionFrame.getLayoutParams();

				// Create a layout and inflate the xml into it...
				LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);

				ViewGroup layout = (ViewGroup) findViewById(R.id.horizontalRoot);

				// Inflate the layout...
				textureListView = layoutInflater.inflate(R.layout.horizontallist, layout);

				LinearLayout layoutRoot = (LinearLayout) textureListView.findViewById(R.id.rootContainer);
				layoutRoot.setBackgroundColor(Color.DKGRAY);

				FrameLayout frameMainLayout =(FrameLayout) findViewById(R.id.frmMainLayout);

				LinearLayout wrapperLayout = new LinearLayout(this);

				LayoutParams list_layout_params = new LayoutParams(LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT);

				// Get display height...
				int display_height  = this.getWindowManager().getDefaultDisplay().getHeight();

				// Get action bar height...
				int actionBarHeight = 0;	    
				TypedValue tv = new TypedValue();
				if (this.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
				{
					actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
				}

				// Subtract the edit layout height, action bar height, and the size of the horizontal list height...
				list_layout_params.topMargin = display_height - (params.height + actionBarHeight + this.buttonSize);

				// Now add the view...
				wrapperLayout.addView(textureListView, list_layout_params);

				frameMainLayout.addView(wrapperLayout);

				Button cancelButton = (Button)this.textureListView.findViewById(R.id.btnCrossUG);
				cancelButton.setOnClickListener(new TextStickerHideContainerListener(this));
			} else {
				// Show the layout...
				textureListView.setVisibility(View.VISIBLE);
			}

			// Now add the list items...
			if (textureListView != null) {
				if (panel == 1) {
					// When [ panel ] is 1...we must add a [ NONE ] option first...
					this.addNoneTextureItems(panel);
				} else {
					this.addTextureItems(panel);
				}
			}
		} catch(Exception e) {
            e.printStackTrace();
		}
	}

	/**
	 * This method will draw the outline of the given text
	 * @param tf - the typeface
	 * @param c - the canvas
	 * @param text - the text to draw
	 * @param CAN_Y - the y position to draw the text at
	 * @param CAN_X - the x position to draw the text at
	 */
	private void drawOutlinedText(Typeface tf, Canvas c, String text,
			float CAN_Y, float CAN_X) {

		// The outline color is the selected preset, or black when none is chosen. The stroke width
		// is outlineWidth in raw pixels and is not scaled by density.
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		
		// Check if a color was selected...
    	if (this.selectedColor != null) {
    		paint.setARGB(255, selectedColor.getRed(), selectedColor.getGreen(), selectedColor.getBlue());
    		paint.setColor(paint.getColor());
    	} else {
    		paint.setColor(Color.BLACK);
    	}
		
		paint.setTextSize(textSize);
		paint.setTypeface(tf);
		paint.setFilterBitmap(true);

		paint.setStrokeWidth(outlineWidth);
		paint.setStyle(Paint.Style.STROKE);

		c.drawText(text, CAN_X, CAN_Y, paint);
	}

	/**
	 * This method will add a [ NONE ] entry as the first item entry in our list,
	 * followed by the texture list items
	 * @param panel the selected option
	 */
	private void addNoneTextureItems(int panel) {

		// Get the horizontal container from the list...
		LinearLayout listContainer = (LinearLayout) textureListView.findViewById(R.id.horizontalContainer);

		// Now lets add the list items...
		ArrayList drawTexList = getTextureIds();

		for (int i = 0; i < (drawTexList.size() + 1); i++) {
			ImageView img = new ImageView(this);
			img.setScaleType(ScaleType.CENTER_CROP);
			LayoutParams param = new LayoutParams(this.buttonSize,
					this.buttonSize);

			img.setLayoutParams(param);
			// The view id is the position in the row. Id 0 is the none item, so texture i is read
			// from list index i - 1.
			img.setId(i);

			if (i == 0) {
				img.setImageResource(R.drawable.tex_00);
			} else {
				img.setImageResource((Integer)drawTexList.get(i - 1));
			}

			img.setPadding(5,5,5,5);

			// First add the view to the layout...
			listContainer.addView(img);

			img.setOnClickListener(new TextStickerImageClickListener(this, drawTexList, panel));

		}
	}
	
	/**
	 * This method will add list items to the [ horizontal list ]
	 * @param panel the selected option
	 */
	private void addTextureItems(int panel) {
		// Get the horizontal container from the list...
		LinearLayout listContainer = (LinearLayout) textureListView.findViewById(R.id.horizontalContainer);

		// Now lets add the list items...
		ArrayList drawTexList = getTextureIds();
		for (int i = 0; i < drawTexList.size(); i++) {
			ImageView img = new ImageView(this);
			img.setScaleType(ScaleType.CENTER_CROP);

			LayoutParams param = new LayoutParams(this.buttonSize,
					this.buttonSize);

			img.setLayoutParams(param);
			// Here the id equals the index into drawTexList, because there is no leading none
			// item.
			img.setId(i);

			img.setImageResource((Integer)drawTexList.get(i));
			img.setPadding(5,5,5,5);

			// First add the view to the layout...
			listContainer.addView(img);

			img.setOnClickListener(new TextStickerResourceClickListener(this, drawTexList, panel));
		}
	}

	/**
	 * This method will create the add text dialog, which holds an Edit text
	 * @return Dialog
	 */
	private Dialog createTextDialog() {
		AlertDialog.Builder alertDialog = null;

		Dialog dialog = null;

		LayoutInflater layoutinflater = LayoutInflater.from(this);

		View editTextView = layoutinflater.inflate(R.layout.sticker_text_enter_layout, null);

		EditText editText = (EditText) editTextView.findViewById(R.id.editTextEnterSticker);

		editText.setHint("Type here");

		editText.addTextChangedListener(new TextChangeWatcher(this));

		alertDialog = new AlertDialog.Builder(this).setTitle("Add Text")
				.setView(editTextView).setPositiveButton("Ok", new TextStickerEditConfirmListener(this, editText));

		dialog = alertDialog.create();

		return dialog;
	}

	/**
	 * This method will show a list user can select different font types
	 */
	final void showFontList() {
		try {
			if (fontListView == null) {
				FrameLayout optionFrame = (FrameLayout)findViewById(R.id.frmLayoutBottom);

				// We want to get the layout of the PARENT, which has the actual width/height...
				MarginLayoutParams params = (MarginLayoutParams) optionFrame.getLayoutParams();

				// Create a layout and inflate the xml into it...
				LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);

				ViewGroup layout = (ViewGroup) findViewById(R.id.rootFontList);

				// Inflate the layout...
				fontListView = layoutInflater.inflate(R.layout.layout_font_list, layout);

				LinearLayout layoutRoot = (LinearLayout) fontListView.findViewById(R.id.rootContainerFontList);
				MarginLayoutParams subMargin = (MarginLayoutParams) layoutRoot.getLayoutParams();

				layoutRoot.setBackgroundColor(Color.DKGRAY);

				FrameLayout frameMainLayout =(FrameLayout) findViewById(R.id.frmMainLayout);

				LinearLayout wrapperLayout = new LinearLayout(this);

				LayoutParams list_layout_params = new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);

				// Get display height...
				int display_height  = this.getWindowManager().getDefaultDisplay().getHeight();

				// Get action bar height...
				int actionBarHeight = 0;	    
				TypedValue tv = new TypedValue();
				if (this.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
				{
					actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
				}

				// Subtract the edit layout height, action bar height, and the height of the font list...
				list_layout_params.topMargin = display_height - (params.height + actionBarHeight + subMargin.height);

				// Now add the view...
				wrapperLayout.addView(fontListView, list_layout_params);

				frameMainLayout.addView(wrapperLayout);

				// Now fill the font list; this is only done when the list is first created...
				if (fontListView != null) {
					ListView fontNameListView = (ListView)findViewById(R.id.listViewFont);
					FontNameAdapter fontsList = null;

					// Get the fonts
					HashMap fontHashMap = FontScanner.scanFontNames();

					// Here we get the font names...
					String[] fontNames = new String[fontHashMap.size()];
					String[] fontPaths = new String[fontHashMap.size()];

					// fontNames and fontPaths are filled in the same pass, so index i of each
					// describes the same font. The select listener receives fontPaths and maps
					// positions through it. HashMap iteration order is unspecified, so the list
					// has no fixed order.
					int index = 0;
					Iterator itr = fontHashMap.keySet().iterator();

					while (itr.hasNext()) {
						// Get the key...
						String key = (String)itr.next();

						// Get the font name as the [ object value ]...
						Object fontName = fontHashMap.get(key);

						fontNames[index] = (String)fontName;

						fontPaths[index] = key;

						index++;
					}


					// Set the fonts...
					fontsList = new FontNameAdapter(this, fontNames, fontPaths);

					// Set the fonts to the [ fontNameListView ]
					fontNameListView.setAdapter(fontsList);

					// Add an item click listener
					fontNameListView.setOnItemClickListener(new TextStickerFontSelectListener(this,fontPaths));
				}
			} else {
				fontListView.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
            e.printStackTrace();
		}
	}

	/**
	 * This method will display outline options to the user
	 */
	final void showOutlineOptions() {
		try {
			if (outlineOptionsView == null) {
				FrameLayout optionFrame = (FrameLayout)findViewById(R.id.frmLayoutBottom);

				// We want to get the layout of the PARENT, which has the actual width/height...
				MarginLayoutParams params = (MarginLayoutParams) optionFrame.getLayoutParams();

				// Create a layout and inflate the xml into it...
				LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);

				ViewGroup layout = (ViewGroup) findViewById(R.id.rootFontMoreOptions);

				// Inflate the layout...
				outlineOptionsView = layoutInflater.inflate(R.layout.layout_font_more, layout);

				LinearLayout layoutRoot = (LinearLayout) outlineOptionsView.findViewById(R.id.rootContainerFontMoreOptions);
				MarginLayoutParams subMargin = (MarginLayoutParams) layoutRoot.getLayoutParams();

				// --
				Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.transparent_bg);

				BitmapDrawable bmpDraw = new BitmapDrawable(bmp);
				bmpDraw.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);

				layoutRoot.setBackgroundDrawable(bmpDraw);

				// --

				FrameLayout frameMainLayout =(FrameLayout) findViewById(R.id.frmMainLayout);

				LinearLayout wrapperLayout = new LinearLayout(this);

				LayoutParams list_layout_params = new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);

				// Get display height...
				int display_height  = this.getWindowManager().getDefaultDisplay().getHeight();

				// Get action bar height...
				int actionBarHeight = 0;	    
				TypedValue tv = new TypedValue();
				if (this.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true))
				{
					actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,getResources().getDisplayMetrics());
				}

				// Subtract the edit layout height, action bar height, and the height of the options panel...
				list_layout_params.topMargin = display_height - (params.height + actionBarHeight + subMargin.height);

				// Now add the view...
				wrapperLayout.addView(outlineOptionsView, list_layout_params);

				frameMainLayout.addView(wrapperLayout);

				// Hookup the seekbar for the outline width...
				SeekBar seekBar = (SeekBar) outlineOptionsView.findViewById(R.id.seekBarTextOutline);
				seekBar.setMax(maxOutlineWidth);
				// The outline width is reset to 2 only when the options view is first built. Later
				// openings keep the last chosen width.
				outlineWidth = 2;

				// Bind the color preset clicks in the [ show outline options ]
				this.bindPreviewClicks();

			} else {
				// Show the layout...
				outlineOptionsView.setVisibility(View.VISIBLE);
			}

			// Now set up the seek bars...
			if (outlineOptionsView != null) {
				// ---
				// First set the position + listener on the outline seekbar...
				SeekBar seekBar = (SeekBar) outlineOptionsView.findViewById(R.id.seekBarTextOutline);

				// First set the progress, then update the...listener
				seekBar.setProgress(this.outlineWidth);
				seekBar.setOnSeekBarChangeListener(new TextStickerOutlineSeekListener(this));

				// Update font size here...
				SeekBar fontSize = (SeekBar) outlineOptionsView.findViewById(R.id.seekBarFontSize);
				fontSize.setMax(maxTextSize);
				// textSize has already been scaled by density in onCreate. For example, 42 × 2.0
				// gives 84 on a 250 maximum.
				fontSize.setProgress(textSize);
				fontSize.setOnSeekBarChangeListener(new TextStickerSizeSeekListener(this));

			}
		} catch(Exception e) {
            e.printStackTrace();
		}
	}

	/**
	 * This method will hide the texture, font and outline panels
	 */
	final void hidePanels() {
		try {
			// Hide the [ texture ] panel...
			if (textureListView != null && textureListView .getVisibility() == View.VISIBLE) {
				LinearLayout listContainer = (LinearLayout) textureListView.findViewById(R.id.horizontalContainer);

				// If the [ horizontal container ] has children...we want to clear the items when switching panels...
				if (listContainer.getChildCount() > 0)  {
					listContainer.removeAllViews();
				}

				textureListView.setVisibility(View.GONE);
			}

			// Hide the font list...
			if (fontListView != null && fontListView.getVisibility() == View.VISIBLE) {
				fontListView.setVisibility(View.GONE);
			}

			// Hide the outline list...
			if (outlineOptionsView != null && outlineOptionsView.getVisibility() == View.VISIBLE) {
				outlineOptionsView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
            e.printStackTrace();
		}
	}

	/**
	 * This method will check if [ text ] is not empty
	 * @return true if [ text ] has at least one character
	 */
	final boolean hasText() {
		String s = text;

		return s.length() > 0 ? true : false;
	}

	/**
	 * Measure the [ text ] and get the line height based on the [ fontSize ]
	 * @param text the text to measure
	 * @param fontSize the size of the font to measure with
	 * @return Return the height of the text
	 */
	public int measureTextHeight(String text, int fontSize) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setFilterBitmap(true);
		paint.setTextSize(fontSize);
		paint.setTypeface(typeface);
		// Create the bounding rect. Multiline strings do not work with this
		// method
		Rect textBounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), textBounds);

		// Get the metrics, things like the text height
		FontMetrics metrics = paint.getFontMetrics();

		// The distance between the top and the bottom of a line
		int interLine = (int)(metrics.bottom - metrics.top);

		return interLine;

	}

	/**
	 * This method will return the wrapped text, based on the [ textSize ]
	 * Lines are broken where the measured width reaches the screen width
	 * @param text the original text string
	 * @return will return an array of strings, each element contain the wrapped text
	 */
	public ArrayList wrapText(String text) {
		ArrayList wrappedList = new ArrayList();

		try {	
			// The line being built
			String tempStr = "";

			int width = getWindowManager().getDefaultDisplay().getWidth();

			char[]charList = text.toCharArray(); 

			// Measured string width
			int measuredStrWidth = 0;

			for (int i = 0; i < charList.length; i++) {
				// Append the current char to [ tempStr ]
				tempStr += Character.toString(charList[i]);

				// Measure the width of a single character; appending a character at every pass...
				int measuredChar = measureTextWidth(Character.toString(charList[i]), this.textSize);

				measuredStrWidth += measuredChar;

				// If the measured [ tempStr ] width >= actualwidth...we should break the [ tempStr ] into a sub-string
				if (measuredStrWidth >= width) {

					// Are we GREATER than the actual screen width???
					if (measuredStrWidth > width) {
						StringBuilder buffer = new StringBuilder(tempStr);

						// Remove the last character from [ tempStr ]...
						buffer.deleteCharAt((tempStr.length() - 1));

						// Set [ tempStr ] to the modified [ buffer ] 
						tempStr = buffer.toString();

						String oldStr = new String(tempStr);

						// Now store the string
						wrappedList.add(oldStr);

						// Now assign [ tempStr ] to the character that exceed the width...
						tempStr = Character.toString(charList[i]);

						// The new line starts with the width of that character...
						measuredStrWidth = measuredChar;

					} else {
						// Store the [ tempStr ] at this index of [ wrappedList ]
						String oldStr = new String(tempStr);

						wrappedList.add(oldStr);

						// We measured the [ tempStr ] in a LOOP; we must reset this if we're at the end...
						measuredStrWidth = 0;

						// Empty the string...We have completed the wrapping at an index...
						tempStr = "";
					}
				}
			} 

			// Any characters left after the loop become the last line, so no input character is
			// dropped.
			if (tempStr.isEmpty() == false) {
				String oldStr = new String(tempStr);

				// Store the remaining characters as the last line
				wrappedList.add(oldStr);
			}

			return wrappedList;

		} catch (Exception e) {
            e.printStackTrace();
		}

		return wrappedList;
	}

	public void bindPreviewClicks() {
		for (int i = 0; i < this.colorButtonIds.length; i++) {
			ImageView imgView = (ImageView) findViewById(colorButtonIds[i]);

			// Set the click event for each image view...
			imgView.setOnClickListener(new TextStickerPresetClickListener(this));
		}
	}
	
	// This method will measure the given string and
	// return the width
	public int measureTextWidth(String text, int fontSize) {
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setFilterBitmap(true);
		paint.setTextSize(fontSize);
		paint.setTypeface(typeface);
		// Create the bounding rect. Multiline strings do not work with this
		// method
		Rect textBounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), textBounds);

		return textBounds.width() + textBounds.left + 3 + textPadding;
	}
	
	/**
	 * The order here is the index order of colorList.
	 */
	public Integer[] colorButtonIds = { 
			R.id.s1ImageView1,
			R.id.s1ImageView2,
			R.id.s1ImageView3,
			R.id.s1ImageView4,
			R.id.s1ImageView5,
			R.id.s2ImageView1,
			R.id.s2ImageView2,
			R.id.s2ImageView3,
			R.id.s2ImageView4,
			R.id.s2ImageView5,
			R.id.s3ImageView1,
			R.id.s3ImageView2,
			R.id.s3ImageView3,
			R.id.s3ImageView4,
			R.id.s3ImageView5,
			R.id.s4ImageView1,
			R.id.s4ImageView2,
			R.id.s4ImageView3,
			R.id.s4ImageView4,
			R.id.s4ImageView5,
			R.id.s5ImageView1,
			R.id.s5ImageView2,
			R.id.s5ImageView3,
			R.id.s5ImageView4,
			R.id.s5ImageView5
	};
	
	public ArrayList colorList = new ArrayList();
	
	/**
	 * null means no preset is picked, and the outline falls back to black.
	 */
	ColorEntry selectedColor = null;

	// This method will initialize the color list
	public void initColorList() {
		ColorEntry entry = null;

		
		for (int i = 0; i < this.colorButtonIds.length; i++) {
			if (i == 0) {
				entry = new ColorEntry(this,255, 255, 255);
			} else if (i == 1) {
				entry = new ColorEntry(this,134, 166, 178);
			} else if (i == 2) {
				entry = new ColorEntry(this,138, 117, 117);
			} else if (i == 3) {
				entry = new ColorEntry(this,182, 251, 213);
			} else if (i == 4) {
				entry = new ColorEntry(this,229, 91, 0);
			} else if (i == 5) {
				entry = new ColorEntry(this,180, 180, 180);
			} else if (i == 6) {
				entry = new ColorEntry(this,255, 187, 51);
			} else if (i == 7) {
				entry = new ColorEntry(this,41, 41, 41);
			} else if (i == 8) {
				entry = new ColorEntry(this,224, 5, 88);
			} else if (i == 9) {
				entry = new ColorEntry(this,220, 220, 220);
			} else if (i == 10) {
				entry = new ColorEntry(this,102, 153, 0);
			} else if (i == 11) {
				entry = new ColorEntry(this,0, 122, 183);
			} else if (i == 12) {
				entry = new ColorEntry(this,90, 90, 90);
			} else if (i == 13) {
				entry = new ColorEntry(this,177, 209, 227);
			} else if (i == 14) {
				entry = new ColorEntry(this,255, 182, 193);
			} else if (i == 15) {
				entry = new ColorEntry(this,211, 65, 74);
			} else if (i == 16) {
				entry = new ColorEntry(this,182, 252, 213);
			} else if (i == 17) {
				entry = new ColorEntry(this,174,10,148);
			} else if (i == 18) {
				entry = new ColorEntry(this,163, 218, 229);
			} else if (i == 19) {
				entry = new ColorEntry(this,190, 204, 219);
			} else if (i == 20) {
				entry = new ColorEntry(this,174, 78, 48);
			} else if (i == 21) {
				entry = new ColorEntry(this,153, 47, 47);
			} else if (i == 22) {
				entry = new ColorEntry(this,140, 185, 144);
			} else if (i == 23) {
				entry = new ColorEntry(this,129, 163, 208);
			} else if (i == 24) {
				entry = new ColorEntry(this,255, 248, 153);
			}

			this.colorList.add(entry);
		}
	}
	
	/**
	 * This method will update the preview of the image, using the resources
	 * @param text the text to preview
	 */
	public void updatePreview(String text) {
		try {
			ImageView previewImageView = (ImageView) findViewById(R.id.imageViewPreview);

			if (text.isEmpty()) {
				previewImageView.setImageBitmap(null);
				
			} else {
				ArrayList wrappedText = wrapText(text);

				// We want the [ height ] of OUR text, regardless of the actual [ measured length ]...
				int cellHeight = this.measureTextHeight(text, this.textSize);

				// NOTE: We want to use the [ measureTextWidth ] method to get the actual [ measured text ] width
				int cellWidth = this.measureTextWidth(text, this.textSize);

				// Get the CANVAS height, which is based on the [ cellHeight ] and the [ length of the wrappedText ]
				int bmpHeight = cellHeight * wrappedText.size();

				// Now measure the [ text ] width...this must not extend past the width of the screen
				int bmpWidth = getWindowManager().getDefaultDisplay().getWidth();

				// So...set the [ bmpWidth ] to the width of the screen IF the [ cellWidth ] exceeds
				// the screen width...
				if (cellWidth > bmpWidth) {
					bmpWidth = bmpWidth;
				} else {
					bmpWidth = cellWidth;
				}
				
				// The output is 18 px wider than the text bitmap, and the text is drawn at x = 7
				// below. The background tile therefore extends past the text on both sides.
				Bitmap lastBmp = Bitmap.createBitmap(bmpWidth + 18, bmpHeight, Bitmap.Config.ARGB_8888);

				Canvas mainCanvas = new Canvas(lastBmp);							

				// Tile the background, if one was selected...
				if (this.backgroundResId != -1) {
					// The background is tiled before the text is drawn, so the text sits on top.
					// The decoded tile is recycled once it has been drawn into the output.
					Bitmap texBmp = BitmapFactory.decodeResource(this.getResources(), this.backgroundResId);

					BitmapDrawable texBmpDrawable = new BitmapDrawable(texBmp);
					texBmpDrawable.setBounds(0, 0, bmpWidth + 18, bmpHeight);
					texBmpDrawable.setTileModeXY(TileMode.REPEAT, TileMode.REPEAT);
					texBmpDrawable.draw(mainCanvas);
					texBmp.recycle();
				}

				// Now create the [ Bitmap ] using the [ wrappedText ]
				Bitmap textBmp = this.createTextBitmap(bmpWidth, bmpHeight, wrappedText);				

				if (textBmp != null) {
					// Only the composed bitmap is kept by the ImageView. The intermediate text
					// bitmap can be recycled after this draw.
					mainCanvas.drawBitmap(textBmp, 7, 0, null);

					previewImageView.setImageBitmap(lastBmp);					

					// Recycle the textBmp...
					textBmp.recycle();
				}

			}
		} catch (Exception e) {
            e.printStackTrace();
		}

	}
	
	public ArrayList getTextureIds() {
		ArrayList list = new ArrayList();

		list.add(R.drawable.tex_1_6);
		list.add(R.drawable.tex_1_1);
		list.add(R.drawable.tex_1_2);
		list.add(R.drawable.tex_1_3);
		list.add(R.drawable.tex_1_4);
		list.add(R.drawable.tex_1_5);
		list.add(R.drawable.tex_1_7);
		list.add(R.drawable.tex_1_8);
		list.add(R.drawable.tex_1_9);
		list.add(R.drawable.tex_1_10);
		list.add(R.drawable.tex_1_11);
		list.add(R.drawable.tex_1_12);
		list.add(R.drawable.tex_1_13);
		list.add(R.drawable.tex_1_14);
		list.add(R.drawable.tex_1_15);
		list.add(R.drawable.tex_1_16);
		list.add(R.drawable.tex_1_17);
		list.add(R.drawable.tex_1_18);
		list.add(R.drawable.tex_1_19);
		list.add(R.drawable.tex_1_20);
		list.add(R.drawable.tex_1_21);
		list.add(R.drawable.tex_1_22);
		list.add(R.drawable.tex_1_23);
		list.add(R.drawable.tex_1_24);
		list.add(R.drawable.tex_1_25);
         
		return list;
	}
	
	public void bindEditButton() {
		Button btn = (Button)findViewById(R.id.btnEdit);
		btn.setOnClickListener(new TextStickerEditClickListener(this));
	}
	
	public void bindFontButton() {
		Button btn = (Button)findViewById(R.id.btnFont);
		btn.setOnClickListener(new TextStickerFontClickListener(this));
	}
	
	public void bindBackgroundButton() {
		Button btn = (Button)findViewById(R.id.btnBackground);
		btn.setOnClickListener(new TextStickerBackgroundClickListener(this));
	}
	
	public void bindColorButton() {
		Button btn = (Button)findViewById(R.id.btnColor);
		btn.setOnClickListener(new TextStickerColorClickListener(this));
	}
	
	public void bindMoreButton() {
		Button btn = (Button)findViewById(R.id.btnMore);
		btn.setOnClickListener(new TextStickerMoreClickListener(this));
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		// Show the activity in full screen..
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		
		setContentView(R.layout.zr_activity_text_sticker);
		
		ImageUtils.setTiledBackground(this, R.drawable.bg_pattern, (RelativeLayout) findViewById(R.id.frmEditLayoutBottom));
						
		// Hook-up the listener for the [ edit button ]
		this.bindEditButton();
		
		this.bindFontButton();
		
		this.bindBackgroundButton();
		
		this.bindColorButton();
		
		this.bindMoreButton();

		// Init our list of colors...Colors are used during the preview; the user can select colors for the [text color]
		this.initColorList();

		DisplayMetrics m = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(m);

		// Create the value for [ buttonSize ]
		this.buttonSize = (int) (75 * m.density);

		// The cast truncates, so a density below 1/75 would give 0. In that case 75 px is used
		// instead.
		if (this.buttonSize == 0) {
			this.buttonSize = 75;
		}

		// The compound assignment truncates back to int. For example, 42 × 1.5 = 63, and 42 × 1.33
		// = 55.86 becomes 55.
		this.textSize *= m.density;

		this.typeface = Typeface.create("Helvetica", Typeface.BOLD);

		
		// Store the density of the device...
		this.density = m.density;
		
		// Let's show the [ Add Text Dialog ]
		showDialog(100);
		
	}

	// Used to show the [ Add Text Dialog ]
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;

		switch (id) {
		case 100: {
			dialog = this.createTextDialog();
			break;
		}
		}

		return dialog;
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // menuItemId (1) is the id matched by case 1 in onOptionsItemSelected.
        menu.add(100, ZRTextSticker.menuItemId, 0, "").setIcon(R.drawable.ic_action_accept).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
    	
        return true;
    }
       
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId())
		{
		case android.R.id.home:
			this.finish();
	        
			break;
		// The accept item added in [ onCreateOptionsMenu ]
		case 1:
			try {
				ImageView previewImage = (ImageView)findViewById(R.id.imageViewPreview);
				
				// If there is no preview bitmap, nothing is returned and the activity stays open.
				Bitmap previewBitmap = ((BitmapDrawable)previewImage.getDrawable()).getBitmap();
				
				if (previewBitmap != null) {
					Intent intent = new Intent();
					
				    // The bitmap goes back through the BitmapHolder singleton. The result Intent
				    // carries no extras.
				    BitmapHolder holder = BitmapHolder.getInstance();
				    holder.bitmap = previewBitmap;	
				    
					this.setResult(Activity.RESULT_OK, intent);
					this.finish(); 
					
				}
			} catch (Exception e) {
                e.printStackTrace();
			}
			
			break;
		}

		return true;
	}

}
