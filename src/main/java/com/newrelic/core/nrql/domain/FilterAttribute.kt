/*
 * Parcelable, JSON-mapped attribute whose nrqlValue puts backticks around string-typed keys and
 * escapes inner backticks, so a`b becomes `a\`b`. Keys of other types are left unchanged.
 */
package com.newrelic.core.nrql.domain

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(
    generateAdapter = true
)
data class FilterAttribute(
    val key: String,
    val type: String = "string"
) : Parcelable {
    val nrqlValue: String
        get() = if (type == "string") "`${key.replace("\"", "\"")
            .replace("'", "'")
            .replace("`", "\\`")}`" else key
}
