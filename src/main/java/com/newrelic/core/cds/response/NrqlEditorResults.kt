/*
 * Holds an array of result rows, each a nullable map from column names to untyped values, plus
 * optional metadata. As a data class, equals compares results by array reference, not by contents.
 */
package com.newrelic.core.cds.response

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@JsonClass(generateAdapter = true)
@Parcelize
data class NrqlEditorResults(
  val results: Array<Map<String, @RawValue Any?>?> = arrayOf(),
  val metadata: Metadata? = null
) : Parcelable
