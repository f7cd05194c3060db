/*
 * One named flag with optional boolean value and context strings.
 */
package com.pribeto.basemodels.featureflag

data class FeatureFlagData(
    val name: String? = null,
    val value: Boolean? = null,
    val context: List<String>? = null
)
