/*
 * Converts Metadata to and from JSON with Moshi, using one nullable String adapter for all four
 * fields. fromJson clears one mask bit per key found and calls the primary constructor when all
 * four appear. Otherwise it calls the reflectively found defaults constructor, cached in
 * constructorRef. toJson writes the four fields in declaration order.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MetadataJsonAdapter(moshi: Moshi) : JsonAdapter<Metadata>() {
    /**
     * entity_guid and entityGuid are distinct keys mapped to distinct properties; indices 0 to 3
     * match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("artifact_id", "entity_guid",
            "entityGuid", "root_artifact_id")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "artifact_id")

    @Volatile
    private var constructorRef: Constructor<Metadata>? = null

    override fun fromJson(reader: JsonReader): Metadata {
        reader.beginObject()
        var artifact_id: String? = null
        var entity_guid: String? = null
        var entityGuid: String? = null
        var root_artifact_id: String? = null
        // A bit still set means that constructor parameter keeps its default
        var mask = -1
        // Key order in the JSON does not matter; a repeated key overwrites the earlier value and
        // clears the same bit again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    artifact_id = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 0xFFFFFFFE.toInt())
                }
                1 -> {
                    entity_guid = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 0xFFFFFFFD.toInt())
                }
                2 -> {
                    entityGuid = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 0xFFFFFFFB.toInt())
                }
                3 -> {
                    root_artifact_id = nullableStringAdapter.fromJson(reader)
                    mask = (mask and 0xFFFFFFF7.toInt())
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFF0 has bits 0 to 3 cleared, meaning all four keys were seen. Because every
        // Metadata default is null and the locals also start at null, the reflective branch builds
        // an equal object and differs only in cost. Example: {"artifact_id":"a"} gives mask
        // 0xFFFFFFFE and goes through reflection.
        if (mask == 0xFFFFFFF0.toInt()) {
            return Metadata(
                artifact_id = artifact_id,
                entity_guid = entity_guid,
                entityGuid = entityGuid,
                root_artifact_id = root_artifact_id
            )
        } else {
            // Four String parameters, then the int mask and the marker class, must match the
            // synthetic constructor's signature exactly.
            val localConstructor = constructorRef ?: Metadata::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java, kotlin.Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            return localConstructor.newInstance(artifact_id, entity_guid, entityGuid, root_artifact_id, mask, null
            )
        }
    }

    /**
     * Null input throws; a null-tolerant adapter comes from nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Metadata?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("artifact_id")
        nullableStringAdapter.toJson(writer, value_.artifact_id)
        writer.name("entity_guid")
        nullableStringAdapter.toJson(writer, value_.entity_guid)
        writer.name("entityGuid")
        nullableStringAdapter.toJson(writer, value_.entityGuid)
        writer.name("root_artifact_id")
        nullableStringAdapter.toJson(writer, value_.root_artifact_id)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(30).apply {
        append("GeneratedJsonAdapter(Metadata)")
    }.toString()
}
