/*
 * Wraps an optional EntitySearch as Actor's only field, which may be null.
 */
package com.pribeto.basemodels.favorite

import androidx.annotation.Keep

@Keep
data class Actor(
    val entitySearch: EntitySearch?
)
