/*
 * Robolectric tests that drive the collage screen the way a user reaches it: Home's collage tile,
 * then a picker answered with red, green and blue photos, and they check results by sampling
 * pixels of the rendered collage bitmap. `open` builds that starting screen for every test. `tap`,
 * `tapCell` and `touch` feed clicks and touches into lists and the collage view. `cell` and
 * `pixel` read the cell rectangles from the layout model and sample colours inside them, so
 * assertions follow each cell wherever the current layout, border or ratio puts it.
 */
package com.calravik.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calravik.app.activities.CollageActivity;
import com.calravik.app.activities.CropperActivity;
import com.calravik.app.activities.EditorActivity;
import com.calravik.app.activities.HomeActivity;
import com.calravik.app.activities.PickerActivity;
import com.calravik.app.activities.ProActivity;
import com.calravik.app.activities.ShareActivity;
import com.calravik.app.constants.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.adapters.CollagePanel;
import collagelayout.CollageLayoutModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Collage jobs: Home's picker opens the collage; layouts, border, cell tools, stickers, background, save. */
@RunWith(RobolectricTestRunner.class)
public class CollageJobsTest {
    /**
     * The three base colours of the picked photos. Sampled pixels are compared with these by exact
     * ARGB value.
     */
    private static final int RED = Color.RED, GREEN = Color.GREEN, BLUE = Color.BLUE;

    // A photo of one colour with a black top-left quarter, so flips and turns can be seen.
    private static File photo(String name, int color) throws Exception {
        // Black is drawn over 0..60 on both axes of the 120-pixel square, which is exactly its
        // top-left quarter. The lower half of each photo keeps its base colour, so samples at 0.8
        // of a cell's height read the photo's colour.
        Bitmap b = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(color);
        Paint p = new Paint();
        p.setColor(Color.BLACK);
        c.drawRect(0, 0, 60, 60, p);
        return Journey.save(b, name);
    }

    // Home → Collage → the picker answers with red, green and blue photos.
    private static CollageActivity open() throws Exception {
        HomeActivity home = Journey.home();
        home.findViewById(R.id.lCollage).performClick();
        // The tile's click has to take effect before the picker is answered, so pending work is
        // settled in between.
        Journey.settle();
        Journey.pick(home, photo("r.png", RED), photo("g.png", GREEN), photo("b.png", BLUE));
        return Journey.next(home);
    }

    /**
     * Clicks row `position` of RecyclerView `list`. The scroll alone does not create the row's
     * holder, so the decor view is measured and laid out at its current size. Without that pass
     * `findViewHolderForAdapterPosition` returns null and the next step throws a
     * NullPointerException.
     */
    private static void tap(Activity a, int list, int position) throws Exception {
        ((RecyclerView) a.findViewById(list)).scrollToPosition(position);
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        RecyclerView rv = a.findViewById(list);
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        View tool = item.findViewById(R.id.iTool);
        (tool != null ? tool : item).performClick();
        // Runs the tasks posted by the click, so their effects are visible when `tap` returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The bitmap is requested and thrown away so that the cell rectangles are current before one
     * is read. The returned RectF is the model's own object, not a copy.
     */
    private static RectF cell(CollageActivity a, int i) {
        a.collageView.getCollageBitmap();
        return ((CollageLayoutModel) a.collageLayout).cells.get(i).rect;
    }

    // The collage's pixel at a fraction of cell i.
    private static int pixel(CollageActivity a, int i, float fx, float fy) {
        Bitmap b = a.collageView.getCollageBitmap();
        RectF r = cell(a, i);
        // Worked example: a cell with left 0, top 0, width 300 and height 400, sampled at fx 0.5
        // and fy 0.8, reads pixel (150, 320). The fractions are truncated to whole pixels.
        return b.getPixel((int) (r.left + r.width() * fx), (int) (r.top + r.height() * fy));
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and event time are the same instant, and the pointer state is 0. The event is
        // recycled once it has been dispatched.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    private static void tapCell(CollageActivity a, int i) {
        RectF r = cell(a, i);
        // Down and up arrive back to back with no main-looper time in between, so this counts as a
        // short tap and never reaches the long press used for dragging.
        touch(a.collageView, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
        touch(a.collageView, MotionEvent.ACTION_UP, r.centerX(), r.centerY());
    }

    @Test
    public void pickerOpensTheCollageWithEachPhotoInItsCell() throws Exception {
        CollageActivity collage = open();
        // The collage was opened in collage mode, as the tile asks for through the `OPEN` extra.
        assertEquals(Constants.OPEN_COLLAGE, collage.getIntent().getStringExtra(Constants.OPEN));
        Journey.draw(collage, "collage");
        assertEquals(3, collage.imagePaths.size());
        // each photo fills one cell (in the order their loads finish)
        java.util.Set<Integer> colours = new java.util.HashSet<>();
        for (int i = 0; i < 3; i++) {
            // The samples go into a set because photo loads can finish in any order. Only the
            // three colours together are checked, not which cell holds which.
            colours.add(pixel(collage, i, 0.5f, 0.8f));
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(RED, GREEN, BLUE)), colours);
    }

    @Test
    public void homeRefusesFewerThanTwoPhotos() throws Exception {
        HomeActivity home = Journey.home();
        home.findViewById(R.id.lCollage).performClick();
        Journey.settle();
        // A single picked photo must be refused with a toast.
        Journey.pick(home, photo("one.png", RED));
        assertEquals(home.getString(R.string.no_result_found), ShadowToast.getTextOfLatestToast());
        // `getNextStartedActivity` returns null once the queue is empty, so this loop checks every
        // launch the refusal made.
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertNotEquals(CollageActivity.class.getName(), i.getComponent().getClassName());
        }
    }

