/*
 * Builds an immutable cache configuration in two steps. The Context constructor sets defaults:
 * version 1, directory name "image_cache", three descending size limits and a new trim strategy.
 * It leaves the public mutable fields for the caller to set. The copy constructor then checks that
 * builder and produces the finished object. During the copy, a missing directory supplier is
 * derived from the context, and a missing event listener, error logger or mode holder is replaced
 * by a shared no-op singleton.
 */
package app.cache;

import android.content.Context;

import com.google.android.gms.internal.ads.xl0;

import app.cacheevents.CacheErrorLogger;
import app.cacheevents.CacheEventListener;
import app.cacheevents.NoOpCacheErrorLogger;
import app.cacheevents.NoOpCacheEventListener;
import app.cachemode.CacheModeHolder;
import app.cachemode.NoOpCacheModeHolder;
import app.util.Supplier;

public final class Builder {
    public final String baseDirectoryName;
    public final retrofit2.a_2 diskTrimStrategy;
    public final Context context;
    public final long defaultSizeLimit;
    public final long lowDiskSpaceLimit;
    public final long veryLowDiskSpaceLimit;
    public final int version;
    public CacheEventListener cacheEventListener;
    public CacheErrorLogger cacheErrorLoggerHolder;
    public CacheModeHolder cacheModeHolder;
    public boolean forceSync;
    public Supplier supplier;

    public Builder(Builder builder) {
        this.context = builder.context;
        // Fails only when the source has neither a supplier nor a context; a context alone is
        // enough, because a supplier is then built below.
        if (!(builder.supplier != null || this.context != null)) {
            throw new IllegalStateException("Either a non-null context or a base directory path or supplier must be provided.");
        }
        if (builder.supplier == null) {
            Context context = this.context;
            if (context != null) {
                // The derived supplier is written back onto the source builder, so the source
                // keeps it after this call, and it receives this new instance rather than the
                // source.
                builder.supplier = new xl0(0, this);
            }
        }
        this.version = builder.version;
        String baseName = builder.baseDirectoryName;
        // getClass() works as a null check here: a null directory name, supplier or trim strategy
        // makes the copy throw NullPointerException.
        baseName.getClass();
        this.baseDirectoryName = baseName;
        Supplier directorySupplier = builder.supplier;
        directorySupplier.getClass();
        this.supplier = directorySupplier;
        this.defaultSizeLimit = builder.defaultSizeLimit;
        this.lowDiskSpaceLimit = builder.lowDiskSpaceLimit;
        this.veryLowDiskSpaceLimit = builder.veryLowDiskSpaceLimit;
        retrofit2.a_2 trimStrategy = builder.diskTrimStrategy;
        trimStrategy.getClass();
        this.diskTrimStrategy = trimStrategy;
        CacheEventListener listener = builder.cacheEventListener;
        if (listener == null) {
            // The no-op instance is created lazily under its class lock, so concurrent builds
            // share one instance; the error logger and mode holder below follow the same pattern.
            synchronized (NoOpCacheEventListener.class) {
                if (NoOpCacheEventListener.instance == null) {
                    NoOpCacheEventListener.instance = new NoOpCacheEventListener();
                }
                listener = NoOpCacheEventListener.instance;
            }
        }
        this.cacheEventListener = listener;
        CacheErrorLogger errorLogger = builder.cacheErrorLoggerHolder;
        if (errorLogger == null) {
            synchronized (NoOpCacheErrorLogger.class) {
                if (NoOpCacheErrorLogger.instance == null) {
                    NoOpCacheErrorLogger.instance = new NoOpCacheErrorLogger();
                }
                errorLogger = NoOpCacheErrorLogger.instance;
            }
        }
        this.cacheErrorLoggerHolder = errorLogger;
        CacheModeHolder modeHolder = builder.cacheModeHolder;
        if (modeHolder == null) {
            synchronized (NoOpCacheModeHolder.class) {
                if (NoOpCacheModeHolder.instance == null) {
                    NoOpCacheModeHolder.instance = new NoOpCacheModeHolder();
                }
                modeHolder = NoOpCacheModeHolder.instance;
            }
        }
        this.cacheModeHolder = modeHolder;
        this.forceSync = builder.forceSync;
    }

    public Builder(Context context) {
        this.version = 1;
        this.baseDirectoryName = "image_cache";
        this.defaultSizeLimit = 41943040L;
        this.lowDiskSpaceLimit = 10485760L;
        this.veryLowDiskSpaceLimit = 2097152L;
        this.diskTrimStrategy = new retrofit2.a_2();
        this.context = context;
    }
}
