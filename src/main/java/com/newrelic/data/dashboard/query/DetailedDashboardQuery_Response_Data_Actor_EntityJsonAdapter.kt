/*
 * Reads and writes Entity values as JSON objects through Moshi. fromJson matches each key against
 * options and reads its value with one of the delegate adapters fetched from the Moshi instance at
 * construction. It also clears that key's bit in mask0. The mask then chooses between the plain
 * constructor and a reflective one that fills in defaults for absent keys. toJson writes all seven
 * properties back under the same names.
 */
package com.newrelic.data.dashboard.query

import com.newrelic.data.dashboard.query.DetailedDashboardQuery.Response.Data.Actor.Entity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DetailedDashboardQuery_Response_Data_Actor_EntityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Entity>() {
  /**
   * selectName returns positions in this list, so its order must match the branch numbers in
   * fromJson and the mask bits: accountId is 0 with bit 0x1, and dashboardParentGuid is 6 with bit
   * 0x40.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "accountId",
      "guid",
      "name",
      "pages",
      "variables",
      "permalink",
      "dashboardParentGuid")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "accountId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "guid")

  private val nullableListOfPagesAdapter:
      JsonAdapter<List<Entity.Pages>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Entity.Pages::class.java), emptySet(), "pages")

  private val nullableListOfVariableAdapter:
      JsonAdapter<List<Entity.Variable>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Entity.Variable::class.java), emptySet(), "variables")

  @Volatile
  private var constructorRef: Constructor<Entity>? = null

  override fun fromJson(reader: JsonReader): Entity {
    // All bits start set, and a bit still set at the end tells the defaults constructor to use
    // that parameter's default.
    var mask0 = -1
    var accountId: Int? = null
    var guid: String? = null
    var name: String? = null
    var pages: List<Entity.Pages>? = null
    var variables: List<Entity.Variable>? = null
    var permalink: String? = null
    var dashboardParentGuid: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // accountId
          accountId = nullableIntAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null overrides the
          // default. A repeated key just overwrites the earlier value.
          mask0 = mask0 and (0x00000001.inv())
        }
        1 -> {
          // guid
          guid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000002.inv())
        }
        2 -> {
          // name
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000004.inv())
        }
        3 -> {
          // pages
          pages = nullableListOfPagesAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000008.inv())
        }
        4 -> {
          // variables
          variables = nullableListOfVariableAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000010.inv())
        }
        5 -> {
          // permalink
          permalink = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000020.inv())
        }
        6 -> {
          // dashboardParentGuid
          dashboardParentGuid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0x00000040.inv())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 has the low seven bits clear, so every key appeared. If only accountId and guid
    // arrive, mask0 ends as 0xfffffffc and the else branch runs, with bits 2 to 6 giving name,
    // pages, variables, permalink and dashboardParentGuid their defaults.
    if (mask0 == (0xffffff80).toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Entity(
        accountId = accountId,
        guid = guid,
        name = name,
        pages = pages,
        variables = variables,
        permalink = permalink,
        dashboardParentGuid = dashboardParentGuid
        )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?: Entity::class.java.getDeclaredConstructor(
          Int::class.javaObjectType,
          String::class.java,
          String::class.java,
          List::class.java,
          List::class.java,
          String::class.java,
          String::class.java,
          Integer.TYPE,
          Util.DEFAULT_CONSTRUCTOR_MARKER).apply { this@DetailedDashboardQuery_Response_Data_Actor_EntityJsonAdapter.constructorRef = this }
      // Arguments follow the parameter types listed above: the seven values, then the mask, then
      // null for the marker slot.
      return localConstructor.newInstance(
          accountId,
          guid,
          name,
          pages,
          variables,
          permalink,
          dashboardParentGuid,
          mask0,
          null
          )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Entity?) {
    // A null value is refused; wrapping this adapter with nullSafe() writes JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("accountId")
    nullableIntAdapter.toJson(writer, value_.accountId)
    writer.name("guid")
    nullableStringAdapter.toJson(writer, value_.guid)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("pages")
    nullableListOfPagesAdapter.toJson(writer, value_.pages)
    writer.name("variables")
    nullableListOfVariableAdapter.toJson(writer, value_.variables)
    writer.name("permalink")
    nullableStringAdapter.toJson(writer, value_.permalink)
    writer.name("dashboardParentGuid")
    nullableStringAdapter.toJson(writer, value_.dashboardParentGuid)
    writer.endObject()
  }

  /**
   * 71 is the exact length built: 21 characters for the prefix, 49 for the type name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("DetailedDashboardQuery.Response.Data.Actor.Entity").append(')') }
}
