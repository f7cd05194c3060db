/*
 * Wraps one required Actor; EntitySearchResponse keeps this as its data field.
 */
package com.pribeto.basemodels.dashboard

data class DataActor(
    val actor: Actor
)
