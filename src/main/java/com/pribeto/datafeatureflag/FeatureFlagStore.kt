/*
 * Holds process-wide flag values in a map guarded by one coroutine Mutex, so suspended readers and
 * writers never touch the map at the same time.
 */
package com.pribeto.datafeatureflag

import com.newrelic.analyticslib.FeatureFlag
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object FeatureFlagStore {

    private val mutex = Mutex()
    private val cache = mutableMapOf<FeatureFlag, Boolean>()

    suspend fun isCached(flag: FeatureFlag): Boolean {
        return mutex.withLock { cache.containsKey(flag) }
    }

    suspend fun isEnabled(flag: FeatureFlag): Boolean {
        // An uncached flag reads as false, so use isCached to tell the two cases apart.
        return mutex.withLock { cache.getOrDefault(flag, false) }
    }

    suspend fun update(flag: FeatureFlag, value: Boolean) {
        mutex.withLock {
            cache[flag] = value
        }
    }
}
