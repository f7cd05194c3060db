/*
 * Converts the dashboard-variables response metadata object to and from JSON with Moshi. fromJson
 * reads the object's keys once and matches each one against a fixed name table. It decodes each
 * value through a per-type delegate adapter and keeps it in a nullable local. The Metadata is
 * built only after the object closes, and the read fails if any of the 21 properties never
 * appeared. toJson writes all 21 keys in one fixed order through the same delegates, and the
 * nested performanceStats and time_zone_offsets values go to the adapters Moshi resolves for those
 * types.
 */
package com.newrelic.core.cds.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * Its only state is the delegate adapters, which are resolved once in the constructor and never
 * reassigned afterwards.
 */
public class CdsDashboardVariablesQueryV3_Response_MetadataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CdsDashboardVariablesQueryV3.Response.Metadata>() {
  /**
   * A key's position in this table is the index the when branches in fromJson match on, so "guid"
   * at position 6 lands in branch 6. Inserting or reordering a name means renumbering those
   * branches as well. Matching is exact, so a key that differs only in case is treated as unknown.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "account_name",
      "accounts",
      "beginTime",
      "endTime",
      "eventType",
      "eventTypes",
      "guid",
      "nrqlQuery",
      "openEnded",
      "performanceStats",
      "rawBeginTime",
      "rawCompareWith",
      "rawEndTime",
      "rawSince",
      "rawUntil",
      "refresh_interval",
      "routerGuid",
      "since",
      "sinceTime",
      "time_zone_offsets",
      "version"
  )

  /**
   * One String delegate serves all eleven string properties. The trailing field name only labels
   * the lookup in Moshi's error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "account_name")

  /**
   * The elements are boxed Integer values, because a generic List cannot hold primitive ints.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "accounts")

  /**
   * This primitive long delegate is shared by beginTime, endTime and sinceTime.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "beginTime")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "eventTypes")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "openEnded")

  /**
   * Nested performanceStats objects are delegated to whichever adapter Moshi resolves for
   * PerformanceStats.
   */
  private val performanceStatsAdapter: JsonAdapter<CdsDashboardVariablesQueryV3.Response.Metadata.PerformanceStats>
      = moshi.adapter(CdsDashboardVariablesQueryV3.Response.Metadata.PerformanceStats::class.java,
      emptySet(), "performanceStats")

