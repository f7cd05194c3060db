/*
 * Reads and writes UsersImpacted, an object with one nullable integer "totalCount", through
 * Moshi's boxed Int adapter. fromJson clears bit 0 of mask0 if the key appears and then calls the
 * constructor directly. When the key is absent it calls the cached synthetic default-argument
 * constructor, so the field keeps its declared default. toJson writes the single key.
 */
package com.newrelic.data.entity.query.errors_inbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class ErrorGroupSummaryQuery_Response_Data_Actor_Details_ImpactedUsers_Result_UsersImpactedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers.Result.UsersImpacted>() {
  private val options: JsonReader.Options = JsonReader.Options.of("totalCount")

  /**
   * javaObjectType asks for the boxed Integer adapter, which, unlike the primitive one, can yield
   * and accept null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "totalCount")

  @Volatile
  private var constructorRef:
      Constructor<ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers.Result.UsersImpacted>? =
      null

  public override
      fun fromJson(reader: JsonReader): ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers.Result.UsersImpacted {
    var totalCount: Int? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          totalCount = this.nullableIntAdapter.fromJson(reader)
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
    // For {"totalCount":5}, mask0 becomes 0xfffffffe and the direct path builds the value with 5.
    // For {}, mask0 stays -1 and the reflective path runs.
    return if (mask0 == 0xfffffffe.toInt()) {
      ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers.Result.UsersImpacted(
        totalCount = totalCount
      )
    } else {
      val localConstructorRef = this.constructorRef
      // The field is declared as Integer and the mask as a primitive int, followed by the marker
      // type, matching the synthetic constructor's parameters.
      val constructor:
          Constructor<ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers.Result.UsersImpacted> =
          localConstructorRef ?: ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers.Result.UsersImpacted::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      constructor.newInstance(
          totalCount,
          mask0,
          null
      )
    }
  }

  public override
      fun toJson(writer: JsonWriter, value_: ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers.Result.UsersImpacted?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totalCount")
    this.nullableIntAdapter.toJson(writer, value_.totalCount)

    writer.endObject()
  }

  /**
   * 107 is 21 for the prefix, 85 for the class name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(107) {
      append("GeneratedJsonAdapter(").append("ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers.Result.UsersImpacted")
      append(')')
    }
}
