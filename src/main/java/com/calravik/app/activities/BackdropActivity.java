/*
 * Lets the user segment a source photo with the ML Kit image segmentation analyzer, set a backdrop
 * or a background-plus-mask pair behind it, tune it with GPUImage adjustment filters and save the
 * result. onCreate parses two JSON catalogs with Gson into RingModels, fills two EffectAdapter
 * lists whose tab bars scroll them to offsets, builds nine adjustment tools, and posts a
 * BackdropTask on coverImage. Item taps reach onItemSelected, which gates pro and ad items and
 * then loads images through Glide into BackdropImageTarget instances. Bitmaps move between screens
 * through static fields and AvatarCache: the source comes in from AvatarCache.cachedBitmap, goes
 * to EraseActivity.previewBitmap and returns as eraseBitmap under request 1024, and saving writes
 * the composite back to AvatarCache.
 */
package com.calravik.app.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.constants.Config;
import com.calravik.app.constants.Constants;
import com.calravik.app.model.AdjustModel;
import com.calravik.app.model.Datum;
import com.calravik.app.model.RingModel;
import com.calravik.app.tools.OptionTool;
import com.calravik.app.views.GraphicOverlay;

import adapters.AdjustAdapter;
import app.adapters.EffectAdapter;
import app.adapters.OptionAdapter;

import adjust.AdjustItem;
import adjust.AdjustSettings;
import adjust.AdjustTool;

import app.editor.AdHelper;
import ads.AdLoader;

import cache.AvatarCache;

import filters.HslItem;
import filters.ValueFilter;

import app.tasks.DialogItemClick;

import util.TextFormatter;

import imaging.BitmapLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import listeners.ImageTouchListener;
import listeners.ItemTouchListener;
import listeners.SelectionListener;

import resources.ResourceHelper;

import app.ads.AdCallback;
import app.ads.RewardDialog;


import app.listeners.BackdropCallback;
import app.listeners.BackdropCallbacks;
import app.listeners.BackdropImageTarget;
import app.listeners.BackdropTask;
import app.listeners.BaseThemedActivity;

/**
 * Acts as the SelectionListener that the EffectAdapters call with a tapped position, and as the
 * AdCallback that watchAd answers by loading a rewarded ad for the configured provider.
 */
public class BackdropActivity extends BaseThemedActivity implements SelectionListener, AdCallback {

    public RecyclerView dropRecycler;
    public RecyclerView listRecycler;
    public RecyclerView toolsRecycler;
    public RelativeLayout containerLayout;
    public TabLayout dropTabs, bgTabs;
    public Drawable backgroundDrawable;
    public RecyclerView adjustRecycler;
    public GPUImageView gpuImageView;
    /**
     * Catalog parsed from background.json; each entry supplies an image name and a mask name, used
     * while currentTab is 1.
     */
    public RingModel backgroundModel = null;
    /**
     * Catalog parsed from backdrop.json; each entry supplies an image name only, used while
     * currentTab is 2.
     */
    public RingModel backdropModel = null;
    public boolean fromEditor, isPurchased;
    /**
     * Picks which catalog onItemSelected indexes: 1 for backgroundModel, 2 for backdropModel.
     */
    public int currentTab = 1;
    /**
     * Static, so its value outlives this activity instance; startSegmentation replaces it with
     * sourceBitmap scaled to coverImage's size.
     */
    public static Bitmap scaledBitmap;
    /**
     * Static input image. onCreate refreshes it from AvatarCache only when the cache holds a
     * bitmap; otherwise a value from an earlier instance stays in place.
     */
    public static Bitmap sourceBitmap;
    public static Bitmap backdropBitmap;
    /**
     * Read in onActivityResult when the erase screen returns under request 1024, and shown on
     * coverImage if set.
     */
    public static Bitmap eraseBitmap;
    public ImageView styleImage, secondaryBgImage, primaryBgImage;
    public ImageView coverImage;
    public String selectedBackground, selectedMask, selectedImage;
    public GraphicOverlay previewOverlay;
    /**
     * Created in startSegmentation and kept here so that onDestroy can stop it.
     */
    public MLImageSegmentationAnalyzer segmentationAnalyzer;

