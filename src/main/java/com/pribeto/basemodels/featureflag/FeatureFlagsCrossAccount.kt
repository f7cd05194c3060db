/*
 * Maps each kept flag key to its data, empty by default.
 */
package com.pribeto.basemodels.featureflag

data class FeatureFlagsCrossAccount(
    val flags: Map<String, FeatureFlagData> = emptyMap()
)
