/*
 * Converts JSON objects to and from UserSearchQuery.Response.Data, whose only property is the
 * nullable actor. fromJson records in a bit mask whether the actor key was present. It then builds
 * the value through the primary constructor when the key was present, and through the
 * default-argument constructor when it was not. toJson always writes the actor key and hands the
 * nested value to the actor adapter.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/** An Mapper for type [UserSearchQuery.Response.Data]. */
class UserSearchQuery_Response_DataJsonAdapter(moshi: Moshi) : JsonAdapter<UserSearchQuery.Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
          "actor")

  private val nullableActorAdapter: JsonAdapter<UserSearchQuery.Response.Data.Actor?> = moshi.adapter(UserSearchQuery.Response.Data.Actor::class.java, emptySet(), "actor")

  /**
   * The default-argument constructor is found by reflection on first use and reused afterwards.
   * The field is volatile so other threads see the stored reference, and concurrent first calls
   * may each look it up and store an equivalent one.
   */
  @Volatile
  private var constructorRef: Constructor<UserSearchQuery.Response.Data>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("UserSearchQuery.Response.Data").append(')') }

  override fun fromJson(reader: JsonReader): UserSearchQuery.Response.Data {
    var constructorDone: Int = -1

    var actor: UserSearchQuery.Response.Data.Actor? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          actor = nullableActorAdapter.fromJson(reader)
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

    // The mask starts at -1, with all bits set, and reading actor clears bit 0 to give -2. An
    // explicit JSON null still counts as present, so actor becomes null rather than its default.
    return if (constructorDone == -2) {
      // Every property was read, so the primary constructor is invoked
      UserSearchQuery.Response.Data(actor)
    } else {
      // Missing properties take their defaults through the synthetic constructor
      val localMarker = Util.DEFAULT_CONSTRUCTOR_MARKER
      var localConstructorRef = constructorRef
      if (localConstructorRef == null) {
        val localClass = UserSearchQuery.Response.Data::class.java
        localConstructorRef = localClass.getDeclaredConstructor(
            // Property types
            UserSearchQuery.Response.Data.Actor::class.java,
            // Constructor markers
            Int::class.javaPrimitiveType, localMarker)
        constructorRef = localConstructorRef
      }
      localConstructorRef.newInstance(actor, constructorDone, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserSearchQuery.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }
}
