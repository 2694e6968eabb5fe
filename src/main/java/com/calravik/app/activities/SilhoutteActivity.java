/*
 * Shows a silhouette editor over a chosen background: the input bitmap comes from AvatarCache, and
 * a style catalogue parsed from silhoutte.json fills a tabbed, scrolling list of remote
 * backgrounds. Picking an item opens the pro screen, shows a reward dialog, opens the system image
 * picker, or loads the remote image through Glide into a SilhouetteImageTarget. segmentImage runs
 * HMS ML image segmentation on inputBitmap and reports through SilhouetteCallback or
 * SilhouetteLoadCallback. Saving draws saveLayout into AvatarCache.cachedBitmap. Erasing hands
 * inputBitmap to EraseActivity through a static field and gets eraseBitmap back under request code
 * 1024.
 */
package com.calravik.app.activities;

import static android.content.ContentValues.TAG;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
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
import com.calravik.app.model.Datum;
import com.calravik.app.model.RingModel;
import com.calravik.app.views.GraphicOverlay;

import app.ads.AdCallback;
import app.ads.RewardDialog;
import app.adapters.EffectAdapter;
import app.editor.AdHelper;
import app.listeners.BaseThemedActivity;
import app.listeners.SilhouetteCallback;
import app.listeners.SilhouetteImageTarget;
import app.listeners.SilhouetteLoadCallback;
import app.listeners.SilhouetteRunnable;


import listeners.SelectionListener;
import interaction.TintTouchListener;

import cache.AvatarCache;

import java.io.IOException;
import java.io.InputStream;

import imaging.BitmapLoader;

