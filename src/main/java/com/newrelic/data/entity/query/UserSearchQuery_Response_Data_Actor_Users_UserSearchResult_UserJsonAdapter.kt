/*
 * Converts JSON objects to and from
 * UserSearchQuery.Response.Data.Actor.Users.UserSearchResult.User, which has three nullable string
 * properties: name, userId and email. fromJson reads keys in any order and clears one mask bit for
 * each property it sees. It builds the object with the primary constructor only when all three
 * were present; otherwise the default-argument constructor fills in the rest. toJson always writes
 * all three keys in a fixed order.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** An Mapper for type [UserSearchQuery.Response.Data.Actor.Users.UserSearchResult.User]. */
class
UserSearchQuery_Response_Data_Actor_Users_UserSearchResult_UserJsonAdapter(moshi: Moshi) :
    JsonAdapter<UserSearchQuery.Response.Data.Actor.Users.UserSearchResult.User>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
          "name",
          "userId",
          "email")

  // One string adapter serves all three properties. The name argument is used by Moshi only when
  // reporting errors.
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

  @Volatile
  private var constructorRef: Constructor<UserSearchQuery.Response.Data.Actor.Users.UserSearchResult.User>? = null

  override fun toString(): String = buildString(85) {
      append("GeneratedJsonAdapter(").append("UserSearchQuery.Response.Data.Actor.Users.UserSearchResult.User").append(')') }

  override fun fromJson(reader: JsonReader):
      UserSearchQuery.Response.Data.Actor.Users.UserSearchResult.User {
    // Bits 0, 1 and 2 stand for name, userId and email, and each bit stays set until its key is
    // read.
    var constructorDone: Int = -1

    var name: String? = null
    var userId: String? = null
    var email: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          name = nullableStringAdapter.fromJson(reader)
          // Reset mask bit for non-primitive type to be initialized
          constructorDone = constructorDone and 0xfffffffe.toInt()
        }
        1 -> {
          userId = nullableStringAdapter.fromJson(reader)
          // Reset mask bit for non-primitive type to be initialized
          constructorDone = constructorDone and 0xfffffffd.toInt()
        }
        2 -> {
          email = nullableStringAdapter.fromJson(reader)
          // Reset mask bit for non-primitive type to be initialized
          constructorDone = constructorDone and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When all three keys are read, the mask is -1 & ~1 & ~2 & ~4 = -8. For example, with only
    // name and email present the mask is -6; bit 1 stays set, so userId takes its default through
    // the reflective constructor.
    val result = when (constructorDone) {
      -8 -> {
        UserSearchQuery.Response.Data.Actor.Users.UserSearchResult.User(
            name = name,
            userId = userId,
            email = email
        )
      }
      else -> {
        val localMarker = Util.DEFAULT_CONSTRUCTOR_MARKER
        var localConstructorRef = constructorRef
        if (localConstructorRef == null) {
          val localClass =
              UserSearchQuery.Response.Data.Actor.Users.UserSearchResult.User::class.java
          localConstructorRef = localClass.getDeclaredConstructor(
              // Property types
              String::class.java,
              String::class.java,
              String::class.java,
              // Constructor markers
              Int::class.javaPrimitiveType, localMarker)
          constructorRef = localConstructorRef
        }
        // The arguments follow the declared parameter order: the three strings, then the mask,
        // then null for the marker.
        localConstructorRef.newInstance(name, userId, email, constructorDone, null)
      }
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: UserSearchQuery.Response.Data.Actor.Users.UserSearchResult.User?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written as name, userId, email, whatever order they had in the input.
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("userId")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("email")
    nullableStringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }
}
