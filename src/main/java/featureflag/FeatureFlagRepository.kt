package featureflag

import com.newrelic.analyticslib.FeatureFlag

/**
 * The feature flags of the current user and accounts, fetched from the GraphQL API and cached.
 */
interface FeatureFlagRepository {
    /**
     * Fetches every registered flag and caches the answers; false when the fetch failed.
     */
    suspend fun fetchAndCacheAllFeatureFlags(fetchTimeout: Long): Boolean

    /**
     * The cached answer for [featureFlag], fetching all flags first when it is not cached yet.
     */
    suspend fun getFeatureFlag(featureFlag: FeatureFlag, cacheTtlSeconds: Long): Boolean
}
