/*
 * Carries the target ids, relationship type and paging cursor for the relationships query.
 */
package com.newrelic.data.teams.variables

import com.pribeto.basemodels.nrql.NerdQuery

data class RelationshipQueryVariables(
    val targetIds: List<String>,
    val type: String,
    val cursor: String?
) : NerdQuery.Variables()
