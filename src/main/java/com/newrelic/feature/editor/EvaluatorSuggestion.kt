/*
 * Holds one editor suggestion: caption, value, meta, an untyped extension and a score. Moshi reads
 * it from JSON, and Android passes it between components as a Parcelable. Parceling writes the
 * five fields in declaration order, and CREATOR reads them back in that same order.
 */
package com.newrelic.feature.editor

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class EvaluatorSuggestion(
    var caption: String? = null,
    var value: String? = null,
    var meta: String? = null,
    var extension: Any? = null,
    var score: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(caption)
            writeString(value)
            writeString(meta)
            // extension goes through writeValue, so it must be a type Parcel can write. On the way
            // back, readValue uses this class's loader to rebuild it.
            writeValue(extension)
            writeString(score)
        }
    }

    companion object CREATOR : Parcelable.Creator<EvaluatorSuggestion> {
        override fun createFromParcel(source: Parcel): EvaluatorSuggestion =
            source.run {
                EvaluatorSuggestion(
                    readString(),
                    readString(),
                    readString(),
                    readValue(EvaluatorSuggestion::class.java.classLoader),
                    readString()
                )
            }

        override fun newArray(size: Int): Array<EvaluatorSuggestion?> = arrayOfNulls(size)
    }
}