    public AdLoader adLoader;
    public RewardDialog adManager;
    /**
     * When true, onItemSelected loads ad-gated items directly instead of showing adManager.
     */
    public boolean adUnlocked = false;
    /**
     * pEffects and pFilters are parallel lists. Index i of pEffects holds the adjustment type
     * whose current filter sits at index i of pFilters, and applyAdjustment keeps both the same
     * length.
     */
    public final ArrayList pEffects = new ArrayList<>();
    public final ArrayList pFilters = new ArrayList<>();
    public AdjustAdapter adjustAdapter;
    /**
     * Wraps pFilters after every adjustment; onBackPressed checks its filter count to decide how
     * to leave.
     */
    public HslItem currentFilter = new HslItem(null);
    public ArrayList filterList;
    /**
     * Reset to zero in onCreate through both its value field and setFloat at its valueLocation.
     */
    public final ValueFilter adjustSettings = new ValueFilter(0);
    /** The open slider panel of an adjustment (DialogItemClick 22), which done and cancel remove. */
    public app.editor.BackdropFragment toolProvider;

    /**
     * Builds the whole screen in one pass. The theme is applied before super.onCreate so it is in
     * place when the content view is inflated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backdrop);
        setupToolbar();
        //region initialize
        getIntent().getStringExtra(Constants.OPEN);
        // getExtras() must return a bundle, so the launching intent has to carry extras; "iFrom"
        // then decides in the save action whether EditorActivity is started again.
        Bundle extras = getIntent().getExtras();
        fromEditor = extras.getBoolean("iFrom");
        SharedPreferences iap_pref = getSharedPreferences("iap_pref", MODE_PRIVATE);
        isPurchased = iap_pref.getBoolean("product", false);

        // Ads are initialised only when no subscription, no stored purchase and no premium flag is
        // set, and the provider string is "admob".
        if (!Constants.isSubactive && !isPurchased && !Constants.shaPrefrence.getBoolean(Constants.premiumPurchase, false)) {
            if (CalraVik.adProvider.equals("admob")) {
                AdHelper.initializeAds(this);
            }
        }
        adManager = new RewardDialog(this, this);

        // Both source fields start from the shared cache, which the save action also writes;
        // scaledBitmap is only a placeholder until segmentation rescales it.
        if (AvatarCache.cachedBitmap != null)
            sourceBitmap = AvatarCache.cachedBitmap;
        scaledBitmap = sourceBitmap;
        try {
            // Both parses sit in one try, so if the first throws the second never runs and both
            // models stay null.
            backdropModel = new Gson().fromJson(Config.iResource(this, "backdrop.json"), RingModel.class);
            backgroundModel = new Gson().fromJson(Config.iResource(this, "background.json"), RingModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("ContentValues", "onCreate: iClicked " + backgroundModel.getData());
        Log.e("ContentValues", "onCreate: iClicked " + backdropModel.getData());
        containerLayout = findViewById(R.id.iGround);
        Glide.with(this)
                .load(R.drawable.iv_loading)
                .into((ImageView) findViewById(R.id.ivGone));
        styleImage = findViewById(R.id.ivStyle);
        coverImage = findViewById(R.id.ivCover);
        primaryBgImage = findViewById(R.id.ivBg);
        secondaryBgImage = findViewById(R.id.ivBg2);

        dropTabs = findViewById(R.id.tabDrop);
        bgTabs = findViewById(R.id.tabBg);
        toolsRecycler = findViewById(R.id.rvTools);
        listRecycler = findViewById(R.id.rvList);
        dropRecycler = findViewById(R.id.rvDrop);
        adjustRecycler = findViewById(R.id.rvTool);
        gpuImageView = findViewById(R.id.ivMain);
        adjustSettings.value = 0.0f;
        adjustSettings.setFloat(adjustSettings.valueLocation, 0.0f);

        filterList = new ArrayList<>();
        // Nine tools, lining up by position with the nine labels in adjustModels below. The leading ints
        // are not in display order. The seventh entry (shadow) is the only one with two
        // AdjustItems.
        filterList.add(new AdjustTool(2, this, new ArrayList<>(Collections.singletonList(new AdjustItem(-0.6f, 0.0f, 0.6f, 0.0f, -50.0f, 50.0f)))));
        filterList.add(new AdjustTool(0, this, new ArrayList<>(Collections.singletonList(new AdjustItem(0.5f, 1.0f, 1.7f, 1.0f, 0.0f, 50.0f)))));
        filterList.add(new AdjustTool(6, this, new ArrayList<>(Collections.singletonList(new AdjustItem(0.0f, 1.0f, 1.7f, 0.0f, -50.0f, 50.0f)))));
        filterList.add(new AdjustTool(10, this, new ArrayList<>(Collections.singletonList(new AdjustItem(3600.0f, 5550.0f, 12000.0f, 0.0f, -50.0f, 50.0f)))));
        filterList.add(new AdjustTool(8, this, new ArrayList<>(Collections.singletonList(new AdjustItem(-0.5f, 0.0f, 1.0f, 0.0f, -50.0f, 50.0f)))));
        filterList.add(new AdjustTool(1, this, new ArrayList<>(Collections.singletonList(new AdjustItem(0.0f, 0.0f, 4.0f, 0.0f, 0.0f, 100.0f)))));
        filterList.add(new AdjustTool(3, this, new ArrayList<>(Arrays.asList(new AdjustItem(1.0f, 1.0f, -0.5f, 0.0f, 0.0f, 100.0f), new AdjustItem(0.0f, 0.0f, 1.5f, 0.0f, 0.0f, 100.0f)))));
        filterList.add(new AdjustTool(4, this, new ArrayList<>(Collections.singletonList(new AdjustItem(0.0f, 0.0f, 355.0f, 0.0f, 0.0f, 100.0f)))));
        filterList.add(new AdjustTool(7, this, new ArrayList<>(Collections.singletonList(new AdjustItem(0.0f, 0.0f, 1.5f, 0.0f, 0.0f, 100.0f)))));

        ArrayList<AdjustModel> adjustModels = new ArrayList<>(Arrays.asList(new AdjustModel(ResourceHelper.getDrawable(this, R.drawable.ic_brightness), getResources().getString(R.string.brightness)),
                new AdjustModel(ResourceHelper.getDrawable(this, R.drawable.ic_contrast), getResources().getString(R.string.contrast)),
                new AdjustModel(ResourceHelper.getDrawable(this, R.drawable.ic_saturation), getResources().getString(R.string.saturation)),
                new AdjustModel(ResourceHelper.getDrawable(this, R.drawable.ic_wb), getResources().getString(R.string.wb)),
                new AdjustModel(ResourceHelper.getDrawable(this, R.drawable.ic_vibrance), getResources().getString(R.string.vibrance)),
                new AdjustModel(ResourceHelper.getDrawable(this, R.drawable.ic_emboss), getResources().getString(R.string.emboss)),
                new AdjustModel(ResourceHelper.getDrawable(this, R.drawable.ic_shadow), getResources().getString(R.string.shadow)),
                new AdjustModel(ResourceHelper.getDrawable(this, R.drawable.ic_hue), getResources().getString(R.string.hue)),
                new AdjustModel(ResourceHelper.getDrawable(this, R.drawable.ic_sharpen), getResources().getString(R.string.sharpen))));
        adjustAdapter = new AdjustAdapter(adjustModels);

        // Taps on the adjustment list go through an ItemTouchListener to DialogItemClick, which
        // receives the same nine labels the adapter shows.
        adjustRecycler.addOnItemTouchListener(new ItemTouchListener(this, adjustRecycler, new DialogItemClick(this, adjustModels, 22)));
        TextFormatter.apply(0, adjustRecycler);
        adjustRecycler.setAdapter(adjustAdapter);

        previewOverlay = findViewById(R.id.previewOverlay);
        // Starts the overlay empty; onDestroy clears it again and drops the reference.
        previewOverlay.clear();
        //endregion

        coverImage.setOnTouchListener(new ImageTouchListener(this, true));

        TextFormatter.apply(0, toolsRecycler);
        toolsRecycler.setHasFixedSize(true);

        Glide.with(this)
                .load(R.drawable.autumn_01)
                .into(secondaryBgImage);
        Glide.with(this)
                .load(R.drawable.aero_01)
                .into(primaryBgImage);

        // The screen opens on tab 2, overriding the field's initial 1. onItemSelected reads
        // backdropModel while currentTab is 2, and backgroundModel while it is 1.
        currentTab = 2;
        // The initial visibility matches currentTab 2: the backdrop list (listRecycler) and
        // dropTabs are shown, while the background list (dropRecycler), bgTabs, the adjust panel
        // and styleImage are hidden.
        secondaryBgImage.setVisibility(View.VISIBLE);
        primaryBgImage.setVisibility(View.GONE);
        styleImage.setVisibility(View.GONE);
        dropRecycler.setVisibility(View.GONE);
        listRecycler.setVisibility(View.VISIBLE);
        styleImage.setVisibility(View.GONE);
        findViewById(R.id.llAdjust).setVisibility(View.GONE);
        findViewById(R.id.llList).setVisibility(View.VISIBLE);

        dropTabs.setVisibility(View.VISIBLE);
        bgTabs.setVisibility(View.GONE);

        // The bottom tool row is built from two parallel resource arrays of icons and titles, and
        // its clicks go to BackdropCallbacks.
        List<OptionTool> menuOptions = Config.eTool(this, R.array.bgIcon, R.array.bgTitle);
        OptionAdapter optionAdapter = new OptionAdapter(this, menuOptions, new BackdropCallbacks(this));
        toolsRecycler.setAdapter(optionAdapter);


        // Only the first Datum of each catalog is used; every item position that onItemSelected
        // receives indexes into its details list.
        Datum backdrops = backdropModel.getData().get(0);
        EffectAdapter backdropAdapter = new EffectAdapter(this, backdrops, R.drawable.iv_picker, false, this, null, 0);
        listRecycler.setAdapter(backdropAdapter);

        // The background catalog feeds dropRecycler and the backdrop catalog feeds listRecycler,
        // so the recycler names are the reverse of what they hold.
        Datum backgrounds = backgroundModel.getData().get(0);
        EffectAdapter effectAdapter = new EffectAdapter(BackdropActivity.this, backgrounds, R.drawable.iv_picker, false, this, null, 0);
        dropRecycler.setAdapter(effectAdapter);


        //region tabs

        TabLayout.Tab tab = dropTabs.newTab();
        TextFormatter.addTab(this, R.string.autumn, tab, dropTabs, tab);
        tab = dropTabs.newTab();
        TextFormatter.addTab(this, R.string.circle, tab, dropTabs, tab);
        tab = dropTabs.newTab();
        TextFormatter.addTab(this, R.string.color, tab, dropTabs, tab);
        tab = dropTabs.newTab();
        TextFormatter.addTab(this, R.string.fantasy, tab, dropTabs, tab);
        tab = dropTabs.newTab();
        TextFormatter.addTab(this, R.string.graphic, tab, dropTabs, tab);
        tab = dropTabs.newTab();
        TextFormatter.addTab(this, R.string.gradient, tab, dropTabs, tab);
        tab = dropTabs.newTab();
        TextFormatter.addTab(this, R.string.house, tab, dropTabs, tab);
        tab = dropTabs.newTab();
        TextFormatter.addTab(this, R.string.nature, tab, dropTabs, tab);
        tab = dropTabs.newTab();
        TextFormatter.addTab(this, R.string.neon, tab, dropTabs, tab);
        tab = dropTabs.newTab();
        TextFormatter.addTab(this, R.string.pattern, tab, dropTabs, tab);
        tab = dropTabs.newTab();
        TextFormatter.addTab(this, R.string.road, tab, dropTabs, tab);
        tab = dropTabs.newTab();
        TextFormatter.addTab(this, R.string.school, tab, dropTabs, tab);
        tab = dropTabs.newTab();
        TextFormatter.addTab(this, R.string.sky, tab, dropTabs, tab);
        tab = dropTabs.newTab();
        TextFormatter.addTab(this, R.string.smooke, tab, dropTabs, tab);
        tab = dropTabs.newTab();
        TextFormatter.addTab(this, R.string.summer, tab, dropTabs, tab);
        tab = dropTabs.newTab();
        TextFormatter.addTab(this, R.string.travel, tab, dropTabs, tab);
        tab = dropTabs.newTab();
        TextFormatter.addTab(this, R.string.vehicle, tab, dropTabs, tab);
        tab = dropTabs.newTab();
        TextFormatter.addTab(this, R.string.wall, tab, dropTabs, tab);
        tab = dropTabs.newTab();
        TextFormatter.addTab(this, R.string.walls, tab, dropTabs, tab);
        tab = dropTabs.newTab();
        TextFormatter.addTab(this, R.string.wedding, tab, dropTabs, tab);
        tab = dropTabs.newTab();
        TextFormatter.addTab(this, R.string.winter, tab, dropTabs, tab);

        // Ascending offsets into listRecycler, one more than the 21 tabs added to dropTabs above,
        // passed with those tabs to Config.iScrolling.
        int[] drops = new int[]{0, 19, 43, 81, 100, 116, 156, 184, 201, 223, 244, 260, 274, 291, 306, 321, 335, 350, 369, 383, 393, 420};
        Config.iScrolling(this, dropTabs, listRecycler, drops);


        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.aeroPlane, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.animal, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.artistic, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.atlantis, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.big_cam, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.bridge, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.cosmos, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.dream, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.drip, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.car, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.mixdrip, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.flaky, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.gallery, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.geo, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.graffity, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.invisible, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.light, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.love, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.painting, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.picnic, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.popart, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.portal, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.poster, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.rainbow, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.rickshaw, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.scenery, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.scene, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.scooter, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.sky, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.smooke, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.sparking, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.spinning, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.stamp, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.stuck, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.train, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.tropical, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.under, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.upside, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.water, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.will, tab, bgTabs, tab);
        tab = bgTabs.newTab();
        TextFormatter.addTab(this, R.string.winter, tab, bgTabs, tab);


        // Ascending offsets into dropRecycler, one more than the 41 tabs added to bgTabs above,
        // handed to Config.iScrolling in the same way.
        int[] bgs = new int[]{0, 9, 21, 25, 39, 51, 68, 74, 78, 89, 101, 111, 116, 126, 135, 139, 155, 161, 167, 177, 186, 198, 204, 214, 218, 230, 240, 245, 261, 269, 279, 289, 296, 306, 311, 320, 324, 330, 346, 360, 369, 380};
        Config.iScrolling(this, bgTabs, dropRecycler, bgs);


        // backgroundDrawable holds aero_01, while the Glide request below loads autumn_01 into
        // primaryBgImage and replaces the aero_01 request made into that view earlier.
        backgroundDrawable = getResources().getDrawable(R.drawable.aero_01);
        Glide.with(this)
                .load(R.drawable.autumn_01)
                .into(primaryBgImage);

        // Scales the drawable's bitmap to the display size in pixels. If the drawable is not a
        // BitmapDrawable the cast throws, the exception is caught and printed, and backdropBitmap
        // keeps its earlier value.
        try {
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            backdropBitmap = BitmapLoader.scaleToFit(((BitmapDrawable) (backgroundDrawable)).getBitmap(), metrics.widthPixels, metrics.heightPixels);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // The segmentation task is queued on coverImage,
        // so it runs only once that view is attached, when its size is normally known.
        coverImage.post(new BackdropTask(this, 1));
        //endregion
    }

    //region start segmentation
    public static void startSegmentation(BackdropActivity activity) {
        // Does nothing when no source bitmap exists, so no analyzer is created and onDestroy has
        // nothing to stop.
        if (sourceBitmap != null) {
            // coverImage must already be laid out, because its width and height are the bounds
            // that scaleToFit scales to.
            scaledBitmap = BitmapLoader.scaleToFit(sourceBitmap, activity.coverImage.getWidth(), activity.coverImage.getHeight());
            // Sizes the container to the scaled bitmap, so the views stacked inside it, and the
            // image the save action later draws from it, share those dimensions.
            activity.containerLayout.setLayoutParams(new LinearLayout.LayoutParams(scaledBitmap.getWidth(), scaledBitmap.getHeight()));

            // A settings object is built with analyzer type 0, and a fresh analyzer is created
            // from it on every call and replaces the field.
            MLImageSegmentationSetting setting =
                    new MLImageSegmentationSetting.Factory()
                            .setAnalyzerType(0)
                            .create();
            activity.segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);

            if (sourceBitmap != null) {
                // The frame wraps the full-size sourceBitmap, not scaledBitmap.
                MLFrame frame = new MLFrame.Creator().setBitmap(sourceBitmap).create();
                Task<MLImageSegmentation> task = activity.segmentationAnalyzer.asyncAnalyseFrame(frame);

                // The analysis runs asynchronously: success goes to BackdropCallbacks and failure
                // to BackdropCallback in mode 1, both holding this activity.
                task.addOnSuccessListener(new BackdropCallbacks(activity)).addOnFailureListener(new BackdropCallback(activity, 1));
            } else {
                activity.showHumanNotDetected();
            }
        }
    }
    //endregion

    public void showHumanNotDetected() {
        // Uses the application context, so the toast does not hold this activity.
        Toast.makeText(getApplicationContext(), R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads the URL as a bitmap into a BackdropImageTarget in mode 0. Glide runs the request
     * asynchronously, so this returns before the image arrives.
     */
    public void loadBackdrop(String selectedImage) {
        RequestBuilder<Bitmap> into = Glide.with(this).
                asBitmap().
                load(selectedImage);

        into.into(new BackdropImageTarget(this, 0));
    }

