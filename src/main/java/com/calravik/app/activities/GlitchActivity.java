/*
 * Shows the cached source bitmap in a GL render view through a filter chain, lets the user pick a
 * glitch effect from a horizontal list read from glitch.json, and exports the chain's output on
 * save. onCreate records the bitmap size in Constants, builds an effect-free chain, loads the
 * RingModel, sets up the two sliders and then fires selection 0 through the adapter's listener.
 * onItemSelected rebuilds the shared static filterChain for the chosen position, gated on pro
 * access, and the save action queues a RenderJob on that chain's last stage.
 */
package com.calravik.app.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ezandroid.ezfilter.core.environment.SurfaceFitView;

import com.google.gson.Gson;
import com.calravik.app.R;
import com.calravik.app.constants.Config;
import com.calravik.app.constants.Constants;
import com.calravik.app.model.Datum;
import com.calravik.app.model.Details;
import com.calravik.app.model.RingModel;
import com.calravik.app.views.TwoLineSeekBar;

import app.adapters.EffectAdapter;
import app.callbacks.TaggedCallback;
import app.listeners.BaseThemedActivity;
import app.messaging.TaskCallback;

import listeners.SelectionListener;

import cache.AvatarCache;

import filter.FilterSettings;

import render.Effect;
import render.ExportCallback;
import render.FilterChain;
import render.FilterStage;

import job.RenderJob;

import source.BitmapPipeline;

import actions.ActionRunnable;

import effects.EffectLibrary;

public class GlitchActivity extends BaseThemedActivity implements SelectionListener {
    public Bitmap bitmap;
    /**
     * Static, so every instance and the save action share the most recently built chain; it starts
     * as an empty FilterChain so it is non-null before any build.
     */
    public static FilterChain filterChain = new FilterChain();
    /**
     * Read from the "iap_pref" preference "product", defaulting to false; either this or
     * Constants.isSubactive unlocks pro items.
     */
    public boolean isPurchased;

    public RecyclerView sketchList;

    public TwoLineSeekBar seekBarX;
    public TwoLineSeekBar seekBarY;
    /**
     * If glitch.json cannot be read or parsed, the exception is printed and this stays null.
     */
    public RingModel model = null;
    public boolean fromEditor;

    /**
     * Last accepted position, passed to EffectLibrary.apply after a build.
     */
    public int selectedIndex = 0;

    public SurfaceFitView renderView;

