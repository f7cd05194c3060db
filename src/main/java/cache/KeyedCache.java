package cache;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;

/**
 * A cache of loaded data, keyed by name.
 */
public interface KeyedCache {

    void clearCache();

    void clearCacheForKeyPrefix(String prefix);

    /**
     * The result is typed Object, so callers must cast it themselves.
     */
    Object getOrLoad_dWUq8MI(String key, long ttlMs, Function1 loader, Continuation continuation);

    int getSize();
}
