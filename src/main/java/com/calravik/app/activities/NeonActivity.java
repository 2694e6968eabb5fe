/*
 * Composes a photo with remote images picked from a catalogue parsed from JSON with Gson, and
 * saves the flattened result to AvatarCache. onCreate loads the photo, decides whether ads are set
 * up, and fills the effect list, the option list, ten category tabs and four seek bars.
 * initSegmentation fits the photo to the background view, sizes the save layout and starts an
 * asynchronous segmentation whose success and failure handlers are separate listener classes.
 * Selecting an item may open the subscription screen, show a rewarded-ad dialog, open the eraser,
 * clear two image views, or load an image and its thumbnail through Glide. Static fields share
 * bitmaps and fontView with other classes.
 */
package com.calravik.app.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.constants.Config;
import com.calravik.app.constants.Constants;
import com.calravik.app.model.RingModel;
import com.calravik.app.views.GraphicOverlay;

import listeners.SelectionListener;
import callbacks.BackTouchListener;

import cache.AvatarCache;

import java.io.IOException;

import imaging.BitmapLoader;

import app.listeners.NeonImageTarget;
import app.listeners.BaseThemedActivity;
import app.listeners.NeonCallback;
import app.listeners.NeonSuccessListener;
import app.listeners.NeonRunnable;
import app.listeners.NeonSeekBarListener;

import app.adapters.OptionAdapter;
import app.adapters.EffectAdapter;

import app.ads.AdCallback;
import app.ads.RewardDialog;

import app.editor.AdHelper;

import util.TextFormatter;


public class NeonActivity extends BaseThemedActivity implements SelectionListener, AdCallback {
    /**
     * Effect list whose adapter reports taps back through onItemSelected.
     */
    public RecyclerView styleList;
    /**
     * Catalogue parsed in onCreate; onItemSelected reads paths and flags from its first data
     * group.
     */
    public RingModel ringModel = null;
    public ImageView backView;
    public ImageView coverView;

    public SeekBar colorSeekBar, blurSeekBar, fadeSeekBar;
    public SeekBar opacitySeekBar;
    public RecyclerView optionList;

    /**
     * Static so other classes can reach it; position 1 in onItemSelected clears it.
     */
    public static ImageView fontView;

    public RelativeLayout saveLayout;


    /**
     * Set outside this class; shown in coverView when the erase screen returns with request 1024.
     */
    public static Bitmap eraseBitmap;

    public ImageView backgroundView;
    public TabLayout backgroundTabs;

    /**
     * Does nothing while no photo is loaded. It reads backgroundView's current size, so that view
     * must already be laid out. It writes the fitted photo to segmentedBitmap, sizes saveLayout to
     * match, and runs segmentation on the full-size originalBitmap, not the fitted copy.
     */
    public static void initSegmentation(NeonActivity iNeon) {
        if (originalBitmap != null) {

            double ww = iNeon.backgroundView.getWidth();
            double hh = iNeon.backgroundView.getHeight();
            segmentedBitmap = BitmapLoader.scaleToFit(originalBitmap, (int) ww, (int) hh);
            iNeon.saveLayout.setLayoutParams(new LinearLayout.LayoutParams(segmentedBitmap.getWidth(), segmentedBitmap.getHeight()));
            // Create the segmentation analyzer.
            MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory().setAnalyzerType(0).create();
            // Kept on the activity so onDestroy can stop it.
            iNeon.segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
            if ((originalBitmap != null)) {

                MLFrame mFrame = (new MLFrame.Creator()).setBitmap(originalBitmap).create();
                // The analysis runs asynchronously, and its outcome is handled only by the two
                // attached listeners.
                iNeon.segmentationAnalyzer.asyncAnalyseFrame(mFrame).addOnSuccessListener(new NeonSuccessListener(iNeon)).addOnFailureListener(new NeonCallback(iNeon));
            } else {

                iNeon.showNoHumanToast();
            }
        }
    }

