/*
 * Robolectric tests that launch six photo tools (Filter, Adjust, Blur, HSL, Exposure and Sketch)
 * the way the editor does, then work each screen and check what it shows and what Save returns.
 * Each test puts a picture into the static AvatarCache.cachedBitmap and starts the tool with an
 * Intent. It then drives lists, sliders and touch areas through the helpers and reads results back
 * from image views, activity fields and the cache. The cache is shared by test and tool in both
 * directions: open fills it before the screen starts, and save clears it before pressing Save so
 * any bitmap found afterwards came from the tool. setUp runs Journey.home and HostGpu.on and
 * rebuilds the photo before every test.
 */
package com.calravik.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calravik.app.Editor.BlurView;
import com.calravik.app.activities.AdjustActivity;
import com.calravik.app.activities.BlurActivity;
import com.calravik.app.activities.EditorActivity;
import com.calravik.app.activities.HomeActivity;
import com.calravik.app.activities.ProActivity;
import com.google.android.material.tabs.TabLayout;
import com.calravik.app.activities.ExposureActivity;
import com.calravik.app.activities.FilterActivity;
import com.calravik.app.activities.HSLActivity;
import com.calravik.app.activities.SketchActivity;
import com.calravik.app.constants.Constants;
import com.calravik.app.gl.HostGpu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import cache.AvatarCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Filter, Adjust, Blur, HSL, Exposure and Sketch, each opened as the editor opens it. */
@RunWith(RobolectricTestRunner.class)
public class EffectsJobsTest {
    /**
     * The input picture, rebuilt for each test; the blur test replaces it with the picture the
     * Blur screen actually received, so its pixel checks compare against that one.
     */
    private Bitmap photo;

    @Before
    public void setUp() throws Exception {
        Journey.home();
        // Called with the application before any tool starts, so every GPUImage-backed screen in
        // this file is opened after it.
        HostGpu.on(RuntimeEnvironment.getApplication());
        // a blue square on a yellow ground: a result can be told from it
        photo = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        new Canvas(photo).drawColor(Color.YELLOW);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        // The square spans x 40..80 and y 20..70, so the centre pixel (60,45) used throughout is
        // blue and a corner such as (5,5) is yellow.
        new Canvas(photo).drawRect(40, 20, 80, 70, blue);
    }

    /** Opens a tool the way EditorActivity.openToolActivity does: the picture in the cache, iFrom false. */
    private <T extends Activity> T open(Class<T> screen, String open) throws Exception {
        // The same photo object is handed over on every open, which lets tests use assertSame to
        // tell the untouched photo from a new result.
        AvatarCache.cachedBitmap = photo;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("iFrom", false);
        // A null value leaves Constants.OPEN out of the intent entirely, as the Adjust and HSL
        // tests do.
        if (open != null) {
            intent.putExtra(Constants.OPEN, open);
        }
        return Journey.start(intent);
    }

    /** The row at {@code position} of a list, laid out as on a phone. */
    private static View row(Activity activity, int list, int position) {
        RecyclerView rv = activity.findViewById(list);
        // Two measure and layout passes are needed: the first creates view holders,
        // scrollToPosition only records the target, and the second lays rows out around it.
        // Without the second pass, a far row has no holder and itemView throws a
        // NullPointerException.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 300);
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 300);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapRow(Activity activity, int list, int position) throws Exception {
        // Clicks through the row found by row, then calls Journey.settle, so callers only assert
        // after both have run.
        row(activity, list, position).performClick();
        Journey.settle();
    }

    /** Save: the picture goes to the cache and the screen answers RESULT_OK with "done". */
    private static Bitmap save(Activity activity) {
        // Cleared first, so the non-null check below proves the Save handler stored a picture
        // itself rather than leaving the one open put there.
        AvatarCache.cachedBitmap = null;
        // Fires the activity's options-item handling for mSave; the screen must then have set
        // RESULT_OK, a "done" extra equal to "done", and already called finish.
        shadowOf(activity).clickMenuItem(R.id.mSave);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("done", shadowOf(activity).getResultIntent().getStringExtra("done"));
        assertTrue(activity.isFinishing());
        assertNotNull(AvatarCache.cachedBitmap);
        return AvatarCache.cachedBitmap;
    }

    private static Bitmap shown(Activity activity, int id) {
        // Expects the ImageView to hold a BitmapDrawable; any other drawable makes the cast throw
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
    }

