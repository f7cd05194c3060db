/*
 * Converts the actor object of a filtered-entities response between JSON and Response.Data.Actor,
 * covering four keys: "allHosts", "entitySearchSortByGoldenMetric", "queriedEntitySearch" and
 * "__typename". Each key has its own adapter from Moshi, fixed in the constructor, and reading a
 * key clears one bit of mask0. When all four keys are read, the constructor runs directly;
 * otherwise a defaults constructor, looked up once by reflection and kept in constructorRef, gets
 * the mask so that unread properties take their declared defaults. Writing emits the four keys in
 * the same order.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("NAME_SHADOWING", "DEPRECATION")
public class GetInfraFilteredEntitiesGraphQuery_Response_Data_ActorJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor>() {
  /**
   * The index order here matches both the when cases and the mask bits: allHosts is bit 0,
   * entitySearchSortByGoldenMetric bit 1, queriedEntitySearch bit 2 and __typename bit 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("allHosts",
      "entitySearchSortByGoldenMetric", "queriedEntitySearch", "__typename")

  private val nullableAllHostsAdapter: JsonAdapter<GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.AllHosts?>

  /**
   * Because this is typed as Any?, Moshi's Object adapter accepts any JSON value and keeps it
   * untyped, as maps, lists, strings, doubles or booleans.
   */
  private val nullableAnyAdapter: JsonAdapter<Any?>

  private val nullableQueriedEntitySearchAdapter:
      JsonAdapter<GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch?>

  private val nullableStringAdapter: JsonAdapter<String?>

  @Volatile
  private var constructorRef: Constructor<GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor>? =
      null

  init {
    val types = emptySet<Annotation>()
    nullableAllHostsAdapter = moshi.adapter<GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.AllHosts?>(GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.AllHosts::class.java, types, "allHosts")
    nullableAnyAdapter = moshi.adapter<Any?>(Any::class.java, types, "entitySearchSortByGoldenMetric")
    nullableQueriedEntitySearchAdapter = moshi.adapter<GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch?>(GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch::class.java, types, "queriedEntitySearch")
    // The last argument names the Kotlin property typename, not the JSON key "__typename".
    nullableStringAdapter = moshi.adapter<String?>(String::class.java, types, "typename")
    
  }

  override fun fromJson(reader: JsonReader): GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor {
    @Suppress("NAME_SHADOWING")
    val reader = reader
    var allHosts: GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.AllHosts? = null
    var entitySearchSortByGoldenMetric: Any? = null
    var queriedEntitySearch:
        GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch? = null
    var typename: String? = null
    // All bits start set; each matched key clears its own bit, whether its value is an object, a
    // scalar or null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          allHosts = nullableAllHostsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          entitySearchSortByGoldenMetric = nullableAnyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          queriedEntitySearch = nullableQueriedEntitySearchAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          typename = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are dropped without touching mask0, so they never affect which
          // constructor runs.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 is -1 with bits 0–3 cleared. For example, input with only "allHosts" and
    // "__typename" gives mask0 = 0xfffffff6; bits 1 and 2 stay set, so the reflective constructor
    // gives entitySearchSortByGoldenMetric and queriedEntitySearch their defaults.
    return if (mask0 == 0xfffffff0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor(
          allHosts = allHosts,
          entitySearchSortByGoldenMetric = entitySearchSortByGoldenMetric,
          queriedEntitySearch = queriedEntitySearch,
          typename = typename
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructorRef = this.constructorRef ?:
          GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor::class.java.getDeclaredConstructor(
          GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.AllHosts::class.java,
          Any::class.java,
          GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor.QueriedEntitySearch::class.java,
          String::class.java,
          Int::class.java,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The four values go in property order, then mask0, then null for the marker slot; the nulls
      // passed for unread keys are replaced by the defaults.
      localConstructorRef.newInstance(
          allHosts,
          entitySearchSortByGoldenMetric,
          queriedEntitySearch,
          typename,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor?) {
    @Suppress("NAME_SHADOWING")
    val value_ = value_ ?:
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

    writer.beginObject()
    writer.name("allHosts")
    nullableAllHostsAdapter.toJson(writer, value_.allHosts)
    writer.name("entitySearchSortByGoldenMetric")
    // The Object adapter writes whatever the Any? holds by choosing an adapter from the value's
    // runtime class.
    nullableAnyAdapter.toJson(writer, value_.entitySearchSortByGoldenMetric)
    writer.name("queriedEntitySearch")
    nullableQueriedEntitySearchAdapter.toJson(writer, value_.queriedEntitySearch)
    // This uses the same "__typename" key as the reader, so the output reads back into typename.
    writer.name("__typename")
    nullableStringAdapter.toJson(writer, value_.typename)
    writer.endObject()
  }

  /**
   * 76 = 21 for the prefix + 54 for the type name + 1 for ')'.
   */
  public override fun toString(): String = buildString(76) {
      append("GeneratedJsonAdapter(").append("GetInfraFilteredEntitiesGraphQuery.Response.Data.Actor").append(')') }
}
