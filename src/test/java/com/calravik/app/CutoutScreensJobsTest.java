/*
 * Drives the Drip, Neon, Backdrop and Silhouette screens under Robolectric with a 400x400
 * person.png as the photo. The screens are reached either from the editor's tool callback or
 * straight from a Home control. Each test waits for the cut-out to appear (transparent corner, red
 * centre), works the screen's lists and sliders, then runs the shared eraser round trip and save
 * helpers. eraserRoundTrip reads the screen's pending request 1024, runs a real eraser on its
 * intent and feeds the result code back. save presses the menu item and reads the composite from
 * the static cache.AvatarCache.cachedBitmap.
 */
package com.calravik.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calravik.app.activities.BackdropActivity;
import com.calravik.app.activities.DripActivity;
import com.calravik.app.activities.EditorActivity;
import com.calravik.app.activities.EraseActivity;
import com.calravik.app.activities.HomeActivity;
import com.calravik.app.activities.NeonActivity;
import com.calravik.app.activities.ProActivity;
import com.calravik.app.activities.SilhoutteActivity;
import com.calravik.app.constants.Constants;
import com.calravik.app.tools.iType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import static com.calravik.app.EraserJobsTest.row;
import static com.calravik.app.EraserJobsTest.slide;
import static com.calravik.app.EraserJobsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drip, Neon, Backdrop and Silhouette — their lists, sliders, the eraser round trip, save. */
@RunWith(RobolectricTestRunner.class)
public class CutoutScreensJobsTest {

    /**
     * Goes Home, opens the editor card, picks a 400x400 person.png and returns the editor, so
     * callers reach a tool through onToolSelected.
     */
    private static EditorActivity editor() throws Exception {
        HomeActivity home = Journey.home();
        home.findViewById(R.id.lEditor).performClick();
        Journey.pick(home, Journey.photo("person.png", 400, 400));
        return Journey.next(home);
    }

    /**
     * A negative gifRow clicks the view with that id itself; otherwise row taps item gifRow of
     * that list. The settle after next lets the screen's first load run before the test reads it.
     */
    private static <T extends Activity> T fromHome(int id, int gifRow) throws Exception {
        HomeActivity home = Journey.home();
        if (gifRow < 0) {
            home.findViewById(id).performClick();
        } else {
            row(home.findViewById(id), gifRow);
        }
        Journey.pick(home, Journey.photo("person.png", 400, 400));
        T screen = Journey.next(home);
        Journey.settle();
        return screen;
    }

