/*
 * Pairs an attribute name with a SortDirection; neither value may be omitted.
 */
package com.pribeto.basemodels.dashboard

data class SortCriterionWithDirection(
    val attribute: String,
    val direction: SortDirection
)
