/*
 * Builds a "drip" composite: the cached photo, a stylized copy made in the background, an optional
 * overlay effect and a background, all inside saveLayout. Effects and backgrounds come from two
 * JSON catalogs; activityType decides which catalog a tap in onItemSelected indexes, and pro or
 * ad-locked items route to ProActivity or the reward dialog. Photo and result bitmaps are static
 * fields, so they outlive an instance and are visible to other classes; the eraser screen returns
 * through erasedBitmap. Segmentation uses an ML Kit analyzer with success and failure listeners,
 * and saving renders saveLayout back into AvatarCache.
 */
package com.calravik.app.activities;

import app.editor.AdHelper;

import a6.StylizeRunnable;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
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
import com.google.android.material.tabs.TabLayout;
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
import da.TouchListener;

import cache.AvatarCache;

import java.io.IOException;
import java.io.InputStream;

import imaging.BitmapLoader;

import app.listeners.BaseThemedActivity;
import app.listeners.DripSegmentListener;
import app.listeners.DripFailureListener;
import app.listeners.DripDismissListener;
import app.listeners.DripTask;
import app.listeners.ColorFilterSeekListener;
import app.listeners.DripImageTarget;

import app.adapters.EffectAdapter;
import app.adapters.OptionAdapter;
import app.adapters.ColorAdapter;
import app.adapters.ResultCallback;
import app.adapters.ColorValue;

import app.ads.AdCallback;
import app.ads.RewardDialog;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;


public class DripActivity extends BaseThemedActivity implements ResultCallback, SelectionListener, AdCallback {
    /**
     * Static: holds the cached photo, and keeps a previous instance's value when AvatarCache is
     * empty at creation.
     */
    public static Bitmap mainBitmap;
    /**
     * The photo scaled to fit imageView; saveLayout is sized to match it in startSegmentation.
     */
    public static Bitmap scaledBitmap;
    /**
     * Read when the eraser screen returns with request 1024; a non-null value replaces
     * sourceBitmap and the shown image.
     */
    public static Bitmap erasedBitmap;
    public static Bitmap sourceBitmap;
    public boolean isPurchased;
    public RewardDialog interstitialAd;
    public MLImageSegmentationAnalyzer segmentationAnalyzer;
    public RingModel effectModel = null;
    public RingModel bgModel = null;
    public ImageView effectImage, imageView, ivBg;
    public String selectedImage, selectedBg;
    public RecyclerView rvEffect, rvBg, rvOptions;
    public SeekBar sbSmooth, sbColor;
    public TabLayout categoryTab;
    public RelativeLayout saveLayout;
    /**
     * Fifteen ascending positions passed with the fourteen category tabs and rvBg to
     * Config.iScrolling.
     */
    public final int[] tabPositions = {0, 9, 13, 22, 27, 36, 46, 69, 81, 96, 109, 123, 140, 150, 200};
    /**
     * 2 makes onItemSelected use the effect catalog, 1 the background catalog; any other value
     * ignores taps.
     */
    public int activityType = 2;
    /**
     * While adUnlocked is false, an ad-locked background shows the reward dialog instead of
     * loading.
     */
    public boolean adUnlocked = false, fromEditor;
    public GraphicOverlay mOverlay;

    public final void showNoHumanToast() {
        Toast.makeText(getApplicationContext(), R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
    }

    public final void filterPhoto(Bitmap bitmap, int shapeValue) {
        //Create ProgressDialog
        ProgressDialog progressDialog = ProgressDialog.show(this, "", "Processing image...", true);
        progressDialog.setCancelable(false);

        // One-slot array used as a mutable holder shared between the worker runnable and the
        // dismiss listener, since both need the same final reference.
        final Bitmap[] result = new Bitmap[1];
        new Thread(new StylizeRunnable(this, result, bitmap, shapeValue, progressDialog)).start();

        progressDialog.setOnDismissListener(new DripDismissListener(this, result));
    }

    public final void setBitmapBg(String imageUrl) {
        // Glide loads asynchronously and delivers the bitmap to DripImageTarget; mode 0 is used
        // for backgrounds here, mode 1 for effects in onItemSelected.
        RequestBuilder<Bitmap> bgRequest = Glide.with(this).asBitmap().load(imageUrl);
        bgRequest.into(new DripImageTarget(this, 0));
    }

    @Override
    public final void onResult(ColorValue colorResult) {
        // One picked colour fills the save layout's background and tints the effect overlay.
        saveLayout.setBackgroundColor(colorResult.color);
        effectImage.setColorFilter(colorResult.color);
    }


    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drip);

