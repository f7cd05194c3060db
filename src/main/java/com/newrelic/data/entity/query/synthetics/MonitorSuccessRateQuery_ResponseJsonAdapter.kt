/*
 * Reads and writes MonitorSuccessRateQuery.Response, handing the nested values to a list-of-Error
 * adapter and a Data adapter. fromJson records in a bitmask whether "errors" appeared. When it
 * did, the primary constructor is called directly. Otherwise a defaults-aware constructor is
 * looked up by reflection once, cached, and called with the mask, so errors takes its declared
 * default. "data" must be present and non-null.
 */
package com.newrelic.data.entity.query.synthetics

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonitorSuccessRateQuery_ResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MonitorSuccessRateQuery.Response>() {
  /**
   * Volatile so a constructor looked up on one thread is seen by others. Two racing threads may
   * each look it up and store an equal result.
   */
  @Volatile
  private var constructorRef: Constructor<MonitorSuccessRateQuery.Response>? = null

  /**
   * selectName returns 0 for "errors", 1 for "data", and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errors", "data")

  private val nullableListOfErrorAdapter: JsonAdapter<List<MonitorSuccessRateQuery.Response.Error>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java, MonitorSuccessRateQuery.Response.Error::class.java),
      emptySet(), "errors")

  private val dataAdapter: JsonAdapter<MonitorSuccessRateQuery.Response.Data> =
      moshi.adapter(MonitorSuccessRateQuery.Response.Data::class.java, emptySet(),
      "data")

  public override fun fromJson(reader: JsonReader): MonitorSuccessRateQuery.Response {
    var errors: List<MonitorSuccessRateQuery.Response.Error>? = null
    var data: MonitorSuccessRateQuery.Response.Data? = null
    // Bit 0 is cleared once "errors" was read; a set bit means the constructor default applies.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          errors = nullableListOfErrorAdapter.fromJson(reader)
          // -1 and 0xfffffffe give 0xfffffffe, which is -2 as an Int. Only bit 0 is cleared, so
          // later fields could use further bits.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // An explicit null for "data" fails here with unexpectedNull. A missing "data" is reported
        // below as missingProperty.
        1 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A mask of -2 means "errors" was read, even as JSON null, so no default is needed.
    if (mask0 == 0xfffffffe.toInt()) {
      return MonitorSuccessRateQuery.Response(
          errors = errors,
          data = data ?: throw Util.missingProperty("data_", "data", reader)
      )
    }
    // The looked-up signature is (List, Data, int mask, marker). With mask -1, bit 0 is set and
    // the constructor substitutes the default for errors.
    val localConstructor: Constructor<MonitorSuccessRateQuery.Response> = this.constructorRef
        ?: MonitorSuccessRateQuery.Response::class.java.getDeclaredConstructor(List::class.java,
            MonitorSuccessRateQuery.Response.Data::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        errors,
        data ?: throw Util.missingProperty("data_", "data", reader),
        mask0,
        null
    )
  }

  /**
   * "errors" is always written, as JSON null when the list is null.
   */
  public override fun toJson(writer: JsonWriter, value_: MonitorSuccessRateQuery.Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errors")
    nullableListOfErrorAdapter.toJson(writer, value_.errors)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(54) {
    append("GeneratedJsonAdapter(").append("MonitorSuccessRateQuery.Response").append(')')
  }
}
