/*
 * Converts between a JSON object and MobileGetHexFingerprintQuery.Response. fromJson reads only
 * the "data" and "errors" keys through nested adapters and records which ones appeared in a
 * bitmask. From that mask it chooses either the plain constructor or the defaults constructor.
 * toJson writes both keys in a fixed order, and the defaults constructor is found by reflection
 * and then kept in constructorRef.
 */
package com.newrelic.data.entity.query.tracedetail

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MobileGetHexFingerprintQuery_ResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MobileGetHexFingerprintQuery.Response>() {
  /**
   * The option indexes 0 and 1 are the branches in fromJson, so reordering these names would send
   * each value into the other field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "errors")

  private val nullableDataAdapter: JsonAdapter<MobileGetHexFingerprintQuery.Response.Data?> =
      moshi.adapter(MobileGetHexFingerprintQuery.Response.Data::class.java, emptySet(), "data")

  private val nullableListOfErrorAdapter: JsonAdapter<List<MobileGetHexFingerprintQuery.Response.Error>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      MobileGetHexFingerprintQuery.Response.Error::class.java), emptySet(), "errors")

  @Volatile
  private var constructorRef: Constructor<MobileGetHexFingerprintQuery.Response>? = null

  public override fun toString(): String = StringTable.build(59,
      "GeneratedJsonAdapter(MobileGetHexFingerprintQuery.Response)")

  public override fun fromJson(reader: JsonReader): MobileGetHexFingerprintQuery.Response {
    var data: MobileGetHexFingerprintQuery.Response.Data? = null
    var errors: List<MobileGetHexFingerprintQuery.Response.Error>? = null
    // Starts with every bit set; bit 0 stands for data and bit 1 for errors, and a set bit means
    // that parameter takes its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          data = nullableDataAdapter.fromJson(reader)
          // Bit 0 is cleared whenever the key appears, even if its JSON value is null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          errors = nullableListOfErrorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their values, so extra fields in the body do
          // not make parsing fail.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with both keys present, -1 loses its low two bits to become 0xfffffffc, so the
    // values go straight to the constructor.
    if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return MobileGetHexFingerprintQuery.Response(
        data = data,
        errors = errors
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<MobileGetHexFingerprintQuery.Response> =
          this.constructorRef ?:
          MobileGetHexFingerprintQuery.Response::class.java.getDeclaredConstructor(MobileGetHexFingerprintQuery.Response.Data::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          // Later calls reuse the stored constructor and skip the lookup; @Volatile makes the
          // stored reference visible across threads.
          this.constructorRef = it }
      // Example: with only "data" present the mask is 0xfffffffe, so bit 1 stays set and errors
      // takes its default null; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
        data,
        errors,
        mask0,
        null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: MobileGetHexFingerprintQuery.Response?):
      Unit {
    if (value_ == null) {
      // A null Response is rejected here, so writing a nullable value needs the wrapped adapter
      // the message names.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Both names are written on every call, whatever the values of data and errors.
    writer.name("data")
    nullableDataAdapter.toJson(writer, value_.data)
    writer.name("errors")
    nullableListOfErrorAdapter.toJson(writer, value_.errors)
    writer.endObject()
  }
}
