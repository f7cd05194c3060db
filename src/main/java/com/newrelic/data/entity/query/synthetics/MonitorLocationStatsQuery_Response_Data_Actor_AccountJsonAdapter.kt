/*
 * Converts the account object, whose single optional key, "nrql", holds a query result parsed by
 * the adapter Moshi resolves for NrdbQuery. Whether that key appeared is recorded in bit 0 of
 * mask0. This choice decides between calling Account directly and calling a cached reflective
 * constructor that applies Account's default for nrql. Writing always emits the "nrql" key.
 */
package com.newrelic.data.entity.query.synthetics

import com.newrelic.data.entity.query.synthetics.MonitorLocationStatsQuery.Response.Data.Actor.Account
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MonitorLocationStatsQuery_Response_Data_Actor_AccountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Account>() {
  private val options: JsonReader.Options = JsonReader.Options.of("nrql")

  private val nullableNrdbQueryAdapter: JsonAdapter<Account.NrdbQuery?> =
      moshi.adapter(Account.NrdbQuery::class.java, emptySet(), "nrql")

  /**
   * Stays null until the first object without "nrql" is read; after that, the stored constructor
   * is reused.
   */
  @Volatile
  private var constructorRef: Constructor<Account>? = null

  override fun fromJson(reader: JsonReader): Account {
    reader.beginObject()
    var nrql: Account.NrdbQuery? = null
    // Starts with every bit set, so an object with no keys at all keeps bit 0 set and gets the
    // default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nrql = nullableNrdbQueryAdapter.fromJson(reader)
          // Cleared for any value, JSON null included, so a present-but-null nrql stays null
          // instead of defaulting.
          mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"nrql":null} gives -2 and returns Account(nrql = null), while {"other":1} skips
    // the unknown key, keeps -1 and goes reflective.
    if (mask0 == -2) {
      return Account(
          nrql = nrql
      )
    }
    // A defaulted property was absent: use the synthetic constructor so its default applies.
    val localConstructor: Constructor<Account> = this.constructorRef
        ?: Account::class.java.getDeclaredConstructor(Account.NrdbQuery::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
    // Bit 0 still set in mask0 selects the default for nrql; the final null fills the marker
    // parameter.
    return localConstructor.newInstance(
        nrql,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: Account?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nrql")
    nullableNrdbQueryAdapter.toJson(writer, value_.nrql)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(MonitorLocationStatsQuery.Response.Data.Actor.Account)"
}
