/*
 * Outermost wrapper whose required data field holds a DataActor, which holds the Actor.
 */
package com.pribeto.basemodels.dashboard

data class EntitySearchResponse(
    val data: DataActor
)