    @Test
    public void layoutStripInstallsAnotherLayout() throws Exception {
        CollageActivity collage = open();
        Bitmap before = collage.collageView.getCollageBitmap();
        // Tool position 0 opens the layout strip. Position 1 of the strip is then chosen and must
        // be marked as selected.
        tap(collage, R.id.rvTools, 0);
        assertEquals(View.VISIBLE, collage.findViewById(R.id.rvLayout).getVisibility());
        tap(collage, R.id.rvLayout, 1);
        RecyclerView strip = collage.findViewById(R.id.rvLayout);
        assertEquals(1, ((CollagePanel) strip.getAdapter()).selectedIndex);
        // the strip offers only layouts with a cell for each photo
        for (CollageLayoutModel layout : ((CollagePanel) strip.getAdapter()).layouts) {
            assertEquals(3, layout.getCellCount());
        }
        Bitmap after = collage.collageView.getCollageBitmap();
        // A different layout must give a collage bitmap that is not pixel-for-pixel the same.
        assertTrue(!before.sameAs(after));
    }

    @Test
    public void borderBarsSetSpacingAndCorners() throws Exception {
        CollageActivity collage = open();
        // Tool 1 opens the border bars. With padding and radius both at 0, the cell's lower-left
        // corner at (0.01, 0.99) shows the same photo colour as its middle.
        tap(collage, R.id.rvTools, 1);
        SeekBar padding = collage.findViewById(R.id.sbPadding);
        SeekBar radius = collage.findViewById(R.id.sbRadius);
        padding.setProgress(0);
        radius.setProgress(0);
        int first = pixel(collage, 0, 0.5f, 0.8f);
        assertEquals(first, pixel(collage, 0, 0.01f, 0.99f));
        // At full radius the label reads "100 %", and the rounded corner no longer shows the photo
        // at that point.
        radius.setProgress(100);
        assertEquals("100 %", ((TextView) collage.findViewById(R.id.tvValue)).getText().toString());
        assertNotEquals(first, pixel(collage, 0, 0.01f, 0.99f));
        // Copied because `cell` hands back the model's live rectangle, which the padding change
        // below would change in place.
        RectF thin = new RectF(cell(collage, 0));
        padding.setProgress(100);
        // Full padding must narrow cell 0 by more than 10 pixels.
        assertTrue(cell(collage, 0).width() < thin.width() - 10);
    }

