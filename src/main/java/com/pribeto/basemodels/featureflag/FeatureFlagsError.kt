/*
 * One error entry holding only an optional message text.
 */
package com.pribeto.basemodels.featureflag

data class FeatureFlagsError(
    val message: String? = null
)
