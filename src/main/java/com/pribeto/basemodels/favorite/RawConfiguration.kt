/*
 * Wraps an optional list of NrqlQuery entries; toString prints that list.
 */
package com.pribeto.basemodels.favorite

data class RawConfiguration(
    val nrqlQueries: List<NrqlQuery>? = null
) {
    override fun toString(): String {
        return "RawConfiguration(nrqlQueries=$nrqlQueries)"
    }
}
