/*
 * Holds an optional facet label and expression, both null by default, for JSON and Parcel use.
 */
package com.newrelic.core.cds.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class FacetObject(

  val label: String? = null,

  val expression: String? = null
) : Parcelable