public class SilhoutteActivity extends BaseThemedActivity implements SelectionListener, AdCallback {
    /**
     * Static, so these bitmaps are shared by every instance and keep their last value after the
     * activity finishes, until something replaces them.
     */
    public static Bitmap inputBitmap;
    public static Bitmap resultBitmap;
    /**
     * Only read in onActivityResult, after the erase screen returns with request code 1024.
     */
    public static Bitmap eraseBitmap;
    public ImageView backgroundView;
    public ImageView tintView;
    public RecyclerView styleList;
    public TabLayout tabLayout;
    public RelativeLayout saveLayout;
    /**
     * Created in segmentImage and stopped in onDestroy; it stays null if segmentation never ran.
     */
    public MLImageSegmentationAnalyzer segmentAnalyzer;
    public GraphicOverlay overlay;
    public boolean fromEditor;
    public RingModel ringModel = null;
    /**
     * Nothing in this class sets it to true. While it is false, ad-gated items show the reward
     * dialog instead of loading.
     */
    public boolean adLoaded = false;
    /**
     * Relative path of the last tapped item, appended to CalraVik.imageHostUrl when loading.
     */
    public String selectedImage;
    public boolean isPurchased;
    public RewardDialog interstitialAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the inflated views
        // pick it up.
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_silhoutte);
        setupToolbar();
        getIntent().getStringExtra(Constants.OPEN);
        // The launching intent must carry an extras bundle. iFrom defaults to false when the
        // bundle lacks it.
        this.fromEditor = getIntent().getExtras().getBoolean("iFrom");
        // When the cache is empty, inputBitmap keeps whatever an earlier screen left in it.
        if (AvatarCache.cachedBitmap != null) {
            inputBitmap = AvatarCache.cachedBitmap;
        }
        isPurchased = getSharedPreferences("iap_pref", MODE_PRIVATE)
                .getBoolean("product", false);
        // Created in every case, because onItemSelected may show it for ad-gated items.
        interstitialAd = new RewardDialog(this, this);
        // Ads are initialised only with no active subscription, no in-app purchase, the
        // premiumPurchase preference unset, and the provider "admob".
        if (!Constants.isSubactive && !isPurchased) {
            if(!Constants.shaPrefrence.getBoolean(Constants.premiumPurchase, false)){
                if(CalraVik.adProvider.equals("admob")) {
                    AdHelper.initializeAds(this);
                }
            }else {
                Log.e(TAG, "onCreate: PremiumPurchaseDOneCloseAds - banner" );
            }
        }
        try {
            // Reads the style catalogue from the silhoutte.json resource into a RingModel.
            ringModel = new Gson().fromJson(Config.iResource(this, "silhoutte.json"), RingModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e(TAG, "onCreate: iClicked " + ringModel.getData());
        Glide.with(this).load(R.drawable.iv_loading).into((ImageView) findViewById(R.id.ivGone));
        tintView = findViewById(R.id.ivTint);
        backgroundView = findViewById(R.id.ivBg);
        saveLayout = findViewById(R.id.iSave);
        // Touch handling on the tint layer is delegated to TintTouchListener.
        tintView.setOnTouchListener(new TintTouchListener(this, Boolean.TRUE));
        // With a plain colour filter, every opaque pixel of the tint image is drawn in black,
        // which gives the silhouette look.
        tintView.setColorFilter(Color.BLACK);
        styleList = findViewById(R.id.rvStyle);
        overlay = findViewById(R.id.previewOverlay);
        overlay.clear();
        // Six tabs are added in a fixed order: cloudy, color, night, special, storm, sunset.
        this.tabLayout = findViewById(R.id.tabBg);
        TabLayout tabLayout2 = this.tabLayout;
        TabLayout.Tab tab2 = tabLayout2.newTab();
        tab2.setText(getResources().getString(R.string.cloudy));
        tabLayout2.addTab(tab2);
        TabLayout tabLayout3 = this.tabLayout;
        TabLayout.Tab tab3 = tabLayout3.newTab();
        tab3.setText(getResources().getString(R.string.color));
        tabLayout3.addTab(tab3);
        TabLayout tabLayout4 = this.tabLayout;
        TabLayout.Tab tab4 = tabLayout4.newTab();
        tab4.setText(getResources().getString(R.string.night));
        tabLayout4.addTab(tab4);
        TabLayout tabLayout5 = this.tabLayout;
        TabLayout.Tab tab5 = tabLayout5.newTab();
        tab5.setText(getResources().getString(R.string.special));
        tabLayout5.addTab(tab5);
        TabLayout tabLayout6 = this.tabLayout;
        TabLayout.Tab tab6 = tabLayout6.newTab();
        tab6.setText(getResources().getString(R.string.storm));
        tabLayout6.addTab(tab6);
        TabLayout tabLayout7 = this.tabLayout;
        TabLayout.Tab tab7 = tabLayout7.newTab();
        tab7.setText(getResources().getString(R.string.sunset));
        tabLayout7.addTab(tab7);
        // Called only after all six tabs exist, so iScrolling sees the complete tab set together
        // with the list.
        Config.iScrolling(this, this.tabLayout, this.styleList, new int[]{0, 54, 94, 118, 134, 169, 211});
        // Only the first Datum feeds the list. onItemSelected reads the same index, so adapter
        // positions and detail positions must stay aligned.
        EffectAdapter effectAdapter = new EffectAdapter(this, (Datum) ringModel.getData().get(0), R.drawable.iv_picker, true, this, null, 0);
        this.styleList.setAdapter(effectAdapter);
        // Posting delays the runnable until backgroundView has been laid out, so its width and
        // height can be read.
        this.backgroundView.post(new SilhouetteRunnable(this,1));
        // Loads the default background into the target with mode 0. loadImage uses mode 1 for
        // items the user picks.
        RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap()
                .load(CalraVik.imageHostUrl + "/s252ZWdB/cloudy-01.jpg");
        builder.into(new SilhouetteImageTarget(this,0));
    }

    // Sizes the save layout to the scaled input, then runs body segmentation on the input bitmap
    public static void segmentImage(SilhoutteActivity silhoutteActivity) {
        // With no input bitmap the method does nothing: no analyzer is created and no toast is
        // shown.
        Bitmap source = inputBitmap;
        if (source != null) {
            // resultBitmap is the input scaled to backgroundView's current size. saveLayout is
            // then given exactly that size, so a later save captures an area matching the scaled
            // image.
            resultBitmap = BitmapLoader.scaleToFit(source, silhoutteActivity.backgroundView.getWidth(), silhoutteActivity.backgroundView.getHeight());
            silhoutteActivity.saveLayout.setLayoutParams(new LinearLayout.LayoutParams(resultBitmap.getWidth(), resultBitmap.getHeight()));
            Bitmap bitmap = inputBitmap;
            MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                    .setAnalyzerType(0)
                    .create();
            // Each call builds a new analyzer and overwrites segmentAnalyzer.
            silhoutteActivity.segmentAnalyzer = MLAnalyzerFactory.getInstance()
                    .getImageSegmentationAnalyzer(setting);
            if (bitmap != null) {
                MLFrame frame = new MLFrame.Creator()
                        .setBitmap(bitmap)
                        .create();
                // The analysis runs asynchronously. Its result reaches the listeners after this
                // method has returned.
                silhoutteActivity.segmentAnalyzer.asyncAnalyseFrame(frame)
                        .addOnSuccessListener(new SilhouetteCallback(silhoutteActivity))
                        .addOnFailureListener(new SilhouetteLoadCallback(silhoutteActivity));
            } else {
                silhoutteActivity.showNoHumanToast();
            }
        }
    }

    public final void showNoHumanToast() {
        Toast.makeText(getApplicationContext(), R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
    }

    /**
     * Downloads the URL as a bitmap and delivers it to the target with mode 1.
     */
    public final void loadImage(String url){
        RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap().load(url);
        builder.into(new SilhouetteImageTarget(this,1));
    }

@Override
public final void onItemSelected(int position) {
    // The position must be a valid index into the details of the first Datum, the same list the
    // adapter was built from.
    String filepath = ringModel.getData().get(0).getDetails().get(position).getImage();
    Boolean isProEnabled = ringModel.getData().get(0).getDetails().get(position).getPro();
    Boolean isAdEnabled = ringModel.getData().get(0).getDetails().get(position).getAd();
    selectedImage = filepath;
    // Checks run in this order: pro gate, ad gate, picker slot, plain load. For example, a
    // non-subscriber tapping a pro item at position 3 goes to ProActivity and nothing loads. A
    // subscriber tapping position 0 gets the picker.
    if (!Constants.isSubactive && !this.isPurchased && isProEnabled) {
        startActivity(new Intent(this, ProActivity.class));
        Log.e(TAG, "iClicked: Subscription Scren //// - SilhouetteActivity308");
    } else if (!Constants.isSubactive && !this.isPurchased && isAdEnabled) {
        // selectedImage was already stored above, so a load that happens after the ad still knows
        // which item was chosen.
        if (!adLoaded){
            this.interstitialAd.show();
        }else {
            loadImage(CalraVik.imageHostUrl+"/"+selectedImage);
        }
    } else if(position == 0){
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        // This request uses code 20. Its result falls into the generic RESULT_OK branch of
        // onActivityResult.
        startActivityForResult(photoPickerIntent, 20);
    }else {
            loadImage(CalraVik.imageHostUrl+"/"+selectedImage);
    }

}

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1024 is the erase screen. If eraseBitmap is null, the tint view keeps its current
        // image.
        if (resultCode == RESULT_OK && requestCode == 1024) {
            if(eraseBitmap != null) {
                tintView.setImageBitmap(eraseBitmap);
            }
        }else if (resultCode == RESULT_OK) {
            try {
                Uri imageUri = data.getData();
                InputStream imageStream = getContentResolver().openInputStream(imageUri);
                Bitmap selectedImage = BitmapFactory.decodeStream(imageStream);
                imageStream.close();
                backgroundView.setImageBitmap(selectedImage);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this,getString(R.string.Something_went_wrong),Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Finishes without calling setResult, so the caller gets RESULT_CANCELED.
        finish();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the analyzer. stop() can throw IOException, which is only logged.
        if (this.segmentAnalyzer != null) {
            try {
                this.segmentAnalyzer.stop();
            } catch (IOException e) {
                Log.e(TAG, "Stop analyzer failed: " + e.getMessage());
            }
        }
        // The overlay is cleared and then dropped so the activity no longer refers to it.
        if (this.overlay != null) {
            this.overlay.clear();
            this.overlay = null;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_eraser, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (item.getItemId() == R.id.mSave) {
            View v = saveLayout;
            Bitmap resultBitmap1 = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas ulCanvas = new Canvas(resultBitmap1);
            v.draw(ulCanvas);
            if(resultBitmap1 != null) {
                View view = saveLayout;
                // Renders saveLayout at its current on-screen size into a new ARGB_8888 bitmap, so
                // the saved result is the composed view rather than inputBitmap.
                Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                // AvatarCache.cachedBitmap is how the edited image reaches the next screen.
                AvatarCache.cachedBitmap = bitmap;
            }
            // The result intent carries "done". When opened from the editor, the same intent also
            // starts a new EditorActivity before this one finishes; otherwise only the result is
            // returned.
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
        } else if (item.getItemId() == R.id.mErase) {
            // EraseActivity reads its image from the static previewBitmap, so the field is set
            // before the start.
            EraseActivity.previewBitmap = inputBitmap;
            Intent intent = new Intent(this, EraseActivity.class);
            intent.putExtra(Constants.OPEN, Constants.KEY_OPEN_SILHOUETTE);
            startActivityForResult(intent, 1024);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void watchAd() {
        // Picks the loader by provider: "meta" gets SilhouetteCallback, "admob" gets
        // SilhouetteLoadCallback. Any other value loads nothing.
        switch (CalraVik.adProvider) {
            case "meta":
                RewardDialog dialog = this.interstitialAd;
                RewardDialog.loadRewardedVideo(this,new SilhouetteCallback(this),dialog);
                break;
            case "admob":
                dialog = this.interstitialAd;
                RewardDialog.loadRewardedAd(this, new SilhouetteLoadCallback(this),dialog);
                break;
        }
    }
}
