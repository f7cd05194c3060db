/*
 * Converts JSON objects to and from UserSearchQuery.Response.Data.Actor, which holds the nullable
 * users property. Parsing reads only the users key, tracks its presence in a mask, and picks the
 * primary or default-argument constructor from that mask. Serializing writes the users key and
 * hands the nested object to the Users adapter.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** An Mapper for type [UserSearchQuery.Response.Data.Actor]. */
class UserSearchQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserSearchQuery.Response.Data.Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
          "users")

  private val nullableUsersAdapter: JsonAdapter<UserSearchQuery.Response.Data.Actor.Users?> =
      moshi.adapter(UserSearchQuery.Response.Data.Actor.Users::class.java, emptySet(), "users")

  @Volatile
  private var constructorRef: Constructor<UserSearchQuery.Response.Data.Actor>? = null

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("UserSearchQuery.Response.Data.Actor").append(')') }

  override fun fromJson(reader: JsonReader): UserSearchQuery.Response.Data.Actor {
    var constructorDone: Int = -1

    var users: UserSearchQuery.Response.Data.Actor.Users? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for users and -1 for any other key, whose name and value are both
      // skipped so unknown fields are ignored. A repeated users key overwrites the earlier value.
      when (reader.selectName(this.options)) {
        0 -> {
          users = nullableUsersAdapter.fromJson(reader)
          // Clear the mask bit of the property that was read
          constructorDone = constructorDone and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    return if (constructorDone == -2) {
      // Every property was read, so the primary constructor is invoked
      UserSearchQuery.Response.Data.Actor(users)
    } else {
      // Missing properties take their defaults through the synthetic constructor
      val localMarker = Util.DEFAULT_CONSTRUCTOR_MARKER
      var localConstructorRef = constructorRef
      if (localConstructorRef == null) {
        val localClass = UserSearchQuery.Response.Data.Actor::class.java
        localConstructorRef = localClass.getDeclaredConstructor(
            // Property types
            UserSearchQuery.Response.Data.Actor.Users::class.java,
            // Constructor markers
            Int::class.javaPrimitiveType, localMarker)
        constructorRef = localConstructorRef
      }
      // The mask passed here still has bit 0 set, which tells the constructor to use the default
      // for users. The trailing null fills the marker parameter.
      localConstructorRef.newInstance(users, constructorDone, null)
    }
  }

  /**
   * A null value throws here; callers that need null output wrap the adapter with nullSafe.
   */
  override fun toJson(writer: JsonWriter, value_: UserSearchQuery.Response.Data.Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("users")
    nullableUsersAdapter.toJson(writer, value_.users)
    writer.endObject()
  }
}
