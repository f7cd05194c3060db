/*
 * Top-level result pairing optional flag data with an optional error list.
 */
package com.pribeto.basemodels.featureflag

data class FeatureFlagsResponse(
    val data: FeatureFlagsData? = null,
    val errors: List<FeatureFlagsError>? = null
)
