/*
 * Handles the Data layer of ReadResponse, whose single field "currentUser" must be a non-null
 * CurrentUser object parsed by its own adapter. Each fromJson call walks the object's keys, skips
 * those it does not know, and clears bit 0 of mask0 once currentUser has been read. The mask then
 * picks between the ordinary constructor and a reflectively found default-argument constructor,
 * cached in constructorRef across calls. toJson mirrors the read with one named field.
 */
package com.newrelic.login.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class LeftNavQuery_ReadResponse_DataJsonAdapter(moshi: Moshi) :
    JsonAdapter<LeftNavQuery.ReadResponse.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currentUser")

  private val currentUserAdapter: JsonAdapter<LeftNavQuery.ReadResponse.Data.CurrentUser> =
      moshi.adapter(LeftNavQuery.ReadResponse.Data.CurrentUser::class.java, emptySet(), "currentUser")

  /**
   * Starts null and is filled the first time a JSON object without "currentUser" is read; later
   * calls reuse it.
   */
  @Volatile
  private var constructorRef: Constructor<LeftNavQuery.ReadResponse.Data>? = null

  override fun toString(): String = StringTable.get(52, "GeneratedJsonAdapter(LeftNavQuery.ReadResponse.Data)")

  override fun fromJson(reader: JsonReader): LeftNavQuery.ReadResponse.Data {
    var currentUser: LeftNavQuery.ReadResponse.Data.CurrentUser? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A present key with null value is an error here, not a cue to use the default; only an
          // absent key leads to the default.
          currentUser = currentUserAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("currentUser", "currentUser", reader)
          // Clearing bit 0 turns -1 into 0xfffffffe, the value tested after endObject.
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
    // Example: {"currentUser":{...}} gives 0xfffffffe and the direct call; {"other":1} leaves -1
    // and sends null plus mask -1 to the reflective constructor.
    return if (mask0 == 0xfffffffe.toInt()) {
      LeftNavQuery.ReadResponse.Data(
        currentUser = currentUser!!
      )
    } else {
      val localConstructor: Constructor<LeftNavQuery.ReadResponse.Data> = this.constructorRef ?:
          LeftNavQuery.ReadResponse.Data::class.java.getDeclaredConstructor(LeftNavQuery.ReadResponse.Data.CurrentUser::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it }
      localConstructor.newInstance(
          currentUser,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: LeftNavQuery.ReadResponse.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentUser")
    // value_.currentUser is non-null by its type, so the nested adapter always writes an object
    // here.
    currentUserAdapter.toJson(writer, value_.currentUser)
    writer.endObject()
  }
}
