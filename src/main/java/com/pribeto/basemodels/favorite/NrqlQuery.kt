/*
 * Holds an optional account identifier and query text, each defaulting to null.
 */
package com.pribeto.basemodels.favorite

data class NrqlQuery(
    val accountId: String? = null,
    val query: String? = null
){
    override fun toString(): String {
        return "NrqlQuery(accountId=$accountId, query=$query)"
    }
}
