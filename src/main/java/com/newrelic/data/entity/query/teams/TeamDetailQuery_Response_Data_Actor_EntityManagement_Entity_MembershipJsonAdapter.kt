/*
 * Reads and writes Membership values, JSON objects with a single "id" string, through Moshi.
 * fromJson notes in a one-bit mask whether "id" appeared. It builds the value with the plain
 * constructor when it did, or with a cached reflective constructor that applies the default when
 * it did not. toJson always writes the one name.
 */
package com.newrelic.data.entity.query.teams

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class
        TeamDetailQuery_Response_Data_Actor_EntityManagement_Entity_MembershipJsonAdapter(moshi: Moshi) :
    JsonAdapter<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Membership>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val nullableStringAdapter: JsonAdapter<String?>

  @Volatile
  private var constructorRef:
      Constructor<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Membership>? = null

  init {
    nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "id")
  }

  override fun fromJson(reader: JsonReader):
      TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Membership {
    var id: String? = null
    // Each field read clears its bit; fields left set take the constructor's defaults.
    var mask0 = -1

    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only bit 0 can be cleared, so -2 means "id" was present, whatever value it held. An empty
    // object keeps -1 and takes the reflective path.
    if (mask0 == -2) {
      return TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Membership(
          id = id
      )
    }
    // The constructor is looked up once by the parameter types String, int and the marker class,
    // then kept in constructorRef for later calls.
    val localConstructor = this.constructorRef
        ?: TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Membership::class.java
            .getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    return localConstructor.newInstance(id, mask0, null)
  }

  override fun toJson(writer: JsonWriter,
      value: TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Membership?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)

    writer.endObject()
  }

  // 92 is 21 for the prefix, 70 for the class name and 1 for the parenthesis.
  override fun toString(): String = buildString(92) {
      append("GeneratedJsonAdapter(").append("TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Membership")
      append(')')
  }
}
