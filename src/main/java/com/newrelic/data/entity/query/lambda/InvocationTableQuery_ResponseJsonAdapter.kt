/*
 * Converts a Response to and from JSON with Moshi, reading the keys "data" and "errors" and
 * writing them back in that fixed order. fromJson walks the object once and hands each known key
 * to a nested adapter taken from the Moshi instance. It records the keys it saw in a bit mask, and
 * any absent key falls back to the class's default value through Kotlin's default-argument
 * constructor, which is found by reflection and cached in constructorRef. toJson rejects a null
 * root and writes both keys every time.
 */
package com.newrelic.data.entity.query.lambda

import StringLookup.StringTable
import com.newrelic.core.quabedor.response.QuabeDorError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InvocationTableQuery_ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InvocationTableQuery.Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<InvocationTableQuery.Response.Data?> =
      moshi.adapter(InvocationTableQuery.Response.Data::class.java, emptySet(), "data")

  private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuabeDorError::class.java),
      emptySet(), "errors")

  @Volatile
  private var constructorRef: Constructor<InvocationTableQuery.Response>? = null

  override fun toString(): String = StringTable.lookup(51, "GeneratedJsonAdapter(InvocationTableQuery.Response)")

  override fun fromJson(reader: JsonReader): InvocationTableQuery.Response {
    var data: InvocationTableQuery.Response.Data? = null
    var errors: List<QuabeDorError>? = null
    // Every bit starts set, meaning "use the default"; bit 0 is cleared once data is read and bit
    // 1 once errors is read, even when the JSON value is null, so an explicit null is kept rather
    // than replaced by the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Data
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000001.inv()
        }

        // Errors
        1 -> {
          errors = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName above is needed because selectName does not consume a name it cannot match;
          // skipValue then discards the whole value, nested or not.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both low bits cleared gives 0xFFFFFFFC; for input with only "data", the mask stays
    // 0xFFFFFFFE and the reflective path below fills errors with its default.
    if (mask0 == 0xFFFFFFFC.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return InvocationTableQuery.Response(
          data = data,
          errors = errors
      )
    }
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<InvocationTableQuery.Response> = this.constructorRef ?:
        InvocationTableQuery.Response::class.java.getDeclaredConstructor(
        InvocationTableQuery.Response.Data::class.java,
        List::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        data,
        errors,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: InvocationTableQuery.Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.name("errors")
    nullableListOfQuabeDorErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
