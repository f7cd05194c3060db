/*
 * Models a response holding data, errors or both; data leads through actor to entity, a
 * DashboardDetails.
 */
package com.pribeto.basemodels.dashboard

data class DashboardDetailsResponse(
    val data: Data? = null,
    val errors: List<Error>? = null
) {
    data class Data(
        val actor: Actor? = null
    ) {
        /**
         * Inside Data, this nested Actor shadows the package-level Actor.
         */
        data class Actor(
            val entity: DashboardDetails? = null
        )
    }


    data class Error(
        val message: String? = null,
        val extensions: Map<String, Any>? = null
    )
}
