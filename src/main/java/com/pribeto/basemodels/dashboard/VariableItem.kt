/*
 * One title and value string pair; both are nullable but have no defaults.
 */
package com.pribeto.basemodels.dashboard

data class VariableItem(
    val title: String?,
    val value: String?
)
