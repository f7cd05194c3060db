/*
 * Parses and writes Entity objects, each carrying a guid string and a nested ServiceLevel object,
 * with the ServiceLevel part delegated to Moshi's ServiceLevel adapter. Reading fills both locals
 * as their keys appear, clearing bit 0 for guid and bit 1 for serviceLevel. Once the object ends,
 * the mask decides whether the primary constructor can be used or the cached reflective one must
 * supply defaults. Writing emits guid before serviceLevel, the same order as the options.
 */
package com.newrelic.data.homescreen.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

public
    class ServiceLevelQuery_Response_Data_Actor_EntitySearch_Results_EntityJsonAdapter(moshi: Moshi)
    : JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity>() {
  /**
   * The option indices follow this order, guid 0 and serviceLevel 1, matching the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("guid", "serviceLevel")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "guid")

  private
      val nullableServiceLevelAdapter: JsonAdapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel?>
          =
          moshi.adapter<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel?>(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel::class.java,
      emptySet(), "serviceLevel")

  @Volatile
  private var constructorRef:
      Constructor<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity>? = null

  public override fun toString(): String = buildString(87) {
      append("GeneratedJsonAdapter(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity)") }

  public override
      fun fromJson(reader: JsonReader): ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity {
    var guid: String? = null
    var serviceLevel: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel?
        = null
    // A bit stays set for each property that was absent, so its default value applies.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          guid = nullableStringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          serviceLevel = nullableServiceLevelAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared, so both keys were read. With only guid present, the mask
    // ends at -2, fails this test, and serviceLevel takes its default through the reflective path.
    if (mask == -4) {
      return ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity(
          guid = guid,
          serviceLevel = serviceLevel
      )
    }
    val localConstructor = this.constructorRef
        ?: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity::class.java
            .getDeclaredConstructor(String::class.java,
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // Arguments follow the constructor's declared order: guid, serviceLevel, the mask, then null
    // for the marker parameter.
    return localConstructor.newInstance(guid, serviceLevel, mask, null)
  }

  public override
      fun toJson(writer: JsonWriter,
      value_: ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity?) {
    // A null root cannot be written as an object, so it is rejected; callers that need null output
    // must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("guid")
    nullableStringAdapter.toJson(writer, value_.guid)
    writer.name("serviceLevel")
    nullableServiceLevelAdapter.toJson(writer, value_.serviceLevel)
    writer.endObject()
  }
}