    /**
     * Any drawable that is not a BitmapDrawable, including none at all, gives null, so a check run
     * through waitFor keeps failing until a bitmap is set.
     */
    private static Bitmap shown(ImageView v) {
        Drawable d = v.getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    /** A cut-out of the red disc: clear corners, red middle. */
    private static void assertCutOut(Bitmap b) {
        // Pixel (3,3) lies in the corner outside the disc, so it must be fully transparent, while
        // the centre must be exactly opaque red.
        assertEquals(0, Color.alpha(b.getPixel(3, 3)));
        assertEquals(Color.RED, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
    }

    /** The eraser the screen opened (request 1024): a line erased through the middle, saved, the result given back. */
    private static void eraserRoundTrip(Activity caller, ImageView shows) throws Exception {
        // The eraser must have been started for a result with request code 1024; its intent is
        // then launched as a real EraseActivity.
        org.robolectric.shadows.ShadowActivity.IntentForResult sent = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(1024, sent.requestCode);
        EraseActivity e = Journey.start(sent.intent);
        Journey.settle();
        // The stroke runs the full width at half height, from (0, h/2) to (w, h/2), in the
        // eraser's image coordinates read from its static fields.
        int w = EraseActivity.imageWidth, h = EraseActivity.imageHeight;
        EraserJobsTest.touch(e, 0, h / 2f, w, h / 2f);
        e.onOptionsItemSelected(new RoboMenuItem(R.id.mSave));
        // Only the eraser's result code is handed back, with no data intent, so the erased picture
        // reaches the caller without an intent extra.
        shadowOf(caller).receiveResult(sent.intent, shadowOf(e).getResultCode(), null);
        Journey.settle();
        Bitmap b = shown(shows);
        // The centre sat on the erased line and is now clear. A point a seventh of the height
        // above it stays red, so only a band was erased; on a 400-high picture that point is y =
        // 200 - 57 = 143.
        assertEquals(0, Color.alpha(b.getPixel(b.getWidth() / 2, b.getHeight() / 2)));
        assertEquals(Color.RED, b.getPixel(b.getWidth() / 2, b.getHeight() / 2 - b.getHeight() / 7));
    }

    /** Save: the composite in cache.AvatarCache.cachedBitmap, "done" back to the editor. */
    private static Bitmap save(Activity screen, View layout) {
        // Comparing the output width to the given layout's width pins down which view was rendered
        // into the composite.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.mSave));
        Bitmap out = cache.AvatarCache.cachedBitmap;
        assertEquals(layout.getWidth(), out.getWidth());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("done", shadowOf(screen).getResultIntent().getStringExtra("done"));
        assertTrue(screen.isFinishing());
        return out;
    }

    @Test
    public void dripCutsOutDripsTintsLayersAndSaves() throws Exception {
        EditorActivity ed = editor();
        ed.onToolSelected(iType.DRIP);
        DripActivity d = Journey.next(ed);
        waitFor(() -> assertCutOut(shown(d.imageView)));
        slide(d.sbSmooth, 60);
        waitFor(() -> assertEquals(255, Color.alpha(shown(d.imageView).getPixel(200, 345))));
        row(d.rvEffect, 2);
        waitFor(() -> assertNotNull(shown(d.effectImage)));
        row(d.rvOptions, 2);
        // The third option opens the colour row; picking its fourth colour must give saveLayout an
        // opaque solid background.
        assertEquals(View.VISIBLE, d.findViewById(R.id.llColor).getVisibility());
        row(d.findViewById(R.id.rvColor), 3);
        int colour = ((ColorDrawable) d.saveLayout.getBackground()).getColor();
        assertEquals(255, Color.alpha(colour));
        slide(d.sbColor, 150);
        assertNotNull(d.effectImage.getColorFilter());
        // The second option swaps to the background panel, and its third background loads into
        // ivBg only after a wait.
        row(d.rvOptions, 1);
        assertEquals(View.VISIBLE, d.findViewById(R.id.rlBg).getVisibility());
        row(d.rvBg, 2);
        waitFor(() -> assertNotNull(shown(d.ivBg)));
        Journey.draw(d, "drip");
        // The composite's centre stays red: the cut-out lies over the chosen background and tint.
        Bitmap out = save(d, d.saveLayout);
        assertEquals(Color.RED, out.getPixel(out.getWidth() / 2, out.getHeight() / 2));
    }

    @Test
    public void dripEraserRoundTripAndLockedItems() throws Exception {
        EditorActivity ed = editor();
        ed.onToolSelected(iType.DRIP);
        DripActivity d = Journey.next(ed);
        Journey.settle();
        row(d.rvEffect, 0);
        eraserRoundTrip(d, d.imageView);
        // Item 3 of the effects and item 4 of the backgrounds are locked. The first starts
        // ProActivity; the second shows a dialog and leaves ivBg without a bitmap.
        row(d.rvEffect, 3);
        assertEquals(ProActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
        row(d.rvOptions, 1);
        row(d.rvBg, 4);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shown(d.ivBg));
    }

    @Test
    public void neonCutsOutFramesSlidersEraserAndSaves() throws Exception {
        EditorActivity ed = editor();
        ed.onToolSelected(iType.NEON);
        NeonActivity n = Journey.next(ed);
        waitFor(() -> assertCutOut(shown(n.coverView)));
        row(n.styleList, 2);
        // fontView is static on NeonActivity, so it is read from the class rather than from the
        // instance.
        waitFor(() -> assertNotNull(shown(NeonActivity.fontView)));
        assertNotNull(shown(n.backView));
        slide(n.opacitySeekBar, 40);
        // Progress 40 gives backView alpha 0.4, i.e. progress / 100, checked to within 0.01.
        assertEquals(0.4f, n.backView.getAlpha(), 0.01f);
        slide(n.colorSeekBar, 150);
        assertNotNull(NeonActivity.fontView.getColorFilter());
        slide(n.fadeSeekBar, 50);
        assertNotNull(n.backgroundView.getColorFilter());
        // The unblurred bitmap is kept so the next check can see that the blur slider replaced it
        // with different pixels.
        Bitmap sharp = shown(n.backgroundView);
        slide(n.blurSeekBar, 20);
        assertTrue(!sharp.sameAs(shown(n.backgroundView)));
        Journey.draw(n, "neon");
        row(n.styleList, 0);
        eraserRoundTrip(n, n.coverView);
        Bitmap out = save(n, n.saveLayout);
        // Unlike the cut-out's clear corner, the saved composite's corner must be opaque, because
        // the layers behind the figure fill it.
        assertEquals(255, Color.alpha(out.getPixel(3, 3)));
    }

    @Test
    public void backdropCutsOutOverBackdropsPairsAdjustEraserAndSaves() throws Exception {
        com.calravik.app.gl.HostGpu.on(org.robolectric.RuntimeEnvironment.getApplication()); // GPUImageView asks for GL ES 2
        BackdropActivity b = fromHome(R.id.lDrop, -1);
        waitFor(() -> assertCutOut(shown(b.coverImage)));
        Drawable before = b.secondaryBgImage.getDrawable();
        row(b.listRecycler, 2);
        // The background counts as changed only when the drawable differs from the one captured
        // before and also holds a bitmap.
        waitFor(() -> assertTrue(b.secondaryBgImage.getDrawable() != before && shown(b.secondaryBgImage) != null));
        row(b.toolsRecycler, 1);
        assertEquals(View.VISIBLE, b.dropRecycler.getVisibility());
        row(b.dropRecycler, 2);
        waitFor(() -> assertNotNull(shown(b.styleImage)));
        assertEquals(View.VISIBLE, b.styleImage.getVisibility());
        row(b.toolsRecycler, 2);
        assertEquals(View.VISIBLE, b.findViewById(R.id.llAdjust).getVisibility());
        // The first adjust item is tapped with a raw down/up pair at its centre, 50 ms apart,
        // rather than with performClick.
        View tool = b.adjustRecycler.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        float x = tool.getX() + tool.getWidth() / 2f, y = tool.getY() + tool.getHeight() / 2f;
        b.adjustRecycler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        b.adjustRecycler.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Journey.settle();
        assertNotNull(b.toolProvider);
        Journey.draw(b, "backdrop");
        // the brightness panel: one bar, -50..50 at 0; moving it redraws through GPUImageView, which waits for
        // a GL render the host has not (left undrawn here)
        View panel = b.toolProvider.getView();
        assertEquals(b.getString(R.string.brightness), ((android.widget.TextView) panel.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.llSeek1).getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.llSeek2).getVisibility());
        // Backdrop opens its eraser from the menu's erase item, and the usual round trip then
        // checks coverImage.
        b.onOptionsItemSelected(new RoboMenuItem(R.id.mErase));
        eraserRoundTrip(b, b.coverImage);
        save(b, b.containerLayout);
    }

    @Test
    public void silhouetteFromTheGifCardScenesEraserAndSave() throws Exception {
        // Item 3 of the Home GIF list leads to the silhouette screen.
        SilhoutteActivity s = fromHome(R.id.rvGif, 3);
        waitFor(() -> assertCutOut(shown(s.tintView)));
        waitFor(() -> assertNotNull(shown(s.backgroundView)));
        // The first scene's bitmap is kept so that choosing the third style can be seen to load a
        // different one.
        Bitmap sky = shown(s.backgroundView);
        row(s.styleList, 2);
        waitFor(() -> assertTrue(shown(s.backgroundView) != sky));
        Journey.draw(s, "silhouette");
        s.onOptionsItemSelected(new RoboMenuItem(R.id.mErase));
        eraserRoundTrip(s, s.tintView);
        // the eraser had the whole picture (inputBitmap): all black now but the erased line, where the scene shows
        Bitmap out = save(s, s.saveLayout);
        int w = out.getWidth(), h = out.getHeight();
        assertEquals(Color.BLACK, out.getPixel(w / 2, h / 2 - h / 7));
        Bitmap scene = shown(s.backgroundView);
        assertEquals(scene.getPixel(scene.getWidth() / 2, scene.getHeight() / 2), out.getPixel(w / 2, h / 2));
    }
}
