/*
 * Serializes Result, which pairs a nullable string "id" with a nested "usersImpacted" object,
 * using the String adapter and the UsersImpacted adapter taken from Moshi. fromJson clears one
 * mask bit per recognized key. It calls the plain constructor when both keys were read, and a
 * reflectively cached default-argument constructor when either is missing. toJson writes "id" and
 * then "usersImpacted".
 */
package com.newrelic.data.entity.query.errors_inbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class ErrorGroupSummaryQuery_Response_Data_Actor_Details_ImpactedUsers_ResultJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers.Result>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "usersImpacted")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableUsersImpactedAdapter:
      JsonAdapter<ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers.Result.UsersImpacted?> =
      moshi.adapter(ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers.Result.UsersImpacted::class.java,
      emptySet(), "usersImpacted")

  @Volatile
  private var constructorRef:
      Constructor<ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers.Result>? = null

  public override
      fun fromJson(reader: JsonReader): ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers.Result {
    var id: String? = null
    var usersImpacted:
        ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers.Result.UsersImpacted? =
        null
    // Bit 0 tracks "id" and bit 1 tracks "usersImpacted". A key seen twice just overwrites the
    // variable, because its bit is already cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          id = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          usersImpacted = this.nullableUsersImpactedAdapter.fromJson(reader)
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
    // For {"id":"a"} alone, mask0 ends as 0xfffffffe, not 0xfffffffc. The reflective branch then
    // runs, and usersImpacted takes its declared default instead of the local null.
    return if (mask0 == 0xfffffffc.toInt()) {
      ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers.Result(
        id = id,
        usersImpacted = usersImpacted
      )
    } else {
      // A cache miss resolves the synthetic constructor and stores it for later reads. The
      // trailing null given to newInstance fills the marker parameter.
      val localConstructorRef = this.constructorRef
      val constructor:
          Constructor<ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers.Result> =
          localConstructorRef ?: ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers.Result::class.java.getDeclaredConstructor(String::class.java, ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers.Result.UsersImpacted::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      constructor.newInstance(
          id,
          usersImpacted,
          mask0,
          null
      )
    }
  }

  public override
      fun toJson(writer: JsonWriter, value_: ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers.Result?) {
    // Null is rejected with a NullPointerException rather than written, as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.nullableStringAdapter.toJson(writer, value_.id)

    writer.name("usersImpacted")
    this.nullableUsersImpactedAdapter.toJson(writer, value_.usersImpacted)

    writer.endObject()
  }

  public override fun toString(): String = buildString(93) {
      append("GeneratedJsonAdapter(").append("ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers.Result")
      append(')')
    }
}
