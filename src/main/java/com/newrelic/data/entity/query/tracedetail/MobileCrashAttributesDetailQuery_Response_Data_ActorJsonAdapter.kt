package com.newrelic.data.entity.query.tracedetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileCrashAttributesDetailQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MobileCrashAttributesDetailQuery.Response.Data.Actor>() {
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  private val nullableAccountAdapter:
      JsonAdapter<MobileCrashAttributesDetailQuery.Response.Data.Actor.Account?> =
      moshi.adapter(MobileCrashAttributesDetailQuery.Response.Data.Actor.Account::class.java,
      emptySet(), "account")

  @Volatile
  private var constructorRef: Constructor<MobileCrashAttributesDetailQuery.Response.Data.Actor>? =
      null

  override fun fromJson(reader: JsonReader): MobileCrashAttributesDetailQuery.Response.Data.Actor {
    var account: MobileCrashAttributesDetailQuery.Response.Data.Actor.Account? = null
    // Bit 0 tracks account. It stays set only if the key is absent, which makes the constructor
    // use the Kotlin default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          account = nullableAccountAdapter.fromJson(reader)
          // This is cleared even when the value is JSON null, so null is passed explicitly rather
          // than defaulted.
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
    return if (mask0 == 0xfffffffe.toInt()) {
      MobileCrashAttributesDetailQuery.Response.Data.Actor(
        account = account
      )
    } else {
      // This is reached only when account was absent. Two threads may both resolve the
      // constructor; each gets the same one, so the cache only saves repeated reflection.
      val localConstructor = constructorRef
          ?: MobileCrashAttributesDetailQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
          MobileCrashAttributesDetailQuery.Response.Data.Actor.Account::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
              constructorRef = this
          }
      localConstructor.newInstance(
          account,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter,
      value_: MobileCrashAttributesDetailQuery.Response.Data.Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    nullableAccountAdapter.toJson(writer, value_.account)
    writer.endObject()
  }

  /**
   * 74 is the exact length: 21 for "GeneratedJsonAdapter(", 52 for the class name and 1 for ")".
   */
  override fun toString(): String = buildString(74) {
      append("GeneratedJsonAdapter(").append("MobileCrashAttributesDetailQuery.Response.Data.Actor")
      append(')')
    }
}
