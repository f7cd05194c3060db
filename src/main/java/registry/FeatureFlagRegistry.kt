package registry

import com.newrelic.analyticslib.FeatureFlag

/**
 * The flags the app asks the API about.
 */
object FeatureFlagRegistry {
    val flags: List<FeatureFlag> = FeatureFlag.entries
}
