package com.newrelic.data.entity.query.tracedetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileCrashAttributesDetailQuery_Response_Data_Actor_Account_OccurrenceList_ResultJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.OccurrenceList.Result>() {
  /**
   * The key is the literal string "uniques.occurrenceId", dot included; it is not treated as a
   * nested path.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uniques.occurrenceId")

  private val nullableListOfNullableStringAdapter: JsonAdapter<List<String?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "uniquesOccurrenceId")

  @Volatile
  private var constructorRef:
      Constructor<MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.OccurrenceList.Result>?
      = null

  override
      fun fromJson(reader: JsonReader): MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.OccurrenceList.Result {
    var uniquesOccurrenceId: List<String?>? = null
    // Bit 0 tracks uniquesOccurrenceId and stays set only if the dotted key is missing.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          uniquesOccurrenceId = nullableListOfNullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.OccurrenceList.Result(
        uniquesOccurrenceId = uniquesOccurrenceId as List<String>?
      )
    } else {
      // This is reached only when the dotted key was absent from the object.
      val localConstructor = constructorRef
          ?: MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.OccurrenceList.Result::class.java.getDeclaredConstructor(
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
              constructorRef = this
          }
      localConstructor.newInstance(
          uniquesOccurrenceId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.OccurrenceList.Result?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The value is written under the same dotted key that fromJson matches, so output reads back
    // through this adapter.
    writer.name("uniques.occurrenceId")
    nullableListOfNullableStringAdapter.toJson(writer, value_.uniquesOccurrenceId)
    writer.endObject()
  }

  /**
   * 104 = 21 + the 82-character class name + 1.
   */
  override fun toString(): String = buildString(104) {
      append("GeneratedJsonAdapter(").append("MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.OccurrenceList.Result")
      append(')')
    }
}
