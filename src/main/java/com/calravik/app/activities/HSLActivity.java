/*
 * Shows the cached bitmap in a zoomable PhotoView with three -100..100 sliders, a seven-column
 * option grid and a compare button, all wired to listener objects built with this activity. On
 * save the bitmap currently shown by the PhotoView is written back to AvatarCache.cachedBitmap, so
 * AvatarCache is both the input and the output of this screen. The result is returned with
 * RESULT_OK, and when opened from the editor a new EditorActivity is also started.
 */
package com.calravik.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.ScreenTouchListener;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.calravik.app.R;
import com.calravik.app.views.TwoLineSeekBar;

import app.adapters.OptionAdapter;
import app.adapters.HslListener;
import app.callbacks.TaggedCallback;
import app.listeners.BaseThemedActivity;
import app.listeners.HslColorListener;

import cache.AvatarCache;

public class HSLActivity extends BaseThemedActivity implements HslListener {
    public TwoLineSeekBar hueSeekBar;
    public TwoLineSeekBar saturationSeekBar;
    public TwoLineSeekBar lightnessSeekBar;
    /**
     * Starts at 1 and is set to 1 again in onCreate.
     */
    public int selectedChannel = 1;
    public Bitmap bitmap;
    public PhotoView photoView;
    public Bitmap originalBitmap;
    public RecyclerView channelList;
    public Bitmap previewBitmap;
    public boolean fromEditor;

    @Override
    public final void onCreate(Bundle bundle) {
        applyTheme();
        super.onCreate(bundle);
        // load activity content
        setContentView((int) R.layout.activity_hsl);

        setupToolbar();

        // Decides at save time whether EditorActivity is also started.
        fromEditor = getIntent().getExtras().getBoolean("iFrom");

        // Same precondition as the glitch screen: AvatarCache.cachedBitmap must be set before launch.
        if (AvatarCache.cachedBitmap != null) {
            bitmap = AvatarCache.cachedBitmap;
        }

        hueSeekBar = findViewById(R.id.sbHue);
        saturationSeekBar = findViewById(R.id.sbSatu);
        lightnessSeekBar = findViewById(R.id.sbLight);

        channelList = findViewById(R.id.rvChannel);

        selectedChannel = 1;

        photoView = findViewById(R.id.ivRatio);
        // The PhotoView's drawable is what save writes back, so the shared bitmap is displayed
        // directly.
        photoView.setImageBitmap(bitmap);

        hueSeekBar.setRange(-100, 100);
        saturationSeekBar.setRange(-100, 100);
        lightnessSeekBar.setRange(-100, 100);

        hueSeekBar.setValue(0);
        saturationSeekBar.setValue(0);
        lightnessSeekBar.setValue(0);
        // Seven columns of options; the adapter receives this activity for both of its arguments.
        channelList.setLayoutManager(new GridLayoutManager(this, 7));
        channelList.setAdapter(new OptionAdapter(this, this));

        findViewById(R.id.ivCompare).setOnTouchListener(new ScreenTouchListener(13, this));

        // Hue and lightness share HslColorListener, told apart by the second argument 0 or 1,
        // while saturation uses a TaggedCallback tagged 11.
        hueSeekBar.setOnSeekChangeListener(new HslColorListener(this, 0
        ));
        saturationSeekBar.setOnSeekChangeListener(new TaggedCallback(11, this));
        lightnessSeekBar.setOnSeekChangeListener(new HslColorListener(this, 1
        ));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_saved, menu);
        return true;
    }


    @Override
    public final void onBackPressed() {
        // Back finishes without a result and leaves AvatarCache.cachedBitmap untouched.
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (menuItem.getItemId() == R.id.mSave) {

            // Assumes the PhotoView holds a BitmapDrawable; a null bitmap leaves cachedBitmap at
            // its previous value.
            if (((BitmapDrawable) photoView.getDrawable()).getBitmap() != null) {
                AvatarCache.cachedBitmap = ((BitmapDrawable) photoView.getDrawable()).getBitmap();
            }

            Intent i = new Intent(this, EditorActivity.class);
            i.putExtra("done", "done");
            // setResult runs before finish so the caller receives RESULT_OK with the "done" extra.
            setResult(Activity.RESULT_OK, i);

            // From the editor the same intent also starts a new EditorActivity; otherwise the
            // screen only finishes.
            if (fromEditor) {

                startActivity(i);
                finish();
            } else {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