    @Test
    public void selectedCellFlipsTurnsAndSwaps() throws Exception {
        CollageActivity collage = open();
        // Tapping a cell selects it and shows its sub-menu, which holds the cell tools in
        // `rvCell`.
        tapCell(collage, 0);
        assertEquals(View.VISIBLE, collage.findViewById(R.id.iSubMenu).getVisibility());
        // the cell shows the black quarter's edge at the left; a horizontal flip moves it right
        int leftBefore = pixel(collage, 0, 0.05f, 0.3f);
        // Cell tool 3 mirrors the photo, and a second tap restores the first pixel. Tool 4 changes
        // that pixel again.
        tap(collage, R.id.rvCell, 3);
        assertNotEquals(leftBefore, pixel(collage, 0, 0.05f, 0.3f));
        tap(collage, R.id.rvCell, 3);
        assertEquals(leftBefore, pixel(collage, 0, 0.05f, 0.3f));
        tap(collage, R.id.rvCell, 4);
        assertNotEquals(leftBefore, pixel(collage, 0, 0.05f, 0.3f));
        // hold cell 0, drag it onto cell 2: their photos swap
        int c0 = pixel(collage, 0, 0.5f, 0.8f), c2 = pixel(collage, 2, 0.5f, 0.8f);
        RectF from = cell(collage, 0), to = cell(collage, 2);
        touch(collage.collageView, MotionEvent.ACTION_DOWN, from.centerX(), from.centerY());
        // Advancing the main looper 600 ms while the finger is held lets the long press start a
        // drag. The move and release over cell 2 then swap the two photos.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        touch(collage.collageView, MotionEvent.ACTION_MOVE, to.centerX(), to.centerY());
        touch(collage.collageView, MotionEvent.ACTION_UP, to.centerX(), to.centerY());
        assertEquals(c2, pixel(collage, 0, 0.5f, 0.8f));
        assertEquals(c0, pixel(collage, 2, 0.5f, 0.8f));
    }

