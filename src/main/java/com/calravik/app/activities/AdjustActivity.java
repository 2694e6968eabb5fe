/*
 * Shows the bitmap held in AvatarCache in a GPUImageView, lets the user stack adjustment filters
 * on it, and on save writes the filtered result back to the cache. Each AdjustSettings passed to
 * applyAdjustment adds or replaces one filter in two parallel lists, and the whole list is wrapped
 * in a new HslItem group that becomes the view's filter. A banner goes into the iBanner frame only
 * when no subscription, purchase or premium flag is set. AvatarCache must hold a bitmap before
 * launch, because its size and pixels go to the image view without a null check.
 */
package com.calravik.app.activities;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ScreenTouchListener;
import androidx.fragment.app.a_2;
import androidx.fragment.app.m0_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.constants.Constants;
import com.calravik.app.model.AdjustModel;

import app.editor.AdjustFragment;

import app.listeners.AdInitListener;
import app.listeners.BaseThemedActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import imaging.ScaleType;

import filters.AdjustConfig;
import filters.HslItem;

import app.tasks.DialogItemClick;

import util.TextFormatter;

import adapters.AdjustModelAdapter;

import touch.ToolTouchListener;

import cache.AvatarCache;

import drawables.DrawableUtils;

import adjust.AdjustItem;
import adjust.AdjustOption;
import adjust.AdjustSettings;

public class AdjustActivity extends BaseThemedActivity  {

    public GPUImageView gpuImageView;
    /**
     * Starts as a group over null and is replaced by a group over filterValues on every
     * applyAdjustment call; onBackPressed reads its item count to choose how to leave.
     */
    public HslItem filterGroup = new HslItem(null);
    public RecyclerView toolRecyclerView;
    public final AdjustConfig adjustConfig = new AdjustConfig(0);
    public AdjustFragment fragment;
    public static final int DEFAULT_INDEX = 0;
    public AdView adView;
    public com.facebook.ads.AdView facebookAdView;
    public AdRequest adRequest;
    public Bitmap bitmap = null;
    public boolean fromEditor;
    public boolean isPurchased;
    public AdjustModelAdapter modelAdapter;

