/*
 * Holds a query-history response as an untyped error plus optional HistoryData; error is
 * @RawValue, so parceling depends on its runtime type.
 */
package com.newrelic.core.cds.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@JsonClass(generateAdapter = true)
@Parcelize
data class QueryHistoryResponse(

	val error: @RawValue Any?,

	val data: HistoryData? = null
) : Parcelable
