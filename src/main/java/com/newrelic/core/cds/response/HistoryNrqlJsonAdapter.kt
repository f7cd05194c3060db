/*
 * Reads and writes HistoryNrql JSON, whose only key, nrql, holds an array of NrqlQueryHistoryModel
 * objects. fromJson decodes that array through a list adapter and marks in a mask whether the key
 * appeared. It then calls the constructor directly or, when the key was absent, makes a cached
 * reflective call to Kotlin's defaults constructor. toJson writes the one key back.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class HistoryNrqlJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryNrql>() {
    private val options: JsonReader.Options = JsonReader.Options.of("nrql")

    /**
     * The parameterized List type lets Moshi decode each array element with the adapter for
     * NrqlQueryHistoryModel.
     */
    private val nullableListOfNrqlQueryHistoryModelAdapter: JsonAdapter<List<NrqlQueryHistoryModel>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, NrqlQueryHistoryModel::class.java), emptySet(), "nrql")

    @Volatile
    private var constructorRef: Constructor<HistoryNrql>? = null

    override fun fromJson(reader: JsonReader): HistoryNrql {
        reader.beginObject()
        var nrql: List<NrqlQueryHistoryModel>? = null
        // Stays -1 if nrql never appears and becomes -2 once it does, even when its value is null.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nrql = nullableListOfNrqlQueryHistoryModelAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }

                -1 -> {
                    // Unknown keys are skipped along with their values, however deeply nested.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == -2) {
            return HistoryNrql(
                nrql = nrql
            )
        } else {
            // Parameter types must match the defaults constructor exactly, or
            // getDeclaredConstructor throws: first the list, then the mask as a primitive int,
            // then the marker.
            val localConstructor: Constructor<HistoryNrql> = this.constructorRef ?:
            HistoryNrql::class.java.getDeclaredConstructor(List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                nrql,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: HistoryNrql?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // A null list is written as JSON null or dropped, according to the writer's serializeNulls
        // setting.
        writer.beginObject()
        writer.name("nrql")
        nullableListOfNrqlQueryHistoryModelAdapter.toJson(writer, value_.nrql)

        writer.endObject()
    }

    /**
     * 33 = 21 + 11 + 1, the length of GeneratedJsonAdapter(HistoryNrql).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("HistoryNrql").append(')') }
}
