/*
 * Builds a motion-trail picture: onto a copy of the photo it draws several faded copies of a
 * cut-out layer, stepping away from the origin along an angle, and then the opaque layer on top.
 * Bitmaps move between screens through static fields. The photo comes from AvatarCache, a fitted
 * version goes to the erase screen as its preview, and the erase result comes back in sourceBitmap
 * to become the overlay. The finished composite is written back to AvatarCache on save. drawMotion
 * renders nothing until onActivityResult has built the overlay and set hasOverlay.
 */
package com.calravik.app.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.ScreenDensity;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.calravik.app.Editor.MotionView;
import com.calravik.app.R;
import com.calravik.app.constants.Constants;
import com.calravik.app.views.GraphicOverlay;

import cache.AvatarCache;

import observers.KeyboardLayoutListener;

import java.io.IOException;

import imaging.BitmapLoader;

import display.DisplayType;

import app.listeners.BaseThemedActivity;
import app.listeners.MotionRunnable;
import app.listeners.MotionSeekListener;

public class MotionActivity extends BaseThemedActivity {
    /**
     * Read in onActivityResult when the erase screen returns, then scaled to originalBitmap's size
     * to become the overlay.
     */
    public static Bitmap sourceBitmap;
    /**
     * Full-size photo taken from AvatarCache in onCreate; drawMotion copies it as the base of each
     * render.
     */
    public static Bitmap originalBitmap;
    /**
     * originalBitmap fitted to motionView by initImage; the erase menu action also hands it to
     * EraseActivity as the preview.
     */
    public static Bitmap scaledBitmap;
    public RelativeLayout saveLayout;
    /**
     * Latest composite from drawMotion; saving stores it in AvatarCache only when it is non-null,
     * so saving before any render leaves the cache unchanged.
     */
    public static Bitmap resultBitmap = null;

    static {
        // Layout params for small items; built at class load and not kept
        ViewGroup.MarginLayoutParams smallParams = new LinearLayout.LayoutParams(ScreenDensity.dpToPx(30), ScreenDensity.dpToPx(30));
        int margin = ScreenDensity.dpToPx(5);
        smallParams.setMargins(margin, margin, margin, margin);
    }

    public MotionView motionView;
    public ImageView photoView;
    public Matrix rotationMatrix = null;
    public Matrix scaleMatrix = null;
    public MLImageSegmentationAnalyzer analyzer;
    public GraphicOverlay graphicOverlay;
    public boolean hasOverlay = false;
    public boolean fromEditor;
    /**
     * Cut-out layer at the same size as originalBitmap, so drawing it at (0, 0) lines it up with
     * the base copy.
     */
    public static Bitmap overlayBitmap = null;
    public int unusedIndex = 0;
    public SeekBar rotateSeekBar, countSeekBar;
    public TextView rotateText, countText;
    /**
     * Trail angle in radians; drawMotion feeds it straight into cos and sin.
     */
    public double alpha = 0;
    /**
     * Overwritten with alpha at the start of every drawMotion call, so its initial 30-degree value
     * only lasts until the first render.
     */
    public double alphaRad = Math.toRadians(30);
    /**
     * Number of faded copies in the trail; the count seek bar allows 0 to 50.
     */
    public int count = 2;
    public SeekBar opacitySeekBar;
    public TextView opacityText;
    /**
     * Paint alpha on the 0-255 scale for the trail copies; the opacity seek bar shows it as a
     * 0-100 percentage.
     */
    public int opacityValue = 200;

