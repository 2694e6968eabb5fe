/*
 * Home screen activity that plays an intro video and hosts a sliding navigation drawer with
 * feature tiles. It also receives picked images and routes them into one of several editing
 * activities, and it manages premium state, ads, consent, billing and in-app update checks. The
 * picker result arrives in onActivityResult, which either starts a collage or loads the first
 * picked path as a bitmap. showAdThenOpenTool and openToolActivity then start the tool chosen by
 * currentTool and toolMode, with the bitmap parked in AvatarCache.cachedBitmap. Premium state
 * comes from Constants.isSubactive, the premium flag in Constants.shaPrefrence and iapPurchased;
 * showAdThenOpenTool and setupAds check these before touching ads. onResume reruns setupAds and
 * reconnects billing each time the screen returns.
 */
package com.calravik.app.activities;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Switch;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.h4_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.internal.consent_sdk.v0_2;
import com.google.android.material.navigation.NavigationView;
import com.google.common.collect.a0_2;
import com.karumi.dexter.Dexter;
import com.calravik.app.CalraVik;
import com.calravik.app.R;
import com.calravik.app.constants.BillingClientSetup;
import com.calravik.app.constants.Config;
import com.calravik.app.constants.Constants;
import com.calravik.app.tools.HomeTools;

import app.adapters.ContentAdapter;
import app.adapters.GifPickerCallback;
import app.adapters.StoryAdapter;

import billing.BillingCallback;

import app.editor.AdHelper;

import appcontext.ContextProvider;

import appupdate.HslItem;
import appupdate.UpdateCore;
import appupdate.UpdateInfo;
import appupdate.UpdateManager;
import appupdate.UpdateManagerFactory;

import consent.ConsentRequest;

import consentcallback.TaskExecutor;

import consentstore.ConsentStore;

import consenttask.TaskExecutorRunnable;

import data.DataHelper;

import app.listeners.BaseThemedActivity;
import app.listeners.BillingSetupListener;
import app.listeners.BitmapTarget;
import app.listeners.HomeCollageClickListener;
import app.listeners.CutoutClickListener;
import home.FeedbackClickListener;
import app.listeners.HomeCallbacks;
import app.listeners.HomeCheckedListener;
import app.listeners.HomeDropClickListener;
import app.listeners.HomeEditorClickListener;
import app.listeners.HomeModeClickListener;
import app.listeners.HomeProClickListener;
import app.listeners.HomeRunnable;
import app.listeners.ImageReadyListener;
import app.listeners.LocaleClickListener;
import app.listeners.LoopingPreparedListener;
import app.listeners.MoreAppClickListener;
import app.listeners.MoreAppClickListener2;
import app.listeners.OpenProClickListener;
import app.listeners.PermissionListener;
import app.listeners.PermissionRequestClickListener;
import home.RateClickListener;
import home.ShareClickListener;

import cache.AvatarCache;

import intents.DrawController;

import java.util.ArrayList;
import java.util.concurrent.Executor;

import kotlinx.coroutines.t_2;

import playlog.PlayLogger;

import app.messaging.TaskCallback;

import app.callbacks.TaggedCallback;

import tasks.LanguageAdapter;
import tasks.StrokeColor;
import tasks.TaskSource;

import updateservice.ComponentProvider;
import updateservice.ServiceRunnable;
import updateservice.UpdateService;
import com.bumptech.glide.RequestBuilder;

