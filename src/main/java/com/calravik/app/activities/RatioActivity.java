/*
 * Lets the user place the cached edited image in a frame of a chosen aspect ratio and choose what
 * appears with it: a blurred copy, a picked photo shown blurred, a color list, the degrade list or
 * a mosaic list. onCreate loads three RingModel lists from JSON assets, builds the option, effect,
 * crop and list recyclers, and sizes the iSave frame to a square of screen width. applyCropRatio
 * resizes that frame for each crop ratio, and onItemSelected routes effect taps through
 * subscription and rewarded-ad gating. The Save menu item renders iSave into a bitmap, stores it
 * back in AvatarCache and finishes with an OK result.
 */
package com.calravik.app.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.a_2;
import com.google.android.gms.internal.ads.rp0;
import com.google.gson.Gson;
import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.constants.Config;
import com.calravik.app.constants.Constants;
import com.calravik.app.model.RingModel;

import app.adapters.ColorAdapter;
import adapters.CropAdapter;
import adapters.CropRatioCallback;
import app.adapters.EffectAdapter;
import app.adapters.OptionAdapter;
import app.adapters.PhotoListAdapter;

import app.ads.AdCallback;
import app.ads.RewardDialog;

import listeners.SelectionListener;

import app.editor.AdHelper;
import app.editor.AspectRatio;

import java.io.IOException;
import java.io.InputStream;

import app.listeners.BaseThemedActivity;
import app.listeners.PaddingSeekListener;
import app.listeners.RatioCallbacks;
import app.listeners.RatioClickListener;
import app.listeners.RatioOptionListener;

import util.TextFormatter;

import w.m_2;

