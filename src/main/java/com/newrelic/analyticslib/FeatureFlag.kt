/*
 * Maps each feature flag to its key string in displayName and, through getSources, to the sources
 * that flag is read from. Each flag has a fixed list of sources, and the order differs between
 * flags: NEW_DASHBOARD gives ACCOUNT then USER.
 */
package com.newrelic.analyticslib

enum class FeatureFlag(val displayName: String) {
    NEW_DASHBOARD("newDashboard"),
    BETA_ANALYTICS("betaAnalytics"),
    CROSS_TEAM_COLLABORATION("crossTeamCollaboration"),
    DARK_MODE("darkMode"),
    ADVANCED_REPORTING("advancedReporting"),
    REAL_TIME_NOTIFICATIONS("realTimeNotifications"),
    ALL_ACCESS("allAccess"),
    MOBILE_APPS_NRP_DASHBOARD("MobileApps/nrp_dashboard");

    /**
     * The when has a branch for every constant and no else, so adding a flag without a branch here
     * fails to compile; each call builds a new list.
     */
    fun getSources(): List<FeatureFlagSource> {
        return when (this) {
            NEW_DASHBOARD -> listOf(FeatureFlagSource.ACCOUNT, FeatureFlagSource.USER)
            BETA_ANALYTICS -> listOf(FeatureFlagSource.USER)
            CROSS_TEAM_COLLABORATION -> listOf(FeatureFlagSource.CROSS_ACCOUNT, FeatureFlagSource.ACCOUNT)
            DARK_MODE -> listOf(FeatureFlagSource.ACCOUNT, FeatureFlagSource.USER)
            ADVANCED_REPORTING -> listOf(FeatureFlagSource.CROSS_ACCOUNT)
            REAL_TIME_NOTIFICATIONS -> listOf(FeatureFlagSource.ACCOUNT)
            ALL_ACCESS -> listOf(FeatureFlagSource.CROSS_ACCOUNT, FeatureFlagSource.ACCOUNT, FeatureFlagSource.USER)
            MOBILE_APPS_NRP_DASHBOARD -> listOf(FeatureFlagSource.ACCOUNT, FeatureFlagSource.USER, FeatureFlagSource.CROSS_ACCOUNT)

        }
    }
}
