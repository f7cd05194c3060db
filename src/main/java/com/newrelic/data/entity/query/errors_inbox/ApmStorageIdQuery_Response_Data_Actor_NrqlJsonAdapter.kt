package com.newrelic.data.entity.query.errors_inbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [ApmStorageIdQuery.Response.Data.Actor.Nrql].
 *
 * @param [moshi] The [Moshi] instance used to create the nested adapters.
 */
class ApmStorageIdQuery_Response_Data_Actor_NrqlJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApmStorageIdQuery.Response.Data.Actor.Nrql>() {

    /**
     * The first time "results" is missing, the constructor is found by reflection. It is then
     * reused. Volatile shares the cached reference across threads, and a racing lookup stores an
     * equivalent one.
     */
    @Volatile
    private var constructorRef: Constructor<ApmStorageIdQuery.Response.Data.Actor.Nrql>? = null

    /**
     * The [options] and [nullableListOfMapOfStringNullableAnyAdapter]
     * describe how data in JSON is serialized.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("results")
    private val nullableListOfMapOfStringNullableAnyAdapter: JsonAdapter<List<Map<String, Any?>>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java)), emptySet(), "results")

    /**
     * This method is called when decoding JSON into a Kotlin object.
     *
     * @param reader The [JsonReader] that is used to read JSON data.
     * @return The [ApmStorageIdQuery.Response.Data.Actor.Nrql] that is decoded from the JSON data.
     */
    override fun fromJson(
        reader: JsonReader,
    ): ApmStorageIdQuery.Response.Data.Actor.Nrql {
        // properties
        var results: List<Map<String, Any?>>? = null
        // one cleared bit per property that was present in the JSON
        var mask0 = -1

        // deserialize all properties
        reader.beginObject()
        while (reader.hasNext()) {
            // "results" is index 0. Other names return -1 and are skipped.
            when (reader.selectName(this.options)) {
                0 -> {
                    results = this.nullableListOfMapOfStringNullableAnyAdapter.fromJson(reader)
                    // The only bit, bit 0, is cleared. -1 and 1.inv() is -2. A duplicate "results"
                    // replaces the earlier list.
                    mask0 = -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // instantiate object
        if (mask0 == -2) {
            // -2 means "results" was present. A JSON null or an empty array is stored as given.
            return ApmStorageIdQuery.Response.Data.Actor.Nrql(
                results = results,
            )
        }
        // missing properties take their defaults through the synthetic constructor
        val localConstructor = this.constructorRef
            ?: ApmStorageIdQuery.Response.Data.Actor.Nrql::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // When "results" is absent, mask0 stays -1, so the constructor uses the default null for
        // results.
        return localConstructor.newInstance(results, mask0, null)
    }

    /**
     * This method is called when encoding a Kotlin object into JSON.
     *
     * @param writer The [JsonWriter] used to write JSON data.
     * @param value_ The [ApmStorageIdQuery.Response.Data.Actor.Nrql] to be serialized into JSON.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ApmStorageIdQuery.Response.Data.Actor.Nrql?,
    ) {
        // A null Nrql throws here. A nullable use needs nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // serialize all properties
        writer.beginObject()
        // The name is always emitted. Whether a null list is written depends on the writer's
        // serializeNulls setting.
        writer.name("results")
        this.nullableListOfMapOfStringNullableAnyAdapter.toJson(writer, value_.results)
        writer.endObject()
    }

    /** @return The [String] representation of this [JsonAdapter]. **/
    override fun toString(): String = "GeneratedJsonAdapter(ApmStorageIdQuery.Response.Data.Actor.Nrql)"
}
