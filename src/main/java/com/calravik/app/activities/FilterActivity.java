/*
 * Picks a colour filter for the shared image and previews it over the unfiltered bitmap. onCreate
 * builds the tabs, parses filters.json and preselects entry 0. A tap goes to onItemSelected, which
 * gates the entry and then calls loadFilterImage to fetch the overlay through Glide into a
 * BitmapTarget. applyFilterPreview combines sourceBitmap with originalBitmap through effectFilter
 * and filterRenderer and shows the result. The fields currentImage, isAdUnlocked and
 * seekBarVisible are shared between the selection handlers and the reward callbacks in watchAd.
 */
package com.calravik.app.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.constants.Config;
import com.calravik.app.constants.Constants;
import com.calravik.app.model.RingModel;

import app.adapters.EffectAdapter;
import app.ads.AdCallback;
import app.ads.RewardDialog;
import cache.AvatarCache;
import app.editor.AdHelper;
import effects.AlphaEffect;
import filters.FilterManager;
import app.listeners.BaseThemedActivity;
import app.listeners.BitmapTarget;
import app.listeners.EditorSeekListener;
import listeners.ItemActionListener;
import listeners.SelectionListener;
import util.TextFormatter;

import java.util.Objects;

/**
 * Filter picker. It shows AvatarCache.cachedBitmap and lists the entries of group 0 in
 * filters.json. Pro and ad entries are gated for users with no subscription or premium flag. On
 * save, the bitmap on screen goes back through AvatarCache.cachedBitmap.
 */
public class FilterActivity extends BaseThemedActivity implements SelectionListener, ItemActionListener, AdCallback {
   /**
    * Built with 0.5f in onCreate and reused for every preview; applyFilterPreview sets its source
    * bitmap before each render.
    */
   public AlphaEffect effectFilter;
   public PhotoView photoView;
    public RecyclerView styleList;
    /**
     * openedFromEditor comes from the "iFrom" extra and decides whether saving starts
     * EditorActivity again. isPremium is the "product" flag in the "iap_pref" preferences and,
     * like Constants.isSubactive, lifts all pro and ad gating.
     */
    public boolean openedFromEditor, isPremium;
    public RewardDialog adManager;
    public String currentImage;
    /**
     * originalBitmap is the unfiltered image shown for entry 0 and while the compare button is
     * held. sourceBitmap is the overlay that applyFilterPreview hands to effectFilter.
     */
    public Bitmap originalBitmap, sourceBitmap;
    public FilterManager filterRenderer;
    public TabLayout tabLayout;
    public SeekBar filterSeekBar;
    public RingModel filterData = null;
    /**
     * Ascending positions in styleList, given together with tabLayout to Config.iScrolling. The
     * tabs are added in onCreate in a fixed order, so a new category must be placed consistently
     * in both lists.
     */
    public final int[] scrollPositions = {0, 5, 10, 15, 19, 24, 28, 33, 40, 44, 52, 60, 64, 72, 82, 87, 95, 103, 111, 120, 128, 138, 146, 156, 166, 176, 184, 200, 207, 226, 245};
    /**
     * isAdUnlocked is set only by the reward callbacks in watchAd. It is one flag for every ad
     * entry and lasts only for this instance. seekBarVisible mirrors the slider's visibility so
     * that onAdjust can toggle it.
     */
    public boolean isAdUnlocked = false, seekBarVisible = false;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView, so the inflated views
        // pick it up.
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        setupToolbar();

        getIntent().getStringExtra(Constants.OPEN);
        // requireNonNull throws if the activity is started with no extras at all; a missing
        // "iFrom" key reads as false.
        openedFromEditor = Objects.requireNonNull(getIntent().getExtras()).getBoolean("iFrom");
        SharedPreferences iapPreferences = getSharedPreferences("iap_pref", Context.MODE_PRIVATE);
        isPremium = iapPreferences.getBoolean("product", false);
        // Ads are initialised only when there is no subscription, no "product" flag and no
        // premiumPurchase flag, and the provider is "admob". Any other provider initialises
        // nothing here.
        if (!Constants.isSubactive && !isPremium) {
            if (Constants.shaPrefrence.getBoolean(Constants.premiumPurchase, false)) {
                Log.e("ContentValues", "onCreate: PremiumPurchaseDOneCloseAds - banner");
            } else {
                if (CalraVik.adProvider.equals("admob")) {
                    AdHelper.initializeAds(this);
                }
            }
        }

        // this is passed twice. The activity implements AdCallback, and its watchAd below loads
        // the rewarded ad.
        adManager = new RewardDialog(this, this);

