/*
 * Reads and writes the top-level filter-values response with Moshi. It takes the adapters for the
 * data subtree and the error list from the Moshi instance at construction. fromJson records in a
 * bit mask which of the two defaulted properties appeared in the JSON. When both appeared, the
 * constructor is called directly. Otherwise the Kotlin synthetic defaults constructor is found by
 * reflection, cached in constructorRef, and told by the mask which arguments to default.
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

@Suppress("DEPRECATION", "ArrayInDataClass", "REDUNDANT_PROJECTION",
    "RedundantExplicitType", "LocalVariableName")
public class FilterValuesQuery_ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<FilterValuesQuery.Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<FilterValuesQuery.Response.Data?> =
      moshi.adapter(FilterValuesQuery.Response.Data::class.java, emptySet(), "data")

  private val nullableListOfQuabeDorErrorAdapter:
      JsonAdapter<List<QuabeDorError>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuabeDorError::class.java),
      emptySet(), "errors")

  public override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("FilterValuesQuery.Response").append(')') }

  public override fun fromJson(reader: JsonReader): FilterValuesQuery.Response {
    var data: FilterValuesQuery.Response.Data? = null
    var errors: List<QuabeDorError>? = null
    // Starts with every bit set; bit 0 stands for data and bit 1 for errors, and a set bit tells
    // the defaults constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null is passed
          // through rather than replaced by the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }

        1 -> {
          errors = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared. Example: JSON with only "errors" leaves mask0 at
    // 0xfffffffe, so the reflective branch runs and data takes its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      FilterValuesQuery.Response(
        data = data,
        errors = errors
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<FilterValuesQuery.Response> =
          this.constructorRef ?:
          FilterValuesQuery.Response::class.java.getDeclaredConstructor(FilterValuesQuery.Response.Data::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter of the defaults constructor; the constructor
      // lookup happens at most once per adapter on this path and is reused afterwards.
      localConstructor.newInstance(
          data,
          errors,
          mask0,
          null
      )
    }
  }

  /**
   * Both names are always written, so a null data or errors becomes an explicit JSON null rather
   * than an omitted key.
   */
  public override fun toJson(writer: JsonWriter, value_: FilterValuesQuery.Response?) {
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

  /**
   * Filled on first reflective use; volatile so other threads see the cached constructor, and
   * concurrent first calls may each look it up, with the last write kept.
   */
  @Volatile
  private var constructorRef: Constructor<FilterValuesQuery.Response>? = null
}
