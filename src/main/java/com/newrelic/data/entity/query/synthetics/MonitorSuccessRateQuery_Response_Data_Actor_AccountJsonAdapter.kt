/*
 * Moshi adapter for the Account object inside Actor, whose only key is "nrql" and whose value goes
 * through the NrdbQuery adapter. fromJson tracks in mask0 whether "nrql" was read. If it was,
 * Account is built with the plain constructor. If not, the defaults constructor found by
 * reflection lets Account apply its own default for nrql. That constructor is kept in a volatile
 * field for reuse.
 */
package com.newrelic.data.entity.query.synthetics

import StringLookup.StringTable
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("RedundantVisibilityModifier", "RedundantUnitReturnType", "RemoveRedundantQualifierName", "UNUSED_ANONYMOUS_PARAMETER", "UNCHECKED_CAST", "DEPRECATION", "KotlinRedundantDiagnosticSuppress")
public class MonitorSuccessRateQuery_Response_Data_Actor_AccountJsonAdapter(moshi: Moshi) :
    JsonAdapter<MonitorSuccessRateQuery.Response.Data.Actor.Account>() {
  /**
   * Index 0 in this list is "nrql"; any other key makes selectName return -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nrql")

  private val nullableNrdbQueryAdapter: JsonAdapter<MonitorSuccessRateQuery.Response.Data.Actor.Account.NrdbQuery?> =
      moshi.adapter(MonitorSuccessRateQuery.Response.Data.Actor.Account.NrdbQuery::class.java,
      emptySet(), "nrql")

  /**
   * Null until the first read that lacks "nrql"; after that, every such read reuses the stored
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<MonitorSuccessRateQuery.Response.Data.Actor.Account>? =
      null

  override fun toString(): String = StringTable.lookup(73, "GeneratedJsonAdapter(MonitorSuccessRateQuery.Response.Data.Actor.Account)")

  public override fun fromJson(reader: JsonReader):
      MonitorSuccessRateQuery.Response.Data.Actor.Account {
    var nrql: MonitorSuccessRateQuery.Response.Data.Actor.Account.NrdbQuery? = null
    // Bit 0 set means nrql should take its default; starting from -1 assumes every parameter is
    // missing.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          nrql = nullableNrdbQueryAdapter.fromJson(reader)
          // With bit 0 cleared the mask becomes 0xfffffffe, even if the value was JSON null.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and its value keeps the reader aligned on the next key, so
          // unexpected fields are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"nrql":{...}} leaves 0xfffffffe and takes the direct branch, while {"other":1}
    // leaves -1 and takes the reflective branch.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      MonitorSuccessRateQuery.Response.Data.Actor.Account(
          nrql = nrql
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<MonitorSuccessRateQuery.Response.Data.Actor.Account> =
          this.constructorRef ?:
          MonitorSuccessRateQuery.Response.Data.Actor.Account::class.java.getDeclaredConstructor(
          MonitorSuccessRateQuery.Response.Data.Actor.Account.NrdbQuery::class.java,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // Arguments follow the signature looked up above: nrql, the mask, and null for the marker
      // parameter.
      localConstructor.newInstance(
          nrql,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: MonitorSuccessRateQuery.Response.Data.Actor.Account?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nrql")
    // The NrdbQuery adapter writes value_.nrql as is, including a null value.
    nullableNrdbQueryAdapter.toJson(writer, value_.nrql)
    writer.endObject()
  }
}
