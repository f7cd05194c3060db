/*
 * Parses and writes ZennoNoQuery's ZennoNo object, whose keys are __typename and errorGroups. The
 * first key is delegated to a nullable String adapter and the second to the ErrorGroups adapter
 * from the Moshi instance. fromJson loops over the object's names, stores each known value, clears
 * its bit in mask0, and skips anything else. After endObject the mask picks the path: if both keys
 * were seen the constructor is called directly, and if either is missing the call goes through the
 * reflective default-argument constructor cached in constructorRef.
 */
package com.newrelic.data.entity.query.errors_inbox

import com.newrelic.data.entity.query.errors_inbox.ZennoNoQuery.Response.Data.Actor.ZennoNo
import com.newrelic.data.entity.query.errors_inbox.ZennoNoQuery.Response.Data.Actor.ZennoNo.ErrorGroups
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ZennoNoQuery_Response_Data_Actor_ZennoNoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ZennoNo>() {
  private val options: JsonReader.Options = JsonReader.Options.of("__typename", "errorGroups")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "__typename")

  private val nullableErrorGroupsAdapter: JsonAdapter<ErrorGroups?> =
      moshi.adapter(ErrorGroups::class.java, emptySet(), "errorGroups")

  @Volatile
  private var constructorRef: Constructor<ZennoNo>? = null

  public override fun fromJson(reader: JsonReader): ZennoNo {
    var __typename: String? = null
    var errorGroups: ErrorGroups? = null
    // Each cleared bit marks a parameter read from the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      // Duplicate names are not rejected: a repeated key overwrites the earlier value and clears
      // the same bit again.
      when (reader.selectName(options)) {
        0 -> {
          __typename = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          errorGroups = nullableErrorGroupsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a body holding only errorGroups clears bit 1 alone, giving 0xfffffffd. That fails
    // this test and sends __typename to its default.
    if (mask0 == 0xfffffffc.toInt()) {
      return ZennoNo(
          __typename = __typename,
          errorGroups = errorGroups
      )
    } else {
      // Missing parameters take their defaults through the synthetic constructor.
      val localConstructor: Constructor<ZennoNo> = this.constructorRef
          ?: ZennoNo::class.java.getDeclaredConstructor(String::class.java,
          ErrorGroups::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(__typename, errorGroups, mask0, null)
    }
  }

  /**
   * Names are always written in this fixed order, __typename then errorGroups, whatever order
   * fromJson read them in.
   */
  public override fun toJson(writer: JsonWriter, value: ZennoNo?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value.__typename)
    writer.name("errorGroups")
    nullableErrorGroupsAdapter.toJson(writer, value.errorGroups)
    writer.endObject()
  }

  public override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("ZennoNoQuery.Response.Data.Actor.ZennoNo")
          .append(')')
    }
}
