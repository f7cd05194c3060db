/*
 * Holds an optional EntityManagement, read through Data.actor, null when absent.
 */
package com.pribeto.basemodels.teams

data class Actor(
    val entityManagement: EntityManagement? = null
)