    @Override
    public final void onCreate(Bundle bundle) {
        applyTheme();
        super.onCreate(bundle);
        // load activity content
        setContentView((int) R.layout.activity_glitch);

        setupToolbar();

        getIntent().getStringExtra(Constants.OPEN);

        fromEditor = getIntent().getExtras().getBoolean("iFrom");

        // AvatarCache.cachedBitmap must be set before launch; otherwise bitmap stays null and the
        // size reads below throw.
        if (AvatarCache.cachedBitmap != null) {
            bitmap = AvatarCache.cachedBitmap;
        }

        // Source dimensions are published through Constants for code that reads them elsewhere.
        Constants.imgWidth = bitmap.getWidth();
        Constants.imgHeight = bitmap.getHeight();

        renderView = findViewById(R.id.render_view);
        renderView.setRenderMode(1);
        try {
            // Builds a chain with no added effects; on failure the trace is printed and
            // filterChain keeps its previous value.
            filterChain = new BitmapPipeline(bitmap).build(renderView);

        } catch (Exception e) {
            e.printStackTrace();
        }

        isPurchased = getSharedPreferences("iap_pref", 0).getBoolean("product",
                false);

        sketchList = findViewById(R.id.rvSketch);

        // Orientation 0 is LinearLayoutManager.HORIZONTAL, not reversed.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, 0, false);

        sketchList.setLayoutManager(mLayoutManager);
        sketchList.setHasFixedSize(true);

        try {
            String mResponse = Config.iResource(this, "glitch.json");
            Gson iGson = new Gson();
            // Gson maps the JSON text onto RingModel; the adapter and onItemSelected both use its
            // first Datum, so list positions index that Datum's details.
            model = iGson.fromJson(mResponse, RingModel.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        seekBarX = findViewById(R.id.sbX);
        seekBarY = findViewById(R.id.sbY);
        // Both sliders span -1200..1200 and start at 1.0, the same value restored after each
        // accepted selection.
        seekBarX.setRange(-1200, 1200);
        seekBarY.setRange(-1200, 1200);

        seekBarX.setValue(1.0f);
        seekBarY.setValue(1.0f);
        seekBarX.setOnSeekChangeListener(new TaskCallback(11, this));
        seekBarY.setOnSeekChangeListener(new TaggedCallback(10, this));

        Log.e("ContentValues", "onCreate: iClicked " + model.getData());
        EffectAdapter iEffect = new EffectAdapter(this, (Datum) model.getData().get(0), R.drawable.iv_none, false, this, null, 0);

        sketchList.setAdapter(iEffect);
        iEffect.selectedIndex = 0;
        // Marking index 0 and firing the selection callback applies position 0, the default-effect
        // image, on entry.
        iEffect.selectionListener.onItemSelected(0);
        iEffect.d();

    }

    @Override
    public final void onItemSelected(int position) {
        Boolean isPro = ((Details) ((Datum) model.getData().get(0)).getDetails().get(position)).getPro();
        if ((Constants.isSubactive || isPurchased) || !isPro) {
            findViewById(R.id.tvValue).setVisibility(View.GONE);
            // The old chain is reset before a new one replaces the static field.
            filterChain.reset();

            // no use is recorded when the original image was restored without error
            applyEffect:
            {
                try {
                    selectedIndex = position;
                    if (position == 0) {

                        BitmapPipeline pipeline = new BitmapPipeline(bitmap);

                        Effect effect = new Effect();

                        // The effect is added only when the fresh pipeline does not already hold
                        // an equal one.
                        if (pipeline.effects.contains(effect)) {
                        } else {
                            effect.settings = FilterSettings.defaults;
                            pipeline.effects.add(effect);
                        }
                        filterChain = pipeline.build(renderView);
                        // Leaves the labeled block, so the slider reset below still runs.
                        break applyEffect;
                    } else {

                        BitmapPipeline pipeline = new BitmapPipeline(bitmap);
                        // May return null, in which case the pipeline is built without an added
                        // effect and shows the plain image.
                        Effect effect = EffectLibrary.load(position, this);

                        if (effect != null) {
                            if (pipeline.effects.contains(effect)) {
                            } else {
                                effect.settings = FilterSettings.defaults;
                                pipeline.effects.add(effect);
                            }
                        }

                        filterChain = pipeline.build(renderView);


                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached for positions other than 0, and for position 0 only when its build
                // threw.
                EffectLibrary.apply(selectedIndex, 1, 1);
            }
            seekBarX.setValue(1.0f);
            seekBarY.setValue(1.0f);

        } else {
            // Locked items route to ProActivity instead of changing the preview.
            Intent iPro = new Intent(this, ProActivity.class);
            startActivity(iPro);
            Log.e("ContentValues", "iClicked: Subscription Scren //// - GlitchActivity" + (308));
        }
    }


    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_saved, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (menuItem.getItemId() == R.id.mSave) {
            FilterChain iGlitch = GlitchActivity.filterChain;

            final ActionRunnable iAction = new ActionRunnable(13, this);

            int iWidth = iGlitch.width;
            int iHeight = iGlitch.height;

            int iRotate = 0;

            // Exporting from the last stage captures every stage's output; with no stages the base
            // stage is used.
            FilterStage stage;
            if (!iGlitch.stages.isEmpty()) {
                stage = (FilterStage) iGlitch.stages.get(iGlitch.stages.size() - 1);
            } else {
                stage = iGlitch.baseStage;
            }

            // 执行导出
            ExportCallback iCallback;
            RenderJob iJob = new RenderJob();
            iCallback = new ExportCallback(iGlitch, iAction, stage, iJob);
            // 插入任务
            iJob.enabled = true;
            // The job takes the chain's own width and height, so output matches the chain's render
            // size.
            iJob.width = iWidth;
            iJob.height = iHeight;
            iJob.active = true;
            iJob.callback = iCallback;
            // The chain is locked first, then its pendingJobs list.
            synchronized (iGlitch) {
                synchronized (iGlitch.pendingJobs) {
                    // 避免重复添加相同的任务
                    if (!iGlitch.pendingJobs.contains(iJob) && iGlitch.baseStage != null) {
                        iJob.prepare();
                        // Both branches leave iRotate at 0 and (0 + 0) % 4 is 0, so e.g. a
                        // prepared rotation of 1 or 2 both end as rotation 0.
                        if (iJob.rotation % 2 == 1) {
                            iJob.rotation = 0;
                            iRotate = 0;
                        } else {
                            iRotate = 0;
                        }

                        iRotate = (iRotate + 0) % 4;
                        iJob.rotation = iRotate;
                        // The job is queued on the stage and recorded in pendingJobs under both
                        // locks.
                        stage.enqueue(iJob);
                        iGlitch.pendingJobs.add(iJob);
                    }
                }
            }

            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
