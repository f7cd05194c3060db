/*
 * Wraps a list of flag entries, which defaults to null.
 */
package com.pribeto.basemodels.featureflag

data class FeatureFlagsAccount(
    val featureFlags: List<FeatureFlagData>? = null
)
