/*
 * Maps a Nrql object to JSON with a single "results" key holding a list of Result objects, and
 * back. The list is handled by a Moshi adapter built for the parameterised type List<Result>,
 * which in turn resolves an adapter for each element. fromJson tracks presence of "results" in a
 * bitmask and chooses between a direct constructor call and a cached reflective call to the
 * default-argument constructor. toJson writes the key every time.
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

public class MobileCrashOccurrenceIdFromFingerprintQuery_Response_Data_Actor_Account_NrqlJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account.Nrql>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  /**
   * Types.newParameterizedType keeps the element type Result, which a plain List::class.java would
   * lose, so Moshi can pick an element adapter.
   */
  private val nullableListOfNullableResultAdapter:
      JsonAdapter<List<MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account.Nrql.Result?>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account.Nrql.Result::class.java),
      emptySet(), "results")

  @Volatile
  private var constructorRef:
      Constructor<MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account.Nrql>? = null

  public override fun fromJson(reader: JsonReader):
      MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account.Nrql {
    var results:
        List<MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account.Nrql.Result?>?
        = null
    // Bit 0 is cleared once "results" has been read; set bits make the default constructor use defaults
    var fieldsMask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The list itself may be null, and because the variable's element type is nullable, JSON
          // nulls inside the array are accepted here.
          results = nullableListOfNullableResultAdapter.fromJson(reader)
          fieldsMask = fieldsMask and 0x1.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (fieldsMask == 0x1.inv()) {
      // Generic types are erased at runtime, so this cast only narrows the static type; the list
      // object and its elements are passed on as parsed, nulls included.
      return MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account.Nrql(
          results = results as List<MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account.Nrql.Result>?
      )
    }
    // The raw List::class.java matches the erased parameter type of the synthetic constructor.
    val localConstructor = this.constructorRef
        ?: MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account.Nrql::class.java.getDeclaredConstructor(
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // With mask -1 (key absent) the constructor ignores the null results argument and applies
    // Nrql's default for it.
    return localConstructor.newInstance(results, fieldsMask, null)
  }

  public override fun toJson(writer: JsonWriter,
      value_: MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account.Nrql?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Written even when results is null, so the output shape is always {"results": ...}.
    writer.name("results")
    nullableListOfNullableResultAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  public override fun toString(): String = StringTable.lookup(98,
      "GeneratedJsonAdapter(MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account.Nrql)")
}
