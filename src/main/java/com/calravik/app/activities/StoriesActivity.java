/*
 * Shows a swipeable gallery of nine photo effects and opens the matching editor on a picked photo.
 * onCreate builds one Image item per entry of the three parallel static arrays and starts on the
 * page named by the launch intent's Constants.OPEN extra. A Timer advances the pages, and the
 * listeners given this activity react to touches, page changes, permissions, ads and the try
 * button. A photo returned in onActivityResult is loaded as a bitmap by Glide. showAdThenOpen may
 * show an interstitial first, and openEditor then starts the editor chosen by the pager's current
 * position and closes this screen.
 */
package com.calravik.app.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.ScreenTouchListener;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.facebook.ads.InterstitialAd;
import com.karumi.dexter.Dexter;
import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.constants.Config;
import com.calravik.app.constants.Constants;
import com.calravik.app.model.Image;

import app.editor.AdHelper;

import app.listeners.BaseThemedActivity;
import app.listeners.BitmapTarget;
import app.listeners.ItemListAdapter;
import app.listeners.StoriesAdClickListener;
import app.listeners.StoriesAdListener;
import app.listeners.StoriesPageChangeListener;
import app.listeners.StoriesPermissionListener;
import app.listeners.StoriesSaveCallback;
import app.listeners.StoriesTimerTask;

import cache.AvatarCache;

import java.util.ArrayList;
import java.util.Timer;

public class StoriesActivity extends BaseThemedActivity {
    public ViewPager pager;
    public TextView titleView;
    public TextView descriptionView;
    public TextView tryButton;
    public LinearLayout dotsLayout;

    public ItemListAdapter adapter;
    /**
     * Read from the "iap_pref" preferences in onCreate. Together with Constants.isSubactive it
     * decides whether ads are set up and whether showAdThenOpen skips straight to the editor.
     */
    public boolean isPurchased;
    /**
     * Stays null until startSlideshow first runs. It is cancelled in onDestroy.
     */
    public Timer slideTimer;
    /**
     * Index of the first page shown. It stays 0 when the launch type matches none of the branches
     * in onCreate.
     */
    public int startIndex;

    /**
     * The three arrays are parallel and indexed by pager position, so entry i of each describes
     * page i. Their order must match the startIndex branches in onCreate and the cases in
     * openEditor, and onCreate reads exactly 9 entries from each.
     */
    public static final String[] imageUrls = {"/3RrLbsc0/neon", "/WbGr2S6M/drip", "/fymPXX51/glitch-2", "/T3crcQKR/profile", "/hGyTkj86/pattern", "/bJ4bvBBR/portrait", "/W4b0YrZ0/frame", "/wB22JWjq/motion", "/RZGHtFYh/splash"};
    public static final int[] nameResIds = {R.string.neon, R.string.drip, R.string.glitch, R.string.profile, R.string.pattern, R.string.portrait, R.string.frame, R.string.motion, R.string.splash};
    public static final int[] descriptionResIds = {R.string.neonDes, R.string.dripDes, R.string.glitchDes, R.string.profileDes, R.string.patternDes, R.string.portraitDes, R.string.frameDes, R.string.motionDes, R.string.splashDes};

    /**
     * Sent to every editor as the "iFrom" extra.
     */
    public final boolean fromStart = true;

    public Bitmap previewBitmap;
    /**
     * Value of the Constants.OPEN extra from the launching intent. onCreate maps it to startIndex.
     */
    public String openType;
    /**
     * Replaced by the "selector_results" list on each returned result, so it can become null. Only
     * its first path is loaded.
     */
    public ArrayList selectedPaths = new ArrayList();

    // Page indicator: one bar per page, the current one highlighted
    public final void drawDots(LinearLayout layout, int totalItems, int currentIndex) {
        // Rebuilt from scratch on each call. For example, totalItems 9 and currentIndex 2 give
        // nine bars with the third highlighted. currentIndex must be below totalItems.
        ImageView[] dots = new ImageView[totalItems];
        layout.removeAllViews();
        for (int i = 0; i < totalItems; i++) {
            dots[i] = new ImageView(this);
            // The sizes are raw pixels, 30 wide and 12 high, with 10-pixel margins, so bars look
            // smaller on denser screens.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(30, 12));
            params.setMargins(10, 10, 10, 10);
            dots[i].setLayoutParams(params);
            if (Config.isDark) {
                dots[i].setBackgroundColor(ContextCompat.getColor(this, R.color.itemColorDark));
            } else {
                dots[i].setBackgroundColor(ContextCompat.getColor(this, R.color.itemColor));
            }
            layout.addView(dots[i]);
        }
        // With zero items no bar exists, so the highlight step is skipped.
        if (totalItems > 0) {
            if (Config.isDark) {
                dots[currentIndex].setBackgroundColor(ContextCompat.getColor(this, R.color.white));
            } else {
                dots[currentIndex].setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            }
        }
    }

