/*
 * Exercises the editor screen under Robolectric; most tests open it from Home with a 300x200
 * editor.png whose centre is red. Helpers tap list items through their real laid-out views, send
 * single touches or four-event strokes, draw the canvas so sticker icons get placed, and press the
 * save menu item. Tool screens get the picture through the static AvatarCache.cachedBitmap and
 * return with a "done" extra, so tests set that field themselves before delivering a result.
 * CalraVik.adProvider is also static and shared between tests; the export test puts it back in a
 * finally block.
 */
package com.calravik.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calravik.app.activities.EditorActivity;
import com.calravik.app.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.drawing.DrawView;
import app.sticker.Sticker;
import cache.AvatarCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The editor's jobs: opened from Home, its tool rows, text, stickers, paint, export, back. */
@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest {
    // The screen each tool of the main row (17) and of the Effect row (15) opens; null: the tool works in place.
    private static final String[] SCREENS = {"Cropper", "Filter", "Adjust", "Dessy", null, "Erase", "HSL", null,
            "Exposure", null, "Mosaic", null, "Blur", "Ratio", "Body", "Mirror", "Square",
            "Drip", "Overlay", "Neon", "Sketch", "Sky", "Glitch", "Motion", "Backdrop", "Color", "Pattern",
            "Silhoutte", "Frame", "Art", "Profile", "Pix"};

    /**
     * Opens the editor from Home's editor card with a 300x200 editor.png; the width checks of 300
     * and the 150x100 export in the tests below follow from that size.
     */
    private static EditorActivity editor() throws Exception {
        HomeActivity home = Journey.home();
        home.findViewById(R.id.lEditor).performClick();
        Journey.pick(home, Journey.photo("editor.png", 300, 200));
        EditorActivity editor = Journey.next(home);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)); // the canvas is sized 300 ms later
        return editor;
    }

    /** Taps item {@code pos} of a list through its real view ({@code id} 0: the item itself). */
    private static void tap(RecyclerView list, int pos, int id) {
        // The list is laid out 9000 by 400 so every item gets a view holder; without this,
        // findViewHolderForAdapterPosition returns null for items not on screen. Idling afterwards
        // runs any click work queued on the main looper.
        list.measure(View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 9000, 400);
        View item = list.findViewHolderForAdapterPosition(pos).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The down time and the event time are the same instant; the event is recycled after
        // dispatch because MotionEvent objects are pooled.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void stroke(View view, float x0, float y0, float x1, float y1) {
        // One down, a move to the midpoint, a move to the end, then an up at the end; for example,
        // (10,10) to (290,12) passes through (150,11).
        touch(view, MotionEvent.ACTION_DOWN, x0, y0);
        touch(view, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2);
        touch(view, MotionEvent.ACTION_MOVE, x1, y1);
        touch(view, MotionEvent.ACTION_UP, x1, y1);
    }

    /** Draws the canvas (which places the selected sticker's icons at its corners) and gives the corners. */
    private static float[] icons(EditorActivity editor, Sticker sticker) {
        View v = editor.photoEditor;
        // createBitmap rejects a zero width or height, so a view not yet laid out is drawn into a
        // 1x1 bitmap. The returned array holds x,y pairs: 0-1 top left, 2-3 top right, 4-5 bottom
        // left, 6-7 bottom right.
        v.draw(new android.graphics.Canvas(Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888)));
        return sticker.getMappedCorners();
    }

    private static void save(Activity activity) throws Exception {
        // The click goes through the activity's options menu, and the looper is settled before the
        // caller checks any result.
        shadowOf(activity).clickMenuItem(R.id.mSave);
        Journey.settle();
    }

    /** True when a failure comes from the host's missing GPU (GPUImage's GL surface or EGL). */
    private static boolean gpu(Throwable e) {
        // Walks the whole cause chain and every frame of each cause. One frame from the GPUImage
        // package or from android.opengl is enough to mark the failure as a GPU one.
        for (Throwable c = e; c != null; c = c.getCause()) {
            for (StackTraceElement s : c.getStackTrace()) {
                if (s.getClassName().startsWith("jp.co.cyberagent") || s.getClassName().startsWith("android.opengl")) return true;
            }
        }
        return false;
    }

    private static Bitmap solid(int color) {
        // A 60x40 bitmap filled with one colour; each call returns a new object, which the
        // identity checks below rely on.
        Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    @Test
    public void everyToolOpensWithThePictureAndItsResultComesBack() throws Exception {
        EditorActivity editor = editor();
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000; // the device's GL ES 2.0, which GPUImage checks before it draws
        shadowOf((ActivityManager) editor.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        RecyclerView main = editor.findViewById(R.id.recycler_view_tools);
        RecyclerView effects = editor.findViewById(R.id.rlTools);
        // The main row holds the first 17 SCREENS entries, and its index 4 is Effect, which opens
        // the 15-tool second row for entries 17 to 31.
        assertEquals(17, main.getAdapter().getItemCount());
        StringBuilder undrawn = new StringBuilder();
        for (int k = 0; k < SCREENS.length; k++) {
            // Drains intents started by earlier taps, so the one read after this tap belongs to
            // it.
            while (shadowOf(editor).getNextStartedActivityForResult() != null) { }
            // The picture before the tap; a tool that opens a screen must put this exact object
            // into AvatarCache.cachedBitmap.
            Bitmap picture = editor.photoEditor.getCurrentBitmap();
            if (k < 17) {
                tap(main, k, R.id.iTool);
            } else {
                tap(main, 4, R.id.iTool); // Effect: the second row slides up
                assertEquals(View.VISIBLE, effects.getVisibility());
                assertEquals(15, effects.getAdapter().getItemCount());
                // k - 17 maps the rest of SCREENS onto the Effect row: k = 17 is item 0, Drip, and
                // k = 31 is item 14, Pix.
                tap(effects, k - 17, R.id.iTool);
            }
            ShadowActivity.IntentForResult sent = shadowOf(editor).getNextStartedActivityForResult();
            // The null entries are Effect (4), stickers (7), paint (9) and text (11), the same
            // indices the other tests tap, and none of them starts a screen.
            if (SCREENS[k] == null) {
                assertNull(sent);
                editor.onBackPressed();
                continue;
            }
            // getShortClassName drops the package prefix, leaving .activities.NameActivity. Every
            // tool screen shares request code 900 and is sent with iFrom false.
            assertEquals(".activities." + SCREENS[k] + "Activity", sent.intent.getComponent().getShortClassName());
            assertEquals(900, sent.requestCode);
            assertFalse(sent.intent.getBooleanExtra("iFrom", true));
            assertSame(picture, AvatarCache.cachedBitmap);
            try {
                // Builds the real tool activity from the very intent that was sent and runs its
                // setup, so it can be checked that it opens without finishing.
                Activity tool = Robolectric.buildActivity(Class.forName(sent.intent.getComponent().getClassName())
                        .asSubclass(Activity.class), sent.intent).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                assertFalse(SCREENS[k], tool.isFinishing());
                if (k == 0) { // the crop screen's own save: the picture comes back uncropped
                    save(tool);
                    assertEquals(Activity.RESULT_OK, shadowOf(tool).getResultCode());
                    shadowOf(editor).receiveResult(sent.intent, Activity.RESULT_OK, shadowOf(tool).getResultIntent());
                    assertEquals(300, editor.photoEditor.getCurrentBitmap().getWidth());
                    continue;
                }
            } catch (Throwable e) {
                // Only GPU failures are tolerated: the tool's name is noted, and the result
                // hand-over below still runs. Any other failure ends the test.
                if (!gpu(e)) throw e;
                undrawn.append(SCREENS[k]).append(' ');
            }
            // the tool's save as it returns it: RESULT_OK, "done", its picture in the hand-over field
            Bitmap result = solid(Color.rgb(k * 7, 255 - k * 7, 90));
            AvatarCache.cachedBitmap = result;
            shadowOf(editor).receiveResult(sent.intent, Activity.RESULT_OK, new Intent().putExtra("done", "done"));
            // The editor must show the very object the tool left in the hand-over field, not a
            // copy of it.
            assertSame(SCREENS[k], result, editor.photoEditor.getCurrentBitmap());
        }
        System.out.println("left undrawn (no GPU on the host): " + undrawn);
        // a cancelled tool leaves the picture
        Bitmap before = editor.photoEditor.getCurrentBitmap();
        // Taps the crop tool again, then cancels it with no data.
        tap(main, 0, R.id.iTool);
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertSame(before, editor.photoEditor.getCurrentBitmap());
    }

    @Test
    public void opensWithThePictureFromHomeOrACameraFileAndNoBanner() throws Exception {
        EditorActivity editor = editor();
        Bitmap shown = editor.photoEditor.getCurrentBitmap();
        assertEquals(300, shown.getWidth());
        // (150, 100) is the centre of the 300x200 photo.
        assertEquals(Color.RED, shown.getPixel(150, 100));
        assertEquals(View.VISIBLE, editor.photoEditor.getVisibility());
        assertEquals(View.GONE, editor.loadingView.getVisibility());
        Journey.draw(editor, "editor");
        FrameLayout banner = editor.findViewById(R.id.iBanner); // the banner's view is there, with no ad in it
        assertTrue(banner.getChildCount() > 0);
        // The banner frame's first child is a container with no children.
        assertEquals(0, ((android.view.ViewGroup) banner.getChildAt(0)).getChildCount());

        // the camera's file path (Home's request 1): Glide loads the file
        File shot = Journey.photo("camera.png", 240, 320);
        // KEY_DATA_RESULT carries a file path, and the size read back, 240x320, is that file's
        // own, not the 300x200 photo's.
        EditorActivity fromFile = Journey.start(new Intent(editor, EditorActivity.class).putExtra("KEY_DATA_RESULT", shot.getAbsolutePath()));
        assertEquals(240, fromFile.photoEditor.getCurrentBitmap().getWidth());
        assertEquals(320, fromFile.photoEditor.getCurrentBitmap().getHeight());

        // the long side is brought down to 2440 px
        AvatarCache.cachedBitmap = Bitmap.createBitmap(4880, 100, Bitmap.Config.ARGB_8888);
        // With the "done" extra, the picture comes from AvatarCache.cachedBitmap. 4880x100 is
        // scaled by 2440/4880 = 0.5 to 2440x50, keeping the aspect ratio.
        EditorActivity big = Journey.start(new Intent(editor, EditorActivity.class).putExtra("done", "done"));
        assertEquals(2440, big.photoEditor.getCurrentBitmap().getWidth());
        assertEquals(50, big.photoEditor.getCurrentBitmap().getHeight());
    }

    @Test
    public void textIsAddedEditedAndFlattenedOnSave() throws Exception {
        EditorActivity editor = editor();
        Bitmap before = editor.photoEditor.getCurrentBitmap();
        // the back key in the text's field closes it once (the tool too) and goes no further
        tap(editor.findViewById(R.id.recycler_view_tools), 11, R.id.iTool);
        DialogFragment first = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("TextFragment");
        View typing = first.getView().findViewById(R.id.etText);
        assertTrue(typing.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(typing.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        Journey.settle();
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("TextFragment"));
        assertFalse(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertFalse(editor.isFinishing());
        // The mode goes back to 1 once text closes, and reopening the text tool sets it to 2.
        assertEquals(1, editor.mode);

        tap(editor.findViewById(R.id.recycler_view_tools), 11, R.id.iTool);
        assertEquals(2, editor.mode);
        DialogFragment text = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("TextFragment");
        ((EditText) text.getView().findViewById(R.id.etText)).setText("HELLO");
        text.getView().findViewById(R.id.tvDone).performClick();
        Journey.settle();
        assertEquals(1, editor.photoEditor.getStickers().size());

        // its EDIT icon (top right) opens the text again; the new text replaces the sticker
        Sticker sticker = editor.photoEditor.getStickers().get(0);
        float[] corners = icons(editor, sticker);
        // A down/up pair at one point acts as a tap on the icon; the mapped corners are valid only
        // after icons has drawn the canvas.
        touch(editor.photoEditor, MotionEvent.ACTION_DOWN, corners[2], corners[3]);
        touch(editor.photoEditor, MotionEvent.ACTION_UP, corners[2], corners[3]);
        Journey.settle();
        DialogFragment again = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("TextFragment");
        EditText field = again.getView().findViewById(R.id.etText);
        assertEquals("HELLO", field.getText().toString());
        field.setText("HI THERE");
        again.getView().findViewById(R.id.tvDone).performClick();
        Journey.settle();
        assertEquals(1, editor.photoEditor.getStickers().size());
        assertNotEquals(sticker, editor.photoEditor.getStickers().get(0));

        save(editor);
        Bitmap after = editor.photoEditor.getCurrentBitmap();
        assertEquals(300, after.getWidth());
        // differ samples every second pixel, so any changed sample shows the text was merged into
        // the bitmap.
        assertTrue(differ(before, after) > 0); // the white letters are in the picture now
        assertTrue(editor.photoEditor.getStickers().isEmpty());
        assertEquals(1, editor.mode);
        Journey.draw(editor, "editor-text-saved");
    }

    @Test
    public void stickersArePickedMovedFlippedFadedAndSaved() throws Exception {
        EditorActivity editor = editor();
        Bitmap before = editor.photoEditor.getCurrentBitmap();
        // Index 7 of the main row is the sticker tool.
        tap(editor.findViewById(R.id.recycler_view_tools), 7, R.id.iTool);
        assertEquals(View.VISIBLE, editor.stickersPanel.getVisibility());
        RecyclerView categories = editor.findViewById(R.id.eStickers);
        tap(categories, 2, 0); // a pro category: the Pro screen
        assertEquals("com.calravik.app.activities.ProActivity", shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        tap(categories, 1, 0); // an ad category: the reward prompt; no ad is served, so it stays locked
        Dialog prompt = ShadowDialog.getLatestDialog();
        prompt.findViewById(R.id.iWatch).performClick();
        Journey.settle();
        assertFalse(prompt.isShowing());
        assertEquals(editor.getString(R.string.ad_unavailable), ShadowToast.getTextOfLatestToast());
        // Because no ad was loaded, isLoaded stays false and the locked category sets no adapter
        // on the sticker list.
        assertFalse(editor.isLoaded);
        assertNull(editor.stickerRecycler.getAdapter());

        tap(categories, 0, 0);
        tap(editor.stickerRecycler, 0, 0);
        Journey.settle();
        assertEquals(1, editor.photoEditor.getStickers().size());
        Sticker sticker = editor.photoEditor.getStickers().get(0);
        float[] centre = sticker.getMappedCenter();
        // The drag starts at the sticker's centre so it hits the body rather than an icon; x must
        // move by the full 30.
        stroke(editor.photoEditor, centre[0], centre[1], centre[0] + 30, centre[1] + 10); // drag
        assertEquals(centre[0] + 30, sticker.getMappedCenter()[0], 0.5f);
        float[] c = icons(editor, sticker);
        // reach is the top-left to bottom-right diagonal; dragging the bottom-right icon by
        // (40,20) must lengthen it by more than 20 px.
        float reach = (float) Math.hypot(c[6] - c[0], c[7] - c[1]);
        stroke(editor.photoEditor, c[6], c[7], c[6] + 40, c[7] + 20); // bottom right: scale and rotate
        c = icons(editor, sticker);
        assertTrue(Math.hypot(c[6] - c[0], c[7] - c[1]) > reach + 20);
        touch(editor.photoEditor, MotionEvent.ACTION_DOWN, c[2], c[3]); // top right: flip
        touch(editor.photoEditor, MotionEvent.ACTION_UP, c[2], c[3]);
        assertTrue(sticker.flipHorizontal);
        c = icons(editor, sticker);
        touch(editor.photoEditor, MotionEvent.ACTION_DOWN, c[4], c[5]); // bottom left: centre
        touch(editor.photoEditor, MotionEvent.ACTION_UP, c[4], c[5]);
        // The bottom-left icon centres the sticker horizontally on photoEditor, at half its width.
        assertEquals(editor.photoEditor.getWidth() / 2f, sticker.getMappedCenter()[0], 0.5f);
        Journey.draw(editor, "editor-sticker");
        editor.stickerSeekBar.setProgress(128);
        // Progress 128 becomes the sticker's alpha unchanged, on the 0..255 scale.
        assertEquals(128, sticker.getAlpha());
        save(editor);
        // More than 50 sampled pixels must change, a larger area than the text test needed.
        assertTrue(differ(before, editor.photoEditor.getCurrentBitmap()) > 50);
        assertTrue(editor.photoEditor.getStickers().isEmpty());

        // a second sticker, deleted by its top left icon
        tap(editor.findViewById(R.id.recycler_view_tools), 7, R.id.iTool);
        tap(editor.stickerRecycler, 1, 0);
        Journey.settle();
        c = icons(editor, editor.photoEditor.getStickers().get(0));
        // The top-left corner (c[0], c[1]) holds the delete icon.
        touch(editor.photoEditor, MotionEvent.ACTION_DOWN, c[0], c[1]);
        touch(editor.photoEditor, MotionEvent.ACTION_UP, c[0], c[1]);
        assertTrue(editor.photoEditor.getStickers().isEmpty());

        // with a sticker and the panel open, back shows the add button; a second back drops the
        // sticker and locks the canvas
        tap(editor.stickerRecycler, 1, 0);
        Journey.settle();
        editor.addStickerButton.performClick();
        // The first back, with a sticker present, only shows the add button again. The second one
        // drops the sticker and locks photoEditor without raising the leave prompt.
        editor.onBackPressed();
        assertEquals(1, editor.photoEditor.getStickers().size());
        assertEquals(View.VISIBLE, editor.addStickerButton.getVisibility());
        editor.onBackPressed();
        assertTrue(editor.photoEditor.getStickers().isEmpty());
        assertTrue(editor.photoEditor.locked);
        assertFalse(ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertFalse(editor.isFinishing());
    }

    @Test
    public void paintStrokesUndoRedoSaveAndBackDropsThem() throws Exception {
        EditorActivity editor = editor();
        Bitmap original = editor.photoEditor.getCurrentBitmap();
        RecyclerView main = editor.findViewById(R.id.recycler_view_tools);
        // Index 9 is paint, which sets mode 4 while it is active.
        tap(main, 9, R.id.iTool);
        assertEquals(4, editor.mode);
        Journey.draw(editor, "editor-paint");
        DrawView canvas = editor.photoEditor.drawView;
        editor.opacitySeekBar.setProgress(100);
        editor.sizeSeekBar.setProgress(30);
        // Colour item 1 is black, so the stroke's red channel falls below 40 on the merged
        // picture.
        tap(editor.findViewById(R.id.rvColor), 1, 0); // black
        stroke(canvas, 10, 10, canvas.getWidth() - 10, 12);
        assertEquals(1, canvas.commands.size());
        assertEquals(40f, canvas.commands.get(0).paintPath.paint.getStrokeWidth(), 0f); // size 30 + 10
        assertEquals(255, canvas.commands.get(0).paintPath.paint.getAlpha());
        // While painting, undo and redo act on the stroke list; after save, the same buttons swap
        // whole bitmaps.
        editor.findViewById(R.id.iUndo).performClick();
        assertEquals(0, canvas.commands.size());
        editor.findViewById(R.id.iRedo).performClick();
        assertEquals(1, canvas.commands.size());
        save(editor);
        Bitmap merged = editor.photoEditor.getCurrentBitmap();
        assertEquals(1.5, merged.getWidth() / (double) merged.getHeight(), 0.02); // the 300x200 photo's shape
        assertTrue(Color.red(merged.getPixel(merged.getWidth() / 2, 11)) < 40); // the black stroke across the grey top
        assertEquals(0, canvas.commands.size());
        assertEquals(1, editor.mode);

        // the whole picture's undo and redo
        editor.findViewById(R.id.iUndo).performClick();
        // Undo gives back the exact bitmap from before the merge and redo the merged one, so the
        // history keeps bitmap objects rather than copies.
        assertSame(original, editor.photoEditor.getCurrentBitmap());
        editor.findViewById(R.id.iRedo).performClick();
        assertSame(merged, editor.photoEditor.getCurrentBitmap());

        // the eraser (second option) and Back: the strokes are dropped, the picture stays
        tap(main, 9, R.id.iTool);
        // Option 1 of the paint options is the eraser; its stroke adds to commands until Back
        // clears them and turns drawing off.
        tap(editor.findViewById(R.id.rvOptions), 1, 0);
        stroke(canvas, 10, 10, 60, 60);
        editor.onBackPressed();
        Journey.settle();
        assertSame(merged, editor.photoEditor.getCurrentBitmap());
        assertEquals(0, canvas.commands.size());
        assertFalse(canvas.drawingEnabled);
    }

    @Test
    public void exportWritesTheFileAndOpensShareTheProSizesAreLocked() throws Exception {
        EditorActivity editor = editor();
        save(editor);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // tvWidth0 shows 150, half of the 300 width; that is the size iResult1 writes as 150x100
        // below.
        assertEquals("150", ((TextView) dialog.findViewById(R.id.tvWidth0)).getText().toString());
        assertEquals("510", ((TextView) dialog.findViewById(R.id.tvWidth2)).getText().toString());
        assertEquals("480", ((TextView) dialog.findViewById(R.id.tvHeight3)).getText().toString());
        // Drains earlier started intents so the null check after the failed write sees only what
        // that click started.
        while (shadowOf(editor).getNextStartedActivity() != null) {
        }
        ((TextView) dialog.findViewById(R.id.tvWidth0)).setText("0"); // not a positive size: nothing is written
        dialog.findViewById(R.id.iResult1).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(editor.getString(R.string.Something_went_wrong), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        // A pro size leads to ProActivity and dismisses the dialog.
        dialog.findViewById(R.id.iResultPro2).performClick();
        assertEquals("com.calravik.app.activities.ProActivity", shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertFalse(dialog.isShowing());

        save(editor);
        dialog = ShadowDialog.getLatestDialog();
        com.google.android.material.tabs.TabLayout tabs = dialog.findViewById(R.id.tSave);
        // Tab 1 switches the format to JPEG, so the shared path must end in .jpg or .jpeg.
        tabs.getTabAt(1).select(); // JPEG
        assertEquals(editor.getString(R.string.jpeg), ((TextView) dialog.findViewById(R.id.tvFormat)).getText().toString());
        dialog.findViewById(R.id.iResult1).performClick(); // half size
        Journey.settle();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals("com.calravik.app.activities.ShareActivity", share.getComponent().getClassName());
        String path = share.getStringExtra("path");
        assertTrue(path, path.endsWith(".jpg") || path.endsWith(".jpeg"));
        Bitmap written = BitmapFactory.decodeStream(new java.io.FileInputStream(path));
        assertEquals(150, written.getWidth());
        // Half of 300x200 is 150x100.
        assertEquals(100, written.getHeight());

        // with the other ad provider (no interstitial served) the original size is written and shared
        CalraVik.adProvider = "meta";
        try {
            save(editor);
            ShadowDialog.getLatestDialog().findViewById(R.id.iResult2).performClick();
            Journey.settle();
            share = shadowOf(editor).getNextStartedActivity();
            assertTrue(share.getStringExtra("path").endsWith(".png")); // the dialog showed PNG again
            assertEquals(300, BitmapFactory.decodeStream(new java.io.FileInputStream(share.getStringExtra("path"))).getWidth());
        } finally {
            // Resets the static ad provider even when an assertion fails, so later tests see the
            // default.
            CalraVik.adProvider = "admob";
        }
    }

    @Test
    public void collageSaveReturnsThePicture() throws Exception {
        // A bare Activity serves only as the Context for building the intent.
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap cell = solid(Color.BLUE);
        AvatarCache.cachedBitmap = cell;
        EditorActivity editor = Journey.start(new Intent(any, EditorActivity.class)
                .putExtra("booleanServiceCollage", true).putExtra("done", "done"));
        // With the collage flag set, the main row shows 11 tools instead of 17.
        assertEquals(11, ((RecyclerView) editor.findViewById(R.id.recycler_view_tools)).getAdapter().getItemCount());
        // Clearing the field before save shows that save puts the editor's picture back there,
        // since the same cell object returns.
        AvatarCache.cachedBitmap = null;
        save(editor);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("done", shadowOf(editor).getResultIntent().getStringExtra("done"));
        assertSame(cell, AvatarCache.cachedBitmap);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backClosesTheEffectRowThenAsksBeforeLeaving() throws Exception {
        EditorActivity editor = editor();
        RecyclerView main = editor.findViewById(R.id.recycler_view_tools);
        tap(main, 4, R.id.iTool);
        touch(editor.photoEditor, MotionEvent.ACTION_DOWN, 50, 50); // a touch on the picture closes the Effect row
        assertEquals(View.GONE, editor.subToolsRecycler.getVisibility());
        tap(main, 4, R.id.iTool);
        // With the Effect row open, the first back only hides it; the second shows the leave
        // prompt, and its positive button finishes the editor.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.subToolsRecycler.getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        androidx.appcompat.app.AlertDialog prompt = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        prompt.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void pinchZoomsTheCanvas() throws Exception {
        EditorActivity editor = editor();
        View zoom = editor.zoomLayout;
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        // Pointer x pairs at y 300: the gap grows from 200 (260..460) to 600 (60..660), three
        // times the start, so a scale above 1.5 is expected.
        float[][] steps = {{260, 460}, {260, 460}, {210, 510}, {135, 585}, {60, 660}};
        // POINTER_DOWN combined with 1 << 8 puts pointer index 1 in the action's index bits, so
        // the second finger goes down after the first.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < steps.length; i++) {
            MotionEvent.PointerCoords a = new MotionEvent.PointerCoords(), b = new MotionEvent.PointerCoords();
            a.x = steps[i][0]; a.y = 300; b.x = steps[i][1]; b.y = 300;
            // Only the first event carries one pointer; the ids and coords arrays hold two, and
            // obtain reads the first n of them.
            int n = i == 0 ? 1 : 2;
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], n, ids, new MotionEvent.PointerCoords[]{a, b},
                    0, 0, 1, 1, 0, 0, 0, 0);
            zoom.dispatchTouchEvent(e);
        }
        assertTrue(editor.photoEditor.getScaleX() > 1.5f);
    }

    /** How many pixels differ between two pictures of the same size. */
    private static int differ(Bitmap a, Bitmap b) {
        // Samples every second pixel on both axes, so at most a quarter of the pixels are
        // compared: 150x100 = 15000 on 300x200. b must be at least as large as a.
        int n = 0;
        for (int y = 0; y < a.getHeight(); y += 2) {
            for (int x = 0; x < a.getWidth(); x += 2) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) n++;
            }
        }
        return n;
    }
}
