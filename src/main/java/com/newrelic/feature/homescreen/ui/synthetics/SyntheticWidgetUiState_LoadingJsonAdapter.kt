/*
 * Converts the Loading state to and from a JSON object with a single "message" field. While
 * reading, fromJson records in a bitmask which constructor arguments were present. It then calls
 * the plain constructor when the message was given, and otherwise calls a reflective constructor
 * that applies the Kotlin default. Writing always emits the message.
 */
package com.newrelic.feature.homescreen.ui.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SyntheticWidgetUiState_LoadingJsonAdapter (moshi: Moshi) : JsonAdapter<SyntheticWidgetUiState.Loading>() {
    /**
     * Index 0 returned by selectName means the name was "message"; any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("message")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "message")
  
  @Volatile
  private var constructorRef: Constructor<SyntheticWidgetUiState.Loading>? = null

  override fun fromJson(reader: JsonReader): SyntheticWidgetUiState.Loading? {
    var message: String? = null
    // Bit 0 set means "message was not supplied, use its default"; clearing it turns -1 into -2.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null is rejected instead of falling back to the default.
            message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
          mask0 = mask0 and -2
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"message":"x"} the mask is -2 and the plain constructor runs; for {} the mask stays -1
    // and the default-applying constructor receives a null message and produces "Retrieving data".
    return if (mask0 == -2) {
      SyntheticWidgetUiState.Loading(message!!)
    } else {
      // The constructor lookup runs once and is cached in a volatile field; threads racing here
      // may each look it up and store it.
      val localConstructor: Constructor<SyntheticWidgetUiState.Loading> = this.constructorRef ?:
          SyntheticWidgetUiState.Loading::class.java.getDeclaredConstructor(String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      localConstructor.newInstance(message, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value: SyntheticWidgetUiState.Loading?) {
    if (value == null) {
      // Null values are rejected here, so callers that need nulls must wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) { append("GeneratedJsonAdapter(SyntheticWidgetUiState.Loading)") }
}
