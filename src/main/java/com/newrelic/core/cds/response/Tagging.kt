package com.newrelic.core.cds.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The tagging part of [Actor]: tagsSearch.results.tags, as [app.cds.util.ResponseCreator] reads it.
 */
@Parcelize
data class Tagging(
    val tagsSearch: TagsSearch? = null
) : Parcelable

@Parcelize
data class TagsSearch(
    val results: TagResults? = null
) : Parcelable

@Parcelize
data class TagResults(
    val tags: List<NRTag>? = null
) : Parcelable
