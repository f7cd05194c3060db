/*
 * Converts DashboardFilterAttributesQuery.Response between JSON and Kotlin, with both data and
 * errors optional. fromJson records in a bit mask which keys it saw. When both appear, it calls
 * the normal constructor. Otherwise it calls the Kotlin defaults constructor, found by reflection
 * and cached, and passes the mask so that unseen fields take their declared defaults. toJson
 * always hands both keys to the writer.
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

/**
 * GeneratedJsonAdapter for [DashboardFilterAttributesQuery.Response]
 */
class DashboardFilterAttributesQuery_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DashboardFilterAttributesQuery.Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data",
      "errors")

  private val nullableDataAdapter: JsonAdapter<DashboardFilterAttributesQuery.Response.Data?> =
      moshi.adapter<DashboardFilterAttributesQuery.Response.Data?>(DashboardFilterAttributesQuery.Response.Data::class.java,
      emptySet(), "data")

  private val nullableListOfQuabeDorErrorAdapter: JsonAdapter<List<QuabeDorError>?> =
      moshi.adapter<List<QuabeDorError>?>(Types.newParameterizedType(List::class.java,
      QuabeDorError::class.java), emptySet(), "errors")

  /**
   * Volatile lets a constructor cached by one thread be seen by the others; concurrent first calls
   * may each look it up, and each stores the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<DashboardFilterAttributesQuery.Response>? = null

  override fun fromJson(reader: JsonReader): DashboardFilterAttributesQuery.Response {
    var data: DashboardFilterAttributesQuery.Response.Data? = null
    var errors: List<QuabeDorError>? = null
    // All bits start set. Bit 0 is cleared when data is read and bit 1 when errors is read, even
    // if the value read is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          errors = nullableListOfQuabeDorErrorAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared, which means both keys were present. If only data
    // is present, the mask is -1 and ~1 = -2, so the reflective path runs, and the still-set bit 1
    // tells the constructor to use the default for errors.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      DashboardFilterAttributesQuery.Response(
          data = data,
          errors = errors
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("DEPRECATION")
      (this.constructorRef ?:
          DashboardFilterAttributesQuery.Response::class.java.getDeclaredConstructor(DashboardFilterAttributesQuery.Response.Data::class.java, List::class.java,
              Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it
          })
          .newInstance(
          data,
          errors,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: DashboardFilterAttributesQuery.Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys go out in the fixed order data, then errors, whatever order they were read in.
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.name("errors")
    nullableListOfQuabeDorErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(DashboardFilterAttributesQuery.Response)"
  }
}
