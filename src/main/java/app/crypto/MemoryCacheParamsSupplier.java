package app.crypto;

import app.supplier.Supplier;

import java.util.concurrent.TimeUnit;

public final class MemoryCacheParamsSupplier implements Supplier {
    static {
        TimeUnit.MINUTES.toMillis(5L);
    }

    @Override
    public final Object get() {
        // The limit is capped at Integer.MAX_VALUE so the int cast cannot wrap on very large
        // heaps.
        int maxMemoryBytes = (int) Math.min(Runtime.getRuntime().maxMemory(), 2147483647L);
        int maxCacheSize = (maxMemoryBytes < 16777216 ? 1048576 : maxMemoryBytes < 33554432 ? 2097152 : 4194304) / 8;
        return new HslItem();
    }
}
