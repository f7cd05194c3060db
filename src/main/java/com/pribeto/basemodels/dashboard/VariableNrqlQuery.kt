/*
 * Pairs a required query string with a required list of integer account ids.
 */
package com.pribeto.basemodels.dashboard

data class VariableNrqlQuery(
    val accountIds: List<Int>,
    val query: String
)