        setupToolbar();

        Intent intent = getIntent();
        // The returned value is discarded.
        intent.getStringExtra(Constants.OPEN);
        // getExtras() returns null when the intent has no extras, so callers must supply extras; a
        // missing "iFrom" key reads as false.
        fromEditor = intent.getExtras().getBoolean("iFrom");
        // isPurchased is still false here because it is only read from preferences further down,
        // so this check rests on the Constants flags alone.
        if (!Constants.isSubactive && !isPurchased && !Constants.shaPrefrence.getBoolean(Constants.premiumPurchase, false)) {
            if (CalraVik.adProvider.equals("admob")) {
                AdHelper.initializeAds(this);
            }
        }

        interstitialAd = new RewardDialog(this, this);

        if (AvatarCache.cachedBitmap != null) {
            mainBitmap = AvatarCache.cachedBitmap;
        }
        // Until segmentation rescales it, scaledBitmap is the unscaled photo itself.
        scaledBitmap = mainBitmap;
        activityType = 2;

        effectImage = findViewById(R.id.ivStyle);
        imageView = findViewById(R.id.ivImage);
        mOverlay = findViewById(R.id.previewOverlay);
        mOverlay.clear();


        Glide.with(this).load(R.drawable.iv_loading).into((ImageView) findViewById(R.id.ivGone));
        // setup background
        ivBg = findViewById(R.id.ivBg);
        saveLayout = findViewById(R.id.iSave);

        SharedPreferences pre = getSharedPreferences("iap_pref", Context.MODE_PRIVATE);
        // Purchase flag from the "iap_pref" preferences, key "product", default false; it gates
        // pro and ad-locked items in onItemSelected.
        isPurchased = pre.getBoolean("product", false);

        int mBaseline = 10;
        // Posting to the view queues the task until after the current layout pass, when the view
        // sizes that startSegmentation reads are set.
        imageView.post(new DripTask(this, 1));

        effectImage.setOnTouchListener(new TouchListener(this, true));
        imageView.setOnTouchListener(new TouchListener(this, true));
        ivBg.setOnTouchListener(new TouchListener(this, true));

        sbSmooth = findViewById(R.id.sbSmooth);
        sbColor = findViewById(R.id.sbColor);
        sbColor.setOnSeekBarChangeListener(new ColorFilterSeekListener(this,0));
        // Runs once with the smooth slider's initial progress; its listener is attached only
        // afterwards, so this first run is not listener-driven.
        filterPhoto(mainBitmap, sbSmooth.getProgress());

        sbSmooth.setOnSeekBarChangeListener(new ColorFilterSeekListener(this,1));

        rvEffect = findViewById(R.id.rvStyle);
        rvBg = findViewById(R.id.rvBg);

        RecyclerView rvColorPicker = findViewById(R.id.rvColor);
        rvColorPicker.setAdapter(new ColorAdapter(this, true, this));

        rvOptions = findViewById(R.id.rvOptions);
        OptionAdapter optionAdapter = new OptionAdapter(this, Config.eTool(this, R.array.dripIcon, R.array.dripTitle), new DripSegmentListener(this));
        rvOptions.setAdapter(optionAdapter);

        categoryTab = findViewById(R.id.tabBg);

        TabLayout.Tab tabName = categoryTab.newTab();
        tabName.setText(getResources().getString(R.string.celebrate));
        categoryTab.addTab(tabName);

        TabLayout.Tab a = categoryTab.newTab();
        a.setText(getResources().getString(R.string.cyber));
        categoryTab.addTab(a);

        TabLayout.Tab b = categoryTab.newTab();
        b.setText(getResources().getString(R.string.emoji));
        categoryTab.addTab(b);

