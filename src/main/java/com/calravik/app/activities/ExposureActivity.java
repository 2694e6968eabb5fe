/*
 * Lets the user blend a chosen overlay picture onto a photo handed over through AvatarCache, then
 * send the result back. onCreate takes the cached photo and reads exposure.json with Gson into
 * ringData. It fills the style list and the style and effect tabs, and posts two ExposureRunnable
 * tasks; runSegmentation sends the photo to the HMS image segmentation analyzer. Picking an entry
 * passes the subscription and reward-ad gates before the overlay is fetched with Glide or picked
 * from the gallery, and applyFilter renders it through FilterManager into mainImage. Saving draws
 * saveLayout into a bitmap, stores it back in AvatarCache and finishes with RESULT_OK.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.widget.ScreenTouchListener;
import androidx.recyclerview.widget.RecyclerView;

import tabs.HslItem;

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
import com.calravik.app.model.Datum;
import com.calravik.app.model.Details;
import com.calravik.app.model.RingModel;
import com.calravik.app.views.GraphicOverlay;

import listeners.ItemActionListener;
import listeners.SelectionListener;

import cache.AvatarCache;

import java.io.IOException;
import java.io.InputStream;

import app.editor.AdHelper;

import imaging.BitmapLoader;

import filters.FilterManager;

import effects.AlphaEffect;
import effects.DrawController;

import app.listeners.BaseThemedActivity;
import app.listeners.BitmapTarget;
import app.listeners.EditorSeekListener;
import app.listeners.ExposureCallbackListener;
import app.listeners.ExposureClickListener;
import app.listeners.ExposureRunnable;
import app.listeners.ExposureSegmentListener;

import app.adapters.EffectAdapter;

import app.ads.AdCallback;
import app.ads.RewardDialog;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;

public class ExposureActivity extends BaseThemedActivity implements SelectionListener, ItemActionListener, AdCallback {
    /**
     * Overlay picture, decoded from the gallery in onActivityResult; applyFilter hands it to
     * whichever controller it builds.
     */
    public Bitmap inputBitmap;
    /**
     * Photo taken from AvatarCache.cachedBitmap in onCreate; it is the frame runSegmentation
     * analyses.
     */
    public Bitmap originalBitmap;
    /**
     * Starts equal to originalBitmap; runSegmentation replaces it with a copy fitted to
     * filterImage, whose size also sets saveLayout.
     */
    public Bitmap scaledBitmap;
    public Bitmap sourceBitmap;
    public ImageView mainImage;
    public ImageView filterImage;
    public SeekBar filterSeekBar;
    /**
     * Each filter field holds the controller last built for its selectedStyle case in applyFilter.
     */
    public AlphaEffect filterNinth;
    public DrawController filterEighth;
    public DrawController filterSeventh;
    public DrawController filterSixth;
    public DrawController filterFifth;
    public DrawController filterFourth;
    public DrawController filterThird;
    public DrawController filterSecond;
    public DrawController filterFirst;
    public TabLayout styleTabs;
    public TabLayout effectTabs;
    public FilterManager filterPipeline;
    public RecyclerView styleList;
    /**
     * Chooses the case in applyFilter; the default of 1 matches the DrawController(13) that
     * onCreate builds up front.
     */
    public int selectedStyle = 1;
    public String currentImagePath;
    public RingModel ringData = null;
    /**
     * Passed with styleTabs and styleList to Config.iScrolling.
     */
    public final int[] tabPositions = {0, 7, 18, 24, 33, 44};
    public RewardDialog adHelper;
    /**
     * adLoaded must be true before an ad-gated entry is used; hasProduct comes from the "product"
     * flag in the "iap_pref" preferences.
     */
    public boolean adLoaded = false, hasProduct;
    public MLImageSegmentationAnalyzer segmentAnalyzer;
    public GraphicOverlay previewOverlay;
    public ImageView secondImage;
    public RelativeLayout saveLayout;
    /**
     * fromEditor comes from the "iFrom" extra and decides whether saving reopens EditorActivity.
     * overlayVisible lets the free path of onAdjust swap panels only once.
     */
    public boolean fromEditor, overlayVisible = true;

    public static final int defaultIndex = 0;

    public final void showNoHumanToast() {
        Toast.makeText(getApplicationContext(), R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
    }

    // Scales the photo to the preview size and starts segmentation on it
    public static void runSegmentation(ExposureActivity activity) {
        if (activity.originalBitmap != null) {
            activity.scaledBitmap = BitmapLoader.scaleToFit(activity.originalBitmap, activity.filterImage.getWidth(), activity.filterImage.getHeight());
            // Sizing the save area to the fitted bitmap makes the capture in onOptionsItemSelected
            // the same size as the preview.
            activity.saveLayout.setLayoutParams(new LinearLayout.LayoutParams(activity.scaledBitmap.getWidth(), activity.scaledBitmap.getHeight()));
            Bitmap bitmap2 = activity.originalBitmap;

            MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                    .setAnalyzerType(0)
                    .create();

            activity.segmentAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
            if (bitmap2 != null) {

                MLFrame mLFrame = new MLFrame.Creator().setBitmap(bitmap2).create();
                // Analysis runs asynchronously; success goes to ExposureSegmentListener and
                // failure to ExposureCallbackListener, both bound to this activity.
                activity.segmentAnalyzer.asyncAnalyseFrame(mLFrame)
                        .addOnSuccessListener(new ExposureSegmentListener(activity))
                        .addOnFailureListener(new ExposureCallbackListener(activity));

            } else {
                activity.showNoHumanToast();
            }
        }
    }

    /**
     * Glide loads the URL as a Bitmap and delivers it to a BitmapTarget built with mode 4 and this
     * activity.
     */
    public final void loadImage(String url) {
        RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap().load(url);
        requestBuilder.into(new BitmapTarget(4,this));
    }
    /**
     * Builds a fresh controller for cases 1 to 9 (case 9 uses AlphaEffect) and gives it
     * inputBitmap. For example, selectedStyle 3 installs DrawController(10). Any other value
     * leaves the pipeline's previous filter in place, but the image is still rendered below.
     */
    public final void applyFilter() {
        int selection = this.selectedStyle;
        if (selection == 1) {
            this.filterFirst = new DrawController(13);
            this.filterFirst.setBitmap(this.inputBitmap);
            this.filterPipeline.setFilter(this.filterFirst);
        } else if (selection == 2) {
            this.filterSecond = new DrawController(16);
            this.filterSecond.setBitmap(this.inputBitmap);
            this.filterPipeline.setFilter(this.filterSecond);
        } else if (selection == 3) {
            this.filterThird = new DrawController(10);
            this.filterThird.setBitmap(this.inputBitmap);
            this.filterPipeline.setFilter(this.filterThird);
        } else if (selection == 4) {
            this.filterFourth = new DrawController(4);
            this.filterFourth.setBitmap(this.inputBitmap);
            this.filterPipeline.setFilter(this.filterFourth);
        } else if (selection == 5) {
            this.filterFifth = new DrawController(14);
            this.filterFifth.setBitmap(this.inputBitmap);
            this.filterPipeline.setFilter(this.filterFifth);
        } else if (selection == 6) {
            this.filterSixth = new DrawController(0);
            this.filterSixth.setBitmap(this.inputBitmap);
            this.filterPipeline.setFilter(this.filterSixth);
        } else if (selection == 7) {
            this.filterSeventh = new DrawController(8);
            this.filterSeventh.setBitmap(this.inputBitmap);
            this.filterPipeline.setFilter(this.filterSeventh);
        } else if (selection == 8) {
            this.filterEighth = new DrawController(12);
            this.filterEighth.setBitmap(this.inputBitmap);
            this.filterPipeline.setFilter(this.filterEighth);
        } else if (selection == 9) {
            this.filterNinth = new AlphaEffect();
            this.filterNinth.setBitmap(this.inputBitmap);
            this.filterPipeline.setFilter(this.filterNinth);
        }
        FilterManager filterpipeline = this.filterPipeline;
        Bitmap bitmap = this.sourceBitmap;

        // The pipeline image is set after the filter, and rendering is requested before the
        // filtered bitmap is read into mainImage.
        filterpipeline.setImage(bitmap);
        this.filterPipeline.requestRender();
        this.mainImage.setImageBitmap(this.filterPipeline.getFilteredBitmap());
    }

    @Override
    public final void onItemSelected(int position) {
        // Every entry is looked up in the first data element at the tapped position, so the
        // position must be inside its details list.
        String i = ringData.getData().get(0).getDetails().get(position).getImage();
        Boolean  p = ringData.getData().get(0).getDetails().get(position).getPro();
        Boolean  a = ringData.getData().get(0).getDetails().get(position).getAd();

        // Stored before the gates, so a gated tap still updates the path used by later loads.
        currentImagePath = i;


        // The pro check runs first, so an entry flagged both pro and ad opens ProActivity. Both
        // flags are unboxed, so each entry needs them set.
        if (!Constants.isSubactive && !hasProduct && p) {
            Intent i2 = new Intent(this, ProActivity.class);
            startActivity(i2);
            Log.e("ContentValues", "iClicked: Subscription Scren //// - ExposureActivity308");
        } else if (!Constants.isSubactive && !hasProduct && a) {
            // While adLoaded is false, the reward dialog is shown and nothing is loaded.
            if (!this.adLoaded) {
                this.adHelper.show();
            } else {
                loadImage(CalraVik.imageHostUrl + "/" + currentImagePath);
            }
        } else {

            // The first item opens the gallery picker
            if(position == 0){
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                // Request code 20; onActivityResult does not check it and handles any OK result.
                startActivityForResult(intent, 20);
            }
            else{
                // Remote entries are fetched from the host URL joined to the entry's image path
                // with a slash.
                loadImage(CalraVik.imageHostUrl + "/" + currentImagePath);
            }

        }

    }




    @Override
    public final void onAdjust( int position) {
        Boolean  p = ringData.getData().get(0).getDetails().get(position).getPro();
        Boolean  a = ringData.getData().get(0).getDetails().get(position).getAd();

        if (!Constants.isSubactive && !hasProduct && p) {
            Intent i2 = new Intent(this, ProActivity.class);
            startActivity(i2);
            Log.e("ContentValues", "iClicked: Subscription Scren //// - ExposureActivity308");
        } else if (!Constants.isSubactive && !hasProduct && a) {
            if (!this.adLoaded) {
                this.adHelper.show();
            } else {
                // On this ad path overlayVisible is set back to true, so a later free tap can swap
                // the panels again.
                overlayVisible = true;
                findViewById(R.id.iOverlay).setVisibility(View.GONE);
                findViewById(R.id.oSet).setVisibility(View.VISIBLE);
            }
        } else {

            // On the free path the swap happens only while overlayVisible is true; after that,
            // calls do nothing until something sets it true again.
            if(overlayVisible) {
                overlayVisible = false;
                findViewById(R.id.iOverlay).setVisibility(View.GONE);
                findViewById(R.id.oSet).setVisibility(View.VISIBLE);
            }


        }
    }



    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            try {
                // Expects a result carrying a content Uri; the decoded image becomes inputBitmap
                // for applyFilter.
                Uri imageUri = data.getData();
                InputStream stream = getContentResolver().openInputStream(imageUri);
                inputBitmap = BitmapFactory.decodeStream(stream);
                stream.close();
                // applyFilter later sets sourceBitmap as the pipeline image, replacing this one
                // before rendering.
                filterPipeline.setImage(originalBitmap);
                applyFilter();
                // The panel swap runs only after decoding and filtering finish without an
                // IOException.
                overlayVisible = false;
                findViewById(R.id.iOverlay).setVisibility(View.GONE);
                findViewById(R.id.oSet).setVisibility(View.VISIBLE);

            } catch (IOException e) {
                e.printStackTrace();
                // Only a stream that can't be opened or closed is caught. The user sees a toast
                // and the panels stay as they were.
                Toast.makeText(ExposureActivity.this, getResources().getString(R.string.Something_went_wrong), Toast.LENGTH_LONG).show();
            }
        }

    }



    /**
     * Closes the screen with finish alone, without setting a result.
     */
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The theme is applied before super.onCreate and setContentView so the inflated views pick
        // it up.
        applyTheme();
        super.onCreate(bundle);
        setContentView(R.layout.activity_exposure);
        setupToolbar();
        getIntent().getStringExtra(Constants.OPEN);
        // Requires the launch intent to carry extras; an absent "iFrom" reads as false.
        this.fromEditor = getIntent().getExtras().getBoolean("iFrom");
        // Without a cached bitmap, originalBitmap stays null and runSegmentation does nothing.
        if (AvatarCache.cachedBitmap != null) {
            this.originalBitmap = AvatarCache.cachedBitmap;
        }
        this.scaledBitmap = this.originalBitmap;
        SharedPreferences pref = this.getSharedPreferences("iap_pref", Context.MODE_PRIVATE);
        this.hasProduct = pref.getBoolean("product", false);
        // Ads are set up only for users with no subscription, no product flag and no premium
        // purchase, and only for the one provider string checked here.
        if (!Constants.isSubactive && !this.hasProduct) {
            if (!Constants.shaPrefrence.getBoolean(Constants.premiumPurchase, false)) {
                if (CalraVik.adProvider.equals("admob")) {
                    AdHelper.initializeAds(this);

                }
            } else {
                Log.e("ContentValues", "onCreate: PremiumPurchaseDOneCloseAds - banner");
            }
        }
        // Built for every user, since the gates in onItemSelected and onAdjust may call show on
        // it.
        this.adHelper = new RewardDialog(this, this);
        this.styleList = (RecyclerView) findViewById(R.id.rvStyle);
        this.mainImage = (ImageView) findViewById(R.id.imgMain);
        this.filterImage = (ImageView) findViewById(R.id.ivFilter);
        this.secondImage = (ImageView) findViewById(R.id.imgMain2);
        this.saveLayout = (RelativeLayout) findViewById(R.id.rlSave);
        this.previewOverlay = (GraphicOverlay) findViewById(R.id.previewOverlay);
        // Clears any drawing left on the overlay before new results arrive.
        this.previewOverlay.clear();
        Handler handler = new Handler();

        // One task runs after a 10 ms delay; the other is queued on filterImage, so it runs once
        // that view is attached and can report its size.
        handler.postDelayed(new ExposureRunnable(ExposureActivity.this, 0), 10);
        this.filterImage.post(new ExposureRunnable(ExposureActivity.this, 1));
        this.styleTabs = (TabLayout) findViewById(R.id.tabTitle);
        this.styleTabs.addTab(this.styleTabs.newTab().setText(this.getResources().getString(R.string.forest)));
        this.styleTabs.addTab(this.styleTabs.newTab().setText(this.getResources().getString(R.string.mountain)));
        this.styleTabs.addTab(this.styleTabs.newTab().setText(this.getResources().getString(R.string.sense)));
        this.styleTabs.addTab(this.styleTabs.newTab().setText(this.getResources().getString(R.string.sunset)));
        this.styleTabs.addTab(this.styleTabs.newTab().setText(this.getResources().getString(R.string.sky)));
        // Tabs must be added before this call, which links them to scrolling in styleList.
        Config.iScrolling(this, styleTabs, styleList, tabPositions);

        this.filterFirst = new DrawController(13);

        this.filterPipeline = new FilterManager(this);
        this.effectTabs = (TabLayout) findViewById(R.id.tabEffect);
        this.effectTabs.addTab(this.effectTabs.newTab().setText(this.getResources().getString(R.string.normal)));
        this.effectTabs.addTab(this.effectTabs.newTab().setText(this.getResources().getString(R.string.blend_screen)));
        this.effectTabs.addTab(this.effectTabs.newTab().setText(this.getResources().getString(R.string.blend_multiply)));
        this.effectTabs.addTab(this.effectTabs.newTab().setText(this.getResources().getString(R.string.blend_Add)));
        this.effectTabs.addTab(this.effectTabs.newTab().setText(this.getResources().getString(R.string.overlay)));
        this.effectTabs.addTab(this.effectTabs.newTab().setText(this.getResources().getString(R.string.blend_soft_light)));
        this.effectTabs.addTab(this.effectTabs.newTab().setText(this.getResources().getString(R.string.blend_hard_light)));
        this.effectTabs.addTab(this.effectTabs.newTab().setText(this.getResources().getString(R.string.blend_Lighten)));
        this.effectTabs.addTab(this.effectTabs.newTab().setText(this.getResources().getString(R.string.blend_darken)));
        // Nine effect tabs, the same count as the nine cases in applyFilter; selection is handled
        // by HslItem in mode 1.
        this.effectTabs.setOnTabSelectedListener(new HslItem(this, 1));
        this.filterSeekBar = (SeekBar) findViewById(R.id.sbFilter);
        findViewById(R.id.ivClose).setOnClickListener(new ExposureClickListener(this));
        filterSeekBar.setOnSeekBarChangeListener(new EditorSeekListener(this, 0));
        try {
            // If the asset cannot be read or parsed, ringData stays null and the lookups below
            // fail.
            this.ringData = new Gson().fromJson(Config.iResource(this, "exposure.json"), RingModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("ContentValues", "onCreate: iClicked " + ringData.getData());
        // Uses the first data entry. Its first cell shows the picker icon, matching position 0
        // opening the gallery in onItemSelected.
        EffectAdapter effectAdapter = new EffectAdapter(this, this.ringData.getData().get(0), R.drawable.iv_picker, true, this, this,0);
        this.styleList.setAdapter(effectAdapter);
        effectAdapter.notifyDataSetChanged();


        // Touching the compare button is handled by ScreenTouchListener in mode 11.
        findViewById(R.id.ivCompare).setOnTouchListener(new ScreenTouchListener(11, this));
    }



    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_saved, menu);
        return true;
    }

    /**
     * Stops the analyzer before the overlay is cleared and released; a failed stop is only logged.
     */
    public final void onDestroy() {
        super.onDestroy();
        if (this.segmentAnalyzer != null) {
            try {
                this.segmentAnalyzer.stop();
            } catch (IOException e) {
                Log.e("ContentValues", "Stop analyzer failed: " + e.getMessage());
            }
        }
        GraphicOverlay graphicOverlay = this.previewOverlay;
        if (graphicOverlay != null) {
            graphicOverlay.clear();
            this.previewOverlay = null;
        }
    }

    /**
     * Home closes the screen, any item other than save goes to the superclass, and save captures
     * the result.
     */
    public final boolean onOptionsItemSelected(MenuItem menuitem) {
        int i = menuitem.getItemId();
        if (menuitem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (R.id.mSave != i) {
            return super.onOptionsItemSelected(menuitem);
        } else {
            RelativeLayout constraintLayout = this.saveLayout;
            // Bitmap.createBitmap needs saveLayout to have a non-zero width and height, so saving
            // only works after layout.
            Bitmap createBitmap = Bitmap.createBitmap(constraintLayout.getWidth(), constraintLayout.getHeight(), Bitmap.Config.ARGB_8888);
            constraintLayout.draw(new Canvas(createBitmap));
            if (createBitmap != null) {
                RelativeLayout constraintLayout2 = this.saveLayout;
                // The layout is drawn a second time, and that capture is what goes into the shared
                // AvatarCache slot that onCreate reads.
                Bitmap createBitmap2 = Bitmap.createBitmap(constraintLayout2.getWidth(), constraintLayout2.getHeight(), Bitmap.Config.ARGB_8888);
                constraintLayout2.draw(new Canvas(createBitmap2));
                AvatarCache.cachedBitmap = createBitmap2;
            }
            final Intent intent = new Intent(this, EditorActivity.class);
            intent.putExtra("done", "done");
            // -1 is RESULT_OK; the intent carries "done" so the caller can tell the edit was
            // saved.
            setResult(-1, intent);
            // When opened from the editor, a new EditorActivity is started with the same intent;
            // either way the screen then finishes.
            if (this.fromEditor) {
                startActivity(intent);
                finish();
            } else {
                finish();
            }

            return true;
        }
    }

    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void watchAd() {
        String provider = CalraVik.adProvider;
        if (!provider.equals("meta")) {
            if (provider.equals("admob")) {
                RewardDialog aHelper = this.adHelper;
                // The loaded ad reports back through an ExposureCallbackListener bound to this
                // activity.
                RewardDialog.loadRewardedAd(this, new ExposureCallbackListener(this), aHelper);
            }
        } else {
            RewardDialog aHelper2 = this.adHelper;
            // The other provider uses the video loader, reporting through an
            // ExposureSegmentListener instead.
            RewardDialog.loadRewardedVideo(this, new ExposureSegmentListener(this), aHelper2);
        }
    }
}
