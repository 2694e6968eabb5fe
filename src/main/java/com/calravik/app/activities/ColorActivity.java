/*
 * Lets the user recolor the cached image: the bitmap taken from AvatarCache becomes a grayscale
 * copy, the color list reports a pick through onResult, and the tinted copy is handed to the
 * SplashView. Three seek bars drive the SplashView brush size and opacity and a brush preview that
 * appears while the size bar is dragged. Most state sits in static fields, so every instance
 * shares it and it outlives the screen. Saving puts the SplashView result back into AvatarCache,
 * then either reopens EditorActivity or just finishes with an OK result.
 */
package com.calravik.app.activities;

import tasks.ImportTask;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.calravik.app.Editor.SplashBrushView;
import com.calravik.app.Editor.SplashView;
import com.calravik.app.R;
import com.calravik.app.constants.Config;

import cache.AvatarCache;

import app.callbacks.TaggedCallback;

import java.util.Vector;

import util.TextFormatter;

import app.listeners.BaseThemedActivity;

import app.adapters.ColorAdapter;
import app.adapters.ColorValue;
import app.adapters.OptionAdapter;
import app.adapters.ResultCallback;

public class ColorActivity extends BaseThemedActivity implements SeekBar.OnSeekBarChangeListener, ResultCallback {
    public static Bitmap originalBitmap;
    public static int screenWidth;
    public static Vector touchPoints;
    public static SplashView splashView;
    public static SplashBrushView brushView;
    public static Bitmap filteredBitmap;
    public View frameView;
    public boolean fromEditor;
    public static SeekBar sizeSeekBar;
    public static SeekBar offsetSeekBar;
    public static SeekBar opacitySeekBar;
    public RecyclerView colorRecycler;
    public RecyclerView optionsRecycler;
    public OptionAdapter optionsAdapter;
    public ImportTask refreshRunnable;

    /**
     * Builds a desaturated copy of the same size by drawing the source at the origin through a
     * saturation-0 matrix, which maps each pixel to a gray value. The copy uses ARGB_4444, so each
     * channel keeps only 4 bits, and the source must be non-null.
     */
    public static Bitmap toGrayscale(Bitmap originalBitmap) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();