        TabLayout.Tab c = categoryTab.newTab();
        c.setText(getResources().getString(R.string.natural));
        categoryTab.addTab(c);

        TabLayout.Tab d = categoryTab.newTab();
        d.setText(getResources().getString(R.string.neon));
        categoryTab.addTab(d);

        TabLayout.Tab e = categoryTab.newTab();
        e.setText(getResources().getString(R.string.love));
        categoryTab.addTab(e);

        TabLayout.Tab f = categoryTab.newTab();
        f.setText(getResources().getString(R.string.shape));
        categoryTab.addTab(f);

        TabLayout.Tab g = categoryTab.newTab();
        g.setText(getResources().getString(R.string.vibe));
        categoryTab.addTab(g);

        TabLayout.Tab h = categoryTab.newTab();
        h.setText(getResources().getString(R.string.planet));
        categoryTab.addTab(h);

        TabLayout.Tab i1 = categoryTab.newTab();
        i1.setText(getResources().getString(R.string.wing));
        categoryTab.addTab(i1);

        TabLayout.Tab j = categoryTab.newTab();
        j.setText(getResources().getString(R.string.smoke));
        categoryTab.addTab(j);

        TabLayout.Tab k = categoryTab.newTab();
        k.setText(getResources().getString(R.string.fantasy));
        categoryTab.addTab(k);

        TabLayout.Tab l = categoryTab.newTab();
        l.setText(getResources().getString(R.string.splash));
        categoryTab.addTab(l);

        TabLayout.Tab m = categoryTab.newTab();
        m.setText(getResources().getString(R.string.other));
        categoryTab.addTab(m);

        // Must run after all fourteen tabs exist so every tab has a matching entry in
        // tabPositions.
        Config.iScrolling(this, categoryTab, rvBg, tabPositions);

