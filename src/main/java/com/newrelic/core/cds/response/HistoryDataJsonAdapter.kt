/*
 * Reads and writes HistoryData JSON. The actor key is decoded by the HistoryActor adapter that
 * Moshi supplies, and that adapter in turn reads queryHistory, so one call parses the whole
 * actor.queryHistory.nrql nesting. A bit mask notes whether actor appeared and chooses between the
 * direct constructor and a cached reflective call to Kotlin's defaults constructor.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class HistoryDataJsonAdapter(moshi: Moshi) : JsonAdapter<HistoryData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("actor")

    /**
     * Obtained once when this adapter is built, then reused for every actor value it reads or
     * writes.
     */
    private val nullableHistoryActorAdapter: JsonAdapter<HistoryActor?> =
        moshi.adapter(HistoryActor::class.java, emptySet(), "actor")

    @Volatile
    private var constructorRef: Constructor<HistoryData>? = null

    override fun fromJson(reader: JsonReader): HistoryData {
        reader.beginObject()
        var actor: HistoryActor? = null
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    actor = nullableHistoryActorAdapter.fromJson(reader)
                    mask = mask and (1.inv())
                }

                -1 -> {
                    // Unlisted keys and their values are skipped, so only actor affects the
                    // result.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == -2) {
            return HistoryData(
                actor = actor
            )
        } else {
            // With {} the mask stays -1, and bit 1 still set makes actor take its declared
            // default.
            val localConstructor: Constructor<HistoryData> = this.constructorRef ?:
            HistoryData::class.java.getDeclaredConstructor(HistoryActor::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also {
                    this.constructorRef = it
                }
            return localConstructor.newInstance(
                actor,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: HistoryData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes a single actor key. A null actor becomes JSON null or is dropped, according to
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("actor")
        nullableHistoryActorAdapter.toJson(writer, value_.actor)

        writer.endObject()
    }

    /**
     * 33 = 21 + 11 + 1, the length of GeneratedJsonAdapter(HistoryData).
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("HistoryData").append(')') }
}
