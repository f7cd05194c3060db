/*
 * Reads and writes the JSON object form of CdsNrqlQueryV3.Response.Metadata with Moshi. The
 * constructor builds one delegate adapter per property type, and fromJson and toJson reuse them on
 * every call. fromJson walks the object key by key, stores each recognized value in a local, and
 * records in a bit mask which keys appeared. That mask decides whether the plain constructor or a
 * reflectively found default-argument constructor builds the result. toJson writes all eleven keys
 * in a fixed order.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

public class CdsNrqlQueryV3_Response_MetadataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CdsNrqlQueryV3.Response.Metadata>() {
  /**
   * The position of each name here is the branch number selectName returns in fromJson, and also
   * the mask bit that branch clears (index i clears bit 1 shl i). Reordering or inserting a name
   * without changing those branches would put values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("color", "id", "total_result",
      "unknown_group", "account_name", "type", "refresh_interval", "since", "time_zone_offsets",
      "until", "version")

  /**
   * One adapter serves every string property: color, id, account_name, type, since and until.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "color")

  /**
   * The boxed Boolean class lets JSON null come back as null; total_result and unknown_group share
   * this adapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "total_result")

  /**
   * refresh_interval and version, both declared as Number, share this adapter.
   */
  private val nullableNumberAdapter: JsonAdapter<Number?> = moshi.adapter(Number::class.java,
      emptySet(), "refresh_interval")

  /**
   * List elements go through whatever adapter this Moshi instance supplies for TimeZoneOffset.
   */
  private val nullableListOfNullableTimeZoneOffsetAdapter:
      JsonAdapter<List<CdsNrqlQueryV3.Response.Metadata.TimeZoneOffset>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CdsNrqlQueryV3.Response.Metadata.TimeZoneOffset::class.java), emptySet(), "time_zone_offsets")

  @Volatile
  private var constructorRef: Constructor<CdsNrqlQueryV3.Response.Metadata>? = null

  public override fun fromJson(reader: JsonReader): CdsNrqlQueryV3.Response.Metadata {
    var color: String? = null
    var id: String? = null
    var total_result: Boolean? = null
    var unknown_group: Boolean? = null
    var account_name: String? = null
    var type: String? = null
    var refresh_interval: Number? = null
    var since: String? = null
    var time_zone_offsets: List<CdsNrqlQueryV3.Response.Metadata.TimeZoneOffset>? = null
    var until: String? = null
    var version: Number? = null
    // Every bit starts set, and each key read clears its own bit. After the loop, a set bit among
    // the low 11 marks a property that was absent from the JSON. A key present with a JSON null
    // still clears its bit, so that property gets null rather than its default.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key repeats, the later value replaces the earlier one, and clearing an already
        // clear bit changes nothing.
        0 -> color = nullableStringAdapter.fromJson(reader)
            .also {
              mask0 = mask0 and 1.inv()
            }
        1 -> id = nullableStringAdapter.fromJson(reader)
            .also {
              mask0 = mask0 and 2.inv()
            }
        2 -> total_result = nullableBooleanAdapter.fromJson(reader)
            .also {
              mask0 = mask0 and 4.inv()
            }
        3 -> unknown_group = nullableBooleanAdapter.fromJson(reader)
            .also {
              mask0 = mask0 and 8.inv()
            }
        4 -> account_name = nullableStringAdapter.fromJson(reader)
            .also {
              mask0 = mask0 and 0x10.inv()
            }
        5 -> type = nullableStringAdapter.fromJson(reader)
            .also {
              mask0 = mask0 and 0x20.inv()
            }
        6 -> refresh_interval = nullableNumberAdapter.fromJson(reader)
            .also {
              mask0 = mask0 and 0x40.inv()
            }
        7 -> since = nullableStringAdapter.fromJson(reader)
            .also {
              mask0 = mask0 and 0x80.inv()
            }
        8 -> time_zone_offsets = nullableListOfNullableTimeZoneOffsetAdapter.fromJson(reader)
            .also {
              mask0 = mask0 and 0x100.inv()
            }
        9 -> until = nullableStringAdapter.fromJson(reader)
            .also {
              mask0 = mask0 and 0x200.inv()
            }
        10 -> version = nullableNumberAdapter.fromJson(reader)
            .also {
              mask0 = mask0 and 0x400.inv()
            }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when all 11 low bits were cleared, meaning every key appeared. Example: JSON
    // with just color and id leaves mask0 equal to 3.inv(), with bits 2 to 10 still set. That
    // fails this test and goes to the reflective branch.
    if (mask0 == 0x7ff.inv()) {
      return CdsNrqlQueryV3.Response.Metadata(
        color = color,
        id = id,
        total_result = total_result,
        unknown_group = unknown_group,
        account_name = account_name,
        type = type,
        refresh_interval = refresh_interval,
        since = since,
        time_zone_offsets = time_zone_offsets,
        until = until,
        version = version
      )
    } else {
      // The parameter types are the 11 property types in declaration order, then the Int mask and
      // the marker type. They must match Metadata's default-argument constructor exactly, or
      // getDeclaredConstructor throws NoSuchMethodException.
      val localConstructor: Constructor<CdsNrqlQueryV3.Response.Metadata> = this.constructorRef ?:
          CdsNrqlQueryV3.Response.Metadata::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          String::class.java, String::class.java, Number::class.java, String::class.java,
          List::class.java, String::class.java, Number::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
        this@CdsNrqlQueryV3_Response_MetadataJsonAdapter.constructorRef = this
      }
      // Each parameter whose mask bit is set takes its declared default, and the others take the
      // passed value; the trailing null fills the marker parameter.
      return localConstructor.newInstance(
          color,
          id,
          total_result,
          unknown_group,
          account_name,
          type,
          refresh_interval,
          since,
          time_zone_offsets,
          until,
          version,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: CdsNrqlQueryV3.Response.Metadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written under its key in options order, with null values handed to the
    // delegates. Whether a null shows up in the output depends on the writer's serializeNulls
    // setting.
    writer.beginObject()
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("total_result")
    nullableBooleanAdapter.toJson(writer, value_.total_result)
    writer.name("unknown_group")
    nullableBooleanAdapter.toJson(writer, value_.unknown_group)
    writer.name("account_name")
    nullableStringAdapter.toJson(writer, value_.account_name)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("refresh_interval")
    nullableNumberAdapter.toJson(writer, value_.refresh_interval)
    writer.name("since")
    nullableStringAdapter.toJson(writer, value_.since)
    writer.name("time_zone_offsets")
    nullableListOfNullableTimeZoneOffsetAdapter.toJson(writer, value_.time_zone_offsets)
    writer.name("until")
    nullableStringAdapter.toJson(writer, value_.until)
    writer.name("version")
    nullableNumberAdapter.toJson(writer, value_.version)
    writer.endObject()
  }

  public override fun toString(): String =
      "GeneratedJsonAdapter(CdsNrqlQueryV3.Response.Metadata)"
}
