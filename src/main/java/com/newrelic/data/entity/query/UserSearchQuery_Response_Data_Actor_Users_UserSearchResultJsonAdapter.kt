/*
 * Converts JSON objects to and from UserSearchQuery.Response.Data.Actor.Users.UserSearchResult,
 * whose users property is a nullable list of User. The list is handled by an adapter for the
 * parameterized type List of User, which relies on the User adapter for each element. fromJson
 * tracks whether the users key was seen and chooses the constructor from that, and toJson writes
 * the list back under the same key.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** An Mapper for type [UserSearchQuery.Response.Data.Actor.Users.UserSearchResult]. */
class
UserSearchQuery_Response_Data_Actor_Users_UserSearchResultJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserSearchQuery.Response.Data.Actor.Users.UserSearchResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
          "users")

  // The adapter is built from a parameterized type so the element type reaches Moshi. An empty
  // JSON array yields an empty list, and a JSON null yields null.
  private val nullableListOfUserAdapter: JsonAdapter<List<UserSearchQuery.Response.Data.Actor.Users.UserSearchResult.User>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, UserSearchQuery.Response.Data.Actor.Users.UserSearchResult.User::class.java),
          emptySet(), "users")

  @Volatile
  private var constructorRef: Constructor<UserSearchQuery.Response.Data.Actor.Users.UserSearchResult>? = null

  override fun toString(): String = buildString(80) {
      append("GeneratedJsonAdapter(").append("UserSearchQuery.Response.Data.Actor.Users.UserSearchResult").append(')') }

  override fun fromJson(reader: JsonReader): UserSearchQuery.Response.Data.Actor.Users.UserSearchResult {
    // Bit 0 of this mask stands for users: -1 means the key has not been read yet, and -2 means it
    // has.
    var constructorDone: Int = -1

    var users: List<UserSearchQuery.Response.Data.Actor.Users.UserSearchResult.User>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          users = nullableListOfUserAdapter.fromJson(reader)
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
      UserSearchQuery.Response.Data.Actor.Users.UserSearchResult(users)
    } else {
      // Missing properties take their defaults through the synthetic constructor
      val localMarker = Util.DEFAULT_CONSTRUCTOR_MARKER
      var localConstructorRef = constructorRef
      if (localConstructorRef == null) {
        val localClass = UserSearchQuery.Response.Data.Actor.Users.UserSearchResult::class.java
        // The reflective lookup uses the raw List class because generic type arguments are erased
        // in the constructor's signature.
        localConstructorRef = localClass.getDeclaredConstructor(
            // Property types
            List::class.java,
            // Constructor markers
            Int::class.javaPrimitiveType, localMarker)
        constructorRef = localConstructorRef
      }
      localConstructorRef.newInstance(users, constructorDone, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserSearchQuery.Response.Data.Actor.Users.UserSearchResult?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("users")
    // The whole list, including each User, is written in order through the list adapter.
    nullableListOfUserAdapter.toJson(writer, value_.users)
    writer.endObject()
  }
}
