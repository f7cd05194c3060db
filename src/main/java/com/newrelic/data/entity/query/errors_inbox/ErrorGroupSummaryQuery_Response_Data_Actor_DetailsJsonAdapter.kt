/*
 * Maps a Details value to and from a JSON object holding "impactedUsers" and "versions", each
 * converted by an adapter that Moshi resolves once at construction. fromJson records the keys it
 * sees as cleared bits of mask0. It builds the result directly when both keys arrived, or through
 * a reflectively found default-argument constructor when either is missing, and that constructor
 * is cached in constructorRef. toJson refuses null and writes both keys.
 */
package com.newrelic.data.entity.query.errors_inbox

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class ErrorGroupSummaryQuery_Response_Data_Actor_DetailsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorGroupSummaryQuery.Response.Data.Actor.Details>() {
  private val options: JsonReader.Options = JsonReader.Options.of("impactedUsers", "versions")

  private val nullableImpactedUsersAdapter:
      JsonAdapter<ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers?> =
      moshi.adapter(ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers::class.java,
      emptySet(), "impactedUsers")

  private val nullableVersionsAdapter:
      JsonAdapter<ErrorGroupSummaryQuery.Response.Data.Actor.Details.Versions?> =
      moshi.adapter(ErrorGroupSummaryQuery.Response.Data.Actor.Details.Versions::class.java,
      emptySet(), "versions")

  @Volatile
  private var constructorRef: Constructor<ErrorGroupSummaryQuery.Response.Data.Actor.Details>? =
      null

  public override
      fun fromJson(reader: JsonReader): ErrorGroupSummaryQuery.Response.Data.Actor.Details {
    var impactedUsers: ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers? = null
    var versions: ErrorGroupSummaryQuery.Response.Data.Actor.Details.Versions? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "impactedUsers" and 1 is "versions", in the order listed in options. -1 covers
      // every other name, and that name's whole value, nested content included, is discarded.
      when (reader.selectName(this.options)) {
        0 -> {
          impactedUsers = this.nullableImpactedUsersAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          versions = this.nullableVersionsAdapter.fromJson(reader)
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
    return if (mask0 == 0xfffffffc.toInt()) {
      ErrorGroupSummaryQuery.Response.Data.Actor.Details(
        impactedUsers = impactedUsers,
        versions = versions
      )
    } else {
      val localConstructorRef = this.constructorRef
      // The signature looked up is both field types, then a primitive int for the mask, then the
      // marker type. mask0 goes in as that int with the bits of missing keys still set, e.g.
      // 0xfffffffe when only "impactedUsers" came.
      val constructor: Constructor<ErrorGroupSummaryQuery.Response.Data.Actor.Details> =
          localConstructorRef ?: ErrorGroupSummaryQuery.Response.Data.Actor.Details::class.java.getDeclaredConstructor(ErrorGroupSummaryQuery.Response.Data.Actor.Details.ImpactedUsers::class.java,
          ErrorGroupSummaryQuery.Response.Data.Actor.Details.Versions::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      constructor.newInstance(
          impactedUsers,
          versions,
          mask0,
          null
      )
    }
  }

  public override
      fun toJson(writer: JsonWriter, value_: ErrorGroupSummaryQuery.Response.Data.Actor.Details?) {
    // A null value is refused outright; callers that want null written must go through the
    // nullSafe() wrapper named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("impactedUsers")
    this.nullableImpactedUsersAdapter.toJson(writer, value_.impactedUsers)

    writer.name("versions")
    this.nullableVersionsAdapter.toJson(writer, value_.versions)

    writer.endObject()
  }

  public override fun toString(): String = buildString(72) {
      append("GeneratedJsonAdapter(").append("ErrorGroupSummaryQuery.Response.Data.Actor.Details")
      append(')')
    }
}
