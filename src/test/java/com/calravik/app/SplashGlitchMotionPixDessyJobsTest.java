/*
 * Five picture tools are driven the way a user reaches them, and their pixels are checked. Journey
 * opens Home, and tool() picks a 300x200 red-disc photo into the editor, taps a tool and starts
 * the activity the editor asked a result from. The static editor and sent fields keep that editor
 * and request, so back() can return the tool's result to the editor and read its current picture.
 * Taps, drags and slider moves go through real views, and Journey.settle runs before each pixel
 * check. Colours are compared with the near() and grey() tolerances, and exact values are used
 * only where a tool leaves the disc's red untouched.
 */
package com.calravik.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.calravik.app.activities.ColorActivity;
import com.calravik.app.activities.DessyActivity;
import com.calravik.app.activities.EditorActivity;
import com.calravik.app.activities.EraseActivity;
import com.calravik.app.activities.GlitchActivity;
import com.calravik.app.activities.HomeActivity;
import com.calravik.app.activities.MotionActivity;
import com.calravik.app.activities.PixActivity;
import com.calravik.app.activities.ProActivity;
import com.calravik.app.activities.ShareActivity;
import com.calravik.app.views.TwoLineSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import cache.AvatarCache;
import render.Effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Colour splash, glitch, motion, pix and dessy. Each screen is opened as the app opens it
 * (the editor's tools, or Home's story card, Try and the picker) on a red disc on light grey.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashGlitchMotionPixDessyJobsTest {
    /**
     * The exact pixel expected wherever a tool leaves the photo's disc unchanged.
     */
    private static final int RED = Color.RED;

    /**
     * Set by tool() and read by back(), so back() is only meaningful after tool() in the same
     * test.
     */
    private static EditorActivity editor;
    /**
     * The editor's request for a tool: its intent both starts the tool and tells receiveResult
     * which request the result answers.
     */
    private static ShadowActivity.IntentForResult sent;

    /** Home, the editor with a 300x200 picture, then its tool (row 0 main tools, row 1 effects). */
    private static <T extends Activity> T tool(int row, int pos) throws Exception {
        HomeActivity home = Journey.home();
        // Home opens the picker for a result, and Journey.pick answers that request with the new
        // photo file.
        home.findViewById(R.id.lEditor).performClick();
        Journey.pick(home, Journey.photo("effects.png", 300, 200));
        editor = Journey.next(home);
        RecyclerView main = editor.findViewById(R.id.recycler_view_tools);
        // The effect tools sit in a second list, rlTools, which is reached by tapping main tool 4
        // first.
        if (row == 1) {
            tap(main, 4, R.id.iTool);
        }
        tap(row == 0 ? main : editor.findViewById(R.id.rlTools), pos, R.id.iTool);
        // Robolectric only records the request and starts nothing, so the screen is built from the
        // recorded intent.
        sent = shadowOf(editor).getNextStartedActivityForResult();
        T screen = Journey.start(sent.intent);
        // Drawn before later(), so the picture shows the screen as first set up.
        Journey.draw(screen, screen.getClass().getSimpleName());
        later();
        return screen;
    }

    /** Lets the screen's delayed steps (posted for a few milliseconds on) run. */
    private static void later() throws Exception {
        // Advancing the clock 100 ms runs steps posted with a delay, and settle then lets the
        // loads they start deliver.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        Journey.settle();
    }

    /** The tool's result goes back to the editor, as Android delivers it; returns the editor's picture. */
    private static Bitmap back(Activity screen) throws Exception {
        // The tool must have set RESULT_OK and finished before its result intent is handed to the
        // editor.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        shadowOf(editor).receiveResult(sent.intent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        Journey.settle();
        return editor.photoEditor.getCurrentBitmap();
    }

    /** Taps row item {@code pos} of a list through its real view ({@code id} 0: the row itself). */
    private static void tap(RecyclerView list, int pos, int id) throws Exception {
        // scrollToPosition only takes effect at the next layout, so the list is laid out at
        // 720x200 at once; only then can findViewHolderForAdapterPosition return a bound holder
        // for pos.
        list.scrollToPosition(pos);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 200);
        View item = list.findViewHolderForAdapterPosition(pos).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
        Journey.settle();
    }

    /** A finger drawn through the points (x0, y0, x1, y1, ...) on a view. */
    private static void drag(View view, float... xy) {
        // xy must hold whole pairs: the first pair is DOWN and later pairs are MOVE, then UP
        // repeats the last point. For example, (10,0,20,0) gives DOWN 10,0, MOVE 20,0, UP 20,0.
        for (int i = 0; i < xy.length; i += 2) {
            touch(view, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
        }
        touch(view, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
    }

    private static void touch(View view, int action, float x, float y) {
        // One timestamp serves as both down time and event time, with no meta state; the event
        // goes back to the pool once dispatched.
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    /** A slider moved by the user to {@code progress} and let go. */
    private static void slide(SeekBar bar, int progress) throws Exception {
        // The start and stop callbacks wrap setProgress as a finger would, so work done on release
        // runs too.
        SeekBar.OnSeekBarChangeListener l = shadowOf(bar).getOnSeekBarChangeListener();
        l.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        l.onStopTrackingTouch(bar);
        Journey.settle();
    }

    /**
     * Each colour channel must be within tolerance and alpha is ignored; near(c, 255, 0, 0, 20)
     * accepts a red channel of 240.
     */
    private static boolean near(int c, int r, int g, int b, int tolerance) {
        return Math.abs(Color.red(c) - r) <= tolerance && Math.abs(Color.green(c) - g) <= tolerance
                && Math.abs(Color.blue(c) - b) <= tolerance;
    }

    /**
     * Red and green, then green and blue, must each differ by under 12, so (100, 110, 120) still
     * counts as grey.
     */
    private static boolean grey(int c) {
        return Math.abs(Color.red(c) - Color.green(c)) < 12 && Math.abs(Color.green(c) - Color.blue(c)) < 12;
    }

    /**
     * The view must hold a BitmapDrawable, or the cast throws.
     */
    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Reached as Home's story card 8, then the stories screen's Try button, the picker and the
     * splash screen.
     */
    @Test
    public void splashFromTheStoryCardPaintsColourBackTintsAndSaves() throws Exception {
        HomeActivity home = Journey.home();
        tap(home.findViewById(R.id.rvSlider), 8, R.id.iStory);
        Activity stories = Journey.next(home);
        stories.findViewById(R.id.iTry).performClick();
        Journey.settle();
        Journey.pick(stories, Journey.photo("splash.png", 300, 200));
        ColorActivity color = Journey.next(stories);
        Journey.draw(color, "ColorActivity");
        later();
        // The view's matrix maps picture points to view points, so a drag through the mapped
        // points paints those picture pixels.
        android.graphics.Matrix m = ColorActivity.splashView.drawMatrix;
        float[] p = {60, 100, 240, 100};
        m.mapPoints(p);
        ColorActivity.offsetSeekBar.setProgress(0);
        // the colours come back along the stroke; the rest stays grey
        drag(ColorActivity.splashView, p[0], p[1], (p[0] + p[2]) / 2, p[1], p[2], p[3]);
        Bitmap result = ColorActivity.splashView.resultBitmap;
        // The picture point (150,100) is the disc's centre, on the stroke from x 60 to 240.
        assertTrue(near(result.getPixel(150, 100), 255, 0, 0, 20));
        // The point (150,150) lies inside the disc, 50 below its centre against a radius of about
        // 66.7, so it stays grey only because nothing painted it.
        assertTrue(grey(result.getPixel(150, 150)));
        // a tint: the grey picture times the picked blue, painted lower down
        tap(color.findViewById(R.id.rvColor), 7, 0);
        float[] q = {100, 150, 200, 150};
        m.mapPoints(q);
        drag(ColorActivity.splashView, q[0], q[1], q[2], q[3]);
        // The point (150,150) lies on the second stroke at y 150.
        int tinted = result.getPixel(150, 150);
        assertTrue(Color.blue(tinted) > Color.red(tinted) + 30);
        // The point (150,30) is above both strokes and outside the disc, 70 from its centre.
        assertTrue(grey(result.getPixel(150, 30)));
        Journey.draw(color, "ColorActivity-painted");

        // Save starts the editor with "done" and leaves the painted picture in AvatarCache, red at
        // the stroke.
        shadowOf(color).clickMenuItem(R.id.mSave);
        Intent editor = shadowOf(color).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("done", editor.getStringExtra("done"));
        assertTrue(color.isFinishing());
        assertTrue(near(AvatarCache.cachedBitmap.getPixel(150, 100), 255, 0, 0, 20));
    }

    @Test
    public void splashOpacityZoomAndResetFromTheEditor() throws Exception {
        ColorActivity color = tool(1, 8);
        android.graphics.Matrix m = ColorActivity.splashView.drawMatrix;
        ColorActivity.offsetSeekBar.setProgress(0);
        // a small brush; full opacity (the bar's top, 255 + 15) paints the whole colour, half of it half
        slide(ColorActivity.sizeSeekBar, 10);
        ColorActivity.opacitySeekBar.setProgress(255);
        float[] p = {100, 100, 200, 100, 100, 45, 200, 45};
        m.mapPoints(p);
        drag(ColorActivity.splashView, p[0], p[1], p[2], p[3]);
        Bitmap result = ColorActivity.splashView.resultBitmap;
        assertEquals(RED, result.getPixel(150, 100));
        // 26 view pixels are divided by fitScale to give picture pixels, a point just below the
        // small brush's reach.
        assertTrue(grey(result.getPixel(150, 100 + (int) (26 / ColorActivity.splashView.fitScale))));
        // By the comment above, 113 plus 15 is 128, about half of 255. The point (150,45) lies
        // inside the disc, so half red over its grey must give red between 130 and 200.
        ColorActivity.opacitySeekBar.setProgress(113);
        drag(ColorActivity.splashView, p[4], p[5], p[6], p[7]);
        int half = result.getPixel(150, 45);
        assertTrue(half + "", Color.red(half) > 130 && Color.red(half) < 200 && Color.green(half) > 20);
        // zoom mode: a finger moves the photo; painting then lands where the photo now shows
        tap(color.findViewById(R.id.rvOptions), 3, 0);
        float[] q = {150, 150};
        m.mapPoints(q);
        float x0 = q[0];
        // The finger moves 80 view pixels to the right. m is the view's own matrix object, so
        // mapping again shows the photo point moved by 80.
        drag(ColorActivity.splashView, 300, 300, 340, 300, 380, 300);
        q = new float[]{150, 150};
        m.mapPoints(q);
        assertEquals(x0 + 80, q[0], 0.01);
        // Back in paint mode, a 2-pixel stroke where (150,150) now shows paints that picture
        // pixel.
        tap(color.findViewById(R.id.rvOptions), 0, 0);
        drag(ColorActivity.splashView, q[0] - 1, q[1], q[0] + 1, q[1]);
        int zoomed = result.getPixel(150, 150);
        assertTrue(zoomed + "", Color.red(zoomed) > Color.green(zoomed) + 60);
        // reset all: the grey photo again
        tap(color.findViewById(R.id.rvOptions), 5, 0);
        assertTrue(grey(ColorActivity.splashView.resultBitmap.getPixel(150, 100)));

        shadowOf(color).clickMenuItem(R.id.mSave);
        assertTrue(grey(back(color).getPixel(150, 100)));
    }

    @Test
    public void glitchPicksAnEffectTakesTheSlidersAndHandsTheResultBack() throws Exception {
        GlitchActivity glitch = tool(1, 5);
        // Effect 1 becomes stage 0 of the filter chain, and its fragment shader writes
        // gl_FragColor.
        tap(glitch.findViewById(R.id.rvSketch), 1, 0);
        Effect effect = (Effect) GlitchActivity.filterChain.stages.get(0);
        assertTrue(effect.fragmentShader.contains("gl_FragColor"));
        TwoLineSeekBar x = glitch.findViewById(R.id.sbX);
        TwoLineSeekBar y = glitch.findViewById(R.id.sbY);
        // Each bar gets a press that does not move. As the assertions expect, three quarters
        // across gives above 400 and one quarter gives below −400.
        drag(x, x.getWidth() * 0.75f, 10, x.getWidth() * 0.75f, 10);
        drag(y, y.getWidth() * 0.25f, 10, y.getWidth() * 0.25f, 10);
        assertEquals(x.getValue(), effect.uniforms.get("x"), 0);
        assertEquals(y.getValue(), effect.uniforms.get("y"), 0);
        assertTrue(x.getValue() > 400 && y.getValue() < -400);

        // a pro effect opens the Pro screen and leaves the chain as it was
        tap(glitch.findViewById(R.id.rvSketch), 6, 0);
        assertEquals(ProActivity.class.getName(), shadowOf(glitch).getNextStartedActivity().getComponent().getClassName());
        assertEquals(effect, GlitchActivity.filterChain.stages.get(0));

        // Saving needs a settle before back() reads the result.
        shadowOf(glitch).clickMenuItem(R.id.mSave);
        Journey.settle();
        Bitmap picture = back(glitch);
        // The picture comes back at the photo's width of 300, with its disc exactly red.
        assertEquals(300, picture.getWidth());
        assertEquals(RED, picture.getPixel(150, 100));
    }

    @Test
    public void motionCutsTheSubjectTrailsItAndSaves() throws Exception {
        MotionActivity motion = tool(1, 6);
        assertTrue(motion.hasOverlay);
        Bitmap result = MotionActivity.resultBitmap;
        // angle 0: the faded copies trail to the right of the disc, not above it
        assertTrue(Color.red(result.getPixel(230, 100)) > Color.green(result.getPixel(230, 100)) + 60);
        assertTrue(near(result.getPixel(150, 20), 230, 230, 220, 8));
        // At 90 degrees, the trail moves above the disc and the right side goes back to
        // background.
        slide(motion.rotateSeekBar, 90);
        result = MotionActivity.resultBitmap;
        assertTrue(Color.red(result.getPixel(150, 20)) > Color.green(result.getPixel(150, 20)) + 60);
        assertTrue(near(result.getPixel(230, 100), 230, 230, 220, 8));
        // With no copies there is no trail. Three copies at full opacity make (150,20) exactly
        // red.
        slide(motion.countSeekBar, 0);
        assertTrue(near(MotionActivity.resultBitmap.getPixel(150, 20), 230, 230, 220, 8));
        slide(motion.countSeekBar, 3);
        slide(motion.opacitySeekBar, 100);
        assertEquals(RED, MotionActivity.resultBitmap.getPixel(150, 20));
        Journey.draw(motion, "MotionActivity-trail");

        shadowOf(motion).clickMenuItem(R.id.mSave);
        Bitmap picture = back(motion);
        assertEquals(RED, picture.getPixel(150, 20));
    }

    @Test
    public void motionTakesTheCutOutFromTheEraser() throws Exception {
        MotionActivity motion = tool(1, 6);
        // The erase item asks EraseActivity for a result, and the eraser is built from that
        // request.
        shadowOf(motion).clickMenuItem(R.id.mErase);
        ShadowActivity.IntentForResult erase = shadowOf(motion).getNextStartedActivityForResult();
        assertEquals(EraseActivity.class.getName(), erase.intent.getComponent().getClassName());
        EraseActivity eraser = Journey.start(erase.intent);
        shadowOf(eraser).clickMenuItem(R.id.mSave);
        Journey.settle();
        // The eraser's save already fills MotionActivity.sourceBitmap before its result is
        // delivered.
        assertNotNull(MotionActivity.sourceBitmap);
        shadowOf(motion).receiveResult(erase.intent, shadowOf(eraser).getResultCode(), shadowOf(eraser).getResultIntent());
        Journey.settle();
        // the cut-out, made on the fitted preview, is laid over the photo at the photo's size
        assertEquals(MotionActivity.scaledBitmap.getWidth(), MotionActivity.sourceBitmap.getWidth());
        assertTrue(MotionActivity.scaledBitmap.getWidth() != 300);
        assertEquals(300, MotionActivity.overlayBitmap.getWidth());
        assertEquals(200, MotionActivity.overlayBitmap.getHeight());
        assertEquals(RED, MotionActivity.resultBitmap.getPixel(150, 100));
    }

    @Test
    public void pixPutsATintedShapeOnTheCoverAndSavesIt() throws Exception {
        PixActivity pix = tool(1, 14);
        // The cover shows the same bitmap the editor left in AvatarCache.
        assertEquals(AvatarCache.cachedBitmap, shown(pix.coverView));
        Bitmap first = shown(pix.profileView);
        tap(pix.findViewById(R.id.rvStyle), 2, 0);
        Bitmap second = shown(pix.profileView);
        // Style 2 gives a new shape bitmap whose corner is white.
        assertTrue(first != second && second.getPixel(0, 0) == Color.WHITE);
        tap(pix.findViewById(R.id.rvColor), 2, 0);
        tap(pix.findViewById(R.id.rvStyle), 5, 0);
        // Style 5 only opens Pro and leaves the shape as it was.
        assertEquals(ProActivity.class.getName(), shadowOf(pix).getNextStartedActivity().getComponent().getClassName());
        assertEquals(second, shown(pix.profileView));
        // the gallery entry replaces the shape with a picked picture
        tap(pix.findViewById(R.id.rvStyle), 0, 0);
        ShadowActivity.IntentForResult gallery = shadowOf(pix).getNextStartedActivityForResult();
        // Style 0 sends ACTION_PICK, answered here with a 60x60 file URI, so the shape becomes
        // that picture.
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File picked = Journey.photo("shape.png", 60, 60);
        shadowOf(pix).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(60, shown(pix.profileView).getWidth());
        // a shape that can't be fetched: the network message, the picture stays
        String host = CalraVik.imageHostUrl;
        // The host is swapped to an address where the fetch fails, and only for the tap. tap
        // settles before the real host is restored, so the failure is delivered first.
        CalraVik.imageHostUrl = "http://127.0.0.1:9";
        tap(pix.findViewById(R.id.rvStyle), 3, 0);
        CalraVik.imageHostUrl = host;
        assertEquals(pix.getString(R.string.network_is_unavailable), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(60, shown(pix.profileView).getWidth());
        Journey.draw(pix, "PixActivity-tinted");
        int[] at = new int[2];
        pix.profileView.getLocationInWindow(at);
        int[] layout = new int[2];
        pix.saveLayout.getLocationInWindow(layout);
        // Window positions are subtracted to get the profile's centre in saveLayout's coordinates.
        int x = at[0] - layout[0] + pix.profileView.getWidth() / 2;
        int y = at[1] - layout[1] + pix.profileView.getHeight() / 2;
        int width = pix.saveLayout.getWidth();

        shadowOf(pix).clickMenuItem(R.id.mSave);
        Journey.settle();
        Intent share = shadowOf(pix).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        byte[] png = java.nio.file.Files.readAllBytes(new File(share.getStringExtra("path")).toPath());
        Bitmap saved = android.graphics.BitmapFactory.decodeByteArray(png, 0, png.length);
        // The saved PNG is as wide as saveLayout, so (x, y) in it is the profile's centre.
        assertEquals(width, saved.getWidth());
        // the picked picture, tinted red, sits on the cover where the profile shows
        int c = saved.getPixel(x, y);
        assertTrue(c + "", near(c, 244, 67, 54, 10));
    }

    @Test
    public void dessyKeepsTheChosenColourOrGoesGreyComparesAndSaves() throws Exception {
        DessyActivity dessy = tool(0, 3);
        // The 300x200 photo is scaled to 1024 wide, which gives a height of about 683, so
        // (512,341) is the disc's centre.
        assertEquals(1024, dessy.resultBitmap.getWidth());
        // Option 0 keeps the colour set by the red, green and blue bars. The corner (20,20) is
        // outside the disc and turns grey.
        tap(dessy.findViewById(R.id.rvOptions), 0, 0);
        slide(dessy.sbHardness, 30);
        slide(dessy.sbRed, 100);
        slide(dessy.sbGreen, 10);
        slide(dessy.sbBlue, 10);
        Bitmap kept = shown(dessy.mainImage);
        assertTrue(near(kept.getPixel(512, 341), 255, 0, 0, 10));
        assertTrue(grey(kept.getPixel(20, 20)));
        Journey.draw(dessy, "DessyActivity-kept");
        // compare: the photo as it came while pressed
        View compare = dessy.findViewById(R.id.ivCompare);
        // While the compare view is pressed, the source bitmap is shown. On release, the exact
        // kept bitmap comes back.
        touch(compare, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(dessy.sourceBitmap, shown(dessy.mainImage));
        touch(compare, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(kept, shown(dessy.mainImage));
        // Option 1 is the grey mode, so the disc turns grey, and sbBright then lightens it by more
        // than 50.
        tap(dessy.findViewById(R.id.rvOptions), 1, 0);
        int dark = shown(dessy.mainImage).getPixel(512, 341);
        assertTrue(grey(dark));
        slide(dessy.sbBright, 50);
        int light = shown(dessy.mainImage).getPixel(512, 341);
        assertTrue(grey(light) && Color.red(light) > Color.red(dark) + 50);
        // the grey mode's hardness (moving the colour mode's with it) raises the contrast
        slide(dessy.sbHardness2, 90);
        // Moving sbHardness2 also sets sbHardness to the same progress.
        assertEquals(90, dessy.sbHardness.getProgress());
        assertTrue(Color.red(shown(dessy.mainImage).getPixel(512, 341)) > Color.red(light) + 10);

        shadowOf(dessy).clickMenuItem(R.id.mSave);
        Bitmap picture = back(dessy);
        assertTrue(grey(picture.getPixel(512, 341)));
    }
}
