/*
 * The target end of an Item, same shape as Source: required id and type.
 */
package com.pribeto.basemodels.teams

data class Target(
    val id: String,
    val type: String
)
