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
 * A [JsonAdapter] for [ErrorGroupAttributesQuery.Response].
 *
 * @param [moshi] The [Moshi] instance used to create the nested adapters.
 */
class ErrorGroupAttributesQuery_ResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ErrorGroupAttributesQuery.Response>() {

    /**
     * The reflected constructor is cached for later objects that lack a key. Volatile publishes
     * it. If two threads race, both find an equivalent constructor and either may be kept.
     */
    @Volatile
    private var constructorRef: Constructor<ErrorGroupAttributesQuery.Response>? = null

    /**
     * The [options], [nullableDataAdapter] and [nullableListOfQuabeDorErrorAdapter]
     * describe how data in JSON is serialized.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")
    private val nullableDataAdapter: JsonAdapter<ErrorGroupAttributesQuery.Response.Data?> =
        moshi.adapter(ErrorGroupAttributesQuery.Response.Data::class.java, emptySet(), "data")
    private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, QuabeDorError::class.java), emptySet(), "errors")

    /**
     * This method is called when decoding JSON into a Kotlin object.
     *
     * @param reader The [JsonReader] that is used to read JSON data.
     * @return The [ErrorGroupAttributesQuery.Response] that is decoded from the JSON data.
     */
    override fun fromJson(
        reader: JsonReader,
    ): ErrorGroupAttributesQuery.Response {
        // properties
        var data: ErrorGroupAttributesQuery.Response.Data? = null
        var errors: List<QuabeDorError>? = null
        // one cleared bit per property that was present in the JSON
        var mask0 = -1

        // deserialize all properties
        reader.beginObject()
        while (reader.hasNext()) {
            // The branch index follows the order of the options: "data" is 0 and "errors" is 1.
            // Any other name is -1.
            when (reader.selectName(this.options)) {
                0 -> {
                    data = this.nullableDataAdapter.fromJson(reader)
                    // Bit 0 marks data as present and bit 1 marks errors. A repeated key keeps the
                    // last value and leaves the bit cleared.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    errors = this.nullableListOfQuabeDorErrorAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                -1 -> {
                    // Consuming both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // instantiate object
        if (mask0 == -4) {
            // -4 (…11111100) means both keys were read, so every argument comes from the JSON and
            // no defaults are needed.
            return ErrorGroupAttributesQuery.Response(
                data = data,
                errors = errors,
            )
        }
        // missing properties take their defaults through the synthetic constructor
        val localConstructor = this.constructorRef
            ?: ErrorGroupAttributesQuery.Response::class.java.getDeclaredConstructor(
                ErrorGroupAttributesQuery.Response.Data::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Example: only "errors" present gives -1 and 2.inv() = -3. Bit 0 stays set, so data gets
        // its default null.
        return localConstructor.newInstance(data, errors, mask0, null)
    }

    /**
     * This method is called when encoding a Kotlin object into JSON.
     *
     * @param writer The [JsonWriter] used to write JSON data.
     * @param value_ The [ErrorGroupAttributesQuery.Response] to be serialized into JSON.
     */
    override fun toJson(
        writer: JsonWriter,
        value_: ErrorGroupAttributesQuery.Response?,
    ) {
        // This adapter never writes a top-level null. Wrap it with nullSafe() if a null Response
        // must be written.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // serialize all properties
        writer.beginObject()
        // Both keys are written in a fixed order. With serializeNulls off, null values lose their
        // names in the output.
        writer.name("data")
        this.nullableDataAdapter.toJson(writer, value_.data)
        writer.name("errors")
        this.nullableListOfQuabeDorErrorAdapter.toJson(writer, value_.errors)
        writer.endObject()
    }

    /** @return The [String] representation of this [JsonAdapter]. **/
    override fun toString(): String = "GeneratedJsonAdapter(ErrorGroupAttributesQuery.Response)"
}
