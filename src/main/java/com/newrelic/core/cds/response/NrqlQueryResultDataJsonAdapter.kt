/*
 * Reads and writes NrqlQueryResultData as a JSON object whose only known key is "currentUser",
 * delegating the value to the NrqlQueryResultUser adapter. That adapter in turn handles
 * "currentAccount". A bit mask detects a missing key so the Kotlin default applies. Both branches
 * of fromJson return an instance, never null.
 */
package com.newrelic.core.cds.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class NrqlQueryResultDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NrqlQueryResultData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("currentUser")

  private val nullableNrqlQueryResultUserAdapter: JsonAdapter<NrqlQueryResultUser?> =
      moshi.adapter(NrqlQueryResultUser::class.java, emptySet(), "currentUser")

  /**
   * 41 characters: 21 for the prefix, 19 for "NrqlQueryResultData" and one for the parenthesis.
   */
  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("NrqlQueryResultData").append(')')
    }

  @Volatile
  private var constructorRef: Constructor<NrqlQueryResultData>? = null

  public override fun fromJson(reader: JsonReader): NrqlQueryResultData? = reader.run {
    var currentUser: NrqlQueryResultUser? = null
    // -1 has every bit set. Reading "currentUser" clears bit 0, leaving -2, which is the value
    // compared after endObject.
    var mask0 = -1
    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          currentUser = nullableNrqlQueryResultUserAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // If the key was absent, the mask stays -1 and is passed to the default-argument constructor.
    // Its set bit 0 makes currentUser take its default null.
    if (mask0 == 0x1.inv()) {
      @Suppress("UNCHECKED_CAST")
      NrqlQueryResultData(
        currentUser = currentUser,
      )
    } else {
        // Absent properties take their defaults through the synthetic default constructor.
        val localConstructorRef = constructorRef
            ?: NrqlQueryResultData::class.java.getDeclaredConstructor(NrqlQueryResultUser::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            constructorRef = it
          }
        localConstructorRef.newInstance(
          currentUser,
          mask0,
          null
        )
      }
  }

  public override fun toJson(writer: JsonWriter, value_: NrqlQueryResultData?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      writer.name("currentUser")
      nullableNrqlQueryResultUserAdapter.toJson(writer, value_.currentUser)
      endObject()
    }
  }
}
