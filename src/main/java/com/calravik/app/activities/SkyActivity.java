/*
 * Composites a foreground bitmap over a chosen background and hands the result back through
 * AvatarCache. onCreate takes its input from AvatarCache.cachedBitmap, builds a horizontal
 * background catalogue from the silhoutte.json resource with six tabs that jump into it, and posts
 * two SkyTask runnables. Taps arrive in onItemSelected, which sends gated items to ProActivity or
 * the reward dialog and loads free ones with Glide or the system picker; onActivityResult applies
 * picked images and erase results. Save renders saveLayout into a new bitmap stored in
 * AvatarCache, and onDestroy stops the analyzer that startSegmentation created.
 */
package com.calravik.app.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.constants.Config;
import com.calravik.app.constants.Constants;
import com.calravik.app.model.Datum;
import com.calravik.app.model.Details;
import com.calravik.app.model.RingModel;
import com.calravik.app.views.GraphicOverlay;

import app.ads.AdCallback;
import app.adapters.EffectAdapter;
import app.adapters.OptionAdapter;
import app.ads.RewardDialog;
import app.callbacks.TaggedCallback;
import app.editor.AdHelper;
import app.listeners.BaseThemedActivity;
import app.listeners.BitmapTarget;
import app.listeners.SkyColorSeekListener;
import app.listeners.SkyStyleListener;
import app.listeners.SkyTask;
import segmentation.InstanceIdManager;

import listeners.SelectionListener;

import cache.AvatarCache;

import java.io.IOException;
import java.io.InputStream;

import imaging.BitmapLoader;

import kotlinx.coroutines.t_2;

import segmentation.SegmentationTransactor;


import util.TextFormatter;
import com.bumptech.glide.RequestBuilder;

public class SkyActivity extends BaseThemedActivity implements SelectionListener, AdCallback {

    public ImageView coverImage;
    public RecyclerView styleList, optionList;
    public SeekBar brightSeekBar, colorSeekBar;
    public PhotoView backgroundView;
    public FrameLayout saveLayout;
    /**
     * Static, so it can be read without an instance; onActivityResult shows it in coverImage when
     * request 1024 returns OK, and leaves the cover untouched while it is null.
     */
    public static Bitmap resultBitmap;
    public String selectedImage;
    public boolean adsEnabled = true;
    public RingModel ringModel = null;
    public TabLayout bgTabs;
    /**
     * premiumPurchased mirrors the "product" flag in the iap_pref preferences, read once in
     * onCreate; adWatched starts false and, while false, makes ad-gated items open the reward
     * dialog instead of loading.
     */
    public boolean premiumPurchased, adWatched = false;
    /**
     * sourceBitmap is the unscaled input from AvatarCache; currentBitmap starts as the same
     * reference and is replaced by the view-fitted copy in startSegmentation.
     */
    public Bitmap sourceBitmap, currentBitmap;
    public boolean fromEditor;
    public RewardDialog adHelper;


