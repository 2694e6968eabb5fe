/*
 * Robolectric tests for the Crop, Ratio, Square and Frame screens, all fed a 200×100 picture whose
 * four quarters are green, red, blue and yellow, so every cut, turn, flip and frame can be checked
 * by the colour at known points. A screen is reached in one of two ways. `editor` and `tool` go
 * through Home and the editor's tool list, and `saveTo` relays the screen's result back so the
 * editor's picture can be checked. `open` starts the screen directly after putting the picture in
 * `AvatarCache.cachedBitmap`. `holder`, `click`, `drag` and `drawn` force layout, feed input and
 * render views for comparison.
 */
package com.calravik.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calravik.app.activities.CropperActivity;
import com.calravik.app.activities.EditorActivity;
import com.calravik.app.activities.FrameActivity;
import com.calravik.app.activities.HomeActivity;
import com.calravik.app.activities.ProActivity;
import com.calravik.app.activities.RatioActivity;
import com.calravik.app.activities.SquareActivity;
import com.calravik.app.constants.Constants;
import com.calravik.app.cropper.CropOverlayView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import cache.AvatarCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Crop, Ratio, Square and Frame screens, reached from the editor's tools. */
@RunWith(RobolectricTestRunner.class)
public class CropJobsTest {
    /**
     * The quarter colours of the test picture, compared as exact ARGB values through
     * `assertColor`.
     */
    private static final int GREEN = Color.GREEN, RED = Color.RED, BLUE = Color.BLUE, YELLOW = Color.YELLOW;

    // ---------- Crop ----------

    @Test
    public void cropSaveReturnsTheSquareCutToTheEditor() throws Exception {
        EditorActivity editor = editor();
        CropperActivity crop = tool(editor, R.id.recycler_view_tools, 0);
        Journey.draw(crop, "crop");
        // Ratio row 1 is 1:1. Cutting a 200×100 picture to a square gives 100×100.
        click(crop, R.id.ratio, 1); // 1:1
        Bitmap back = saveTo(editor, crop);
        assertEquals(100, back.getWidth());
        assertEquals(100, back.getHeight());
        // the middle of the 200x100 picture: green/red on top, blue/yellow below
        assertColor(GREEN, back.getPixel(25, 25));
        assertColor(RED, back.getPixel(75, 25));
        assertColor(YELLOW, back.getPixel(75, 75));
    }

    @Test
    public void cropFrameDraggedFromItsLeftEdgeKeepsTheRightHalf() throws Exception {
        CropperActivity crop = open(CropperActivity.class, Constants.OPEN_CROP);
        CropOverlayView overlay = crop.cropImageView.cropOverlayView;
        // Copied because `cropRect` is the overlay's live rectangle, which the drag changes.
        RectF frame = new RectF(overlay.cropRect);
        // Moving the left edge to the frame's centre keeps the right half: 100 of the 200 columns,
        // with 3 pixels allowed for touch rounding. Its corners are red at the top left and yellow
        // at the bottom right.
        drag(overlay, frame.left, frame.centerY(), frame.centerX(), frame.centerY());
        Bitmap cut = crop.cropImageView.getCroppedImage();
        assertEquals(100, cut.getWidth(), 3);
        assertEquals(100, cut.getHeight());
        assertColor(RED, cut.getPixel(5, 5));
        assertColor(YELLOW, cut.getPixel(cut.getWidth() - 5, 95));
    }

    @Test
    public void cropRatiosFixTheFrameAndFreeReleasesIt() throws Exception {
        CropperActivity crop = open(CropperActivity.class, Constants.OPEN_CROP);
        RecyclerView ratios = crop.findViewById(R.id.ratio);
        // Row 0 is "Free". Row 9 fixes a 16:9 frame, within 0.02 of 16/9, and choosing row 0 again
        // releases the fixed aspect.
        assertEquals("Free", ((TextView) holder(ratios, 0).findViewById(R.id.tvRatio)).getText().toString());
        click(crop, R.id.ratio, 9); // 16:9
        RectF frame = crop.cropImageView.cropOverlayView.cropRect;
        assertEquals(16f / 9f, frame.width() / frame.height(), 0.02f);
        assertTrue(crop.cropImageView.cropOverlayView.fixedAspectRatio);
        click(crop, R.id.ratio, 0);
        assertFalse(crop.cropImageView.cropOverlayView.fixedAspectRatio);
    }

