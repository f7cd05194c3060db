/*
 * Carries domain, type, filter and tag query as variables for an entity filter list query.
 */
package com.pribeto.data.entityfilter.variables

import com.pribeto.basemodels.nrql.NerdQuery

data class EntityFilterListNerdQueryVariables(
    val domain: String,
    val type: String,
    val filter: String,
    val tagQuery: String
) : NerdQuery.Variables()
