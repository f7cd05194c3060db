/*
 * Decodes and encodes DashboardFilterValuesQuery.Response, passing the data and errors values to
 * nested adapters from the same Moshi instance. fromJson records in a bit mask which of the two
 * keys appeared. When both appeared it calls the plain constructor; otherwise it calls the
 * defaults constructor, found by reflection and cached in constructorRef. toJson always writes
 * both keys, data first.
 */
package com.newrelic.data.dashboard.query

import com.newrelic.core.quabedor.response.QuabeDorError
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DashboardFilterValuesQuery_ResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DashboardFilterValuesQuery.Response>() {
  /**
   * Order matters: selectName returns 0 for data and 1 for errors, matching the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<DashboardFilterValuesQuery.Response.Data?> =
      moshi.adapter(DashboardFilterValuesQuery.Response.Data::class.java, emptySet(), "data")

  private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuabeDorError::class.java),
      emptySet(), "errors")

  @Volatile
  private var constructorRef: Constructor<DashboardFilterValuesQuery.Response>? = null

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("DashboardFilterValuesQuery.Response").append(')')
    }

  override fun fromJson(reader: JsonReader): DashboardFilterValuesQuery.Response {
    var data: DashboardFilterValuesQuery.Response.Data? = null
    var errors: List<QuabeDorError>? = null
    // Bit 0 stands for data and bit 1 for errors, and a set bit means that key was not seen.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null still counts as assigned and clears bit 0.
          data = nullableDataAdapter.fromJson(reader)
          // $mask is the inverted bit-mask of the assigned fields.
          // Initially 0xffffffff, then all `1` bits are cleared for assigned fields.
          // The result is passed to the defaults constructor to mark parameters
          // that take their default values.
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          errors = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
      }
    }
    reader.endObject()
    // With both keys present, -1 with bits 0 and 1 cleared is 0xfffffffc. If only data appeared
    // the mask is 0xfffffffe, so the defaults constructor gives errors its default null.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DashboardFilterValuesQuery.Response(
          data = data,
          errors = errors
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor. We capture the constructor for reuse.
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        // The lookup signature is the two fields, then the int mask and the constructor marker
        // type.
        localConstructor =
          DashboardFilterValuesQuery.Response::class.java.getDeclaredConstructor(DashboardFilterValuesQuery.Response.Data::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The trailing null fills the marker parameter.
      return localConstructor.newInstance(
          data,  // DashboardFilterValuesQuery.Response.Data?
          errors,  // List<QuabeDorError>?
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DashboardFilterValuesQuery.Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null fields are still passed to the nested adapters, so whether their names appear in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.name("errors")
    nullableListOfQuabeDorErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
