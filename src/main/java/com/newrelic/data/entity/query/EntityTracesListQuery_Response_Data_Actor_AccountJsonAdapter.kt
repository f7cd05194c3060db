/*
 * Handles JSON for Account, whose only key "nrql" is read and written by the NrdbQuery adapter.
 * fromJson loops over the object's keys, takes "nrql", skips any others, and clears a mask bit
 * once "nrql" is read. With the bit cleared it builds Account directly. Without it, it goes
 * through a cached reflective constructor so Account's default for nrql is used. toJson writes the
 * same single key back.
 */
package com.newrelic.data.entity.query

import StringLookup.StringTable
import com.newrelic.data.entity.query.EntityTracesListQuery.Response.Data.Actor.Account
import com.newrelic.data.entity.query.EntityTracesListQuery.Response.Data.Actor.Account.NrdbQuery
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
   "DEPRECATION",
   "UNCHECKED_CAST",
   "KotlinRedundantDiagnosticSuppress",
)
public class EntityTracesListQuery_Response_Data_Actor_AccountJsonAdapter(moshi: Moshi) :
    JsonAdapter<Account>() {
  /**
   * "nrql" is index 0, the only branch besides the unknown-name case.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nrql")

  private val nullableNrdbQueryAdapter: JsonAdapter<NrdbQuery?> =
      moshi.adapter<NrdbQuery?>(NrdbQuery::class.java, emptySet(), "nrql")

  /**
   * Kept between calls so the reflective lookup runs once per adapter instance, apart from
   * possible repeats by racing threads.
   */
  @Volatile
  private var constructorRef: Constructor<Account>? = null

  override fun fromJson(reader: JsonReader): Account {
    var nrql: NrdbQuery? = null
    // Starts with all bits set; bit 0 is cleared when "nrql" is read. If "nrql" appears twice, the
    // later value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nrql = nullableNrdbQueryAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the unknown key's value, however deeply nested, keeping the reader
          // positioned on the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Equals -2 only if "nrql" was read. An empty object keeps -1, so the else branch runs and
    // passes the mask with bit 0 still set.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Account(
        nrql = nrql
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Account> = this.constructorRef ?:
          Account::class.java.getDeclaredConstructor(NrdbQuery::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      // The arguments are nrql, mask0 and null, in the order of the parameter types given to
      // getDeclaredConstructor.
      return localConstructor.newInstance(
        nrql,
        mask0,
        null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Account?) {
    // Throws on a null Account instead of writing null; use nullSafe() for nullable values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nrql")
    nullableNrdbQueryAdapter.toJson(writer, value_.nrql)
    writer.endObject()
  }

  override fun toString(): String = StringTable.withCapacity(71, "GeneratedJsonAdapter(EntityTracesListQuery.Response.Data.Actor.Account)")
}
