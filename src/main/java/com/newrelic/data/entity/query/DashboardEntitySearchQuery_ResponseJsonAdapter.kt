/*
 * Reads and writes DashboardEntitySearchQuery.Response JSON, passing the data and errors values to
 * adapters that are fetched from Moshi once, at construction. fromJson records in a bit mask which
 * of the two keys appeared. When both appeared it calls the plain constructor; otherwise it uses
 * the Kotlin defaults constructor, which is looked up once by reflection and cached.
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

internal class DashboardEntitySearchQuery_ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DashboardEntitySearchQuery.Response>() {
  /**
   * The order here drives selectName: 0 is data, 1 is errors, and -1 is any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<DashboardEntitySearchQuery.Response.Data?> =
      moshi.adapter(DashboardEntitySearchQuery.Response.Data::class.java, emptySet(), "data")

  private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuabeDorError::class.java),
      emptySet(), "errors")

  /**
   * Volatile so that a constructor cached by one thread is seen by the others; if two threads
   * race, both simply do the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DashboardEntitySearchQuery.Response>? = null

  override fun fromJson(reader: JsonReader): DashboardEntitySearchQuery.Response {
    var data: DashboardEntitySearchQuery.Response.Data? = null
    var errors: List<QuabeDorError>? = null
    // A cleared bit marks a property that was present in the JSON
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          errors = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is the mask with exactly bits 0 and 1 cleared, meaning both keys were read, even if their
    // values were JSON null.
    if (mask0 == -4) {
      return DashboardEntitySearchQuery.Response(
          data = data,
          errors = errors
      )
    }
    // Some properties were missing: use the constructor that applies the defaults
    val localConstructor: Constructor<DashboardEntitySearchQuery.Response> = this.constructorRef
        ?: DashboardEntitySearchQuery.Response::class.java.getDeclaredConstructor(
            DashboardEntitySearchQuery.Response.Data::class.java,
            List::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The mask tells the synthetic constructor which arguments to replace with defaults. For
    // example, for a body with only data, mask0 is -2, so bit 1 stays set and errors takes its
    // default. The trailing null fills the marker parameter.
    return localConstructor.newInstance(data, errors, mask0, null)
  }

  /**
   * Both names are always written, and their values go to the delegate adapters even when they are
   * null.
   */
  override fun toJson(writer: JsonWriter, value_: DashboardEntitySearchQuery.Response?): Unit {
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

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("DashboardEntitySearchQuery.Response").append(')') }
}
