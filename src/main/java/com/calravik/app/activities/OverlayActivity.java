/*
 * Lets the user lay a texture over a photo, blend the two, set the opacity and save the result.
 * onCreate takes the photo from AvatarCache.cachedBitmap, builds the title and effect tabs, and
 * reads overlay.json into ringData for the style list. prepareLayers turns the photo and a texture
 * into a set of layer bitmaps in a fixed order. A texture picked from the gallery or downloaded
 * through Glide is run through setSourceBitmap and applySelectedFilter. Picks are gated by the
 * subscription and purchase flags and by a reward ad. Saving renders layerLayout into
 * AvatarCache.cachedBitmap and finishes with RESULT_OK.
 */
package com.calravik.app.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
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

import androidx.appcompat.widget.ScreenTouchListener;
import androidx.recyclerview.widget.RecyclerView;

import tabs.HslItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.tabs.TabLayout;
import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.constants.Config;
import com.calravik.app.constants.Constants;
import com.calravik.app.model.RingModel;
import com.google.gson.Gson;
import app.listeners.BaseThemedActivity;
import app.listeners.BitmapTarget;
import app.listeners.EditorSeekListener;
import app.listeners.OverlayRunnable;
import app.listeners.OverlaySetClickListener;
import app.adapters.EffectAdapter;
import app.ads.AdCallback;
import app.ads.RewardDialog;
import app.callbacks.TaggedCallback;
import app.messaging.TaskCallback;
import app.editor.AdHelper;
import util.TextFormatter;

import listeners.SelectionListener;
import listeners.ItemActionListener;

import cache.AvatarCache;

import filters.FilterManager;

import effects.AlphaEffect;
import effects.DrawController;

import java.io.IOException;
import java.io.InputStream;

import imaging.BitmapLoader;

/**
 * Most state lives in public fields. The activity hands itself to EffectAdapter, RewardDialog and
 * the listener and runnable objects it creates in onCreate.
 */
public class OverlayActivity extends BaseThemedActivity implements SelectionListener, ItemActionListener, AdCallback {
    public static final int DEFAULT_MODE = 0;

    /**
     * The cutout texture with the photo drawn over it. applySelectedFilter passes this bitmap to
     * filterManager.setImage.
     */
    public Bitmap normalBlendBitmap;
    public Bitmap cutoutBitmap;

    public AlphaEffect overlayFilter;
    /**
     * Each field here is replaced by a new instance every time its branch in applySelectedFilter
     * runs. The instances differ only by the constructor argument they are given.
     */
    public DrawController dissolveFilter, gradientFilter, grungeFilter, artisticFilter, flameFilter, analogFilter, miscFilter, wallFilter, paperFilter, vintageFilter, waterColorFilter, lightLeaFilter, postcardFilter, lightLeakFilter, neonFilter, bokehFilter, abstractFilter, blendScreenFilter;
    public FilterManager filterManager;
    public RewardDialog adDialog;

    /**
     * Starts equal to sourceBitmap in onCreate. prepareLayers replaces it with a copy scaled to
     * originalView, and layerLayout is sized to match.
     */
    public Bitmap displayBitmap;
    public Bitmap effectBitmap;
    public ImageView effectView;
    public ImageView originalView;
    public FrameLayout layerLayout;
    public SeekBar opacitySeekBar;
    public TabLayout titleTabs, effectTabs;
    public String selectedImageName;
    public boolean isProPurchased;
    public RecyclerView styleList;
    public boolean fromEditor;
    public RingModel ringData = null;
    /**
     * The photo taken from AvatarCache. Nothing here replaces it. Every layer bitmap is built at
     * its pixel size and drawn at 0,0, so all layers stay aligned.
     */
    public Bitmap sourceBitmap;
    public Bitmap maskBitmap;
    /**
     * The overlay texture, center-cropped to sourceBitmap's size. It starts as R.drawable.analog1
     * and is replaced by gallery or downloaded picks through setSourceBitmap.
     */
    public Bitmap analogBitmap;

