/*
 * Holds one syntax error with its row, column, text and type. It can be read from JSON through
 * Moshi and passed as an Android Parcelable. row and column default to 0 when absent. Parceling
 * writes the four fields in declaration order, and CREATOR reads them in that order.
 */
package com.newrelic.feature.editor

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class EvaluatorSyntaxError(
    val row: Int = 0,
    val column: Int = 0,
    val text: String? = null,
    val type: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(row)
            writeInt(column)
            writeString(text)
            writeString(type)
        }
    }

    companion object CREATOR : Parcelable.Creator<EvaluatorSyntaxError> {
        override fun createFromParcel(source: Parcel): EvaluatorSyntaxError =
            source.run {
                // Reads must follow writeToParcel's order, two ints then two strings. Swapping
                // them would mix row with column or text with type.
                EvaluatorSyntaxError(
                    readInt(),
                    readInt(),
                    readString(),
                    readString()
                )
            }

        override fun newArray(size: Int): Array<EvaluatorSyntaxError?> = arrayOfNulls(size)
    }
}
