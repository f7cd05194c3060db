/*
 * Holds the current user's flags inside the response's data object.
 */
package com.pribeto.basemodels.featureflag

data class FeatureFlagsData(
    val currentUser: FeatureFlagsCurrentUser? = null
)