    /**
     * The default of 2 makes applySelectedFilter take its DrawController(16) branch until
     * something changes the index.
     */
    public int selectedFilterIndex = 2;
    /**
     * One flag shared by all ad-gated items. Once it is true, every such item in onItemSelected
     * and onAdjust skips the reward dialog.
     */
    public boolean adWatched = false;
    /**
     * Tracks whether the style panel is open. It is cleared whenever onAdjust or a gallery pick
     * hides R.id.iOverlay.
     */
    public boolean panelVisible = true;

    /**
     * Reads originalView's width and height, which are zero until layout has run, so call it only
     * after the view is laid out. Without a source photo it does nothing at all.
     */
    public static void prepareLayers(OverlayActivity activity) {
        if (activity.sourceBitmap != null) {
            activity.displayBitmap = BitmapLoader.scaleToFit(activity.sourceBitmap, activity.originalView.getWidth(), activity.originalView.getHeight());
            activity.layerLayout.setLayoutParams(new LinearLayout.LayoutParams(activity.displayBitmap.getWidth(), activity.displayBitmap.getHeight()));

            if (activity.displayBitmap != null && activity.originalView != null) {
                Bitmap hueOverlay = BitmapFactory.decodeResource(activity.getResources(), R.drawable.analog1);
                // The texture is cropped to the full-size sourceBitmap rather than displayBitmap.
                // That keeps every later layer on the photo's own pixel grid.
                activity.analogBitmap = centerCropBitmap(hueOverlay, activity.sourceBitmap.getWidth(), activity.sourceBitmap.getHeight());
                // The order matters: the mask needs analogBitmap and sourceBitmap, the cutout
                // needs the mask, and the blend and SRC_IN layers both need the cutout. Reordering
                // would read null or stale fields.
                activity.maskBitmap = activity.buildMaskLayer();
                activity.cutoutBitmap = activity.buildCutoutLayer();
                activity.normalBlendBitmap = activity.buildBlendLayer();
                activity.originalView.setImageBitmap(activity.sourceBitmap);
                activity.effectBitmap = activity.buildSrcInLayer();
                activity.effectView.setImageBitmap(activity.effectBitmap);
                // The seek bar's progress is used unchanged as the image alpha, which
                // setImageAlpha takes in the range 0 to 255.
                activity.effectView.setImageAlpha(activity.opacitySeekBar.getProgress());
            }
        }
    }

    /**
     * Scales the source by the larger of the two ratios so it covers the target, then centers it
     * and lets the overflow fall outside the canvas. Example: a 1000x500 source into 400x400 gives
     * scale max(0.4, 0.8) = 0.8. The scaled image is 800x400, dx = (400 - 800) / 2 = -200 and dy =
     * 0, so 200 pixels are cut from each side.
     */
    public static Bitmap centerCropBitmap(Bitmap srcBitmap, int targetWidth, int targetHeight) {
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        float scale = Math.max((float) targetWidth / srcWidth, (float) targetHeight / srcHeight);
        float dx = (targetWidth - srcWidth * scale) / 2;
        float dy = (targetHeight - srcHeight * scale) / 2;
        RectF dstRect = new RectF(dx, dy, dx + srcWidth * scale, dy + srcHeight * scale);
        // The output uses the source's own Bitmap.Config rather than ARGB_8888, unlike the layer
        // builders below.
        Bitmap croppedBitmap = Bitmap.createBitmap(targetWidth, targetHeight, srcBitmap.getConfig());
        Canvas canvas = new Canvas(croppedBitmap);
        canvas.drawBitmap(srcBitmap, null, dstRect, null);

        return croppedBitmap;
    }

    /**
     * Draws the photo, then draws it again with DST_OUT, which leaves destination alpha times (1 -
     * source alpha). An opaque pixel ends at alpha 0 and an empty pixel stays 0. A pixel at alpha
     * 0.5 ends at 0.5 × 0.5 = 0.25, so only partly transparent parts of the photo remain in the
     * mask. The size comes from analogBitmap, which matches the photo.
     */
    public final Bitmap buildMaskLayer() {
        Bitmap mask = Bitmap.createBitmap(analogBitmap.getWidth(), analogBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mask);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        canvas.drawBitmap(sourceBitmap, 0, 0, paint);
        paint.setXfermode(null);

        return mask;
    }

