/*
 * Converts ResponseResults to and from a JSON object with entities, nextCursor and totalCount,
 * reading each through a nullable adapter. Every field clears its own mask bit when read. The
 * final mask decides between the primary constructor and a cached reflective defaults constructor.
 */
package com.newrelic.core.quabedor.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ResponseResultsJsonAdapter(moshi: Moshi) : JsonAdapter<ResponseResults>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("entities", "nextCursor", "totalCount")

    private val nullableListOfResponseEntityAdapter: JsonAdapter<List<ResponseEntity>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ResponseEntity::class.java
            ), emptySet(), "entities"
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "nextCursor")

    /**
     * The boxed Integer type lets a JSON null become a null totalCount instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "totalCount")

    @Volatile
    private var constructorRef: Constructor<ResponseResults>? = null

    override fun fromJson(reader: JsonReader): ResponseResults {
        var entities: List<ResponseEntity>? = null
        var nextCursor: String? = null
        var totalCount: Int? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    entities = nullableListOfResponseEntityAdapter.fromJson(reader)
                    // A field given as JSON null still clears its bit, so the explicit null is
                    // passed to the constructor. An absent field leaves its bit set and takes the
                    // constructor default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    nextCursor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    totalCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reading all three fields gives -1 AND ~1 AND ~2 AND ~4 = -8. If only entities was read,
        // the mask is -2 and the reflective path runs.
        if (mask0 == -8) {
            return ResponseResults(
                entities = entities,
                nextCursor = nextCursor,
                totalCount = totalCount
            )
        }
        // The parameter types must match the defaults constructor: a boxed Integer for totalCount,
        // then the primitive mask, then the marker, for which null is passed.
        val localConstructor: Constructor<ResponseResults> =
            constructorRef ?: ResponseResults::class.java.getDeclaredConstructor(
                List::class.java,
                String::class.java,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(entities, nextCursor, totalCount, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: ResponseResults?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entities")
        // Null values go through the nullable adapters. Whether a null field's name is still
        // written then depends on the writer's serializeNulls setting.
        nullableListOfResponseEntityAdapter.toJson(writer, value_.entities)
        writer.name("nextCursor")
        nullableStringAdapter.toJson(writer, value_.nextCursor)
        writer.name("totalCount")
        nullableIntAdapter.toJson(writer, value_.totalCount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ResponseResults)"
}
