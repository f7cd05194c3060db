/*
 * Converts JSON objects to and from UserSearchQuery.Response.Data.Actor.Users, whose single
 * property userSearch is read from and written under the userSearch key. fromJson walks the object
 * once, hands the nested value to the UserSearchResult adapter, and notes in a mask whether the
 * key appeared. That mask then decides which constructor builds the result.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** An Mapper for type [UserSearchQuery.Response.Data.Actor.Users]. */
class UserSearchQuery_Response_Data_Actor_UsersJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserSearchQuery.Response.Data.Actor.Users>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
          "userSearch")

  private
      /**
       * This adapter is obtained from the Moshi instance at construction, so construction fails if
       * that instance cannot adapt the nested type.
       */
      val nullableUserSearchResultAdapter: JsonAdapter<UserSearchQuery.Response.Data.Actor.Users.UserSearchResult?> =
      moshi.adapter(UserSearchQuery.Response.Data.Actor.Users.UserSearchResult::class.java, emptySet(), "userSearch")

  @Volatile
  private var constructorRef: Constructor<UserSearchQuery.Response.Data.Actor.Users>? = null

  override fun toString(): String = buildString(63) {
      append("GeneratedJsonAdapter(").append("UserSearchQuery.Response.Data.Actor.Users").append(')') }

  override fun fromJson(reader: JsonReader): UserSearchQuery.Response.Data.Actor.Users {
    // For example, with an input that has only an unrelated key, that key is skipped, the mask
    // stays -1, and the object is built with userSearch at its default. With userSearch set to
    // JSON null, the mask becomes -2 and userSearch is null.
    var constructorDone: Int = -1

    var userSearch: UserSearchQuery.Response.Data.Actor.Users.UserSearchResult? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          userSearch = nullableUserSearchResultAdapter.fromJson(reader)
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
      UserSearchQuery.Response.Data.Actor.Users(userSearch)
    } else {
      // Missing properties take their defaults through the synthetic constructor
      val localMarker = Util.DEFAULT_CONSTRUCTOR_MARKER
      var localConstructorRef = constructorRef
      if (localConstructorRef == null) {
        val localClass = UserSearchQuery.Response.Data.Actor.Users::class.java
        localConstructorRef = localClass.getDeclaredConstructor(
            // Property types
            UserSearchQuery.Response.Data.Actor.Users.UserSearchResult::class.java,
            // Constructor markers
            Int::class.javaPrimitiveType, localMarker)
        constructorRef = localConstructorRef
      }
      // Only the first call that misses the key pays for the reflective lookup; later calls reuse
      // the cached constructor.
      localConstructorRef.newInstance(userSearch, constructorDone, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserSearchQuery.Response.Data.Actor.Users?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userSearch")
    // Whether a null userSearch appears in the output depends on the writer's serializeNulls
    // setting.
    nullableUserSearchResultAdapter.toJson(writer, value_.userSearch)
    writer.endObject()
  }
}