    @Test
    public void cropRotatesByQuarterTurns() throws Exception {
        CropperActivity crop = open(CropperActivity.class, Constants.OPEN_CROP);
        // A right turn swaps the picture's sides from 200×100 to 100×200.
        crop.findViewById(R.id.iRight).performClick();
        Bitmap right = crop.cropImageView.getCroppedImage();
        assertEquals(100, right.getWidth());
        assertEquals(200, right.getHeight());
        assertColor(BLUE, right.getPixel(5, 5)); // clockwise: the lower left comes to the top left
        crop.findViewById(R.id.iLeft).performClick();
        // Right, left, left nets one left turn. Counter-clockwise, the red top-right quarter comes
        // to the top left.
        crop.findViewById(R.id.iLeft).performClick();
        assertColor(RED, crop.cropImageView.getCroppedImage().getPixel(5, 5));
    }

    @Test
    public void cropFlipsMirrorThePicture() throws Exception {
        CropperActivity crop = open(CropperActivity.class, Constants.OPEN_CROP);
        // The button named vertical mirrors left to right, bringing red from the top right to (5,
        // 5). Pressed again it undoes itself. The horizontal button mirrors top to bottom,
        // bringing blue up.
        crop.findViewById(R.id.iVertical).performClick();
        assertColor(RED, crop.cropImageView.getCroppedImage().getPixel(5, 5));
        crop.findViewById(R.id.iVertical).performClick();
        crop.findViewById(R.id.iHorizontal).performClick();
        assertColor(BLUE, crop.cropImageView.getCroppedImage().getPixel(5, 5));
    }

    @Test
    public void cropBannerHoldsTheProvidersAdOrNothingForAPayingUser() throws Exception {
        CropperActivity crop = open(CropperActivity.class, Constants.OPEN_CROP);
        FrameLayout banner = crop.findViewById(R.id.iBanner);
        // With the default provider the banner holds exactly one Google `AdView`.
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        String provider = CalraVik.adProvider;
        try {
            // The provider is a static field, so it is restored in `finally` so that later tests
            // see the default even if the assertion fails.
            CalraVik.adProvider = "meta";
            banner = open(CropperActivity.class, Constants.OPEN_CROP).findViewById(R.id.iBanner);
            assertTrue(banner.getChildAt(0) instanceof com.facebook.ads.AdView);
        } finally {
            CalraVik.adProvider = provider;
        }
        // A true `product` flag in `iap_pref` marks a paying user. A screen opened after that
        // hides the banner and leaves it empty.
        RuntimeEnvironment.getApplication().getSharedPreferences("iap_pref", 0).edit().putBoolean("product", true).commit();
        banner = open(CropperActivity.class, Constants.OPEN_CROP).findViewById(R.id.iBanner);
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }

    // ---------- Ratio ----------

    @Test
    public void ratioSaveReturnsThePhotoInItsFrame() throws Exception {
        EditorActivity editor = editor();
        // Editor tool 13 opens the Ratio screen. Its saved result takes the size of `iSave`, which
        // is not the photo's 200-pixel width.
        RatioActivity ratio = tool(editor, R.id.recycler_view_tools, 13);
        Journey.draw(ratio, "ratio");
        int w = ratio.iSave.getWidth(), h = ratio.iSave.getHeight();
        Bitmap back = saveTo(editor, ratio);
        assertEquals(w, back.getWidth());
        assertEquals(h, back.getHeight());
        assertNotEquals(200, w);
        // the photo itself sits in the middle, over its blurred copy
        assertColor(GREEN, back.getPixel(w / 2 - 25, h / 2 - 25));
        assertColor(YELLOW, back.getPixel(w / 2 + 25, h / 2 + 25));
    }