        // When the cache is empty, the field keeps its current value, which is null in a new
        // instance.
        originalBitmap = AvatarCache.cachedBitmap != null ? AvatarCache.cachedBitmap : originalBitmap;

        styleList = findViewById(R.id.rvStyle);
        photoView = findViewById(R.id.imgMain);
        photoView.setImageBitmap(originalBitmap);
        Glide.with(this).load(R.drawable.iv_loading).into((ImageView) findViewById(R.id.ivGone));

        tabLayout = findViewById(R.id.tabTitle);
        TabLayout.Tab tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.romance, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.splittone, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.urban, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.spring, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.retro, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.popart, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.mood, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.tone, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.bw, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.street, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.violet, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.analog, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.baby, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.bali, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.bright, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.champagne, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.cream, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.coco, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.christmas, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.halloween, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.hongkong, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.indiekid, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.portrait, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.summer, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.teal, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.xmas, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.cold, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.blend_diff, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.legacy, tab, tabLayout, tab);
        tab = tabLayout.newTab();
        TextFormatter.addTab(this, R.string.toon, tab, tabLayout, tab);

        // Links the tab bar to the list using the positions in scrollPositions.
        Config.iScrolling(this,tabLayout,styleList,scrollPositions);

        // One renderer is created per screen, and applyFilterPreview reuses it for every render.
        effectFilter = new AlphaEffect(0.5f);
        filterRenderer = new FilterManager(this);

        filterSeekBar = findViewById(R.id.sbFilter);
        // The listener receives this activity and the code 1; FrameActivity passes 2 for its own
        // slider.
        filterSeekBar.setOnSeekBarChangeListener(new EditorSeekListener(this, 1));

        // A parse failure is only printed and leaves filterData null. The lines below dereference
        // it, so the screen cannot open without a readable filters.json.
        try {
            filterData = new Gson().fromJson(Config.iResource(this, "filters.json"), RingModel.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("ContentValues", "onCreate: iClicked " + filterData.getData());

        // this fills both listener roles, so taps reach onItemSelected and the adjust action
        // reaches onAdjust. FrameActivity passes false, null and 1 in the matching places.
        EffectAdapter adapter = new EffectAdapter(this, filterData.getData().get(0), R.drawable.iv_none, true, this, this, 0);
        styleList.setAdapter(adapter);
        // Preselect the first entry
        adapter.selectedIndex = 0;
        // Calls the handler directly, because setting selectedIndex alone shows nothing. If entry
        // 0 is neither pro nor ad, this runs the position-0 branch, which shows originalBitmap and
        // hides the slider.
        adapter.selectionListener.onItemSelected(0);
        adapter.notifyDataSetChanged();
        // Press and hold shows originalBitmap, and release shows again what was shown (kept in the
        // view's tag). Returning true consumes ACTION_DOWN, so ACTION_UP is delivered here.
        findViewById(R.id.ivCompare).setOnTouchListener((v, event) -> {
            // Other actions such as ACTION_MOVE are consumed without changing the image.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    photoView.setImageDrawable((android.graphics.drawable.Drawable) photoView.getTag());
                    break;
                case MotionEvent.ACTION_DOWN:
                    // The current preview must be saved before it is replaced, because ACTION_UP
                    // restores whatever is in the tag.
                    photoView.setTag(photoView.getDrawable());
                    photoView.setImageBitmap(originalBitmap);
                    break;
            }
            return true;
        });
    }

    @Override
    public void onItemSelected(int position) {
        // Every new selection hides the slider, so onAdjust must be used to show it again.
        seekBarVisible = false;
        filterSeekBar.setVisibility(View.GONE);
        // position indexes group 0's details directly, so adapter positions must match the JSON
        // order, including entry 0.
        String linkImage = filterData.getData().get(0).getDetails().get(position).getImage();
        // These are Boolean objects that are unboxed in the conditions below, so each entry needs
        // a non-null pro and ad value.
        Boolean isPro = filterData.getData().get(0).getDetails().get(position).getPro();
        Boolean isAd = filterData.getData().get(0).getDetails().get(position).getAd();
        // Stored before gating so that a later reward callback in watchAd loads this entry.
        currentImage = linkImage;
        // Pro gating is checked before ad gating, and the position-0 case only after both. For
        // example, an entry with pro false and ad true, chosen by a user with no subscription,
        // opens the reward dialog until isAdUnlocked is true and is loaded directly after that.
        if (!Constants.isSubactive && !isPremium && isPro) {
            startActivity(new Intent(FilterActivity.this, ProActivity.class));
            Log.e("ContentValues", "iClicked: Subscription Scren //// - FilterActivity308");
        } else if (!Constants.isSubactive && !isPremium && isAd) {
            if (!isAdUnlocked) {
                adManager.show();
            } else {
                // The URL is imageHostUrl and the entry's image path joined by "/".
                loadFilterImage(CalraVik.imageHostUrl + "/" + currentImage);
            }
        } else if (position == 0) {
            photoView.setImageBitmap(originalBitmap);
            filterSeekBar.setVisibility(View.GONE);
            findViewById(R.id.tvValue).setVisibility(View.GONE);
        } else {
            loadFilterImage(CalraVik.imageHostUrl + "/" + currentImage);
        }
    }

    @Override
    public void onAdjust(int position) {
        // The gating matches onItemSelected, but this method only changes the slider and never
        // loads an image.
        Boolean isPro = filterData.getData().get(0).getDetails().get(position).getPro();
        Boolean isAd = filterData.getData().get(0).getDetails().get(position).getAd();
        if (!Constants.isSubactive && !isPremium && isPro) {
            startActivity(new Intent(FilterActivity.this, ProActivity.class));
            Log.e("ContentValues", "iClicked: Subscription Scren //// - FilterActivity308");
        } else if (!Constants.isSubactive && !isPremium && isAd) {
            if (!isAdUnlocked) {
                adManager.show();
            } else {
                seekBarVisible = true;
                filterSeekBar.setVisibility(View.VISIBLE);
            }
        } else {
            // Ungated entries toggle the slider, whereas unlocked ad entries always show it.
            if (seekBarVisible) {
                seekBarVisible = false;
                filterSeekBar.setVisibility(View.GONE);
            } else {
                seekBarVisible = true;
                filterSeekBar.setVisibility(View.VISIBLE);
            }
        }
    }

    public void loadFilterImage(String imageUrl) {
        // The load is asynchronous. The bitmap is delivered to a BitmapTarget built with code 5
        // and this activity; FrameActivity uses code 6.
        RequestBuilder<Bitmap> request = Glide.with(FilterActivity.this).asBitmap().load(imageUrl);
        request.into(new BitmapTarget(5, FilterActivity.this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_saved, menu);
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;

        } else if (item.getItemId() == R.id.mSave) {
            // Handle the save action
            BitmapDrawable drawable = (BitmapDrawable) photoView.getDrawable();
            // The cache receives the view's own bitmap object, so the previewed result becomes the
            // shared image.
            if (drawable.getBitmap() != null)
                AvatarCache.cachedBitmap = drawable.getBitmap();
            Intent intent = new Intent(this, EditorActivity.class);
            // Indicate that the save was successful
            intent.putExtra("done", "done");
            setResult(RESULT_OK, intent);
            // From the editor, a new EditorActivity is started with the "done" extra. Otherwise
            // the activity only finishes, and the caller gets RESULT_OK with the same intent.
            if (openedFromEditor) {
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
     * Static, and it reads only the fields of the activity passed in, so sourceBitmap and
     * originalBitmap must both be set first. The order matters: the source goes into the effect,
     * the original into the renderer, then the effect is applied and render() produces the shown
     * bitmap.
     */
    public static void applyFilterPreview(FilterActivity activity) {
        activity.effectFilter.setSourceBitmap(activity.sourceBitmap);
        activity.filterRenderer.setOriginalBitmap(activity.originalBitmap);
        activity.filterRenderer.applyEffect(activity.effectFilter);
        activity.photoView.setImageBitmap(activity.filterRenderer.render());
    }

    @Override
    public void watchAd() {
        // Loads a rewarded ad from the configured provider. On reward, ad entries unlock for this
        // instance, the chosen filter loads and the slider is shown. Any other provider value
        // loads nothing, so ad entries stay locked.
        switch (CalraVik.adProvider) {
            case "meta" -> RewardDialog.loadRewardedVideo(this, () -> {
                isAdUnlocked = true;
                seekBarVisible = true;
                filterSeekBar.setVisibility(View.VISIBLE);
                // currentImage is set only in onItemSelected, so this loads the last tapped entry,
                // even when the reward was requested from onAdjust.
                loadFilterImage(CalraVik.imageHostUrl + "/" + currentImage);
            }, adManager);
            case "admob" -> RewardDialog.loadRewardedAd(this, () -> {
                isAdUnlocked = true;
                seekBarVisible = true;
                filterSeekBar.setVisibility(View.VISIBLE);
                loadFilterImage(CalraVik.imageHostUrl + "/" + currentImage);
            }, adManager);
        }
    }
}
