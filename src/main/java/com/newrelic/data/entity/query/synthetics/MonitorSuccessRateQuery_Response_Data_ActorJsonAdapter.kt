/*
 * Moshi adapter that reads and writes the Actor part of a MonitorSuccessRateQuery response, which
 * carries a single "account" key. The nested value is handled by the Account adapter taken from
 * the Moshi instance. Reading records in a bit mask whether the key appeared, then builds Actor
 * either directly or through a defaults constructor that is looked up by reflection and cached.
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
public class MonitorSuccessRateQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<MonitorSuccessRateQuery.Response.Data.Actor>() {
  /**
   * selectName matches against this list and returns 0 for "account", or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("account")

  private val nullableAccountAdapter: JsonAdapter<MonitorSuccessRateQuery.Response.Data.Actor.Account?> =
      moshi.adapter(MonitorSuccessRateQuery.Response.Data.Actor.Account::class.java, emptySet(),
      "account")

  @Volatile
  private var constructorRef: Constructor<MonitorSuccessRateQuery.Response.Data.Actor>? = null

  override fun toString(): String = StringTable.lookup(65, "GeneratedJsonAdapter(MonitorSuccessRateQuery.Response.Data.Actor)")

  public override fun fromJson(reader: JsonReader):
      MonitorSuccessRateQuery.Response.Data.Actor {
    var account: MonitorSuccessRateQuery.Response.Data.Actor.Account? = null
    // Each set bit marks a constructor parameter that should take its default; -1 starts with
    // every bit set, and bit 0 stands for account.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          account = nullableAccountAdapter.fromJson(reader)
          // Clearing bit 0 records that the key was present, even with a JSON null, so
          // {"account":null} gives a null account rather than the default. A repeated key
          // overwrites the earlier value.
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
    // The mask equals 0xfffffffe only when account was seen; for {} it stays -1 and the reflective
    // path runs.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      MonitorSuccessRateQuery.Response.Data.Actor(
          account = account
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<MonitorSuccessRateQuery.Response.Data.Actor> =
          this.constructorRef ?:
          MonitorSuccessRateQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
          MonitorSuccessRateQuery.Response.Data.Actor.Account::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it
        }
      // The trailing null fills the marker parameter, and the mask with bit 0 set makes the
      // constructor use Actor's default for account.
      localConstructor.newInstance(
          account,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: MonitorSuccessRateQuery.Response.Data.Actor?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account")
    // A null account is passed on as null; whether the name and null are then written depends on
    // the writer's serializeNulls setting.
    nullableAccountAdapter.toJson(writer, value_.account)
    writer.endObject()
  }
}
