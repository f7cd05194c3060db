package com.newrelic.data.entity.query.tracedetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileCrashAttributesDetailQuery_Response_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MobileCrashAttributesDetailQuery.Response.Data>() {
  /**
   * selectName returns 0 only for "actor"; the order of names here must match the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("actor")

  private val nullableActorAdapter: JsonAdapter<MobileCrashAttributesDetailQuery.Response.Data.Actor?>
      = moshi.adapter<MobileCrashAttributesDetailQuery.Response.Data.Actor?>(MobileCrashAttributesDetailQuery.Response.Data.Actor::class.java,
      emptySet(), "actor")

  @Volatile
  private var constructorRef: Constructor<MobileCrashAttributesDetailQuery.Response.Data>? = null

  override fun fromJson(reader: JsonReader): MobileCrashAttributesDetailQuery.Response.Data {
    var actor: MobileCrashAttributesDetailQuery.Response.Data.Actor? = null
    // Bit 0 tracks actor. A set bit means the key never appeared and the Kotlin default applies;
    // -1 starts with every bit set.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          actor = nullableActorAdapter.fromJson(reader)
          // JSON null also clears the bit, so an explicit null replaces the default. A repeated
          // key keeps its last value.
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
    // Only bit 0 is cleared, so every parameter was read and no defaults are needed.
    return if (mask0 == 0xfffffffe.toInt()) {
      MobileCrashAttributesDetailQuery.Response.Data(
        actor = actor
      )
    } else {
      // The synthetic constructor takes the values, the mask and a marker, and applies defaults
      // where bits are set. It is looked up once and then cached.
      val localConstructor = constructorRef
          ?: MobileCrashAttributesDetailQuery.Response.Data::class.java.getDeclaredConstructor(
          MobileCrashAttributesDetailQuery.Response.Data.Actor::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
              constructorRef = this
          }
      localConstructor.newInstance(
          actor,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: MobileCrashAttributesDetailQuery.Response.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actor")
    nullableActorAdapter.toJson(writer, value_.actor)
    writer.endObject()
  }

  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("MobileCrashAttributesDetailQuery.Response.Data")
      append(')')
    }
}
