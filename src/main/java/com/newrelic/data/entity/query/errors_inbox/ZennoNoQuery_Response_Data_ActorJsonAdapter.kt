package com.newrelic.data.entity.query.errors_inbox

import com.newrelic.data.entity.query.errors_inbox.ZennoNoQuery.Response.Data.Actor
import com.newrelic.data.entity.query.errors_inbox.ZennoNoQuery.Response.Data.Actor.ZennoNo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ZennoNoQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Actor>() {
  /**
   * __typename is matched literally, with both underscores, at index 0. zennoNo is index 1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("__typename", "zennoNo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "__typename")

  private val nullableZennoNoAdapter: JsonAdapter<ZennoNo?> =
      moshi.adapter(ZennoNo::class.java, emptySet(), "zennoNo")

  @Volatile
  private var constructorRef: Constructor<Actor>? = null

  public override fun fromJson(reader: JsonReader): Actor {
    var __typename: String? = null
    var zennoNo: ZennoNo? = null
    // Each cleared bit marks a parameter read from the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The string is stored as read and is not checked against any expected type name.
          __typename = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          zennoNo = nullableZennoNoAdapter.fromJson(reader)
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
    // Both bits cleared gives 0xfffffffc. An object with only zennoNo leaves 0xfffffffe, so
    // __typename takes its default.
    if (mask0 == 0xfffffffc.toInt()) {
      return Actor(
          __typename = __typename,
          zennoNo = zennoNo
      )
    } else {
      // Missing parameters take their defaults through the synthetic constructor.
      val localConstructor: Constructor<Actor> = this.constructorRef
          ?: Actor::class.java.getDeclaredConstructor(String::class.java,
          ZennoNo::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The lookup order String, ZennoNo, mask, marker must match the argument order passed to
      // newInstance here.
      return localConstructor.newInstance(__typename, zennoNo, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: Actor?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value.__typename)
    writer.name("zennoNo")
    nullableZennoNoAdapter.toJson(writer, value.zennoNo)
    writer.endObject()
  }

  /**
   * The capacity 58 is 21 for the prefix, 36 for the type name and 1 for the parenthesis.
   */
  public override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("ZennoNoQuery.Response.Data.Actor").append(')')
    }
}
