/*
 * Converts one Entity object between JSON and Kotlin, with eight known keys: accountId,
 * alertSeverity, domain, guid, name, reporting, tags and type. Each key's position in options is
 * both its selectName index and its bit in mask0. Reading fills local variables through four
 * shared value adapters, one each for Long, String, Boolean and the Tag list. When all eight keys
 * are present, the ordinary constructor is called. Otherwise the cached reflective defaults
 * constructor is called with the mask, so properties missing from the JSON take their declared
 * defaults. toJson writes all eight names in the same fixed order.
 */
package com.newrelic.data.infrastructure.query

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetInfraHealthForGuidsQuery_Response_Data_Actor_EntitySearch_Results_EntityJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity>() {
  /**
   * The order here fixes the indices used in the when branches and the bit each key clears.
   * Inserting a key shifts every later index and mask.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountId",
      "alertSeverity", "domain", "guid", "name", "reporting", "tags", "type")

  /**
   * javaObjectType asks Moshi for the boxed Long adapter, which accepts a JSON null.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "accountId")

  /**
   * This single String adapter serves alertSeverity, domain, guid, name and type. The
   * "alertSeverity" argument is only the label passed to Moshi.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "alertSeverity")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "reporting")

  private val nullableListOfNullableTagAdapter:
      JsonAdapter<List<GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity.Tag>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java,
          GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity.Tag::class.java), emptySet(),
          "tags")

  @Volatile
  private var constructorRef:
          Constructor<GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity>? = null

  override
      fun fromJson(reader: JsonReader): GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity {
    var accountId: Long? = null
    var alertSeverity: String? = null
    var domain: String? = null
    var guid: String? = null
    var name: String? = null
    var reporting: Boolean? = null
    var tags:
        List<GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity.Tag>? =
            null
    var type: String? = null
    // Bits 0 to 7 stand for the eight properties in options order. Each branch clears its own bit,
    // for example name at index 4 clears bit 4 with 0xffffffef.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          accountId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          alertSeverity = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          domain = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          guid = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          name = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          reporting = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          tags = nullableListOfNullableTagAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 means all eight low bits were cleared. If only "tags" is missing, bit 6 stays
    // set, mask0 is 0xffffff40, and the else branch runs, so Kotlin supplies the default for tags.
    if (mask0 == 0xffffff00.toInt()) {
      return GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity(
        accountId = accountId,
        alertSeverity = alertSeverity,
        domain = domain,
        guid = guid,
        name = name,
        reporting = reporting,
        tags = tags,
        type = type
      )
    } else {
      // Some fields were absent: use the synthetic defaults constructor.
      val localConstructor = this.constructorRef
          ?: GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity::class.java.getDeclaredConstructor(
              Long::class.javaObjectType, String::class.java, String::class.java,
                  String::class.java, String::class.java, Boolean::class.javaObjectType,
                  List::class.java, String::class.java, Int::class.javaPrimitiveType,
                  Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments go in the same order as the looked-up parameters. Values for absent keys are
      // still null here and are replaced by defaults wherever the mask bit is set.
      return localConstructor.newInstance(
        accountId,
        alertSeverity,
        domain,
        guid,
        name,
        reporting,
        tags,
        type,
        mask0,
        null
      )
    }
  }

  override
      fun toJson(writer: JsonWriter, value_: GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written under its name, including null ones. Each value adapter decides
    // how to write a null.
    writer.beginObject()
    writer.name("accountId")
    nullableLongAdapter.toJson(writer, value_.accountId)
    writer.name("alertSeverity")
    nullableStringAdapter.toJson(writer, value_.alertSeverity)
    writer.name("domain")
    nullableStringAdapter.toJson(writer, value_.domain)
    writer.name("guid")
    nullableStringAdapter.toJson(writer, value_.guid)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("reporting")
    nullableBooleanAdapter.toJson(writer, value_.reporting)
    writer.name("tags")
    nullableListOfNullableTagAdapter.toJson(writer, value_.tags)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(97) {
      append("GeneratedJsonAdapter(").append("GetInfraHealthForGuidsQuery.Response.Data.Actor.EntitySearch.Results.Entity")
      append(')')
  }
}
