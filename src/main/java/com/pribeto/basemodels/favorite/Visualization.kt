/*
 * Holds only an optional visualization identifier, null by default.
 */
package com.pribeto.basemodels.favorite

data class Visualization(
    val id: String? = null
)
