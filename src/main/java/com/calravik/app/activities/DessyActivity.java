/*
 * Lets the user tune a photo with six sliders and save the tuned result for the editor. On
 * creation it takes the shared bitmap from AvatarCache as sourceBitmap and gives each slider a
 * DessySeekBarListener tagged with its own index. Filtering runs off the UI thread:
 * startProcessing launches a DessyFilterThread with the slider values, target view and this
 * activity, and the native blackAndWhite routine comes from the "dessy" library. Saving copies
 * whatever bitmap mainImage currently shows back into AvatarCache and finishes with RESULT_OK and
 * a "done" extra.
 */
package com.calravik.app.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.ScreenTouchListener;
import androidx.recyclerview.widget.RecyclerView;

import com.calravik.app.R;
import com.calravik.app.constants.Config;

import cache.AvatarCache;

import app.messaging.TaskCallback;

import app.tasks.TaskDispatcher;

import util.TextFormatter;

import app.listeners.BaseThemedActivity;
import app.listeners.DessyFilterThread;
import app.listeners.DessySeekBarListener;

import app.adapters.OptionAdapter;

public class DessyActivity extends BaseThemedActivity {

    public ImageView mainImage;
    public Bitmap mainBitmap;
    public Bitmap resultBitmap;
    public Bitmap sourceBitmap;
    public boolean firstLoad = true;
    public RecyclerView rvOptions;
    public final int size = 2048;
    /**
     * Slider and view-transform state, all 0 except scaleFactor at 1; public so helper objects
     * handed this activity can reach it.
     */
    public int hardnessValue = 0, hardness2Value = 0, redValue = 0, blueValue = 0, brightValue = 0, greenValue = 0, scaleFactor = 1, offsetX = 0, y = 0;
    public int[] pixels;
    public SeekBar sbHardness, sbHardness2, sbRed, sbBlue, sbBright, sbGreen;

    static {
        // Runs once when the class loads so the native blackAndWhite method can bind; a missing
        // library fails class initialisation with UnsatisfiedLinkError.
        System.loadLibrary("dessy");
    }

    /**
     * Every call starts a new thread and forwards all arguments unchanged; nothing here waits for
     * or joins it.
     */
    public static void startProcessing(int hardness, int hardness2, int r, int b, int bright, int g, int scale, int arr, Bitmap fBitmap, ImageView ivMain, DessyActivity activity, int[] ori) {
        new DessyFilterThread(hardness, hardness2, r, b, bright, g, scale, arr, fBitmap, ivMain, activity, ori).start();
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Applies the theme before super.onCreate so the window and inflated views pick it up.
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dessy);

        setupToolbar();

        // With no cached bitmap, sourceBitmap stays null.
        if (AvatarCache.cachedBitmap != null) {
            sourceBitmap = AvatarCache.cachedBitmap;
        }

        //Initialization
        mainImage = findViewById(R.id.ivMain);
        sbHardness = findViewById(R.id.sbHardnes);
        sbHardness2 = findViewById(R.id.sbHardnes2);
        sbRed = findViewById(R.id.sbRed);
        sbBlue = findViewById(R.id.sbBlue);
        sbBright = findViewById(R.id.sbBright);
        sbGreen = findViewById(R.id.sbGreen);

        ImageView ivCompare = findViewById(R.id.ivCompare);
        ivCompare.setOnTouchListener(new ScreenTouchListener(10, this));
        // Runs the TaskDispatcher on the main thread about 10 ms later, after onCreate has
        // returned, not inline.
        new Handler().postDelayed(new TaskDispatcher(20, this), 10);

        rvOptions = findViewById(R.id.rvOptions);
        TextFormatter.apply(0, rvOptions);
        rvOptions.setHasFixedSize(true);

        OptionAdapter optionAdapter = new OptionAdapter(this, Config.eTool(this, R.array.dessyIcon, R.array.dessyTitle), new TaskCallback(9, this));
        rvOptions.setAdapter(optionAdapter);

        // The index tells each listener which slider it serves; green is 3 and blue is 4, unlike
        // the red, blue, bright, green field order.
        sbHardness.setOnSeekBarChangeListener(new DessySeekBarListener(this, 0));
        sbHardness2.setOnSeekBarChangeListener(new DessySeekBarListener(this, 1));
        sbRed.setOnSeekBarChangeListener(new DessySeekBarListener(this, 2));
        sbGreen.setOnSeekBarChangeListener(new DessySeekBarListener(this, 3));
        sbBlue.setOnSeekBarChangeListener(new DessySeekBarListener(this, 4));
        sbBright.setOnSeekBarChangeListener(new DessySeekBarListener(this, 5));

    }

    /**
     * The colour order here is r, g, b, while startProcessing takes r, b, bright, g, so callers
     * must reorder values between the two.
     */
    public static native void blackAndWhite(int[] original, int width, int height, int r, int g, int b, int bright, int hardness, int hardness2);

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_saved, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.mSave) {
            // Requires mainImage to hold a BitmapDrawable; any other drawable type throws
            // ClassCastException at this cast.
            Bitmap bitmapSave = ((BitmapDrawable) mainImage.getDrawable()).getBitmap();
            mainBitmap = bitmapSave;
            // A null bitmap leaves the previously cached bitmap in place.
            if (mainBitmap != null) {
                AvatarCache.cachedBitmap = mainBitmap;
            }

            Intent iDessy = new Intent(DessyActivity.this, EditorActivity.class);
            iDessy.putExtra("done", "done");
            // -1 is RESULT_OK; the intent only carries the result data and does not start
            // EditorActivity.
            setResult(-1, iDessy);
            finish();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
