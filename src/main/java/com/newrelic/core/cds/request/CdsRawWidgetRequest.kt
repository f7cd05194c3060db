/*
 * Carries a NRQL query, an account id and an includeRaw flag defaulting to false, convertible by
 * Moshi and parcelable.
 */
package com.newrelic.core.cds.request

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class CdsRawWidgetRequest(
    val nrql: String? = null,
    var account_id: Long? = null,
    val includeRaw: Boolean = false,
) : Parcelable
