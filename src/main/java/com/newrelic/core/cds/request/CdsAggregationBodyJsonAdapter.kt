/*
 * Converts CdsAggregationBody to and from JSON, keeping the Kotlin default values for keys that
 * are absent. fromJson clears one bit of a mask for each key it sees. When both keys are present,
 * it calls the normal constructor. Otherwise it calls the compiler's synthetic defaults
 * constructor with that mask, so the missing parameters take their defaults. toJson always writes
 * both keys.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CdsAggregationBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CdsAggregationBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "aggregation_method")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "name")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "aggregation_method")

    @Volatile
    private var constructorRef: Constructor<CdsAggregationBody>? = null

    override fun fromJson(reader: JsonReader): CdsAggregationBody {
        var name: String? = null
        var aggregationMethod: List<String>? = null
        // Starting at -1 sets every bit, which means every defaulted parameter is initially marked
        // as "use the default".
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
                            reader)
                    // Clearing bit 0 marks name as supplied.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    aggregationMethod = listOfStringAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("aggregation_method", "aggregation_method",
            reader)
                    // Clearing bit 1 marks aggregation_method as supplied.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits are cleared, so both values were read. For example, if
        // only name is present, the mask is 0xfffffffe and the reflective path is taken.
        return if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            CdsAggregationBody(
                    name = name as String,
                    aggregation_method = aggregationMethod as List<String>
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = this.constructorRef ?:
                    CdsAggregationBody::class.java.getDeclaredConstructor(String::class.java,
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // With mask 0xfffffffe, bit 1 is still set, so the synthetic constructor ignores the
            // null passed for aggregationMethod and uses emptyList(). The trailing null fills the
            // marker parameter.
            localConstructor.newInstance(
                    name,
                    aggregationMethod,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CdsAggregationBody?) {
        // Null input throws. Nullable writes have to go through nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("aggregation_method")
        listOfStringAdapter.toJson(writer, value_.aggregation_method)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("CdsAggregationBody").append(')')
    }
}
