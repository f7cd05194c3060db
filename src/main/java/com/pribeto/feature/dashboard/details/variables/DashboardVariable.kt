package com.pribeto.feature.dashboard.details.variables

/** A dashboard variable as read from the details response. */
data class DashboardVariable(
    val name: String,
    val type: VariableType,
    val defaultValues: List<String>,
    val items: List<String>?,
    val nrqlQuery: String?,
    val isMultiSelection: Boolean
)