    /**
     * Same as loadBackdrop but with target mode 1. The two requests that onItemSelected issues for
     * a background run independently of each other.
     */
    public void loadMask(String selectedMask) {
        RequestBuilder<Bitmap> b = Glide.with(this).asBitmap().load(selectedMask);

        b.into(new BackdropImageTarget(this, 1));

    }

    /**
     * Keeps one filter per adjustment type and re-renders all of them together. Example: applying
     * types 2, then 0, then 2 again leaves pEffects at [2, 0] and pFilters at [new filter for 2,
     * filter for 0], so filters stay in the order their types were first used.
     */
    public void applyAdjustment(AdjustSettings adjust) {
        boolean found = false;
        int i = 0;
        while (true) {
            if (i >= pEffects.size()) {
                break;
            } else if (((Integer) pEffects.get(i)).intValue() == adjust.type) {
                found = true;
                break;
            } else {
                i++;
            }
        }
        // A new type is appended to both lists so their indices stay aligned; a known type only
        // has its filter at the matching index replaced.
        if (!found) {
            pEffects.add(Integer.valueOf(adjust.type));
            pFilters.add(adjust.createFilter());
        } else {
            pFilters.set(i, adjust.createFilter());
        }
        // The combined filter is set on gpuImageView, and coverImage then shows the bitmap
        // GPUImage renders with every filter in pFilters applied.
        currentFilter = new HslItem(pFilters);
        gpuImageView.setFilter(currentFilter);
        coverImage.setImageBitmap(gpuImageView.getGPUImage().getBitmapWithFilterApplied());
    }

