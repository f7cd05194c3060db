/*
 * Reads and writes Member values as JSON objects with the names "roles" and "user" through Moshi.
 * The list adapter and the nested user adapter are fetched once in init. fromJson tracks in a bit
 * mask which names appeared, then uses either the plain constructor or a cached reflective
 * constructor that fills defaults for the missing fields. toJson always writes both names in the
 * same order.
 */
package com.newrelic.data.entity.query.teams

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TeamDetailQuery_Response_Data_Actor_EntityManagement_Entity_MemberJsonAdapter(moshi: Moshi) :
    JsonAdapter<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Member>() {
  /**
   * Each name's index here is also its when branch in fromJson and the bit that branch clears, so
   * the three must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("roles", "user")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?>

  private val nullableUserAdapter:
      JsonAdapter<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Member.User?>

  /**
   * Filled the first time an object is missing a field, then reused. Two threads may both look it
   * up, and each stores the constructor it found.
   */
  @Volatile
  private var constructorRef:
      Constructor<TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Member>? = null

  init {
    val type = Types.newParameterizedType(List::class.java, String::class.java)
    nullableListOfStringAdapter = moshi.adapter(type, emptySet(), "roles")

    nullableUserAdapter =
        moshi.adapter(TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Member.User::class.java, emptySet(), "user")
  }

  override fun fromJson(reader: JsonReader):
      TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Member {
    var roles: List<String>? = null
    var user: TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Member.User? = null
    // Each field read clears its bit; fields left set take the constructor's defaults.
    var mask0 = -1

    reader.beginObject()
    loop@ while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          roles = nullableListOfStringAdapter.fromJson(reader)
          // The bit is cleared whatever value the adapter returned. A repeated name overwrites the
          // earlier value and leaves the mask unchanged.
          mask0 = mask0 and (1 shl 0).inv()
        }

        1 -> {
          user = nullableUserAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reading both names clears bits 0 and 1, turning -1 into -4. With only roles read the mask is
    // -2, so control falls through and user takes its default.
    if (mask0 == -4) {
      return TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Member(
          roles = roles,
          user = user
      )
    }
    // The parameter list follows the field order, then the int mask and the marker class;
    // newInstance below passes null for the marker.
    val localConstructor = this.constructorRef
        ?: TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Member::class.java
            .getDeclaredConstructor(List::class.java,
                TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Member.User::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    return localConstructor.newInstance(roles, user, mask0, null)
  }

  override fun toJson(writer: JsonWriter,
      value: TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Member?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("roles")
    nullableListOfStringAdapter.toJson(writer, value.roles)

    writer.name("user")
    nullableUserAdapter.toJson(writer, value.user)

    writer.endObject()
  }

  /**
   * The capacity 88 is the exact length: 21 for the prefix, 66 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(88) {
      append("GeneratedJsonAdapter(").append("TeamDetailQuery.Response.Data.Actor.EntityManagement.Entity.Member")
      append(')')
  }
}
