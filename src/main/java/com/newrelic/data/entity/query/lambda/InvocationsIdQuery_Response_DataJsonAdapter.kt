/*
 * Converts InvocationsIdQuery.Response.Data to and from a JSON object with one currentUser key,
 * and hands that value to moshi's adapter for Response.Data.CurrentUser. Parsing follows the same
 * mask scheme as the Response adapter. When currentUser was read, it calls the primary
 * constructor. When it was absent, it calls the reflectively found constructor that takes a mask
 * and a marker, so the default applies. Writing always emits currentUser, even when its value is
 * null.
 */
package com.newrelic.data.entity.query.lambda

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class InvocationsIdQuery_Response_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<InvocationsIdQuery.Response.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currentUser")

  private val nullableCurrentUserAdapter: JsonAdapter<InvocationsIdQuery.Response.Data.CurrentUser?> =
      moshi.adapter(InvocationsIdQuery.Response.Data.CurrentUser::class.java, emptySet(),
      "currentUser")

  @Volatile
  private var constructorRef: Constructor<InvocationsIdQuery.Response.Data>? = null

  public override fun fromJson(reader: JsonReader): InvocationsIdQuery.Response.Data {
    var currentUser: InvocationsIdQuery.Response.Data.CurrentUser? = null
    // Bit 0 tracks currentUser. An explicit JSON null still clears it, because the key was
    // present.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for currentUser and -1 for any other name. There are no other cases,
      // so no further branches are needed.
      when (reader.selectName(options)) {
        0 -> {
          currentUser = nullableCurrentUserAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: for {"currentUser": {...}} the mask becomes -2 and this branch runs. For {} it
    // stays -1 and the else branch runs.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return InvocationsIdQuery.Response.Data(
        currentUser = currentUser
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<InvocationsIdQuery.Response.Data> =
          this.constructorRef ?: InvocationsIdQuery.Response.Data::class.java.getDeclaredConstructor(InvocationsIdQuery.Response.Data.CurrentUser::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // The trailing null fills the marker parameter of the constructor that applies defaults. Bit
      // 0 of mask0 tells it to use null for currentUser.
      return localConstructor.newInstance(
          currentUser, mask0, null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: InvocationsIdQuery.Response.Data?) {
    // This adapter refuses a null Data. A null currentUser inside a Data object is still passed to
    // the nullable adapter and written out.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentUser")
    nullableCurrentUserAdapter.toJson(writer, value_.currentUser)
    writer.endObject()
  }

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("InvocationsIdQuery.Response.Data").append(')')
    }
}
