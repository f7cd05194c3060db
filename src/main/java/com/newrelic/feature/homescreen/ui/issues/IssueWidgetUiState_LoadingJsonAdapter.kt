/*
 * Converts the Loading state to and from a JSON object with one "message" key. While reading, an
 * int bitmask records whether "message" appeared. If it did, the plain constructor is called. If
 * not, the default-arguments constructor is found once by reflection and cached, so the Kotlin
 * default message is used.
 */
package com.newrelic.feature.homescreen.ui.issues

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IssueWidgetUiState_LoadingJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<IssueWidgetUiState.Loading>() {
    /**
     * selectName returns 0 for "message" and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "message")

    @Volatile
    private var constructorRef: Constructor<IssueWidgetUiState.Loading>? = null

    override fun fromJson(reader: JsonReader): IssueWidgetUiState.Loading {
        var message: String? = null
        // A set bit means that parameter is still missing and should take its default; bit 0
        // stands for message.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is rejected here rather than replaced by the default.
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "message",
                        "message",
                        reader,
                    )
                    // -1 and -2 gives -2, which clears only bit 0 to mark message as present.
                    mask0 = mask0 and -2
                }
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields do not stop
                    // decoding.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 can only come from reading "message", so message is non-null on this branch.
        return if (mask0 == -2) {
            IssueWidgetUiState.Loading(message!!)
        } else {
            // Falls back to the synthetic default-arguments constructor when "message" is absent
            val localConstructor: Constructor<IssueWidgetUiState.Loading>? =
                constructorRef
                    ?: IssueWidgetUiState.Loading::class.java.getDeclaredConstructor(
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { constructorRef = it }
            // Example: {} leaves mask0 at -1, so newInstance(null, -1, null) builds
            // Loading("Retrieving data").
            localConstructor!!.newInstance(
                message,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: IssueWidgetUiState.Loading?,
    ) {
        // Null values are refused here; wrap the adapter with nullSafe() to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The message is always written, even when it equals the default.
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(IssueWidgetUiState.Loading)"
}
