/*
 * Converts between JSON objects and Actor values using Moshi, with a single "account" field
 * handled by a nested Account adapter taken from the supplied Moshi instance. fromJson walks the
 * object once, skipping unknown keys and clearing bit 0 of a mask when "account" appears. It then
 * calls the plain constructor, or a reflective one cached in constructorRef when the field was
 * absent. toJson rejects a null Actor and writes "account" through the same nested adapter.
 */
package com.newrelic.data.entity.query.mobile

import com.newrelic.data.entity.query.mobile.`MobileHexKeysetQuery$Response`.Data.Actor
import com.newrelic.data.entity.query.mobile.`MobileHexKeysetQuery$Response`.Data.Actor.Account
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MobileHexKeysetQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<Actor>() {

  @Volatile
  private var constructorRef: Constructor<Actor>? = null

  /**
   * selectName returns 0 for "account" and -1 for every other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  private val nullableAccountAdapter: JsonAdapter<Account?> =
      moshi.adapter(Account::class.java, emptySet(), "account")

  override fun toString(): String = buildString(62) {
    append("GeneratedJsonAdapter(").append("MobileHexKeysetQuery.Response.Data.Actor").append(')')
  }

  override fun fromJson(reader: JsonReader): Actor {
    var _account: Account? = null

    // Bit 0 is cleared once "account" has been read; a set bit means "use the default value".
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is stored as null here, and it still counts as present.
          _account = nullableAccountAdapter.fromJson(reader)
          // -1 AND 0xfffffffe gives -2, which clears only bit 0; a duplicate key leaves -2 and the
          // last value wins.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True only when "account" was seen; an absent key leaves mask0 at -1.
    if (mask0 == 0xfffffffe.toInt()) {
      return Actor(
          account = _account,
          )
    }
    // Missing properties fall back to the synthetic default-arguments constructor.
    val localConstructor: Constructor<Actor> = this.constructorRef
        ?: Actor::class.java.getDeclaredConstructor(Account::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
    // With mask0 at -1, Actor's own default for account is used in place of _account; the trailing
    // null fills the marker parameter.
    return localConstructor.newInstance(_account, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: Actor?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("account")
    nullableAccountAdapter.toJson(writer, value_.account)
    writer.endObject()
  }
}
