/*
 * Runs a mirror-effect screen. It measures the display, places a MirrorView built in code under
 * the footer and toolbar, and fills the option and style lists from JSON style models. List taps
 * come back through onItemSelected. Depending on the mode field, a tap either sets a plain mirror
 * mode or goes through loadStyle, which sets a mode and decodes a matching overlay drawable into a
 * reused bitmap on the view. The start image is copied from AvatarCache into the static
 * sharedBitmap before the view is built, and saving is handed to SaveMirrorTask.
 */
package com.calravik.app.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.a0_2;
import com.google.gson.Gson;
import com.calravik.app.R;
import com.calravik.app.constants.Config;
import com.calravik.app.constants.Constants;
import com.calravik.app.model.RingModel;

import listeners.SelectionListener;

import cache.AvatarCache;

import util.TextFormatter;

import app.listeners.BaseThemedActivity;
import app.listeners.MirrorView;
import app.listeners.SaveMirrorTask;

import app.adapters.OptionAdapter;
import app.adapters.EffectAdapter;

/**
 * Passes itself to MirrorView and to both style adapters, and receives list selections through
 * onItemSelected.
 */
public class MirrorActivity extends BaseThemedActivity implements SelectionListener {

    public MirrorView mirrorView;
    public RecyclerView styleRecycler;
    public RecyclerView optionsRecycler;
    /**
     * Display size in pixels, set once in onCreate and passed to MirrorView and to every applyMode
     * call in this class.
     */
    public int screenWidth;
    public int screenHeight;
    /**
     * Static, so the bitmap outlives any single activity instance; onCreate replaces it only when
     * AvatarCache holds a bitmap, otherwise the value left by an earlier instance stays.
     */
    public static Bitmap sharedBitmap;
    public boolean fromEditor;


    /**
     * Overlay drawables indexed by the position given to loadStyle. Its 24 entries match the
     * selections 0 to 23 that mode 2 accepts, and several positions share one drawable.
     */
    public final int[] drawableIds = {
            R.drawable.imd_1,
            R.drawable.imd_1,
            R.drawable.imd_2,
            R.drawable.imd_2,
            R.drawable.imd_3,
            R.drawable.imd_3,
            R.drawable.imd_4,
            R.drawable.imd_4,
            R.drawable.imd_5,
            R.drawable.imd_5,
            R.drawable.imd_6,
            R.drawable.imd_6,
            R.drawable.imd_7,
            R.drawable.imd_7,
            R.drawable.imd_8,
            R.drawable.imd_8,
            R.drawable.imd_9,
            R.drawable.imd_10,
            R.drawable.imd_10,
            R.drawable.imd_9,
            R.drawable.imd_10,
            R.drawable.imd_10,
            R.drawable.imd_9,
            R.drawable.imd_9,
    };

    public RingModel model2d = null;
    public RingModel model3d = null;

    public final Matrix matrix1 = new Matrix();
    public final Matrix matrix2 = new Matrix();
    public final Matrix matrix3 = new Matrix();
    public final Matrix matrix4 = new Matrix();
    public final float defaultSize = 16.0F;
    public final float defaultSpacing = 16.0F;
    /**
     * Decides how onItemSelected reads a selection: 1 sets a mirror mode directly, 2 routes it
     * through loadStyle, and any other value makes selections do nothing.
     */
    public int mode = 1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so the layout inflated
        // below is styled with it.
        applyTheme();
        super.onCreate(savedInstanceState);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;
        Display display = this.getWindowManager().getDefaultDisplay();
        int realscreenwidth = display.getWidth();
        int realscreenheight = display.getHeight();
        // Each dimension keeps the DisplayMetrics value and falls back to the older Display
        // getters only when that value is zero or negative.
        screenWidth = screenWidth > 0 ? screenWidth : realscreenwidth;
        screenHeight = screenHeight > 0 ? screenHeight : realscreenheight;
        setContentView(R.layout.activity_mirror);

        String open = getIntent().getStringExtra(Constants.OPEN);
        // getExtras() must return a non-null Bundle, so the launching Intent has to carry extras;
        // a missing iFrom key reads as false.
        fromEditor = getIntent().getExtras().getBoolean("iFrom");
        setupToolbar();

        if (AvatarCache.cachedBitmap != null) {
            sharedBitmap = AvatarCache.cachedBitmap;
        }

        mirrorView = new MirrorView(this, this, screenWidth, screenHeight);
        RelativeLayout layoutMirrorActivity = findViewById(R.id.layout_mirror_activity);
        // A view added last to a RelativeLayout draws above earlier children, so the next two
        // lines raise the footer and toolbar back over the mirror view.
        layoutMirrorActivity.addView(mirrorView);

        findViewById(R.id.mirror_footer).bringToFront();
        findViewById(R.id.toolbar).bringToFront();

        optionsRecycler = findViewById(R.id.rvOptions);

