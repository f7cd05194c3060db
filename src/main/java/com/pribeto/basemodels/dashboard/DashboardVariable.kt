/*
 * Holds one dashboard variable as read-only properties; only name is required, defaultValues
 * defaults to an empty list and other optional fields to null.
 */
package com.pribeto.basemodels.dashboard

data class DashboardVariable(
    val defaultValues: List<VariableDefaultValue>? = emptyList(),
    val isMultiSelection: Any? = null,
    val items: List<VariableItem>? = null,
    val name: String,
    val nrqlQuery: VariableNrqlQuery? = null,
    val replacementStrategy: Any? = null,
    val title: String? = null,
    val type: String? = null
)