    @Test
    public void ratioListResizesTheFrame() throws Exception {
        RatioActivity ratio = open(RatioActivity.class, Constants.OPEN_RATIO);
        // Options row 1 shows the crop ratios. Rows 7 and 8 give 9:16 and 16:9, each checked
        // within 0.02.
        click(ratio, R.id.rvOptions, 1);
        assertEquals(View.VISIBLE, ratio.cropRecycler.getVisibility());
        click(ratio, R.id.rvCrop, 7); // 9:16
        assertEquals(9f / 16f, (float) ratio.iSave.getWidth() / ratio.iSave.getHeight(), 0.02f);
        click(ratio, R.id.rvCrop, 8); // 16:9
        assertEquals(16f / 9f, (float) ratio.iSave.getWidth() / ratio.iSave.getHeight(), 0.02f);
    }

    @Test
    public void ratioBackgroundsColourGalleryGradientPattern() throws Exception {
        RatioActivity ratio = open(RatioActivity.class, Constants.OPEN_RATIO);
        assertEquals(View.VISIBLE, ratio.blurImage.getVisibility());
        // Background row 2 opens the colours. A colour becomes a `ColorDrawable` and hides the
        // blurred copy.
        click(ratio, R.id.eStickers, 2);
        click(ratio, R.id.rvList, 2);
        assertTrue(ratio.iSave.getBackground() instanceof ColorDrawable);
        assertEquals(View.GONE, ratio.blurImage.getVisibility());

        click(ratio, R.id.eStickers, 3);
        click(ratio, R.id.rvList, 0);
        // The gradient is a `BitmapDrawable` with no tile mode. The pattern from row 4 repeats on
        // X.
        Journey.settle(); // the gradient picture arrives
        assertTrue(ratio.iSave.getBackground() instanceof BitmapDrawable);
        assertEquals(null, ((BitmapDrawable) ratio.iSave.getBackground()).getTileModeX());

        click(ratio, R.id.eStickers, 4);
        click(ratio, R.id.rvList, 1);
        Journey.settle();
        assertEquals(android.graphics.Shader.TileMode.REPEAT, ((BitmapDrawable) ratio.iSave.getBackground()).getTileModeX());

        // Row 1 asks the gallery with `ACTION_PICK`. The 60×60 answer becomes the blurred
        // background, and the blurred copy is shown again.
        click(ratio, R.id.eStickers, 1);
        Intent pick = shadowOf(ratio).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(ratio).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Journey.photo("bg.png", 60, 60))));
        Journey.settle();
        assertEquals(View.VISIBLE, ratio.blurImage.getVisibility());
        assertEquals(60, ratio.pickedBitmap.getWidth()); // blurred behind the photo
    }

    @Test
    public void ratioLockedBackgroundsNeedProOrAReward() throws Exception {
        RatioActivity ratio = open(RatioActivity.class, Constants.OPEN_RATIO);
        // Row 7 needs Pro. Row 6 first shows the reward dialog and keeps the list closed.
        click(ratio, R.id.eStickers, 7);
        assertEquals(ProActivity.class.getName(), shadowOf(ratio).getNextStartedActivity().getComponent().getClassName());
        click(ratio, R.id.eStickers, 6);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, ratio.listLayout.getVisibility());
        // The reward callback, called as the ad would, opens the list with its three items. Once
        // closed, row 6 opens with no dialog.
        new app.listeners.RatioCallbacks(ratio).onRewarded();
        assertEquals(View.VISIBLE, ratio.listLayout.getVisibility());
        assertEquals(3, ratio.listRecycler.getAdapter().getItemCount());
        ratio.findViewById(R.id.ivClose).performClick();
        click(ratio, R.id.eStickers, 6); // unlocked now: no dialog, the patterns open
        assertEquals(View.VISIBLE, ratio.listLayout.getVisibility());
    }

    @Test
    public void ratioBorderAndPaddingSliders() throws Exception {
        RatioActivity ratio = open(RatioActivity.class, Constants.OPEN_RATIO);
        float dp = ratio.getResources().getDisplayMetrics().density;
        // Slider values are in dp. Worked example: at density 1.5, progress 20 gives round(30) =
        // 30 px of padding. The label shows the raw value, "20".
        ratio.borderSeekBar.setProgress(20);
        assertEquals(Math.round(20 * dp), ratio.ratioImage.getPaddingLeft());
        assertEquals("20", ratio.eValue.getText().toString());
        ratio.sbZoom.setProgress(30);
        assertEquals(Math.round(30 * dp), ((FrameLayout.LayoutParams) ratio.ratioImage.getLayoutParams()).leftMargin);
        assertEquals("30", ratio.eValue.getText().toString());
    }

    @Test
    public void ratioOptionsSwitchThePanelsAndCloseGoesBack() throws Exception {
        RatioActivity ratio = open(RatioActivity.class, Constants.OPEN_RATIO);
        // Options row 2 shows the list with the border bar and hides the zoom bar. Row 0 brings
        // back the backgrounds and the zoom bar.
        click(ratio, R.id.rvOptions, 2);
        assertEquals(View.VISIBLE, ratio.listLayout.getVisibility());
        assertEquals(View.VISIBLE, ratio.borderSeekBar.getVisibility());
        assertEquals(View.GONE, ratio.sbZoom.getVisibility());
        click(ratio, R.id.rvList, 2);
        assertTrue(ratio.ratioImage.getBackground() instanceof ColorDrawable);
        click(ratio, R.id.rvOptions, 0);
        assertEquals(View.VISIBLE, ratio.eStickers.getVisibility());
        assertEquals(View.VISIBLE, ratio.sbZoom.getVisibility());
        assertEquals(View.GONE, ratio.listLayout.getVisibility());

        // Close on an open list returns to the backgrounds and the options row.
        click(ratio, R.id.eStickers, 3);
        assertEquals(View.VISIBLE, ratio.findViewById(R.id.ivClose).getVisibility());
        ratio.findViewById(R.id.ivClose).performClick();
        assertEquals(View.GONE, ratio.listLayout.getVisibility());
        assertEquals(View.VISIBLE, ratio.eStickers.getVisibility());
        assertEquals(View.VISIBLE, ratio.optionsRecycler.getVisibility());
    }

    // ---------- Square ----------

    @Test
    public void squareSaveReturnsThePhotoInTheShape() throws Exception {
        EditorActivity editor = editor();
        // Editor tool 16 opens Square. Its result keeps the source's 200×100 size.
        SquareActivity square = tool(editor, R.id.recycler_view_tools, 16);
        click(square, R.id.rvOptions, 2); // a pencil background (the blur draws nothing on this host)
        Journey.draw(square, "square");
        Bitmap back = saveTo(editor, square);
        assertEquals(200, back.getWidth());
        assertEquals(100, back.getHeight());
        // (90, 40) lies in the green quarter inside the shape, so it shows the photo. (5, 5) lies
        // outside the shape and shows the pencil background.
        assertColor(GREEN, back.getPixel(90, 40)); // inside the shape: the photo itself
        assertNotEquals(GREEN, back.getPixel(5, 5)); // outside: the background
    }

    @Test
    public void squareShapeChangesTheCutOut() throws Exception {
        // Opened with no mode, so the intent has no `OPEN` extra.
        SquareActivity square = open(SquareActivity.class, null);
        click(square, R.id.rvOptions, 2); // a pencil background, so the cut-out shows
        Bitmap first = square.squareView.exportBitmap(square.sourceBitmap);
        // Style row 20 is a different shape. The export changes while the photo still shows at
        // (90, 40).
        click(square, R.id.rvStyle, 20);
        Bitmap shape = square.squareView.exportBitmap(square.sourceBitmap);
        assertFalse(first.sameAs(shape));
        assertColor(GREEN, shape.getPixel(90, 40)); // the photo shows through the shape
    }

    @Test
    public void squareBackgroundOptionsAndBlurSlider() throws Exception {
        SquareActivity square = open(SquareActivity.class, null);
        // The first export, with the default blurred background, serves as the reference for the
        // blur slider below.
        Bitmap blurred = square.squareView.exportBitmap(square.sourceBitmap);
        click(square, R.id.rvOptions, 2); // pencil
        assertEquals(View.GONE, square.blurSeekBar.getVisibility());
        assertNotEquals(GREEN, square.squareView.exportBitmap(square.sourceBitmap).getPixel(5, 5));
        // Row 1 is the sharp photo, so the corner shows green.
        click(square, R.id.rvOptions, 1); // the sharp photo (sketch at opacity 0)
        assertColor(GREEN, square.squareView.exportBitmap(square.sourceBitmap).getPixel(5, 5));
        click(square, R.id.rvOptions, 2);
        // the slider puts the blurred copy back (RenderScript draws nothing on this host)
        square.blurSeekBar.setProgress(25);
        // Moving the blur slider must return exactly to the first export. Row 0 shows the slider
        // again.
        assertTrue(blurred.sameAs(square.squareView.exportBitmap(square.sourceBitmap)));
        click(square, R.id.rvOptions, 0);
        assertEquals(View.VISIBLE, square.blurSeekBar.getVisibility());
    }

    // ---------- Frame ----------

    @Test
    public void frameSaveReturnsThePhotoUnderTheFrame() throws Exception {
        EditorActivity editor = editor();
        // Editor row 4 switches the tool list to the Effect tools in `rlTools`, where position 11
        // opens the Frame screen.
        holder(editor.findViewById(R.id.recycler_view_tools), 4).findViewById(R.id.iTool).performClick(); // Effect row
        FrameActivity frame = tool(editor, R.id.rlTools, 11);
        Journey.draw(frame, "frame");
        assertNotNull(frame.profileImage.getDrawable());
        int w = frame.saveLayout.getWidth();
        Bitmap back = saveTo(editor, frame);
        assertEquals(w, back.getWidth());
        // The saved result is square, as wide and high as `saveLayout`, and differs from the cover
        // image drawn alone.
        assertEquals(w, back.getHeight());
        assertFalse(back.sameAs(drawn(frame.coverImage)));
    }

    @Test
    public void framePickedFromTheListTheGalleryOrLockedByPro() throws Exception {
        FrameActivity frame = open(FrameActivity.class, Constants.OPEN_FRAME);
        Bitmap first = drawn(frame.profileImage);
        // Style row 10 changes the frame drawing, and row 4 needs Pro.
        click(frame, R.id.rvStyle, 10);
        Journey.settle();
        assertFalse(first.sameAs(drawn(frame.profileImage)));
        click(frame, R.id.rvStyle, 4);
        assertEquals(ProActivity.class.getName(), shadowOf(frame).getNextStartedActivity().getComponent().getClassName());
        // Row 0 asks the gallery. The 40×40 answer becomes the frame's picture.
        click(frame, R.id.rvStyle, 0);
        Intent pick = shadowOf(frame).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(frame).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture("own.png", 40, 40))));
        Journey.settle();
        assertEquals(40, ((BitmapDrawable) frame.profileImage.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void frameColourSliderTintsTheFrame() throws Exception {
        FrameActivity frame = open(FrameActivity.class, Constants.OPEN_FRAME);
        SeekBar bar = frame.colorSeekBar;
        Bitmap plain = drawn(frame.profileImage);
        // At 40 the label reads "40 %" and a colour filter tints the frame.
        bar.setProgress(40);
        assertEquals("40 %", ((TextView) frame.findViewById(R.id.tvValue)).getText().toString());
        assertNotNull(frame.profileImage.getColorFilter());
        assertFalse(plain.sameAs(drawn(frame.profileImage)));
    }

    // ---------- steps ----------

    /** Home, the editor tile, the picker answered with the four-colour picture: the editor. */
    private static EditorActivity editor() throws Exception {
        HomeActivity home = Journey.home();
        home.findViewById(R.id.lEditor).performClick();
        Journey.settle();
        // The editor is fed a saved 200×100 four-colour picture.
        Journey.pick(home, picture("four.png", 200, 100));
        return Journey.next(home);
    }

    /** Taps the tool at position in the editor's list and opens the screen it asks for. */
    private static <T extends Activity> T tool(EditorActivity editor, int list, int position) throws Exception {
        holder(editor.findViewById(list), position).findViewById(R.id.iTool).performClick();
        Journey.settle();
        org.robolectric.shadows.ShadowActivity.IntentForResult sent;
        do {
            sent = shadowOf(editor).getNextStartedActivityForResult();
        } while (sent.requestCode != 900 || sent.intent.getComponent().getClassName().equals(EditorActivity.class.getName()));
        return Journey.start(sent.intent);
    }

    /** Starts a screen as the editor does, with the four-colour picture handed over. */
    private static <T extends Activity> T open(Class<T> screen, String mode) throws Exception {
        // The screens read their picture from this static field, so setting it stands in for the
        // editor handing the picture over. `iFrom` is false.
        AvatarCache.cachedBitmap = fourColours(200, 100);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("iFrom", false);
        if (mode != null) intent.putExtra(Constants.OPEN, mode);
        return Journey.start(intent);
    }

    /** Saves the screen and hands its result back to the editor; returns the editor's picture. */
    private static Bitmap saveTo(EditorActivity editor, Activity screen) throws Exception {
        // The request intent is taken before saving so the result can be matched to the editor's
        // request.
        Intent request = screen.getIntent();
        shadowOf(screen).clickMenuItem(R.id.mSave);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        // 400 ms of main-looper time lets the editor's delayed handling of the result run before
        // its bitmap is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        return editor.photoEditor.getCurrentBitmap();
    }

    private static View holder(RecyclerView list, int position) {
        // scrolled to the row and laid out at once
        int w = Math.max(list.getWidth(), 720), ht = Math.max(list.getHeight(), 100);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(ht, View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + w, list.getTop() + ht);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        // The message names the position whose row was not created.
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    private static void click(Activity screen, int list, int position) throws Exception {
        // Clicks the row itself, unlike the editor's tool rows, which are clicked on their `iTool`
        // child.
        holder(screen.findViewById(list), position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // One move at the midpoint and one at the end, 10 ms apart, give the view a path rather
        // than a jump.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private static Bitmap drawn(View view) {
        // `Bitmap.createBitmap` rejects a zero width or height, so an unmeasured view is drawn at
        // least 1×1.
        Bitmap b = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    private static void assertColor(int expected, int actual) {
        // Compared as #AARRGGBB text, so a failure shows both colours in readable form.
        assertEquals(String.format("#%08X", expected), String.format("#%08X", actual));
    }

    /** A picture in four colours: green top left, red top right, blue bottom left, yellow bottom right. */
    private static File picture(String name, int w, int h) throws Exception {
        return Journey.save(fourColours(w, h), name);
    }

    private static Bitmap fourColours(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Paint p = new Paint();
        int[] colors = {GREEN, RED, BLUE, YELLOW};
        for (int i = 0; i < 4; i++) {
            p.setColor(colors[i]);
            // Quarter i sits in column i % 2 and row i / 2. Worked example for yellow, i = 3, in a
            // 200×100 picture: the rectangle runs from (100, 50) to (200, 100).
            c.drawRect(i % 2 * w / 2f, i / 2 * h / 2f, (i % 2 + 1) * w / 2f, (i / 2 + 1) * h / 2f, p);
        }
        return b;
    }
}
