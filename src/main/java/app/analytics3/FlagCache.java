package app.analytics3;

import java.util.List;

/**
 * Holds one flag's last fetched value. Main-thread callers only ever read this cache; only worker
 * threads refresh it from the suppliers.
 */
public final class FlagCache {

    public static final Object STATIC_LOCK = new Object();

    public final Object refreshLock = new Object();

    public volatile Object cachedValue = null;

    public final String flagName;
    public final Object defaultValue;
    public final ValueSupplier valueSupplier;

    public FlagCache(String flagName, Object defaultValue, ValueSupplier valueSupplier) {
        this.flagName = flagName;
        this.defaultValue = defaultValue;
        this.valueSupplier = valueSupplier;
    }

    /**
     * A non-null override always wins. With no RuntimeState instance the default is returned. A
     * main-thread caller gets the cached value, or the default when nothing is cached. Any other
     * thread refreshes every registered flag, then reads its own supplier again.
     */
    public final Object resolve(Object overrideValue) {
        // Wait for any thread currently holding the instance lock
        synchronized (refreshLock) {}

        if (overrideValue != null) {
            return overrideValue;
        }

        if (RuntimeState.instance == null) {
            return defaultValue;
        }

        // On the main thread, only the cached value (or the default) is used
        synchronized (STATIC_LOCK) {
            if (WorkerThreadCheck.LimiterConfig.isMainThread()) {
                return cachedValue == null ? defaultValue : cachedValue;
            }
        }

        // Try to read new values for all flags and save them in
        // thread-safe memory. This makes it safe to read values from
        // the main thread later on
        try {
            for (FlagCache flag : (List<FlagCache>) FlagRegistry.flags) {
                // Can only get new values for our flags if we're on
                // the worker thread.
                if (WorkerThreadCheck.LimiterConfig.isMainThread()) {
                    throw new IllegalStateException("Refreshing flag cache must be done on a worker thread.");
                }

                Object value = null;
                try {
                    if (flag.valueSupplier != null) {
                        value = flag.valueSupplier.get();
                    }
                } catch (IllegalStateException ignored) {
                    // No value available; the cached value becomes null
                }

                // This write uses the same lock that the main-thread branch holds while it checks
                // and reads the cache.
                synchronized (STATIC_LOCK) {
                    flag.cachedValue = value;
                }
            }
        } catch (SecurityException ignored) {
            // Values are not available; refreshing stops here
        }

        // Now we can try to get the fresh value for our flag
        if (valueSupplier == null) {
            return defaultValue;
        }
        try {
            // The supplier is called a second time here, and its result is returned without being
            // stored in cachedValue.
            return valueSupplier.get();
        } catch (SecurityException ignored) {
            return defaultValue;
        } catch (IllegalStateException ignored) {
            return defaultValue;
        }
    }

}
