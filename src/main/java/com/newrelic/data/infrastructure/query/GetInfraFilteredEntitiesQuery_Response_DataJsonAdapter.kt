/*
 * Reads and writes the object nested under data, whose only member is actor, and passes that
 * member's value to the adapter Moshi supplies for the Actor type. One mask bit tracks whether
 * actor appeared. If it did, the one-argument constructor runs; if not, the default-argument
 * constructor is reached through a cached reflective lookup.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class GetInfraFilteredEntitiesQuery_Response_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetInfraFilteredEntitiesQuery.Response.Data>() {
  /**
   * selectName yields 0 for actor and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<GetInfraFilteredEntitiesQuery.Response.Data.Actor?> =
      moshi.adapter(GetInfraFilteredEntitiesQuery.Response.Data.Actor::class.java, emptySet(),
      "actor")

  @Volatile
  private var constructorRef: Constructor<GetInfraFilteredEntitiesQuery.Response.Data>? = null

  override fun fromJson(reader: JsonReader): GetInfraFilteredEntitiesQuery.Response.Data {
    var mask0 = -1
    var actor: GetInfraFilteredEntitiesQuery.Response.Data.Actor? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be skipped along with its name; otherwise the reader would be left
          // positioned on a value where the next name is expected.
          reader.skipValue()
        }
        0 -> {
          actor = nullableActorAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // An empty object leaves mask0 at -1, which differs from 0xfffffffe, so actor receives its
    // declared default instead of null.
    return if (mask0 == 0xfffffffe.toInt()) {
      GetInfraFilteredEntitiesQuery.Response.Data(
        actor = actor
      )
    } else {
      val localConstructor: Constructor<GetInfraFilteredEntitiesQuery.Response.Data> =
          this.constructorRef ?: GetInfraFilteredEntitiesQuery.Response.Data::class.java.getDeclaredConstructor(GetInfraFilteredEntitiesQuery.Response.Data.Actor::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          actor,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetInfraFilteredEntitiesQuery.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Writes a one-member object, so a Data value written here and read back by fromJson clears
    // bit 0 and takes the direct constructor path.
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)

    writer.endObject()
  }

  /**
   * 65 is exactly the label's length: a 21-character prefix, a 43-character type name and one
   * closing parenthesis.
   */
  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("GetInfraFilteredEntitiesQuery.Response.Data").append(')') }
}
