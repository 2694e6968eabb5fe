/*
 * Takes the avatar from AvatarCache into the static sourceBitmap and sends it to the
 * body-segmentation analyzer, whose success and failure both arrive at SegmentationCallback. The
 * option, background and colour lists report taps back through onItemSelected, onAdjust and
 * onResult. The mode field chooses which ring a tap indexes, and access to each background is
 * gated by subscription state, the iap_pref product flag and the adUnlocked flag. Unlocked
 * backgrounds load a remote PNG through Glide into BitmapTarget, while position 0 opens the system
 * gallery. Erasing swaps bitmaps with EraseActivity through static fields; saving captures
 * squareLayout and returns RESULT_OK.
 */
package com.calravik.app.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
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
import com.calravik.app.model.RingModel;
import com.calravik.app.views.GraphicOverlay;
import com.calravik.app.views.SquareLayout;

import app.ads.AdCallback;
import app.ads.RewardDialog;

import app.editor.AdHelper;

import app.listeners.PatternAvatarClickListener;
import app.listeners.BaseThemedActivity;
import app.listeners.BitmapTarget;
import app.listeners.HideSetClickListener;
import app.listeners.PatternCallbacks;
import app.listeners.PatternSeekListener;
import app.listeners.SegmentationCallback;

import app.adapters.ColorAdapter;
import app.adapters.EffectAdapter;
import app.adapters.ColorValue;
import app.adapters.OptionAdapter;
import app.adapters.ResultCallback;

import app.interaction.ImageTouchListener;
import listeners.ItemActionListener;
import listeners.SelectionListener;

import cache.AvatarCache;

import util.TextFormatter;

import java.io.IOException;
import java.io.InputStream;

/**
 * Body-cutout screen: segments the cached avatar with the body analyzer, lays it over a chosen
 * pattern background, and hands the composed square back through AvatarCache.cachedBitmap.
 */
public class PatternActivity extends BaseThemedActivity implements SelectionListener, ItemActionListener, ResultCallback, AdCallback {

    public SquareLayout squareLayout;
    public RecyclerView optionsList;
    public RecyclerView colorList;
    public RecyclerView backgroundList;
    public ImageView bgPreview;
    public SeekBar rotateBar;
    public SeekBar zoomBar;

    /**
     * Any value other than 2 or 3 makes onItemSelected ignore the tap; the initial 1 is replaced
     * in onCreate before any adapter is attached.
     */
    public int mode = 1;
    /**
     * Parsed from proBg.json in onCreate; only its first data entry is used, both to fill the
     * background list and to look items up by position.
     */
    public RingModel proRing = null;
    public RingModel degradeRing = null;
    public String selectedImage;
    /**
     * Static, so it outlives this instance: a later launch with AvatarCache.cachedBitmap null
     * still segments the previous avatar.
     */
    public static Bitmap sourceBitmap;
    /**
     * Read in onActivityResult after EraseActivity returns RESULT_OK; nothing in this class
     * assigns it.
     */
    public static Bitmap eraseResultBitmap;
    public MLImageSegmentationAnalyzer segmentAnalyzer;
    public RecyclerView swatchList;
    public GraphicOverlay overlay;
    public ImageView bgImage;
    public ImageView imageView;

    public boolean hasProduct;
    /**
     * Only read here; while it stays false, each tap on an ad-gated item shows the reward dialog
     * again.
     */
    public boolean adUnlocked = false;
    public RewardDialog adHelper;
    private static final int PICK_IMAGE_REQUEST = 20;
    /**
     * Marks the eraser's result in onActivityResult; PICK_IMAGE_REQUEST is sent with the picker
     * but not compared on return.
     */
    private static final int REQUEST_CODE_ERASE = 1024;
    /**
     * Decides whether saving also launches EditorActivity, or only finishes.
     */
    public boolean fromEditor;


