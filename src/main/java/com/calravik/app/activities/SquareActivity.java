/*
 * Applies a blurred, masked frame effect to the bitmap held in AvatarCache and writes the result
 * back there. onCreate shows the unmodified source as the background, feeds SquareView a blurred
 * copy at the blur bar's starting value together with a mask and frame loaded from assets, and
 * links a splash style list to six tabs. The blur bar, style list and option list each report to
 * their own listeners; save asks SquareView to export against the source bitmap and returns to the
 * editor.
 */
package com.calravik.app.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.SketchProcessor;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.OptionAdapter;
import app.adapters.SplashAdapter;
import app.adapters.SplashListener;
import app.callbacks.TaggedCallback;
import app.listeners.EditorSeekListener;
import app.listeners.BaseThemedActivity;
import app.tasks.DialogItemClick;

import com.google.android.material.tabs.TabLayout;
import com.calravik.app.R;
import com.calravik.app.constants.Config;
import com.calravik.app.views.SquareView;

import cache.AvatarCache;

import masks.MaskFramePair;

import utils.AssetUtils;


import util.TextFormatter;

public class SquareActivity extends BaseThemedActivity implements SplashListener {

    public ImageView backgroundView;
    public RecyclerView styleList, optionList;
    public SeekBar blurSeekBar;
    public SquareView squareView;
    public boolean fromEditor;
    public Bitmap sourceBitmap;
    public TabLayout bgTabs;
    public SketchProcessor sketchProcessor;
    // Start positions of each tab's section in the style list
    public final int[] tabScrollStops = {0, 15, 29, 44, 55, 73, 86};


    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square);
        setupToolbar();
        Intent bgIntent = getIntent();
        Bundle bnd = bgIntent.getExtras();
        // getExtras() returns null when the launching intent has no extras, so launchers must
        // supply them; "iFrom" decides whether save also starts EditorActivity.
        fromEditor = bnd.getBoolean("iFrom");
        Bitmap transferBitmap = AvatarCache.cachedBitmap;

        // With an empty cache sourceBitmap stays null, and both the background view and the blur
        // step receive null.
        if (transferBitmap != null) sourceBitmap = transferBitmap;
        backgroundView = findViewById(R.id.ivBg);
        squareView = findViewById(R.id.spView);
        backgroundView.setImageBitmap(sourceBitmap);
        styleList = findViewById(R.id.rvStyle);
        styleList.setAdapter(new SplashAdapter(this, this));
        blurSeekBar = findViewById(R.id.sbBlur);
        // Setting the progress before the first blur makes the initial blur strength 10, matching
        // what the bar shows.
        blurSeekBar.setProgress(10);
        sketchProcessor = new SketchProcessor(new DialogItemClick(this, 20, sourceBitmap));

        squareView.setImageBitmap(AssetUtils.blur(sourceBitmap, blurSeekBar.getProgress(), getApplication()));
        // The pair splash/mask_1.webp with splash/frame_1.webp is applied at start.
        squareView.setMaskFrame(new MaskFramePair(AssetUtils.loadAsset(this, "splash/mask_1.webp"),
                AssetUtils.loadAsset(this, "splash/frame_1.webp")));
        // The listener is attached after the initial blur, so the setProgress(10) above triggers
        // no listener callback.
        blurSeekBar.setOnSeekBarChangeListener(new EditorSeekListener(this, 6));


        squareView.refreshDrawableState();
        // A hardware layer caches SquareView's rendering, so redraws that leave its content
        // unchanged reuse the layer.
        squareView.setLayerType(View.LAYER_TYPE_HARDWARE, null);


        optionList = findViewById(R.id.rvOptions);
        TextFormatter.apply(0, optionList);
        optionList.setHasFixedSize(true);
        // Tools come from the squareIcon and squareTitle arrays; option taps go to a
        // TaggedCallback tagged 18 holding this activity.
        OptionAdapter editorAdapter = new OptionAdapter(this, Config.eTool(this, R.array.squareIcon, R.array.squareTitle), new TaggedCallback(18,this));
        optionList.setAdapter(editorAdapter);


        bgTabs = findViewById(R.id.tabBg);
        TabLayout.Tab hTab1 = bgTabs.newTab();
        hTab1.setText(getResources().getString(R.string.animal));
        bgTabs.addTab(hTab1);
        TabLayout.Tab hTab2 = bgTabs.newTab();
        hTab2.setText(getResources().getString(R.string.basic));
        bgTabs.addTab(hTab2);
        TabLayout.Tab hTab3 = bgTabs.newTab();
        hTab3.setText(getResources().getString(R.string.bubble));
        bgTabs.addTab(hTab3);
        TabLayout.Tab hTab4 = bgTabs.newTab();
        hTab4.setText(getResources().getString(R.string.drop));
        bgTabs.addTab(hTab4);
        TabLayout.Tab hTab5 = bgTabs.newTab();
        hTab5.setText(getResources().getString(R.string.food));
        bgTabs.addTab(hTab5);
        TabLayout.Tab hTab6 = bgTabs.newTab();
        hTab6.setText(getResources().getString(R.string.geometry));
        bgTabs.addTab(hTab6);


        // Seven stops for six tabs: animal starts at 0, basic at 15, and the trailing 86 follows
        // geometry's start at 73.
        Config.iScrolling(this, bgTabs, styleList, tabScrollStops);

    }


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
        } else if (item.getItemId() == R.id.mSave) {
            // If the export yields null the cache is left alone, so it still holds the unedited
            // input.
            if (squareView.exportBitmap(sourceBitmap) != null)
                AvatarCache.cachedBitmap = squareView.exportBitmap(sourceBitmap);

            Intent backIntent = new Intent(SquareActivity.this, EditorActivity.class);
            backIntent.putExtra("done", "done");
            // The result intent carries "done"; with fromEditor it also starts a fresh
            // EditorActivity before finishing.
            setResult(RESULT_OK, backIntent);

            if (fromEditor) {
                startActivity(backIntent);
                finish();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
