/*
 * Reads and writes the JSON object for
 * ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace, which has eleven properties. Its
 * nested parts use separate adapters: a list adapter for backtrace entries and an adapter for the
 * explain plan. Plain values use shared String, Int, Long and Any adapters. fromJson reads names
 * in any order into local variables and clears one mask bit for each property found. It then calls
 * the constructor directly only if all eleven were present, and otherwise uses the cached
 * default-argument constructor. toJson writes all eleven names in the order listed in options.
 * Changing a property means keeping options, the when branches, the mask constant, the constructor
 * types and the argument lists in step.
 */
package com.newrelic.data.entity.query.tracedetail

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unchecked_cast")
public class ApmSlowQueryDetailQuery_Response_Data_Actor_Entity_SqlTraceJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace>() {
  public override
      fun fromJson(reader: JsonReader): ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace {
    // Bits 0 to 10 follow the options order: 0 backtrace, 1 databaseInstanceName and so on through
    // 10 startTime. Each bit is cleared when its name is read, even if the value is null.
    var mask0 = -1
    reader.beginObject()
    var backtrace: List<ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace.Backtrace?>? =
        null
    var databaseInstanceName: String? = null
    var databaseMetricName: String? = null
    var databaseName: String? = null
    var explainPlan: ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace.ExplainPlan? = null
    var id: String? = null
    var maxCallTimeField: Int? = null
    // Moshi's adapter for Any produces a Map, List, String, Double, Boolean or null, depending on
    // the JSON value.
    var ormInputQuery: Any? = null
    var path: String? = null
    var sql: String? = null
    var startTimeField: Long? = null
    loop@ while (reader.hasNext()) {
      // An index of -1 means a name outside options; that name and its whole value are skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
          continue@loop
        }
        0 -> {
          // The list adapter is typed for nullable Backtrace elements, so null entries in the JSON
          // array are kept as nulls.
          backtrace = nullableListOfNullableBacktraceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          databaseInstanceName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          databaseMetricName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          databaseName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          explainPlan = nullableExplainPlanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          id = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          maxCallTimeField = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          ormInputQuery = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          path = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          sql = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          startTimeField = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
      }
    }
    reader.endObject()
    // 0xfffff800 is -1 with bits 0 through 10 cleared, so it matches only when every property
    // appeared. Example: {"id":"a","sql":"b"} clears bits 5 and 9, giving 0xfffffddf. The nine
    // missing properties then take their defaults through the reflective branch.
    if (mask0 == 0xfffff800.toInt()) {
      return ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace(
          backtrace = backtrace as List<ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace.Backtrace>?,
          databaseInstanceName = databaseInstanceName,
          databaseMetricName = databaseMetricName,
          databaseName = databaseName,
          explainPlan = explainPlan,
          id = id,
          maxCallTime = maxCallTimeField,
          ormInputQuery = ormInputQuery,
          path = path,
          sql = sql,
          startTime = startTimeField
      )
    } else {
      // Int and Long use javaObjectType because those parameters are nullable and therefore boxed.
      // The mask uses javaPrimitiveType because it is a plain int. Any change to the parameter
      // list or order makes this lookup fail with NoSuchMethodException.
      val localConstructor: Constructor<ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace>
          = this.constructorRef ?:
          ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace::class.java.getDeclaredConstructor(List::class.java,
          String::class.java, String::class.java, String::class.java,
          ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace.ExplainPlan::class.java,
          String::class.java, Int::class.javaObjectType, Any::class.java, String::class.java,
          String::class.java, Long::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The eleven values go in declaration order, followed by the mask and the null marker,
      // matching the types passed to getDeclaredConstructor above.
      return localConstructor.newInstance(backtrace, databaseInstanceName, databaseMetricName,
          databaseName, explainPlan, id, maxCallTimeField, ormInputQuery, path, sql, startTimeField,
          mask0, null)
    }
  }

  public override
      fun toJson(writer: JsonWriter, value_: ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace?):
      Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each property is written under its JSON name. Whether null values appear in the output is up
    // to the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("backtrace")
    nullableListOfNullableBacktraceAdapter.toJson(writer, value_.backtrace)
    writer.name("databaseInstanceName")
    nullableStringAdapter.toJson(writer, value_.databaseInstanceName)
    writer.name("databaseMetricName")
    nullableStringAdapter.toJson(writer, value_.databaseMetricName)
    writer.name("databaseName")
    nullableStringAdapter.toJson(writer, value_.databaseName)
    writer.name("explainPlan")
    nullableExplainPlanAdapter.toJson(writer, value_.explainPlan)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("maxCallTime")
    nullableIntAdapter.toJson(writer, value_.maxCallTime)
    writer.name("ormInputQuery")
    nullableAnyAdapter.toJson(writer, value_.ormInputQuery)
    writer.name("path")
    nullableStringAdapter.toJson(writer, value_.path)
    writer.name("sql")
    nullableStringAdapter.toJson(writer, value_.sql)
    writer.name("startTime")
    nullableLongAdapter.toJson(writer, value_.startTime)
    writer.endObject()
  }

  public override fun toString(): String =
      buildString(81) {
      append("GeneratedJsonAdapter(").append("ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace").append(')') }

  /**
   * The index of each name is the branch number in fromJson and also the bit position in mask0.
   * Reordering these names means renumbering both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("backtrace", "databaseInstanceName",
      "databaseMetricName", "databaseName", "explainPlan", "id", "maxCallTime", "ormInputQuery",
      "path", "sql", "startTime")

  /**
   * The element type is Backtrace, and the nullable Kotlin type lets entries read from JSON be
   * null.
   */
  private val nullableListOfNullableBacktraceAdapter:
      JsonAdapter<List<ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace.Backtrace?>?> =
      moshi.adapter<List<ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace.Backtrace?>>(Types.newParameterizedType(List::class.java,
      ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace.Backtrace::class.java),
      emptySet(), "backtrace")

  /**
   * One String adapter serves all five string properties, both when reading and when writing.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String>(String::class.java, emptySet(), "databaseInstanceName")

  private val
      nullableExplainPlanAdapter: JsonAdapter<ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace.ExplainPlan?>
      = moshi.adapter<ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace.ExplainPlan>(ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace.ExplainPlan::class.java,
      emptySet(), "explainPlan")

  /**
   * javaObjectType asks Moshi for the boxed Integer adapter, which the nullable maxCallTime needs.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "maxCallTime")

  private val nullableAnyAdapter: JsonAdapter<Any?> = moshi.adapter<Any>(Any::class.java,
      emptySet(), "ormInputQuery")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter<Long>(Long::class.javaObjectType, emptySet(), "startTime")

  @Volatile
  private var constructorRef:
      Constructor<ApmSlowQueryDetailQuery.Response.Data.Actor.Entity.SqlTrace>? = null
}
