/*
 * Triggers a fetch-and-cache of all feature flags, passing in a value read once from the
 * preferences store.
 */
package com.pribeto.domainfeatureflag.usecase

import featureflag.FeatureFlagRepository
import kotlinx.coroutines.flow.first
import prefs.store.PreferencesStore

/**
 * Fetches and caches all feature flags.
 */
class GetAndCacheAllFeatureFlagsUseCase(
    private val featureFlagRepository: FeatureFlagRepository,
    private val cacheTtlProvider: PreferencesStore
) {
    /**
     * first() suspends until the preference flow emits a value.
     */
    suspend operator fun invoke() =
        featureFlagRepository.fetchAndCacheAllFeatureFlags(cacheTtlProvider.getRetryCountPreference().first())
}
