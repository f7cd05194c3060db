package com.newrelic.data.entity.query.errors_inbox

import com.newrelic.core.quabedor.response.QuabeDorError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [ApmStorageIdQuery.Response].
 *
 * @param [moshi] The [Moshi] instance used to create the nested adapters.
 */
class ApmStorageIdQuery_ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApmStorageIdQuery.Response>() {

    /**
     * The constructor is looked up once and then reused. Volatile lets other threads see the
     * stored value. Two threads may both look it up, and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<ApmStorageIdQuery.Response>? = null

    /**
     * The [options], [nullableDataAdapter] and [nullableListOfQuabeDorErrorAdapter]
     * describe how data in JSON is serialized.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")
    private val nullableDataAdapter: JsonAdapter<ApmStorageIdQuery.Response.Data?> =
        moshi.adapter(ApmStorageIdQuery.Response.Data::class.java, emptySet(), "data")
    private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, QuabeDorError::class.java), emptySet(), "errors")

    /**
     * This method is called when decoding JSON into a Kotlin object.
     *
     * @param reader The [JsonReader] that is used to read JSON data.
     * @return The [ApmStorageIdQuery.Response] that is decoded from the JSON data.
     */
    override fun fromJson(
        reader: JsonReader,
    ): ApmStorageIdQuery.Response {
        // properties
        var data: ApmStorageIdQuery.Response.Data? = null
        var errors: List<QuabeDorError>? = null
        // one cleared bit per property that was present in the JSON
        var mask0 = -1

        // deserialize all properties
        reader.beginObject()
        while (reader.hasNext()) {
            // The option index decides the branch: "data" is 0 and "errors" is 1. Reordering the
            // options without changing these branches would swap the fields. An unknown name gives
            // -1.
            when (reader.selectName(this.options)) {
                0 -> {
                    data = this.nullableDataAdapter.fromJson(reader)
                    // Bit 0 tracks data and bit 1 tracks errors. A repeated key overwrites the
                    // value and clears the same bit again.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    errors = this.nullableListOfQuabeDorErrorAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Both the name and its value must be consumed, or the next hasNext call would
                    // start at the stray value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // instantiate object
        if (mask0 == -4) {
            // -4 has both low bits cleared (…11111100), so both keys were present, even if their
            // values were null.
            return ApmStorageIdQuery.Response(
                data = data,
                errors = errors,
            )
        }
        // missing properties take their defaults through the synthetic constructor
        val localConstructor = this.constructorRef
            ?: ApmStorageIdQuery.Response::class.java.getDeclaredConstructor(
                ApmStorageIdQuery.Response.Data::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Example: only "data" present gives -1 and 1.inv() = -2. Bit 1 stays set, so errors takes
        // its default. The final null fills the marker parameter.
        return localConstructor.newInstance(data, errors, mask0, null)
    }

    /**
     * This method is called when encoding a Kotlin object into JSON.
     *
     * @param writer The [JsonWriter] used to write JSON data.
     * @param value_ The [ApmStorageIdQuery.Response] to be serialized into JSON.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ApmStorageIdQuery.Response?,
    ) {
        // Nullable values must be wrapped with nullSafe(). This adapter throws rather than write a
        // JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // serialize all properties
        writer.beginObject()
        // Both names are always written. Whether a null value keeps its name depends on the
        // writer's serializeNulls setting.
        writer.name("data")
        this.nullableDataAdapter.toJson(writer, value_.data)
        writer.name("errors")
        this.nullableListOfQuabeDorErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    /** @return The [String] representation of this [JsonAdapter]. **/
    override fun toString(): String = "GeneratedJsonAdapter(ApmStorageIdQuery.Response)"
}
