/*
 * Converts an Actor to and from a JSON object whose only recognised key is "account", handing the
 * nested value to whatever adapter Moshi supplies for Account. fromJson records in a bitmask
 * whether that key appeared. It then either calls the constructor directly or goes through a
 * reflectively found, cached constructor so that Actor's own default fills a missing field. toJson
 * always writes the one key, even when its value is null.
 */
package com.newrelic.data.entity.query.tracedetail

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class MobileCrashOccurrenceIdFromFingerprintQuery_Response_Data_ActorJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor>() {
  /**
   * selectName returns 0 for "account" and -1 for any other name, which the when in fromJson
   * matches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  private val nullableAccountAdapter: JsonAdapter<MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account?>
      = moshi.adapter(MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account::class.java,
      emptySet(), "account")

  /**
   * Set on the first parse that lacks "account" and reused after that; threads that race here each
   * look up the same constructor, so a second write only stores an equal reference.
   */
  @Volatile
  private var constructorRef: Constructor<MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor>? =
      null

  public override fun fromJson(reader: JsonReader): MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor {
    var account: MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account? =
        null
    // Bit 0 is cleared once "account" has been read; set bits make the default constructor use defaults
    var fieldsMask = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          account = nullableAccountAdapter.fromJson(reader)
          fieldsMask = fieldsMask and 0x1.inv()
        }
        -1 -> {
          reader.skipName()
          // Unknown keys and their values, nested or not, are dropped so extra response fields do
          // not fail the parse.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0x1.inv() is -2. Reading "account", even as JSON null, turns -1 into -2 and takes this
    // direct path with the value read. An absent key leaves -1 and falls through to the
    // default-aware constructor.
    if (fieldsMask == 0x1.inv()) {
      return MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor(
          account = account
      )
    }
    // (Account, int, DefaultConstructorMarker) is the synthetic constructor Kotlin emits for
    // default arguments; getDeclaredConstructor throws NoSuchMethodException if Actor has none.
    val localConstructor = this.constructorRef
        ?: MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
            MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor.Account::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    return localConstructor.newInstance(account, fieldsMask, null)
  }

  public override fun toJson(writer: JsonWriter,
      value_: MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    nullableAccountAdapter.toJson(writer, value_.account)
    writer.endObject()
  }

  public override fun toString(): String = StringTable.lookup(85,
      "GeneratedJsonAdapter(MobileCrashOccurrenceIdFromFingerprintQuery.Response.Data.Actor)")
}