    /**
     * Renders the layout, children included, into its drawing cache and returns a bitmap at the
     * layout's own width and height.
     */
    public static Bitmap captureLayout(RelativeLayout layout) {

        layout.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        layout.setDrawingCacheEnabled(true);
        layout.buildDrawingCache(true);
        // The copy is taken before the cache is disabled and destroyed.
        Bitmap bitmap = Bitmap.createScaledBitmap(layout.getDrawingCache(), layout.getWidth(), layout.getHeight(), true);
        layout.setDrawingCacheEnabled(false);
        layout.destroyDrawingCache();
        return bitmap;
    }


    /**
     * Set to originalBitmap in onCreate.
     */
    public Bitmap currentBitmap;
    public boolean fromEditor;

    /**
     * Read from the private "iap_pref" preferences; together with Constants.isSubactive it unlocks
     * premium and ad-gated items.
     */
    public boolean proPurchased;

    public static Bitmap originalBitmap;
    /**
     * Holds the unscaled photo until initSegmentation replaces it with the fitted one.
     */
    public static Bitmap segmentedBitmap;

    /**
     * When true, ad-gated items load directly instead of showing the reward dialog.
     */
    public boolean adLoaded = false;
    /**
     * Rewarded-ad helper built with this activity as its AdCallback, so it can call back into
     * watchAd.
     */
    public RewardDialog adManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neon);

        setupToolbar();


        getIntent().getStringExtra(Constants.OPEN);
        fromEditor = getIntent().getExtras().getBoolean("iFrom");

        if (AvatarCache.cachedBitmap != null) {
            originalBitmap = AvatarCache.cachedBitmap;
        }
        proPurchased = getSharedPreferences("iap_pref", Context.MODE_PRIVATE).getBoolean("product", false);
        adManager = new RewardDialog(this, this);
        // Ads are initialised only with no active subscription, no purchase flag and no premium
        // preference flag, and only for the "admob" provider.
        if (!Constants.isSubactive && !proPurchased && !Constants.shaPrefrence.getBoolean(Constants.premiumPurchase, false)) {

            if (CalraVik.adProvider.equals("admob")) {

                AdHelper.initializeAds(this);
            }
        }

        currentBitmap = originalBitmap;
        segmentedBitmap = currentBitmap;
        ImageView iGone = findViewById(R.id.ivGone);
        // Glide plays the loading drawable into this view.
        Glide.with(this).load(R.drawable.iv_loading).into(iGone);
        saveLayout = findViewById(R.id.iSave);

        fontView = findViewById(R.id.ivFont);
        backView = findViewById(R.id.ivBack);

        backgroundView = findViewById(R.id.ivBg);
        backgroundView.setImageBitmap(originalBitmap);

        coverView = findViewById(R.id.ivCover);
        blurSeekBar = findViewById(R.id.sbBlur);

        fadeSeekBar = findViewById(R.id.sbFade);
        styleList = findViewById(R.id.rvStyle);
        opacitySeekBar = findViewById(R.id.sbOpacity);
        graphicOverlay = findViewById(R.id.previewOverlay);
        graphicOverlay.clear();

        try {
            // Parse errors are only printed, leaving ringModel null.
            ringModel = new Gson().fromJson(Config.iResource(this, "neon.json"), RingModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("ContentValues", "onCreate: iClicked " + ringModel.getData());

        // The adapter shows the same first data group that onItemSelected indexes, so adapter
        // positions match catalogue positions.
        EffectAdapter adapter = new EffectAdapter(this, ringModel.getData().get(0), R.drawable.iv_eraser, true, this, null, 1);
        styleList.setAdapter(adapter);
        backView.setOnTouchListener(new BackTouchListener(this, true));
        // Posting to the view queues the runnable to run after onCreate returns.
        backgroundView.post(new NeonRunnable(this, 1));


        optionList = findViewById(R.id.rvOptions);
        colorSeekBar = findViewById(R.id.sbColor);

        TextFormatter.apply(0, optionList);


        optionList.setHasFixedSize(true);

        OptionAdapter optionAdapter = new OptionAdapter(this, Config.eTool(this, R.array.neonIcon, R.array.neonTitle), new NeonCallback(this));
        optionList.setAdapter(optionAdapter);

        backgroundTabs = findViewById(R.id.tabBg);
        // Ten category tabs are added in a fixed order.
        TabLayout.Tab tabAll = backgroundTabs.newTab();
        tabAll.setText(getResources().getString(R.string.spiral));
        backgroundTabs.addTab(tabAll);


        TabLayout.Tab tabCampus = backgroundTabs.newTab();
        tabCampus.setText(getResources().getString(R.string.words));
        backgroundTabs.addTab(tabCampus);

        TabLayout.Tab tabCity = backgroundTabs.newTab();
        tabCity.setText(getResources().getString(R.string.celebration));
        backgroundTabs.addTab(tabCity);
        TabLayout.Tab tabTeam = backgroundTabs.newTab();
        tabTeam.setText(getResources().getString(R.string.funny));
        backgroundTabs.addTab(tabTeam);

        TabLayout.Tab tabSunset = backgroundTabs.newTab();
        tabSunset.setText(getResources().getString(R.string.line));
        backgroundTabs.addTab(tabSunset);


        TabLayout.Tab tabWeather = backgroundTabs.newTab();
        tabWeather.setText(getResources().getString(R.string.emoji));
        backgroundTabs.addTab(tabWeather);

        TabLayout.Tab tabNature = backgroundTabs.newTab();
        tabNature.setText(getResources().getString(R.string.frame));
        backgroundTabs.addTab(tabNature);
        TabLayout.Tab tabStudio = backgroundTabs.newTab();
        tabStudio.setText(getResources().getString(R.string.love));
        backgroundTabs.addTab(tabStudio);
        TabLayout.Tab tabPhone = backgroundTabs.newTab();
        tabPhone.setText(getResources().getString(R.string.geometry));
        backgroundTabs.addTab(tabPhone);

        TabLayout.Tab tabTinted = backgroundTabs.newTab();
        tabTinted.setText(getResources().getString(R.string.wing));
        backgroundTabs.addTab(tabTinted);

        // The offset array holds eleven values for the ten tabs, rising from 0 to 228.
        Config.iScrolling(this, backgroundTabs, styleList, new int[]{0, 33, 51, 58, 89, 109, 125, 147, 173, 186, 228});


        // The index passed to each listener tells it which bar it serves: 0 opacity, 1 colour, 2
        // fade, 3 blur.
        opacitySeekBar.setOnSeekBarChangeListener(new NeonSeekBarListener(this, 0));
        colorSeekBar.setOnSeekBarChangeListener(new NeonSeekBarListener(this, 1));
        fadeSeekBar.setOnSeekBarChangeListener(new NeonSeekBarListener(this, 2));
        blurSeekBar.setOnSeekBarChangeListener(new NeonSeekBarListener(this, 3));
    }


    /**
     * Shown as a short toast, using the application context.
     */
    public final void showNoHumanToast() {
        Toast.makeText(getApplicationContext(), R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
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
    public final void onDestroy() {
        super.onDestroy();
        if (segmentationAnalyzer != null) {
            try {
                segmentationAnalyzer.stop();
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
            // captureLayout runs twice here: once for the null test and again for the bitmap that
            // is stored.
            if (captureLayout(saveLayout) != null)
                AvatarCache.cachedBitmap = captureLayout(saveLayout);
            Intent intent = new Intent(this, EditorActivity.class);
            intent.putExtra("done", "done");
            setResult(RESULT_OK, intent);
            // Coming from the editor, EditorActivity is also started with the same intent before
            // this screen finishes.
            if (fromEditor) {
                startActivity(intent);
                finish();
            } else {
                finish();
            }
            return true;


        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Kept in fields so later code can load the last selected item without looking it up again.
     */
    public String selectedImage, selectedThumb;

    /**
     * Reads the item at this position from the first data group. The premium and ad checks come
     * before the position checks, so positions 0 and 1 are also gated when their flags are set.
     */
    @Override
    public final void onItemSelected(int position) {
        // Fetch the image and thumb paths for the selected position from the ring model
        String image = ringModel.getData().get(0).getDetails().get(position).getImage();
        String thumb = ringModel.getData().get(0).getDetails().get(position).getThumb();
        // Fetch the premium and ad flags of the item
        Boolean pro = ringModel.getData().get(0).getDetails().get(position).getPro();
        Boolean ad = ringModel.getData().get(0).getDetails().get(position).getAd();
        selectedImage = image;
        selectedThumb = thumb;
        // Without a subscription or purchase, premium items open the subscription screen and ad items need a rewarded ad
        if (!Constants.isSubactive && !proPurchased && pro) {
            Intent intent = new Intent(this, ProActivity.class);
            // The request code lets onActivityResult spot the subscription screen's return.
            startActivityForResult(intent, subscribeRequestCode);
            Log.e("ContentValues", "iClicked: Subscription Scren //// - NeonActivity308");
        } else if (!Constants.isSubactive && !proPurchased && ad) {
            // Before a reward, the dialog is shown; once adLoaded is true, the item loads at once.
            if (!adLoaded) {
                adManager.show();
            } else {
                loadImages(CalraVik.imageHostUrl+selectedImage, CalraVik.imageHostUrl+selectedThumb);
            }
        } else {
            // Position 0 opens the eraser on the full-size photo, and position 1 clears both image
            // views.
            if (position == 0) {
                EraseActivity.previewBitmap = originalBitmap;
                Intent i = new Intent(this, EraseActivity.class);
                i.putExtra(Constants.OPEN, Constants.OPEN_NEON);
                startActivityForResult(i, 1024);
            } else if (position == 1) {
                // Resource id 0 removes the current drawable.
                backView.setImageResource(0);
                fontView.setImageResource(0);
            } else {
                loadImages(CalraVik.imageHostUrl + selectedImage, CalraVik.imageHostUrl + selectedThumb);
            }
        }
    }


    public GraphicOverlay graphicOverlay;
    public MLImageSegmentationAnalyzer segmentationAnalyzer;


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1024 is the erase screen; a missing eraseBitmap leaves coverView as it was.
        if (resultCode == RESULT_OK && requestCode == 1024) {
            if (eraseBitmap != null) coverView.setImageBitmap(eraseBitmap);
        } else if (requestCode == subscribeRequestCode && resultCode == RESULT_OK) {
            // After a successful subscription, only the overlay is cleared.
            graphicOverlay.clear();
        }
    }


    /**
     * Starts two independent Glide loads, so either target may receive its bitmap first; target
     * index 0 takes the image and 1 takes the thumbnail.
     */
    public final void loadImages(String imageUrl, String thumbUrl) {
        RequestBuilder<Bitmap> imageRequest = Glide.with(this).asBitmap().load(imageUrl);
        imageRequest.into(new NeonImageTarget(this, 0));
        RequestBuilder<Bitmap> thumbRequest = Glide.with(this).asBitmap().load(thumbUrl);
        thumbRequest.into(new NeonImageTarget(this, 1));
    }

    /**
     * Matched in onActivityResult to tell the subscription screen's result apart from the eraser's
     * 1024.
     */
    public final int subscribeRequestCode = 2001;


    // Method to load the ad
    @Override
    public final void watchAd() {
        // Load the rewarded ad
        switch (CalraVik.adProvider) {
            // Loads a rewarded ad for the configured provider; any provider value other than
            // "meta" or "admob" loads nothing.
            case "meta":
                RewardDialog.loadRewardedVideo(this, new NeonSuccessListener(this), adManager);
                break;
            case "admob":
                RewardDialog.loadRewardedAd(this, new NeonCallback(this), adManager);
                break;
        }
    }
}
