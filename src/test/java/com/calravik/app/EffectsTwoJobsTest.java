/*
 * Robolectric tests for the Sky, Art, Overlay, Pattern, Mirror, Mosaic, Profile and Avatar
 * screens, mostly opened as the editor opens them and Sky also from Home. Each open builds a fresh
 * 300x400 grey picture with a red disc and a blue square, puts it in AvatarCache.cachedBitmap and
 * starts the tool. It then lays the whole window out at 720x1280 around every tap, so rows and
 * views have real sizes. Results are read from image views, public fields and the bitmap Save
 * leaves in the cache. Erase round-trips set the tool's static result bitmap before answering
 * request 1024, and table-driven tests repeat one tap across several tools.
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
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.calravik.app.activities.ArtActivity;
import com.calravik.app.activities.AvatarActivity;
import com.calravik.app.activities.EraseActivity;
import com.calravik.app.activities.HomeActivity;
import com.calravik.app.activities.MirrorActivity;
import com.calravik.app.activities.MosaicActivity;
import com.calravik.app.activities.OverlayActivity;
import com.calravik.app.activities.PatternActivity;
import com.calravik.app.activities.ProActivity;
import com.calravik.app.activities.ProfileActivity;
import com.calravik.app.activities.SkyActivity;
import com.calravik.app.constants.Constants;
import com.calravik.app.gl.HostGpu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import cache.AvatarCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sky, Art, Overlay, Pattern, Mirror, Mosaic, Profile and Avatar, as the editor opens them. */
@RunWith(RobolectricTestRunner.class)
public class EffectsTwoJobsTest {
    /**
     * Background colour of picture(); near() checks against it to tell grey ground that stayed
     * from pixels a tool replaced.
     */
    private static final int GREY = Color.rgb(230, 230, 220);

    @Before
    public void host() throws Exception {
        if (CalraVik.imageHostUrl == null || !CalraVik.imageHostUrl.startsWith("http://127")) {
            Journey.home();
        }
    }

    private static void stroke(View view, float y) {
        // A horizontal swipe across the whole view at height y: DOWN at x 0, one MOVE at the
        // middle and UP at the right edge, 10 ms apart.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, view.getWidth() / 2f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, view.getWidth(), y, 0));
    }

    /** A grey picture with a red disc in the middle and a blue square at its top left. */
    private static Bitmap picture() {
        Bitmap b = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(GREY);
        Paint p = new Paint();
        p.setColor(Color.RED);
        // The disc has centre (150,200) and radius 90; the square covers x and y 10..70. So
        // (150,200) is red, (2,2) and (3,3) are grey, and (75,240) is red, being about 85 px from
        // the centre.
        c.drawCircle(150, 200, 90, p);
        p.setColor(Color.BLUE);
        c.drawRect(10, 10, 70, 70, p);
        return b;
    }

    /** Opens a tool as the editor does: the picture in AvatarCache.cachedBitmap, OPEN and iFrom extras. */
    private static <T extends Activity> T open(Class<T> tool, String open) throws Exception {
        // A new picture for every call, so a tool that draws into the cached bitmap cannot affect
        // the next open in the same test.
        AvatarCache.cachedBitmap = picture();
        T a = Journey.start(new Intent(RuntimeEnvironment.getApplication(), tool).putExtra(Constants.OPEN, open)
                .putExtra("iFrom", false));
        // Laid out before settling, so views have sizes before the test reads or touches them.
        layout(a);
        Journey.settle();
        return a;
    }

    private static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** Taps row {@code pos} of a list, as a finger would. */
    private static void tap(Activity a, int list, int pos) throws Exception {
        RecyclerView rv = a.findViewById(list);
        // scrollToPosition and a full window layout bring the row into the list so it has a view
        // holder; the second layout after settling sizes any views the click made visible.
        rv.scrollToPosition(pos);
        layout(a);
        rv.findViewHolderForAdapterPosition(pos).itemView.performClick();
        Journey.settle();
        layout(a);
    }

    private static void slide(Activity a, int bar, int progress) {
        SeekBar sb = a.findViewById(bar);
        // Unlike the Filter-test slide, this sends onProgressChanged with fromUser true and never
        // onStopTrackingTouch, for screens that react while the thumb moves. setProgress also
        // reports the change itself, with fromUser false, when the value differs.
        shadowOf(sb).getOnSeekBarChangeListener().onStartTrackingTouch(sb);
        sb.setProgress(progress);
        shadowOf(sb).getOnSeekBarChangeListener().onProgressChanged(sb, progress, true);
    }

