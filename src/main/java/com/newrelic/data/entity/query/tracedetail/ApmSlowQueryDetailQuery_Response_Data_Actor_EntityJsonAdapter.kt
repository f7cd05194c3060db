/*
 * Handles the JSON object for ApmSlowQueryDetailQuery.Response.Data.Actor.Entity, which has a
 * "guid" string and a nested "sqlTrace" object. The string uses Moshi's String adapter, and the
 * nested object goes to the SqlTrace adapter. fromJson clears bit 0 for guid and bit 1 for
 * sqlTrace as each is read. When either bit is left set, it builds the object through the
 * reflective default-argument constructor, passing the mask. toJson emits guid, then sqlTrace.
 */
package com.newrelic.data.entity.query.tracedetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unchecked_cast")
public class ApmSlowQueryDetailQuery_Response_Data_Actor_EntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApmSlowQueryDetailQuery.Response.Data.Actor.Entity>() {
  public override fun fromJson(reader: JsonReader):
      ApmSlowQueryDetailQuery.Response.Data.Actor.Entity {
    // Bit 0 stands for guid and bit 1 for sqlTrace. A bit that is still set after the loop marks a
    // property the JSON left out.
    var mask0 = -1
    reader.beginObject()
    var guid: String? = null
    var sqlTrace: ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace? = null
    loop@ while (reader.hasNext()) {
      // The selectName result indexes into options, so the branch numbers here must stay in the
      // same order as the names there.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
          continue@loop
        }
        0 -> {
          guid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          sqlTrace = nullableSqlTraceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Example: {"guid":"x"} ends with mask0 at 0xfffffffe. That differs from 0xfffffffc, so the
    // else branch runs with bit 1 set and Entity's default is used for sqlTrace.
    if (mask0 == 0xfffffffc.toInt()) {
      return ApmSlowQueryDetailQuery.Response.Data.Actor.Entity(
          guid = guid,
          sqlTrace = sqlTrace
      )
    } else {
      // The argument types String, SqlTrace, int and the marker follow the constructor's own
      // parameter order. newInstance below passes its arguments in that same order.
      val localConstructor: Constructor<ApmSlowQueryDetailQuery.Response.Data.Actor.Entity> =
          this.constructorRef ?:
          ApmSlowQueryDetailQuery.Response.Data.Actor.Entity::class.java.getDeclaredConstructor(String::class.java,
          ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(guid, sqlTrace, mask0, null)
    }
  }

  /**
   * A null Entity makes toJson throw instead of writing anything.
   */
  public override fun toJson(writer: JsonWriter,
      value_: ApmSlowQueryDetailQuery.Response.Data.Actor.Entity?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("guid")
    nullableStringAdapter.toJson(writer, value_.guid)
    writer.name("sqlTrace")
    nullableSqlTraceAdapter.toJson(writer, value_.sqlTrace)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(72) {
      append("GeneratedJsonAdapter(").append("ApmSlowQueryDetailQuery.Response.Data.Actor.Entity").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("guid", "sqlTrace")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String>(String::class.java, emptySet(), "guid")

  private val nullableSqlTraceAdapter:
      JsonAdapter<ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace?> =
      moshi.adapter<ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace>(ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace::class.java,
      emptySet(), "sqlTrace")

  @Volatile
  private var constructorRef: Constructor<ApmSlowQueryDetailQuery.Response.Data.Actor.Entity>? =
      null
}