    @Override
    public final void onCreate(Bundle icicle) {
        super.applyTheme();
        super.onCreate(icicle);

        setContentView(R.layout.activity_pattern);
        setupToolbar();

        Intent intent = getIntent();
        String action = intent.getStringExtra(Constants.OPEN);

        Bundle bundle = getIntent().getExtras();
        // A missing "iFrom" key reads as false.
        fromEditor = bundle.getBoolean("iFrom");

        // The static source is replaced only when a new avatar was cached; otherwise the previous
        // value, possibly null, is kept.
        if (AvatarCache.cachedBitmap != null) {
            sourceBitmap = AvatarCache.cachedBitmap;
        }

        SharedPreferences prefs = getSharedPreferences("iap_pref", MODE_PRIVATE);
        hasProduct = prefs.getBoolean("product", false);

        adHelper = new RewardDialog(this, this);

        FrameLayout bannerAdview = findViewById(R.id.iBanner);

        // No banner when a subscription is active, the product flag is set or the premium flag is
        // stored; otherwise the provider string picks Meta or AdMob loading, and any other value
        // loads no ad.
        if (Constants.isSubactive || hasProduct) {
            bannerAdview.setVisibility(View.GONE);
        } else if (Constants.shaPrefrence.getBoolean(Constants.premiumPurchase, false)){
            Log.e("ContentValues", "onCreate: PremiumPurchaseDOneCloseAds - banner");
            bannerAdview.setVisibility(View.GONE);
        } else {
            switch (CalraVik.adProvider) {
                case "meta":
                    AdHelper.loadFacebookBanner(bannerAdview,this);
                    break;

                case "admob":
                    AdHelper.initializeAds(this);
                    AdHelper.loadBannerAd(bannerAdview, this);
                    break;
            }
        }

        // Parse failures are only printed and leave the ring fields null.
        try {
            Gson gson = new Gson();
            proRing = gson.fromJson(Config.iResource(this, "proBg.json"), RingModel.class);
            degradeRing = gson.fromJson(Config.iResource(this, "degrade.json"), RingModel.class);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        Log.e("ContentValues", "onCreate: setFrame " + proRing.getData());
        Log.e("ContentValues", "onCreate: setFrame " + degradeRing.getData());

        squareLayout = findViewById(R.id.iSquare);
        optionsList = findViewById(R.id.rvOptions);
        colorList = findViewById(R.id.rvColor);
        backgroundList = findViewById(R.id.rvBg);
        bgPreview = findViewById(R.id.ivBg);
        rotateBar = findViewById(R.id.sbRotate);
        zoomBar = findViewById(R.id.sbZoom);
        bgImage = findViewById(R.id.iBg);
        imageView = findViewById(R.id.ivImage);
        swatchList = findViewById(R.id.iColor);

        overlay = findViewById(R.id.previewOverlay);
        overlay.clear();

        Bitmap originBitmap = sourceBitmap;

        // BODY_SEG requests a human-body mask rather than a multi-class segmentation.
        MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                .setAnalyzerType(MLImageSegmentationSetting.BODY_SEG)
                .create();

        segmentAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);

        // With no avatar no analysis runs and only the toast appears; the rest of the screen is
        // still built.
        if (originBitmap == null) {
            showNoHumanDetected();
        } else {

            MLFrame mlFrame = new MLFrame.Creator().setBitmap(originBitmap).create();

            // Two separate SegmentationCallback instances take the success and failure outcomes;
            // the analyzer is stopped in onDestroy.
            Task<MLImageSegmentation> task = segmentAnalyzer.asyncAnalyseFrame(mlFrame);
            task
                    .addOnSuccessListener(new SegmentationCallback(PatternActivity.this))
                    .addOnFailureListener(new SegmentationCallback(PatternActivity.this));
        }

        Glide.with(this).load(R.drawable.iv_loading)
                .into((ImageView) findViewById(R.id.ivGone));

        ImageTouchListener listener = new ImageTouchListener(this, true);
        imageView.setOnTouchListener(listener);


        TextFormatter.apply(0,colorList);
        TextFormatter.apply(0,backgroundList);
        TextFormatter.apply(0,swatchList);

        // One listener class serves both bars, told apart by the int: 0 for rotation, 1 for zoom.
        rotateBar.setOnSeekBarChangeListener(new PatternSeekListener(this, 0));
        zoomBar.setOnSeekBarChangeListener(new PatternSeekListener(this, 1));


        // Mode 3 makes onItemSelected resolve positions against proRing; mode 2 resolves them
        // against degradeRing.
        mode = 3;

        TextFormatter.apply(0,optionsList);
        optionsList.setHasFixedSize(true);

        findViewById(R.id.ivPreview).setOnClickListener(new PatternAvatarClickListener(this));

        OptionAdapter optionsAdapter = new OptionAdapter(this, Config.eTool(this, R.array.patIcon, R.array.patTitle), new PatternCallbacks(this));
        optionsList.setAdapter(optionsAdapter);

        // The list is built from the same first entry of proRing's data that onItemSelected and
        // onAdjust index by position.
        EffectAdapter frameAdapter = new EffectAdapter(this, proRing.getData().get(0), R.drawable.iv_picker, false, this, this, 0);
        backgroundList.setAdapter(frameAdapter);
        frameAdapter.selectDefault();

        ColorAdapter colorAdapter = new ColorAdapter(this, true, this);
        swatchList.setAdapter(colorAdapter);

        findViewById(R.id.ivClose).setOnClickListener(new HideSetClickListener(this));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // stop() can throw IOException; it is logged rather than rethrown so the overlay cleanup
        // below still runs.
        if (segmentAnalyzer != null) {
            try {
                segmentAnalyzer.stop();
            } catch (IOException e) {
                Log.e("ContentValues","Stop analyzer failed: " + e.getMessage());
            }
        }

        if ( overlay != null) {
            overlay.clear();
            overlay = null;
        }
    }

    public final void showNoHumanDetected() {
        Toast.makeText(getApplicationContext(), R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
    }

    /**
     * Draws the view at its current size into a new ARGB_8888 bitmap; createBitmap throws if the
     * view has zero width or height, and otherwise returns a bitmap, never null.
     */
    public final Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        view.draw(c);
        return bitmap;
    }

