/*
 * Same variables as the list query plus a tag key, for fetching the values of one tag.
 */
package com.pribeto.data.entityfilter.variables

import com.pribeto.basemodels.nrql.NerdQuery

data class EntityFilterListValuesNerdQueryVariables(
    val domain: String,
    val type: String,
    val filter: String,
    val tagQuery: String,
    val tagKey: String
) : NerdQuery.Variables()
