/*
 * Sets up the app process. The base context is forced to English before anything else runs.
 * onCreate then starts the image pipeline and its native loader, push notifications, shared
 * preferences, analytics and the realtime database. Last, it registers a value listener on the
 * "adConfig" database node and queues an ImportTask for that node on the database repo's run loop.
 * The public static fields hold process-wide ad and link settings with defaults. onCreate reads
 * adProvider only once, near its end, to decide whether Audience Network is started.
 */
package com.calravik.app;

import tasks.ImportTask;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import app.callbacks.TaggedCallback;
import pipeline.PipelineSupplier;
import app.messaging.TaskCallback;

import startup.AppInitializer;

import utilities.AdConfigLogger;
import utilities.DatabaseUrlParser;
import utilities.ParsedDatabaseUrl;

import com.bumptech.glide.Checks;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.nativecode.NativeCodeInitializer;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.huawei.hms.adapter.a_2;
import com.onesignal.OneSignal;
import com.calravik.app.constants.Constants;

import cache.AvatarCache;

import core.QueryBase;

import database.DatabaseInitException;
import database.DatabaseInstance;
import database.DatabaseNode;
import database.DatabaseProvider;

import imaging.FrescoState;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import platform.AppInstance;

import kotlinx.coroutines.t_2;

import nativeloader.NativeLoaderState;

import query.QueryOptions;
import query.QueryTarget;

import storage.ImageFileSaver;

import loaders.FallbackLoader;

import repo.DataRepo;
import repo.NodePath;
import repo.RegistrationTracker;
import repo.RepoEnvironment;
import repo.RepoRegistry;
import repo.ValueRegistration;

import views.ImageViewSetup;

public class CalraVik extends Application
{
    /**
     * Process-wide settings with their defaults; adProvider starts as "admob" and is compared with
     * "meta" at the end of onCreate.
     */
    public static String imageHostUrl = "https://i.postimg.cc";
    public static String adProvider = "admob";
    public static String bannerAdUnitId = "";
    public static String interstitialAdUnitId = "";
    public static String rewardedAdUnitId = "";
    public static String facebookBannerPlacementId = "";
    public static String facebookInterstitialPlacementId = "";
    public static String fanRewardedPlacementId = "";
    public static String moreAppsUrl = "";
    public static String adFlag = "";
    public static String adExtra = "";

    @Override
    public final void attachBaseContext(Context newBase)
    {
        // Every launch overwrites language_key with "en" before the base context is attached, so
        // any stored choice is replaced; apply() writes asynchronously.
        PreferenceManager.getDefaultSharedPreferences(newBase).edit().putString("language_key", "en").apply();
        // The context given to the superclass is whatever t_2.M returns for newBase and "en", not
        // newBase itself.
        super.attachBaseContext(t_2.M(newBase, "en"));
        // AppInitializer.initialize is called here, before onCreate, and again as the first step
        // of onCreate.
        AppInitializer.initialize(this);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // Hands the application to t_2.J after every configuration change, matching the last step
        // of onCreate.
        t_2.J(this);
    }

