/*
 * Converts CdsNrqlQuery to and from a JSON object with Moshi, using the keys account_id, nrql,
 * beginTime, endTime and duration. fromJson reads the keys in any order into locals and uses a
 * bitmask to record which of the three time fields appeared. It then checks the two required
 * fields and builds the object. When all time fields appeared it uses the primary constructor;
 * otherwise it uses the Kotlin defaults constructor, so the absent fields get their declared
 * defaults. toJson always writes all five keys in a fixed order, and the reflected constructor is
 * cached in a field shared by all calls.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JSON adapter for [CdsNrqlQuery].
 */
@Suppress("unused")
class CdsNrqlQueryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CdsNrqlQuery>() {
    /**
     * Set the first time an object lacks some time field. It is volatile so other threads see the
     * cached constructor, and a race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CdsNrqlQuery>? = null

    /**
     * Each name's index here is the case number it matches in fromJson, so reordering these names
     * means renumbering the cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("account_id", "nrql", "beginTime", "endTime", "duration")

    /**
     * Shared by account_id and all three time fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "account_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "nrql")

    override fun fromJson(reader: JsonReader): CdsNrqlQuery {
        var account_id: Long? = null
        var nrql: String? = null
        // The 0L values are only placeholders. When a field is absent its bit stays set, and the
        // defaults constructor ignores the placeholder in favour of the declared default.
        var beginTime = 0L
        var endTime = 0L
        var duration = 0L
        // One bit per defaulted parameter; a cleared bit means the value was read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws instead of leaving the value unset, and a repeated key
                // overwrites the earlier value.
                0 -> account_id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("account_id", "account_id", reader)

                1 -> nrql = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("nrql", "nrql", reader)

                2 -> {
                    beginTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("beginTime", "beginTime", reader)
                    // Bit 0x4 stands for parameter index 2, and endTime and duration use 0x8 and
                    // 0x10. The required account_id and nrql have no bit.
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    endTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endTime", "endTime", reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    duration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("duration", "duration", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // All defaulted properties were present, so the primary constructor can be used.
        if (mask0 == -29) {
            if (account_id == null) {
                throw Util.missingProperty("account_id", "account_id", reader)
            }
            if (nrql == null) {
                throw Util.missingProperty("nrql", "nrql", reader)
            }

            return CdsNrqlQuery(account_id, nrql, beginTime, endTime, duration)
        }

        // The signature is the five parameter types plus an Int mask and the marker type. For
        // example, if only beginTime was read, mask0 is -5, so bits 0x8 and 0x10 stay set and
        // endTime and duration take their defaults.
        val localConstructor = constructorRef ?: CdsNrqlQuery::class.java.getDeclaredConstructor(
            Long::class.java,
            String::class.java,
            Long::class.java,
            Long::class.java,
            Long::class.java,
            Int::class.java,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // These are the same required-field checks as on the primary path, so a missing account_id
        // or nrql throws even though the time fields could default.
        if (account_id == null) {
            throw Util.missingProperty("account_id", "account_id", reader)
        }
        if (nrql == null) {
            throw Util.missingProperty("nrql", "nrql", reader)
        }

        return localConstructor.newInstance(account_id, nrql, beginTime, endTime, duration, mask0, null)
    }

    /**
     * No null is accepted here; callers that need to write nulls must wrap this adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CdsNrqlQuery?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("account_id")
        longAdapter.toJson(writer, value_.account_id)
        writer.name("nrql")
        stringAdapter.toJson(writer, value_.nrql)
        writer.name("beginTime")
        longAdapter.toJson(writer, value_.beginTime)
        writer.name("endTime")
        longAdapter.toJson(writer, value_.endTime)
        writer.name("duration")
        longAdapter.toJson(writer, value_.duration)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(34) {
            append("GeneratedJsonAdapter(")
            append("CdsNrqlQuery")
            append(')')
        }
}
