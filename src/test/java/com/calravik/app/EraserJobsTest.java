/*
 * Robolectric tests for the cut-out eraser, EraseActivity, reached from Home and from the Intents
 * of its callers. Helpers draw a test picture and hand it over through the static previewBitmap
 * before starting the activity with an OPEN extra. They then drive strokes, list rows and sliders,
 * mapping picture coordinates through the 42 dp margin and the view's fit scale. Each test reads
 * pixels back from the editor's final bitmap or from the static result field of the caller named
 * by OPEN. Background work is drained with Journey.settle, and waitFor retries it for results that
 * arrive late.
 */
package com.calravik.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.calravik.app.activities.ArtActivity;
import com.calravik.app.activities.BackdropActivity;
import com.calravik.app.activities.DripActivity;
import com.calravik.app.activities.EditorActivity;
import com.calravik.app.activities.EraseActivity;
import com.calravik.app.activities.HomeActivity;
import com.calravik.app.activities.MotionActivity;
import com.calravik.app.activities.NeonActivity;
import com.calravik.app.activities.PatternActivity;
import com.calravik.app.activities.SilhoutteActivity;
import com.calravik.app.activities.SkyActivity;
import com.calravik.app.constants.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import imaging.BitmapLoader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The eraser (cut-out editor), from Home's Cutout button and from the Intents of its callers. */
@RunWith(RobolectricTestRunner.class)
public class EraserJobsTest {
    static final int GREY = Color.rgb(230, 230, 220);

    /** A 200x200 picture: left half light grey, right half mid grey, a red disc in the middle. */
    static Bitmap picture() {
        // The right half starts at x = 100, and the disc spans 50..150 on both axes. The disc is
        // anti-aliased, so tests only check red well inside its edge.
        Bitmap b = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(GREY);
        Paint p = new Paint();
        p.setColor(Color.rgb(190, 190, 180));
        c.drawRect(100, 0, 200, 200, p);
        p.setColor(Color.RED);
        p.setAntiAlias(true);
        c.drawCircle(100, 100, 50, p);
        return b;
    }