public class HomeActivity extends BaseThemedActivity implements LifecycleObserver, GifPickerCallback {
    /**
     * Static, so it is shared by every instance in the process: only the first onResume after the
     * process starts sees TRUE, and it is then set to FALSE for good.
     */
    public static Boolean firstResume = Boolean.TRUE;
    /**
     * Duration in milliseconds used by openDrawer; closeDrawer uses its own 300 ms instead.
     */
    public final int animDuration = 250;
    /**
     * Sent as the "iFrom" extra on every intent started by openToolActivity.
     */
    public final boolean fromHome = true;
    /**
     * Tracks the drawer state for the toolbar toggle and back handling; the constructor starts it
     * as true, matching the drawer being off screen.
     */
    public boolean drawerClosed;
    /**
     * Set by the first back press so that a second press inside the delayed window finishes the
     * activity.
     */
    public boolean exitPending = false;
    public NavigationView navigationView;
    /**
     * Holds the "selector_results" list from the latest picker result; it is replaced, not
     * appended, on each result.
     */
    public ArrayList selectedPaths;
    public Toolbar toolbar;
    public Switch darkSwitch;
    public CoordinatorLayout mainContent;
    public VideoView videoView;
    public DataHelper dataHelper;
    public Bitmap sharedBitmap;
    public BillingClient billingClient;
    /**
     * Selects which editor openToolActivity starts and whether onActivityResult treats the picker
     * result as a collage.
     */
    public HomeTools currentTool = HomeTools.NONE;
    /**
     * When 1, openToolActivity starts from a SkyActivity intent that a matching currentTool case
     * then replaces.
     */
    public int toolMode = 1;
    public UpdateManager updateManager;
    /**
     * Its data field is cast to SharedPreferences in grantPremium to store the credits balance.
     */
    public TaskCallback prefsHelper;
    /**
     * Loaded from the "product" key of the "iap_pref" preferences in onCreate, before setupAds
     * reads it.
     */
    public boolean iapPurchased;

    public HomeActivity() {
        this.selectedPaths = new ArrayList();
        this.drawerClosed = true;
    }

    /**
     * Stores the chosen language, passes it to t_2.M, then relaunches homeActivity's own intent
     * with extra flags and finishes the current one, so the screen is rebuilt under the new
     * language.
     */
    public static void restartWithLanguage(HomeActivity activity, HomeActivity homeActivity, String str) {
        activity.getClass();
        // Persisted under "language_key" in the default preferences with apply(), which writes
        // asynchronously.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("language_key", str).apply();
        t_2.M(activity, str);
        activity.startActivity(homeActivity.getIntent().addFlags(268468224));
        activity.finish();
    }

