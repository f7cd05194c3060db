/*
 * Serialises a Result as a JSON object whose single key is the literal name
 * "uniques.occurrenceId", mapped to the Kotlin property uniquesOccurrenceId and holding a list of
 * strings. Parsing clears bit 0 of a -1 mask when that key is found. An exact mask of -2 then
 * calls the constructor directly, while any other mask goes through a reflectively fetched
 * default-argument constructor that is cached after the first use. Serialising writes the key
 * once, whatever its value.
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

public class MobileCrashOccurrenceIdFromFingerprintQuery_Response_Data_Actor_Account_Nrql_ResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account.Nrql.Result>()
    {
  /**
   * The dot is part of the key text, not a path; selectName matches only an object member named
   * exactly "uniques.occurrenceId".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uniques.occurrenceId")

  /**
   * Built for List<String>; the declared type allows both a null list and null strings within it.
   */
  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "uniquesOccurrenceId")

  @Volatile
  private var constructorRef:
      Constructor<MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account.Nrql.Result>? =
      null

  public override fun fromJson(reader: JsonReader):
      MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account.Nrql.Result {
    var uniquesOccurrenceId: List<String?>? = null
    // Bit 0 is cleared once "uniques.occurrenceId" has been read; set bits make the default constructor use defaults
    var fieldsMask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Example: {"uniques.occurrenceId":["a",null]} yields a two-element list with a null
          // second entry and drops the mask to -2.
          uniquesOccurrenceId = nullableListOfNullableStringAdapter.fromJson(reader)
          fieldsMask = fieldsMask and 0x1.inv()
        }
        -1 -> {
          reader.skipName()
          // Any other member, including a nested "uniques" object, is skipped, so
          // {"uniques":{"occurrenceId":[...]}} leaves the field at its default.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (fieldsMask == 0x1.inv()) {
      return MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account.Nrql.Result(
          uniquesOccurrenceId = uniquesOccurrenceId as List<String>?
      )
    }
    // Reached only when the key was absent, since a single key leaves just the two mask values -1
    // and -2.
    val localConstructor = this.constructorRef
        ?: MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account.Nrql.Result::class.java.getDeclaredConstructor(
            List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    return localConstructor.newInstance(uniquesOccurrenceId, fieldsMask, null)
  }

  public override fun toJson(writer: JsonWriter,
      value_: MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account.Nrql.Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The same dotted name is written back, so a parsed Result round-trips to the same key.
    writer.name("uniques.occurrenceId")
    nullableListOfNullableStringAdapter.toJson(writer, value_.uniquesOccurrenceId)
    writer.endObject()
  }

  public override fun toString(): String = StringTable.lookup(105,
      "GeneratedJsonAdapter(MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account.Nrql.Result)")
}
