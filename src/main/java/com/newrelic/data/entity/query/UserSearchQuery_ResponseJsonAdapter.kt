/*
 * Reads and writes UserSearchQuery.Response, passing the data and errors values to adapters built
 * from the given Moshi instance. Both constructor parameters have defaults, so fromJson records
 * which keys appeared in a bit mask. If both appeared, it calls the constructor directly.
 * Otherwise it calls the defaults constructor, found by reflection and cached in constructorRef,
 * so absent fields get their declared defaults.
 */
package com.newrelic.data.entity.query

import com.newrelic.core.quabedor.response.QuabeDorError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserSearchQuery_ResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserSearchQuery.Response>() {
  /**
   * Index 0 is data and index 1 is errors. These match bits 0 and 1 of mask0.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<UserSearchQuery.Response.Data?> =
      moshi.adapter(UserSearchQuery.Response.Data::class.java, emptySet(), "data")

  /**
   * The parameterized type makes each list element decode as a QuabeDorError.
   */
  private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuabeDorError::class.java),
      emptySet(), "errors")

  /**
   * Volatile makes a constructor found on one thread visible to others. A race only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<UserSearchQuery.Response>? = null

  override fun fromJson(reader: JsonReader): UserSearchQuery.Response {
    var data: UserSearchQuery.Response.Data? = null
    var errors: List<QuabeDorError>? = null
    // -1 has every bit set. Clearing bit 0 marks data as seen, and clearing bit 1 marks errors.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          // The bit is cleared even when the value is a JSON null, so an explicit null counts as
          // present.
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          errors = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared, meaning both keys were seen. If only data
    // appeared, the mask is 0xfffffffe and the reflective path runs.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return UserSearchQuery.Response(
          data = data,
          errors = errors
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<UserSearchQuery.Response> =
          this.constructorRef ?:
              UserSearchQuery.Response::class.java.getDeclaredConstructor(UserSearchQuery.Response.Data::class.java,
              List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Bits still set in mask0 tell the defaults constructor which arguments to replace with
      // their defaults. The trailing null fills the marker parameter.
      return localConstructor.newInstance(data, errors, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserSearchQuery.Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both keys are written on every call, in the same order as options.
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.name("errors")
    nullableListOfQuabeDorErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
      append("""GeneratedJsonAdapter(UserSearchQuery.Response)""") }
}
