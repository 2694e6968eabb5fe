/*
 * Crops the image held in AvatarCache: the bitmap is shown in a CropImageView with guidelines and
 * a free aspect ratio, and a horizontal ratio list calls back into onAspectRatioSelected to lock
 * or free the ratio. Four buttons around the image are wired to separate click listeners. Unless a
 * subscription or purchase is recorded, a banner from the configured ad provider is added at
 * start. Saving writes the cropped bitmap back into AvatarCache and returns an OK result to the
 * editor or the collage screen, depending on the open mode.
 */
package com.calravik.app.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.constants.Constants;
import com.calravik.app.cropper.CropImageView;

import cache.AvatarCache;

import app.editor.AspectRatio;

import app.listeners.AdInitListener;
import app.listeners.BaseThemedActivity;
import app.listeners.RotateLeftClickListener;
import app.listeners.RotateRightClickListener;
import app.listeners.CropperToggleListener;
import app.listeners.CropperInvertListener;

import adapters.AspectRatioListener;
import adapters.RatioAdapter;

import cropoptions.CropScaleType;
import cropoptions.CropShape;
import cropoptions.Guidelines;

public class CropperActivity extends BaseThemedActivity implements AspectRatioListener {
    public CropImageView cropImageView;
    public Bitmap sourceBitmap;
    /**
     * Open mode from the launching intent; on save it picks between returning to the editor and
     * returning to the collage screen.
     */
    public String openMode;
    public AdView adView;
    public AdRequest adRequest;
    public com.facebook.ads.AdView facebookAdView;
    /**
     * Read from the iap_pref preferences; true hides the banner.
     */
    public boolean productPurchased;
    public boolean fromEditor;
    /**
     * Passed as the preferences mode; 0 is Context.MODE_PRIVATE.
     */
    public static final int zeroValue = 0;

    @Override
    public void onAspectRatioSelected(AspectRatio ratio) {
        int numerator = ratio.numerator;
        int denominator = ratio.denominator;
        // A 10:10 entry means a free crop: it unlocks the ratio and leaves the stored X and Y as
        // they were. Any other pair, such as 16:9, sets X to 16 and Y to 9 on the overlay before
        // locking the ratio.
        if (numerator == 10 && denominator == 10) {
            this.cropImageView.setFixedAspectRatio(false);
        } else {
            this.cropImageView.cropOverlayView.setAspectRatioX(numerator);
            this.cropImageView.cropOverlayView.setAspectRatioY(denominator);
            this.cropImageView.setFixedAspectRatio(true);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        applyTheme();
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_cropper);
        setupToolbar();
        this.fromEditor = this.getIntent().getExtras().getBoolean("iFrom");
        openMode = getIntent().getStringExtra(Constants.OPEN);
        SharedPreferences mPref = getSharedPreferences("iap_pref", zeroValue);
        productPurchased = mPref.getBoolean("product", false);
        FrameLayout mBanner = (FrameLayout) this.findViewById(R.id.iBanner);

        // Ads are skipped in two stages: an active subscription or the iap_pref purchase flag
        // hides the banner, and otherwise the premium flag in the shared preferences does the
        // same. A banner is built only when all three checks are false.
        if (Constants.isSubactive || productPurchased) {
            mBanner.setVisibility(View.GONE);
        } else {
            if (!Constants.shaPrefrence.getBoolean(Constants.premiumPurchase, false)) {
                // A provider other than meta or admob adds no banner but leaves the container
                // visible.
                switch (CalraVik.adProvider) {
                    case "meta":
                        facebookAdView = new com.facebook.ads.AdView(this, CalraVik.facebookBannerPlacementId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                        mBanner.addView(facebookAdView);
                        facebookAdView.loadAd();
                        break;
                    case "admob":
                        // The SDK is initialized before the first request is built and loaded.
                        MobileAds.initialize(this, new AdInitListener(1));
                        adView = new AdView(this);
                        adRequest = new AdRequest.Builder().build();
                        // The banner size is worked out from the container and this activity, then
                        // set before the unit id and the load.
                        AdSize adSize = Constants.getAdSize(mBanner, this);
                        adView.setAdSize(adSize);
                        adView.setAdUnitId(CalraVik.bannerAdUnitId);
                        mBanner.addView(adView);
                        adView.loadAd(adRequest);
                        break;

                }
            } else {
                Log.e("ContentValues", "onCreate: PremiumPurchaseDOneCloseAds - banner");
                mBanner.setVisibility(View.GONE);
            }
        }


        Bitmap cachedBitmap = AvatarCache.cachedBitmap;

        // Without a cached bitmap, sourceBitmap keeps its prior value, which for a fresh instance
        // is null.
        if (cachedBitmap != null) {
            sourceBitmap = cachedBitmap;
        }

        this.cropImageView = this.findViewById(R.id.croppy);
        this.cropImageView.setImageBitmap(sourceBitmap);
        this.cropImageView.setGuidelines(Guidelines.ON);
        this.cropImageView.setCropShape(CropShape.RECTANGLE);
        this.cropImageView.setScaleType(CropScaleType.FIT_CENTER);
        this.cropImageView.setAutoZoomEnabled(true);
        RatioAdapter ratioAdapter = new RatioAdapter(this);
        ratioAdapter.listener = this;
        RecyclerView ratioList = (RecyclerView) this.findViewById(R.id.ratio);
        // 0 is the horizontal orientation, not reversed.
        ratioList.setLayoutManager(new LinearLayoutManager(this, 0, false));
        ratioList.setAdapter(ratioAdapter);
        // The crop starts unlocked, matching the free 10:10 entry.
        this.cropImageView.setFixedAspectRatio(false);
        this.findViewById(R.id.iLeft).setOnClickListener(new RotateLeftClickListener(this));
        this.findViewById(R.id.iRight).setOnClickListener(new RotateRightClickListener(this));
        this.findViewById(R.id.iVertical).setOnClickListener(new CropperToggleListener(this));
        this.findViewById(R.id.iHorizontal).setOnClickListener(new CropperInvertListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_saved, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.mSave) {
            // The cache is replaced only when the crop view returns a bitmap.
            if (cropImageView.getCroppedImage() != null) {
                AvatarCache.cachedBitmap = cropImageView.getCroppedImage();
            }
            // openMode must be non-null here. When it matches neither mode, no result is set and
            // the screen stays open, yet the item still counts as handled.
            if (openMode.equalsIgnoreCase(Constants.OPEN_CROP)) {
                Intent intent = new Intent(this, EditorActivity.class);
                intent.putExtra("done", "done");
                // -1 is RESULT_OK. When started from the editor, EditorActivity is started again
                // with the same intent before finishing; otherwise the caller gets the result on
                // finish.
                this.setResult(-1, intent);
                if (fromEditor) {
                    this.startActivity(intent);
                    this.finish();
                } else {
                    this.finish();
                }
            } else if (openMode.equalsIgnoreCase(Constants.OPEN_COLLAGE)) {
                Intent mIntent1 = new Intent(this, CollageActivity.class);
                mIntent1.putExtra("done", "done");
                setResult(-1, mIntent1);
                finish();
            }

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The banner, when one was made, goes with the screen.
        if (adView != null) {
            adView.destroy();
        }
        if (facebookAdView != null) {
            facebookAdView.destroy();
        }
        super.onDestroy();
    }
}
