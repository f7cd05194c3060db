/*
 * Carries optional Relationships, linking Actor to the list of relationship Items.
 */
package com.pribeto.basemodels.teams

data class EntityManagement(
    val relationships: Relationships? = null
)