    @Test
    public void replacePutsThePickedPhotoInTheCell() throws Exception {
        CollageActivity collage = open();
        int c0 = pixel(collage, 0, 0.5f, 0.8f);
        tapCell(collage, 1);
        // Cell tool 1 launches the picker for a result, limited to one image.
        tap(collage, R.id.rvCell, 1);
        Intent picker = shadowOf(collage).getNextStartedActivityForResult().intent;
        assertEquals(PickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(1, picker.getIntExtra("selector_max_image_number", 0));
        // The launch also sits in the plain started-activity queue, so it is taken off there as
        // well.
        shadowOf(collage).getNextStartedActivity();
        // The picker's answer carries the path of a yellow photo under `selector_results`. Only
        // cell 1 may change, and cell 0 keeps its colour.
        shadowOf(collage).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selector_results",
                new java.util.ArrayList<>(java.util.Collections.singletonList(photo("y.png", Color.YELLOW).getAbsolutePath()))));
        Journey.settle();
        assertEquals(Color.YELLOW, pixel(collage, 1, 0.5f, 0.8f));
        assertEquals(c0, pixel(collage, 0, 0.5f, 0.8f));
    }

    @Test
    public void cropAndEditHandTheCellOverAndBack() throws Exception {
        CollageActivity collage = open();
        tapCell(collage, 0);
        // Cell tool 5 hands the selected photo to the cropper. The cropper is turned right and
        // saved, and its result code and intent are passed back to the collage by hand.
        tap(collage, R.id.rvCell, 5);
        Intent crop = shadowOf(collage).getNextStartedActivityForResult().intent;
        CropperActivity cropper = Journey.start(crop);
        cropper.findViewById(R.id.iRight).performClick();
        Journey.settle();
        shadowOf(cropper).clickMenuItem(R.id.mSave);
        assertTrue(cropper.isFinishing());
        shadowOf(collage).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        Journey.settle();
        // turned right, the black quarter now lies at the top right
        assertEquals(Color.BLACK, collage.collageView.getSelectedBitmap().getPixel(collage.collageView.getSelectedBitmap().getWidth() - 5, 5));

        // Cell tool 0 opens the editor, which must receive the already-turned photo. After saving,
        // the collage's selected photo must equal the editor's bitmap exactly.
        tap(collage, R.id.rvCell, 0);
        Intent edit = shadowOf(collage).getNextStartedActivityForResult().intent;
        assertEquals(EditorActivity.class.getName(), edit.getComponent().getClassName());
        EditorActivity editor = Journey.start(edit);
        Bitmap edited = editor.photoEditor.getCurrentBitmap();
        assertEquals(Color.BLACK, edited.getPixel(edited.getWidth() - 5, 5));
        shadowOf(editor).clickMenuItem(R.id.mSave);
        assertTrue(editor.isFinishing());
        shadowOf(collage).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        Journey.settle();
        assertTrue(edited.sameAs(collage.collageView.getSelectedBitmap()));
    }

    @Test
    public void stickerAndBackgroundCataloguesApplyFreeItemsAndGateProOnes() throws Exception {
        CollageActivity collage = open();
        // Tool 5 opens the sticker catalogue. Row 0 is free and adds one sticker, row 4 sends the
        // user to the Pro screen, and row 5 first shows the rewarded-ad dialog. The last two add
        // nothing.
        tap(collage, R.id.rvTools, 5);
        tap(collage, R.id.rvSticker, 0);
        Journey.settle();
        assertEquals(1, collage.collageView.getStickers().size());
        // the panel slid away; its button brings it back
        assertEquals(View.GONE, collage.stickerPanel.getVisibility());
        collage.addStickerButton.performClick();
        tap(collage, R.id.rvSticker, 4);
        assertEquals(ProActivity.class.getName(), shadowOf(collage).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, collage.collageView.getStickers().size());
        // an ad-gated sticker first offers the rewarded ad
        tap(collage, R.id.rvSticker, 5);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, collage.collageView.getStickers().size());
        ShadowDialog.getLatestDialog().dismiss();
        // the selected sticker's opacity follows the bar
        collage.collageView.setHandlingSticker((app.sticker.Sticker) collage.collageView.getStickers().get(0));
        // Bar progress maps one-to-one onto the handled sticker's alpha: 40 gives 40.
        collage.stickerSeekBar.setProgress(40);
        assertEquals(40, collage.collageView.getCurrentSticker().getAlpha());

        collage.findViewById(R.id.ivClose).performClick();
        collage.collageView.setHandlingSticker(null);
        SeekBar padding = collage.findViewById(R.id.sbPadding);
        // Full padding leaves a gap at the collage's corner, so pixel (2, 2) shows the background
        // rather than a photo.
        padding.setProgress(100);
        int gap = collage.collageView.getCollageBitmap().getPixel(2, 2);
        tap(collage, R.id.rvTools, 3);
        // Background tool 3, row 0, fetches an image that must repaint that gap.
        tap(collage, R.id.rvBgImage, 0);
        Journey.settle();
        assertNotEquals(gap, collage.collageView.getCollageBitmap().getPixel(2, 2));
        Journey.draw(collage, "collage-sticker-bg");
        // offline, a background that can't be fetched is told of and the loading sign goes
        CalraVik.imageHostUrl = "http://127.0.0.1:9";
        collage.findViewById(R.id.ivClose).performClick();
        tap(collage, R.id.rvTools, 3);
        tap(collage, R.id.rvBgImage, 0);
        Journey.settle();
        assertEquals(collage.getString(R.string.network_is_unavailable), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, collage.findViewById(R.id.ivGone).getVisibility());
    }

    @Test
    public void textAndRatioTools() throws Exception {
        CollageActivity collage = open();
        Bitmap before = collage.collageView.getCollageBitmap();
        // Tool 4 opens the text dialog. Done with "Hello" typed adds the text as one sticker,
        // which changes the collage.
        tap(collage, R.id.rvTools, 4);
        androidx.fragment.app.DialogFragment text = (androidx.fragment.app.DialogFragment)
                collage.getSupportFragmentManager().findFragmentByTag("TextFragment");
        ((TextView) text.getDialog().findViewById(R.id.etText)).setText("Hello");
        text.getDialog().findViewById(R.id.tvDone).performClick();
        Journey.settle();
        assertEquals(1, collage.collageView.getStickers().size());
        collage.collageView.setHandlingSticker(null);
        assertTrue(!before.sameAs(collage.collageView.getCollageBitmap()));

        int width = collage.collageView.getWidth();
        tap(collage, R.id.rvTools, 2);
        // Ratio tool 2, row 3, gives the collage a non-square shape. The decor view is laid out
        // again so the view's width and height reflect it.
        tap(collage, R.id.rvRatio, 3);
        Journey.settle();
        View root = collage.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        assertNotEquals(collage.collageView.getWidth(), collage.collageView.getHeight());
    }

    @Test
    public void infoAndBackCloseWhatIsOpenThenAskBeforeLeaving() throws Exception {
        CollageActivity collage = open();
        // The info panel opens from its button and closes when the panel itself is tapped.
        collage.findViewById(R.id.ivInfo).performClick();
        assertEquals(View.VISIBLE, collage.infoPanel.getVisibility());
        collage.infoPanel.performClick();
        assertEquals(View.GONE, collage.infoPanel.getVisibility());
        tap(collage, R.id.rvTools, 1);
        // Back closes whatever is open first: the options panel, bringing the tools back, and then
        // a cell's sub-menu. Only a third back asks before leaving, and confirming finishes the
        // activity.
        collage.onBackPressed();
        assertEquals(View.GONE, collage.optionsLayout.getVisibility());
        assertEquals(View.VISIBLE, collage.toolsLayout.getVisibility());
        tapCell(collage, 0);
        collage.onBackPressed();
        assertEquals(View.GONE, collage.subMenuLayout.getVisibility());
        collage.onBackPressed();
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Journey.settle();
        assertTrue(collage.isFinishing());
    }

    @Test
    public void saveWritesTheCollageAndOpensShare() throws Exception {
        CollageActivity collage = open();
        shadowOf(collage).clickMenuItem(R.id.mSave);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.tvWidth0)).setText("0"); // not a positive size: nothing is saved
        dialog.findViewById(R.id.iResult1).performClick();
        assertTrue(dialog.isShowing());
        assertEquals(collage.getString(R.string.Something_went_wrong), ShadowToast.getTextOfLatestToast());
        // The dialog's Pro button leads to the Pro screen.
        dialog.findViewById(R.id.iResultPro1).performClick();
        assertEquals(ProActivity.class.getName(), shadowOf(collage).getNextStartedActivity().getComponent().getClassName());
        shadowOf(collage).clickMenuItem(R.id.mSave);
        dialog = ShadowDialog.getLatestDialog();
        ((com.google.android.material.tabs.TabLayout) dialog.findViewById(R.id.tSave)).getTabAt(1).select();
        assertEquals(collage.getString(R.string.jpeg), ((TextView) dialog.findViewById(R.id.tvFormat)).getText().toString());
        int width = Integer.parseInt(((TextView) dialog.findViewById(R.id.tvWidth1)).getText().toString());
        Bitmap shown = collage.collageView.getCollageBitmap();
        dialog.findViewById(R.id.iResult2).performClick();
        Journey.settle();
        Intent share = shadowOf(collage).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("path").endsWith(".jpg"));
        Bitmap saved = BitmapFactory.decodeStream(new java.io.FileInputStream(share.getStringExtra("path")));
        assertEquals(width, saved.getWidth());
        // Worked example: a saved width of 600 and height of 500 gives sample point (100, 400).
        // JPEG compression is lossy, so red and green may differ from the shown bitmap by up to 8.
        int x = saved.getWidth() / 6, y = saved.getHeight() * 4 / 5;
        // JPEG: the colour within a small loss
        assertEquals(Color.red(shown.getPixel(x, y)), Color.red(saved.getPixel(x, y)), 8);
        assertEquals(Color.green(shown.getPixel(x, y)), Color.green(saved.getPixel(x, y)), 8);
        // the next dialog shows PNG again, and a PNG is written
        shadowOf(collage).clickMenuItem(R.id.mSave);
        ShadowDialog.getLatestDialog().findViewById(R.id.iResult2).performClick();
        Journey.settle();
        assertTrue(shadowOf(collage).getNextStartedActivity().getStringExtra("path").endsWith(".png"));
        // a file where the pictures folder goes: the save fails, is told of, and Share stays shut
        File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES + "/" + collage.getString(R.string.app_name));
        for (File f : folder.listFiles()) {
            f.delete();
        }
        assertTrue(folder.delete() && folder.createNewFile());
        // Empties the started-activity queue so that the null check below sees only what this save
        // launches.
        while (shadowOf(collage).getNextStartedActivity() != null) {
        }
        shadowOf(collage).clickMenuItem(R.id.mSave);
        ShadowDialog.getLatestDialog().findViewById(R.id.iResult2).performClick();
        Journey.settle();
        assertNull(shadowOf(collage).getNextStartedActivity());
        assertEquals(collage.getString(R.string.Something_went_wrong), ShadowToast.getTextOfLatestToast());
    }
}
