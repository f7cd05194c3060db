/*
 * Holds the user id, guid and doc sent as NerdQuery variables.
 */
package com.pribeto.data.entity.variables

import com.pribeto.basemodels.nrql.NerdQuery

data class AddFavoritesVariables(
    val userId: String,
    val guid: String,
    val doc: String
): NerdQuery.Variables()
