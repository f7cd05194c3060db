/*
 * Converts LegacySummary to and from JSON with Moshi: one adapter handles the five Double fields
 * and another the nullable apdex_score. fromJson matches keys by index and clears one mask bit per
 * field found. It uses the primary constructor only when all six keys appeared, and otherwise
 * calls the Kotlin defaults constructor through a cached reflective lookup. toJson writes all six
 * fields in a fixed order.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LegacySummaryJsonAdapter(moshi: Moshi) : JsonAdapter<LegacySummary>() {
    /**
     * Indices 0 to 5 of this table match the when branches in fromJson and the mask bits 0 to 5
     * that those branches clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cpu", "apdex_score",
            "error_rate", "response_time", "throughput", "memory")

    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
            emptySet(), "cpu")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "apdex_score")

    @Volatile
    private var constructorRef: Constructor<LegacySummary>? = null

    override fun fromJson(reader: JsonReader): LegacySummary {
        // The numeric locals start at 0.0 so the reflective call can pass them to primitive double
        // parameters when a key is absent; because LegacySummary's own defaults are 0.0 and null,
        // both decoding paths yield the same values.
        var cpu: Double? = 0.0
        var apdex_score: String? = null
        var error_rate: Double? = 0.0
        var response_time: Double? = 0.0
        var throughput: Double? = 0.0
        var memory: Double? = 0.0
        // A bit still set means that constructor parameter keeps its default
        var mask = 0xFFFFFFFF.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any Double field fails with an error naming that field
                    // rather than becoming 0.0.
                    cpu = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "cpu", "cpu", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    apdex_score = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    error_rate = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "error_rate", "error_rate", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    response_time = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "response_time", "response_time", reader
                    )
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    throughput = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "throughput", "throughput", reader
                    )
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    memory = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "memory", "memory", reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                -1 -> {
                    reader.skipName()
                    // Unknown keys are skipped with their whole value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFC0 is the mask with bits 0 through 5 cleared, meaning all six keys were seen.
        // Example: {"cpu":1.5} leaves mask 0xFFFFFFFE, so the reflective branch runs and the other
        // five parameters take their defaults.
        if (mask == 0xFFFFFFC0.toInt()) {
            return LegacySummary(
                cpu = cpu as kotlin.Double,
                apdex_score = apdex_score,
                error_rate = error_rate as kotlin.Double,
                response_time = response_time as kotlin.Double,
                throughput = throughput as kotlin.Double,
                memory = memory as kotlin.Double
            )
        } else {
            // The parameter types must mirror the constructor exactly: the six field types in
            // declaration order, then the int mask and the marker class; otherwise the lookup
            // throws NoSuchMethodException.
            val localConstructor = constructorRef ?: LegacySummary::class.java.getDeclaredConstructor(
                    kotlin.Double::class.javaPrimitiveType, String::class.java,
                    kotlin.Double::class.javaPrimitiveType, kotlin.Double::class.javaPrimitiveType,
                    kotlin.Double::class.javaPrimitiveType, kotlin.Double::class.javaPrimitiveType,
                    kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Set bits in mask select defaults, and the final null fills the marker argument.
            return localConstructor.newInstance(cpu, apdex_score, error_rate, response_time, throughput, memory, mask, null)
        }
    }

    /**
     * Null input is rejected; callers that need null output wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: LegacySummary?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cpu")
        doubleAdapter.toJson(writer, value_.cpu)
        writer.name("apdex_score")
        nullableStringAdapter.toJson(writer, value_.apdex_score)
        writer.name("error_rate")
        doubleAdapter.toJson(writer, value_.error_rate)
        writer.name("response_time")
        doubleAdapter.toJson(writer, value_.response_time)
        writer.name("throughput")
        doubleAdapter.toJson(writer, value_.throughput)
        writer.name("memory")
        doubleAdapter.toJson(writer, value_.memory)
        writer.endObject()
    }

    /**
     * Capacity 35 matches the length of the appended text.
     */
    override fun toString(): String = StringBuilder(35).apply {
        append("GeneratedJsonAdapter(LegacySummary)")
    }.toString()
}
