package com.newrelic.data.entity.query.errors_inbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [ApmStorageIdQuery.Response.Data].
 *
 * @param [moshi] The [Moshi] instance used to create the nested adapters.
 */
class ApmStorageIdQuery_Response_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApmStorageIdQuery.Response.Data>() {

    /**
     * The constructor is cached after the first object with a missing key. Volatile publishes it
     * to other threads. A racing second lookup only stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ApmStorageIdQuery.Response.Data>? = null

    /**
     * The [options] and [nullableActorAdapter]
     * describe how data in JSON is serialized.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("actor")
    private val nullableActorAdapter: JsonAdapter<ApmStorageIdQuery.Response.Data.Actor?> =
        moshi.adapter(ApmStorageIdQuery.Response.Data.Actor::class.java, emptySet(), "actor")

    /**
     * This method is called when decoding JSON into a Kotlin object.
     *
     * @param reader The [JsonReader] that is used to read JSON data.
     * @return The [ApmStorageIdQuery.Response.Data] that is decoded from the JSON data.
     */
    override fun fromJson(
        reader: JsonReader,
    ): ApmStorageIdQuery.Response.Data {
        // properties
        var actor: ApmStorageIdQuery.Response.Data.Actor? = null
        // one cleared bit per property that was present in the JSON
        var mask0 = -1

        // deserialize all properties
        reader.beginObject()
        while (reader.hasNext()) {
            // "actor" is the only option, so 0 means actor and -1 means any other name.
            when (reader.selectName(this.options)) {
                0 -> {
                    actor = this.nullableActorAdapter.fromJson(reader)
                    // With a single property, -2 is the same as -1 and 1.inv(). Repeats keep -2,
                    // and the last value wins.
                    mask0 = -2
                }
                -1 -> {
                    // Unknown keys are skipped with their values, so extra fields never fail
                    // decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // instantiate object
        if (mask0 == -2) {
            // -2 means the "actor" key appeared, with an object or null.
            return ApmStorageIdQuery.Response.Data(
                actor = actor,
            )
        }
        // missing properties take their defaults through the synthetic constructor
        val localConstructor = this.constructorRef
            ?: ApmStorageIdQuery.Response.Data::class.java.getDeclaredConstructor(
                ApmStorageIdQuery.Response.Data.Actor::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // An empty object leaves mask0 at -1. That bit tells the constructor to use the default
        // null for actor.
        return localConstructor.newInstance(actor, mask0, null)
    }

    /**
     * This method is called when encoding a Kotlin object into JSON.
     *
     * @param writer The [JsonWriter] used to write JSON data.
     * @param value_ The [ApmStorageIdQuery.Response.Data] to be serialized into JSON.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ApmStorageIdQuery.Response.Data?,
    ) {
        // A null value is rejected here. Callers need nullSafe() to write JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // serialize all properties
        writer.beginObject()
        // The name is always written. With serializeNulls off, the writer drops it again when
        // actor is null.
        writer.name("actor")
        this.nullableActorAdapter.toJson(writer, value_.actor)
        writer.endObject()
    }

    /** @return The [String] representation of this [JsonAdapter]. **/
    override fun toString(): String = "GeneratedJsonAdapter(ApmStorageIdQuery.Response.Data)"
}
