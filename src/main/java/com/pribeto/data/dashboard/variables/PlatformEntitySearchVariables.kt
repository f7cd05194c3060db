package com.pribeto.data.dashboard.variables

import com.pribeto.basemodels.dashboard.SortCriterionWithDirection
import com.pribeto.basemodels.nrql.NerdQuery

/**
 * Variables needed in order to build a QuabeDor query for platform entity search
 *
 * @property cursor cursor position for pagination purpose
 * @property includeTags flag indicating if entity tags should be included in result
 * @property tagFilter list of tag filters to be applied to the query
 * @property limit maximum number of results to be returned in one query
 * @property sortByWithDirection sorting criterion for the query
 * @property nrql NRQL query for the query
 * @property includeResults flag indicating if results should be included in the response
 */
data class PlatformEntitySearchVariables(
    val cursor: String? = null,
    val includeTags: Boolean,
    val tagFilter: List<String>?,
    val limit: Int,
    val sortByWithDirection: List<SortCriterionWithDirection>?,
    val nrql: String,
    val includeResults: Boolean = true
) : NerdQuery.Variables()
