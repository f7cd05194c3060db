/*
 * Converts an unsupported-visualization record to and from a JSON object with six keys: two
 * booleans, a header object, an id and two optional strings. Adapters for each value type come
 * from the injected Moshi instance. One boolean adapter and one nullable string adapter are each
 * shared by two keys. fromJson records in a bitmask which keys it saw. It calls the constructor
 * directly when all six are present, and otherwise uses a cached reflective default-arguments
 * constructor.
 */
package com.newrelic.core.visualization.domain

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VisualizationViewData_UnsupportedJsonAdapter(moshi: Moshi) :
    JsonAdapter<VisualizationViewData.Unsupported>() {
    @Volatile
    private var constructorRef: Constructor<VisualizationViewData.Unsupported>? = null

    /**
     * Position gives the selectName index: isDetail 0 through exceptionMessage 5, and -1 for
     * unknown names.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("isDetail", "isLoading",
        "headerData", "widgetId", "id", "exceptionMessage")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(),
        "isDetail")

    private val headerViewDataAdapter: JsonAdapter<HeaderViewData> = moshi.adapter(HeaderViewData::class.java, emptySet(),
        "headerData")

    /**
     * Shared by widgetId and exceptionMessage; its result may be null, so those two keys accept
     * JSON null while the others throw on it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "widgetId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): VisualizationViewData.Unsupported {
        // These false values only fill parameter slots; when a boolean key is missing, its mask
        // bit stays set and the constructor's default applies instead.
        var isDetail = false
        reader.beginObject()
        // Each cleared bit marks a property read from the JSON; set bits take the constructor's default
        var mask = -1
        var isLoading = false
        var headerData: HeaderViewData? = null
        var widgetId: String? = null
        var id: String? = null
        var exceptionMessage: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    isDetail =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isDetail", "isDetail", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    isLoading =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isLoading", "isLoading", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    headerData =
                        headerViewDataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headerData", "headerData", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    // An explicit null still clears the bit, so JSON null gives a null widgetId
                    // rather than the default; exceptionMessage behaves the same way.
                    widgetId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    exceptionMessage = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the six low bits cleared, which means every key was read and the !!
        // checks cannot fail.
        if (mask == -64) {
            return VisualizationViewData.Unsupported(isDetail = isDetail, isLoading = isLoading, headerData = headerData!!,
                widgetId = widgetId, id = id!!, exceptionMessage = exceptionMessage)
        }
        val constructor = this.constructorRef
            ?: VisualizationViewData.Unsupported::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, HeaderViewData::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // If isLoading and widgetId are missing, only the 1, 4, 16 and 32 bits are cleared, so
        // mask is -54. The 2 and 8 bits that stay set make the constructor use defaults for those
        // two parameters and ignore the values passed.
        return constructor.newInstance(isDetail, isLoading, headerData, widgetId, id, exceptionMessage, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: VisualizationViewData.Unsupported?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written on each call, the nullable ones included, in the same order as the
        // read options.
        writer.beginObject()
        writer.name("isDetail")
        booleanAdapter.toJson(writer, value_.isDetail)
        writer.name("isLoading")
        booleanAdapter.toJson(writer, value_.isLoading)
        writer.name("headerData")
        headerViewDataAdapter.toJson(writer, value_.headerData)
        writer.name("widgetId")
        nullableStringAdapter.toJson(writer, value_.widgetId)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("exceptionMessage")
        nullableStringAdapter.toJson(writer, value_.exceptionMessage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VisualizationViewData.Unsupported)"
}
