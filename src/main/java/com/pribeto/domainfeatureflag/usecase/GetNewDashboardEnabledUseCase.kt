/*
 * Looks up the single MOBILE_APPS_NRP_DASHBOARD feature flag from the repository, using a stored
 * preference value as its cache lifetime in seconds.
 */
package com.pribeto.domainfeatureflag.usecase

import com.newrelic.analyticslib.FeatureFlag
import featureflag.FeatureFlagRepository
import kotlinx.coroutines.flow.first
import prefs.store.PreferencesStore

/**
 * Checks whether the new NRP dashboard feature is enabled.
 */
class GetNewDashboardEnabledUseCase(
    private val featureFlagRepository: FeatureFlagRepository,
    private val cacheTtlProvider: PreferencesStore
) {
    /**
     * Only the first value emitted by the retry-count preference flow is read, and it is passed as
     * cacheTtlSeconds.
     */
    suspend operator fun invoke() =
        featureFlagRepository.getFeatureFlag(
            featureFlag = FeatureFlag.MOBILE_APPS_NRP_DASHBOARD,
            cacheTtlSeconds = cacheTtlProvider.getRetryCountPreference().first()
        )
}