    /**
     * Parallel to filterValues: index i holds the setting type whose filter sits at index i there.
     * A type is appended only when no match was found, so each type occurs at most once.
     */
    public final ArrayList<Integer> filterIds = new ArrayList<>();
    /**
     * Filters in the order their types were first applied; a later setting of the same type
     * overwrites its slot in place, so the stacking order never changes.
     */
    public final ArrayList filterValues = new ArrayList<>();
    public ArrayList adjustments;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adjust);
        setupToolbar();
        // The launching intent must carry extras, since getExtras() is used without a check;
        // "iFrom" decides on save whether EditorActivity is started again.
        fromEditor = getIntent().getExtras().getBoolean("iFrom");
        // When the cache is empty, bitmap keeps its null default, and the ratio step below then
        // fails.
        Bitmap bmp = AvatarCache.cachedBitmap;
        if (bmp != null) {
            bitmap = bmp;
        }
        // Purchase state comes from the "iap_pref" preferences under key "product", defaulting to
        // false.
        SharedPreferences purchaseList = getSharedPreferences("iap_pref", 0);
        isPurchased = purchaseList.getBoolean("product", false);

        FrameLayout frameLayout = findViewById(R.id.iBanner);
        // All three flags (subscription, local purchase, premium preference) must be false for an
        // ad to load; any one being true hides the frame instead.
        if (!Constants.isSubactive) {
            if (!isPurchased) {
                if (!Constants.shaPrefrence.getBoolean(Constants.premiumPurchase, false)) {
                    // Only "meta" and "admob" build a banner; any other provider value leaves the
                    // frame visible and empty.
                    switch (CalraVik.adProvider) {
                        case "meta":
                            String adUnitIdF = CalraVik.facebookBannerPlacementId;
                            com.facebook.ads.AdSize adSize = com.facebook.ads.AdSize.BANNER_HEIGHT_50;
                            facebookAdView = new com.facebook.ads.AdView(AdjustActivity.this, adUnitIdF, adSize);
                            frameLayout.addView(facebookAdView);
                            facebookAdView.loadAd();
                            break;
                        case "admob":
                            // The mobile ads SDK is initialised here, on the screen's first AdMob
                            // use, before the view is created and its request is loaded.
                            MobileAds.initialize(AdjustActivity.this, new AdInitListener(0));

                            adView = new AdView(AdjustActivity.this);

                            adRequest = new AdRequest.Builder().build();
                            // The size comes from Constants.getAdSize measured against this frame,
                            // so it is set before the unit id and before loadAd.
                            AdSize size = Constants.getAdSize(frameLayout, AdjustActivity.this);
                            adView.setAdSize(size);
                            adView.setAdUnitId(CalraVik.bannerAdUnitId);
                            frameLayout.addView(adView);
                            adView.loadAd(adRequest);
                            break;

                    }
                }
                else{
                        Log.e(ContentValues.TAG, "onCreate: PremiumPurchaseDOneCloseAds - banner");
                        frameLayout.setVisibility(View.GONE);
                }
            } else {
                frameLayout.setVisibility(View.GONE);
            }
        }
        else{
            frameLayout.setVisibility(View.GONE);
        }

        toolRecyclerView = findViewById(R.id.rvTool);

        gpuImageView = findViewById(R.id.ivMain);

        // Both the stored value and the float at adjustConfig.location start at 0.0 each time the
        // screen is created.
        adjustConfig.value = 0.0F;
        adjustConfig.setFloat(adjustConfig.location, 0.0F);

        // The cast keeps the division in floating point: a 1080 by 1920 bitmap gives 0.5625, where
        // integer division would give 0.
        gpuImageView.setRatio((float) bitmap.getWidth() / bitmap.getHeight());
        gpuImageView.setScaleType(ScaleType.CENTER_INSIDE);
        gpuImageView.setImage(bitmap);
        findViewById(R.id.ivCompare).setOnTouchListener(new ScreenTouchListener(9, this));

        // Eleven options, each with one to three AdjustItem entries; every item ends with either
        // -50 and 50 or 0 and 100. The leading option codes are not in ascending order (2, 0, 6,
        // 10 ...), so list position and code differ.
        adjustments = new ArrayList(Arrays.asList(
                new AdjustOption(2, this,
                        new ArrayList<>(Collections.singletonList(
                                new AdjustItem(-0.6f, 0.f, 0.6f, 0.f, -50, 50)))),
                new AdjustOption(0, this,
                        new ArrayList<>(Collections.singletonList(
                                new AdjustItem(0.5f, 1.f, 1.7f, 0.f, -50, 50)))),
                new AdjustOption(6, this,
                        new ArrayList<>(Collections.singletonList(
                                new AdjustItem(0.f, 1.f, 1.7f, 0.f,  -50, 50)))),
                new AdjustOption(10, this,
                        new ArrayList<>(Arrays.asList(
                                new AdjustItem(3600.f, 5550.f, 12000.f, 0.f, -50, 50),
                                new AdjustItem(-100.f, 0.f, 100.f, 0.f, -50, 50)))),
                new AdjustOption(8, this,
                        new ArrayList<>(Collections.singletonList(
                                new AdjustItem(-0.5f, 0.f, 1.f, 0.f,  -50, 50)))),
                new AdjustOption(1, this,
                        new ArrayList<>(Collections.singletonList(
                                new AdjustItem(0.f, 0.f, 4.f, 0.f, 0, 100)))),
                new AdjustOption(3, this,
                        new ArrayList<>(Arrays.asList(
                                new AdjustItem(1.f, 1.f, -0.5f, 0.f, 0, 100),
                                new AdjustItem(0.f, 0.f, 1.5f, 0.f, 0, 100)))),
                new AdjustOption(4, this,
                        new ArrayList<>(Collections.singletonList(
                                new AdjustItem(0.f, 0.f, 355.f, 0.f, 0, 100)))),
                new AdjustOption(5, this,
                        new ArrayList<>(Arrays.asList(
                                new AdjustItem(0.1f, 1.f, 2.f, 0.f, -50, 50),
                                new AdjustItem(0.1f, 1.f, 2.f, 0.f, -50, 50),
                                new AdjustItem(0.1f, 1.f, 2.f, 0.f, -50, 50)))),
                new AdjustOption(7, this,
                        new ArrayList<>(Collections.singletonList(
                                new AdjustItem(0.f, 0.f, 1.5f, 0.f, 0, 100)))),
                new AdjustOption(9, this,
                        new ArrayList<>(Arrays.asList(
                                new AdjustItem(0.5f, 0.5f, 0.f, 0.f, 0, 100),
                                new AdjustItem(1.7f, 1.7f, 0.55f, 0.f, 0, 100)))))
        );
        // Eleven tool entries, icon plus localized label, in the order the list shows them.
        ArrayList models = new ArrayList<>(Arrays.asList(
                new AdjustModel(DrawableUtils.getDrawable(this, R.drawable.ic_brightness) , getResources().getString(R.string.brightness))
                , new AdjustModel(DrawableUtils.getDrawable(this, R.drawable.ic_contrast) , getResources().getString(R.string.contrast))
                , new AdjustModel(DrawableUtils.getDrawable(this, R.drawable.ic_saturation) , getResources().getString(R.string.saturation))
                , new AdjustModel(DrawableUtils.getDrawable(this, R.drawable.ic_wb) , getResources().getString(R.string.wb))
                , new AdjustModel(DrawableUtils.getDrawable(this, R.drawable.ic_vibrance) , getResources().getString(R.string.vibrance))
                , new AdjustModel(DrawableUtils.getDrawable(this, R.drawable.ic_emboss) , getResources().getString(R.string.emboss))
                , new AdjustModel(DrawableUtils.getDrawable(this, R.drawable.ic_shadow) , getResources().getString(R.string.shadow))
                , new AdjustModel(DrawableUtils.getDrawable(this, R.drawable.ic_hue) , getResources().getString(R.string.hue))
                , new AdjustModel(DrawableUtils.getDrawable(this, R.drawable.ic_rgb) , getResources().getString(R.string.rgb))
                , new AdjustModel(DrawableUtils.getDrawable(this, R.drawable.ic_sharpen) , getResources().getString(R.string.sharpen))
                , new AdjustModel(DrawableUtils.getDrawable(this, R.drawable.ic_vignette) , getResources().getString(R.string.vignette))));
        modelAdapter = new AdjustModelAdapter(models);

        // Taps on rows reach a DialogItemClick that holds the same models list, so row positions
        // index into it.
        toolRecyclerView.addOnItemTouchListener(
                new ToolTouchListener(
                        this,
                        toolRecyclerView,
                        new DialogItemClick(this, models, 21)));
        TextFormatter.apply(0, toolRecyclerView);
        toolRecyclerView.setAdapter(modelAdapter);

    }
    /**
     * Applies the setting's filter first, so the preview already shows it, then makes the tool
     * list visible again before the fragment transaction runs.
     */
    public final void showFragment(AdjustSettings setting) {
        applyAdjustment(setting);
        toolRecyclerView.setVisibility(View.VISIBLE);
        m0_2 manager = x();
        a_2 transaction = new a_2(manager);
        transaction.i(fragment);
        transaction.d(false);
    }

    // Replaces the filter of an adjustment already applied, otherwise appends it.
    public final void applyAdjustment(AdjustSettings setting) {

        // Linear scan over the applied types. Example: types applied as 3, then 5, then 3 again
        // leave filterIds at [3, 5], with slot 0 holding the newest type-3 filter.
        for (int i = 0; i < filterIds.size(); i++)
            if (filterIds.get(i) == setting.type) {
                filterValues.set(i, setting.createFilter());
                // A new group is built from the whole list rather than edited in place, and set on
                // the view again so the preview re-renders with it.
                filterGroup = new HslItem(filterValues);
                gpuImageView.setFilter(filterGroup);
                return;
            }

        filterIds.add(setting.type);
        filterValues.add(setting.createFilter());
        filterGroup = new HslItem(filterValues);
        gpuImageView.setFilter(filterGroup);
    }

    @Override
    public final void onDestroy() {
        // The banner, when one was made, goes with the screen.
        if (adView != null) {
            adView.destroy();
        }
        // Only one provider branch runs in onCreate, so at most one of the two banners exists;
        // each is checked on its own.
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // With filters in the group, the tool adapter is detached before the default back
        // handling; with none, the activity just finishes.
        if (filterGroup.items.size() != 0) {
            toolRecyclerView.setAdapter(null);
            super.onBackPressed();
        }
        else{
            finish();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_saved,menu);
        return true;
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.mSave) {
            // The cache is overwritten only with a non-null rendered bitmap; otherwise the earlier
            // cached image stays.
            if (gpuImageView.getGPUImage().getBitmapWithFilterApplied() != null) {
                AvatarCache.cachedBitmap = gpuImageView.getGPUImage().getBitmapWithFilterApplied();
            }
            // The same intent serves as the activity result and, when opened from the editor, as a
            // fresh EditorActivity launch carrying the "done" extra.
            Intent intent = new Intent(this, EditorActivity.class);
            intent.putExtra("done","done");
            setResult(Activity.RESULT_OK, intent);
            if(fromEditor) {
                startActivity(intent);
                finish();
            }
            else
            {
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
