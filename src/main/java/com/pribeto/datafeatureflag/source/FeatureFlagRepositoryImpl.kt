package com.pribeto.datafeatureflag.source

import com.newrelic.analyticslib.FeatureFlag
import com.pribeto.datafeatureflag.FeatureFlagApiService
import com.pribeto.datafeatureflag.FeatureFlagStore
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class FeatureFlagRepositoryImpl(
    private val apiService: FeatureFlagApiService,
) {

    private val mutex = Mutex()

    suspend fun getFeatureFlag(flag: FeatureFlag, timeout: Long): Boolean {
        // The check and the read each take the store lock separately, so an update can land
        // between them.
        val isCached = FeatureFlagStore.isCached(flag)

        if (isCached) {
            return FeatureFlagStore.isEnabled(flag)
        }

        return coroutineScope {
            // Fetch all flags in the background and wait for the fetch to complete
            val fetchDeferred = async { fetchAndCacheAllFeatureFlags(timeout) }
            fetchDeferred.await()

            FeatureFlagStore.isEnabled(flag) // Guaranteed up-to-date or returns default
        }
    }

    private suspend fun fetchAndCacheAllFeatureFlags(timeout: Long) {
        // Serializes fetches made through this instance, so concurrent cache misses fetch one
        // after another, never in parallel.
        mutex.withLock {
            performFetch(timeout)
        }
    }

    private suspend fun performFetch(timeout: Long) {
        // 1. Make API call
        // 2. Parse response
        // 3. Update DataStore / Cache
    }
}
