/*
 * Converts ServiceLevelWidgetUiState.Loading to and from a JSON object whose one known key is
 * "message". fromJson reads the object and keeps the message string. It then builds the instance
 * with the one-argument constructor when the key was present. When the key was absent, it uses a
 * defaults constructor that is looked up by reflection and cached. toJson writes the message back
 * under the same key.
 */
package com.newrelic.feature.homescreen.ui.servicelevels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor
import StringLookup.StringTable

class ServiceLevelWidgetUiState_LoadingJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceLevelWidgetUiState.Loading>() {
    @Volatile
    private var constructorRef: Constructor<ServiceLevelWidgetUiState.Loading>? = null
    /**
     * selectName returns 0 for "message" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "message")
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ServiceLevelWidgetUiState.Loading? {
        var str: String? = null
        // -1 while "message" is absent; -2 once it was read, so no default is needed
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    val string = stringAdapter.fromJson(reader)
                    // An explicit JSON null for message fails with an error instead of falling
                    // back to the default.
                    if (string == null) {
                        throw Util.unexpectedNull("message", "message", reader)
                    }
                    str = string
                    mask = -2
                }
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask == -2) {
            ServiceLevelWidgetUiState.Loading(str as String)
        } else {
            // Use the synthetic defaults constructor so the missing message gets its default value
            val constructor = constructorRef
                ?: ServiceLevelWidgetUiState.Loading::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Mask -1 with a null marker asks the defaults constructor to fill in message; a
            // racing first lookup of constructorRef only repeats the reflection work.
            constructor.newInstance(str, mask, null)
        }
    }
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ServiceLevelWidgetUiState.Loading?) {
        if (value == null) {
            // Null values throw here, so callers must wrap this adapter in nullSafe() to write
            // them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }
    override fun toString(): String {
        return StringTable.build(55, "GeneratedJsonAdapter(ServiceLevelWidgetUiState.Loading)")
    }
}