    /** A finger drag on a view, from (x1, y1) to (x2, y2) in its own coordinates. */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        // Five moves at equal steps. From (10,45) to (110,45), x advances by 20 each time (30, 50,
        // 70, 90, 110), 10 ms apart, and ACTION_UP follows at 60 ms. Coordinates are the view's
        // own, since events go straight to dispatchTouchEvent.
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /** A user's slide of a SeekBar to {@code progress}: start, move, release, through the screen's listener. */
    private static void slide(Activity activity, int id, int progress) {
        SeekBar bar = activity.findViewById(id);
        SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
        // The listener is called around setProgress so a screen that acts in onStartTrackingTouch
        // or onStopTrackingTouch sees the same order a finger gives; setProgress itself reports
        // onProgressChanged, with fromUser false, when the value changes.
        listener.onStartTrackingTouch(bar);
        bar.setProgress(progress);
        listener.onStopTrackingTouch(bar);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void filterTabsFollowTheListAFilterIsDrawnThroughGpuImageAndSaved() throws Exception {
        FilterActivity filter = open(FilterActivity.class, Constants.OPEN_FILTER);
        Journey.draw(filter, "filter");
        // a category tab brings the list to its first filter
        ((TabLayout) filter.findViewById(R.id.tabTitle)).getTabAt(2).select();
        RecyclerView list = filter.findViewById(R.id.rvStyle);
        // Laid out again after the tab change, so findFirstVisibleItemPosition reflects the scroll
        // the tab requested.
        list.layout(0, 0, 720, 300);
        assertEquals(10, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        // Before any row is tapped, the main image is the photo object passed in.
        assertEquals(photo, shown(filter, R.id.imgMain));
        tapRow(filter, R.id.rvStyle, 1);
        Bitmap filtered = shown(filter, R.id.imgMain);
        // the filter's picture came from the picture host; the photo went through GPUImage (drawn unfiltered here)
        assertNotNull(filter.sourceBitmap);
        assertNotSame(photo, filtered);
        // The centre pixel sits in the blue square; the equal colours show the new bitmap still
        // carries the photo's content at that point.
        assertEquals(photo.getPixel(60, 45), filtered.getPixel(60, 45));
        // Save must hand back the very bitmap on screen, not a further copy.
        assertSame(filtered, save(filter));
    }

    @Test
    public void filterAdjustIconShowsTheStrengthSliderWhichRedraws() throws Exception {
        FilterActivity filter = open(FilterActivity.class, Constants.OPEN_FILTER);
        tapRow(filter, R.id.rvStyle, 1);
        Bitmap before = shown(filter, R.id.imgMain);
        // The adjust icon on the chosen row toggles sbFilter: this first tap shows it, and the
        // same tap below hides it again.
        row(filter, R.id.rvStyle, 1).findViewById(R.id.iAdjust).performClick();
        assertEquals(View.VISIBLE, filter.findViewById(R.id.sbFilter).getVisibility());
        slide(filter, R.id.sbFilter, 30);
        // Progress 30 is shown as "30 %" and reaches effectFilter's mix field as 0.3, which is
        // read by reflection.
        assertEquals("30 %", text(filter, R.id.tvValue));
        assertEquals(0.3f, (float) org.robolectric.util.ReflectionHelpers.getField(filter.effectFilter, "mix"), 0.001f);
        assertNotSame(before, shown(filter, R.id.imgMain));
        row(filter, R.id.rvStyle, 1).findViewById(R.id.iAdjust).performClick();
        assertEquals(View.GONE, filter.findViewById(R.id.sbFilter).getVisibility());
    }

    @Test
    public void filterProEntryOpensProAndAnAdEntryStaysLockedWithNoAd() throws Exception {
        FilterActivity filter = open(FilterActivity.class, Constants.OPEN_FILTER);
        // Row 3 is a pro entry: tapping it starts ProActivity instead of applying a filter.
        tapRow(filter, R.id.rvStyle, 3);
        assertEquals(ProActivity.class.getName(), shadowOf(filter).getNextStartedActivity().getComponent().getClassName());
        // Row 2 opens a reward dialog instead; its iWatch button is pressed below.
        tapRow(filter, R.id.rvStyle, 2);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward.isShowing());
        reward.findViewById(R.id.iWatch).performClick();
        Journey.settle();
        // the ad stand-in loads nothing: the entry stays locked and the photo unfiltered
        assertFalse(filter.isAdUnlocked);
        assertSame(photo, shown(filter, R.id.imgMain));
    }

    @Test
    public void adjustToolSliderAppliesItsFilterAndSaves() throws Exception {
        AdjustActivity adjust = open(AdjustActivity.class, null);
        Journey.draw(adjust, "adjust");
        RecyclerView tools = adjust.findViewById(R.id.rvTool);
        // Taken from the tool list as Journey.draw left it laid out. The tap goes to the
        // RecyclerView as DOWN and UP at the row's centre, so the list's own touch handling picks
        // the item rather than a direct performClick.
        View row = tools.findViewHolderForAdapterPosition(0).itemView;
        long t = android.os.SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        tools.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        tools.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Journey.settle();
        // Choosing a tool hides the tool list while the fragment's slider is in use; ivDone brings
        // the list back.
        assertEquals(View.GONE, tools.getVisibility());
        Journey.draw(adjust, "adjust-slider");
        View bar = adjust.fragment.getView().findViewById(R.id.sb_1);
        // The drag runs from half to nine tenths of sb_1's width at height 5, moving the slider up
        // from its middle.
        drag(bar, bar.getWidth() * 0.5f, 5, bar.getWidth() * 0.9f, 5);
        adjust.fragment.getView().findViewById(R.id.ivDone).performClick();
        Journey.settle();
        assertEquals(View.VISIBLE, tools.getVisibility());
        // brightness, moved up from its middle, is in the view's filter group
        assertEquals(1, adjust.filterValues.size());
        assertTrue(adjust.filterValues.get(0) instanceof jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter);
        assertTrue((float) org.robolectric.util.ReflectionHelpers.getField(adjust.filterValues.get(0), "brightness") > 0.2f);
        // the picture read back through GPUImage (unfiltered on this host) goes back
        assertEquals(photo.getPixel(60, 45), save(adjust).getPixel(60, 45));
    }

    @Test
    public void blurStartsBlurredAStrokeUnblursEffectsChangeTheBrushAndSaves() throws Exception {
        // from Home's Blur card, through the picker
        HomeActivity home = Journey.home();
        // Row 1 of Home's rvGif list is the card that leads, through the picker, to BlurActivity
        // with a 120x90 picture.
        tapRow(home, R.id.rvGif, 1);
        Journey.pick(home, Journey.photo("blur.png", 120, 90));
        BlurActivity blur = Journey.next(home);
        // From here on, photo is the picture Blur received, so later comparisons use it rather
        // than the one built in setUp.
        photo = AvatarCache.cachedBitmap;
        assertEquals(120, photo.getWidth());
        Journey.draw(blur, "blur");
        BlurView view = blur.findViewById(R.id.blurry);
        // the whole photo starts blurred (RenderScript, which draws nothing on this host: the copy stays empty)
        assertNotEquals(photo.getPixel(60, 45), view.drawBitmap.getPixel(60, 45));
        // a stroke across the middle paints the sharp photo back
        float[] stroke = {10, 45, 110, 45};
        // The stroke is given in photo pixels; mapPoints rewrites the array in place into view
        // coordinates, so the drag crosses the photo's row 45 whatever the view's scale.
        view.matrix.mapPoints(stroke);
        drag(view, stroke[0], stroke[1], stroke[2], stroke[3]);
        Journey.settle();
        assertEquals(photo.getPixel(60, 45), view.drawBitmap.getPixel(60, 45));
        // the eraser (entry 0) shows the blur panel; the size slider sets the brush
        tapRow(blur, R.id.rvBlur, 0);
        assertEquals(View.VISIBLE, blur.findViewById(R.id.iBlur).getVisibility());
        float width = view.blurPaint.getStrokeWidth();
        // Size progress 90 must change the stroke width of blurPaint, the brush the view paints
        // with.
        slide(blur, R.id.sbSize, 90);
        assertNotEquals(width, view.blurPaint.getStrokeWidth(), 0.01f);
        tapRow(blur, R.id.rvBlur, 9);
        // Entry 9 inverts the source. XOR with 0x00ffffff flips red, green and blue and keeps
        // alpha: the blue centre 0xff0000ff becomes 0xffffff00, which is yellow.
        assertEquals(photo.getPixel(60, 45) ^ 0x00ffffff, view.sourceBitmap.getPixel(60, 45));
        // the options' Blur blurs the picture anew through BlurTask (TaskDispatcher 13). Pixel and
        // Zoom (effects.BitmapEffects) are not tapped here.
        Bitmap inverted = view.sourceBitmap;
        // Options row 1 must replace sourceBitmap with a new bitmap rather than alter the inverted
        // one.
        tapRow(blur, R.id.rvOptions, 1);
        Journey.settle();
        assertNotSame(inverted, view.sourceBitmap);
        // Save returns drawBitmap, the painted result, itself.
        assertSame(view.drawBitmap, save(blur));
        // opened from Home, the saved picture opens the editor
        assertEquals(EditorActivity.class.getName(), shadowOf(blur).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hslChannelHueChangesThatColourAndSaves() throws Exception {
        HSLActivity hsl = open(HSLActivity.class, null);
        Journey.draw(hsl, "hsl");
        // Row 6 of the channel list is the one the blue square belongs to, as the hue check below
        // confirms.
        tapRow(hsl, R.id.rvChannel, 6);
        View hue = hsl.findViewById(R.id.sbHue);
        // Dragged from the middle to nine tenths of the bar's width.
        drag(hue, hue.getWidth() / 2f, 5, hue.getWidth() * 0.9f, 5);
        Journey.settle();
        Bitmap hued = shown(hsl, R.id.ivRatio);
        assertNotEquals(photo.getPixel(60, 45), hued.getPixel(60, 45));
        // the yellow ground is not of the blue channel
        assertEquals(photo.getPixel(5, 5), hued.getPixel(5, 5));
        View light = hsl.findViewById(R.id.sbLight);
        // sbLight is dragged from its middle down to a tenth of its width, so the centre pixel
        // must differ again from the hued picture.
        drag(light, light.getWidth() / 2f, 5, light.getWidth() * 0.1f, 5);
        Bitmap darker = shown(hsl, R.id.ivRatio);
        assertNotEquals(hued.getPixel(60, 45), darker.getPixel(60, 45));
        assertSame(darker, save(hsl));
    }

    @Test
    public void exposureCutsOutBlendsALandscapeOrAGalleryPictureAndSaves() throws Exception {
        ExposureActivity exposure = open(ExposureActivity.class, Constants.OPEN_FILTER);
        Journey.draw(exposure, "exposure");
        assertNotNull(exposure.sourceBitmap);
        // Row 0 starts a gallery pick, which the test answers with an 80x60 file; that file
        // becomes inputBitmap and shows the oSet panel.
        tapRow(exposure, R.id.rvStyle, 0);
        Intent pick = shadowOf(exposure).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File landscape = Journey.photo("landscape.png", 80, 60);
        shadowOf(exposure).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(landscape)));
        Journey.settle();
        assertEquals(80, exposure.inputBitmap.getWidth());
        assertEquals(View.VISIBLE, exposure.findViewById(R.id.oSet).getVisibility());
        ((TabLayout) exposure.findViewById(R.id.tabEffect)).getTabAt(2).select();
        // the third blend tab builds the third blend over the picked picture
        assertEquals(3, exposure.selectedStyle);
        assertNotNull(exposure.filterThird);
        slide(exposure, R.id.sbFilter, 40);
        // Progress 40 on sbFilter is expected to give imgMain an alpha of 0.4, within 0.02.
        assertEquals(0.4f, exposure.findViewById(R.id.imgMain).getAlpha(), 0.02f);
        Bitmap saved = save(exposure);
        // The saved picture is as wide as the laid-out rlSave view.
        assertEquals(exposure.findViewById(R.id.rlSave).getWidth(), saved.getWidth());
    }

    @Test
    public void sketchStylesAndOpacityChangeThePictureCompareShowsTheOriginalAndSaves() throws Exception {
        SketchActivity sketch = open(SketchActivity.class, Constants.OPEN_SKETCH);
        Journey.draw(sketch, "sketch");
        Bitmap first = shown(sketch, R.id.ivMain);
        // Style row 1 must change the centre pixel away from the photo's blue and show a new
        // bitmap.
        tapRow(sketch, R.id.rvSketch, 1);
        Bitmap second = shown(sketch, R.id.ivMain);
        assertNotEquals(photo.getPixel(60, 45), second.getPixel(60, 45));
        assertNotSame(first, second);
        // At opacity 0 the centre pixel must match the photo again after settling.
        slide(sketch, R.id.sbOpacity, 0);
        Journey.settle();
        Bitmap faint = shown(sketch, R.id.ivMain);
        assertEquals(photo.getPixel(60, 45), faint.getPixel(60, 45));
        View compare = sketch.findViewById(R.id.ivCompare);
        long t = android.os.SystemClock.uptimeMillis();
        // Holding ivCompare down swaps in the original photo object; lifting puts the same faint
        // result back.
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertSame(photo, shown(sketch, R.id.ivMain));
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        assertSame(faint, shown(sketch, R.id.ivMain));
        assertSame(faint, save(sketch));
    }
}