    /**
     * Draws the cutout texture, then the photo over it with normal source-over blending. Where the
     * photo is opaque it hides the texture; where it is transparent the texture shows.
     */
    public final Bitmap buildBlendLayer() {
        Bitmap blendBitmap = Bitmap.createBitmap(cutoutBitmap.getWidth(), cutoutBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(blendBitmap);
        canvas.drawBitmap(cutoutBitmap, 0, 0, null);
        canvas.drawBitmap(sourceBitmap, 0, 0, null);

        return blendBitmap;
    }

    /**
     * Draws the photo, then the cutout with SRC_IN, which keeps source color times destination
     * alpha. The result is the texture clipped to the photo's shape. Where the photo has alpha 0
     * the output is empty, whatever the texture holds.
     */
    public final Bitmap buildSrcInLayer() {
        Bitmap srcI = Bitmap.createBitmap(analogBitmap.getWidth(), analogBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(srcI);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(sourceBitmap, 0, 0, null);
        canvas.drawBitmap(cutoutBitmap, 0, 0, paint);
        paint.setXfermode(null);

        return srcI;
    }

    /**
     * Draws the texture, then the mask with DST_OUT, so texture alpha is multiplied by (1 - mask
     * alpha). Example: mask alpha 0.25 leaves 75% of the texture's alpha, and mask alpha 0 leaves
     * the texture untouched.
     */
    public final Bitmap buildCutoutLayer() {
        Bitmap cutoutBitmap = Bitmap.createBitmap(analogBitmap.getWidth(), analogBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cutoutBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        canvas.drawBitmap(analogBitmap, 0, 0, null);
        canvas.drawBitmap(maskBitmap, 0, 0, paint);
        paint.setXfermode(null);

        return cutoutBitmap;
    }

    /**
     * Chooses the filter for selectedFilterIndex values 1 to 19. Value 16 uses AlphaEffect and the
     * others use DrawController with differing arguments. Any other value matches no branch, so
     * filterManager keeps whatever filter it had and is still re-rendered below. Each chosen
     * filter is given effectBitmap, so that layer must already be built.
     */
    public final void applySelectedFilter() {
        if (selectedFilterIndex == 1) {
            paperFilter = new DrawController(13);
            paperFilter.setBitmap(effectBitmap);
            filterManager.setFilter(paperFilter);
        } else if (selectedFilterIndex == 2) {
            analogFilter = new DrawController(16);
            analogFilter.setBitmap(effectBitmap);
            filterManager.setFilter(analogFilter);
        } else if (selectedFilterIndex == 3) {
            abstractFilter = new DrawController(12);
            abstractFilter.setBitmap(effectBitmap);
            filterManager.setFilter(abstractFilter);
        } else if (selectedFilterIndex == 4) {
            wallFilter = new DrawController(10);
            wallFilter.setBitmap(effectBitmap);
            filterManager.setFilter(wallFilter);
        } else if (selectedFilterIndex == 5) {
            gradientFilter = new DrawController(4);
            gradientFilter.setBitmap(effectBitmap);
            filterManager.setFilter(gradientFilter);
        } else if (selectedFilterIndex == 6) {
            lightLeaFilter = new DrawController(14);
            lightLeaFilter.setBitmap(effectBitmap);
            filterManager.setFilter(lightLeaFilter);
        } else if (selectedFilterIndex == 7) {
            miscFilter = new DrawController(0);
            miscFilter.setBitmap(effectBitmap);
            filterManager.setFilter(miscFilter);
        } else if (selectedFilterIndex == 8) {
            bokehFilter = new DrawController(5);
            bokehFilter.setBitmap(effectBitmap);
            filterManager.setFilter(bokehFilter);
        } else if (selectedFilterIndex == 9) {
            grungeFilter = new DrawController(8);
            grungeFilter.setBitmap(effectBitmap);
            filterManager.setFilter(grungeFilter);
        } else if (selectedFilterIndex == 10) {
            neonFilter = new DrawController(7);
            neonFilter.setBitmap(effectBitmap);
            filterManager.setFilter(neonFilter);
        } else if (selectedFilterIndex == 11) {
            artisticFilter = new DrawController(3);
            artisticFilter.setBitmap(effectBitmap);
            filterManager.setFilter(artisticFilter);
        } else if (selectedFilterIndex == 12) {
            flameFilter = new DrawController(6);
            flameFilter.setBitmap(effectBitmap);
            filterManager.setFilter(flameFilter);
        } else if (selectedFilterIndex == 13) {
            postcardFilter = new DrawController(11);
            postcardFilter.setBitmap(effectBitmap);
            filterManager.setFilter(postcardFilter);
        } else if (selectedFilterIndex == 14) {
            waterColorFilter = new DrawController(17);
            waterColorFilter.setBitmap(effectBitmap);
            filterManager.setFilter(waterColorFilter);
        } else if (selectedFilterIndex == 16) {
            overlayFilter = new AlphaEffect();
            overlayFilter.setBitmap(effectBitmap);
            filterManager.setFilter(overlayFilter);
        } else if (selectedFilterIndex == 15) {
            blendScreenFilter = new DrawController(2);
            blendScreenFilter.setBitmap(effectBitmap);
            filterManager.setFilter(blendScreenFilter);
        } else if (selectedFilterIndex == 17) {
            lightLeakFilter = new DrawController(1);
            lightLeakFilter.setBitmap(effectBitmap);
            filterManager.setFilter(lightLeakFilter);
        } else if (selectedFilterIndex == 18) {
            vintageFilter = new DrawController(9);
            vintageFilter.setBitmap(effectBitmap);
            filterManager.setFilter(vintageFilter);
        } else if (selectedFilterIndex == 19) {
            dissolveFilter = new DrawController(15);
            dissolveFilter.setBitmap(effectBitmap);
            filterManager.setFilter(dissolveFilter);
        }
        // Runs after the filter is set, on the blend layer as input. The rendered result replaces
        // effectView's image, and the alpha set from the seek bar is not touched here.
        filterManager.setImage(normalBlendBitmap);
        filterManager.requestRender();
        effectView.setImageBitmap(filterManager.getFilteredBitmap());
    }

    /**
     * The argument becomes the new texture, not the photo. sourceBitmap is only read for its size
     * and is redrawn unchanged into originalView. The rebuild follows the same order as
     * prepareLayers. A null sourceBitmap throws here, which onActivityResult's check prevents.
     */
    public final void setSourceBitmap(Bitmap newBitmap) {
        analogBitmap = centerCropBitmap(newBitmap, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        maskBitmap = buildMaskLayer();
        cutoutBitmap = buildCutoutLayer();
        normalBlendBitmap = buildBlendLayer();
        originalView.setImageBitmap(sourceBitmap);
        effectBitmap = buildSrcInLayer();
        effectView.setImageBitmap(effectBitmap);
        effectView.setImageAlpha(opacitySeekBar.getProgress());
    }

    /**
     * Glide downloads asynchronously. The bitmap is delivered to a BitmapTarget built with this
     * activity, so nothing changes when this method returns.
     */
    public final void loadImage(String imageUrl) {
        RequestBuilder<Bitmap> download = Glide.with(this).asBitmap().load(imageUrl);
        download.into(new BitmapTarget(9, this));
    }

    // ==============
    // ON-CLICK DEFINE
    // ==================
    @Override
    public final void onItemSelected(int iClicked) {
        // The clicked position indexes the details of the first data group only. onAdjust and the
        // adapter built in onCreate use the same group.
        String imageName = ringData.getData().get(0).getDetails().get(iClicked).getImage();
        Boolean isPro = ringData.getData().get(0).getDetails().get(iClicked).getPro();
        Boolean isAD = ringData.getData().get(0).getDetails().get(iClicked).getAd();

        selectedImageName = imageName;

        // The gates are checked in order: a pro item opens ProActivity, then an ad item shows the
        // reward dialog until adWatched is set. An active subscription or a stored purchase skips
        // both.
        if (!Constants.isSubactive && !isProPurchased && isPro) {
            startActivity(new Intent(this, ProActivity.class));
            Log.e("ContentValues", "iClicked: Subscription Scren //// - ArtActivity308");

        } else if (!Constants.isSubactive && !isProPurchased && isAD) {
            if (!adWatched) {
                adDialog.show();
            } else {
                loadImage(CalraVik.imageHostUrl + "/" + selectedImageName);
            }
        } else {
            // Only in the ungated branch does position 0 open the gallery, with request code 20.
            // Every other position downloads imageHostUrl + "/" + the item's image name.
            if (iClicked == 0) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 20);
            } else {
                loadImage(CalraVik.imageHostUrl + "/" + selectedImageName);
            }
        }
    }

    @Override
    public final void onAdjust(int iClicked) {
        // Uses the same pro and ad gates as onItemSelected. It only swaps the style panel for
        // R.id.oSet and loads no image.
        Boolean isPro = ringData.getData().get(0).getDetails().get(iClicked).getPro();
        Boolean isAD = ringData.getData().get(0).getDetails().get(iClicked).getAd();

        if (!Constants.isSubactive && !isProPurchased && isPro) {
            startActivity(new Intent(this, ProActivity.class));
            Log.e("ContentValues", "iClicked: Subscription Scren //// - ArtActivity308");

        } else if (!Constants.isSubactive && !isProPurchased && isAD) {
            if (!adWatched) {
                adDialog.show();
            } else {
                // After an ad has been watched, the panel is hidden even if panelVisible is
                // already false. The ungated branch below acts only while the panel is open.
                panelVisible = false;
                Config.iVisible(findViewById(R.id.oSet));
                findViewById(R.id.iOverlay).setVisibility(View.GONE);
            }
        } else {
            if (panelVisible) {
                panelVisible = false;
                Config.iVisible(findViewById(R.id.oSet));
                findViewById(R.id.iOverlay).setVisibility(View.GONE);
            }
        }
    }

    // ==============
    // GALLERY
    // ==================
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. The request code is not compared; 20 is the only code this class starts
        // an activity for a result with. Without a photo there is nothing to lay the pick over.
        if (resultCode == -1 && sourceBitmap != null) {
            try {
                Uri imageUri = data.getData();
                InputStream inputStream = getContentResolver().openInputStream(imageUri);
                Bitmap selectedImage = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                // The texture layers are rebuilt before the filter runs, because
                // applySelectedFilter reads effectBitmap and normalBlendBitmap.
                setSourceBitmap(selectedImage);
                applySelectedFilter();

                // The panel is hidden only after the new overlay has been applied. On
                // IOException it stays open and a toast is shown.
                panelVisible = false;
                findViewById(R.id.iOverlay).setVisibility(View.GONE);
                Config.iVisible(findViewById(R.id.oSet));

            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(OverlayActivity.this, getString(R.string.Something_went_wrong), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Finishing without setResult leaves the caller with RESULT_CANCELED, and
        // AvatarCache.cachedBitmap keeps what it held.
        finish();
    }

    // ==============
    // CREATION
    // ==================

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView, so views inflate with it.
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_overlay);

        setupToolbar();
        getIntent().getStringExtra(Constants.OPEN);
        fromEditor = getIntent().getExtras().getBoolean("iFrom");
        // When the cache is empty, sourceBitmap stays null. prepareLayers then does nothing and
        // gallery results are ignored.
        if (AvatarCache.cachedBitmap != null) { sourceBitmap = AvatarCache.cachedBitmap; }

        adDialog = new RewardDialog(this, this);
        SharedPreferences prefs = getSharedPreferences("iap_pref", Context.MODE_PRIVATE);
        // A purchase stored under "product" in "iap_pref" counts like an active subscription for
        // every gate in this class.
        isProPurchased = prefs.getBoolean("product", false);

        // A banner loads only with no subscription, no stored purchase, no premiumPurchase flag
        // and "admob" as the provider.
        if (!Constants.isSubactive && !isProPurchased) {
            if (Constants.shaPrefrence.getBoolean(Constants.premiumPurchase, false)) {
                Log.e("ContentValues", "onCreate: PremiumPurchaseDOneCloseAds - banner");
            } else {
                if (CalraVik.adProvider.equals("admob")) {
                    AdHelper.loadBannerAd(findViewById(R.id.iBanner), this);
                }
            }
        }

        displayBitmap = sourceBitmap;
        originalView = findViewById(R.id.ivOriginal);
        effectView = findViewById(R.id.ivEffect);
        opacitySeekBar = findViewById(R.id.sbOverlay);
        layerLayout = findViewById(R.id.flLayer);
        Glide.with(this).load(R.drawable.iv_loading).into((ImageView) findViewById(R.id.ivGone));

        // Two runnables are queued: one on a Handler after 10 ms, and one through
        // originalView.post, which runs on the UI thread once the view is attached.
        new Handler().postDelayed(new OverlayRunnable(OverlayActivity.this, 0), 10);
        originalView.post(new OverlayRunnable(OverlayActivity.this, 1));

        styleList = findViewById(R.id.rvStyle);
        // Built with the application context rather than the activity.
        filterManager = new FilterManager(getApplicationContext());

        titleTabs = findViewById(R.id.tabTitle);
        // Fifteen title tabs are added. Config.iScrolling receives them together with styleList
        // and tabPositions, so adding, removing or reordering a tab should be checked against that
        // array.
        TabLayout.Tab tab = titleTabs.newTab();
        TextFormatter.addTab(this, R.string.analog, tab, titleTabs, tab);
        tab = titleTabs.newTab();
        TextFormatter.addTab(this, R.string.gradient, tab, titleTabs, tab);
        tab = titleTabs.newTab();
        TextFormatter.addTab(this, R.string.paper, tab, titleTabs, tab);
        tab = titleTabs.newTab();
        TextFormatter.addTab(this, R.string.wall, tab, titleTabs, tab);
        tab = titleTabs.newTab();
        TextFormatter.addTab(this, R.string.water_color, tab, titleTabs, tab);
        tab = titleTabs.newTab();
        TextFormatter.addTab(this, R.string.abstrac, tab, titleTabs, tab);
        tab = titleTabs.newTab();
        TextFormatter.addTab(this, R.string.artistic, tab, titleTabs, tab);
        tab = titleTabs.newTab();
        TextFormatter.addTab(this, R.string.bokeh, tab, titleTabs, tab);
        tab = titleTabs.newTab();
        TextFormatter.addTab(this, R.string.flame, tab, titleTabs, tab);
        tab = titleTabs.newTab();
        TextFormatter.addTab(this, R.string.grunge, tab, titleTabs, tab);
        tab = titleTabs.newTab();
        TextFormatter.addTab(this, R.string.light_lea2, tab, titleTabs, tab);
        tab = titleTabs.newTab();
        TextFormatter.addTab(this, R.string.light_leak, tab, titleTabs, tab);
        tab = titleTabs.newTab();
        TextFormatter.addTab(this, R.string.postcard, tab, titleTabs, tab);
        tab = titleTabs.newTab();
        TextFormatter.addTab(this, R.string.neon, tab, titleTabs, tab);
        tab = titleTabs.newTab();
        TextFormatter.addTab(this, R.string.vintage, tab, titleTabs, tab);
        Config.iScrolling(this, titleTabs, styleList, tabPositions);

        // Nineteen blend tabs are added, and their selection is handled by an HslItem built with
        // this activity.
        effectTabs = findViewById(R.id.tabEffect);
        tab = effectTabs.newTab();
        TextFormatter.addTab(this, R.string.normal, tab, effectTabs, tab);
        tab = effectTabs.newTab();
        TextFormatter.addTab(this, R.string.blend_screen, tab, effectTabs, tab);
        tab = effectTabs.newTab();
        TextFormatter.addTab(this, R.string.blend_multiply, tab, effectTabs, tab);
        tab = effectTabs.newTab();
        TextFormatter.addTab(this, R.string.blend_Lighten, tab, effectTabs, tab);
        tab = effectTabs.newTab();
        TextFormatter.addTab(this, R.string.blend_darken, tab, effectTabs, tab);
        tab = effectTabs.newTab();
        TextFormatter.addTab(this, R.string.overlay, tab, effectTabs, tab);
        tab = effectTabs.newTab();
        TextFormatter.addTab(this, R.string.blend_Add, tab, effectTabs, tab);
        tab = effectTabs.newTab();
        TextFormatter.addTab(this, R.string.blend_diff, tab, effectTabs, tab);
        tab = effectTabs.newTab();
        TextFormatter.addTab(this, R.string.blend_hard_light, tab, effectTabs, tab);
        tab = effectTabs.newTab();
        TextFormatter.addTab(this, R.string.blend_exclusion, tab, effectTabs, tab);
        tab = effectTabs.newTab();
        TextFormatter.addTab(this, R.string.blend_color_dodge, tab, effectTabs, tab);
        tab = effectTabs.newTab();
        TextFormatter.addTab(this, R.string.blend_divide, tab, effectTabs, tab);
        tab = effectTabs.newTab();
        TextFormatter.addTab(this, R.string.blend_linear_burn, tab, effectTabs, tab);
        tab = effectTabs.newTab();
        TextFormatter.addTab(this, R.string.blend_soft_light, tab, effectTabs, tab);
        tab = effectTabs.newTab();
        TextFormatter.addTab(this, R.string.blend_dissolve, tab, effectTabs, tab);
        tab = effectTabs.newTab();
        TextFormatter.addTab(this, R.string.blend_color_burn, tab, effectTabs, tab);
        tab = effectTabs.newTab();
        TextFormatter.addTab(this, R.string.color, tab, effectTabs, tab);
        tab = effectTabs.newTab();
        TextFormatter.addTab(this, R.string.hue, tab, effectTabs, tab);
        tab = effectTabs.newTab();
        TextFormatter.addTab(this, R.string.saturation, tab, effectTabs, tab);
        effectTabs.setOnTabSelectedListener(new HslItem(this, 2));

        try {
            // If reading or parsing overlay.json fails, the exception is only printed and ringData
            // stays null.
            String strResp = Config.iResource(this, "overlay.json");
            ringData = new Gson().fromJson(strResp, RingModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.e("ContentValues", "onCreate: iClicked " + ringData.getData());
        // Only the first data group is shown. onItemSelected and onAdjust also index
        // getData().get(0), so change them together.
        EffectAdapter styleAdapter = new EffectAdapter(this, ringData.getData().get(0), R.drawable.iv_picker, true, this, this, 0);
        styleList.setAdapter(styleAdapter);
        // The compare button, close button and opacity seek bar are wired to helper objects built
        // with this activity and a numeric tag.
        findViewById(R.id.ivCompare).setOnTouchListener(new ScreenTouchListener(14, this));
        findViewById(R.id.ivClose).setOnClickListener(new OverlaySetClickListener(this));
        opacitySeekBar.setOnSeekBarChangeListener(new EditorSeekListener(this, 4));
    }

    /**
     * Instance initializers run before onCreate, so this array is already set when onCreate passes
     * it to Config.iScrolling.
     */
    public final int[] tabPositions = new int[]{0, 8, 25, 32, 43, 49, 71, 94, 118, 134, 144, 156, 171, 186, 227, 248};

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_saved, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        // Renders layerLayout, with the photo and the effect view at its current alpha, into a new
        // bitmap the size of the layout. createBitmap throws if the layout has zero width or
        // height.
        if (id == R.id.mSave) {
            View layerView = this.layerLayout;
            Bitmap bitmap = Bitmap.createBitmap(layerView.getWidth(), layerView.getHeight(), Bitmap.Config.ARGB_8888);
            layerView.draw(new Canvas(bitmap));
            if (bitmap != null) {
                View layerViewFinal = this.layerLayout;
                Bitmap bitmapFinal = Bitmap.createBitmap(layerViewFinal.getWidth(), layerViewFinal.getHeight(), Bitmap.Config.ARGB_8888);
                layerViewFinal.draw(new Canvas(bitmapFinal));
                // This static becomes the saved image that later readers of AvatarCache see.
                AvatarCache.cachedBitmap = bitmapFinal;
            }
            Intent intent = new Intent(this, EditorActivity.class);
            intent.putExtra("done", "done");
            // RESULT_OK is set with the "done" extra either way. When opened from the editor, the
            // same intent also starts EditorActivity before this activity finishes.
            setResult(-1, intent);
            if (fromEditor) {
                startActivity(intent);
                finish();
            } else {
                finish();
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void watchAd() {
        String providerId = CalraVik.adProvider;
        switch (providerId) {
            case "admob":
                RewardDialog.loadRewardedAd(this, new TaggedCallback(15, this), adDialog);
                break;
            case "meta":
                RewardDialog.loadRewardedVideo(this, new TaskCallback(14, this), adDialog);
                break;
        }
    }
}
