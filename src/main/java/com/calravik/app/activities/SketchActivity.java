/*
 * Turns the cached avatar into a sketch preview. The source bitmap from AvatarCache goes into a
 * SketchProcessor through DialogItemClick, and sketch(progress, maxProgress) is shown in a
 * PhotoView. Tapping an item in the list parsed from sketch.json makes its index the new progress,
 * resets the seek bar to full and renders again. Save copies the displayed bitmap into
 * AvatarCache.cachedBitmap and returns to the editor.
 */
package com.calravik.app.activities;

import static android.content.ContentValues.TAG;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.SeekBar;

import androidx.appcompat.widget.SketchProcessor;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.widget.ScreenTouchListener;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.gson.Gson;
import com.calravik.app.R;
import com.calravik.app.constants.Config;
import com.calravik.app.constants.Constants;
import com.calravik.app.loading.LoadingView;
import com.calravik.app.model.Datum;
import com.calravik.app.model.RingModel;

import app.adapters.EffectAdapter;
import app.listeners.BaseThemedActivity;
import app.listeners.EditorSeekListener;
import app.tasks.DialogItemClick;

import listeners.SelectionListener;

import cache.AvatarCache;

import util.TextFormatter;

public class SketchActivity extends BaseThemedActivity implements SelectionListener {
    /**
     * sourceBitmap stays null if the cache was empty. sketchBitmap holds the last render made from
     * a list tap.
     */
    public Bitmap sourceBitmap,sketchBitmap;
    public PhotoView mainView;
    public RecyclerView sketchList;
    public LoadingView loadingView;
    public SketchProcessor sketchProcessor;
    public SeekBar opacitySeekBar;
    /**
     * Serves both as the seek bar maximum and as the second argument to every sketch call.
     */
    public final int maxProgress = 100;
    public boolean fromEditor;
    public static final int initialMode= 0;
    /**
     * Holds the selected list position, not the seek bar value.
     */
    public int progress = 0;
    public RingModel filterModel = null;
    /**
     * Built in a field initializer, so the listener receives this activity before onCreate runs.
     */
    public final ScreenTouchListener compareTouchListener = new ScreenTouchListener(1,SketchActivity.this);
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sketch);
        setupToolbar();
        getIntent().getStringExtra(Constants.OPEN);
        this.fromEditor = getIntent().getExtras().getBoolean("iFrom");
        if (AvatarCache.cachedBitmap != null) {
            sourceBitmap = AvatarCache.cachedBitmap;
        }
        mainView = findViewById(R.id.ivMain);
        mainView.setImageBitmap(sourceBitmap);
        findViewById(R.id.ivCompare).setOnTouchListener(compareTouchListener);
        // The processor depends on this DialogItemClick holding sourceBitmap, so the cache has to
        // be read before this point.
        DialogItemClick click = new DialogItemClick(this,20,sourceBitmap);
        sketchProcessor = new SketchProcessor(click);
        opacitySeekBar = findViewById(R.id.sbOpacity);
        sketchList = findViewById(R.id.rvSketch);
        loadingView = (LoadingView) findViewById(R.id.iView);
        TextFormatter.apply(0, sketchList);
        sketchList.setHasFixedSize(true);
        // The maximum is set before the progress, so a value of 100 is in range when it is
        // applied.
        opacitySeekBar.setMax(maxProgress);
        opacitySeekBar.setProgress(maxProgress);
        // The first preview uses style index 0 with maxProgress, which is 100.
        mainView.setImageBitmap(sketchProcessor.sketch(progress,maxProgress));
        try {
            filterModel = new Gson().fromJson(Config.iResource(this, "sketch.json"), RingModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "onCreate: iClicked " + filterModel.getData());
        // Only the first Datum feeds the list, so an adapter position maps straight to a style
        // index in onItemSelected.
        EffectAdapter effectAdapter = new EffectAdapter(this, (Datum) filterModel.getData().get(0), R.drawable.iv_none, true, this, null, 0);
        sketchList.setAdapter(effectAdapter);
        // No item shows as selected at first, even though style 0 is already rendered.
        effectAdapter.clearSelection();
        // Attached after the setup calls above, so those calls do not reach the listener. The
        // reset in onItemSelected does notify it whenever the value changes.
        opacitySeekBar.setOnSeekBarChangeListener(new EditorSeekListener(this,5));
    }

  @Override
  public final void onItemSelected(int position) {
      progress = position;
      // Every new style starts from full, 100, no matter where the seek bar was left.
      opacitySeekBar.setMax(maxProgress);
      opacitySeekBar.setProgress(maxProgress);
      sketchBitmap = sketchProcessor.sketch(progress,maxProgress);
      mainView.setImageBitmap(sketchBitmap);
  }

    @Override
    public final void onBackPressed() {
        // Finishes without calling setResult, so the caller gets RESULT_CANCELED.
        finish();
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
        }else if (item.getItemId() == R.id.mSave) {
            Drawable drawable = mainView.getDrawable();
            // Saves whatever the PhotoView shows, including the initial style-0 render if nothing
            // was tapped. The drawable must be a BitmapDrawable.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if(bitmap != null) {
                AvatarCache.cachedBitmap = bitmap;
            }
            // Same return path as the silhouette screen: the result carries "done", and a new
            // EditorActivity is started only when fromEditor is true.
            Intent intent = new Intent(this, EditorActivity.class);
            intent.putExtra("done","done");
            setResult(RESULT_OK, intent);
            if (this.fromEditor) {
                startActivity(intent);
                finish();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


}