    public SegmentationTransactor segTransactor;
    public GraphicOverlay overlay;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(t_2.J(newBase));
    }

    @Override
    public final void onItemSelected(int iClicked) {
        // iClicked indexes the details of the first Datum only, so the list the user taps must be
        // built from that same Datum in the same order.
        selectedImage = ringModel.getData().get(0).getDetails().get(iClicked).getImage();
        Boolean iPro = ringModel.getData().get(0).getDetails().get(iClicked).getPro();
        Boolean iAd = ringModel.getData().get(0).getDetails().get(iClicked).getAd();

        // The checks run in order: an item flagged both pro and ad goes to the subscription
        // screen, and a subscribed or purchasing user skips both gates and falls through to the
        // free branch.
        if (!Constants.isSubactive && !premiumPurchased && iPro) {
            startActivity(new Intent(this, ProActivity.class));
            Log.e("ContentValues", "iClicked: Subscription Scren //// - SkyActivity308");

        } else if (!Constants.isSubactive && !premiumPurchased && iAd) {
            // Once adWatched is true, every ad-gated item loads directly for the rest of this
            // activity instance.
            if (!adWatched) {
                adHelper.show();
            } else {
                loadImage(CalraVik.imageHostUrl + "/" + selectedImage);
            }
        } else {
            // Index 0 is the picker entry rather than a hosted image; its request code 20 is
            // handled by onActivityResult's generic OK branch, which puts the picked image into
            // backgroundView.
            if (iClicked == 0) {
                Intent pickImage = new Intent(Intent.ACTION_PICK);
                pickImage.setType("image/*");
                startActivityForResult(pickImage, 20);
            } else {
                // Hosted images are addressed as imageHostUrl plus "/" plus the detail's image
                // name, so host H and name a.webp give H/a.webp.
                loadImage(CalraVik.imageHostUrl + "/" + selectedImage);
            }
        }
    }

    public final void loadImage(String pURL) {
        // Glide decodes the URL as a Bitmap and delivers it asynchronously to the BitmapTarget;
        // Glide.with ties the request to this activity's lifecycle.
        RequestBuilder<Bitmap> request = Glide.with(SkyActivity.this).asBitmap().load(pURL);
        request.into(new BitmapTarget(15, this));
    }


    @Override
    public final void onActivityResult(int reqCode, int resultCode, Intent intent) {
        super.onActivityResult(reqCode, resultCode, intent);
        // Request 1024 is the erase screen started from the menu; its edited image is read from
        // the static resultBitmap, not from the intent.
        if (resultCode == RESULT_OK && reqCode == 1024) {
            if (resultBitmap != null) {
                coverImage.setImageBitmap(resultBitmap);
            }
        } else if (resultCode == RESULT_OK) {
            try {
                Uri imageUri = intent.getData();
                InputStream imageStream = getContentResolver().openInputStream(imageUri);
                Bitmap image = BitmapFactory.decodeStream(imageStream);
                // An IOException while opening or closing the stream shows a toast and skips
                // setImageBitmap, so the previous background stays.
                imageStream.close();
                backgroundView.setImageBitmap(image);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show();
            }
        }

    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever it configures is in place
        // before the layout inflates.
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sky);
        setupToolbar();
        Intent intent = getIntent();
        String fromIntent = intent.getStringExtra(Constants.OPEN);
        Intent bgIntent = getIntent();
        Bundle bnd = bgIntent.getExtras();
        // getExtras() returns null when the intent carries no extras, so launchers must supply
        // extras; a missing "iFrom" key reads as false.
        fromEditor = bnd.getBoolean("iFrom");
        Bitmap transferBitmap = AvatarCache.cachedBitmap;

        // With an empty cache sourceBitmap stays null, the cover is cleared and startSegmentation
        // does nothing.
        if (transferBitmap != null) sourceBitmap = transferBitmap;
        SharedPreferences bPref = getSharedPreferences("iap_pref", MODE_PRIVATE);
        premiumPurchased = bPref.getBoolean("product", false);

        FrameLayout banner = findViewById(R.id.iBanner);
        adHelper = new RewardDialog(this, this);
        // The banner is hidden when the subscription or iap_pref purchase holds, or when the
        // premiumPurchase preference is set; ads are initialized only for the "admob" provider.
        if (!Constants.isSubactive && !premiumPurchased) {
            if (!Constants.shaPrefrence.getBoolean(Constants.premiumPurchase, false)) {
                if (CalraVik.adProvider.equals("admob")) AdHelper.initializeAds(SkyActivity.this);
            } else {
                Log.e("ContentValues", "onCreate: PremiumPurchaseDOneCloseAds - banner");
                banner.setVisibility(View.GONE);
            }
        } else {
            banner.setVisibility(View.GONE);
        }
        currentBitmap = sourceBitmap;
        ImageView progressIView = findViewById(R.id.ivGone);
        Glide.with(SkyActivity.this).load(R.drawable.iv_loading).into(progressIView);


        overlay = findViewById(R.id.previewOverlay);


        try {

            // Parses the catalogue JSON into RingModel; a read or parse error is only printed,
            // leaving ringModel null.
            ringModel = new Gson().fromJson(Config.iResource(SkyActivity.this, "silhoutte.json"), RingModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        saveLayout = findViewById(R.id.iSave);
        backgroundView = findViewById(R.id.ivBg);
        coverImage = findViewById(R.id.ivCover);
        styleList = findViewById(R.id.rvStyle);
        styleList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        styleList.setHasFixedSize(true);
        brightSeekBar = findViewById(R.id.sbBright);

        // Posting to coverImage runs the task after the view's pending layout, when its width and
        // height are known; startSegmentation reads those sizes.
        coverImage.post(new SkyTask(SkyActivity.this, 1));

        Log.e("ContentValues", "onCreate: iClicked " + ringModel.getData());
        EffectAdapter effectAdapter = new EffectAdapter(this, ringModel.getData().get(0), R.drawable.iv_picker, true, this, null, 0);
        styleList.setAdapter(effectAdapter);
        coverImage.setImageBitmap(sourceBitmap);
        // The second SkyTask, with argument 0, runs about 10 ms later on the thread that created
        // the Handler, here the main thread.
        new Handler().postDelayed(new SkyTask(SkyActivity.this, 0), 10);

        optionList = findViewById(R.id.rvOptions);
        colorSeekBar = findViewById(R.id.sbColor);
        TextFormatter.apply(0, optionList);
        optionList.setHasFixedSize(true);
        OptionAdapter editorAdapter = new OptionAdapter(this, Config.eTool(this, R.array.skyIcon, R.array.skyTitle), new SkyStyleListener(SkyActivity.this));
        optionList.setAdapter(editorAdapter);



        bgTabs = findViewById(R.id.tabBg);
        TabLayout.Tab hTab1 = bgTabs.newTab();
        hTab1.setText(getResources().getString(R.string.cloudy));
        bgTabs.addTab(hTab1);
        TabLayout.Tab hTab2 = bgTabs.newTab();
        hTab2.setText(getResources().getString(R.string.color));
        bgTabs.addTab(hTab2);
        TabLayout.Tab hTab3 = bgTabs.newTab();
        hTab3.setText(getResources().getString(R.string.night));
        bgTabs.addTab(hTab3);
        TabLayout.Tab hTab4 = bgTabs.newTab();
        hTab4.setText(getResources().getString(R.string.special));
        bgTabs.addTab(hTab4);
        TabLayout.Tab hTab5 = bgTabs.newTab();
        hTab5.setText(getResources().getString(R.string.storm));
        bgTabs.addTab(hTab5);
        TabLayout.Tab hTab6 = bgTabs.newTab();
        hTab6.setText(getResources().getString(R.string.sunset));
        bgTabs.addTab(hTab6);

        // Start positions of each tab's section in the style list
        int[] posArray = new int[]{0, 54, 94, 118, 134, 169, 211};
        // The seven values bracket six sections, so storm covers positions 134 to 168 and sunset
        // 169 to 210, the trailing 211 closing the list.
        Config.iScrolling(this, bgTabs, styleList, posArray);
        // Both bars use one listener class; the second argument, 0 for brightness and 1 for
        // colour, tells the instances apart.
        brightSeekBar.setOnSeekBarChangeListener(new SkyColorSeekListener(this, 0));
        colorSeekBar.setOnSeekBarChangeListener(new SkyColorSeekListener(this, 1));

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_eraser, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (segTransactor != null) {
            try {
                // Stopping the analyzer ends the segmentation work; an IOException is only logged,
                // so teardown continues and the reference is still cleared.
                segTransactor.analyzer.stop();
            } catch (IOException e) {
                Log.e("StillImageSegTransactor", "Exception thrown while trying to close image segmentation transactor: " + e.getMessage());
            }
            segTransactor = null;
        }
        if (overlay != null) {
            overlay.clear();
            overlay = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.mSave) {
            View v = saveLayout;
            // createBitmap needs a positive width and height, so saving requires saveLayout to
            // have been laid out; drawing onto the canvas captures saveLayout and its children at
            // the view's pixel size.
            Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            v.draw(c);
            if (b != null) {
                View v2 = saveLayout;
                Bitmap b2 = Bitmap.createBitmap(v2.getWidth(), v2.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas c2 = new Canvas(b2);
                v2.draw(c2);
                // The capture replaces the AvatarCache entry this activity read in onCreate, so
                // the cache holds the composite once this screen closes.
                AvatarCache.cachedBitmap = b2;
            }

            Intent backIntent = new Intent(SkyActivity.this, EditorActivity.class);
            backIntent.putExtra("done", "done");
            // The result intent carries "done" for a caller using startActivityForResult; with
            // fromEditor the same intent also starts EditorActivity before finishing.
            setResult(RESULT_OK, backIntent);

            if (fromEditor) {
                startActivity(backIntent);
                finish();
            } else {
                finish();
            }
            return true;
        } else if (item.getItemId() == R.id.mErase) {
            // The static field hands the unscaled source to EraseActivity before launch;
            // onActivityResult then reads resultBitmap for request 1024.
            EraseActivity.previewBitmap = sourceBitmap;
            Intent eraseIntent = new Intent(SkyActivity.this, EraseActivity.class);
            eraseIntent.putExtra(Constants.OPEN, Constants.OPEN_SKY);
            startActivityForResult(eraseIntent, 1024);

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }

    }


    @Override
    public final void watchAd() {
        // Only "admob" and "meta" are handled; any other adProvider value makes this call do
        // nothing.
        switch (CalraVik.adProvider) {
            case "admob":
                RewardDialog.loadRewardedAd(SkyActivity.this, new TaggedCallback(17, this), adHelper);
                break;

            case "meta":
                RewardDialog.loadRewardedVideo(SkyActivity.this, new SkyStyleListener(SkyActivity.this), adHelper);
                break;

        }

    }

    // Fits the source bitmap to the cover view and runs image segmentation on it
    public static void startSegmentation(SkyActivity skyActivity) {
        if(skyActivity.sourceBitmap != null){
            // Fits the source to the cover view's current size, which is zero before layout, then
            // sizes saveLayout to exactly the fitted bitmap so a saved capture has the same
            // dimensions.
            skyActivity.currentBitmap = BitmapLoader.scaleToFit(skyActivity.sourceBitmap,skyActivity.coverImage.getWidth(),skyActivity.coverImage.getHeight());
            skyActivity.saveLayout.setLayoutParams(new LinearLayout.LayoutParams(skyActivity.currentBitmap.getWidth(), skyActivity.currentBitmap.getHeight()));
            Bitmap bitmap = skyActivity.sourceBitmap;
            MLImageSegmentationSetting setting =
                    new MLImageSegmentationSetting.Factory()
                            .setAnalyzerType(1)
                            .create();
            skyActivity.getApplicationContext();
            ImageView imageView = skyActivity.coverImage;


            // The analyzer works on the full-resolution sourceBitmap, not the fitted copy; the
            // transactor is stored so onDestroy can stop it.
            SegmentationTransactor analyzerTransactor = new SegmentationTransactor(setting, bitmap, imageView);
            skyActivity.segTransactor = analyzerTransactor;
            Bitmap bitmap1 = skyActivity.sourceBitmap;
            GraphicOverlay overlay = skyActivity.overlay;
            MLFrame mFrame = new MLFrame.Creator().setBitmap(bitmap1).create();
            // Analysis is asynchronous: success goes to an InstanceIdManager holding the
            // transactor, bitmap and overlay, and failure goes to a TaggedCallback tagged 21.
            analyzerTransactor.analyzer.asyncAnalyseFrame(mFrame)
                    .addOnSuccessListener(new InstanceIdManager(analyzerTransactor, null, bitmap1, overlay))
                    .addOnFailureListener(new TaggedCallback(21,analyzerTransactor));
        }

    }


}