    /**
     * Glide loads asynchronously, so the bitmap reaches BitmapTarget after this returns; the first
     * argument is 10 here and 11 in PixActivity.
     */
    public final void loadImage(String imageUrl) {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap().load(imageUrl);

        requestBuilder.into(new BitmapTarget(10, this));
    }

    @Override
    public final void onResult(ColorValue result) {
        bgImage.setColorFilter(result.color);
    }

    @Override
    public final void watchAd() {
        switch (CalraVik.adProvider) {
            case "meta":
                RewardDialog.loadRewardedVideo(this, new PatternCallbacks(this), adHelper);
                break;
            case "admob":
                RewardDialog.loadRewardedAd(this, new SegmentationCallback(this), adHelper);
                break;
        }
    }

    @Override
    public final void onItemSelected(int position) {
        if (mode == 3) {
            mode = 3;
            selectedImage = proRing.getData().get(0).getDetails().get(position).getImage();
            Boolean iPro = proRing.getData().get(0).getDetails().get(position).getPro();
            Boolean iAd = proRing.getData().get(0).getDetails().get(position).getAd();

            if (!Constants.isSubactive && !hasProduct && iPro) {
                startActivity(new Intent(this, ProActivity.class));
                Log.e("ContentValues", "iClicked: Subscription Scren //// - PatternActivity308");
            } else if (!Constants.isSubactive && !hasProduct && iAd) {
                if (!adUnlocked) {
                    adHelper.show();
                } else {
                    // Once unlocked, an ad item loads its PNG like a free one, even at position 0.
                    loadImage(CalraVik.imageHostUrl + "/" + selectedImage + ".png");
                }
            } else if (position == 0) {
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, PICK_IMAGE_REQUEST);
            } else {
                loadImage(CalraVik.imageHostUrl + "/" + selectedImage + ".png");
            }
        } else if (mode == 2) {
            mode = 2;
            String I = degradeRing.getData().get(0).getDetails().get(position).getImage();
            String bg = CalraVik.imageHostUrl + "/" + I + ".png";
            loadImage(bg);
        }
    }

    /**
     * Same pro/ad gating as onItemSelected, but an unlocked item reveals the settings panel instead
     * of loading an image.
     */
    @Override
    public final void onAdjust(int position) {
        // Looks up proRing regardless of the current mode.
        Boolean iPro = proRing.getData().get(0).getDetails().get(position).getPro();
        Boolean iAd = proRing.getData().get(0).getDetails().get(position).getAd();
        if (!Constants.isSubactive && !hasProduct && iPro) {
            startActivity(new Intent(this, ProActivity.class));
            Log.e("ContentValues", "iClicked: Subscription Scren //// - PatternActivity308");
        } else if (!Constants.isSubactive && !hasProduct && iAd) {
            if (!adUnlocked) {
                adHelper.show();
            } else {
                Config.iVisible(findViewById(R.id.iSet));
            }
        }else {
            Config.iVisible(findViewById(R.id.iSet));
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);


        // If the static slot is still null, the current image stays.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_ERASE) {
            if (eraseResultBitmap != null) {
                imageView.setImageBitmap(eraseResultBitmap);
            }
        }

        // Any other RESULT_OK result is read as a picked image
        // URI. The decoded bitmap becomes the tinted background and the settings panel is shown.
        else if (resultCode == RESULT_OK) {
            try {
                // A null result from decodeStream for undecodable data leaves the background image
                // empty.
                final Uri imageUri = imageReturnedIntent.getData();
                // openInputStream throws FileNotFoundException, an IOException, so a missing URI
                // goes straight to the toast.
                final InputStream imageStream = getContentResolver().openInputStream(imageUri);
                final Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                bgImage.setImageBitmap(selectedImage);
                Config.iVisible(findViewById(R.id.iSet));
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, getString(R.string.Something_went_wrong), Toast.LENGTH_LONG).show();
            }

        }
    }

    @Override
    public final void onBackPressed() {

        // Finishes without calling super or setting a result, so the caller receives
        // RESULT_CANCELED.
        finish();

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == R.id.mSave) {

            // Take the screenshot
            if (captureView(squareLayout) != null) {
                AvatarCache.cachedBitmap = captureView(squareLayout);
            }

            // The same intent serves as the result and, when opened from the editor, as a fresh
            // EditorActivity launch carrying "done"; otherwise only the caller's onActivityResult
            // sees it.
            Intent returnIntent = new Intent(this, EditorActivity.class);
            returnIntent.putExtra("done", "done");
            setResult(RESULT_OK, returnIntent);
            if (fromEditor) {
                startActivity(returnIntent);
                finish();
            } else {
                finish();
            }
            return true;
        } else if (id == R.id.mErase) {

            Intent intent = new Intent(this, EraseActivity.class);
            // sourceBitmap goes to EraseActivity through its static field rather than the intent;
            // OPEN_PATTERN identifies this screen as the caller.
            EraseActivity.previewBitmap = sourceBitmap;
            intent.putExtra(Constants.OPEN, Constants.OPEN_PATTERN);
            startActivityForResult(intent, REQUEST_CODE_ERASE);

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_eraser, menu);
        return true;
    }
}
