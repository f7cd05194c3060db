/*
 * Reads and writes an Account as a JSON object holding one key, "nrql", whose value is parsed and
 * written by the adapter Moshi returns for Nrql. While reading, a bitmask starts at -1 and loses
 * bit 0 when "nrql" is met. At the end it decides between the plain constructor and the synthetic
 * default-argument constructor, which is found once by reflection and kept in a volatile field.
 * Writing mirrors this with a single name/value pair.
 */
package com.newrelic.data.entity.query.tracedetail

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MobileCrashOccurrenceIdFromFingerprintQuery_Response_Data_Actor_AccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nrql")

  private val nullableNrqlAdapter:
      JsonAdapter<MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account.Nrql?>
      = moshi.adapter(MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account.Nrql::class.java,
      emptySet(), "nrql")

  @Volatile
  private var constructorRef:
      Constructor<MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account>? = null

  public override fun fromJson(reader: JsonReader):
      MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account {
    var nrql: MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account.Nrql? =
        null
    // Bit 0 is cleared once "nrql" has been read; set bits make the default constructor use defaults
    var fieldsMask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // If "nrql" appears twice, each occurrence is parsed and the later one wins; the mask is
      // already cleared after the first.
      when (reader.selectName(options)) {
        0 -> {
          nrql = nullableNrqlAdapter.fromJson(reader)
          fieldsMask = fieldsMask and 0x1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"nrql":null} gives mask -2 and builds Account(nrql = null) directly, while {}
    // keeps mask -1 so Account's declared default for nrql is used instead of null.
    if (fieldsMask == 0x1.inv()) {
      return MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account(
          nrql = nrql
      )
    }
    val localConstructor = this.constructorRef
        ?: MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account::class.java.getDeclaredConstructor(
            MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account.Nrql::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // The trailing null fills the DefaultConstructorMarker slot, and the mask tells the synthetic
    // constructor which arguments to replace with defaults.
    return localConstructor.newInstance(nrql, fieldsMask, null)
  }

  public override fun toJson(writer: JsonWriter,
      value_: MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account?) {
    // Only a null Account itself is refused; a null nrql inside it is still written below.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The key is emitted unconditionally, so an Account with null nrql serialises as {"nrql":null}
    // rather than {}.
    writer.name("nrql")
    nullableNrqlAdapter.toJson(writer, value_.nrql)
    writer.endObject()
  }

  public override fun toString(): String = StringTable.lookup(93,
      "GeneratedJsonAdapter(MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account)")
}