public class RatioActivity extends BaseThemedActivity implements SelectionListener, CropRatioCallback, AdCallback {
    public ImageView blurImage;
    public TextView eTitle;
    public TextView eValue;
    public FrameLayout iSave;
    public RewardDialog adLoader;
    public RecyclerView listRecycler;
    public RelativeLayout listLayout;
    public PhotoListAdapter degradeAdapter;
    /**
     * Holds the mosaic.json model despite its name; loadMosaicItems picks one of its groups by
     * index.
     */
    public RingModel photoListadapter = null;
    /**
     * Only its first group is used, to build degradeAdapter.
     */
    public RingModel degradeModel = null;
    /**
     * The details of its first group supply the pro and ad flags for each effect index tapped in
     * eStickers.
     */
    public RingModel imosaicModel = null;
    public RecyclerView eStickers;
    public RecyclerView optionsRecycler;
    public Bitmap sourceBitmap;
    /**
     * Last index tapped in eStickers; the ad-locked path loads the mosaic group at this index.
     */
    public int selectedIndex;
    public SharedPreferences prefs;
    /**
     * While false, tapping an ad-locked item shows adLoader instead of opening its list.
     */
    public boolean hasAdloaded = false;
    /**
     * Starts as the cached bitmap and is replaced by a gallery pick; it is the bitmap that gets
     * blurred into blurImage.
     */
    public Bitmap pickedBitmap;
    public boolean purchased;
    public ImageView ratioImage;
    public RecyclerView cropRecycler;
    public ConstraintLayout ratioLayout;
    public SeekBar borderSeekBar;
    public SeekBar sbZoom;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ratio);
        setupToolbar();
        // The image arrives through the static AvatarCache; if it is null, both bitmaps stay null.
        Bitmap bitmap = cache.AvatarCache.cachedBitmap;
        if (bitmap != null) {
            sourceBitmap = bitmap;
            pickedBitmap = sourceBitmap;
        }
        prefs = this.getSharedPreferences("iap_pref", 0);
        adLoader = new RewardDialog(this, this);
        purchased = prefs.getBoolean("product", false);
        // Ads are set up only with no active subscription, no stored "product" purchase and no
        // premium flag, and only when the provider is admob.
        if (!Constants.isSubactive && !purchased && !Constants.shaPrefrence.getBoolean(Constants.premiumPurchase, false)) {
            if (CalraVik.adProvider.equals("admob")) {
                AdHelper.initializeAds(this);
            }
        }
        ImageView ivGone = findViewById(R.id.ivGone);
        listLayout = findViewById(R.id.rLis);
        eTitle = findViewById(R.id.eTitle);
        eValue = findViewById(R.id.eValue);
        cropRecycler = findViewById(R.id.rvCrop);
        CropAdapter cropAdapter = new CropAdapter(this, 0);
        cropAdapter.callback = this;
        cropRecycler.setAdapter(cropAdapter);
        eStickers = findViewById(R.id.eStickers);
        LinearLayoutManager horizantal = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        eStickers.setLayoutManager(horizantal);
        listRecycler = findViewById(R.id.rvList);
        LinearLayoutManager horizantalStickerManager2 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        listRecycler.setLayoutManager(horizantalStickerManager2);
        // Each asset is parsed into its own RingModel in order; if one throws, the trace is
        // printed and the models after it in this block are not loaded.
        try {
            RingModel mosaicModel = new Gson().fromJson(Config.iResource(this, "mosaic.json"), RingModel.class);
            this.photoListadapter = mosaicModel;
            RingModel degradeModel = new Gson().fromJson(Config.iResource(this, "degrade.json"), RingModel.class);
            this.degradeModel = degradeModel;
            RingModel imosaicModel = new Gson().fromJson(Config.iResource(this, "imosaic.json"), RingModel.class);
            this.imosaicModel = imosaicModel;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("MotionPaths", "onCreate: iClicked " + photoListadapter.getData());
        Log.e("MotionPaths", "onCreate: iClicked " + degradeModel.getData());
        Log.e("MotionPaths", "onCreate: iClicked " + imosaicModel.getData());
        // Built once here from the first degrade group and reused each time option 3 is chosen.
        degradeAdapter = new PhotoListAdapter(this, degradeModel.getData().get(0), true, new RatioCallbacks(this));
        optionsRecycler = findViewById(R.id.rvOptions);
        TextFormatter.apply(0, optionsRecycler);
        optionsRecycler.setHasFixedSize(true);
        // Option icons and titles come from the paired ratioIcon and ratioTitle arrays.
        optionsRecycler.setAdapter(new OptionAdapter(this, Config.eTool(this, R.array.ratioIcon, R.array.ratioTitle), new RatioOptionListener(this)));
        ratioImage = findViewById(R.id.ivRatio);
        ratioImage.setImageBitmap(sourceBitmap);
        ratioImage.setAdjustViewBounds(true);
        // The screen width found here is the side of the initial square frame.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        ratioLayout = findViewById(R.id.cRatio);
        blurImage = findViewById(R.id.ivBlur);
        iSave = findViewById(R.id.iSave);
        // Blur radius 15 is applied to pickedBitmap, which equals sourceBitmap until a photo is
        // picked.
        blurImage.setImageBitmap(utils.AssetUtils.blur(pickedBitmap, 15f, getApplication()));
        // A square frame of screen width, e.g. 1080x1080 on a 1080-pixel-wide screen, until a crop
        // ratio is chosen.
        iSave.setLayoutParams(new ConstraintLayout.LayoutParams(size.x, size.x));
        // The same four-call m_2 sequence is repeated in applyCropRatio after each resize.
        m_2 set = new m_2();
        set.c(ratioLayout);
        set.d(iSave.getId(), 3, ratioLayout.getId(), 3);
        set.d(iSave.getId(), 1, ratioLayout.getId(), 1);
        set.d(iSave.getId(), 4, ratioLayout.getId(), 4);
        set.d(iSave.getId(), 2, ratioLayout.getId(), 2);
        set.a(ratioLayout);
        // onItemSelected reads the pro and ad flags from this same first group, by the tapped
        // index.
        eStickers.setAdapter(new EffectAdapter(this, imosaicModel.getData().get(0), R.drawable.iv_none, true, this, null, 0));
        ((EffectAdapter) eStickers.getAdapter()).clearSelection();
        borderSeekBar = findViewById(R.id.sbBorder);
        sbZoom = findViewById(R.id.sbZoom);
        // Both seek bars share PaddingSeekListener, told apart by the second argument: 0 for the
        // border bar, 1 for zoom.
        borderSeekBar.setOnSeekBarChangeListener(new PaddingSeekListener(this, 0));
        sbZoom.setOnSeekBarChangeListener(new PaddingSeekListener(this, 1));
        findViewById(R.id.ivClose).setOnClickListener(new RatioClickListener(this));
    }

    @Override
    public final void onBackPressed() {
        finish();
    }

    /**
     * orientation ends up as the frame height and orientation2 as its width. Example with ratio()
     * 0.5, layout height 1600 and screen width 1080: the width 800 is below 1080, so the frame is
     * 800x1600. With ratio() 1.5 on the other branch the height is 720; if the layout were only
     * 600 high, the height would be 600 and the width 900.
     */
    @Override
    public final void applyCropRatio(AspectRatio aspectRatio) {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int orientation;
        int orientation2;
        // getHeight returns 0 until ratioLayout has been laid out.
        int height = ratioLayout.getHeight();
        // Fit the frame to the ratio within the screen width and the layout height
        if (aspectRatio.denominator > aspectRatio.numerator) {
            orientation = (int) ((aspectRatio.ratio()) * (float) height);
            orientation2 = size.x;
            if (orientation < orientation2) {
                orientation2 = orientation;
                orientation = height;
            } else {
                orientation = (int) ((float) orientation2 / (aspectRatio.ratio()));
            }
        } else {
            orientation = (int) ((float) size.x / (aspectRatio.ratio()));
            if (orientation > height) {
                orientation = height;
                orientation2 = (int) (aspectRatio.ratio() * (float) height);
            } else {
                orientation2 = size.x;
            }
        }
        // The new size replaces the frame's layout params, so the constraints are reapplied right
        // after.
        iSave.setLayoutParams(new ConstraintLayout.LayoutParams(orientation2, orientation));
        m_2 set = new m_2();
        set.c(ratioLayout);
        set.d(iSave.getId(), 3, ratioLayout.getId(), 3);
        set.d(iSave.getId(), 1, ratioLayout.getId(), 1);
        set.d(iSave.getId(), 4, ratioLayout.getId(), 4);
        set.d(iSave.getId(), 2, ratioLayout.getId(), 2);
        set.a(ratioLayout);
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
            FrameLayout view = iSave;
            // Draws iSave and what it currently shows into a bitmap of its current size;
            // createBitmap throws if the width or height is 0.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            if (bitmap != null) {
                FrameLayout view2 = iSave;
                Bitmap bitmap2 = Bitmap.createBitmap(view2.getWidth(), view2.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(bitmap2);
                view2.draw(canvas2);
                // A second render of the same frame becomes the cached image; the returned intent
                // carries only a "done" extra.
                cache.AvatarCache.cachedBitmap = bitmap2;
            }
            Intent intent = new Intent(RatioActivity.this, EditorActivity.class);
            intent.putExtra("done", "done");
            // -1 is RESULT_OK.
            setResult(-1, intent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onItemSelected(int index) {
        // Both flags come from the tapped index in the first imosaic group and are unboxed in the
        // checks below, so they must be non-null.
        Boolean isPro = imosaicModel.getData().get(0).getDetails().get(index).getPro();
        Boolean isAd = imosaicModel.getData().get(0).getDetails().get(index).getAd();
        selectedIndex = index;
        // Pro items open the subscription screen; ad-locked items need a rewarded ad first
        if (!Constants.isSubactive && !purchased && isPro) {
            startActivity(new Intent(RatioActivity.this, ProActivity.class));
            Log.e("ContentValues", "iClicked: Subscription Scren //// - RatioActivity308");
        } else if (!Constants.isSubactive && !purchased && isAd) {
            if (!hasAdloaded) {
                adLoader.show();
                return;
            }
            // Once unlocked, an ad item opens the mosaic group at its index and hides the other
            // recyclers.
            loadMosaicItems(selectedIndex);
            optionsRecycler.setVisibility(View.GONE);
            eStickers.setVisibility(View.GONE);
            cropRecycler.setVisibility(View.GONE);
            Config.iVisible(listLayout);
            findViewById(R.id.ivClose).setVisibility(View.VISIBLE);
        } else {
            // Index 0 only shows blurImage, which already holds the blurred pickedBitmap.
            if (index == 0) {
                blurImage.setVisibility(View.VISIBLE);
            } else if (index == 1) {
                Intent phoneIntent = new Intent(Intent.ACTION_PICK);
                phoneIntent.setType("image/*");
                // The result comes back to onActivityResult under request code 20.
                startActivityForResult(phoneIntent, 20);
            } else if (index == 2) {
                listRecycler.setAdapter(new ColorAdapter(this, false, new a_2(4, this)));
                optionsRecycler.setVisibility(View.GONE);
                eStickers.setVisibility(View.GONE);
                cropRecycler.setVisibility(View.GONE);
                Config.iVisible(listLayout);
                findViewById(R.id.ivClose).setVisibility(View.VISIBLE);
            } else if (index == 3) {
                listRecycler.setAdapter(degradeAdapter);
                optionsRecycler.setVisibility(View.GONE);
                eStickers.setVisibility(View.GONE);
                cropRecycler.setVisibility(View.GONE);
                Config.iVisible(listLayout);
                findViewById(R.id.ivClose).setVisibility(View.VISIBLE);
            } else {
                // Indices 4 and up open the mosaic group at the same index.
                loadMosaicItems(selectedIndex);
                optionsRecycler.setVisibility(View.GONE);
                eStickers.setVisibility(View.GONE);
                cropRecycler.setVisibility(View.GONE);
                Config.iVisible(listLayout);
                findViewById(R.id.ivClose).setVisibility(View.VISIBLE);
            }
            iSave.invalidate();
        }
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any OK result is read as a picked image from its data
        // URI.
        if (resultCode == -1) {
            try {
                Uri imageUri = data.getData();
                InputStream imageStream = getContentResolver().openInputStream(imageUri);
                // decodeStream returns null when the stream does not hold a decodable image.
                pickedBitmap = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                blurImage.setVisibility(View.VISIBLE);
                blurImage.setImageBitmap(utils.AssetUtils.blur(pickedBitmap, 15f, getApplication()));
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(RatioActivity.this, getString(R.string.Something_went_wrong), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds an adapter only for the group whose position equals index; an index outside the
     * mosaic list leaves listRecycler unchanged. With eight groups, for example, index 5 shows
     * group 5.
     */
    public final void loadMosaicItems(final int index) {
        for (int i = 0; i < photoListadapter.getData().size(); i++) {
            if (i == index) {
                PhotoListAdapter photoListAdapter = new PhotoListAdapter(this, photoListadapter.getData().get(index), false, new rp0(this, i, 23));
                listRecycler.setAdapter(photoListAdapter);
                // Preselects the first item of the new list before it is redrawn.
                photoListAdapter.selectedIndex = 0;
                photoListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Loads a rewarded ad from the configured provider and hands it adLoader; a provider other
     * than admob or meta loads nothing.
     */
    @Override
    public final void watchAd() {
        String provider = CalraVik.adProvider;
        switch (provider) {
            case "admob":
                RewardDialog.loadRewardedAd(this, new RatioCallbacks(this), adLoader);
                break;
            case "meta":
                RewardDialog.loadRewardedVideo(this, new RatioOptionListener(this), adLoader);
                break;
        }
    }
}
