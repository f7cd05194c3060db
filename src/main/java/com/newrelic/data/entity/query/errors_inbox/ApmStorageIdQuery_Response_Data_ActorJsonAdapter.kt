package com.newrelic.data.entity.query.errors_inbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [ApmStorageIdQuery.Response.Data.Actor].
 *
 * @param [moshi] The [Moshi] instance used to create the nested adapters.
 */
class ApmStorageIdQuery_Response_Data_ActorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApmStorageIdQuery.Response.Data.Actor>() {

    /**
     * The constructor is reflected once and kept. Volatile makes a constructor stored by one
     * thread visible to others. A duplicate lookup in a race stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ApmStorageIdQuery.Response.Data.Actor>? = null

    /**
     * The [options] and [nullableNrqlAdapter]
     * describe how data in JSON is serialized.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("nrql")
    private val nullableNrqlAdapter: JsonAdapter<ApmStorageIdQuery.Response.Data.Actor.Nrql?> =
        moshi.adapter(ApmStorageIdQuery.Response.Data.Actor.Nrql::class.java, emptySet(), "nrql")

    /**
     * This method is called when decoding JSON into a Kotlin object.
     *
     * @param reader The [JsonReader] that is used to read JSON data.
     * @return The [ApmStorageIdQuery.Response.Data.Actor] that is decoded from the JSON data.
     */
    override fun fromJson(
        reader: JsonReader,
    ): ApmStorageIdQuery.Response.Data.Actor {
        // properties
        var nrql: ApmStorageIdQuery.Response.Data.Actor.Nrql? = null
        // one cleared bit per property that was present in the JSON
        var mask0 = -1

        // deserialize all properties
        reader.beginObject()
        while (reader.hasNext()) {
            // The single option "nrql" maps to 0. Any other name gives -1.
            when (reader.selectName(this.options)) {
                0 -> {
                    nrql = this.nullableNrqlAdapter.fromJson(reader)
                    // This equals -1 and 1.inv(): the bit for nrql is cleared. A repeated key
                    // leaves -2 and keeps the later value.
                    mask0 = -2
                }
                -1 -> {
                    // The name is skipped first and then its whole value, including nested objects
                    // or arrays.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // instantiate object
        if (mask0 == -2) {
            // -2 means nrql was present in the JSON, even if it was null.
            return ApmStorageIdQuery.Response.Data.Actor(
                nrql = nrql,
            )
        }
        // missing properties take their defaults through the synthetic constructor
        val localConstructor = this.constructorRef
            ?: ApmStorageIdQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
                ApmStorageIdQuery.Response.Data.Actor.Nrql::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // If the key was absent, mask0 is still -1, so the constructor applies the default for
        // nrql. The trailing null is the marker argument.
        return localConstructor.newInstance(nrql, mask0, null)
    }

    /**
     * This method is called when encoding a Kotlin object into JSON.
     *
     * @param writer The [JsonWriter] used to write JSON data.
     * @param value_ The [ApmStorageIdQuery.Response.Data.Actor] to be serialized into JSON.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ApmStorageIdQuery.Response.Data.Actor?,
    ) {
        // Writing a null Actor throws. Wrap the adapter with nullSafe() to allow it.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // serialize all properties
        writer.beginObject()
        // "nrql" is always named. A null value is kept or dropped according to serializeNulls.
        writer.name("nrql")
        this.nullableNrqlAdapter.toJson(writer, value_.nrql)
        writer.endObject()
    }

    /** @return The [String] representation of this [JsonAdapter]. **/
    override fun toString(): String = "GeneratedJsonAdapter(ApmStorageIdQuery.Response.Data.Actor)"
}