  /**
   * This primitive Int delegate is shared by refresh_interval and version.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "refresh_interval")

  /**
   * Each list element is decoded by the adapter Moshi resolves for TimeZoneOffset.
   */
  private val listOfTimeZoneOffsetAdapter:
      JsonAdapter<List<CdsDashboardVariablesQueryV3.Response.Metadata.TimeZoneOffset>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CdsDashboardVariablesQueryV3.Response.Metadata.TimeZoneOffset::class.java), emptySet(),
      "time_zone_offsets")

  /**
   * Reads one JSON object in a single pass. Keys may arrive in any order, a repeated key keeps its
   * last value, and the result is built only after endObject.
   */
  public override fun fromJson(reader: JsonReader):
      CdsDashboardVariablesQueryV3.Response.Metadata {
    var _reader: JsonReader = reader
    _reader.beginObject()
    // Each local starts as null to mean "not seen yet". A JSON null value is rejected inside the
    // loop and never stored, so a local still null after the loop means its key was absent.
    var account_name: String? = null
    var accounts: List<Int>? = null
    var beginTime: Long? = null
    var endTime: Long? = null
    var eventType: String? = null
    var eventTypes: List<String>? = null
    var guid: String? = null
    var nrqlQuery: String? = null
    var openEnded: Boolean? = null
    var performanceStats: CdsDashboardVariablesQueryV3.Response.Metadata.PerformanceStats? = null
    var rawBeginTime: String? = null
    var rawCompareWith: String? = null
    var rawEndTime: String? = null
    var rawSince: String? = null
    var rawUntil: String? = null
    var refresh_interval: Int? = null
    var routerGuid: String? = null
    var since: String? = null
    var sinceTime: Long? = null
    var time_zone_offsets: List<CdsDashboardVariablesQueryV3.Response.Metadata.TimeZoneOffset>? =
        null
    var version: Int? = null
    // hasNext turns false at the closing brace, which ends the loop.
    while (_reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a key not in the table, leaving
      // that name unconsumed.
      when (_reader.selectName(options)) {
        // A key that is present with a null value fails here at once, with an exception that names
        // the property and the reader's path. For example, "account_name": null fails even though
        // the key appears.
        0 -> account_name = stringAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("account_name", "account_name", _reader)
        // An empty array is accepted and yields an empty list; only null fails here.
        1 -> accounts = listOfIntAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("accounts",
            "accounts", _reader)
        // beginTime and endTime are stored as read, and this adapter does not check that endTime
        // follows beginTime.
        2 -> beginTime = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("beginTime",
            "beginTime", _reader)
        3 -> endTime = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("endTime",
            "endTime", _reader)
        4 -> eventType = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("eventType",
            "eventType", _reader)
        5 -> eventTypes = listOfStringAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("eventTypes", "eventTypes", _reader)
        6 -> guid = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("guid", "guid",
            _reader)
        7 -> nrqlQuery = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("nrqlQuery",
            "nrqlQuery", _reader)
        8 -> openEnded = booleanAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("openEnded",
            "openEnded", _reader)
        // The delegate reads the whole nested object, including its own missing-property checks,
        // before control returns to this loop.
        9 -> performanceStats = performanceStatsAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("performanceStats", "performanceStats", _reader)
        10 -> rawBeginTime = stringAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("rawBeginTime", "rawBeginTime", _reader)
        11 -> rawCompareWith = stringAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("rawCompareWith", "rawCompareWith", _reader)
        12 -> rawEndTime = stringAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("rawEndTime", "rawEndTime", _reader)
        13 -> rawSince = stringAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("rawSince", "rawSince", _reader)
        14 -> rawUntil = stringAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("rawUntil", "rawUntil", _reader)
        // The value is read into an Int, so a number beyond Int range, such as 3000000000, fails
        // in the delegate.
        15 -> refresh_interval = intAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("refresh_interval", "refresh_interval", _reader)
        16 -> routerGuid = stringAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("routerGuid", "routerGuid", _reader)
        17 -> since = stringAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("since", "since",
            _reader)
        18 -> sinceTime = longAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("sinceTime",
            "sinceTime", _reader)
        // Every element must decode to a complete TimeZoneOffset, and one bad element aborts the
        // whole Metadata read.
        19 -> time_zone_offsets = listOfTimeZoneOffsetAdapter.fromJson(_reader) ?: throw
            Util.unexpectedNull("time_zone_offsets", "time_zone_offsets", _reader)
        20 -> version = intAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("version",
            "version", _reader)
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          // skipValue discards the value whatever its shape, nested arrays and objects included.
          // Extra keys are therefore ignored instead of failing the read.
          _reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace and leaves the reader just past this object, where an
    // enclosing adapter continues.
    _reader.endObject()
    // Every property is required, and the arguments are checked in the order written here. If both
    // guid and version are absent, the missing-property error names guid.
    return CdsDashboardVariablesQueryV3.Response.Metadata(
        account_name = account_name ?: throw Util.missingProperty("account_name", "account_name",
            _reader),
        accounts = accounts ?: throw Util.missingProperty("accounts", "accounts", _reader),
        beginTime = beginTime ?: throw Util.missingProperty("beginTime", "beginTime", _reader),
        endTime = endTime ?: throw Util.missingProperty("endTime", "endTime", _reader),
        eventType = eventType ?: throw Util.missingProperty("eventType", "eventType", _reader),
        eventTypes = eventTypes ?: throw Util.missingProperty("eventTypes", "eventTypes", _reader),
        guid = guid ?: throw Util.missingProperty("guid", "guid", _reader),
        nrqlQuery = nrqlQuery ?: throw Util.missingProperty("nrqlQuery", "nrqlQuery", _reader),
        openEnded = openEnded ?: throw Util.missingProperty("openEnded", "openEnded", _reader),
        performanceStats = performanceStats ?: throw
            Util.missingProperty("performanceStats", "performanceStats", _reader),
        rawBeginTime = rawBeginTime ?: throw Util.missingProperty("rawBeginTime", "rawBeginTime",
            _reader),
        rawCompareWith = rawCompareWith ?: throw Util.missingProperty("rawCompareWith",
            "rawCompareWith", _reader),
        rawEndTime = rawEndTime ?: throw Util.missingProperty("rawEndTime", "rawEndTime", _reader),
        rawSince = rawSince ?: throw Util.missingProperty("rawSince", "rawSince", _reader),
        rawUntil = rawUntil ?: throw Util.missingProperty("rawUntil", "rawUntil", _reader),
        refresh_interval = refresh_interval ?: throw
            Util.missingProperty("refresh_interval", "refresh_interval", _reader),
        routerGuid = routerGuid ?: throw Util.missingProperty("routerGuid", "routerGuid", _reader),
        since = since ?: throw Util.missingProperty("since", "since", _reader),
        sinceTime = sinceTime ?: throw Util.missingProperty("sinceTime", "sinceTime", _reader),
        time_zone_offsets = time_zone_offsets ?: throw
            Util.missingProperty("time_zone_offsets", "time_zone_offsets", _reader),
        version = version ?: throw Util.missingProperty("version", "version", _reader)
    )
  }

  /**
   * Writes every property unconditionally, in the same order as the name table. A null Metadata is
   * refused because this adapter has no null form; callers get one by wrapping it with nullSafe.
   */
  public override fun toJson(writer: JsonWriter,
      value_: CdsDashboardVariablesQueryV3.Response.Metadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_name")
    stringAdapter.toJson(writer, value_.account_name)
    writer.name("accounts")
    listOfIntAdapter.toJson(writer, value_.accounts)
    writer.name("beginTime")
    longAdapter.toJson(writer, value_.beginTime)
    writer.name("endTime")
    longAdapter.toJson(writer, value_.endTime)
    writer.name("eventType")
    stringAdapter.toJson(writer, value_.eventType)
    writer.name("eventTypes")
    listOfStringAdapter.toJson(writer, value_.eventTypes)
    writer.name("guid")
    stringAdapter.toJson(writer, value_.guid)
    writer.name("nrqlQuery")
    stringAdapter.toJson(writer, value_.nrqlQuery)
    writer.name("openEnded")
    booleanAdapter.toJson(writer, value_.openEnded)
    writer.name("performanceStats")
    // The nested delegate writes a complete JSON object as this key's value.
    performanceStatsAdapter.toJson(writer, value_.performanceStats)
    writer.name("rawBeginTime")
    stringAdapter.toJson(writer, value_.rawBeginTime)
    writer.name("rawCompareWith")
    stringAdapter.toJson(writer, value_.rawCompareWith)
    writer.name("rawEndTime")
    stringAdapter.toJson(writer, value_.rawEndTime)
    writer.name("rawSince")
    stringAdapter.toJson(writer, value_.rawSince)
    writer.name("rawUntil")
    stringAdapter.toJson(writer, value_.rawUntil)
    writer.name("refresh_interval")
    intAdapter.toJson(writer, value_.refresh_interval)
    writer.name("routerGuid")
    stringAdapter.toJson(writer, value_.routerGuid)
    writer.name("since")
    stringAdapter.toJson(writer, value_.since)
    writer.name("sinceTime")
    longAdapter.toJson(writer, value_.sinceTime)
    writer.name("time_zone_offsets")
    // An empty list is written as an empty JSON array.
    listOfTimeZoneOffsetAdapter.toJson(writer, value_.time_zone_offsets)
    writer.name("version")
    intAdapter.toJson(writer, value_.version)
    writer.endObject()
  }

  /**
   * 68 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 46 for the
   * type name and 1 for the closing parenthesis.
   */
  public override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("CdsDashboardVariablesQueryV3.Response.Metadata")
      append(')') }
}
