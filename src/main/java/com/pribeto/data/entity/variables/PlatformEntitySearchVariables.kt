/*
 * Bundles a paging cursor, tag options, result limit, sort order and an NRQL string as variables
 * for a NerdQuery.
 */
package com.pribeto.data.entity.variables

import com.pribeto.basemodels.dashboard.SortCriterionWithDirection
import com.pribeto.basemodels.nrql.NerdQuery

data class PlatformEntitySearchVariables(
    val cursor: String?,
    val includeTags: Boolean,
    val tagFilter: List<String>?,
    val limit: Int,
    val sortByWithDirection: List<SortCriterionWithDirection>?,
    val nrql: String
): NerdQuery.Variables()