    public final void requestStoragePermission() {
        // On API 33 and up, images are requested through READ_MEDIA_IMAGES alone.
        if (Build.VERSION.SDK_INT >= 33) {
            String[] permissions = {Manifest.permission.READ_MEDIA_IMAGES};
            Dexter.withContext(this)
                    .withPermissions(permissions)
                    .withListener(new StoriesPermissionListener(this, 0)).withErrorListener(new StoriesAdListener(this, 2))
                    .onSameThread().check();
        } else {
            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // On API 29 to 32 only read access is requested. Below 29 the write permission is
            // requested as well.
            if (Build.VERSION.SDK_INT >= 29) {
                permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            }
            Dexter.withContext(this)
                    .withPermissions(permissions)
                    .withListener(new StoriesPermissionListener(this, 1)).withErrorListener(new StoriesAdListener(this, 3))
                    .onSameThread().check();
        }
    }

    public final void showAdThenOpen(Bitmap bitmap) {
        // Subscribers and buyers never see an interstitial.
        if (Constants.isSubactive || this.isPurchased) {
            openEditor(bitmap);
            return;
        }
        String str = CalraVik.adProvider;
        // getClass() throws NullPointerException when no provider is set, so a null provider fails
        // here rather than at the equals calls.
        str.getClass();
        // Any provider other than "meta" or "admob" returns without opening the editor.
        if (!str.equals("meta")) {
            if (str.equals("admob")) {
                AdHelper.showInterstitial(this, new StoriesSaveCallback(this, bitmap));
                return;
            }
            return;
        }
        InterstitialAd interstitialAd = AdHelper.facebookInterstitialAd;
        // If no Meta ad is loaded, the editor opens at once. When the ad is shown, this method
        // does not open the editor itself.
        if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
            openEditor(bitmap);
        } else {
            AdHelper.facebookInterstitialAd.show();
            Log.d("ContentValues", "fan interstitial not null");
        }
    }

    public final void openEditor(Bitmap bitmap) {
        Intent intent;
        // The bitmap reaches the editor through a static field, not through an intent extra.
        AvatarCache.cachedBitmap = bitmap;
        // The pager position picks the editor, so page order, the static arrays and these cases
        // must stay in step.
        switch (this.pager.getCurrentItem()) {
            case 0:
                intent = new Intent(this, NeonActivity.class);
                intent.putExtra(Constants.OPEN, Constants.OPEN_NEON);
                break;
            case 1:
                intent = new Intent(this, DripActivity.class);
                intent.putExtra(Constants.OPEN, Constants.OPEN_DRIP);
                break;
            case 2:
                intent = new Intent(this, GlitchActivity.class);
                intent.putExtra(Constants.OPEN, Constants.OPEN_FILTER);
                break;
            case 3:
                intent = new Intent(this, ProfileActivity.class);
                intent.putExtra(Constants.OPEN, Constants.OPEN_FRAME);
                break;
            case 4:
                intent = new Intent(this, PatternActivity.class);
                intent.putExtra(Constants.OPEN, Constants.OPEN_PATTERN);
                break;
            case 5:
                intent = new Intent(this, ArtActivity.class);
                intent.putExtra(Constants.OPEN, Constants.OPEN_MIRROR);
                break;
            case 6:
                intent = new Intent(this, FrameActivity.class);
                intent.putExtra(Constants.OPEN, Constants.OPEN_FRAME);
                break;
            case 7:
                intent = new Intent(this, MotionActivity.class);
                break;
            case 8:
                intent = new Intent(this, ColorActivity.class);
                break;
            default:
                intent = null;
                break;
        }
        intent.putExtra("iFrom", this.fromStart);
        startActivityForResult(intent, 900);
        // This screen closes right after the editor is launched.
        finish();
    }

    // Auto-advances the pager every 3 seconds
    public final void startSlideshow() {
        // The null check means repeated calls, like the several in onActivityResult, never stack
        // extra timers. The task first runs after 3 seconds and then every 3 seconds on the
        // Timer's own thread.
        if (this.slideTimer == null) {
            Timer timer = new Timer();
            this.slideTimer = timer;
            timer.schedule(new StoriesTimerTask(this), 3000L, 3000L);
        }
    }

    @Override
    public final void onActivityResult( int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> arrLocalImage;
        // -1 is RESULT_OK.
        if (resultCode != -1) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        // A null or empty "selector_results" list brings a prompt to pick a picture. Otherwise
        // only the first path is loaded, and the BitmapTarget receives the result.
        if (data != null) {
            ArrayList<String> stringArrayListExtra = data.getStringArrayListExtra("selector_results");
            this.selectedPaths = stringArrayListExtra;
            arrLocalImage = stringArrayListExtra;
            startSlideshow();
            if ((arrLocalImage != null ? arrLocalImage.size() : 0) == 0) {
                Toast.makeText(this, getResources().getString(R.string.txt_select_picture), Toast.LENGTH_SHORT).show();
                startSlideshow();
            } else {
                RequestBuilder<Bitmap> request = Glide.with(this).asBitmap().load("file:///" + ((String) this.selectedPaths.get(0)));
                request.into(new BitmapTarget(16, this));
            }
        } else if (resultCode == 0) {
            startSlideshow();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView so that the inflated views
        // use it.
        applyTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);
        this.openType = getIntent().getStringExtra(Constants.OPEN);
        setupToolbar();
        this.isPurchased = getSharedPreferences("iap_pref", 0).getBoolean("product", false);
        // Admob ads are set up only when there is no subscription, no in-app purchase and no
        // premium flag in the shared preferences.
        if (!(Constants.isSubactive || this.isPurchased)) {
            if (!Constants.shaPrefrence.getBoolean(Constants.premiumPurchase, false)) {
                if (CalraVik.adProvider.equals("admob")) {
                    AdHelper.initializeAds(this);
                }
            } else {
                Log.e("ContentValues", "onCreate: PremiumPurchaseDOneCloseAds - initInterstitialAd");
            }
        }
        this.dotsLayout = findViewById(R.id.layout_dots);
        this.pager = findViewById(R.id.pager);
        this.adapter = new ItemListAdapter(this, new ArrayList());
        findViewById(R.id.pager).setOnTouchListener(new ScreenTouchListener(15, this));
        this.titleView = findViewById(R.id.iTe);
        this.descriptionView = findViewById(R.id.iDe);
        this.tryButton = findViewById(R.id.iTry);
        // The launching intent must carry Constants.OPEN. For example, OPEN_GLITCH gives
        // startIndex 2, the glitch page, and the match ignores case.
        if (this.openType.equalsIgnoreCase(Constants.OPEN_NEON)) {
            this.startIndex = 0;
        } else if (this.openType.equalsIgnoreCase(Constants.OPEN_DRIP)) {
            this.startIndex = 1;
        } else if (this.openType.equalsIgnoreCase(Constants.OPEN_GLITCH)) {
            this.startIndex = 2;
        } else if (this.openType.equalsIgnoreCase(Constants.OPEN_PROFILE)) {
            this.startIndex = 3;
        } else if (this.openType.equalsIgnoreCase(Constants.OPEN_PATTERN)) {
            this.startIndex = 4;
        } else if (this.openType.equalsIgnoreCase(Constants.OPEN_PORTRAIT)) {
            this.startIndex = 5;
        } else if (this.openType.equalsIgnoreCase(Constants.OPEN_FRAME)) {
            this.startIndex = 6;
        } else if (this.openType.equalsIgnoreCase(Constants.OPEN_MOTION)) {
            this.startIndex = 7;
        } else if (this.openType.equalsIgnoreCase(Constants.OPEN_SPLASH)) {
            this.startIndex = 8;
        }
        ArrayList<Image> items = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            Image image = new Image();
            image.image = imageUrls[i];
            image.name = nameResIds[i];
            image.description = descriptionResIds[i];
            items.add(image);
        }
        this.adapter.items = items;
        this.adapter.notifyDataSetChanged();
        this.pager.setAdapter(this.adapter);
        // The title and description fields hold string resource ids, so setText resolves them.
        this.titleView.setText(((Image) items.get(this.startIndex)).name);
        this.descriptionView.setText(((Image) items.get(this.startIndex)).description);
        TextView textView = this.tryButton;
        StringBuilder sb = new StringBuilder();
        // The button label is the R.string.tro text, a space and the current title.
        sb.append(getResources().getString(R.string.tro));
        sb.append(" ");
        sb.append(this.titleView.getText());
        textView.setText(sb);
        this.tryButton.setOnClickListener(new StoriesAdClickListener(this));
        startSlideshow();
        // The first page and its bar are set after the adapter is attached, so the adapter's count
        // is 9 here.
        this.pager.setCurrentItem(this.startIndex);
        drawDots(this.dotsLayout, this.adapter.getCount(), this.startIndex);
        // The listener gets the same items list the adapter shows.
        this.pager.addOnPageChangeListener(new StoriesPageChangeListener(this, items));
    }

    @Override
    public final void onDestroy() {
        // The slideshow's timer thread ends with the screen.
        if (this.slideTimer != null) {
            this.slideTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Home closes the screen and the item still falls through to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
