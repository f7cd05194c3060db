/*
 * Converts between JSON and Response. fromJson walks the object's keys, hands the data value to
 * Moshi's adapter for Data, and then builds the Response. toJson writes the value back under the
 * same key. A bit mask records which defaulted parameters were seen, and it decides between the
 * plain constructor and the one that fills in defaults, which is found by reflection and cached.
 */
package com.newrelic.data.entity.query.apm

import com.newrelic.data.entity.query.apm.ApmExternalServicesPillListQuery.Response
import com.newrelic.data.entity.query.apm.ApmExternalServicesPillListQuery.Response.Data
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApmExternalServicesPillListQuery_ResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<Response>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val nullableDataAdapter: JsonAdapter<Data?> = moshi.adapter(Data::class.java, emptySet(),
      "data")

  @Volatile
  private var constructorRef: Constructor<Response>? = null

  public override fun fromJson(reader: JsonReader): Response {
    var result0: Data? = null
    // All bits set means every defaulted parameter still needs its default; each key that is read
    // clears its own bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          result0 = nullableDataAdapter.fromJson(reader)
          // Clears bit 0, so mask0 becomes -2; a repeated data key just overwrites result0.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means data appeared, even as JSON null; for {} mask0 stays -1, and the mask constructor
    // applies the default of null instead.
    if (mask0 == -2) {
      return Response(
        data = result0
      )
    } else {
      val localConstructor: Constructor<Response>? = constructorRef
      val tmp_constructorRef = if (localConstructor == null) {
        val tmp_constructorRef =
            Response::class.java.getDeclaredConstructor(Data::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = tmp_constructorRef
        tmp_constructorRef
      } else {
        localConstructor
      }
      return tmp_constructorRef.newInstance( result0,
          mask0,
        /* DefaultConstructorMarker */null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Response?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  public override fun toString(): String = buildString(63) { append("GeneratedJsonAdapter(ApmExternalServicesPillListQuery.Response)") }
}
