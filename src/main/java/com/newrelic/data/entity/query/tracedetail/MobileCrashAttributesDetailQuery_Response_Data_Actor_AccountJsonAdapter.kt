package com.newrelic.data.entity.query.tracedetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileCrashAttributesDetailQuery_Response_Data_Actor_AccountJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MobileCrashAttributesDetailQuery.Response.Data.Actor.Account>() {
  /**
   * selectName returns 0 for "detail" and 1 for "occurrenceList", matching the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("detail", "occurrenceList")

  private val nullableDetailAdapter:
      JsonAdapter<MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.Detail?> =
      moshi.adapter(MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.Detail::class.java,
      emptySet(), "detail")

  private val nullableOccurrenceListAdapter:
      JsonAdapter<MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.OccurrenceList?> =
      moshi.adapter(MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.OccurrenceList::class.java,
      emptySet(), "occurrenceList")

  @Volatile
  private var constructorRef:
      Constructor<MobileCrashAttributesDetailQuery.Response.Data.Actor.Account>? = null

  override
      fun fromJson(reader: JsonReader): MobileCrashAttributesDetailQuery.Response.Data.Actor.Account {
    var detail: MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.Detail? = null
    var occurrenceList:
        MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.OccurrenceList? = null
    // Bit 0 tracks detail and bit 1 tracks occurrenceList. A bit left set means that key was
    // absent.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          detail = nullableDetailAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          occurrenceList = nullableOccurrenceListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means bits 0 and 1 are both cleared. For example, JSON with only "detail" ends at
    // 0xfffffffd, so bit 1 is still set and the defaults constructor supplies occurrenceList.
    return if (mask0 == 0xfffffffc.toInt()) {
      MobileCrashAttributesDetailQuery.Response.Data.Actor.Account(
        detail = detail,
        occurrenceList = occurrenceList
      )
    } else {
      // Parameter types must follow the declared order: detail, then occurrenceList, then the Int
      // mask and the marker.
      val localConstructor = constructorRef
          ?: MobileCrashAttributesDetailQuery.Response.Data.Actor.Account::class.java.getDeclaredConstructor(
          MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.Detail::class.java,
          MobileCrashAttributesDetailQuery.Response.Data.Actor.Account.OccurrenceList::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
              constructorRef = this
          }
      localConstructor.newInstance(
          detail,
          occurrenceList,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: MobileCrashAttributesDetailQuery.Response.Data.Actor.Account?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both names are always written. When a value is null, the writer's serializeNulls setting
    // decides whether the name and a null appear.
    writer.beginObject()
    writer.name("detail")
    nullableDetailAdapter.toJson(writer, value_.detail)
    writer.name("occurrenceList")
    nullableOccurrenceListAdapter.toJson(writer, value_.occurrenceList)
    writer.endObject()
  }

  /**
   * 82 = 21 + the 60-character class name + 1.
   */
  override fun toString(): String = buildString(82) {
      append("GeneratedJsonAdapter(").append("MobileCrashAttributesDetailQuery.Response.Data.Actor.Account")
      append(')')
    }
}
