/*
 * Converts EvaluatorSyntaxError to and from JSON objects with Moshi. fromJson reads the four keys
 * in any order into locals, marks each one seen in a bit mask, and rejects an explicit null for
 * row or column. When all keys were seen it calls the plain constructor. Otherwise it calls
 * Kotlin's default-arguments constructor, looked up once by reflection and cached, so missing
 * fields take their declared defaults. toJson writes all four keys in a fixed order.
 */
package com.newrelic.feature.editor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EvaluatorSyntaxErrorJsonAdapter(moshi: Moshi) : JsonAdapter<EvaluatorSyntaxError>() {

    private val options: JsonReader.Options = JsonReader.Options.of("row", "column",
            "text", "type")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
            emptySet(), "row")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "text")

    @Volatile
    private var constructorRef: Constructor<EvaluatorSyntaxError>? = null

    override fun toString(): String = "GeneratedJsonAdapter(EvaluatorSyntaxError)"

    override fun fromJson(reader: JsonReader): EvaluatorSyntaxError {
        // These start at 0, matching the constructor defaults. A null read throws before
        // assignment, so row!! and column!! below cannot fail.
        var row: Int? = 0
        var column: Int? = 0
        var text: String? = null
        var type: String? = null
        reader.beginObject()
        // Each bit is cleared once its property has been read; -16 means all four were present.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    row = this.intAdapter.fromJson(reader)
                    if (row == null) {
                        // An explicit JSON null for row is an error, whereas a missing row key
                        // falls back to 0.
                        throw Util.unexpectedNull("row", "row", reader)
                    }
                    mask0 = mask0 and (1.inv())
                }
                1 -> {
                    column = this.intAdapter.fromJson(reader)
                    if (column == null) {
                        throw Util.unexpectedNull("column", "column", reader)
                    }
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    text = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    type = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }
                -1 -> {
                    // Unknown keys are skipped, name and whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If only row and text arrive, mask0 is -1 & ~1 & ~4 = -6. The else branch then runs, and
        // column and type take their defaults of 0 and null.
        if (mask0 == -16) {
            return EvaluatorSyntaxError(row!!, column!!, text, type)
        } else {
            // The parameter list must mirror the primary constructor: primitive int for row and
            // column, then the Int mask and the marker. A mismatch makes getDeclaredConstructor
            // throw NoSuchMethodException.
            val localConstructor = this.constructorRef ?:
            EvaluatorSyntaxError::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // row and column are boxed here, and newInstance unboxes them for the int parameters.
            // Bits still set in mask0 select the defaults.
            return localConstructor.newInstance(row, column, text, type, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: EvaluatorSyntaxError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four keys are always written, in the same order as options.
        writer.beginObject()
        writer.name("row")
        this.intAdapter.toJson(writer, value_.row)
        writer.name("column")
        this.intAdapter.toJson(writer, value_.column)
        writer.name("text")
        this.nullableStringAdapter.toJson(writer, value_.text)
        writer.name("type")
        this.nullableStringAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