    /** Opens the eraser as a caller does: the picture in previewBitmap, the caller's OPEN value. */
    static EraseActivity open(String target) throws Exception {
        // Set before the start because the activity reads it when created. When it is null, the
        // screen closes with an error, as the last test shows.
        EraseActivity.previewBitmap = picture();
        EraseActivity erase = Journey.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), EraseActivity.class).putExtra(Constants.OPEN, target));
        Journey.settle();
        return erase;
    }

    /** Where the picture's point (x, y) is on the canvas view (the picture has a margin of 42 dp, all fitted). */
    static float[] toView(EraseActivity e, float x, float y) {
        // d is the margin in pixels, and s1 is final-bitmap pixels per picture pixel. s is the
        // scale that fits the whole bitmap in the view, and the bitmap is centred. Example: with d
        // = 42, a final bitmap 284 px wide for imageWidth 200 gives s1 = 1. In a 568x800 view, s =
        // min(2, 2.82) = 2, x offset = 0 and y offset = 116. Picture point (100, 100) then lands
        // at (284, 400).
        int d = BitmapLoader.dpToPx(e, 42f);
        Bitmap pic = e.editorView.getFinalBitmap();
        float s1 = pic.getWidth() / (float) (EraseActivity.imageWidth + 2 * d);
        View v = e.editorView;
        float s = Math.min(v.getWidth() / (float) pic.getWidth(), v.getHeight() / (float) pic.getHeight());
        return new float[]{(v.getWidth() - pic.getWidth() * s) / 2 + (x + d) * s1 * s, (v.getHeight() - pic.getHeight() * s) / 2 + (y + d) * s1 * s};
    }

    /** The canvas's pixel at the picture's point (x, y). */
    static int at(EraseActivity e, float x, float y) {
        // Same mapping as toView without the view scale. The coordinates are truncated to whole
        // bitmap pixels.
        int d = BitmapLoader.dpToPx(e, 42f);
        Bitmap pic = e.editorView.getFinalBitmap();
        float s1 = pic.getWidth() / (float) (EraseActivity.imageWidth + 2 * d);
        return pic.getPixel((int) ((x + d) * s1), (int) ((y + d) * s1));
    }

    /** A finger along the picture's points (x, y, x, y, ...). */
    static void touch(EraseActivity e, float... pts) {
        View v = e.editorView;
        // Every event shares the down time t, and event times rise with i so moves arrive in
        // order. A single pair gives DOWN then UP at one point, which is a tap.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < pts.length; i += 2) {
            float[] p = toView(e, pts[i], pts[i + 1]);
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, p[0], p[1], 0));
            // The UP goes at the last point, one millisecond after its DOWN or MOVE.
            if (i + 2 >= pts.length) {
                v.dispatchTouchEvent(MotionEvent.obtain(t, t + i + 1, MotionEvent.ACTION_UP, p[0], p[1], 0));
            }
        }
    }

    /** A click on row pos of a list, on the view of the row that listens. */
    static void row(RecyclerView list, int pos) {
        // Scrolling and idling let the row get bound and laid out; otherwise
        // findViewHolderForAdapterPosition could return null.
        list.scrollToPosition(pos);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View item = list.findViewHolderForAdapterPosition(pos).itemView;
        clickable(item).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first view with a click listener, or null when the
     * subtree has none.
     */
    static View clickable(View v) {
        if (v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View c = clickable(((ViewGroup) v).getChildAt(i));
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    /** A user's drag of a slider to value: start, change, release. */
    static void slide(SeekBar bar, int value) throws Exception {
        // The listener is called by hand because setProgress alone reports fromUser as false. The
        // start, change, stop order matches a real drag.
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        bar.setProgress(value);
        l.onProgressChanged(bar, value, true);
        l.onStopTrackingTouch(bar);
        Journey.settle();
    }

    /**
     * Runs check after each settle and retries on failure. At i = 11 it rethrows, so the check
     * runs at most 12 times.
     */
    static void waitFor(Runnable check) throws Exception {
        for (int i = 0; ; i++) {
            Journey.settle();
            try {
                check.run();
                return;
            } catch (AssertionError | RuntimeException e) {
                if (i > 10) {
                    throw e;
                }
            }
        }
    }

    @Test
    public void homeCutoutErasesByFingerAndSaveOpensTheEditorWithTheCutOut() throws Exception {
        // A 400x400 photo goes through Home's picker. A stroke along y = 200 clears the centre but
        // not the pixel 80 px above it or a corner. Save puts the result in AvatarCache, opens the
        // editor with "done" and returns RESULT_OK.
        HomeActivity home = Journey.home();
        home.findViewById(R.id.lCutout).performClick();
        Journey.pick(home, Journey.photo("cut.png", 400, 400));
        EraseActivity erase = Journey.next(home);
        Journey.settle();
        Journey.draw(erase, "eraser");
        touch(erase, 0, 200, 100, 200, 200, 200, 300, 200, 400, 200);
        erase.onOptionsItemSelected(new RoboMenuItem(R.id.mSave));
        Bitmap out = cache.AvatarCache.cachedBitmap;
        assertEquals(400, out.getWidth());
        assertEquals(0, Color.alpha(out.getPixel(200, 200)));
        assertEquals(Color.RED, out.getPixel(200, 120));
        assertEquals(Color.alpha(out.getPixel(20, 20)), 255);
        Intent editor = shadowOf(erase).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("done", editor.getStringExtra("done"));
        assertEquals(Activity.RESULT_OK, shadowOf(erase).getResultCode());
    }

    @Test
    public void colourEraseClearsTheTappedColourAndTheThresholdRedoesIt() throws Exception {
        // Row 1 is the colour mode. Tapping the light grey at (20, 20) clears the whole left half
        // but not the mid grey, which differs by 40 in each channel. After the threshold rises to
        // 60, the mid grey goes too while the red disc stays.
        EraseActivity e = open(Constants.OPEN_CUTOUT);
        row(e.optionsList, 1);
        assertEquals(View.VISIBLE, e.autoLayout.getVisibility());
        touch(e, 20, 20);
        assertEquals(0, Color.alpha(at(e, 20, 180)));
        assertEquals(255, Color.alpha(at(e, 180, 20)));
        slide(e.thresholdSeekBar, 60);
        waitFor(() -> assertEquals(0, Color.alpha(at(e, 180, 20))));
        assertEquals(Color.RED, at(e, 100, 100));
    }

    @Test
    public void lassoKeepsTheInsideOrTheOutsideAndUndoRedoReplayIt() throws Exception {
        // Row 2 is the lasso. A closed square 40..160 changes nothing until Inside is chosen,
        // which clears outside it. A second loop, 80..120 with Outside, clears its interior,
        // leaving red only between the two loops.
        EraseActivity e = open(Constants.OPEN_CUTOUT);
        row(e.optionsList, 2);
        assertEquals(View.VISIBLE, e.lassoLayout.getVisibility());
        touch(e, 40, 40, 160, 40, 160, 160, 40, 160, 40, 40);
        assertEquals(255, Color.alpha(at(e, 10, 10)));
        e.findViewById(R.id.ivInside).performClick();
        assertEquals(0, Color.alpha(at(e, 10, 10)));
        assertEquals(Color.RED, at(e, 100, 100));
        touch(e, 80, 80, 120, 80, 120, 120, 80, 120, 80, 80);
        e.findViewById(R.id.ivOutside).performClick();
        assertEquals(0, Color.alpha(at(e, 100, 100)));
        assertEquals(Color.RED, at(e, 100, 60));

        // The first Undo restores the inner loop's pixels. The second restores the corner, and
        // Redo reapplies only the first lasso.
        e.findViewById(R.id.iUndo).performClick();
        waitFor(() -> assertEquals(Color.RED, at(e, 100, 100)));
        assertEquals(0, Color.alpha(at(e, 10, 10)));
        e.findViewById(R.id.iUndo).performClick();
        waitFor(() -> assertEquals(255, Color.alpha(at(e, 10, 10))));
        e.findViewById(R.id.iRedo).performClick();
        waitFor(() -> assertEquals(0, Color.alpha(at(e, 10, 10))));
        assertEquals(Color.RED, at(e, 100, 100));
    }

    @Test
    public void restorePaintsTheErasedPictureBack() throws Exception {
        EraseActivity e = open(Constants.OPEN_CUTOUT);
        // an Undo with nothing to undo leaves erasing on
        e.findViewById(R.id.iUndo).performClick();
        // Until restore is chosen, a stroke through the disc clears (100, 100). Row 3 then paints
        // the original picture back along the same stroke.
        waitFor(() -> assertFalse(e.editorView.drawingEnabled));
        touch(e, 60, 100, 140, 100);
        assertEquals(0, Color.alpha(at(e, 100, 100)));
        row(e.optionsList, 3);
        touch(e, 60, 100, 140, 100);
        assertEquals(Color.RED, at(e, 100, 100));
    }

    @Test
    public void brushSizeAndOffsetSetWhereAndHowWideTheFingerErases() throws Exception {
        // At size 0, a stroke along y = 50 clears only a few rows in column 30, between 1 and 7.
        EraseActivity e = open(Constants.OPEN_CUTOUT);
        slide(e.sizeSeekBar, 0);
        touch(e, 0, 50, 200, 50);
        int thin = 0;
        for (int y = 0; y < 200; y++) {
            thin += Color.alpha(at(e, 30, y)) == 0 ? 1 : 0;
        }
        assertTrue(thin > 0 && thin < 8);
        // Size 40 with offset slider 250 gives an offset of 100. A stroke at y = 190 then leaves
        // (30, 190) opaque and clears more than 30 rows reaching above y = 150, so the erased
        // point sits above the finger.
        slide(e.sizeSeekBar, 40);
        slide(e.offsetSeekBar, 250);
        assertEquals(100, e.editorView.getOffset());
        touch(e, 0, 190, 200, 190);
        assertEquals(255, Color.alpha(at(e, 30, 190)));
        int wide = 0, top = 200;
        for (int y = 60; y < 200; y++) {
            if (Color.alpha(at(e, 30, y)) == 0) {
                wide++;
                top = Math.min(top, y);
            }
        }
        assertTrue(wide > 30 && top < 150);
    }

    @Test
    public void moveModeMovesTheCanvasInsteadOfErasing() throws Exception {
        // Row 4 turns drawing off, so a stroke leaves the disc whole. Touches on mainLayout, in
        // view coordinates, translate it instead. Row 0 turns erasing back on and shows its
        // controls.
        EraseActivity e = open(Constants.OPEN_CUTOUT);
        row(e.optionsList, 4);
        assertFalse(e.editorView.drawingEnabled);
        touch(e, 60, 100, 140, 100);
        assertEquals(Color.RED, at(e, 100, 100));
        long t = SystemClock.uptimeMillis();
        e.mainLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        e.mainLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_MOVE, 140, 130, 0));
        e.mainLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, 140, 130, 0));
        assertNotEquals(0f, e.mainLayout.getTranslationX() + e.mainLayout.getTranslationY(), 0.1f);
        row(e.optionsList, 0);
        assertTrue(e.editorView.drawingEnabled);
        assertEquals(View.VISIBLE, e.eraseLayout.getVisibility());
    }

    @Test
    public void backgroundButtonCyclesSixCheckerboards() throws Exception {
        // One click sets zoomLevel to 2 and changes the checkerboard. Six clicks in all bring back
        // level 1 and the first image, so there are six backgrounds in a cycle.
        EraseActivity e = open(Constants.OPEN_CUTOUT);
        Bitmap first = ((BitmapDrawable) e.dropButton.getDrawable()).getBitmap();
        View bg = e.findViewById(R.id.imageViewBg);
        bg.performClick();
        assertEquals(2, EraseActivity.zoomLevel);
        assertFalse(first.sameAs(((BitmapDrawable) e.dropButton.getDrawable()).getBitmap()));
        for (int i = 0; i < 5; i++) {
            bg.performClick();
        }
        assertEquals(1, EraseActivity.zoomLevel);
        assertTrue(first.sameAs(((BitmapDrawable) e.dropButton.getDrawable()).getBitmap()));
    }

    @Test
    public void aiButtonCutsOutTheSubject() throws Exception {
        // AI hides its own button and clears both grey corners, keeping the red centre.
        EraseActivity e = open(Constants.OPEN_CUTOUT);
        e.findViewById(R.id.ivAI).performClick();
        Journey.settle();
        assertEquals(View.GONE, e.findViewById(R.id.ivAI).getVisibility());
        assertEquals(0, Color.alpha(at(e, 20, 20)));
        assertEquals(0, Color.alpha(at(e, 180, 180)));
        assertEquals(Color.RED, at(e, 100, 100));
    }

    @Test
    public void saveHandsTheCutOutToEachOfItsCallers() throws Exception {
        String[] targets = {Constants.OPEN_BG, Constants.OPEN_DRIP, Constants.OPEN_NEON, Constants.OPEN_SKY, Constants.OPEN_MOTION,
                Constants.KEY_OPEN_SILHOUETTE, Constants.OPEN_PATTERN, Constants.OPEN_PORTRAIT};
        for (String target : targets) {
            EraseActivity e = open(target);
            touch(e, 0, 100, 200, 100);
            e.onOptionsItemSelected(new RoboMenuItem(R.id.mSave));
            assertEquals(target, Activity.RESULT_OK, shadowOf(e).getResultCode());
            assertTrue(target, e.isFinishing());
            // Read after each save so that each field holds that caller's fresh result.
            Bitmap[] fields = {BackdropActivity.eraseBitmap, DripActivity.erasedBitmap, NeonActivity.eraseBitmap, SkyActivity.resultBitmap,
                    MotionActivity.sourceBitmap, SilhoutteActivity.eraseBitmap, PatternActivity.eraseResultBitmap, ArtActivity.resultBitmap};
            Bitmap out = fields[java.util.Arrays.asList(targets).indexOf(target)];
            assertEquals(target, 200, out.getWidth());
            assertEquals(target, 0, Color.alpha(out.getPixel(100, 100)));
            assertEquals(target, Color.RED, out.getPixel(100, 70));
            assertEquals(target, GREY, out.getPixel(20, 20));
            e.finish();
        }
    }

    @Test
    public void backLeavesTheCallerUnchangedAndAFailedImportClosesTheScreen() throws Exception {
        // Back gives RESULT_CANCELED, so no caller result is set.
        EraseActivity e = open(Constants.OPEN_DRIP);
        e.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(e).getResultCode());

        // Without a picture the screen finishes before an editorView exists. It shows
        // import_error, and Undo shows import_img_warning instead of acting.
        EraseActivity.previewBitmap = null;
        EraseActivity bad = Journey.start(new Intent(e, EraseActivity.class).putExtra(Constants.OPEN, Constants.OPEN_DRIP));
        Journey.settle();
        assertTrue(bad.isFinishing());
        assertNull(bad.editorView);
        assertEquals(bad.getString(R.string.import_error), ShadowToast.getTextOfLatestToast());
        bad.findViewById(R.id.iUndo).performClick();
        assertEquals(bad.getString(R.string.import_img_warning), ShadowToast.getTextOfLatestToast());
        // Clearing toasts makes sure the warning checked next comes from the Save item itself.
        ShadowToast.reset();
        shadowOf(bad).clickMenuItem(R.id.mSave); // nothing to save: told so, as the buttons do
        assertEquals(bad.getString(R.string.import_img_warning), ShadowToast.getTextOfLatestToast());
    }
}
