/*
 * Reads and writes GetInfraLocalAttributesQuery.Response.Data.Actor as a JSON object whose one
 * known member, "account", is passed to Moshi's adapter for Account. During fromJson a bitmask
 * records whether "account" was seen. If it was, the plain constructor runs. If not, a
 * reflectively found default-argument constructor, cached after first use, fills in the declared
 * default. toJson emits "account" whether or not its value is null.
 */
package com.newrelic.data.infrastructure.query

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class GetInfraLocalAttributesQuery_Response_Data_ActorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetInfraLocalAttributesQuery.Response.Data.Actor>() {
  /**
   * Index 0 in fromJson's when refers to "account", the only name listed; every other name yields
   * -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  /**
   * Being nullable, this adapter turns a JSON null into a null Account instead of throwing, and
   * that still clears the presence bit.
   */
  private val nullableAccountAdapter:
      JsonAdapter<GetInfraLocalAttributesQuery.Response.Data.Actor.Account?> =
      moshi.adapter<GetInfraLocalAttributesQuery.Response.Data.Actor.Account?>(GetInfraLocalAttributesQuery.Response.Data.Actor.Account::class.java, emptySet(), "account")

  @Volatile
  private var constructorRef: Constructor<GetInfraLocalAttributesQuery.Response.Data.Actor>? = null

  override fun fromJson(reader: JsonReader): GetInfraLocalAttributesQuery.Response.Data.Actor {
    var _reader0: JsonReader = reader
    var account: GetInfraLocalAttributesQuery.Response.Data.Actor.Account? = null
    // All bits set initially; clearing bit 0 later records that "account" was read.
    var mask0 = -1
    _reader0.beginObject()
    while (_reader0.hasNext()) {
      when (_reader0.selectName(options)) {
        0 -> {
          account = nullableAccountAdapter.fromJson(_reader0)
          // Marks "account" as present.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          _reader0.skipName()
          _reader0.skipValue()
        }
      }
    }
    _reader0.endObject()
    // Equal to -2 only when bit 0 was cleared, i.e. "account" appeared, even with a null value. An
    // object such as {"other": 1} skips the unknown member, keeps -1 and goes to the reflective
    // path.
    if (mask0 == 0xfffffffe.toInt()) {
      return GetInfraLocalAttributesQuery.Response.Data.Actor(
          account = account
      )
    }
    // Missing fields take their default values through the synthetic constructor.
    val localConstructor: Constructor<GetInfraLocalAttributesQuery.Response.Data.Actor> =
        this.constructorRef ?: GetInfraLocalAttributesQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
            GetInfraLocalAttributesQuery.Response.Data.Actor.Account::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Bit 0 still set tells the constructor to ignore the passed null and use the default for
    // account.
    return localConstructor.newInstance(account, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: GetInfraLocalAttributesQuery.Response.Data.Actor?):
      Unit {
    var _writer0: JsonWriter = writer
    // This adapter rejects a null value outright; nullable output requires the nullSafe wrapper
    // named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    _writer0.beginObject()
    _writer0.name("account")
    nullableAccountAdapter.toJson(_writer0, value_.account)
    _writer0.endObject()
  }

  /**
   * Returns whatever StringTable.lookup produces for this index and literal label.
   */
  override fun toString(): String = StringTable.lookup(70,"GeneratedJsonAdapter(GetInfraLocalAttributesQuery.Response.Data.Actor)")
}
