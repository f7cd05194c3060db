package com.pribeto.basemodels.nrql

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Stores an attribute key and its type
 */
@Parcelize
data class FilterAttribute(
    val key: String,
    val type: String = "string",
) : Parcelable {
    /**
     * For string attributes, the quote characters of the key are replaced and the result is
     * wrapped in backticks; otherwise the key is used as is.
     */
    val nrqlValue: String
        get() = if (type == "string") {
            // Backslashes are doubled first so the added escapes aren't escaped again. For
            // example, my`attr becomes `my\`attr`.
            val strippedValue = key
                .replace("\\", "\\\\")
                .replace("\"", "\"")
                .replace("'", "'")
                .replace("`", "\\`")

            "`$strippedValue`"
        } else {
            // Non-string types pass the key through unquoted.
            key
        }
}