        // A parse failure only prints the trace and leaves the model null, and the log and adapter
        // lines below then dereference it, so both assets must parse.
        try {
            Gson gson = new Gson();
            effectModel = gson.fromJson(Config.iResource(this , "drip.json"), RingModel.class);
            bgModel = gson.fromJson(Config.iResource(this , "dripBg.json"), RingModel.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Log.e("ContentValues", "onCreate: iClicked " + effectModel.getData());
        Log.e("ContentValues", "onCreate: iClicked " + bgModel.getData());


        // Only the first data group (index 0) of each catalog feeds its adapter, matching the
        // get(0) lookups in onItemSelected.
        EffectAdapter effectAdapter = new EffectAdapter(this, effectModel.getData().get(0), R.drawable.iv_eraser, true, this, null, 1);
        rvEffect.setAdapter(effectAdapter);
        effectAdapter.selectDefault();

        EffectAdapter bgAdapter = new EffectAdapter(this, bgModel.getData().get(0), R.drawable.iv_picker, false, this, null, 1);

        rvBg.setAdapter(bgAdapter);
        bgAdapter.selectDefault();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_saved, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the analyzer started in startSegmentation; a failed stop is only logged.
        if (segmentationAnalyzer != null) {
            try {
                segmentationAnalyzer.stop();
            } catch (IOException e) {
                Log.e("ContentValues", "Stop analyzer failed: " + e.getMessage());
            }
        }
        if (mOverlay != null) {
            mOverlay.clear();
            mOverlay = null;
        }

    }

    /**
     * Does nothing while mainBitmap is null; otherwise it fits the photo to imageView's current
     * size and resizes saveLayout to that scaled size.
     */
    public static void startSegmentation(DripActivity activity) {
        if (mainBitmap != null) {
            scaledBitmap = BitmapLoader.scaleToFit(mainBitmap, activity.imageView.getWidth(), activity.imageView.getHeight());

            activity.saveLayout.setLayoutParams(new LinearLayout.LayoutParams(scaledBitmap.getWidth(), scaledBitmap.getHeight()));

            Bitmap d2 = mainBitmap;

            // Analyzer type 0 is passed straight to the ML Kit factory.
            MLImageSegmentationSetting settings = new MLImageSegmentationSetting.Factory()
                    .setAnalyzerType(0)
                    .create();
            // Kept in a field so onDestroy can stop it.
            activity.segmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(settings);
            if (d2 != null) {
                // Segmentation runs on the full-size photo, not the scaled copy shown on screen.
                MLFrame myFrame = new MLFrame.Creator().setBitmap(d2).create();
                activity.segmentationAnalyzer
                        .asyncAnalyseFrame(myFrame)
                        .addOnSuccessListener(new DripSegmentListener(activity))
                        .addOnFailureListener(new DripFailureListener(activity));
            } else {
                activity.showNoHumanToast();
            }

        }
    }


    // blurred alpha outline, returned as a shrunk and an enlarged copy
    public static Bitmap[] createOutlineBitmaps(Bitmap bm, int outlineSize) {
        Bitmap testBitmap = bm;
        // Blank target with the same size and config as the input; the blurred alpha mask is drawn
        // into it.
        Bitmap alphaBitmap = Bitmap.createBitmap(testBitmap.getWidth(), testBitmap.getHeight(), testBitmap.getConfig());
        Bitmap testAlphaBitmap = bm.extractAlpha();
        Canvas canvas = new Canvas();
        canvas.setBitmap(alphaBitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The blur radius equals outlineSize in pixels, which softens the mask edge.
        paint.setMaskFilter(new BlurMaskFilter(outlineSize, BlurMaskFilter.Blur.NORMAL));
        canvas.drawBitmap(testAlphaBitmap, ((float) 0) - 0.0f, ((float) 0) - 0.0f, paint);

        //shrunk copy, offset to stay centred
        Bitmap bmp = Bitmap.createBitmap(alphaBitmap.getWidth(), alphaBitmap.getHeight(), alphaBitmap.getConfig());
        // Example: a 100x80 input with outlineSize 5 is scaled to 90x70 and drawn at (5,5),
        // leaving a 5-pixel margin on all sides. outlineSize must stay under half the width and
        // height, or the scaled size is not positive and createScaledBitmap throws.
        Bitmap scaledBmp = Bitmap.createScaledBitmap(alphaBitmap, alphaBitmap.getWidth() - outlineSize * 2, alphaBitmap.getHeight() - outlineSize * 2, true);
        Canvas shrunkCanvas = new Canvas();
        shrunkCanvas.setBitmap(bmp);
        shrunkCanvas.drawBitmap(scaledBmp, outlineSize, outlineSize, null);

        //enlarged copy, offset to stay centred
        Bitmap bm2 = Bitmap.createBitmap(alphaBitmap.getWidth(), alphaBitmap.getHeight(), alphaBitmap.getConfig());
        // Same example: scaled to 110x90 and drawn at (-5,-5), so 5 pixels are cut off each edge
        // and the shape grows about the centre.
        Bitmap scaledBmp2 = Bitmap.createScaledBitmap(alphaBitmap, alphaBitmap.getWidth() + outlineSize * 2, alphaBitmap.getHeight() + outlineSize * 2, true);
        Canvas enlargedCanvas = new Canvas();
        enlargedCanvas.setBitmap(bm2);
        enlargedCanvas.drawBitmap(scaledBmp2, -outlineSize, -outlineSize, null);

        return new Bitmap[]{bmp, bm2};
    }


    @Override
    public final void onItemSelected(int imageIndex) {
        if (activityType == 2) {
            String image = effectModel.getData().get(0).getDetails().get(imageIndex).getImage();
            // Unboxed by the && below, so a null pro flag throws NullPointerException;
            // short-circuiting means it is read only when neither subscription nor purchase is
            // active.
            Boolean isPro = effectModel.getData().get(0).getDetails().get(imageIndex).getPro();

            selectedImage = image;

            if (!Constants.isSubactive && !isPurchased && isPro) {
                Intent c2 = new Intent(this, ProActivity.class);
                startActivity(c2);

                Log.e("ContentValues", "iClicked: Subscription Scren //// - DripActivity308");
            } else {

                if (imageIndex == 0) {
                    // Hands the cached photo to EraseActivity through its static field before the
                    // screen starts.
                    EraseActivity.previewBitmap = AvatarCache.cachedBitmap;

                    Intent iEraser = new Intent(DripActivity.this, EraseActivity.class);
                    iEraser.putExtra(Constants.OPEN, Constants.OPEN_DRIP);
                    // Request code 1024 is the one onActivityResult checks to take erasedBitmap.
                    startActivityForResult(iEraser, 1024);

                } else if (imageIndex == 1) {
                    // Index 1 clears the overlay; resource id 0 sets no image.
                    effectImage.setImageResource(0);
                } else {
                    String URL = CalraVik.imageHostUrl + selectedImage;
                    RequestBuilder<Bitmap> Request = Glide.with(this)
                            .asBitmap().load(URL);
                    Request.into(new DripImageTarget(this, 1));
                }

            }

        } else if (activityType == 1) {
            String image = bgModel.getData().get(0).getDetails().get(imageIndex).getImage();
            Boolean isPro = bgModel.getData().get(0).getDetails().get(imageIndex).getPro();
            // Read before the checks, so this lookup must succeed even for items that are not
            // ad-locked.
            Boolean isWatchAdsToUnlock = bgModel.getData().get(0).getDetails().get(imageIndex).getAd();

            selectedBg = image;

            if (!Constants.isSubactive && !isPurchased && isPro) {
                Intent c2 = new Intent(this, ProActivity.class);
                startActivity(c2);

                Log.e("ContentValues", "iClicked: Subscription Scren //// - DripActivity308");
            } else if (!Constants.isSubactive && !isPurchased && isWatchAdsToUnlock) {
                if (!adUnlocked) {
                    interstitialAd.show();
                } else {
                    setBitmapBg(CalraVik.imageHostUrl + selectedBg);
                }
            } else {
                if (imageIndex == 0) {
                    // Index 0 opens the gallery with request code 20; the chosen image arrives in
                    // onActivityResult.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, 20);
                } else if (imageIndex == 1) {
                    ivBg.setImageResource(0);
                } else {
                    setBitmapBg(CalraVik.imageHostUrl + selectedBg);
                }
            }

        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 1024 is matched by code; any other successful result is treated as a gallery pick
        // and must carry a URI.
        if (resultCode == RESULT_OK && requestCode == 1024) {
            if (erasedBitmap != null) {
                sourceBitmap = erasedBitmap;
                imageView.setImageBitmap(erasedBitmap);
            }
        } else if (resultCode == RESULT_OK) {
            try {
                Uri imageUri = data.getData();
                InputStream imageStream = this.getContentResolver().openInputStream(imageUri);
                // decodeStream returns null for undecodable data, and setting null then clears the
                // background view.
                Bitmap pickedImage = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                ivBg.setImageBitmap(pickedImage);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, getResources().getString(R.string.Something_went_wrong), Toast.LENGTH_LONG).show();
            }

        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.mSave) {
            View v1 = saveLayout;
            // Renders saveLayout and its children into an ARGB_8888 bitmap of the layout's current
            // size; createBitmap throws if the width or height is 0, so the layout must already be
            // measured.
            Bitmap bx = Bitmap.createBitmap(v1.getWidth(), v1.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bx);
            v1.draw(canvas);
            if (bx != null) {

                View v = saveLayout;
                Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                v.draw(c);

                // The second render, not bx, becomes the shared result for the editor.
                AvatarCache.cachedBitmap = b;

            }

            Intent iDripSeg = new Intent(DripActivity.this, EditorActivity.class);
            iDripSeg.putExtra("done", "done");
            // -1 is RESULT_OK. When fromEditor is true, the editor is also started as a new screen
            // before this one finishes.
            setResult(-1, iDripSeg);

            if (fromEditor) {
                startActivity(iDripSeg);
                finish();
            } else {
                finish();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Picks the rewarded-ad loader by provider; any value other than "meta" or "admob" loads
     * nothing.
     */
    @Override
    public final void watchAd() {
        switch (CalraVik.adProvider) {
            case "meta":
                RewardDialog.loadRewardedVideo(this, new DripFailureListener(this), interstitialAd);
                break;
            case "admob":
                RewardDialog.loadRewardedAd(this, new DripSegmentListener(this), interstitialAd);
                break;
        }
    }
}
