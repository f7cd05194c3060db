/*
 * Wraps one required VariableValue; DashboardVariable.defaultValues holds a list of these.
 */
package com.pribeto.basemodels.dashboard

data class VariableDefaultValue(
    val value: VariableValue
)
