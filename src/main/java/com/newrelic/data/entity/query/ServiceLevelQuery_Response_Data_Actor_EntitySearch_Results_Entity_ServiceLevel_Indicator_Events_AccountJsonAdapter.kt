/*
 * Maps JSON objects with optional "id" and "name" keys to Account values and back through Moshi.
 * fromJson hands each known value to a nullable adapter taken from the Moshi instance and clears
 * one bit of a mask per key seen. If both keys appeared, it calls the two-argument constructor
 * directly. Otherwise it uses a defaults constructor, found by reflection and cached in
 * constructorRef, so absent keys take the class's default values. toJson writes both keys in a
 * fixed order.
 */
package com.newrelic.data.entity.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_Entity_ServiceLevel_Indicator_Events_AccountJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.Account>() {
  /**
   * selectName returns the position in this list, so "id" is 0 and "name" is 1; the branch numbers
   * in fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "name")

  @Volatile
  private var constructorRef:
      Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.Account>?
      = null

  override fun toString(): String = buildString(125) {
      append("GeneratedJsonAdapter(").append("ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.Account").append(')') }

  override fun fromJson(reader: JsonReader):
      ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.Account {
    var id: Int? = null
    var name: String? = null
    // All bits start set, and each key read clears its own bit (id bit 0, name bit 1), so a bit
    // still set marks a parameter that should use its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice, and the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffffe).toInt()
        }
        1 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (0xfffffffd).toInt()
        }
      }
    }
    reader.endObject()
    // Both bits cleared gives 0xfffffffc. For {"id":5} the mask stays 0xfffffffe, so the else
    // branch runs and name gets its default; an explicit "name":null still clears bit 1 and passes
    // null instead.
    if (mask0 == 0xfffffffc.toInt()) {
      return ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.Account(id,
          name)
    } else {
      val localConstructor: Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.Account> =
          this.constructorRef ?:
          ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.Account::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments are the two values, then the mask, which tells the Kotlin defaults constructor
      // which values to replace, then null for the marker parameter.
      return localConstructor.newInstance(id, name, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter,
      `value`: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.Account?) {
    if (`value` == null) {
      // Nullable input is refused here; callers must wrap the adapter with nullSafe() to accept
      // null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, `value`.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, `value`.name)
    writer.endObject()
  }
}
