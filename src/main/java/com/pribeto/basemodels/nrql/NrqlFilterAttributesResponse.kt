/*
 * Models a nested query response in which every level is nullable and defaults to null, so any
 * missing level can be left out. Rows are reached either through data.actor.account.nrql.results
 * or through data.currentUser.account.nrdbQuery.results. On both paths each row is a map from
 * attribute name to a possibly null value.
 */
package com.pribeto.basemodels.nrql

data class NrqlFilterAttributesResponse(
    val data: FilterAttributesData? = null
) {
    data class FilterAttributesData(
        val actor: FilterAttributesActor? = null,
        val currentUser: CurrentUser? = null
    ){
        data class FilterAttributesActor(
            val account: FilterAttributesAccount? = null) {
            data class FilterAttributesAccount(

                val nrql: FilterAttributesNrql? = null
            )
            {
                /**
                 * Returns the result (if any) for an NRQL query.
                 */
                data class FilterAttributesNrql(
                    /**
                     * The results of the NRQL query, if any.
                     */
                    val results: List<Map<String,Any?>>? = null
                )
            }
        }

        data class CurrentUser(
            val account: CurrentUserAccount? = null
        ){
            data class CurrentUserAccount(val nrdbQuery: NrdbQuery? = null)
            {
                /**
                 * Holds rows of the same shape as FilterAttributesNrql, reached through the
                 * current user's account instead of the actor.
                 */
                data class NrdbQuery(
                    val results: List<Map<String,Any?>>? = null
                )
            }
        }
    }
}
