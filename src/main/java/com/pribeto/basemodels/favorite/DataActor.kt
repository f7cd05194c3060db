/*
 * Holds one non-null Actor, so constructing DataActor always requires an Actor.
 */
package com.pribeto.basemodels.favorite

import androidx.annotation.Keep

@Keep
data class DataActor(
    val actor: Actor
)
