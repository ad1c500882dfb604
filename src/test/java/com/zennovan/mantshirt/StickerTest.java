/*
 * Exercises the editor's stickers under Robolectric, and each test starts from a photo that
 * EditorTest.captured has taken. Picture stickers are added through the two sticker panels, then
 * moved, selected, scaled, turned and removed with made-up touches sent through the root view. The
 * text sticker screen is opened for result, and its result is fed back to the editor by hand.
 * Helpers find sticker views among the camera_preview children, and the main looper is idled after
 * gestures so posted work lands before margins or visibility are read.
 */
package com.zennovan.mantshirt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Keeps the ZRStickerView children in child order, so the sticker added last is the last
     * element; other children of camera_preview are skipped.
     */
    static ArrayList<ZRStickerView> stickers(MainActivity editor) {
        ArrayList<ZRStickerView> stickers = new ArrayList<ZRStickerView>();
        ViewGroup preview = (ViewGroup) editor.findViewById(R.id.camera_preview);
        for (int i = 0; i < preview.getChildCount(); i++) {
            if (preview.getChildAt(i) instanceof ZRStickerView) {
                stickers.add((ZRStickerView) preview.getChildAt(i));
            }
        }
        return stickers;
    }

    /**
     * Taps a group in the sticker panel, then the sticker at index in that group's row.
     */
    static ZRStickerView addSticker(MainActivity editor, int group, int index) {
        ViewGroup groups = (ViewGroup) editor.stickerPanel.findViewById(R.id.horizontalContainer_Sticker);
        groups.getChildAt(group).performClick();
        // The group tap is what fills this row in stickerPanelAlt, so it must come first; idling
        // lets the new sticker be attached before it is looked up.
        ViewGroup row = (ViewGroup) editor.stickerPanelAlt.findViewById(R.id.horizontalContainer_Sticker);
        row.getChildAt(index).performClick();
        idle();
        ArrayList<ZRStickerView> stickers = stickers(editor);
        return stickers.get(stickers.size() - 1);
    }

    /**
     * Presses at the view's centre in screen coordinates, moves by dx, dy in one step and lifts
     * there. Everything goes through the root view, so the touch is routed the way a real one
     * would be. A zero move is just a touch, which selects the sticker.
     */
    private static void drag(View view, float dx, float dy) {
        long down = SystemClock.uptimeMillis();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }

    /**
     * Casts without a check, so it works only for views whose layout params are FrameLayout ones.
     */
    private static FrameLayout.LayoutParams params(View view) {
        return (FrameLayout.LayoutParams) view.getLayoutParams();
    }

    @Test
    public void pictureStickersAreAddedMovedScaledAndRemoved() throws Exception {
        MainActivity editor = EditorTest.captured();
        editor.findViewById(R.id.btnSticker).performClick();
        assertEquals(View.VISIBLE, editor.stickerPanel.getVisibility());

        ZRStickerView first = addSticker(editor, 2, 0);
        // Choosing group 2 fills the row with twelve stickers, and adding one marks the photo as
        // modified.
        assertEquals(12, ((ViewGroup) editor.stickerPanelAlt.findViewById(R.id.horizontalContainer_Sticker)).getChildCount());
        assertTrue(editor.modified);
        ZRStickerImageView image = first.getStickerImageView();
        // In the middle of the photo.
        assertEquals(MainActivity.photoWidth / 2f, image.getLeft() + image.getWidth() / 2f, 2);
        assertEquals(MainActivity.photoHeight / 2f, image.getTop() + image.getHeight() / 2f, 2);

        // A drag of -40, 30 must shift the margins by exactly that much, so the sticker follows
        // the finger one to one; the dragged sticker shows its border.
        int left = params(image).leftMargin;
        int top = params(image).topMargin;
        drag(image, -40, 30);
        assertEquals(left - 40, params(image).leftMargin);
        assertEquals(top + 30, params(image).topMargin);
        assertEquals(View.VISIBLE, first.getBorderLayoutView().getVisibility());

        // Touching another sticker takes the border away from the first.
        ZRStickerView second = addSticker(editor, 0, 1);
        // The row holds the chosen group's stickers alone.
        assertEquals(editor.getStickerResources(0).size(),
                ((ViewGroup) editor.stickerPanelAlt.findViewById(R.id.horizontalContainer_Sticker)).getChildCount());
        // A zero-length drag on the second sticker selects it, and selection is exclusive, so the
        // first sticker's border goes to GONE.
        drag(second.getStickerImageView(), 0, 0);
        assertEquals(View.GONE, first.getBorderLayoutView().getVisibility());
        assertEquals(View.VISIBLE, second.getBorderLayoutView().getVisibility());

        // The panels' crosses hide them.
        editor.stickerPanelAlt.findViewById(R.id.btnCrossUG_Sticker).performClick();
        assertEquals(View.GONE, editor.stickerPanelAlt.getVisibility());
        editor.stickerPanel.findViewById(R.id.btnCrossUG_Sticker).performClick();
        assertEquals(View.GONE, editor.stickerPanel.getVisibility());

        // The handle, shown by touching the sticker, scales and turns it.
        assertEquals(View.GONE, second.getResizeButtonView().getVisibility());
        // Touching shows the resize handle; dragging it 60 px to the right both widens the sticker
        // and gives it a rotation other than zero.
        drag(second.getStickerImageView(), 0, 0);
        int width = params(second.getStickerImageView()).width;
        drag(second.getResizeButtonView(), 60, 0);
        assertTrue(params(second.getStickerImageView()).width > width);
        assertNotEquals(0, second.getStickerImageView().getRotation(), 0.1);

        // Its cross removes it.
        second.findViewById(R.id.imageViewCross).performClick();
        // Only the first of the two stickers is left, and the Sticker button still opens the panel
        // after the removal.
        assertEquals(1, stickers(editor).size());

        editor.findViewById(R.id.btnSticker).performClick();
        assertEquals(View.VISIBLE, editor.stickerPanel.getVisibility());
    }

    @Test
    public void savingDrawsTheStickersWhereTheyStand() throws Exception {
        MainActivity editor = EditorTest.captured();
        EditorTest.overlayButton(editor, true).performClick();
        ZRStickerView sticker = addSticker(editor, 1, 0);
        ZRStickerImageView image = sticker.getStickerImageView();
        Bitmap art = ((BitmapDrawable) image.getBackground()).getBitmap();
        // The art's centre colour is taken before the drag. After saving, the saved photo must
        // show that colour at the sticker's new centre, and not 50 px to the left, where the
        // centre stood before the drag. Editor view coordinates are read directly as pixels of the
        // saved photo.
        int colour = CameraTest.nearest(art.getPixel(art.getWidth() / 2, art.getHeight() / 2));
        drag(image, 50, 0);

        editor.findViewById(R.id.btnSave).performClick();
        Bitmap saved = BitmapFactory.decodeFile(editor.savedImagePath);
        int x = image.getLeft() + image.getWidth() / 2;
        int y = image.getTop() + image.getHeight() / 2;
        assertEquals(colour, CameraTest.nearest(saved.getPixel(x, y)));
        assertNotEquals(colour, CameraTest.nearest(saved.getPixel(x - 50, y)));
    }

    /**
     * The text sticker screen as the editor's Text button opens it, with its text dialog.
     */
    static ZRTextSticker openTextSticker(MainActivity editor) {
        editor.findViewById(R.id.btnStickerText).performClick();
        // The Text button must start ZRTextSticker for result with request code 1000; the activity
        // is then built from that same intent.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(1000, request.requestCode);
        return Robolectric.buildActivity(ZRTextSticker.class, request.intent).setup().get();
    }

    private static Bitmap preview(ZRTextSticker sticker) {
        ImageView preview = (ImageView) sticker.findViewById(R.id.imageViewPreview);
        // Returns null until some text has produced a preview drawable.
        return preview.getDrawable() == null ? null : ((BitmapDrawable) preview.getDrawable()).getBitmap();
    }

    private static void tapTile(ZRTextSticker sticker, int index) {
        // Tiles are looked up in the texture list's row, which exists only after a panel button
        // has created textureListView.
        ViewGroup row = (ViewGroup) sticker.textureListView.findViewById(R.id.horizontalContainer);
        row.getChildAt(index).performClick();
    }

    /**
     * Resolves a /proc/self/fd entry to the file it has open; a descriptor that cannot be read,
     * such as one closed after the listing, counts as not being a font file.
     */
    private static String link(Path fd) {
        try {
            return Files.readSymbolicLink(fd).toString();
        } catch (IOException e) {
            return "";
        }
    }

    @Test
    public void wrappedLinesStandOneLineHeightApart() throws Exception {
        ZRTextSticker sticker = openTextSticker(EditorTest.captured());
        // Forty letters cannot fit on one line, so wrapText must split them. The gap between the
        // tops of the first two inked bands must equal the preview height divided by the line
        // count: for example, 300 px over 3 lines gives 100.
        String text = "gggggggggggggggggggggggggggggggggggggggg";
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.editTextEnterSticker)).setText(text);
        Bitmap preview = preview(sticker);
        int lines = sticker.wrapText(text).size();
        assertTrue(lines > 1);
        int first = inkRow(preview, 0, true);
        // The inner call finds the first blank row after line one, and the outer call then finds
        // the top of line two.
        int second = inkRow(preview, inkRow(preview, first, false), true);
        assertEquals(preview.getHeight() / lines, second - first);
    }

    /**
     * The first row from y down that has ink, or that has none.
     */
    private static int inkRow(Bitmap bitmap, int y, boolean ink) {
        // Ink means any pixel with alpha above zero; the method returns -1 when no row matches.
        for (; y < bitmap.getHeight(); y++) {
            boolean any = false;
            for (int x = 0; x < bitmap.getWidth() && !any; x++) {
                any = Color.alpha(bitmap.getPixel(x, y)) > 0;
            }
            if (any == ink) {
                return y;
            }
        }
        return -1;
    }

    @Test
    public void textStickerIsTypedStyledAndAddedToThePhoto() throws Exception {
        MainActivity editor = EditorTest.captured();
        ZRTextSticker sticker = openTextSticker(editor);

        // The panels want text first.
        sticker.findViewById(R.id.btnBackground).performClick();
        // Before any text exists, the Background button only shows a toast and builds no panel, as
        // the null textureListView confirms.
        assertEquals("Add Text", ShadowToast.getTextOfLatestToast());
        assertNull(sticker.textureListView);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        EditText edit = (EditText) dialog.findViewById(R.id.editTextEnterSticker);
        edit.setText("Hi");
        // The preview re-renders while the text changes, before the dialog is confirmed;
        // sticker.text holds the text after the positive button is clicked and the looper idles.
        Bitmap typed = preview(sticker);
        assertNotNull(typed);
        edit.setText("Hello");
        assertTrue(preview(sticker).getWidth() > typed.getWidth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Hello", sticker.text);

        // Background: the first tile is "none", the others tile the background.
        sticker.findViewById(R.id.btnBackground).performClick();
        // Tile 0 is the none tile, so background tiles are offset by one: tile 3 picks texture id
        // 2 and gives an opaque corner, while tile 0 selects tex_trp_00 and a transparent corner.
        tapTile(sticker, 3);
        assertEquals(sticker.getTextureIds().get(2), sticker.backgroundResId);
        assertEquals(Color.alpha(preview(sticker).getPixel(1, 1)), 255);
        tapTile(sticker, 0);
        assertEquals(R.drawable.tex_trp_00, sticker.backgroundResId);
        assertEquals(0, Color.alpha(preview(sticker).getPixel(1, 1)));

        // Color: the tiles texture the letters.
        sticker.textureListView.findViewById(R.id.btnCrossUG).performClick();
        sticker.findViewById(R.id.btnColor).performClick();
        // Color tiles have no extra first tile, so tile 4 maps straight to texture id 4.
        tapTile(sticker, 4);
        assertEquals(sticker.getTextureIds().get(4), sticker.textureResId);

        // Font: the phone's fonts, each file closed once its name is read; a pick re-renders.
        sticker.findViewById(R.id.btnFont).performClick();
        ListView fonts = (ListView) sticker.findViewById(R.id.listViewFont);
        assertTrue(fonts.getAdapter().getCount() > 0);
        // Lists this process's open descriptors, none of which may still point into /system/fonts
        // once the font list is built.
        try (Stream<Path> open = Files.list(Paths.get("/proc/self/fd"))) {
            assertFalse(open.anyMatch(fd -> link(fd).startsWith("/system/fonts/")));
        }
        Bitmap before = preview(sticker);
        Typeface typeface = sticker.typeface;
        shadowOf(fonts).performItemClick(0);
        // Picking the first font must change the typeface and produce a new preview bitmap.
        assertNotEquals(typeface, sticker.typeface);
        assertNotEquals(before, preview(sticker));

        // More: outline width, font size and the outline colour presets.
        sticker.findViewById(R.id.btnMore).performClick();
        SeekBar outline = (SeekBar) sticker.findViewById(R.id.seekBarTextOutline);
        SeekBar size = (SeekBar) sticker.findViewById(R.id.seekBarFontSize);
        assertEquals(10, outline.getMax());
        assertEquals(250, size.getMax());
        assertEquals(sticker.textSize, size.getProgress());
        shadowOf(outline).getOnSeekBarChangeListener().onProgressChanged(outline, 5, true);
        // The outline seek value is scaled by density and truncated, so 5 at density 1.5 gives 7;
        // the size seek value is used unchanged.
        assertEquals((int) (5 * sticker.density), sticker.outlineWidth);
        int height = preview(sticker).getHeight();
        shadowOf(size).getOnSeekBarChangeListener().onProgressChanged(size, 200, true);
        assertEquals(200, sticker.textSize);
        assertTrue(preview(sticker).getHeight() > height);
        sticker.findViewById(R.id.s2ImageView3).performClick();
        assertEquals(sticker.colorList.get(7), sticker.selectedColor);

        // Accept hands the preview back; the editor adds it as a sticker.
        Bitmap result = preview(sticker);
        // Menu item 1 accepts, and the screen finishes with RESULT_OK. Feeding its result intent
        // to the editor adds one sticker at the end whose art has the preview's width. After that,
        // BitmapHolder no longer holds a bitmap.
        assertTrue(shadowOf(sticker).clickMenuItem(1));
        assertTrue(sticker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sticker).getResultCode());
        int count = stickers(editor).size();
        shadowOf(editor).receiveResult(new Intent(editor, ZRTextSticker.class), Activity.RESULT_OK,
                shadowOf(sticker).getResultIntent());
        idle();
        assertEquals(count + 1, stickers(editor).size());
        Bitmap added = ((BitmapDrawable) stickers(editor).get(count).getStickerImageView().getBackground()).getBitmap();
        assertEquals(result.getWidth(), added.getWidth());
        assertNull(BitmapHolder.getInstance().bitmap);
    }
}
