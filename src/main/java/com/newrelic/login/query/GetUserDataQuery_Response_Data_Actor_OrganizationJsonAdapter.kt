/*
 * Converts between a JSON object and an Organization that holds one string id. fromJson reads
 * "id", skips unknown keys, and then picks between the plain constructor and a cached constructor
 * that applies defaults. toJson writes the id back. An explicit null id is rejected. A missing id
 * is not an error and lets the constructor's default id apply.
 */
package com.newrelic.login.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetUserDataQuery_Response_Data_Actor_OrganizationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetUserDataQuery.Response.Data.Actor.Organization>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  @Volatile
  private var constructorRef: Constructor<GetUserDataQuery.Response.Data.Actor.Organization>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"GetUserDataQuery.Response.Data.Actor.Organization"})"

  override fun fromJson(reader: JsonReader): GetUserDataQuery.Response.Data.Actor.Organization {
    var id: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null throws a JsonDataException naming the key. This differs from a
          // missing key, which falls back to the constructor default.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Bit 0 is cleared only after a non-null id is stored, so id!! below cannot throw; e.g.
    // {"other":1} leaves mask0 at -1 and goes to the else branch.
    if (mask0 == 0xFFFFFFFE.toInt()) {
      return GetUserDataQuery.Response.Data.Actor.Organization(
        id = id!!
      )
    } else {
      val localConstructorRef = this.constructorRef
      val constructorResult: Constructor<GetUserDataQuery.Response.Data.Actor.Organization>
      if (localConstructorRef == null) {
        // Parameter types are the String id, then the Int mask and the marker; the constructor is
        // cached after the first lookup, and concurrent first calls may each perform the lookup.
        constructorResult = GetUserDataQuery.Response.Data.Actor.Organization::class.java.getDeclaredConstructor(String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = constructorResult
      } else {
        constructorResult = localConstructorRef
      }
      // Passing null for id while bit 0 is still set lets the constructor substitute its default
      // id.
      return constructorResult.newInstance(
          id,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetUserDataQuery.Response.Data.Actor.Organization?) {
    // Null is rejected rather than written as JSON null; callers wanting null support need
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
