/*
 * Reads and writes ErrorDetailQuery.Response.Data as JSON, handing the single currentUser field to
 * a CurrentUser adapter from Moshi. Unknown keys are skipped. fromJson tracks with a bitmask
 * whether currentUser appeared and chooses between the plain constructor and the Kotlin
 * default-argument one, which is looked up reflectively once and kept in a volatile field.
 */
package com.newrelic.data.entity.query.lambda

import com.newrelic.data.entity.query.lambda.ErrorDetailQuery.Response.Data
import com.newrelic.data.entity.query.lambda.ErrorDetailQuery.Response.Data.CurrentUser
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@SuppressWarnings("ALL")
public class ErrorDetailQuery_Response_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currentUser")

  private val currentUserAdapter: JsonAdapter<CurrentUser> =
      moshi.adapter<CurrentUser>(CurrentUser::class.java, emptySet(), "currentUser")

  @Volatile
  private var constructorRef: Constructor<Data>? = null

  @SuppressWarnings("all")
  override fun fromJson(reader: JsonReader): Data {
    var currentUser: CurrentUser? = null
    // All bits start set, meaning use the default. Clearing bit 0 on reading currentUser gives
    // 0xfffffffe, the all-supplied value tested after the loop.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for currentUser throws instead of falling back, because the
          // property is non-null; only a missing key takes the default.
          currentUser = currentUserAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("currentUser", "currentUser", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name or value, skip
          reader.skipName()
          // Skipping the value as well as the name leaves the reader at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return if (mask0 == 0xfffffffe.toInt()) {
      Data(
          currentUser = currentUser!!
      )
    } else {
      // For a reply without currentUser, a mask of -1 and a null value reach the default-argument
      // constructor, which fills in CurrentUser().
      val localConstructorRef = this.constructorRef
          ?: Data::class.java.getDeclaredConstructor(
          CurrentUser::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this@ErrorDetailQuery_Response_DataJsonAdapter.constructorRef = it
      }
      localConstructorRef.newInstance(
          currentUser,
          mask0,
          null)
    }
  }

  @SuppressWarnings("all")
  override fun toJson(writer: JsonWriter, value_: Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentUser")
    currentUserAdapter.toJson(writer, value_.currentUser)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("ErrorDetailQuery.Response.Data").append(')')
    }
}
