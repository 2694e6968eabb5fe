/*
 * Keeps a cached count and total size of the storage's entries, which trimCache recomputes at most
 * once per 30 minutes once stats exist. trimCache lists entries from the EntriesProvider and loads
 * each entry's size and timestamp lazily. It writes new totals into statsTracker only when they
 * differ from the stored ones. In external mode it also tracks entry keys, and construction
 * submits an initialization task gated by a one-count latch.
 */
package app.cache;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import app.cacheevents.CacheEventListener;
import app.stats.StatsHelper;
import app.trim.TrimOptions;

public final class CacheTrimmer {
    public static final long MAX_AGE_MS = TimeUnit.HOURS.toMillis(2);
    public static final long MIN_INTERVAL_MS = TimeUnit.MINUTES.toMillis(30);
    public final CacheEventListener cacheEventListener;
    public final EntriesProvider storage;
    public final FrameTimestampGate statsTracker;
    public final CountDownLatch initLatch;
    public final boolean isExternal;
    public final HashSet resourceSet;
    public final Object lock = new Object();
    public final retrofit2.a_2 trimStrategy;
    public long lastTrimTime;

    public CacheTrimmer(DynamicDiskStorage storage, TrimOptions options, CacheEventListener cacheEventListener, ExecutorService executorService, boolean isExternal) {
        synchronized (StatsHelper.class) {
            if (StatsHelper.instance == null) {
                StatsHelper.instance = new StatsHelper();
            }
        }
        this.storage = storage;
        this.lastTrimTime = -1L;
        this.cacheEventListener = cacheEventListener;
        // Mode 0 starts with enabled false and both values at -1, so the first recount can never
        // match a real count of zero or more and always stores its result.
        this.statsTracker = new FrameTimestampGate(0);
        this.trimStrategy = retrofit2.a_2.i;
        this.isExternal = isExternal;
        this.resourceSet = new HashSet();
        // Without external mode the zero-count latch never blocks a waiter; with it, the latch
        // holds one count and an initialization runnable given this trimmer is submitted to the
        // executor.
        if (!isExternal) {
            this.initLatch = new CountDownLatch(0);
        } else {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            this.initLatch = countDownLatch;
            executorService.execute(new androidx.activity.CacheInitRunnable(15, this));
        }
    }

    // Recounts entries and total size; statsTracker holds the count in lastTimestamp and the size in minIntervalNanos.
    public static void trimCache(CacheTrimmer trimmer) {
        trimmer.trimStrategy.getClass();
        long currentTimeMillis = System.currentTimeMillis();
        boolean statsReady;
        synchronized (trimmer.statsTracker) {
            statsReady = trimmer.statsTracker.enabled;
        }
        long maxTimeDelta = -1L;
        if (statsReady) {
            long lastTrim = trimmer.lastTrimTime;
            // Skips the recount only when stats are ready and the last successful one ran 30
            // minutes ago or less; while lastTrimTime is -1 the recount always proceeds.
            if (lastTrim != -1 && currentTimeMillis - lastTrim <= MIN_INTERVAL_MS) {
                return;
            }
        }
        trimmer.trimStrategy.getClass();
        long now = System.currentTimeMillis();
        // Entries modified more than two hours past now count as future-dated: with now at 1,000
        // ms the cutoff is 7,201,000 ms, so an entry stamped 8,000,000 ms is flagged.
        long cutoff = MAX_AGE_MS + now;
        HashSet keys = null;
        // An empty resource set is filled in place; a non-empty one is rebuilt in a fresh set and
        // copied over only if the totals change. Future-dated entries are never added to the keys.
        if (trimmer.isExternal && trimmer.resourceSet.isEmpty()) {
            keys = trimmer.resourceSet;
        } else if (trimmer.isExternal) {
            keys = new HashSet();
        }
        try {
            boolean foundFutureEntry = false;
            int count = 0;
            long totalSize = 0;
            Iterator iterator = trimmer.storage.getEntries().iterator();
            while (iterator.hasNext()) {
                CacheEntry entry = (CacheEntry) iterator.next();
                count++;
                // -1 means not loaded yet, so each entry object reads its file length at most
                // once.
                if (entry.size < 0) {
                    entry.size = entry.file.a.length();
                }
                totalSize += entry.size;
                if (entry.lastModified < 0) {
                    entry.lastModified = entry.file.a.lastModified();
                }
                if (entry.lastModified > cutoff) {
                    if (entry.size < 0) {
                        entry.size = entry.file.a.length();
                    }
                    if (entry.lastModified < 0) {
                        entry.lastModified = entry.file.a.lastModified();
                    }
                    maxTimeDelta = Math.max(entry.lastModified - now, maxTimeDelta);
                    foundFutureEntry = true;
                } else if (trimmer.isExternal) {
                    keys.add(entry.key);
                }
            }
            if (foundFutureEntry) {
                trimmer.cacheEventListener.getClass();
            }
            long entryCount = count;
            boolean changed = true;
            long storedCount;
            synchronized (trimmer.statsTracker) {
                storedCount = trimmer.statsTracker.lastTimestamp;
            }
            // The totals count as unchanged only when both the stored count and the stored size
            // match; each is read under the tracker's lock.
            if (storedCount == entryCount) {
                long storedSize;
                synchronized (trimmer.statsTracker) {
                    storedSize = trimmer.statsTracker.minIntervalNanos;
                }
                if (storedSize == totalSize) {
                    changed = false;
                }
            }
            if (changed) {
                // When keys is the resource set itself it is already filled, so the copy is
                // skipped.
                if (trimmer.isExternal && trimmer.resourceSet != keys) {
                    trimmer.resourceSet.clear();
                    trimmer.resourceSet.addAll(keys);
                }
                FrameTimestampGate frameTimestampGate = trimmer.statsTracker;
                synchronized (frameTimestampGate) {
                    frameTimestampGate.lastTimestamp = entryCount;
                    frameTimestampGate.minIntervalNanos = totalSize;
                    frameTimestampGate.enabled = true;
                }
            }
            trimmer.lastTrimTime = now;
        } catch (IOException e) {
            e.getMessage();
            trimmer.cacheEventListener.getClass();
        }
    }
}