    /**
     * Opens the tool immediately for premium users. Otherwise the ad provider decides: "admob"
     * shows an interstitial and hands the bitmap to ImageReadyListener, and "meta" shows a loaded
     * Facebook interstitial. If the Meta ad is not loaded, the tool opens directly. Any other
     * provider value returns without opening anything.
     */
    public final void showAdThenOpenTool(Bitmap bitmap) {
        if (Constants.isSubactive || iapPurchased) {
            openToolActivity(bitmap);
            return;
        }
        String string2 = CalraVik.adProvider;
        string2.getClass();
        if (!string2.equals("meta")) {
            if (string2.equals("admob")) {
                AdHelper.showInterstitial(this, new ImageReadyListener(this, bitmap));
                return;
            }
            return;
        }
        InterstitialAd interstitialAd = AdHelper.facebookInterstitialAd;
        // When the Meta ad is shown, this method returns without opening the tool itself.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            AdHelper.facebookInterstitialAd.show();
            Log.d("ContentValues", "fan interstitial not null");
            return;
        }
        openToolActivity(bitmap);
    }

    /**
     * Acts only when purchase.a() returns 1. It marks the subscription active, stores the premium
     * flag and the "inappads" value, and hides both pro entry points. It also adds 100 to the
     * "credits" count; with no stored count the default 2 becomes 102.
     */
    public final void grantPremium(Purchase purchase) {
        if (purchase.a() == 1) {
            Constants.isSubactive = true;
            Constants.prefEditor.putBoolean(Constants.premiumPurchase, true);
            Constants.prefEditor.commit();
            findViewById(R.id.pro_version).setVisibility(8);
            findViewById(R.id.ivPro).setVisibility(8);
            Constants.prefEditor.putString("inappads", "ppp");
            Constants.prefEditor.putBoolean(Constants.premiumPurchase, true);
            Constants.prefEditor.apply();
            Constants.prefEditor.commit();
            // Credits live in the preferences held by prefsHelper, separate from
            // Constants.prefEditor.
            SharedPreferences b = (SharedPreferences) this.prefsHelper.data;
            int i = b.getInt("credits", 2);
            b.edit().putInt("credits", i + 100).apply();
        }
    }

    /**
     * Slides the drawer left by its own width and moves the main content back to 0 over 300 ms.
     * With a 300 px drawer, the drawer ends at -300 and the content at 0.
     */
    public final void closeDrawer(NavigationView navigationView, CoordinatorLayout coordinatorLayout) {
        this.drawerClosed = true;
        float f = -navigationView.getWidth();
        ObjectAnimator animator = ObjectAnimator.ofFloat(navigationView, "translationX", new float[]{f});
        animator.setDuration(300);
        animator.start();
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(coordinatorLayout, "translationX", new float[]{0});
        animator2.setDuration(300);
        animator2.start();
    }

    /**
     * Asks Dexter for media read access chosen by API level. API 33 and above requests
     * READ_MEDIA_IMAGES, and API 29 to 32 requests only READ_EXTERNAL_STORAGE. Below 29 it
     * requests both read and write. The two branches use different listener and error-listener ids
     * so their outcomes can be told apart.
     */
    public final void requestStoragePermissions() {
        if (Build.VERSION.SDK_INT >= 33) {
            String[] mediaPermissions = new String[]{"android.permission.READ_MEDIA_IMAGES"};
            com.karumi.dexter.Dexter.withContext(this)
                    .withPermissions(
                            mediaPermissions
                    )
                    .withListener(new PermissionListener(this, 1)).withErrorListener(new HomeCallbacks(this, 4)).onSameThread().check();
        } else {
            String[] readOnlyPermission = {"android.permission.READ_EXTERNAL_STORAGE"};
            String[] readAndWritePermissions2 = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
            // From API 29 the write permission is dropped and only the read-only array is
            // requested.
            if (Build.VERSION.SDK_INT >= 29) {
                readAndWritePermissions2 = readOnlyPermission;
            }
            com.karumi.dexter.Dexter.withContext(this).withPermissions(
                    readAndWritePermissions2
            ).withListener(new PermissionListener(this, 2)).withErrorListener(new HomeCallbacks(this, 5)).onSameThread().check();
        }
    }


    /**
     * Hides the pro views for subscribers or in-app buyers and returns. Otherwise it loads an
     * interstitial for the configured provider unless the stored premium flag is set, in which
     * case it only hides the pro views. It runs from both onCreate and onResume, so a purchase
     * recorded meanwhile is honoured on return.
     */
    public final void setupAds() {
        if (Constants.isSubactive || this.iapPurchased) {
            findViewById(R.id.ivPro).setVisibility(8);
            findViewById(R.id.pro_version).setVisibility(8);
            return;
        }
        // The stored premium flag is checked separately because Constants.isSubactive and
        // iapPurchased may still be false after a restart.
        if (!Constants.shaPrefrence.getBoolean(Constants.premiumPurchase, false)) {
            String b = CalraVik.adProvider;
            b.getClass();
            if (!b.equals("meta")) {
                if (b.equals("admob")) {
                    AdHelper.initializeAds(this);
                    AdHelper.loadInterstitialAd(this, new BillingCallback(20));
                    return;
                }
                return;
            }
            // Meta ads are loaded with HomeCallbacks id 0 and BillingCallback id 21; an unknown
            // provider loads nothing.
            AdHelper.loadFacebookInterstitial(this, new HomeCallbacks(this, 0), new BillingCallback(21));
            return;
        }
        Log.e("ContentValues", "onCreate: PremiumPurchaseDOneCloseAds - initInterstitialAd");
        findViewById(R.id.ivPro).setVisibility(8);
        findViewById(R.id.pro_version).setVisibility(8);
    }

    /**
     * Closes the drawer and restores the menu icon, the same pair of steps done by onBackPressed
     * and the toolbar toggle.
     */
    public final void resetDrawerIcon() {
        closeDrawer(this.navigationView, this.mainContent);
        this.toolbar.setNavigationIcon(R.drawable.ic_menu);
    }

    /**
     * Parks the bitmap in the static AvatarCache.cachedBitmap rather than the intent, so the
     * started activity must read it from there. It then starts the chosen editor for result code
     * 900.
     */
    public final void openToolActivity(Bitmap bitmap) {
        AvatarCache.cachedBitmap = bitmap;

        Intent intent2 = null;

        Intent intent;

        // toolMode 1 gives a SkyActivity default; otherwise intent starts as null and only a
        // currentTool case below sets it.
        if (this.toolMode == 1) {
            intent = new Intent(this, SkyActivity.class);
            intent.putExtra(Constants.OPEN, Constants.OPEN_BLUR);
        } else {
            intent = null;
        }
        // Each case builds its own intent and tags it with a Constants.OPEN value. The EXPOSURE
        // and OVERLAY cases both use OPEN_FILTER, and SILHOUETTE reuses OPEN_BLUR.
        switch (currentTool) {
            case BLUR:
                intent = new Intent(this, BlurActivity.class);
                intent2 = intent;
                intent2.putExtra(Constants.OPEN, Constants.OPEN_BLUR);
                break;
            case EDITOR:
                intent = new Intent(this, EditorActivity.class);
                intent2 = intent;
                intent2.putExtra(Constants.OPEN, Constants.OPEN_PAINT);
                intent2.putExtra("done", "done");
                break;
            case CUTOUT:
                // The cutout editor also gets the bitmap through its own static previewBitmap
                // field.
                EraseActivity.previewBitmap = AvatarCache.cachedBitmap;
                intent = new Intent(this, EraseActivity.class);
                intent2 = intent;
                intent2.putExtra(Constants.OPEN, Constants.OPEN_CUTOUT);
                break;
            case DROP:
                intent = new Intent(this, BackdropActivity.class);
                intent2 = intent;
                intent2.putExtra(Constants.OPEN, Constants.OPEN_BG);
                break;
            case OVERLAY:
                intent = new Intent(this, OverlayActivity.class);
                intent2 = intent;
                intent2.putExtra(Constants.OPEN, Constants.OPEN_FILTER);
                break;
            case EXPOSURE:
                intent = new Intent(this, ExposureActivity.class);
                intent2 = intent;
                intent2.putExtra(Constants.OPEN, Constants.OPEN_FILTER);
                break;
            case SILHOUETTE:
                intent = new Intent(this, SilhoutteActivity.class);
                intent2 = intent;
                intent2.putExtra(Constants.OPEN, Constants.OPEN_BLUR);
                break;
        }

        intent.putExtra("iFrom", fromHome);
        startActivityForResult(intent, 900);
    }

    /**
     * Mirror of closeDrawer: the drawer slides to 0 while the main content shifts right by the
     * drawer width over animDuration. A 300 px drawer ends at 0 with the content at 300.
     */
    public final void openDrawer(NavigationView navigationView, CoordinatorLayout coordinatorLayout) {
        this.drawerClosed = false;
        float f = 0.0f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(navigationView, "translationX", new float[]{f});
        animator.setDuration(this.animDuration);
        animator.start();
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(coordinatorLayout, "translationX", new float[]{navigationView.getWidth()});
        animator2.setDuration(this.animDuration);
        animator2.start();
    }

    /**
     * Launches the update flow at most once per UpdateInfo. The updateStarted flag is set before
     * the intent sender starts, so a repeated callback with the same info does nothing. The result
     * arrives with request code 123, and a failing sender is only logged.
     */
    public final void startUpdateFlow(UpdateInfo appUpdateInfo) {
        try {
            this.updateManager.getClass();
            HslItem appUpdateOptions = HslItem.create();
            DrawController launcher = new DrawController(23, this, 0);
            if (appUpdateInfo != null) {
                // A null intent for these options means no flow is available, and the method
                // returns quietly.
                if ((appUpdateInfo.getIntentFor(appUpdateOptions) != null) && !appUpdateInfo.updateStarted) {
                    appUpdateInfo.updateStarted = true;
                    IntentSender intentSender = appUpdateInfo.getIntentFor(appUpdateOptions).getIntentSender();
                    ((Activity) launcher.target).startIntentSenderForResult(intentSender, 123, null, 0, 0, 0, null);
                }
            }
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void attachBaseContext(Context base) {
        // The base context is passed through t_2.J before it is attached.
        super.attachBaseContext(t_2.J(base));
    }

    /**
     * A result of -1 (RESULT_OK) with request code 1 opens the editor with dataHelper's result.
     * Independently, any returned picker data is routed by currentTool: either into the collage
     * screen or into a single-image load.
     */
    @Override
    public final void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);

        if (responseCode == -1) {
            if (requestCode == 1) {
                // dataHelper can be null if the activity was recreated before this callback, so it
                // is rebuilt first.
                if (this.dataHelper == null) {
                    this.dataHelper = new DataHelper(this);
                }
                new Handler(Looper.getMainLooper()).post(new androidx.activity.ScreenRunnable(12, this));
                Intent intent = new Intent(getApplicationContext(), EditorActivity.class);
                intent.putExtra("KEY_DATA_RESULT", this.dataHelper.result);
                startActivity(intent);
            }
        }
        // The collage branch runs whatever the result code, as long as data is present.
        if (this.currentTool == HomeTools.COLLAGE) {
            if (data != null) {
                this.selectedPaths = data.getStringArrayListExtra("selector_results");
                // Zero picks asks the user to select a picture, and exactly one shows the
                // no-result message. A collage starts only with two or more paths.
                if (this.selectedPaths.size() == 0) {
                    Toast.makeText(this, getResources().getString(R.string.txt_select_picture), Toast.LENGTH_SHORT).show();
                } else if (this.selectedPaths.size() == 1) {
                    Toast.makeText(this, getResources().getString(R.string.no_result_found), Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent2 = new Intent(this, CollageActivity.class);
                    intent2.putStringArrayListExtra("KEY_DATA_RESULT", this.selectedPaths);
                    intent2.putExtra(Constants.OPEN, Constants.OPEN_COLLAGE);
                    startActivity(intent2);
                }
            }
        } else if (data != null) {
            // For every other tool, only the first picked path is used, loaded as a bitmap through
            // Glide into BitmapTarget.
            this.selectedPaths = data.getStringArrayListExtra("selector_results");
            int result=0;
            // The extra may be absent, so a null list is treated as zero picks and nothing loads.
            if(selectedPaths!=null)
            {
                result = selectedPaths.size();
            }

            if (result != 0) {
                RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap().load("file:///" + ((String) this.selectedPaths.get(0)));
                requestBuilder.into(new BitmapTarget(7, this));
            }
        }
    }

    /**
     * Back first closes an open drawer. Otherwise a first press shows a warning toast and sets
     * exitPending, and a second press while it is still set finishes the activity.
     */
    @Override
    public final void onBackPressed() {
        if (!this.drawerClosed) {
            closeDrawer(this.navigationView, this.mainContent);
            this.toolbar.setNavigationIcon(R.drawable.ic_menu);
            return;
        } else if (this.exitPending) {
            finish();
            return;
        }
        this.exitPending = true;
        Config.iToast2(this, getResources().getString(R.string.press), R.drawable.ic_round_warning);
        // HomeRunnable id 1 is posted 2000 ms later on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(new HomeRunnable(this, 1), 2000L);
    }

    /**
     * Builds the screen in a fixed order. The theme is applied before super.onCreate and
     * setContentView so it takes effect on inflation. Consent info is requested, iapPurchased is
     * loaded before setupAds, and listeners are bound. The video starts, the one-time first-open
     * task is scheduled, and an in-app update check is started.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        applyTheme();
        Log.e("ContentValues", "onCreate: value ----+++" + Constants.shaPrefrence.getBoolean(Constants.premiumPurchase, false));
        if (!Constants.shaPrefrence.getBoolean(Constants.premiumPurchase, false)) {
            Log.e("ContentValues", "onCreate: ads is show++++++AppOpenAds ++" + Constants.isSubactive);
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        t_2.J(this);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        B(this.toolbar);
        A().z();
        A().w(true);
        A().x();
        this.toolbar.setNavigationIcon(R.drawable.ic_menu);
        getApplicationContext();
        this.dataHelper = new DataHelper(this);
        this.prefsHelper = new TaskCallback(this);
        // Request consent information on the consent store's executor
        a0_2 consentHost = new a0_2(this);
        // The request is copied from a draft whose flag is false.
        ConsentRequest requestDraft = new ConsentRequest();
        requestDraft.flag = false;
        ConsentRequest consentRequest = new ConsentRequest(requestDraft);
        v0_2 consentInfo = (v0_2) com.google.android.gms.internal.consent_sdk.d_2.a((Activity) consentHost.b).h.zzb_3();
        Activity activity = (Activity) consentHost.b;
        androidx.privacysandbox.ads.adservices.java.internal.CompletionCallback consentRunnable = new androidx.privacysandbox.ads.adservices.java.internal.CompletionCallback(consentHost, 5, consentInfo);
        TaskExecutor consentCallback = new TaskExecutor(16, consentHost);
        // Marks the consent info as in progress under its lock before the request task goes to the
        // consent store's executor.
        synchronized (consentInfo.c) {
            consentInfo.d = true;
        }
        ConsentStore consentStore = consentInfo.b;
        ((Executor) consentStore.executor).execute(new TaskExecutorRunnable(consentStore, activity, consentRequest, consentRunnable, consentCallback));
        this.iapPurchased = getSharedPreferences("iap_pref", 0).getBoolean("product", false);
        setupAds();
        this.navigationView = (NavigationView) findViewById(R.id.nav_view);
        // Posted to the drawer's queue so HomeRunnable id 0 runs after layout, when the drawer has
        // a width.
        this.navigationView.post(new HomeRunnable(this, 0));
        this.mainContent = (CoordinatorLayout) findViewById(R.id.main_content);
        this.darkSwitch = (Switch) findViewById(R.id.iSwitch);
        // The switch is inverted relative to Config.isDark: dark mode leaves it unchecked.
        if (Config.isDark) {
            this.darkSwitch.setChecked(false);
        } else {
            this.darkSwitch.setChecked(true);
        }
        this.darkSwitch.setOnCheckedChangeListener(new HomeCheckedListener(0, this));
        findViewById(R.id.iShare).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.iRate).setOnClickListener(new RateClickListener(this));
        findViewById(R.id.iLanguage).setOnClickListener(new LocaleClickListener(this));
        findViewById(R.id.iPrivacy).setOnClickListener(new MoreAppClickListener2(this));
        findViewById(R.id.iFeedback).setOnClickListener(new FeedbackClickListener(this));
        findViewById(R.id.iMore).setOnClickListener(new MoreAppClickListener(this));
        this.videoView = (VideoView) findViewById(R.id.iVideo);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvGif);
        ContentAdapter gifAdapter = new ContentAdapter(this, this);
        recyclerView.setAdapter(gifAdapter);
        // Plays the bundled raw intro video through an android.resource URI built from the package
        // name.
        this.videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.intro));
        this.videoView.start();
        this.videoView.setOnPreparedListener(new LoopingPreparedListener(1));
        SharedPreferences sharedPreferences = getSharedPreferences("PerfectX", 0);
        // The "firstOpen" flag in "PerfectX" preferences defaults to true. HomeRunnable id 2 is
        // posted 500 ms later and the flag is cleared, so this happens only on the first launch.
        if (sharedPreferences.getBoolean("firstOpen", true)) {
            new Handler(getMainLooper()).postDelayed(new HomeRunnable(this, 2), 500L);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putBoolean("firstOpen", false);
            edit.apply();
        }
        findViewById(R.id.pro_version).setOnClickListener(new OpenProClickListener(this));
        findViewById(R.id.ivPro).setOnClickListener(new HomeProClickListener(this));
        findViewById(R.id.lEditor).setOnClickListener(new HomeEditorClickListener(this));
        findViewById(R.id.lDrop).setOnClickListener(new HomeDropClickListener(this));
        findViewById(R.id.rfSlider).setOnClickListener(new HomeModeClickListener(this));
        findViewById(R.id.lCutout).setOnClickListener(new CutoutClickListener(this));
        findViewById(R.id.lCollage).setOnClickListener(new HomeCollageClickListener(this));
        findViewById(R.id.lCamera).setOnClickListener(new PermissionRequestClickListener(this));
        // Create the update manager once and ask the store for update info
        Context applicationContext1 = getApplicationContext();
        h4_2 component;
        // Lazily creates one shared component under a class lock, so concurrent callers never
        // build two.
        synchronized (UpdateManagerFactory.class) {
            if (UpdateManagerFactory.instance == null) {
                DrawController builder = new DrawController();
                Context applicationContext2;
                // Prefers the application context and falls back to the given context only when
                // that is null.
                ContextProvider contextProvider = new ContextProvider(7,
                        (applicationContext2 = applicationContext1.getApplicationContext()) != null
                                ? applicationContext2 : applicationContext1);
                builder.target = contextProvider;
                UpdateManagerFactory.instance = new h4_2(contextProvider);
            }
            component = UpdateManagerFactory.instance;
        }
        this.updateManager = (UpdateManager) ((ComponentProvider) component.g).provide();
        String packageName = this.updateManager.context.getPackageName();
        PlayLogger logger = UpdateCore.logger;
        UpdateCore updateCore = this.updateManager.core;
        UpdateService updateService = updateCore.service;
        StrokeColor updateTask;
        // Without a bound service, the task fails at once with an ApiException of code -9, which
        // is also logged when PlayCore error logging is enabled.
        if (updateService == null) {
            Object[] args = {-9};
            logger.getClass();
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", PlayLogger.format(logger.tag, "onError(%d)", args));
            }
            com.google.android.gms.common.api.ApiException error = new com.google.android.gms.common.api.ApiException(-9);
            updateTask = new StrokeColor();
            updateTask.fail(error);
        } else {
            // With a service, the update-info request is posted to the service's handler and the
            // pending task from the task source is used.
            logger.log("requestUpdateInfo(%s)", packageName);
            TaskSource taskSource = new TaskSource();
            ServiceRunnable request = new ServiceRunnable(updateCore, taskSource, packageName, taskSource);
            ServiceRunnable serviceRunnable = new ServiceRunnable(updateService, taskSource, taskSource, request);
            updateService.getHandler().post(serviceRunnable);
            updateTask = taskSource.task;
        }
        HomeCallbacks updateCallback = new HomeCallbacks(this, 3);
        updateTask.getClass();
        // HomeCallbacks id 3 receives the update-info outcome on LanguageAdapter.executor, whether
        // the task succeeded or failed.
        updateTask.addListener(LanguageAdapter.executor, updateCallback);
        ((RecyclerView) findViewById(R.id.rvSlider)).setAdapter(new StoryAdapter(new TaggedCallback(12, this)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_folder, menu);
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // The toolbar home button toggles the drawer and swaps the icon between menu and close.
        // The folder item opens WorkActivity, and other items go to the superclass.
        if (itemId == android.R.id.home) {
            if (this.drawerClosed) {
                openDrawer(this.navigationView, this.mainContent);
                this.toolbar.setNavigationIcon(R.drawable.ic_closed);
            } else {
                closeDrawer(this.navigationView, this.mainContent);
                this.toolbar.setNavigationIcon(R.drawable.ic_menu);
            }
            return true;
        } else if (itemId != R.id.mFolder) {
            return super.onOptionsItemSelected(menuItem);
        } else {
            startActivity(new Intent(this, WorkActivity.class));
            return true;
        }
    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
    }

    /**
     * Logs whether this is the first resume since the process started, then restarts the intro
     * video with a looping listener. Ads are set up again and a billing client is obtained and
     * connected with BillingSetupListener. Billing setup errors are printed instead of thrown, and
     * super.onResume runs last.
     */
    @Override
    public final void onResume() {
        if (firstResume.booleanValue()) {
            Log.e("ContentValues", "onResume: is First Time- ShowAds'''' +");
            firstResume = Boolean.FALSE;
        } else {
            Log.e("ContentValues", "onResume: is First Time- DontShowAds'''' +");
        }
        // videoView is only null before onCreate has bound it.
        if (this.videoView != null) {
            this.videoView.start();
            this.videoView.setOnPreparedListener(new LoopingPreparedListener(0));
        }
        setupAds();
        try {
            System.out.println("mypurchase12 2 = ");
            // The billing instance comes from BillingClientSetup with HomeCallbacks id 1 as its
            // purchase callback.
            billingClient = BillingClientSetup.getInstance(this, new HomeCallbacks(this, 1));
            billingClient.f(new BillingSetupListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

}
