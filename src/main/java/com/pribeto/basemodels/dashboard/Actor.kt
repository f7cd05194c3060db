/*
 * Wraps one nullable EntitySearch, so this level may carry no search at all.
 */
package com.pribeto.basemodels.dashboard

data class Actor(
    val entitySearch: EntitySearch?,
)