    /** Save from the menu: the result comes back in AvatarCache.cachedBitmap with "done", and the tool closes. */
    private static Bitmap save(Activity a) throws Exception {
        // Cleared first, so the non-null check proves Save stored a new picture; settling after
        // the click lets the result arrive before the checks.
        AvatarCache.cachedBitmap = null;
        layout(a);
        shadowOf(a).clickMenuItem(R.id.mSave);
        Journey.settle();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("done", shadowOf(a).getResultIntent().getStringExtra("done"));
        assertNotNull(AvatarCache.cachedBitmap);
        return AvatarCache.cachedBitmap;
    }

    private static Bitmap shown(Activity a, int view) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(view)).getDrawable()).getBitmap();
    }

    /** Menu Erase opens the eraser for request 1024; its result comes back through the static field. */
    private static void eraseRoundTrip(Activity a, String open) {
        // Takes the last start-for-result and checks it targets EraseActivity with the expected
        // OPEN value and request 1024. It then answers with RESULT_OK and an empty intent, so the
        // picture must already be in the static field the caller set.
        ShadowActivity.IntentForResult sent = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(EraseActivity.class.getName(), sent.intent.getComponent().getClassName());
        assertEquals(open, sent.intent.getStringExtra(Constants.OPEN));
        assertEquals(1024, sent.requestCode);
        shadowOf(a).receiveResult(sent.intent, Activity.RESULT_OK, new Intent());
    }

    private static Bitmap solid(int color) {
        // A 30x40 single-colour bitmap given as the eraser's result, so a pixel such as (5,5) can
        // be checked against that exact colour.
        Bitmap b = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    private static boolean near(int expected, int actual) {
        // Each of red, green and blue must differ by less than 12; alpha is ignored. For example,
        // rgb(250,45,60) is near rgb(255,50,50) (differences 5, 5 and 10), but rgb(255,62,50) is
        // not (green differs by 12).
        return Math.abs(Color.red(expected) - Color.red(actual)) < 12 && Math.abs(Color.green(expected) - Color.green(actual)) < 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 12;
    }

    @Test
    public void skyFromHomeReplacesTheSkyBrightensAndSaves() throws Exception {
        HomeActivity home = Journey.home();
        // The rfSlider view on Home leads, through the picker, to SkyActivity with a 300x400 file.
        home.findViewById(R.id.rfSlider).performClick();
        Journey.settle();
        Journey.pick(home, Journey.photo("sky.png", 300, 400));
        SkyActivity sky = Journey.next(home);
        layout(sky);
        Journey.settle();
        tap(sky, R.id.rvStyle, 1);
        assertNotNull(((ImageView) sky.findViewById(R.id.ivBg)).getDrawable());
        // Progress 150 on sbBright; the centre check below expects the disc's green and blue to
        // rise from 0 to about 50.
        slide(sky, R.id.sbBright, 150);
        Journey.draw(sky, "sky");
        Bitmap out = save(sky);
        // opened from Home: the result goes on to the editor
        assertEquals(com.calravik.app.activities.EditorActivity.class.getName(),
                shadowOf(sky).getNextStartedActivity().getComponent().getClassName());
        int w = out.getWidth(), h = out.getHeight();
        // the disc, 50 brighter (green/blue 0 -> 50); the grey sky around it replaced by the chosen one
        assertTrue(near(Color.rgb(255, 50, 50), out.getPixel(w / 2, h / 2)));
        int corner = out.getPixel(3, 3);
        assertEquals(255, Color.alpha(corner));
        // The corner must be opaque and neither the grey ground nor white, so the area around the
        // disc now shows the chosen sky.
        assertTrue(!near(GREY, corner) && !near(Color.rgb(255, 255, 255), corner));
    }

    @Test
    public void skyEraserRoundTripAndHueSlider() throws Exception {
        // Opened with OPEN_BLUR, yet the eraser check below expects OPEN_SKY on the intent Sky
        // sends.
        SkyActivity sky = open(SkyActivity.class, Constants.OPEN_BLUR);
        tap(sky, R.id.rvStyle, 1);
        // Options row 1 must show the iSet panel and hide the style list's rlStyle container.
        tap(sky, R.id.rvOptions, 1);
        assertEquals(View.VISIBLE, sky.findViewById(R.id.iSet).getVisibility());
        assertEquals(View.GONE, sky.findViewById(R.id.rlStyle).getVisibility());
        slide(sky, R.id.sbColor, 40);
        assertNotNull(((ImageView) sky.findViewById(R.id.ivBg)).getColorFilter());
        shadowOf(sky).clickMenuItem(R.id.mErase);
        // Set after the Erase menu tap and before eraseRoundTrip answers, so the value is in place
        // when the result is delivered.
        SkyActivity.resultBitmap = solid(Color.GREEN);
        eraseRoundTrip(sky, Constants.OPEN_SKY);
        assertEquals(Color.GREEN, shown(sky, R.id.ivCover).getPixel(5, 5));
    }

    @Test
    public void artCutsOutLayersColoursPreviewsErasesAndSaves() throws Exception {
        ArtActivity art = open(ArtActivity.class, Constants.OPEN_MIRROR);
        Bitmap cut = shown(art, R.id.ivImage);
        // The bottom-right pixel is fully transparent, so the picture shown is a cut-out without
        // the grey ground there.
        assertEquals(0, Color.alpha(cut.getPixel(cut.getWidth() - 3, cut.getHeight() - 3)));
        tap(art, R.id.rvBg, 1);
        assertNotNull(((ImageView) art.findViewById(R.id.ivBack)).getDrawable());
        assertNotNull(((ImageView) art.findViewById(R.id.ivFront)).getDrawable());
        tap(art, R.id.rvColor, 3);
        // The background colour of squareLayout after swatch 3; after item 0 is tapped, the same
        // swatch must give a different colour.
        int fill = ((android.graphics.drawable.ColorDrawable) art.squareLayout.getBackground()).getColor();
        // item 0 swaps the palettes: the same swatch now fills the square with its ring colour
        tap(art, R.id.rvColor, 0);
        tap(art, R.id.rvColor, 3);
        assertNotEquals(fill, ((android.graphics.drawable.ColorDrawable) art.squareLayout.getBackground()).getColor());
        Journey.draw(art, "art");
        // preview: Avatar shows the picture in its three mock-ups
        art.findViewById(R.id.ivPreview).performClick();
        Bitmap square = AvatarCache.cachedBitmap;
        ShadowActivity.IntentForResult preview = shadowOf(art).getNextStartedActivityForResult();
        // The preview is started for result with request 900 and is launched here by hand to
        // inspect its three mock-ups.
        assertEquals(900, preview.requestCode);
        AvatarActivity avatar = Journey.start(preview.intent);
        Journey.draw(avatar, "avatar");
        for (int id : new int[]{R.id.ivFacebook, R.id.ivInstagram, R.id.ivWhatsapp}) {
            Bitmap b = shown(avatar, id);
            // Each mock-up must match the square picture left in the cache, at its top-centre and
            // centre pixels at the same coordinates.
            assertEquals(square.getPixel(b.getWidth() / 2, 5), b.getPixel(b.getWidth() / 2, 5));
            assertEquals(square.getPixel(b.getWidth() / 2, b.getHeight() / 2), b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
        }
        tap(art, R.id.rvBg, 0);
        ArtActivity.resultBitmap = solid(Color.GREEN);
        // Art sends OPEN_PORTRAIT to the eraser, although it was opened with OPEN_MIRROR.
        eraseRoundTrip(art, Constants.OPEN_PORTRAIT);
        assertEquals(Color.GREEN, shown(art, R.id.ivImage).getPixel(5, 5));
        Bitmap out = save(art);
        // The saved corner is no longer grey, so the saved picture is not the plain photo at that
        // point.
        assertTrue(!near(GREY, out.getPixel(2, 2)));
    }

    @Test
    public void overlayBlendsATextureAtAnOpacityAndSaves() throws Exception {
        // This file's setup does not call HostGpu.on, so the Overlay tests call it themselves.
        HostGpu.on(RuntimeEnvironment.getApplication());
        OverlayActivity overlay = open(OverlayActivity.class, Constants.OPEN_FILTER);
        Bitmap first = shown(overlay, R.id.ivEffect);
        tap(overlay, R.id.rvStyle, 1);
        assertNotEquals(first, shown(overlay, R.id.ivEffect));
        com.google.android.material.tabs.TabLayout tabs = overlay.findViewById(R.id.tabEffect);
        tabs.getTabAt(2).select();
        Journey.settle();
        // Selecting tab index 2 is expected to set selectedFilterIndex to 3.
        assertEquals(3, overlay.selectedFilterIndex);
        slide(overlay, R.id.sbOverlay, 60);
        // Progress 60 reaches ivEffect unchanged as an image alpha of 60 on the 0..255 scale.
        assertEquals(60, ((ImageView) overlay.findViewById(R.id.ivEffect)).getImageAlpha());
        View compare = overlay.findViewById(R.id.ivCompare);
        long t = SystemClock.uptimeMillis();
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // While ivCompare is held, effectView is INVISIBLE, not GONE, so the layout keeps its
        // space.
        assertEquals(View.INVISIBLE, overlay.effectView.getVisibility());
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.VISIBLE, overlay.effectView.getVisibility());
        Journey.draw(overlay, "overlay");
        Bitmap out = save(overlay);
        assertTrue(out.getWidth() > 0);
        // opened with no photo, a gallery pick has nothing to lay over and leaves the screen as it is
        AvatarCache.cachedBitmap = null;
        OverlayActivity empty = Journey.start(new Intent(RuntimeEnvironment.getApplication(), OverlayActivity.class)
                .putExtra(Constants.OPEN, Constants.OPEN_FILTER).putExtra("iFrom", false));
        tap(empty, R.id.rvStyle, 0);
        ShadowActivity.IntentForResult pick = shadowOf(empty).getNextStartedActivityForResult();
        shadowOf(empty).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.fromFile(Journey.photo("texture.png", 60, 60))));
        // With no photo to lay over, the picked texture is not kept, and effectBitmap remains
        // null.
        assertNull(empty.effectBitmap);
    }

    @Test
    public void patternBackgroundRotatesErasesAndSaves() throws Exception {
        PatternActivity pattern = open(PatternActivity.class, Constants.OPEN_PATTERN);
        Bitmap cut = shown(pattern, R.id.ivImage);
        // As in the Art test, the bottom-right pixel of the cut-out is fully transparent.
        assertEquals(0, Color.alpha(cut.getPixel(cut.getWidth() - 3, cut.getHeight() - 3)));
        tap(pattern, R.id.rvOptions, 0);
        tap(pattern, R.id.rvBg, 1);
        assertNotNull(((ImageView) pattern.findViewById(R.id.iBg)).getDrawable());
        // sbRotate at 90 must rotate iBg away from 0, and sbZoom at 150 must scale it away from 1.
        slide(pattern, R.id.sbRotate, 90);
        assertNotEquals(0f, pattern.findViewById(R.id.iBg).getRotation(), 0.01f);
        slide(pattern, R.id.sbZoom, 150);
        assertNotEquals(1f, pattern.findViewById(R.id.iBg).getScaleX(), 0.01f);
        // the adjust icon on the chosen row opens the settings panel with its swatches
        ((RecyclerView) pattern.findViewById(R.id.rvBg)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iAdjust).performClick();
        // The settings panel holds the iColor list; swatch 2 must give iBg a colour filter.
        tap(pattern, R.id.iColor, 2);
        assertNotNull(((ImageView) pattern.findViewById(R.id.iBg)).getColorFilter());
        Journey.draw(pattern, "pattern");
        shadowOf(pattern).clickMenuItem(R.id.mErase);
        PatternActivity.eraseResultBitmap = solid(Color.GREEN);
        eraseRoundTrip(pattern, Constants.OPEN_PATTERN);
        assertEquals(Color.GREEN, shown(pattern, R.id.ivImage).getPixel(5, 5));
        assertNotNull(save(pattern));
    }

    @Test
    public void mirrorTwoDAndThreeDAndSave() throws Exception {
        MirrorActivity mirror = open(MirrorActivity.class, Constants.OPEN_MIRROR);
        tap(mirror, R.id.recyclerViewStyle, 1);
        // Style row 1 sets mirrorMode 1; options row 1 switches to the list where style 2 gives
        // the view an overlayBitmap.
        assertEquals(1, mirror.mirrorView.mirrorMode);
        tap(mirror, R.id.rvOptions, 1);
        tap(mirror, R.id.recyclerViewStyle, 2);
        assertNotNull(mirror.mirrorView.overlayBitmap);
        tap(mirror, R.id.rvOptions, 0);
        tap(mirror, R.id.recyclerViewStyle, 0);
        assertEquals(0, mirror.mirrorView.mirrorMode);
        Journey.draw(mirror, "mirror");
        Bitmap out = save(mirror);
        // mode 0 mirrors the left half: the blue square at the top left shows at the top right too
        int w = out.getWidth(), h = out.getHeight();
        // Points one tenth in from each side edge, one tenth down. For a 300x400 output these are
        // (30,40) and (269,40), and (30,40) lies inside the blue square.
        int left = out.getPixel(w / 10, h / 10), right = out.getPixel(w - 1 - w / 10, h / 10);
        assertEquals(left, right);
    }

    @Test
    public void mosaicBrushUncoversPixelsAndSaves() throws Exception {
        MosaicActivity mosaic = open(MosaicActivity.class, Constants.OPEN_MOSAIC);
        // Sticker row 1 of eStickers, then brush size 100, before the swipe across the view's
        // middle.
        tap(mosaic, R.id.eStickers, 1);
        slide(mosaic, R.id.sbSize, 100);
        View view = mosaic.findViewById(R.id.mcView);
        stroke(view, view.getHeight() / 2f);
        Journey.draw(mosaic, "mosaic");
        mosaic.findViewById(R.id.ivUndo).performClick();
        // Undo removes the one stroke from paths and redo puts it back, so Save still draws the
        // stroke.
        assertTrue(mosaic.mosaicView.paths.isEmpty());
        mosaic.findViewById(R.id.ivRedo).performClick();
        assertEquals(1, mosaic.mosaicView.paths.size());
        Bitmap out = save(mosaic);
        // The saved picture keeps the 300 px width of the input, not the view's size.
        assertEquals(300, out.getWidth());
        // brushed row: the pixelated picture (a 50 px cell takes its top-left colour); elsewhere the photo
        assertTrue(near(GREY, out.getPixel(75, 200)));
        assertTrue(near(GREY, out.getPixel(75, 215)));   // within the widened brush (115 px)
        assertTrue(near(Color.RED, out.getPixel(75, 240)));
    }

    @Test
    public void profileBackgroundRotateHueAndSave() throws Exception {
        ProfileActivity profile = open(ProfileActivity.class, Constants.OPEN_FRAME);
        tap(profile, R.id.rvBg, 1);
        ImageView bg = profile.findViewById(R.id.iBg);
        assertNotNull(bg.getDrawable());
        tap(profile, R.id.rvTool, 1);
        slide(profile, R.id.sbRotate, 90);
        slide(profile, R.id.sbColor, 40);
        assertNotEquals(0f, bg.getRotation(), 0.01f);
        assertNotNull(bg.getColorFilter());
        Journey.draw(profile, "profile");
        profile.findViewById(R.id.ivPreview).performClick();
        assertEquals(AvatarActivity.class.getName(), shadowOf(profile).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertNotNull(save(profile));
    }

    @Test
    public void lockedItemsOpenTheProScreen() throws Exception {
        // Each row gives the tool class, its OPEN value, the list to tap and the locked row in it.
        Object[][] cases = {{ArtActivity.class, Constants.OPEN_MIRROR, R.id.rvBg, 4}, {ProfileActivity.class, Constants.OPEN_FRAME, R.id.rvBg, 4},
                {MosaicActivity.class, Constants.OPEN_MOSAIC, R.id.eStickers, 7}, {SkyActivity.class, Constants.OPEN_BLUR, R.id.rvStyle, 3}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Activity a = open((Class<Activity>) c[0], (String) c[1]);
            // Cleared so an activity started while the tool opened is not mistaken for the Pro
            // screen.
            shadowOf(a).clearNextStartedActivities();
            tap(a, (Integer) c[2], (Integer) c[3]);
            Intent next = shadowOf(a).getNextStartedActivity();
            // The message names the class and row, so a failure points at the case that broke.
            assertEquals(c[0] + " item " + c[3], ProActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void mosaicTextureGroupPaintsTheTexture() throws Exception {
        MosaicActivity mosaic = open(MosaicActivity.class, Constants.OPEN_MOSAIC);
        tap(mosaic, R.id.eStickers, 3);
        // Sticker row 3 shows the iMosaic panel and fills rvStyle with exactly 3 texture entries.
        assertEquals(View.VISIBLE, mosaic.findViewById(R.id.iMosaic).getVisibility());
        assertEquals(3, ((RecyclerView) mosaic.findViewById(R.id.rvStyle)).getAdapter().getItemCount());
        View view = mosaic.findViewById(R.id.mcView);
        stroke(view, view.getHeight() / 2f);
        Bitmap out = save(mosaic);
        int p = out.getPixel(75, 200);
        // Inside the stroke the pixel is neither grey nor red, so a texture was painted; (75,300),
        // which is grey in the photo, must stay grey.
        assertTrue(!near(GREY, p) && !near(Color.RED, p));
        assertTrue(near(GREY, out.getPixel(75, 300)));
    }

    @Test
    public void patternSolidColourAndGradient() throws Exception {
        PatternActivity pattern = open(PatternActivity.class, Constants.OPEN_PATTERN);
        tap(pattern, R.id.rvOptions, 1);
        tap(pattern, R.id.rvColor, 3);
        // After options row 1 and swatch 3, the colour of bgPreview's background must be the saved
        // picture's corner colour.
        int colour = ((android.graphics.drawable.ColorDrawable) pattern.bgPreview.getBackground()).getColor();
        assertEquals(colour, save(pattern).getPixel(2, 2));
        // Reopened with a fresh picture, so the gradient case starts from the same state as the
        // solid-colour case.
        pattern = open(PatternActivity.class, Constants.OPEN_PATTERN);
        tap(pattern, R.id.rvOptions, 2);
        tap(pattern, R.id.rvColor, 1);
        assertNotNull(pattern.bgPreview.getDrawable());
        int corner = save(pattern).getPixel(2, 2);
        assertTrue(!near(GREY, corner) && !near(Color.WHITE, corner));
    }

    @Test
    public void galleryItemsShowThePickedPicture() throws Exception {
        android.net.Uri picked = android.net.Uri.fromFile(Journey.photo("bg.png", 200, 200));
        // Each row gives the tool class, its OPEN value, the list whose row 0 starts the gallery
        // pick, and the image view that must show the picked file.
        Object[][] cases = {{SkyActivity.class, Constants.OPEN_BLUR, R.id.rvStyle, R.id.ivBg}, {ProfileActivity.class, Constants.OPEN_FRAME, R.id.rvBg, R.id.iBg},
                {PatternActivity.class, Constants.OPEN_PATTERN, R.id.rvBg, R.id.iBg}};
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Activity a = open((Class<Activity>) c[0], (String) c[1]);
            tap(a, (Integer) c[2], 0);
            ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
            // The class name is the failure message; the shown picture must be near red at
            // (100,100).
            assertTrue(c[0].toString(), near(Color.RED, shown(a, (Integer) c[3]).getPixel(100, 100)));
        }
    }

    @Test
    public void adItemsAskForARewardFirst() throws Exception {
        // Each row gives the tool class, its OPEN value, the list and the row that asks for a
        // reward before use.
        Object[][] cases = {{SkyActivity.class, Constants.OPEN_BLUR, R.id.rvStyle, 4}, {PatternActivity.class, Constants.OPEN_PATTERN, R.id.rvBg, 3},
                {MosaicActivity.class, Constants.OPEN_MOSAIC, R.id.eStickers, 6}, {OverlayActivity.class, Constants.OPEN_FILTER, R.id.rvStyle, 6}};
        // Needed because Overlay is among the cases and this file's setup does not call it.
        HostGpu.on(RuntimeEnvironment.getApplication());
        for (Object[] c : cases) {
            @SuppressWarnings("unchecked")
            Activity a = open((Class<Activity>) c[0], (String) c[1]);
            tap(a, (Integer) c[2], (Integer) c[3]);
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // The newest dialog must be a RewardDialog that is showing; the message names the
            // tool.
            assertTrue(c[0].toString(), d instanceof app.ads.RewardDialog && d.isShowing());
            // Dismissed so it is not still showing while the next tool is opened.
            d.dismiss();
        }
    }
}