    /**
     * Does nothing while no photo is loaded. It reads motionView's current size, so it needs that
     * view to be laid out already, because an unlaid view reports zero width and height. The save
     * layout is then resized to the fitted bitmap.
     */
    public static void initImage(MotionActivity iMotion) {

        if (originalBitmap != null) {
            double ww = iMotion.motionView.getWidth();
            double hh = iMotion.motionView.getHeight();
            scaledBitmap = BitmapLoader.scaleToFit(originalBitmap, (int) ww, (int) hh);
            iMotion.saveLayout.setLayoutParams(new LinearLayout.LayoutParams(scaledBitmap.getWidth(), scaledBitmap.getHeight()));

            iMotion.motionView.setDisplayType(DisplayType.FIT_TO_SCREEN);
            iMotion.motionView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(5, iMotion));

        }

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motion);
        setupToolbar();
        // Decides at save time whether EditorActivity is started again or this screen only
        // finishes.
        fromEditor = getIntent().getExtras().getBoolean("iFrom");

        // With an empty cache, originalBitmap keeps whatever value the static field already held.
        if (AvatarCache.cachedBitmap != null) {
            originalBitmap = AvatarCache.cachedBitmap;
        }

        motionView = findViewById(R.id.imageViewTouch);
        photoView = findViewById(R.id.ivPhoto);
        graphicOverlay = findViewById(R.id.previewOverlay);
        graphicOverlay.clear();
        saveLayout = findViewById(R.id.iSave);

        // Both tasks run only after onCreate returns: one after a 10 ms delay, the other from
        // photoView's message queue.
        new Handler().postDelayed(new MotionRunnable(this, 0), 10);


        photoView.post(new MotionRunnable(this, 1));
        // Shows whatever scaledBitmap holds when onCreate runs; initImage later replaces the field
        // but does not set it on this view.
        motionView.setImageBitmap(scaledBitmap);


        rotateSeekBar = findViewById(R.id.sbRotate);
        rotateText = findViewById(R.id.tRotate);
        rotateSeekBar.setMax(360);
        rotateSeekBar.setProgress(0);
        rotateText.setText("0");
        rotateSeekBar.setOnSeekBarChangeListener(new MotionSeekListener(this, 0));


        countSeekBar = findViewById(R.id.sbCount);
        countText = findViewById(R.id.tCount);
        countSeekBar.setMax(50);
        countSeekBar.setProgress(2);
        countText.setText("2");
        countSeekBar.setOnSeekBarChangeListener(new MotionSeekListener(this, 1));

        opacitySeekBar = findViewById(R.id.sbOpacity);
        opacityText = findViewById(R.id.tOpacity);
        opacitySeekBar.setMax(100);
        // Converts the 0-255 alpha to the 0-100 bar: 200 * 100 / 255 = 78 with integer division.
        final int opacity = opacityValue * 100 / 255;
        opacityText.setText("" + opacity);
        opacitySeekBar.setProgress(opacity);
        opacitySeekBar.setOnSeekBarChangeListener(new MotionSeekListener(this, 2));


    }


    /**
     * Returns without drawing until hasOverlay is set. Otherwise it builds a fresh mutable copy of
     * the original and draws count translucent overlay copies plus the opaque overlay on it. The
     * result goes to resultBitmap and photoView. Each call allocates two new bitmaps.
     */
    public final void drawMotion(float x1, float y1) {
        alphaRad = alpha;

        if (hasOverlay) {


            Log.d("alpha=", alphaRad + "");

            // A mutable copy is needed because Canvas draws into mutable bitmaps, and it keeps
            // originalBitmap unchanged for later renders.
            Bitmap bitmapResult = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(bitmapResult);

            Bitmap overlayBitmaps = MotionActivity.overlayBitmap;
            int newOpacity = this.opacityValue;

            // This local hides the static field: below, overlayBitmap is the faded copy and
            // MotionActivity.overlayBitmap is the opaque source.
            final Bitmap overlayBitmap = Bitmap.createBitmap(overlayBitmaps.getWidth(), overlayBitmaps.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvasOverlay = new Canvas(overlayBitmap);
            Paint paint = new Paint();
            // The paint alpha fades the whole bitmap draw, so the copy is the overlay at
            // opacityValue / 255 strength.
            paint.setAlpha(newOpacity);
            canvasOverlay.drawBitmap(MotionActivity.overlayBitmap, 0, 0, paint);

            double newX = 0;
            double newY = 0;

            double alphacos = Math.cos(alphaRad);
            double alphasin = Math.sin(alphaRad);

            Log.d("alphacos=", alphacos + "");
            Log.d("alphasin=", alphasin + "");

            double angleX = alphacos;
            double angleY = alphasin;


            if (count > 0) {
                // The copy spacing shrinks as the count grows: 2 copies give 180 / 2 = 90, and 50
                // copies give 3 (integer division), before the ScreenDensity.dpToPx conversion. A count of 0
                // skips the loop, which avoids dividing by zero.
                int wdt = 180 / count;
                wdt = ScreenDensity.dpToPx(wdt);

                // Draw the faded copies stepping back along the motion direction
                for (int i = count; i > 0; i--) {

                    // Offsets grow with i, so the farthest copy is drawn first and nearer copies
                    // paint over it. The y offset is subtracted because canvas y grows downward:
                    // an angle of 0 steps right and pi/2 steps up. For count 2 at angle 0, the
                    // copies land 2 * wdt and 1 * wdt pixels right of the origin.
                    double newAngleX = (i * wdt) * angleX + newX;
                    double newAngleY = newY - (i * wdt) * angleY;

                    canvas.drawBitmap(overlayBitmap, (int) newAngleX, (int) newAngleY, null);
                }
            }
            // The opaque source is drawn last so it covers every trail copy.
            canvas.drawBitmap(MotionActivity.overlayBitmap, 0, 0, null);
            resultBitmap = bitmapResult;
            photoView.setImageBitmap(resultBitmap);
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1024 is the request code the erase menu action uses to launch EraseActivity.
        if (resultCode == RESULT_OK && requestCode == 1024) {
            if (sourceBitmap != null) {
                overlayBitmap = Bitmap.createScaledBitmap(sourceBitmap, originalBitmap.getWidth(), originalBitmap.getHeight(), true);
                photoView.setImageBitmap(resultBitmap);
                // hasOverlay must be true before this call, otherwise drawMotion returns without
                // rendering.
                hasOverlay = true;
                drawMotion(0, 0);
            }
        }
    }


    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_eraser, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (analyzer != null) {
            try {
                analyzer.stop();
            } catch (IOException e) {
                Log.e("ContentValues", "Stop analyzer failed: " + e.getMessage());
            }
        }
        // Clear the overlay and drop the reference
        if (graphicOverlay != null) {
            graphicOverlay.clear();
            graphicOverlay = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.mSave) {
            if (resultBitmap != null) {
                // Hands the composite to the editor through the shared cache rather than through
                // the intent.
                AvatarCache.cachedBitmap = resultBitmap;
            }
            Intent intent = new Intent(this, EditorActivity.class);
            intent.putExtra("done", "done");
            setResult(RESULT_OK, intent);
            if (fromEditor) {
                startActivity(intent);
                finish();
            } else {
                finish();
            }
            return true;
        } else if (item.getItemId() == R.id.mErase) {
            // The erase screen reads its preview from this static field, not from the intent.
            EraseActivity.previewBitmap = scaledBitmap;
            Intent i = new Intent(this, EraseActivity.class);
            i.putExtra(Constants.OPEN, Constants.OPEN_MOTION);
            startActivityForResult(i, 1024);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Every touch event, whether down, move or up, triggers a full re-render with the current
        // settings.
        drawMotion(motionEvent.getX(), motionEvent.getY());
        return true;
    }


}
