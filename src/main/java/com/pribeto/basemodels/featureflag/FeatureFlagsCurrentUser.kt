/*
 * Groups the user's flags from three sources, decoding crossAccount through
 * FeatureFlagsCrossAccountDeserializer instead of default field mapping.
 */
package com.pribeto.basemodels.featureflag

import com.google.gson.annotations.JsonAdapter

data class FeatureFlagsCurrentUser(
    val account: FeatureFlagsAccount? = null,

    @JsonAdapter(FeatureFlagsCrossAccountDeserializer::class)
    val crossAccount: FeatureFlagsCrossAccount? = null,

    val featureFlags: List<FeatureFlagData>? = null
)