        // A parse failure is only printed and leaves the model null, but the logging and adapter
        // code below calls getData() on both models, so both JSON resources must load.
        try {
            model2d = new Gson().fromJson(Config.iResource(this, "m2d.json"), RingModel.class);
            model3d = new Gson().fromJson(Config.iResource(this, "m3d.json"), RingModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("MirrorActivity", "onCreate: iClicked " + model2d.getData());
        Log.e("MirrorActivity", "onCreate: iClicked " + model3d.getData());

        mode = 1;

        styleRecycler = findViewById(R.id.recyclerViewStyle);
        // The orientation argument 0 is LinearLayoutManager.HORIZONTAL, so the styles scroll
        // sideways.
        styleRecycler.setLayoutManager(new LinearLayoutManager(this, 0, false));

        EffectAdapter styleAdapter2d = new EffectAdapter(MirrorActivity.this, model2d.getData().get(0), 0, true, this, null, 0);
        styleRecycler.setAdapter(styleAdapter2d);
        styleAdapter2d.clearSelection();

        // The 3D adapter is not attached to any list here; it is only handed, together with the 2D
        // adapter, to the option listener below.
        EffectAdapter styleAdapter3d = new EffectAdapter(MirrorActivity.this, model3d.getData().get(0), 0, true, this, null, 0);
        styleAdapter3d.clearSelection();

        TextFormatter.apply(0, optionsRecycler);
        optionsRecycler.setHasFixedSize(true);
        // Option icons and titles come from two parallel resource arrays, and taps on an option go
        // to the listener built around both style adapters.
        OptionAdapter optionsAdapter = new OptionAdapter(this, Config.eTool(this, R.array.mirrorIcon, R.array.mirrorTitle),
                new a0_2(this, styleAdapter2d, styleAdapter3d, 12, 0));
        optionsRecycler.setAdapter(optionsAdapter);
    }

    /**
     * Back only finishes the activity and sets no result; the toolbar Up button takes the same
     * path.
     */
    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_saved, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            mirrorView.getClass();
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.mSave) {
            // A new task object is created on each Save tap, so every save runs on its own
            // instance.
            new SaveMirrorTask(MirrorActivity.this).execute();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * In mode 1, a selection from 0 to 14 becomes the view's mirrorMode unchanged, the overlay is
     * switched off, and the mode is reapplied with true. In mode 2, a selection from 0 to 23 goes
     * to loadStyle. Values outside those ranges change nothing.
     */
    @Override
    public final void onItemSelected(int selection) {
        if (mode == 1) {
            if (selection == 0) {
                mirrorView.mirrorMode = 0;
                mirrorView.overlayEnabled = false;
                mirrorView.applyMode(screenWidth, screenHeight, true);
            }
            else if (selection == 1) {
                mirrorView.mirrorMode = 1;
                mirrorView.overlayEnabled = false;
                mirrorView.applyMode(screenWidth, screenHeight, true);
            }
            else if (selection == 2) {
                mirrorView.mirrorMode = 2;
                mirrorView.overlayEnabled = false;
                mirrorView.applyMode(screenWidth, screenHeight, true);
            }
            else if (selection == 3) {
                mirrorView.mirrorMode = 3;
                mirrorView.overlayEnabled = false;
                mirrorView.applyMode(screenWidth, screenHeight, true);
            }else if (selection == 4) {
                mirrorView.mirrorMode = 4;
                mirrorView.overlayEnabled = false;
                mirrorView.applyMode(screenWidth, screenHeight, true);
            }else if (selection == 5) {
                mirrorView.mirrorMode = 5;
                mirrorView.overlayEnabled = false;
                mirrorView.applyMode(screenWidth, screenHeight, true);
            }else if (selection == 6) {
                mirrorView.mirrorMode = 6;
                mirrorView.overlayEnabled = false;
                mirrorView.applyMode(screenWidth, screenHeight, true);
            }else if (selection == 7) {
                mirrorView.mirrorMode = 7;
                mirrorView.overlayEnabled = false;
                mirrorView.applyMode(screenWidth, screenHeight, true);
            }else if (selection == 8) {
                mirrorView.mirrorMode = 8;
                mirrorView.overlayEnabled = false;
                mirrorView.applyMode(screenWidth, screenHeight, true);
            }else if (selection == 9) {
                mirrorView.mirrorMode = 9;
                mirrorView.overlayEnabled = false;
                mirrorView.applyMode(screenWidth, screenHeight, true);
            }else if (selection == 10) {
                mirrorView.mirrorMode = 10;
                mirrorView.overlayEnabled = false;
                mirrorView.applyMode(screenWidth, screenHeight, true);
            }else if (selection == 11) {
                mirrorView.mirrorMode = 11;
                mirrorView.overlayEnabled = false;
                mirrorView.applyMode(screenWidth, screenHeight, true);
            }else if (selection == 12) {
                mirrorView.mirrorMode = 12;
                mirrorView.overlayEnabled = false;
                mirrorView.applyMode(screenWidth, screenHeight, true);
            }else if (selection == 13) {
                mirrorView.mirrorMode = 13;
                mirrorView.overlayEnabled = false;
                mirrorView.applyMode(screenWidth, screenHeight, true);
            }else if (selection == 14) {
                mirrorView.mirrorMode = 14;
                mirrorView.overlayEnabled = false;
                mirrorView.applyMode(screenWidth, screenHeight, true);
            }
        }else if (mode == 2) {
            if (selection == 0) {
                loadStyle(0);
            }
            else if (selection == 1) {
                loadStyle(1);
            }
            else if (selection == 2) {
                loadStyle(2);
            }
            else if (selection == 3) {
                loadStyle(3);
            }else if (selection == 4) {
                loadStyle(4);
            }else if (selection == 5) {
                loadStyle(5);
            }else if (selection == 6) {
                loadStyle(6);
            }else if (selection == 7) {
                loadStyle(7);
            }else if (selection == 8) {
                loadStyle(8);
            }else if (selection == 9) {
                loadStyle(9);
            }else if (selection == 10) {
                loadStyle(10);
            }else if (selection == 11) {
                loadStyle(11);
            }else if (selection == 12) {
                loadStyle(12);
            }else if (selection == 13) {
                loadStyle(13);
            }else if (selection == 14) {
                loadStyle(14);
            }else if (selection == 15) {
                loadStyle(15);
            }else if (selection == 16) {
                loadStyle(16);
            }else if (selection == 17) {
                loadStyle(17);
            }else if (selection == 18) {
                loadStyle(18);
            }else if (selection == 19) {
                loadStyle(19);
            }else if (selection == 20) {
                loadStyle(20);
            }else if (selection == 21) {
                loadStyle(21);
            }else if (selection == 22) {
                loadStyle(22);
            }else if (selection == 23) {
                loadStyle(23);
            }
        }
    }

    /**
     * Expects position from 0 to 23, the bounds of drawableIds. It turns the overlay on, derives a
     * mirror mode, and reapplies it with false. It then decodes that position's drawable into
     * mirrorView.overlayBitmap, reusing the existing bitmap memory where it can, and schedules a
     * redraw.
     */
    public final void loadStyle(int position) {
        mirrorView.overlayEnabled = true;
        // Styles 16-19 keep their index, later ones shift down by four, earlier ones alternate between modes 0 and 1
        if (position > 15 && position < 20) {
            mirrorView.mirrorMode = position;
        } else if (position > 19) {
            // Worked cases: positions 20 to 23 give modes 16 to 19, so they share modes with
            // positions 16 to 19. Position 6 gives mode 0 and position 7 gives mode 1.
            mirrorView.mirrorMode = position - 4;
        } else {
            if (position % 2 == 0) {
                mirrorView.mirrorMode = 0;
            } else {
                mirrorView.mirrorMode = 1;
            }
        }

        mirrorView.applyMode(screenWidth, screenHeight, false);
        int resourceId = drawableIds[position];

        Log.e("MirrorActivity", "loadInBitmap");

        BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
        // A reuse target is built only when there is none or the old one was recycled. The
        // bounds-only decode reads the drawable's pixel size without allocating pixels, and a
        // blank ARGB_8888 bitmap of that size becomes the target.
        if (mirrorView.overlayBitmap == null || mirrorView.overlayBitmap.isRecycled()) {

            bitmapOptions.inJustDecodeBounds = true;
            bitmapOptions.inMutable = true;

            // Decode bitmap with inJustDecodeBounds=true to check dimensions
            BitmapFactory.decodeResource(getResources(), resourceId, bitmapOptions);

            mirrorView.overlayBitmap = Bitmap.createBitmap(bitmapOptions.outWidth, bitmapOptions.outHeight, Bitmap.Config.ARGB_8888);

        }
        // With bounds-only decoding off, the next decode produces pixels. inSampleSize 1 keeps
        // full resolution, and inBitmap makes BitmapFactory write into the existing overlay bitmap
        // instead of allocating a new one.
        bitmapOptions.inJustDecodeBounds = false;
        bitmapOptions.inSampleSize = 1;
        bitmapOptions.inBitmap = mirrorView.overlayBitmap;

        // When the existing bitmap cannot be reused for this drawable, BitmapFactory throws
        // IllegalArgumentException. The catch recycles the old bitmap and decodes a fresh one with
        // default options.
        try {
            mirrorView.overlayBitmap = BitmapFactory.decodeResource(getResources(), resourceId, bitmapOptions);
        } catch (Exception e) {
            Log.e("MirrorActivity", e.toString());
            if (mirrorView.overlayBitmap != null && !mirrorView.overlayBitmap.isRecycled()) {
                mirrorView.overlayBitmap.recycle();
            }
            mirrorView.overlayBitmap = BitmapFactory.decodeResource(getResources(), resourceId);
        }
        // postInvalidate queues a redraw and, unlike invalidate, may be called from a thread other
        // than the UI thread.
        mirrorView.postInvalidate();
    }

}