    @Override
    public final void onCreate()
    {
        AppInitializer.initialize(this);

        super.onCreate();
        Context context = getApplicationContext();
        AvatarCache.touch();

        // The flag only records that this setup has run; a second pass logs the warning and
        // carries on.
        if (FrescoState.initialized) {
            android.util.Log.println(android.util.Log.WARN, "unknown:".concat(FrescoState.class.getSimpleName()), "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!");
        } else {
            FrescoState.initialized = true;
        }

        boolean loaderReady;
        // The delegate is read under the NativeLoaderState class lock; when one is already set,
        // the reflective native setup below is skipped.
        synchronized (NativeLoaderState.class) {
            loaderReady = NativeLoaderState.delegate != null;
        }

        if (!loaderReady) {
            AvatarCache.touch();
            try {
                // Keeps the ClassNotFoundException handler valid for the compiler
                if (false) {
                    throw (ClassNotFoundException) null;
                }
                // Looks up the static init(Context) method by reflection and invokes it with a
                // null receiver; any of the four reflective failures falls back to a
                // FallbackLoader(23), while other exceptions propagate out of onCreate.
                NativeCodeInitializer.class.getMethod("init", Context.class).invoke(null, context);
            } catch (ClassNotFoundException e) {
                NativeLoaderState.init(new FallbackLoader(23));
            } catch (IllegalAccessException e2) {
                NativeLoaderState.init(new FallbackLoader(23));
            } catch (InvocationTargetException e3) {
                NativeLoaderState.init(new FallbackLoader(23));
            } catch (NoSuchMethodException e4) {
                NativeLoaderState.init(new FallbackLoader(23));
            } finally {
                AvatarCache.touch();
            }
        }

        Context applicationContext = context.getApplicationContext();
        Class<ImagePipelineFactory> clazz = ImagePipelineFactory.class;
        // The inner block locks the same class again; Java monitors are reentrant, so the nesting
        // does not block.
        synchronized (clazz) {
            AvatarCache.touch();
            ImageFileSaver.requireNonNull(applicationContext, "context");
            ImagePipelineConfig.Builder configBuilder = new ImagePipelineConfig.Builder(applicationContext);
            ImagePipelineConfig config = new ImagePipelineConfig(configBuilder);

            synchronized (clazz) {
                // An existing factory instance is logged but still replaced by the new one built
                // from this config.
                if (ImagePipelineFactory.sInstance != null) {
                    android.util.Log.println(android.util.Log.WARN, "unknown:".concat(clazz.getSimpleName()), "ImagePipelineFactory has already been initialized! `ImagePipelineFactory.initialize(...)` should only be called once to avoid unexpected behavior.");
                }
                ImagePipelineFactory.sInstance = new ImagePipelineFactory(config);
            }
            AvatarCache.touch();
        }
        AvatarCache.touch();
        // The new PipelineSupplier is not stored, so only its constructor's effects remain.
        new PipelineSupplier(applicationContext);

        int setupValue = ImageViewSetup.value;

        AvatarCache.touch();
        AvatarCache.touch();
        OneSignal.LOG_LEVEL logLevel = OneSignal.LOG_LEVEL.VERBOSE;
        OneSignal.LOG_LEVEL alertLevel = OneSignal.LOG_LEVEL.NONE;
        // Log output goes to logcat at verbose level, while on-screen log alerts stay off.
        OneSignal.logCatLevel = logLevel;
        OneSignal.visualLogLevel = alertLevel;
        // The SDK is initialized with this context before the app ID is set, and the
        // opened-notification handler is installed after both.
        OneSignal.initWithContext(this);
        OneSignal.setAppId(getResources().getString(R.string.onesignal_id));
        OneSignal.notificationOpenedHandler = new TaskCallback(7, this);
        // If OneSignal already reports initialization done, callbacks for opened notifications are
        // fired now that the handler is in place.
        boolean halt = OneSignal.initDone;
        if (halt) {
            OneSignal.fireCallbackForOpenedNotifications();
        }
        // Mode 0 is private mode; the preferences and a single shared editor are published through
        // Constants' static fields for other code.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("iap_pref", 0);
        SharedPreferences.Editor editor = preferences.edit();
        Constants.shaPrefrence = preferences;
        Constants.prefEditor = editor;
        // The returned analytics instance is discarded; only the call's effect matters.
        FirebaseAnalytics.getInstance(this);
        AppInstance firebaseApp = AppInstance.getInstance();
        firebaseApp.ensureActive();
        String url = firebaseApp.options.databaseUrl;
        if (url == null) {
            firebaseApp.ensureActive();
            if (firebaseApp.options.projectId == null) {
                throw new DatabaseInitException("Failed to get FirebaseDatabase instance: Can't determine Firebase Database URL. Be sure to include a Project ID in your configuration.");
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append("https://");
            firebaseApp.ensureActive();
            url = a_2.g(sb2, firebaseApp.options.projectId, "-default-rtdb.firebaseio.com");
        }
        DatabaseInstance database;
        // Under the class lock an empty URL is rejected, the database component is fetched, and
        // the parsed URL must point at the root; any path part makes it throw.
        synchronized (DatabaseInstance.class) {
            if (TextUtils.isEmpty(url)) {
                throw new DatabaseInitException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
            }
            DatabaseProvider provider = (DatabaseProvider) firebaseApp.getComponent(DatabaseProvider.class);
            Checks.checkNotNull(provider, "Firebase Database component is not present.");
            ParsedDatabaseUrl parsedUrl = DatabaseUrlParser.parseUrl(url);
            if (!parsedUrl.path.isEmpty()) {
                throw new DatabaseInitException("Specified Database URL '" + url
                        + "' is invalid. It should point to the root of a Firebase Database but it includes a path: "
                        + parsedUrl.path.toString());
            }
            // The database instance comes from the provider keyed by the parsed repo info.
            database = provider.get(parsedUrl.repoInfo);
        }
        // The repo is created lazily; checking and creating under the instance's lock means
        // concurrent callers see one repo per instance.
        synchronized (database) {
            if (database.repo == null) {
                database.config.getClass();
                database.repo = RepoRegistry.createRepo(database.repoInfo, database.config);
            }
        }
        DataRepo databaseRepo = database.repo;
        NodePath rootPath = NodePath.EMPTY;
        QueryOptions defaultOptions = QueryOptions.DEFAULT;
        // With an empty base path the "adConfig" name is logged through logRootPath, otherwise
        // through logPath.
        if (rootPath.isEmpty()) {
            AdConfigLogger.logRootPath("adConfig");
        } else {
            AdConfigLogger.logPath("adConfig");
        }
        // The reference points at the "adConfig" child of the database root.
        NodePath configPath = rootPath.child(new NodePath("adConfig"));
        QueryBase reference = new DatabaseNode(databaseRepo, configPath);
        TaggedCallback taggedCallback = new TaggedCallback(4, this);
        // The registration bundles the repo, a TaggedCallback(4, this) that receives values, and a
        // query target built from the reference's path and params.
        ValueRegistration listener = new ValueRegistration((DataRepo) reference.repo, taggedCallback, new QueryTarget((NodePath) reference.path, (QueryOptions) reference.params));
        RegistrationTracker dispatcher = RegistrationTracker.INSTANCE;
        // Registrations are bucketed by key under the map's lock; a non-default query is also
        // filed under a plain-path key, so lookups by path alone find it.
        synchronized (dispatcher.registrations) {
            List<ValueRegistration> bucket = (List) dispatcher.registrations.get(listener);
            if (bucket == null) {
                bucket = new ArrayList<>();
                dispatcher.registrations.put(listener, bucket);
            }
            bucket.add(listener);
            if (!listener.spec.isDefault()) {
                QueryTarget peerSpec = QueryTarget.forPath(listener.spec.path);
                ValueRegistration peerListener = new ValueRegistration(listener.repo, listener.listener, peerSpec);
                List<ValueRegistration> peerBucket = (List) dispatcher.registrations.get(peerListener);
                if (peerBucket == null) {
                    peerBucket = new ArrayList<>();
                    dispatcher.registrations.put(peerListener, peerBucket);
                }
                peerBucket.add(listener);
            }
            // After filing, the listener is marked registered; check requires it to be neither
            // removed nor already bound to a tracker before it is bound to this one.
            listener.registered = true;
            DatabaseUrlParser.check(!listener.removed.get());
            boolean isUnbound = listener.tracker == null;
            DatabaseUrlParser.check(isUnbound);
            listener.tracker = dispatcher;
        }
        DataRepo repo = (DataRepo) reference.repo;
        // The ImportTask for this reference and listener is handed to the repo's run-loop
        // executor; onCreate does not wait for it.
        ImportTask importTask = new ImportTask(reference, 11, listener);
        RepoEnvironment scheduler = repo.environment;
        scheduler.getClass();
        scheduler.runLoop.executor.execute(importTask);
        // adProvider is read at this moment, so only a value already set by now can start Audience
        // Network.
        if (adProvider.equals("meta")) {
            AudienceNetworkAds.initialize(this);
        }
        // Ends setup with the same t_2.J call made on configuration changes.
        t_2.J(getApplicationContext());
    }
}
