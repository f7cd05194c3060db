/*
 * Immutable, parcelable series of named columns, units and numeric rows, with every field optional
 * and defaulting to null.
 */
package com.newrelic.core.cds.request

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class CdsSeries(val name: String? = null, val scope: String? = null, val id: String? = null,
  val columns: List<String>? = null, val units: List<String>? = null,
  val data: List<List<Number>?>? = null, val presentation: CdsPresentation? = null
 ) : Parcelable {

  // Presentation is left out of the text form
  override fun toString(): String {
    // Null fields print as the word null, inside quotes for the string fields, for example
    // name='null'.
    return StringBuffer("CdsSeries{name='").append(name).append("', scope='").append(scope).append("', id='")
        .append(id).append("', columns=").append(columns).append(", units=").append(units).append(", data=")
        .append(data).append('}').toString()
  }
}
