/*
 * Moshi adapter for Response.Data.Actor with the single key entity, which it hands to the
 * ResponseEntity adapter obtained from the supplied Moshi. Reading follows the same mask scheme as
 * the enclosing adapters: a set bit marks a missing key. A present entity key calls the primary
 * constructor. A missing one goes through the reflectively cached defaults constructor. toJson
 * always emits the entity key, whose value may be null.
 */
package com.newrelic.data.entity.query

import com.newrelic.core.quabedor.response.ResponseEntity
import com.newrelic.data.entity.query.EntityWithGuidQuery.Response.Data.Actor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EntityWithGuidQuery_Response_Data_ActorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Actor>() {
    /**
     * The single key maps to index 0, and any other name yields -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("entity")

    private val nullableResponseEntityAdapter: JsonAdapter<ResponseEntity?> =
        moshi.adapter(
            ResponseEntity::class.java,
            emptySet(),
            "entity",
        )

    @Volatile
    private var constructorRef: Constructor<Actor>? = null

    override fun fromJson(reader: JsonReader): Actor? {
        var entity: ResponseEntity? = null
        // The mask begins as -1, all bits set. Reading entity clears bit 0 and leaves -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Parsing of the entity itself, including its summary metrics and tags, is
                    // delegated entirely to the ResponseEntity adapter.
                    entity = nullableResponseEntityAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means entity appeared, so no default is needed and no reflection runs.
        return if (mask0 == -2) {
            Actor(
                entity = entity,
            )
        } else {
            // Parameter types must mirror Actor's defaults constructor: the entity, the int mask
            // and the marker class.
            val localConstructorRef = this.constructorRef ?: Actor::class.java.getDeclaredConstructor(
                ResponseEntity::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // Passing the mask lets the constructor substitute entity's default when bit 0 is
            // still set.
            localConstructorRef.newInstance(
                entity,
                mask0,
                /* DefaultConstructorMarker */ null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: Actor?,
    ) {
        // Null values must be handled by a nullSafe wrapper around this adapter.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entity")
        nullableResponseEntityAdapter.toJson(writer, value_.entity)
        writer.endObject()
    }

    /**
     * The capacity hint only presizes the builder.
     */
    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("EntityWithGuidQuery.Response.Data.Actor").append(')')
    }
}