        Bitmap grayscaleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(grayscaleBitmap);

        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0f);

        ColorMatrixColorFilter colorMatrixFilter = new ColorMatrixColorFilter(colorMatrix);
        paint.setColorFilter(colorMatrixFilter);

        canvas.drawBitmap(originalBitmap, 0, 0, paint);
        return grayscaleBitmap;
    }

    @Override
    public void onResult(ColorValue result) {
        // Starts again from the untouched original on each pick, so tints from earlier picks do
        // not stack.
        filteredBitmap = toGrayscale(this.originalBitmap);
        Canvas canvas = new Canvas(this.filteredBitmap);
        Paint paint = new Paint();
        // Tint the grayscale copy by scaling each channel with the picked color
        float red = (float) Color.red(result.color) / 256.0F;
        float green = (float) Color.green(result.color) / 256.0F;
        float blue = (float) Color.blue(result.color) / 256.0F;
        float alpha = (float) Color.alpha(result.color) / 256.0F;
        // The 4x5 matrix has factors only on its diagonal and zero offsets, so each output channel
        // depends only on the same input channel.
        float[] tintMatrix = new float[]{red, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, green, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, blue, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, alpha, 0.0F};
        paint.setColorFilter(new ColorMatrixColorFilter(tintMatrix));
        // The bitmap is drawn onto its own canvas, so the tint overwrites the grayscale pixels in
        // place.
        canvas.drawBitmap(this.filteredBitmap, 0.0F, 0.0F, paint);
        this.splashView.primaryImage = this.filteredBitmap;
        // The view's current draw matrix is copied into matrixValues so the values are in place
        // when applyImage is called.
        this.splashView.drawMatrix.getValues(this.splashView.matrixValues);
        this.splashView.applyImage();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        // The theme is applied before super.onCreate and setContentView so the inflated views pick
        // it up.
        applyTheme();
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_splash);
        setupToolbar();
        // True when started from the editor; on save it decides whether EditorActivity is started
        // again.
        this.fromEditor = this.getIntent().getExtras().getBoolean("iFrom");
        touchPoints = new Vector();
        splashView = this.findViewById(R.id.blurry);
        Bitmap cachedBitmap = AvatarCache.cachedBitmap;
        // Without a cached bitmap the static originalBitmap keeps whatever an earlier instance
        // left, and toGrayscale below needs it to be non-null.
        if (cachedBitmap != null) {
            originalBitmap = cachedBitmap;
        }

        Display display = this.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        filteredBitmap = toGrayscale(originalBitmap);
        frameView = findViewById(R.id.viewID);
        sizeSeekBar = findViewById(R.id.sbSize);
        offsetSeekBar = findViewById(R.id.sbOffset);
        opacitySeekBar = findViewById(R.id.sbOpacity);
        // Progress is set before the listeners are attached, so these starting values do not reach
        // onProgressChanged.
        sizeSeekBar.setMax(255);
        opacitySeekBar.setMax(255);
        offsetSeekBar.setMax(100);
        offsetSeekBar.setProgress(50);
        sizeSeekBar.setProgress((int) splashView.brushRadius);
        opacitySeekBar.setProgress(splashView.opacity);
        sizeSeekBar.setOnSeekBarChangeListener(this);
        opacitySeekBar.setOnSeekBarChangeListener(this);
        offsetSeekBar.setOnSeekBarChangeListener(this);
        splashView.init();
        brushView = findViewById(R.id.brush);
        // The preview starts from the size bar's fraction of its maximum; a radius of 51, for
        // example, gives 51/255 = 0.2.
        brushView.setShapeRadiusRatio((float) sizeSeekBar.getProgress() / (float) sizeSeekBar.getMax());
        Handler mHandler = new Handler();
        // Posting queues the task on the main thread, so it runs only after onCreate returns.
        this.refreshRunnable = new ImportTask(this, 18, mHandler);
        mHandler.post(this.refreshRunnable);

        this.colorRecycler = (RecyclerView) findViewById(R.id.rvColor);
        TextFormatter.apply(0, this.colorRecycler);
        // The color list reports picks back to this activity as its ResultCallback, which lands in
        // onResult.
        this.colorRecycler.setAdapter(new ColorAdapter(this, false, this));
        this.optionsRecycler = (RecyclerView) findViewById(R.id.rvOptions);
        TextFormatter.apply(0, this.optionsRecycler);
        this.optionsRecycler.setHasFixedSize(true);
        this.optionsAdapter = new OptionAdapter(this, Config.eTool(this, R.array.spIcon, R.array.spTitle), new TaggedCallback(7, this));
        this.optionsRecycler.setAdapter(this.optionsAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_saved, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.mSave) {
            // Only a non-null result replaces the cache, so saving before any result keeps the
            // earlier cached image.
            Bitmap result = splashView.resultBitmap;
            if (result != null) {
                AvatarCache.cachedBitmap = result;
            }
            Intent intent = new Intent(ColorActivity.this, EditorActivity.class);
            intent.putExtra("done", "done");
            // -1 is RESULT_OK. It is set before either path, so a caller waiting for a result gets
            // it when this activity finishes.
            ColorActivity.this.setResult(-1, intent);
            if (ColorActivity.this.fromEditor) {
                ColorActivity.this.startActivity(intent);
                ColorActivity.this.finish();
            } else {
                ColorActivity.this.finish();
            }

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // The offset bar matches neither branch and changes nothing here.
        int id = seekBar.getId();
        if (id != R.id.sbOpacity) {
            if (id == R.id.sbSize) {
                Log.wtf("radious :", sizeSeekBar.getProgress() + "");

                // Adding 10 keeps the smallest radius at 10 / scaleFactor; progress 90 with a
                // scale factor of 2 gives 50.
                splashView.brushRadius = (float) (sizeSeekBar.getProgress() + 10) / splashView.scaleFactor;
                splashView.updateBrush();
                brushView.sizeMode = true;
                ((Paint) brushView.paintHolder.b).setAlpha(255);
                brushView.setShapeRadiusRatio(splashView.brushRadius);
                brushView.invalidate();
            }
        } else {
            brushView.sizeMode = false;
            brushView.setShapeRadiusRatio(splashView.brushRadius);
            ((Paint) brushView.paintHolder.b).setAlpha(opacitySeekBar.getProgress());
            brushView.invalidate();
            // The view's opacity sits 15 above the bar, so the 0 to 255 range maps to 15 to 270;
            // progress 100 gives 115.
            splashView.opacity = progress + 15;
            splashView.updateBrush();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.sbSize) {
            // 0 is View.VISIBLE and 8, in onStopTrackingTouch, is View.GONE, so the preview shows
            // only while the size bar is being dragged.
            brushView.setVisibility(0);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.sbSize) {
            brushView.setVisibility(8);
        }
    }
}
