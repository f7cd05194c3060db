/*
 * Decodes and encodes AlertIncidentCountQuery.Response with Moshi, passing the data and errors
 * values to nested adapters. fromJson records in a bitmask which of the two keys appeared. When
 * both did, it calls the constructor directly. Otherwise it uses the Kotlin default-arguments
 * constructor, so absent properties take their declared defaults.
 */
package com.newrelic.data.homescreen.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AlertIncidentCountQuery_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlertIncidentCountQuery.Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<AlertIncidentCountQuery.Response.Data?> =
      moshi.adapter(AlertIncidentCountQuery.Response.Data::class.java, emptySet(), "data")

  private val nullableListOfErrorAdapter:
      JsonAdapter<List<AlertIncidentCountQuery.Response.Error>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
          AlertIncidentCountQuery.Response.Error::class.java), emptySet(), "errors")

  @Volatile
  private var constructorRef: Constructor<AlertIncidentCountQuery.Response>? = null

  override fun toString(): String = StringTable.build(54, ("GeneratedJsonAdapter(AlertIncidentCountQuery.Response)"))

  override fun fromJson(reader: JsonReader): AlertIncidentCountQuery.Response {
    var data: AlertIncidentCountQuery.Response.Data? = null
    var errors: List<AlertIncidentCountQuery.Response.Error>? = null
    // Bit 0 tracks data and bit 1 tracks errors, and a bit is cleared when its key is read. With
    // both read, -1 and ~1 and ~2 gives 0xFFFFFFFC. With only data read, the mask is 0xFFFFFFFE
    // and bit 1 stays set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName yields the key's index in options, or -1 for any other key.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null still clears the bit, so the value is taken as read rather than
          // defaulted.
          data = nullableDataAdapter.fromJson(reader)
          mask0 = mask0 and (1.inv())
        }
        1 -> {
          errors = nullableListOfErrorAdapter.fromJson(reader)
          mask0 = mask0 and (2.inv())
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xFFFFFFFC.toInt()) {
      return AlertIncidentCountQuery.Response(
          data = data,
          errors = errors
      )
    } else {
      // The reflective lookup is cached in the volatile field, and racing first calls each store
      // an equivalent constructor.
      val localConstructor = constructorRef
        ?: AlertIncidentCountQuery.Response::class.java.getDeclaredConstructor(AlertIncidentCountQuery.Response.Data::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          constructorRef = it
        }
      return localConstructor.newInstance(data, errors, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: AlertIncidentCountQuery.Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both keys are written every time, and whether null values appear depends on the writer's
    // serializeNulls setting.
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.name("errors")
    nullableListOfErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
