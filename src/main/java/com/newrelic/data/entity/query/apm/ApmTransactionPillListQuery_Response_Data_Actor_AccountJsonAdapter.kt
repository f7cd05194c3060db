/*
 * Converts the Account object of the transaction-pill query response to and from JSON with Moshi,
 * handling its single "nrql" key. Reading walks the object's keys, hands the nested value to the
 * NrdbQuery adapter fetched from the same Moshi instance at construction, and records in a bit
 * mask whether the key appeared. Writing emits the key through that same nested adapter. When the
 * key was missing, the object is built through the Kotlin synthetic defaults constructor, found by
 * reflection and cached in constructorRef.
 */
package com.newrelic.data.entity.query.apm

import StringLookup.StringTable
import com.newrelic.data.entity.query.apm.ApmTransactionPillListQuery.Response.Data.Actor.Account
import com.newrelic.data.entity.query.apm.ApmTransactionPillListQuery.Response.Data.Actor.Account.NrdbQuery
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ApmTransactionPillListQuery_Response_Data_Actor_AccountJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApmTransactionPillListQuery.Response.Data.Actor.Account>() {
  /**
   * selectName returns index 0 for "nrql"; the when in fromJson relies on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nrql")


  private val nullableNrdbQueryAdapter: JsonAdapter<Account.NrdbQuery?>

  /**
   * Cached reflective constructor; it is volatile so a value stored by one thread is seen by
   * others, and if two threads race, each simply does the lookup and stores its result.
   */
  @Volatile
  private var constructorRef: Constructor<Account>? = null

  init {

    nullableNrdbQueryAdapter = moshi.adapter(Account.NrdbQuery::class.java, emptySet(), "nrql")

  }

  override fun toString(): String = StringTable.buildString(77,
      "GeneratedJsonAdapter(ApmTransactionPillListQuery.Response.Data.Actor.Account)")

  override fun fromJson(reader: JsonReader): ApmTransactionPillListQuery.Response.Data.Actor.Account {
    var nrql: Account.NrdbQuery? = null
    // Bit mask of parameters still missing: it starts with all bits set (-1), and bit 0 is cleared
    // once "nrql" is read, even when its value is JSON null, so an explicit null replaces the
    // default.
    var i: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          nrql = nullableNrdbQueryAdapter.fromJson(reader)
          i = i and 0x0001.inv()
        }

        else -> Unit
      }
    }
    reader.endObject()
    // -1 with bit 0 cleared is -2, which means every parameter was supplied, so the ordinary
    // constructor is enough.
    if (i == -2) {
      return ApmTransactionPillListQuery.Response.Data.Actor.Account(
          nrql = nrql
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val localConstructor = constructorRef ?: Account::class.java.getDeclaredConstructor(
          NrdbQuery::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also {
            this.constructorRef = it
          }
      // The mask tells the synthetic constructor which parameters take their declared defaults: a
      // set bit (here bit 0 when "nrql" was absent) means use the default, and the marker argument
      // is always null.
      return localConstructor.newInstance(
        /* nrql = */ nrql,
        /* mask0 = */ i,
        /* DefaultConstructorMarker = */ null
        )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ApmTransactionPillListQuery.Response.Data.Actor.Account?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nrql")
    nullableNrdbQueryAdapter.toJson(writer, value_.nrql)
    writer.endObject()
  }
}