    /**
     * Handles a tap at a position in the visible catalog list. Pro items open ProActivity, and ad
     * items show the reward dialog until adUnlocked is set. Position 0 opens the system image
     * picker with request code 20, and any other position loads from imageHostUrl + "/" + name +
     * ".png".
     */
    @Override
    public void onItemSelected(int method) {

        if (currentTab == 2) {
            // Stored before the gate runs, so it holds the last tapped item even when the method
            // returns early for a pro or ad item.
            selectedImage = backdropModel.getData().get(0).getDetails().get(method).getImage();
            Boolean pro = backdropModel.getData().get(0).getDetails().get(method).getPro();
            Boolean ad = backdropModel.getData().get(0).getDetails().get(method).getAd();
            // Unlike onCreate, this gate checks only the subscription flag and the stored
            // purchase, not the premium preference. Each gated branch returns, so nothing below
            // runs for it.
            if (!Constants.isSubactive && !isPurchased && pro) {
                startActivity(new Intent(BackdropActivity.this, ProActivity.class));
                Log.e("ContentValues", "iClicked: Subscription Scren //// - BackdropActivity308");
                return;
            } else if (!Constants.isSubactive && !isPurchased && ad) {
                if (!adUnlocked) adManager.show();
                else loadBackdrop(CalraVik.imageHostUrl + "/" + selectedImage + ".png");
                return;
            }
            if (method == 0) {
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setType("image/*");
                startActivityForResult(pickIntent, 20);
            } else loadBackdrop(CalraVik.imageHostUrl + "/" + selectedImage + ".png");
        } else if (currentTab == 1) {
            String image = backgroundModel.getData().get(0).getDetails().get(method).getImage();
            String mask = backgroundModel.getData().get(0).getDetails().get(method).getMask();
            Boolean pro = backgroundModel.getData().get(0).getDetails().get(method).getPro();
            Boolean ad = backgroundModel.getData().get(0).getDetails().get(method).getAd();
            // Both names are saved before the pro and ad checks, so they hold the tapped item even
            // when the method returns early.
            selectedMask = mask;
            selectedBackground = image;
            if (!Constants.isSubactive && !isPurchased && pro) {
                startActivity(new Intent(BackdropActivity.this, ProActivity.class));
                Log.e("ContentValues", "iClicked: Subscription Scren //// - BackdropActivity308");
                return;
            } else if (!Constants.isSubactive && !isPurchased && ad) {
                if (!adUnlocked) adManager.show();
                else {
                    loadMask(CalraVik.imageHostUrl + "/" + selectedMask + ".png");
                    loadBackdrop(CalraVik.imageHostUrl + "/" + selectedBackground + ".png");
                }
                return;
            }
            if (method == 0) {
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setType("image/*");
                startActivityForResult(pickIntent, 20);
            } else {
                loadMask(CalraVik.imageHostUrl + "/" + selectedMask + ".png");
                loadBackdrop(CalraVik.imageHostUrl + "/" + selectedBackground + ".png");
            }
        }
    }

