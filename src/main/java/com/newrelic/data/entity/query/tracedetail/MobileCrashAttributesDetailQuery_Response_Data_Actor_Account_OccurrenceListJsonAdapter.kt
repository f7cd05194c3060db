package com.newrelic.data.entity.query.tracedetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileCrashAttributesDetailQuery_Response_Data_Actor_Account_OccurrenceListJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.OccurrenceList>() {
  private val options: JsonReader.Options = JsonReader.Options.of("results")

  private val nullableListOfNullableResultAdapter:
      JsonAdapter<List<MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.OccurrenceList.Result?>?>
      = moshi.adapter(Types.newParameterizedType(List::class.java,
      MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.OccurrenceList.Result::class.java),
      emptySet(), "results")

  @Volatile
  private var constructorRef:
      Constructor<MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.OccurrenceList>? =
      null

  override
      fun fromJson(reader: JsonReader): MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.OccurrenceList {
    var results:
        List<MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.OccurrenceList.Result?>?
        = null
    // Bit 0 tracks results and remains set only when the key is missing.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Unlike a missing key, a JSON null here clears the bit and is passed on as null, not as
          // the default.
          results = nullableListOfNullableResultAdapter.fromJson(reader)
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
      MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.OccurrenceList(
        results = results as List<MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.OccurrenceList.Result>?
      )
    } else {
      // The mask passed along keeps its upper bits set. The constructor reads only the bit for its
      // one parameter, so those extra bits have no effect.
      val localConstructor = constructorRef
          ?: MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.OccurrenceList::class.java.getDeclaredConstructor(
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
              constructorRef = this
          }
      localConstructor.newInstance(
          results,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.OccurrenceList?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("results")
    nullableListOfNullableResultAdapter.toJson(writer, value_.results)
    writer.endObject()
  }

  /**
   * 97 = 21 + the 75-character class name + 1.
   */
  override fun toString(): String = buildString(97) {
      append("GeneratedJsonAdapter(").append("MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.OccurrenceList")
      append(')')
    }
}
