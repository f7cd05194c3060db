/*
 * Nested nullable data classes model a response that carries result rows along two branches,
 * data.actor.account.nrql.results and data.currentUser.account.nrdbQuery.results. Every property
 * defaults to null, so callers must null-check each level.
 */
package com.pribeto.basemodels.nrql

data class NrqlFilterValuesResponse (
    val data: FilterValuesData? = null,
) {
    data class FilterValuesData(
        val actor: FilterValuesActor? = null,
        val currentUser: CurrentUser? = null
    ) {
        data class FilterValuesActor(
            val account: FilterValuesAccount? = null
        ) {
            data class FilterValuesAccount(
                val nrql: FilterValuesNrql? = null
            ) {
                /**
                 * Each row maps a column name to a value of any type, possibly null.
                 */
                data class FilterValuesNrql(
                    val results: List<Map<String, Any?>>? = null
                )
            }
        }
        data class CurrentUser(
            val account: CurrentUserAccount? = null
        ) {
            data class CurrentUserAccount(
                val nrdbQuery: NrdbQuery? = null
            ) {
                /**
                 * Same row shape as FilterValuesNrql, reached through the currentUser branch.
                 */
                data class NrdbQuery(
                    val results: List<Map<String, Any?>>? = null
                )
            }
        }
    }
}
