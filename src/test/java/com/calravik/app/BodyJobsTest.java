/*
 * Drives the body screen as a user would, through Robolectric. open seeds the static
 * AvatarCache.cachedBitmap with a drawn figure and starts BodyActivity; tool and tap click list
 * rows; slide drags the value bar; and apply chains these and returns the kept picture. diff and
 * width then measure what changed. The cache carries pictures in both directions, so a test must
 * set it before starting the screen, and every action is followed by Journey.settle before
 * anything is checked.
 */
package com.calravik.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calravik.app.activities.BodyActivity;
import com.calravik.app.activities.EditorActivity;
import com.calravik.app.activities.HomeActivity;
import com.calravik.app.constants.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import cache.AvatarCache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Body jobs: the editor's BODY tool, refine/enhance/height/waist/hips with their bars, undo/redo, save back. */
@RunWith(RobolectricTestRunner.class)
public class BodyJobsTest {

    // A figure: blue body (a tall bar) with a yellow waist band, on white.
    private static Bitmap figure() {
        // The picture is 200x300, with the blue bar at x 60 to 140 and y 30 to 270 and the yellow
        // band at y 130 to 170. The middle row, y 150, therefore lies inside the band.
        Bitmap b = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.WHITE);
        Paint p = new Paint();
        p.setColor(Color.BLUE);
        c.drawRect(60, 30, 140, 270, p);
        p.setColor(Color.YELLOW);
        c.drawRect(60, 130, 140, 170, p);
        return b;
    }

    // Opens the body screen with the Intent the editor sends.
    private static BodyActivity open() throws Exception {
        // BodyActivity takes its picture from this static field; the last test shows that without
        // it the screen closes.
        AvatarCache.cachedBitmap = figure();
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BodyActivity.class);
        intent.putExtra(Constants.OPEN, Constants.OPEN_CROP).putExtra("iFrom", false);
        BodyActivity body = Journey.start(intent);
        Journey.settle();
        return body;
    }

    private static void tool(Activity a, int position) throws Exception {
        // Positions follow the class comment's order: 0 refine, 1 enhance, 2 height, 3 waist and 4
        // hips.
        tap(a, R.id.rvBody, position);
    }

    private static void tap(Activity a, int list, int position) throws Exception {
        RecyclerView tools = a.findViewById(list);
        // The row must be scrolled into view and the window laid out again, or
        // findViewHolderForAdapterPosition returns null and the click below throws a
        // NullPointerException.
        tools.scrollToPosition(position);
        View root = a.getWindow().getDecorView();
        // The window is measured EXACTLY at its current size, so the layout keeps its size and
        // only places the rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        tools.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iTool).performClick();
        Journey.settle();
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The coordinates are in v's own space, because the event is dispatched straight to v.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    // Drags the value bar from its left end to fraction of its length.
    private static void slide(Activity a, float fraction) throws Exception {
        View bar = a.findViewById(R.id.sbValue);
        float y = bar.getHeight() / 2f;
        // Four equal moves end at fraction of the width: a 400 px bar at 0.8 gets moves at 80,
        // 160, 240 and 320, then the up at 320.
        touch(bar, MotionEvent.ACTION_DOWN, 0, y);
        for (int i = 1; i <= 4; i++) {
            touch(bar, MotionEvent.ACTION_MOVE, bar.getWidth() * fraction * i / 4, y);
        }
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() * fraction, y);
        Journey.settle();
    }

    // The figure's width on the picture's middle row.
    private static int width(Bitmap b) {
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            // A pixel counts when its red or blue is under 200, so white is left out while blue
            // (red 0) and yellow (blue 0) count. On the untouched figure this gives 80 px, x 60 to
            // 139.
            n += Color.red(b.getPixel(x, b.getHeight() / 2)) < 200 || Color.blue(b.getPixel(x, b.getHeight() / 2)) < 200 ? 1 : 0;
        }
        return n;
    }

    private static int diff(Bitmap a, Bitmap b) {
        // A size change alone makes the two pictures count as wholly different.
        if (a.getWidth() != b.getWidth() || a.getHeight() != b.getHeight()) {
            return Integer.MAX_VALUE;
        }
        int n = 0;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) {
                    n++;
                }
            }
        }
        return n;
    }

    // Opens a tool, drags its bar to fraction, keeps it with the screen's check; returns the kept picture.
    private static Bitmap apply(BodyActivity body, int tool, float fraction) throws Exception {
        tool(body, tool);
        // Opening a tool must show its config panel.
        assertEquals(View.VISIBLE, body.findViewById(R.id.iConfig).getVisibility());
        slide(body, fraction);
        body.findViewById(R.id.ivDone).performClick();
        Journey.settle();
        // After ivDone the tool list must be shown again.
        assertEquals(View.VISIBLE, body.findViewById(R.id.rvBody).getVisibility());
        return body.editedBitmap;
    }

    @Test
    public void editorBodyToolOpensBodyAndSaveHandsTheResultBack() throws Exception {
        HomeActivity home = Journey.home();
        home.findViewById(R.id.lEditor).performClick();
        Journey.settle();
        Journey.pick(home, Journey.photo("body.png", 200, 300));
        EditorActivity editor = Journey.next(home);
        // Kept before the tool runs, so the last check can compare it with the editor's picture
        // after the hand-back.
        Bitmap before = AvatarCache.cachedBitmap;
        RecyclerView row = editor.findViewById(R.id.recycler_view_tools);
        int position = 0;
        // The loop searches for BODY, so the test does not depend on where the tool sits in the
        // list.
        while (((app.adapters.ToolsAdapter) row.getAdapter()).tools.get(position).tool != com.calravik.app.tools.iType.BODY) {
            position++;
        }
        tap(editor, R.id.recycler_view_tools, position);
        // Robolectric only records started activities, so the test takes the Intent and starts
        // BodyActivity itself.
        Intent sent = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(BodyActivity.class.getName(), sent.getComponent().getClassName());
        BodyActivity body = Journey.start(sent);
        Journey.draw(body, "body");
        Bitmap result = apply(body, 2, 0.8f); // height
        // With no tool open, ivDone saves: the screen must finish with RESULT_OK.
        body.findViewById(R.id.ivDone).performClick();
        assertTrue(body.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(body).getResultCode());
        // Bitmap does not override equals, so the cache must hold the very object that apply
        // returned.
        assertEquals(result, AvatarCache.cachedBitmap);
        // Delivers the body screen's result Intent to the editor as the platform would.
        shadowOf(editor).receiveResult(sent, Activity.RESULT_OK, shadowOf(body).getResultIntent());
        Journey.settle();
        // The editor's picture must now differ from the one handed over, in size or in at least
        // one pixel.
        assertNotEquals(0, diff(before, editor.photoEditor.getCurrentBitmap()));
    }

    @Test
    public void eachBoxToolReshapesThePictureByItsBar() throws Exception {
        BodyActivity body = open();
        // The tools run one after another on the same screen, each starting from the previous
        // result, so stepIndex must read 1 after the first tool and 4 after the last.
        for (int tool = 1; tool <= 4; tool++) {
            Bitmap before = body.editedBitmap;
            Bitmap after = apply(body, tool, 0.8f);
            assertNotEquals("tool " + tool, 0, diff(before, after));
            if (tool >= 3) { // waist narrows the figure at the box, hips widen it
                assertTrue("tool " + tool, tool == 3 ? width(after) < width(before) : width(after) > width(before));
            }
            assertEquals(tool, body.stepIndex);
        }
    }

    @Test
    public void refineBrushPushesPixels() throws Exception {
        BodyActivity body = open();
        Bitmap before = body.editedBitmap;
        tool(body, 0);
        // a still tap on the size bar (no value change) leaves the brush working
        View bar = body.findViewById(R.id.sbValue);
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 2f);
        ImageView image = body.findViewById(R.id.ivImage);
        // a finger stroke from the white left of the figure into its blue side (picture pixels)
        float[] stroke = {40, 80, 55, 80, 70, 80, 85, 80};
        // mapPoints converts the picture coordinates to view coordinates in place through the
        // current image matrix, so the stroke lands on those picture pixels: x 40 is white and x
        // 60 onward is blue, at y 80.
        image.getImageMatrix().mapPoints(stroke);
        touch(image, MotionEvent.ACTION_DOWN, stroke[0], stroke[1]);
        touch(image, MotionEvent.ACTION_MOVE, stroke[2], stroke[3]);
        touch(image, MotionEvent.ACTION_MOVE, stroke[4], stroke[5]);
        touch(image, MotionEvent.ACTION_UP, stroke[6], stroke[7]);
        // ivDone keeps the brush result before the comparison.
        body.findViewById(R.id.ivDone).performClick();
        Journey.settle();
        assertNotEquals(0, diff(before, body.editedBitmap));
    }

    @Test
    public void undoAndRedoWalkTheSteps() throws Exception {
        BodyActivity body = open();
        Bitmap original = body.editedBitmap;
        // Kept so that redo can be checked to restore exactly these pixels.
        Bitmap stretched = apply(body, 2, 0.9f);
        body.findViewById(R.id.ivUndo).performClick();
        Journey.settle();
        assertEquals(0, diff(original, body.editedBitmap));
        body.findViewById(R.id.ivRedo).performClick();
        Journey.settle();
        assertEquals(0, diff(stretched, body.editedBitmap));
        // The single kept step must have left main_1.png in the app's files folder.
        assertTrue(new File(body.getFilesDir(), "main_1.png").exists());
    }

    @Test
    public void cancelDropsTheToolAndBackLeavesWithoutResult() throws Exception {
        BodyActivity body = open();
        Bitmap before = body.editedBitmap;
        tool(body, 3);
        slide(body, 0.9f);
        // iClosed drops the open tool, so the picture and stepIndex must stay as they were before
        // the slide.
        body.findViewById(R.id.iClosed).performClick();
        Journey.settle();
        assertEquals(0, diff(before, body.editedBitmap));
        assertEquals(0, body.stepIndex);
        // ivCancel leaves the screen, and the result code must not be RESULT_OK.
        body.findViewById(R.id.ivCancel).performClick();
        assertTrue(body.isFinishing());
        assertFalse(shadowOf(body).getResultCode() == Activity.RESULT_OK);
        // without a hand-over picture the screen closes at once
        AvatarCache.cachedBitmap = null;
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), BodyActivity.class);
        // The screen must already be finishing once start returns.
        assertTrue(Journey.<BodyActivity>start(intent).isFinishing());
    }
}