    /**
     * Request 1024 is checked first, so the erase result is not treated as a picked image. Every
     * other successful result, including the picker's request 20, is decoded as an image URI.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1024) {
            if (eraseBitmap != null) coverImage.setImageBitmap(eraseBitmap);
        } else if (resultCode == RESULT_OK) {
            // The picked image is decoded at full size and always goes into primaryBgImage,
            // whichever tab is active; only an IOException is caught and reported with a toast.
            Uri imageUri = data.getData();
            try {
                InputStream stream = getContentResolver().openInputStream(imageUri);
                Bitmap pickedImage = BitmapFactory.decodeStream(stream);
                stream.close();
                primaryBgImage.setImageBitmap(pickedImage);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, getResources().getString(R.string.Something_went_wrong), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * With at least one adjustment applied, the tool list is detached before the default back
     * handling runs; with none, the activity finishes directly.
     */
    @Override
    public void onBackPressed() {
        if (currentFilter.getFilters().size() != 0) {
            toolsRecycler.setAdapter(null);
            super.onBackPressed();
        } else finish();
    }

    /**
     * menu_eraser supplies the mSave and mErase items handled in onOptionsItemSelected.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_eraser, menu);
        return true;
    }

    /**
     * Stopping the analyzer can throw IOException, which is only logged, so the overlay is cleared
     * either way.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.segmentationAnalyzer != null) {
            try {
                this.segmentationAnalyzer.stop();
            } catch (IOException e) {
                Log.e("ContentValues", "Stop analyzer failed: " + e.getMessage());
            }
        }
        if (previewOverlay != null) {
            previewOverlay.clear();
            this.previewOverlay = null;
        }
    }


    /**
     * The home button reuses onBackPressed. Save renders the container to a bitmap and returns it,
     * and Erase hands the source to EraseActivity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.mSave) {
            // Bitmap.createBitmap rejects a zero width or height, so saving needs containerLayout
            // to be laid out with a nonzero size.
            Bitmap b = Bitmap.createBitmap(containerLayout.getWidth(), containerLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            containerLayout.draw(c);

            if (b != null) {
                // The container with all of its child views is drawn into a second ARGB_8888
                // bitmap, and that bitmap becomes the shared cached image.
                Bitmap result = Bitmap.createBitmap(containerLayout.getWidth(), containerLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas resultCanvas = new Canvas(result);
                containerLayout.draw(resultCanvas);
                // This is the same cache onCreate reads its source from, so a later backdrop
                // screen opens on the saved composite.
                AvatarCache.cachedBitmap = result;
            }
            // The result intent carries "done". When the screen came from the editor, the same
            // intent also starts EditorActivity before this activity finishes.
            Intent editIntent = new Intent(this, EditorActivity.class);
            editIntent.putExtra("done", "done");
            setResult(RESULT_OK, editIntent);
            if (fromEditor) {
                startActivity(editIntent);
                finish();

            } else finish();

            return true;
        } else if (item.getItemId() == R.id.mErase) {

            // The source is handed over through a static field instead of the intent, and the
            // edited image comes back through eraseBitmap in onActivityResult under request 1024.
            EraseActivity.previewBitmap = sourceBitmap;

            Intent intent = new Intent(this, EraseActivity.class);
            intent.putExtra(Constants.OPEN, Constants.OPEN_BG);
            startActivityForResult(intent, 1024);
            return true;
        } else return super.onOptionsItemSelected(item);
    }

    /**
     * Loads a rewarded ad for the configured provider: "admob" uses BackdropCallback mode 2,
     * "meta" uses mode 0, and any other value loads nothing.
     */
    @Override
    public void watchAd() {
        switch (CalraVik.adProvider) {
            case "admob":
                RewardDialog.loadRewardedAd(this, new BackdropCallback(this, 2), adManager);
                break;
            case "meta":
                RewardDialog.loadRewardedVideo(this, new BackdropCallback(this, 0), adManager);
                break;
            default:
                break;
        }
    }
}
