/*
 * Converts between a JSON object and an Actor with Moshi. fromJson reads the only known key,
 * "organization", through an Organization adapter taken from Moshi, skips every other key, and
 * then builds the Actor. toJson writes that key back. A bitmask records whether the defaulted
 * organization parameter was seen. When it was not, the code looks up a constructor that takes the
 * mask, caches it, and lets the Kotlin default apply.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetUserDataQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetUserDataQuery.Response.Data.Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("organization")

  private val nullableOrganizationAdapter: JsonAdapter<GetUserDataQuery.Response.Data.Actor.Organization?>
      = moshi.adapter(GetUserDataQuery.Response.Data.Actor.Organization::class.java, emptySet(),
      "organization")

  @Volatile
  private var constructorRef: Constructor<GetUserDataQuery.Response.Data.Actor>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"GetUserDataQuery.Response.Data.Actor"})"

  override fun fromJson(reader: JsonReader): GetUserDataQuery.Response.Data.Actor {
    var organization: GetUserDataQuery.Response.Data.Actor.Organization? = null
    // Each set bit marks a constructor parameter that should take its default; starting at -1 sets
    // every bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          organization = nullableOrganizationAdapter.fromJson(reader)
          // Bit 0 is cleared even when the JSON value is null. An explicit null therefore reaches
          // the constructor as null, while a missing key leaves the default in place.
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped as well as the name, so the reader is positioned at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFFE means only bit 0 was cleared, so organization was present and the plain
    // constructor is enough; for {} mask0 stays -1 and the else branch runs.
    if (mask0 == 0xFFFFFFFE.toInt()) {
      return GetUserDataQuery.Response.Data.Actor(
        organization = organization
      )
    } else {
      val localConstructorRef = this.constructorRef
      val constructorResult: Constructor<GetUserDataQuery.Response.Data.Actor>
      if (localConstructorRef == null) {
        // The extra Int and marker parameters select the constructor that reads the mask; it is
        // looked up on first use and reused afterwards.
        constructorResult = GetUserDataQuery.Response.Data.Actor::class.java.getDeclaredConstructor(GetUserDataQuery.Response.Data.Actor.Organization::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorResult
      } else {
        constructorResult = localConstructorRef
      }
      // The trailing null fills the marker slot, and mask0 tells the constructor which arguments
      // to replace with defaults.
      return constructorResult.newInstance(
          organization,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetUserDataQuery.Response.Data.Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("organization")
    nullableOrganizationAdapter.toJson(writer, value_.organization)
    writer.endObject()
  }
}
